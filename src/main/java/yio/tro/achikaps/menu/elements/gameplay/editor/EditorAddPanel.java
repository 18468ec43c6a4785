/*
 * Shows a panel that slides up from below and holds scrollable icon buttons for picking what the
 * level editor will place. The constructor lays the buttons out in columns in three groups (player
 * modules, minerals, other) and puts a label over the first button of each group. It then sets the
 * horizontal scroll range from the rightmost column. Each frame, move animates the panel, advances
 * the scroll engine and shifts every button. A click, or a long tap timed through
 * checkToPerformAction, sets the game controller's touch mode and build type from the touched
 * button and hides the panel; a long tap also enables multi-build mode.
 */
package yio.tro.achikaps.menu.elements.gameplay.editor;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.SoundManagerYio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_renders.GameRender;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.ClickDetector;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.LongTapDetector;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;
import yio.tro.achikaps.stuff.scroll_engine.ScrollEngineYio;

public class EditorAddPanel extends InterfaceElement{

    MenuControllerYio menuControllerYio;
    public BitmapFont font;

    // metrics
    float iconSize;
    float iconOffset;
    float posHeight;
    float groupOffset;
    float labelOffset;

    // render
    RectangleYio position;
    FactorYio appearFactor;
    /**
     * Holds the result of the last appearFactor.move; updatePosition recomputes the rectangle only
     * when this is true.
     */
    private boolean factorMoved;
    PointYio currentTouch, lastTouch;
    boolean touched;
    public ArrayList<EapButton> eapButtons;
    ScrollEngineYio scrollEngineYio;
    /**
     * Only x is used: the horizontal shift applied to every button, equal to the negated scroll
     * slider position.
     */
    PointYio hook;
    public ArrayList<EapLabel> eapLabels;

    // inner
    ClickDetector clickDetector;
    /**
     * The button hit by the latest touch-down, or null; both a click and a long tap act on it.
     */
    EapButton lastSelectedButton;
    LongTapDetector longTapDetector;
    private float currentX, currentY;


    public EditorAddPanel(MenuControllerYio menuControllerYio, int id) {
        super(id);
        this.menuControllerYio = menuControllerYio;
        position = new RectangleYio();
        appearFactor = new FactorYio();
        factorMoved = false;
        currentTouch = new PointYio();
        lastTouch = new PointYio();
        touched = false;
        clickDetector = new ClickDetector();
        lastSelectedButton = null;
        hook = new PointYio();
        eapLabels = new ArrayList<>();
        font = Fonts.gameFont;

        // Order matters: the layout reads the metrics, the labels look up buttons made by
        // loadValues, and the scroll limit is measured from those buttons.
        initMetrics();
        loadValues();

        createEapLabels();
        initScrollEngine();
        initLongTapDetector();
    }


    private void addLabelAboveButton(String key, EapButton eapButton) {
        if (eapButton == null) return;
        EapLabel eapLabel = new EapLabel(this);
        eapLabel.setTextString(LanguagesManager.getInstance().getString(key));
        // The label's y uses the panel's position.y at construction plus posHeight, 2.5% of screen
        // height below the panel's top.
        eapLabel.setDelta(eapButton.delta.x, position.y + posHeight - GraphicsYio.height * 0.025f);
        eapLabels.add(eapLabel);
    }


    private void addMineralButtons() {
        resetCurrentY();
        // The group starts a new column spaced groupOffset, not iconOffset, from the previous
        // group's last column.
        currentX += iconSize + groupOffset;

        // Adds minerals 0 to 18 except 6, 11 and 14; mineral 6 is added in the other group
        // instead.
        for (int i = 0; i < 19; i++) {
            if (i == 6) continue;
            if (i == 11) continue;
            if (i == 14) continue;
            // shrink(2) halves the drawn icon but keeps its slot and touch square.
            addSingleButton(EapButton.ACTION_MINERAL, i, GameRender.renderMineral.getHqTexture(i)).shrink(2);
        }
    }


    private void addMiscButtons() {
        resetCurrentY();
        currentX += iconSize + groupOffset;

        // Argument 14 is what createEapLabels looks up to place the other-group label, so both
        // must change together.
        addSingleButton(EapButton.ACTION_OBSTACLE, 14, "menu/editor/obstacle_icon.png");
        addPlanetButton(2, "deposit_planet");
        addSingleButton(EapButton.ACTION_MINERAL, 6, GameRender.renderMineral.getHqTexture(6)).shrink(2);

        addPlanetButton(18, "enemy_spawner");
        addPlanetButton(22, "enemy_machine_gun");
        addPlanetButton(23, "enemy_platform");
        addPlanetButton(39, "enemy_laser");
        addPlanetButton(31, "friendly_platform");
        addPlanetButton(32, "friendly_factory");
        addPlanetButton(33, "friendly_workshop");
        addPlanetButton(34, "friendly_turret");

        addSingleButton(EapButton.ACTION_MISC, 0, "game/enemies/enemy.png").shrink(2);
        addSingleButton(EapButton.ACTION_MISC, 1, "game/enemies/heli_icon.png").shrink(2);
        addSingleButton(EapButton.ACTION_MISC, 2, "game/enemies/drone_icon.png").shrink(2);
        addSingleButton(EapButton.ACTION_MISC, 3, "game/enemies/sad_robot_icon.png").shrink(2);
        addSingleButton(EapButton.ACTION_MISC, 4, "game/enemies/enemy_peaceful.png").shrink(2);
    }


    private void addPlayerPlanetButtons() {
        // The first group starts at the left margin, and later groups continue from the currentX
        // it leaves.
        currentX = iconOffset;
        resetCurrentY();

        addPlanetButton(0, "way_planet");
        addPlanetButton(1, "factory_planet");
        addPlanetButton(3, "mine_planet");
        addPlanetButton(5, "farm_planet");
        addPlanetButton(6, "meatgrinder_planet");
        addPlanetButton(9, "lab_planet");
        addPlanetButton(8, "storage_planet");
        addPlanetButton(7, "home_planet");
        addPlanetButton(10, "turret_planet");
        addPlanetButton(16, "laser_planet");
        addPlanetButton(13, "palace_planet");
        addPlanetButton(11, "altar_planet");
        addPlanetButton(12, "monument_planet");
        addPlanetButton(19, "windmill");
        addPlanetButton(20, "ammunition");
        addPlanetButton(21, "bioreactor");
        addPlanetButton(24, "airport");
        addPlanetButton(25, "bomb_workshop");
        addPlanetButton(27, "cargo_station");
        addPlanetButton(28, "drone_assembler");
        addPlanetButton(29, "smeltery");
        addPlanetButton(30, "garbage_factory");
        addPlanetButton(35, "biobait");
        addPlanetButton(36, "motivator");
        addPlanetButton(37, "science_center");
        addPlanetButton(38, "pacifier");
        addPlanetButton(41, "softener");
        addPlanetButton(42, "eatery");
        addPlanetButton(43, "cottage");
        addPlanetButton(44, "minting_factory");
        addPlanetButton(45, "deproblemator");
    }


    private EapButton addSingleButton(int actionType, int actionArgument, TextureRegion textureRegion) {
        // With screen height H, a column starts at 0.395H and drops by 0.075H per button. After
        // six buttons currentY is -0.055H, which is below iconOffset (0.015H), so the seventh
        // starts a new column iconSize + iconOffset further right; each column therefore holds six
        // buttons.
        if (currentY < iconOffset) {
            resetCurrentY();
            currentX += iconSize + iconOffset;
        }
        EapButton eapButton = new EapButton(this);
        eapButton.setActionType(actionType);
        eapButton.setActionArgument(actionArgument);
        eapButton.setSize(iconSize);
        eapButton.setDelta(currentX, currentY);
        eapButton.setTextureRegion(textureRegion);
        // This is half the icon-plus-gap pitch, so the touch squares of neighbouring buttons meet
        // edge to edge.
        eapButton.setTouchOffset(iconSize / 2 + iconOffset / 2);
        eapButtons.add(eapButton);
        currentY -= iconOffset + iconSize;
        return eapButton;
    }


    private EapButton addSingleButton(int actionType, int actionArgument, String textureString) {
        return addSingleButton(actionType, actionArgument, GraphicsYio.loadTextureRegion(textureString, true));
    }


    private void applyAddMineral(EapButton eapButton, GameController gameController) {
        // Mineral 6 uses its own touch mode and sets no build type.
        if (eapButton.actionArgument == 6) {
            gameController.setTouchMode(8);
            return;
        }
        gameController.setTouchMode(4);
        gameController.buildType = eapButton.actionArgument;
    }


    private void applyAddMisc(EapButton eapButton, GameController gameController) {
        // Arguments 0 to 4 all use touch mode 6 with the argument as the build type; any other
        // argument leaves the controller unchanged.
        switch (eapButton.actionArgument) {
            default:
                break;
            case 0:
                gameController.setTouchMode(6);
                gameController.buildType = 0;
                break;
            case 1:
                gameController.setTouchMode(6);
                gameController.buildType = 1;
                break;
            case 2:
                gameController.setTouchMode(6);
                gameController.buildType = 2;
                break;
            case 3:
                gameController.setTouchMode(6);
                gameController.buildType = 3;
                break;
            case 4:
                gameController.setTouchMode(6);
                gameController.buildType = 4;
                break;
        }
    }


    /**
     * An unknown action type matches no case and changes nothing.
     */
    private void applyButtonAction(EapButton eapButton) {
        GameController gameController = menuControllerYio.yioGdxGame.gameController;
        switch (eapButton.actionType) {
            case EapButton.ACTION_PLANET:
                gameController.setTouchMode(3);
                gameController.buildType = eapButton.actionArgument;
                break;
            case EapButton.ACTION_MINERAL:
                applyAddMineral(eapButton, gameController);
                break;
            case EapButton.ACTION_MISC:
                applyAddMisc(eapButton, gameController);
                break;
            case EapButton.ACTION_OBSTACLE:
                gameController.setTouchMode(11);
                break;
        }
    }


    private void createEapLabels() {
        // Each lookup matches both type and argument; if no button matches, addLabelAboveButton
        // gets null and adds no label.
        addLabelAboveButton("player_modules", findButton(EapButton.ACTION_PLANET, 0));
        addLabelAboveButton("minerals", findButton(EapButton.ACTION_MINERAL, 0));
        addLabelAboveButton("other", findButton(EapButton.ACTION_OBSTACLE, 14));
    }


    private EapButton findButton(int actionType, int actionArgument) {
        for (EapButton eapButton : eapButtons) {
            if (eapButton.actionType != actionType) continue;
            if (eapButton.actionArgument != actionArgument) continue;
            return eapButton;
        }
        return null;
    }


    /**
     * Returns the largest column offset plus one icon and one gap, which is the scroll engine's
     * upper limit. Since result starts at 0, an empty list gives iconSize + iconOffset.
     */
    private float getRightLimit() {
        float result = 0;
        for (EapButton eapButton : eapButtons) {
            if (eapButton.delta.x > result) result = eapButton.delta.x;
        }
        return result + iconSize + iconOffset;
    }


    private void initLongTapDetector() {
        longTapDetector = new LongTapDetector() {
            @Override
            public void onLongTapDetected() {
                EditorAddPanel.this.onLongTapDetected();
            }
        };
        longTapDetector.setDelay(1000);
    }


    /**
     * All metrics scale with screen height: the icon is 6% of it, the gap between groups equals
     * one icon, and the gap between icons is a quarter of that.
     */
    private void initMetrics() {
        iconSize = GraphicsYio.height * 0.06f;
        groupOffset = iconSize;
        iconOffset = groupOffset / 4;
        posHeight = GraphicsYio.height * 0.52f;
        labelOffset = GraphicsYio.height * 0.05f;
    }


    private void initScrollEngine() {
        scrollEngineYio = new ScrollEngineYio();
        scrollEngineYio.setSlider(0, GraphicsYio.width);
        scrollEngineYio.setLimits(0, getRightLimit());
        scrollEngineYio.setFriction(0.02);
        scrollEngineYio.setSoftLimitOffset(GraphicsYio.width * 0.05f);
    }


    private void loadValues() {
        eapButtons = new ArrayList<>();
        addPlayerPlanetButtons();
        addMineralButtons();
        addMiscButtons();
    }


    private void moveButtons() {
        for (EapButton eapButton : eapButtons) {
            // The selection fade pauses while a finger is down, so the touched icon stays fully
            // highlighted until release.
            if (!touched) eapButton.moveSelection();
            eapButton.movePosition();
        }
    }


    private void moveLabels() {
        for (EapLabel eapLabel : eapLabels) {
            eapLabel.move();
        }
    }


    private void moveScrollEngine() {
        scrollEngineYio.move();
    }


    private void onAppear() {
        // Each time the panel opens it resets the scroll, turns off multi-build mode and clears
        // the controller's selection.
        scrollEngineYio.resetToBottom();
        menuControllerYio.yioGdxGame.gameController.editorManager.resetMultiBuildMode();
        menuControllerYio.yioGdxGame.gameController.deselect();
    }


    private void onClick() {
        if (lastSelectedButton == null) return;

        SoundManagerYio.playSound(SoundManagerYio.pressButton);
        // Stops any scroll motion before the action is applied and the panel hides.
        scrollEngineYio.setSpeed(0);
        applyButtonAction(lastSelectedButton);
        Scenes.editorAddPanel.hide();
    }


    private void onLongTapDetected() {
        if (lastSelectedButton == null) return;

        SoundManagerYio.playSound(SoundManagerYio.pressButton);
        scrollEngineYio.setSpeed(0);
        applyButtonAction(lastSelectedButton);
        // Works the same as onClick except that it also enables the editor's multi-build mode.
        menuControllerYio.yioGdxGame.gameController.editorManager.enableMultiBuildMode();
        Scenes.editorAddPanel.hide();
    }


    private void resetCurrentY() {
        // This is the start height of each column: the panel height minus the label band, one gap
        // and one icon.
        currentY = posHeight - labelOffset - iconOffset - iconSize;
    }


    private void updateCurrentTouch(int x, int y) {
        // Keeps the previous point so touchDrag can compute the x movement between events.
        lastTouch.setBy(currentTouch);
        currentTouch.set(x, y);
    }


    private void updateHook() {
        // The slider position is negated, so as it grows the buttons move left.
        hook.x = -(float) scrollEngineYio.getSlider().a;
    }


    private void updatePosition() {
        if (!factorMoved) return;
        position.x = 0;
        position.width = GraphicsYio.width;
        position.height = posHeight;
        // An appearFactor of 0 places the panel one full height below 0, and 1 places it at 0. For
        // example, at 0.5 with height 0.52H, y is -0.26H.
        position.y = (appearFactor.get() - 1) * position.height;
    }


    public void addPlanetButton(int index, String textureName) {
        addSingleButton(EapButton.ACTION_PLANET, index, "game/planets/" + textureName + ".png");
    }


    @Override
    public void appear() {
        appearFactor.appear(3, 2);
        onAppear();
    }


    @Override
    public boolean checkToPerformAction() {
        // The long tap is timed here every frame rather than only in touch events; returning false
        // reports no action to perform.
        longTapDetector.move();
        return false;
    }


    @Override
    public void destroy() {
        appearFactor.destroy(1, 3);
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
    public MenuRender getRenderSystem() {
        return MenuRender.renderEditorAddPanel;
    }


    @Override
    public boolean isButton() {
        return false;
    }


    @Override
    public boolean isTouchable() {
        return true;
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    @Override
    public boolean isVisible() {
        return appearFactor.get() > 0;
    }


    @Override
    public void move() {
        // Order matters: buttons read both the panel position and hook, so both must be updated
        // before moveButtons.
        factorMoved = appearFactor.move();
        updatePosition();
        moveScrollEngine();
        updateHook();
        moveButtons();
        moveLabels();
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        updateCurrentTouch(screenX, screenY);
        // Only touches below the panel's current top edge count as panel touches; any others are
        // ignored until touchUp.
        touched = screenY < position.y + position.height;
        if (!touched) return touched;

        clickDetector.onTouchDown(currentTouch);
        longTapDetector.onTouchDown(currentTouch);
        scrollEngineYio.onTouchDown();

        // a touch that hits no button must not reuse the previous selection
        lastSelectedButton = null;
        // Every button whose touch square contains the point gets selected. Where squares meet at
        // a shared edge, the later button in the list becomes lastSelectedButton.
        for (EapButton eapButton : eapButtons) {
            if (eapButton.isTouchInside(currentTouch)) {
                eapButton.select();
                lastSelectedButton = eapButton;
            }
        }

        return touched;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        if (!touched) return touched;

        updateCurrentTouch(screenX, screenY);
        longTapDetector.onTouchDrag(currentTouch);
        // The speed is the x distance moved since the last event, positive when the finger moves
        // left.
        scrollEngineYio.setSpeed(lastTouch.x - currentTouch.x);
        clickDetector.onTouchDrag(currentTouch);
        return touched;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        updateCurrentTouch(screenX, screenY);
        // The scroll engine is released even for touches that began outside the panel.
        scrollEngineYio.onTouchUp();
        if (!touched) return false;

        touched = false;
        clickDetector.onTouchUp(currentTouch);
        longTapDetector.onTouchUp(currentTouch);

        // Only a touch that the click detector accepts triggers an action here; long taps are
        // handled through the long-tap detector instead.
        if (clickDetector.isClicked()) onClick();
        return true;
    }
}
