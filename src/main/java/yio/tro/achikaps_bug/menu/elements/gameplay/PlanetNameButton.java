/*
 * Label element showing a planet's translated name, plus a live count for some planet kinds, in a
 * box that slides down into place. setSrcPlanet stores the planet and builds the text right away.
 * A RepeatYio driven from move rebuilds the text periodically, so the counts stay current. Each
 * time the text changes, the box is re-sized around its existing center to fit the text plus side
 * padding. It never takes touches.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.HomePlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.MinePlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class PlanetNameButton extends InterfaceElement {


    FactorYio appearFactor;
    RectangleYio position, viewPosition;
    MenuControllerYio menuControllerYio;
    float textHeight;
    float textX, textY;
    float horOffset;
    String text;
    Planet srcPlanet;
    RepeatYio<PlanetNameButton> repeatUpdateText;


    public PlanetNameButton(MenuControllerYio menuControllerYio, int id) {
        super(id);
        this.menuControllerYio = menuControllerYio;
        appearFactor = new FactorYio();
        position = new RectangleYio();
        viewPosition = new RectangleYio();
        horOffset = 0.02f * GraphicsYio.width;

        // Built with 100 and advanced in move; each performAction calls updateText.
        repeatUpdateText = new RepeatYio<PlanetNameButton>(this, 100) {
            @Override
            public void performAction() {
                parent.updateText();
            }
        };
    }


    @Override
    public void move() {
        repeatUpdateText.move();
        appearFactor.moveLazy();

        if (isVisible()) updateViewPosition();
    }


    private void updateViewPosition() {
        viewPosition.x = position.x;
        // At factor 0 the box sits one full height above its target and slides down as the factor
        // rises.
        viewPosition.y = position.y + (1 - appearFactor.get()) * position.height;
        viewPosition.width = position.width;
        viewPosition.height = position.height;

        // The text is inset from the box's left edge by horOffset.
        textX = viewPosition.x + horOffset;
        textY = viewPosition.y;
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    @Override
    public RectangleYio getPosition() {
        return position;
    }


    @Override
    public void destroy() {
        appearFactor.setDy(0);
        appearFactor.beginDestroying(3, 2);
    }


    @Override
    public void appear() {
        appearFactor.setDy(0);
        appearFactor.beginSpawning(2, 2);
    }


    @Override
    public boolean isVisible() {
        return appearFactor.get() > 0;
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public boolean isTouchable() {
        // Pure label: no touches are taken.
        return false;
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        return false;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    @Override
    public boolean isButton() {
        return false;
    }


    public RectangleYio getViewPosition() {
        return viewPosition;
    }


    public void setPosition(RectangleYio position) {
        this.position.setBy(position);
    }


    public void setText(String text) {
        this.text = text;

        updateTextMetrics();
    }


    private void updateTextMetrics() {
        // Keeps the center x fixed while re-sizing the box; for x 100 and width 200 (center 200),
        // a text width of 80 and horOffset 10 give width 100 and x 150.
        double cx = position.x + position.width / 2;

        double width = horOffset * 2 + GraphicsYio.getTextWidth(Fonts.gameFont, text);
        position.x = (float) (cx - width / 2);
        position.width = (float) width;

        textHeight = GraphicsYio.getTextHeight(Fonts.gameFont, text);
    }


    public String getText() {
        return text;
    }


    public float getTextX() {
        return textX;
    }


    public float getTextY() {
        return textY;
    }


    private void updateText() {
        // With no planet set, the text keeps its last value.
        if (srcPlanet != null) {
            // Mine planets show their available resource, home planets show current capacity out
            // of 3, deposit planets show their resource, and any other planet shows just its name.
            if (srcPlanet instanceof MinePlanet) {
                setText(menuControllerYio.languagesManager.getString(srcPlanet.getNameKey())
                        + " (" + ((MinePlanet)srcPlanet).getAvailableResource() + ")");
            } else if (srcPlanet instanceof HomePlanet){
                setText(menuControllerYio.languagesManager.getString(srcPlanet.getNameKey())
                        + " (" + ((HomePlanet)srcPlanet).getCurrentCapacity() + "/3)");
            } else if (srcPlanet instanceof DepositPlanet){
                setText(menuControllerYio.languagesManager.getString(srcPlanet.getNameKey())
                        + " (" + ((DepositPlanet)srcPlanet).getResource() + ")");
            } else {
                setText(menuControllerYio.languagesManager.getString(srcPlanet.getNameKey()));
            }
        }
    }


    public void setSrcPlanet(Planet srcPlanet) {
        this.srcPlanet = srcPlanet;
        // Builds the text at once, rather than waiting for the next repeat tick.
        updateText();
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderPlanetNameButton;
    }
}
