/*
 * Shows a vertically scrolling list of planet types, one row for each sample that has a
 * description, and opens the planet description scene when a row is clicked. The constructor
 * measures row sizes from the screen, builds the rows from the sample manager and then sizes the
 * scroll engine from the row count, so that order must hold. On each move the appear factor shifts
 * viewPosition, the scroll engine advances, hook follows its slider, and every row lays itself out
 * against viewPosition and hook. Touch down highlights rows, drag turns finger motion into scroll
 * speed, and touch up turns a detected click into opening a row.
 */
package yio.tro.achikaps.menu.elements.gameplay.module_list;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.planets.SampleManager;
import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.ClickDetector;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;
import yio.tro.achikaps.stuff.scroll_engine.ScrollEngineYio;

public class HelpModuleListElement extends InterfaceElement{

    public FactorYio appearFactor;
    RectangleYio position;
    MenuControllerYio menuControllerYio;
    public ArrayList<MleItem> items;
    /**
     * Row height, also the step between row offsets and the unit of the scroll limit.
     */
    public float itemHeight;
    public float textOffset;
    /**
     * True while a touch that began inside position is in progress; it pauses the fading of row
     * highlights.
     */
    boolean touched;
    public float iconOffset;
    PointYio currentTouch;
    ClickDetector clickDetector;
    /**
     * Only hook.y is used: the negated scroll slider value, which every row subtracts from its own
     * offset.
     */
    PointYio hook;
    PointYio lastTouch;
    ScrollEngineYio scrollEngineYio;
    public BitmapFont font;
    /**
     * Copy of position moved vertically by the appear animation; rows are placed against it rather
     * than against position.
     */
    RectangleYio viewPosition;
    public FactorYio internalAlphaFactor;
    /**
     * Picks which way and how far viewPosition slides during appear and destroy.
     */
    boolean reducedAnimationMode;


    /**
     * initMetrics must run before createItems, because row offsets use itemHeight. createItems
     * must run before initScrollEngine, because the scroll limit uses the row count.
     */
    public HelpModuleListElement(int index, MenuControllerYio menuControllerYio) {
        super(index);
        this.menuControllerYio = menuControllerYio;
        appearFactor = new FactorYio();
        position = new RectangleYio();
        touched = false;
        currentTouch = new PointYio();
        clickDetector = new ClickDetector();
        hook = new PointYio();
        lastTouch = new PointYio();
        font = Fonts.gameFont;
        viewPosition = new RectangleYio();
        internalAlphaFactor = new FactorYio();
        reducedAnimationMode = false;

        initMetrics();
        createItems();
        initScrollEngine();
    }


    /**
     * Called on touch down. Each row under the touch point gets its highlight reset to full so it
     * can fade out later.
     */
    private void checkToSelectItems() {
        for (MleItem item : items) {
            if (item.isTouched(currentTouch)) {
                item.select();;
            }
        }
    }


    /**
     * When the game controller has no auto-balance controller, recipe defaults and game objects
     * are set up before the sample types are read.
     */
    private void createItems() {
        items = new ArrayList<>();
        SampleManager manager = getSampleManager();
        GameController gameController = menuControllerYio.yioGdxGame.gameController;
        if (gameController.autoBalanceController == null) {
            gameController.productionRecipesManager.defaultValues();
            gameController.createGameObjects();
        }
        int[] types = manager.getTypes();
        int c = 0;
        for (int i : types) {
            // Type 26 is left out and does not advance c.
            if (i == 26) continue;
            MleItem item = new MleItem(this);
            // c counts only kept rows, so the offsets run one row height apart starting one row
            // below the top. With itemHeight 70 the first three kept rows get 70, 140 and 210.
            item.setDelta(itemHeight * (c + 1));
            item.setPlanetType(i);
            // only items with text take a slot in the list
            if (item.text != null) {
                items.add(item);
                c++;
            }
        }
    }


    public static HelpModuleListElement getInstance(MenuControllerYio menuControllerYio, int index) {
        HelpModuleListElement element = new HelpModuleListElement(index, menuControllerYio);
        menuControllerYio.addElementToScene(element);
        return element;
    }


    /**
     * Total height of all rows. For example, 12 rows of 70 give a limit of 840.
     */
    private double getScrollLimit() {
        return items.size() * itemHeight;
    }


    /**
     * For a screen height of 1000 this gives rows of 70, text starting 105 in from the left and
     * icons centred 49 in.
     */
    private void initMetrics() {
        itemHeight = GraphicsYio.height * 0.07f;
        textOffset = itemHeight * 1.5f;
        iconOffset = itemHeight * 0.7f;
    }


    private void initScrollEngine() {
        scrollEngineYio = new ScrollEngineYio();
        // The initial slider length of screen width is replaced by the element height once
        // setPosition calls onPositionChanged.
        scrollEngineYio.setSlider(0, GraphicsYio.width);
        scrollEngineYio.setLimits(0, getScrollLimit());
        scrollEngineYio.setFriction(0.02);
        scrollEngineYio.setSoftLimitOffset(GraphicsYio.width * 0.05f);
    }


    private void moveItems() {
        for (MleItem item : items) {
            // A highlighted row keeps its full highlight until the finger lifts.
            if (!touched) {
                item.moveSelection();
            }
            item.move();
        }
    }


    private void onAppear() {

    }


    private void onClick() {
        // Any fling still running is stopped before the clicked row is opened.
        scrollEngineYio.setSpeed(0);

        for (MleItem item : items) {
            if (item.isTouched(currentTouch)) {
                onItemClicked(item);
            }
        }
    }


    private void onItemClicked(MleItem item) {
        // Setting this before the list hides makes viewPosition slide upward instead of downward
        // while the list disappears.
        setReducedAnimationMode(true);

        Scenes.topicModuleList.hide();
        Scenes.topicPlanetDescription.create();
        Scenes.topicPlanetDescription.dialog.setPlanetType(item.planetType);
    }


    /**
     * Each row spans the full element width, and the slider length matches the visible height.
     */
    private void onPositionChanged() {
        for (MleItem item : items) {
            item.setSize(position.width, itemHeight);
        }
        scrollEngineYio.setSlider(0, position.height);
    }


    private void updateCurrentTouch(int screenX, int screenY) {
        lastTouch.setBy(currentTouch);
        currentTouch.set(screenX, screenY);
    }


    private void updateHook() {
        // Negating the slider means rows rise as the slider value grows, because MleItem adds
        // -hook.y to each row's y.
        hook.y = (float) -scrollEngineYio.getSlider().a;
    }


    private void updateViewPosition() {
        viewPosition.setBy(position);

        if (!reducedAnimationMode) {
            // With screen width 1000 and appearFactor 0.5, normal mode moves the view 50 down and
            // reduced mode moves it 150 up. At factor 1 both modes match position.
            viewPosition.y -= 0.1f * GraphicsYio.width * (1 - appearFactor.get());
        } else {
            viewPosition.y += 0.3f * GraphicsYio.width * (1 - appearFactor.get());
        }
    }


    @Override
    public void appear() {
        appearFactor.appear(2, 3.0);
        onAppear();
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public void destroy() {
        appearFactor.destroy(2, 3.0);
        internalAlphaFactor.destroy(2, 3.0);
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
        return MenuRender.renderHelpModuleList;
    }


    protected SampleManager getSampleManager() {
        return menuControllerYio.yioGdxGame.gameController.sampleManager;
    }


    public RectangleYio getViewPosition() {
        return viewPosition;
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
    public boolean isVisible() {
        return appearFactor.get() > 0;
    }


    @Override
    public void move() {
        if (appearFactor.move()) {
            // viewPosition is recomputed only on frames where appearFactor.move() returns true.
            updateViewPosition();

            // When the list has fully appeared, the internal alpha restarts from zero and fades
            // in.
            if (appearFactor.isInAppearState() && appearFactor.get() == 1) {
                internalAlphaFactor.setValues(0, 0);
                internalAlphaFactor.appear(3, 1.0);
            }
        }

        internalAlphaFactor.move();

        scrollEngineYio.move();
        updateHook();

        moveItems();
    }


    @Override
    public boolean onMouseWheelScrolled(int amount) {
        // Only amounts of 1 and -1 set a speed, of plus or minus 6% of screen width. Any other
        // amount is still consumed.
        if (amount == 1) {
            scrollEngineYio.setSpeed(0.06 * GraphicsYio.width);
        } else if (amount == -1) {
            scrollEngineYio.setSpeed(-0.06 * GraphicsYio.width);
        }
        return true;
    }


    public void setPosition(RectangleYio rectangleYio) {
        position.setBy(rectangleYio);
        onPositionChanged();
    }


    public void setReducedAnimationMode(boolean reducedAnimationMode) {
        this.reducedAnimationMode = reducedAnimationMode;
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // The touch point must be updated before the hit test, because that test reads
        // currentTouch.
        updateCurrentTouch(screenX, screenY);

        touched = isTouchInsideRectangle(currentTouch, position);

        if (touched) {
            scrollEngineYio.onTouchDown();
            checkToSelectItems();
            clickDetector.onTouchDown(currentTouch);
        }

        return touched;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        updateCurrentTouch(screenX, screenY);

        if (touched) {
            clickDetector.onTouchDrag(currentTouch);
            // Scroll speed equals the vertical pointer movement since the previous event, so the
            // list follows the finger.
            scrollEngineYio.setSpeed(currentTouch.y - lastTouch.y);
            return true;
        }

        return false;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        updateCurrentTouch(screenX, screenY);
        // The scroll engine is released even when the touch began outside the list.
        scrollEngineYio.onTouchUp();

        if (!touched) return false;
        touched = false;

        clickDetector.onTouchUp(currentTouch);
        if (clickDetector.isClicked()) {
            onClick();
        }

        return true;
    }
}
