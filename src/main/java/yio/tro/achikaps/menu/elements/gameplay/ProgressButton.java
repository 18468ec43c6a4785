/*
 * Button that also fills a strip of itself in proportion to the next-wave timer's factor.
 * getButton reuses the element registered under the id or creates and adds one, then re-enables
 * and shows it on every call. move() recomputes the strip after the inherited movement.
 */
package yio.tro.achikaps.menu.elements.gameplay;

import yio.tro.achikaps.game.combat.NextWaveTimer;
import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.RectangleYio;

public class ProgressButton extends ButtonYio {


    NextWaveTimer nextWaveTimer;
    RectangleYio progressRectangle;


    public ProgressButton(RectangleYio position, int id, MenuControllerYio menuController) {
        super(position, id, menuController);
        progressRectangle = new RectangleYio();
    }


    public static ProgressButton getButton(MenuControllerYio menuControllerYio, RectangleYio position, int id) {
        // The id must be free or hold a ProgressButton; any other element type stored there makes
        // this cast throw.
        ProgressButton button = (ProgressButton) menuControllerYio.getElementById(id);
        if (button == null) {
            button = new ProgressButton(position, id, menuControllerYio);
            menuControllerYio.addElementToScene(button);
        }
        button.setShadow(false);
        button.setVisible(true);
        button.appear();
        return button;
    }


    private void updateProgressRectangle() {
        // Without a timer the strip keeps its previous values.
        if (nextWaveTimer == null) return;

        progressRectangle.x = viewPosition.x;
        progressRectangle.y = viewPosition.y;
        // The fill is left-aligned, so a factor of 0.25 on a 400-wide view gives a 100-wide strip.
        progressRectangle.width = nextWaveTimer.getFactor() * viewPosition.width;
        progressRectangle.height = viewPosition.height;
    }


    public RectangleYio getProgressRectangle() {
        return progressRectangle;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderProgressButton;
    }


    @Override
    public void move() {
        super.move();
        updateProgressRectangle();
    }


    public void setNextWaveTimer(NextWaveTimer nextWaveTimer) {
        this.nextWaveTimer = nextWaveTimer;
    }
}
