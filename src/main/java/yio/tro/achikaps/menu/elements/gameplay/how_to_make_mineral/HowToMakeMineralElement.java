/*
 * Shows where a mineral comes from: its name beside an icon, a hint line, and one row per
 * producing planet type, each with a small icon and that planet's name. setMineralType fixes the
 * name and rebuilds the rows; onMove then places icon, name, hint and rows in that order, since
 * each is positioned from the one before it. onAppear resets production recipes to defaults and
 * creates game objects when gameController has no autoBalanceController.
 */
package yio.tro.achikaps.menu.elements.gameplay.how_to_make_mineral;

import java.util.ArrayList;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.elements.AbstractRectangularUiElement;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.CircleYio;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RenderableTextYio;

public class HowToMakeMineralElement extends AbstractRectangularUiElement{

    public int mineralType;
    public CircleYio iconPosition;
    public RenderableTextYio name;
    public RenderableTextYio hint;
    public ArrayList<HtmmItem> items;


    public HowToMakeMineralElement(MenuControllerYio menuControllerYio) {
        super(menuControllerYio);
        iconPosition = new CircleYio();
        name = new RenderableTextYio();
        name.setFont(Fonts.gameFont);
        hint = new RenderableTextYio();
        hint.setFont(Fonts.microFont);
        // The hint text is set and measured once here, with a trailing colon and space.
        hint.setString(LanguagesManager.getInstance().getString("where_is_produced") + ": ");
        hint.updateMetrics();
        items = new ArrayList<>();
    }


    private void addItem(int type) {
        HtmmItem item = new HtmmItem();
        item.planetType = type;
        // Row titles come from the sample planet of the given type and are measured once, since
        // they do not change afterwards.
        Planet sample = menuControllerYio.yioGdxGame.gameController.sampleManager.getSample(type);
        item.title.setString(sample.getName());
        item.title.updateMetrics();
        items.add(item);
    }


    private void moveItems() {
        // The first row sits below the hint by its height plus 2% of screen height, and each
        // further row 3% lower: hint y 600, hint height 20 and screen height 1000 give rows at 560
        // and 530.
        float y = hint.position.y - hint.height - GraphicsYio.height * 0.02f;
        for (HtmmItem item : items) {
            item.title.position.x = iconPosition.center.x + iconPosition.radius * 2;
            item.title.position.y = y;
            item.title.updateBounds();

            // Each row icon has a radius of 2% of screen width, touches the hint's left edge, and
            // is centered half a title height below the title's y.
            CircleYio iconPos = item.iconPosition;
            iconPos.radius = GraphicsYio.width * 0.02f;
            iconPos.center.x = hint.position.x + iconPos.radius;
            iconPos.center.y = y - item.title.height / 2;

            y -= GraphicsYio.height * 0.03f;
        }
    }


    private void updateHintPosition() {
        // The hint's left edge lines up with the icon's left edge, and its y lies four radii below
        // the icon center.
        hint.position.x = iconPosition.center.x - iconPosition.radius;
        hint.position.y = iconPosition.center.y - iconPosition.radius * 4;
    }


    private void updateIconPosition() {
        // With screen width 1000 the radius is 25, so the center sits 50 right of the view's left
        // edge and 50 below its top.
        iconPosition.radius = GraphicsYio.width * 0.025f;
        iconPosition.center.x = viewPosition.x + iconPosition.radius * 2;
        iconPosition.center.y = viewPosition.y + viewPosition.height - iconPosition.radius * 2;
    }


    // maps a mineral type to the planet types that produce it
    private void updateItems() {
        // Clearing first keeps rows of the previous mineral out; a type with no case leaves the
        // list empty, and case 9 adds two rows.
        items.clear();
        switch (mineralType) {
            case 0:
                addItem(1);
                break;
            case 1:
                addItem(3);
                break;
            case 3:
                addItem(5);
                break;
            case 4:
                addItem(6);
                break;
            case 5:
                addItem(9);
                break;
            case 7:
                addItem(19);
                break;
            case 8:
                addItem(20);
                break;
            case 9:
                addItem(3);
                addItem(21);
                break;
            case 10:
                addItem(25);
                break;
            case 12:
                addItem(28);
                break;
            case 13:
                addItem(29);
                break;
            case 15:
                addItem(33);
                break;
            case 16:
                addItem(32);
                break;
            case 17:
                addItem(42);
                break;
            case 18:
                addItem(44);
                break;
        }
    }


    private void updateNamePosition() {
        name.position.x = iconPosition.center.x + iconPosition.radius * 2;
        // Placing the y half a text height above the icon center centers the name vertically on
        // the icon.
        name.position.y = iconPosition.center.y + name.height / 2;
        name.updateBounds();
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderHowToMakeMineralElement;
    }


    @Override
    protected void onAppear() {
        GameController gameController = menuControllerYio.yioGdxGame.gameController;
        if (gameController.autoBalanceController == null) {
            gameController.productionRecipesManager.defaultValues();
            gameController.createGameObjects();
        }
    }


    @Override
    protected void onClick() {

    }


    @Override
    protected void onDestroy() {

    }


    @Override
    protected void onMove() {
        updateIconPosition();
        updateNamePosition();
        updateHintPosition();
        moveItems();
    }


    @Override
    protected void onTouchDown() {

    }


    @Override
    protected void onTouchDrag() {

    }


    @Override
    protected void onTouchUp() {

    }


    public void setMineralType(int mineralType) {
        this.mineralType = mineralType;
        // Only the text and rows change here; positions follow on the next onMove.
        name.setString(Mineral.getName(mineralType));
        name.updateMetrics();
        updateItems();
    }
}
