/*
 * Runs a construction menu with three swipeable pages of buttons and a strip of three solid
 * buttons along the bottom that jump between the pages. Each frame, move() advances the appear
 * animation, the horizontal tab engine and each tab's vertical scroll, then derives the view, mask
 * and strip rectangles from the fixed position. Touches pass through touchDown, touchDrag and
 * touchUp: a press selects the buttons under the finger, and a drag is split by the direction
 * detector into vertical scrolling of the current tab or horizontal swiping between tabs. A click
 * on a selected button only stores a pending action, which checkToPerformAction later runs as a
 * build command or, in edit-recipes mode, as opening the price editor. Tabs are built on appear
 * only after resetUpdateNeeds marks them dirty; their textures are disposed on pause and redrawn
 * on resume.
 */
package yio.tro.achikaps.menu.elements.gameplay.construction_dialog;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.game_objects.planets.RecipesManager;
import yio.tro.achikaps.game.game_objects.planets.SampleManager;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.ClickDetector;
import yio.tro.achikaps.stuff.DirectionDetector;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.LongTapDetector;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;
import yio.tro.achikaps.stuff.scroll_engine.ScrollEngineYio;
import yio.tro.achikaps.stuff.tabs_engine.TabsEngineYio;

public class ConstructionDialog extends InterfaceElement {

    MenuControllerYio menuControllerYio;
    /**
     * position is the fixed layout rectangle; viewPosition is a copy of it that the appear
     * animation slides downward, and all hit tests and drawing offsets use it.
     */
    RectangleYio position, viewPosition;
    /**
     * dividerBottomOffset is the height of the bottom strip holding the solid buttons, and it also
     * separates tab-area touches from strip touches.
     */
    public float dividerHorOffset, dividerBottomOffset;
    FactorYio appearFactor;
    float animationDelta;
    private boolean moved;
    private LtuRenderer ltuRenderer;
    LtuLayout ltuLayout;
    /**
     * Buttons that are selected or still fading out. They are kept here so move() can animate only
     * these instead of every button in every tab.
     */
    ArrayList<LtuButton> selectedButtons;
    private LtuButton actionButton;
    ArrayList<LtuTab> tabs;
    PointYio currentTouch;
    private boolean touched;
    RectangleYio maskPosition;
    private float tabWidth;
    private int tabsNumber;
    CdActionPerformer actionPerformer;
    FactorYio internalTransparencyFactor;
    /**
     * readyToPerformAction and actionButton carry a click from touchUp to the next
     * checkToPerformAction call, so the action runs outside the touch handler.
     */
    private boolean readyToPerformAction;
    PointYio lastTouch;
    private boolean tabAreaTouched;
    RectangleYio bottomStrip;
    boolean editRecipesMode;
    HashMap<String, Recipe> recipeMap;
    private boolean atLeastOneTabInSoftCorrectionMode;
    TabsEngineYio tabsEngineYio;
    private boolean needToUpdateTabs;
    RectangleYio defaultTabPosition;
    boolean needsToRenderTabs;
    ArrayList<CdSolidButton> solidButtons;
    public BitmapFont buttonFont;
    ClickDetector clickDetector;
    RepeatYio<ConstructionDialog> repeatCheckToRemoveSelectedButtons;
    DirectionDetector directionDetector;
    LongTapDetector longTapDetector;


    public ConstructionDialog(int id, MenuControllerYio menuControllerYio) {
        super(id);
        this.menuControllerYio = menuControllerYio;

        position = new RectangleYio();
        viewPosition = new RectangleYio();
        appearFactor = new FactorYio();
        ltuRenderer = new LtuRenderer(this);
        ltuLayout = new LtuLayout(this);
        selectedButtons = new ArrayList<>();
        tabs = new ArrayList<>();
        currentTouch = new PointYio();
        maskPosition = new RectangleYio();
        actionPerformer = new CdActionPerformer(this);
        internalTransparencyFactor = new FactorYio();
        lastTouch = new PointYio();
        bottomStrip = new RectangleYio();
        editRecipesMode = false;
        recipeMap = new HashMap<>();
        tabsEngineYio = new TabsEngineYio();
        // With zero friction, the tab engine does not keep sliding on its own after a swipe; the
        // soft limit allows an overscroll of 6% of the screen width past the ends.
        tabsEngineYio.setFriction(0);
        tabsEngineYio.setSoftLimitOffset(0.06 * GraphicsYio.width);
        tabsEngineYio.setMagnetMaxPower(0.01 * GraphicsYio.width);
        defaultTabPosition = new RectangleYio();
        buttonFont = Fonts.gameFont;
        clickDetector = new ClickDetector();
        directionDetector = new DirectionDetector();

        // The order matters here. initSolidButtons reads position.width and dividerBottomOffset,
        // so initMetrics has to run first. resetUpdateNeeds makes the first appear build the tabs.
        resetUpdateNeeds();
        initMetrics();
        initLongTapDetector();
        initSolidButtons();
        initRepeats();
        initRecipes();
    }


    /**
     * Pruning first keeps the list short, and the contains check stops a button from being added
     * twice when it is pressed again before it has faded.
     */
    private void addSelectedButton(LtuButton button) {
        checkToRemoveSelectedButtons();
        if (selectedButtons.contains(button)) return;
        Yio.addToEndByIterator(selectedButtons, button);
    }


    /**
     * Places the tabs side by side, tabWidth apart, starting left of the view by the slider
     * offset. For example, with slider.a equal to tabWidth, tab 0 sits one width off-screen to the
     * left and tab 1 sits exactly at viewPosition.x.
     */
    private void applyTabEngine() {
        float str = (float) (viewPosition.x - tabsEngineYio.getSlider().a);
        for (LtuTab tab : tabs) {
            tab.viewPosition.x = str;
            tab.viewPosition.y = viewPosition.y + tab.hook.y;
            str += tabWidth;
        }
    }


    /**
     * Focuses the solid button whose index matches the current tab and clears the focus on all the
     * others. It returns early when that button is already focused.
     */
    private void checkToFocusSolidButton() {
        int index = tabsEngineYio.getCurrentTabIndex();
        CdSolidButton b = solidButtons.get(index);
        if (b.focused) return;
        unFocusAllSolidButtons();
        b.focused = true;
    }


    /**
     * A button is dropped only when it is both deselected and its selection factor has fully faded
     * to 0. Until then it is still drawn as fading. The ListIterator allows removal during the
     * loop.
     */
    private void checkToRemoveSelectedButtons() {
        ListIterator<LtuButton> iterator = selectedButtons.listIterator();
        while (iterator.hasNext()) {
            LtuButton b = iterator.next();
            if (b.isSelected()) continue;
            if (b.selectionFactor.get() > 0) continue;
            iterator.remove();
        }
    }


    /**
     * Selection is only possible when the press started above the divider. Every button in every
     * tab that reports a hit is selected and tracked.
     */
    private void checkToSelectButtons(int touchX, int touchY) {
        if (!tabAreaTouched) return;
        for (LtuTab tab : tabs) {
            for (LtuButton button : tab.buttons) {
                if (button.isTouched(touchX, touchY)) {
                    button.select();
                    addSelectedButton(button);
                }
            }
        }
    }


    /**
     * Only the first solid button hit by currentTouch is selected. The boolean lets touchDown
     * count a strip press as a touch on the dialog.
     */
    private boolean checkToSelectSolidButtons() {
        for (CdSolidButton solidButton : solidButtons) {
            if (solidButton.isTouched(currentTouch)) {
                solidButton.select();
                return true;
            }
        }
        return false;
    }


    /**
     * The tabs are created in a fixed order that matches solid button indices 0 to 2 and
     * tabsNumber 3. The swipe engine's current index therefore addresses both lists.
     */
    private void createTabs() {
        defaultTabPosition.setBy(position);

        tabs.clear();

        LtuTab tab = new LtuTab(this, "infrastructure");
        makeTab(tab);
        tabs.add(tab);

        tab = new LtuTab(this, "production");
        makeTab(tab);
        tabs.add(tab);

        tab = new LtuTab(this, "miscellaneous");
        makeTab(tab);
        tabs.add(tab);
    }


    /**
     * Deselects every button and then prunes. Buttons whose selection factor is still above 0 stay
     * in selectedButtons until they fade.
     */
    private void deselectButtons() {
        for (LtuTab tab : tabs) {
            for (LtuButton button : tab.buttons) {
                button.deselect();
            }
        }
        checkToRemoveSelectedButtons();
    }


    private void initLongTapDetector() {
        longTapDetector = new LongTapDetector() {
            @Override
            public void onLongTapDetected() {
                ConstructionDialog.this.onLongTapDetected();
            }
        };
    }


    /**
     * animationDelta is 20% of the dialog height, the distance the dialog slides while appearing.
     * tabWidth equals the dialog width, so exactly one tab fills the view.
     */
    private void initMetrics() {
        initPositionMetrics();
        animationDelta = position.height * 0.2f;
        tabWidth = position.width;
        tabsNumber = 3;
        dividerHorOffset = 0.025f * GraphicsYio.width;
        dividerBottomOffset = 0.08f * GraphicsYio.width;
    }


    /**
     * Example: on a 1000-px-wide screen, width is 900, x is 50 (so the dialog is centred), and
     * height is 1.08 * 900 = 972. The bottom edge sits at 8% of the screen height.
     */
    private void initPositionMetrics() {
        position.width = 0.9f * GraphicsYio.width;
        position.x = (GraphicsYio.width - position.width) / 2;
        position.y = 0.08f * GraphicsYio.height;
        position.height = 1.08f * position.width;
    }


    /**
     * Prunes selectedButtons through the repeat helper, which moveSelectedButtons drives on every
     * move.
     */
    private void initRepeats() {
        repeatCheckToRemoveSelectedButtons = new RepeatYio<ConstructionDialog>(this, 30) {
            @Override
            public void performAction() {
                parent.checkToRemoveSelectedButtons();
            }
        };
    }


    /**
     * The three buttons share 90% of the dialog width and are centred. Example: width 900 gives
     * buttonWidth 300 * 0.9 = 270, a left offset of 45 and x deltas of 45, 315 and 585. Each icon
     * is a square with side buttonHeight, centred horizontally inside its button.
     */
    private void initSolidButtons() {
        solidButtons = new ArrayList<>();
        float buttonWidth = position.width * 0.9f / 3;
        float buttonsLeftOffset = (position.width - 3 * buttonWidth) / 2;
        float buttonHeight = dividerBottomOffset;
        float str = 0 + buttonsLeftOffset;
        for (int i = 0; i < 3; i++) {
            CdSolidButton solidButton = new CdSolidButton(this);
            solidButton.touchPosition.set(0, 0, buttonWidth, buttonHeight);
            solidButton.delta.set(str, 0);
            solidButton.iconDelta.set(str + (buttonWidth - buttonHeight) / 2, 0);
            solidButton.renderPosition.set(0, 0, buttonHeight, buttonHeight);
            solidButton.tabIndex = i;
            solidButtons.add(solidButton);
            str += buttonWidth;
        }
    }


    private boolean isClicked() {
        return clickDetector.isClicked();
    }


    /**
     * Compares against the animated viewPosition, so a touch on the bottom strip counts as a strip
     * touch even while the dialog slides.
     */
    private boolean isCurrentTouchAboveDivider() {
        return currentTouch.y > viewPosition.y + dividerBottomOffset;
    }


    /**
     * Only the vertical band is tested, so any x inside that band counts as touching the dialog.
     */
    private boolean isTouched(int touchX, int touchY) {
        if (touchY > position.y + position.height) return false;
        if (touchY < position.y) return false;
        return true;
    }


    /**
     * Swipes by the index difference. For example, from tab 0 to tab 2 the call is swipeTab(2); a
     * jump to the current tab does nothing.
     */
    private void jumpToTab(int newTabIndex) {
        int swipeTabDelta = newTabIndex - tabsEngineYio.getCurrentTabIndex();
        if (swipeTabDelta == 0) return;
        tabsEngineYio.swipeTab(swipeTabDelta);
    }


    /**
     * The layout is chosen by tab name. A name matching none of the three leaves the tab as it
     * was.
     */
    private void makeTab(LtuTab tab) {
        if (tab.name.equals("infrastructure")) {
            ltuLayout.makeInfrastructureTab(tab);
            return;
        }
        if (tab.name.equals("production")) {
            ltuLayout.makeProductionTab(tab);
            return;
        }
        if (tab.name.equals("miscellaneous")) {
            ltuLayout.makeMiscellaneousTab(tab);
        }
    }


    /**
     * A selection fades only while no finger is down, so a held button stays highlighted. View
     * positions are refreshed every frame because the tabs scroll and swipe underneath the
     * buttons.
     */
    private void moveSelectedButtons() {
        for (LtuButton ltuButton : selectedButtons) {
            ltuButton.updateViewPosition();
            if (!touched) ltuButton.moveSelection();
        }
        repeatCheckToRemoveSelectedButtons.move();
    }


    /**
     * This flag is recomputed every frame: it is true if any tab is scrolled past its top.
     * isTabAreaBackgroundVisible reads it.
     */
    private void moveTabs() {
        atLeastOneTabInSoftCorrectionMode = false;
        for (LtuTab cdTab : tabs) {
            cdTab.move();
            if (cdTab.scrollEngineYio.isOverTop()) {
                atLeastOneTabInSoftCorrectionMode = true;
            }
        }
    }


    /**
     * Resets per-showing state. updateTabsMetrics runs before deselectButtons and
     * resetScrollInAllTabs, because on the first appearance the tabs do not exist until it creates
     * them.
     */
    private void onAppear() {
        atLeastOneTabInSoftCorrectionMode = false;
        editRecipesMode = false;
        touched = false;
        updateTabsMetrics();
        deselectButtons();
        unFocusAllSolidButtons();
        resetScrollInAllTabs();
    }


    /**
     * tabAreaTouched was fixed at touchDown, so a release decides between tab buttons and strip
     * buttons by where the press began.
     */
    private void onClick(int touchX, int touchY) {
        if (tabAreaTouched) {
            tabsClickReaction(touchX, touchY);
        } else {
            solidButtonsClickReaction();
        }
    }


    /**
     * Sends a touch-up to the long-tap detector so a press still held while the dialog hides does
     * not keep counting.
     */
    private void onDestroy() {
        longTapDetector.onTouchUp(currentTouch);
    }


    private void onLongTapDetected() {
        System.out.println("ConstructionDialog.onLongTapDetected");
    }


    /**
     * Hides this dialog and marks the button's recipe as current in the recipes manager. It then
     * creates the price-editing scene and gives it the same manager.
     */
    private void performEditRecipe(LtuButton button) {
        Scenes.constructionDialog.hide();
        Recipe recipe = getRecipeByCommand(button.command);
        RecipesManager recipesManager = menuControllerYio.yioGdxGame.gameController.sampleManager.recipesManager;
        recipesManager.setCurrentSelectedRecipe(recipe);
        Scenes.editBuildingPrice.create();
        Scenes.editBuildingPrice.setRecipesManager(recipesManager);
    }


    private void resetScrollInAllTabs() {
        for (LtuTab cdTab : tabs) {
            cdTab.resetScroll();
        }
    }


    /**
     * A strip button switches tabs only if it was selected at touchDown and the release is still
     * on it, so sliding off a button cancels the jump.
     */
    private void solidButtonsClickReaction() {
        for (CdSolidButton solidButton : solidButtons) {
            if (!solidButton.isSelected()) continue;
            if (!solidButton.isTouched(currentTouch)) continue;

            jumpToTab(solidButton.tabIndex);
            break;
        }
    }


    /**
     * Arms an action for a button that was selected at press time and still contains the release
     * point. The break ends only the current tab's loop, so the remaining tabs are still scanned.
     */
    private void tabsClickReaction(int touchX, int touchY) {
        for (LtuTab cdTab : tabs) {
            for (LtuButton button : cdTab.buttons) {
                if (!button.isSelected()) continue;
                if (!button.isTouched(touchX, touchY)) continue;

                readyToPerformAction = true;
                actionButton = button;
                break;
            }
        }
    }


    private void unFocusAllSolidButtons() {
        for (CdSolidButton solidButton : solidButtons) {
            solidButton.focused = false;
        }
    }


    /**
     * Like the mask, the strip is recomputed only on frames where appearFactor changed, because
     * otherwise viewPosition is unchanged.
     */
    private void updateBottomStrip() {
        if (!moved) return;

        bottomStrip.setBy(viewPosition);
        bottomStrip.height = dividerBottomOffset;
    }


    private void updateCurrentTouch(int touchX, int touchY) {
        currentTouch.set(touchX, touchY);
    }


    /**
     * The mask covers the view above the bottom strip. Example: a view at y 100 with height 972
     * and a strip of 80 gives a mask at y 180 with height 892.
     */
    private void updateMaskPosition() {
        if (!moved) return;
        maskPosition.setBy(viewPosition);
        maskPosition.y += dividerBottomOffset;
        maskPosition.height -= dividerBottomOffset;
    }


    private void updateSolidButtons() {
        for (CdSolidButton solidButton : solidButtons) {
            solidButton.moveSelection();
            if (moved) solidButton.move();
        }
    }


    /**
     * The dirty flag makes the tab layout be built once per resetUpdateNeeds. The engine spans 0
     * to tabWidth * 3 and shows a window one tab wide.
     */
    private void updateTabsMetrics() {
        if (!needToUpdateTabs) return;
        needToUpdateTabs = false;

        tabsEngineYio.setLimits(0, tabWidth * tabsNumber);
        tabsEngineYio.setSlider(0, tabWidth);
        tabsEngineYio.setNumberOfTabs(tabsNumber);
        createTabs();
    }


    /**
     * Slides the view down by the unrevealed fraction of animationDelta. Example: an appear factor
     * of 0.5 with delta 194 lowers the view by 97; at factor 1 it matches position exactly.
     */
    private void updateViewPosition() {
        if (!moved) return;
        viewPosition.setBy(position);
        viewPosition.y -= (1 - appearFactor.get()) * animationDelta;
    }


    @Override
    public void appear() {
        appearFactor.appear(3, 2);
        internalTransparencyFactor.appear(3, 2);
        onAppear();
    }


    /**
     * Runs the action stored by the last click and reports true. Only when nothing is pending does
     * the long-tap detector advance.
     */
    @Override
    public boolean checkToPerformAction() {
        if (readyToPerformAction) {
            performButtonAction(actionButton);
            readyToPerformAction = false;
            return true;
        }
        longTapDetector.move();

        return false;
    }


    @Override
    public void destroy() {
        appearFactor.destroy(1, 4);
        internalTransparencyFactor.destroy(2, 2);
        onDestroy();
    }


    /**
     * Frees the GPU texture of each tab. onResume re-renders them through ltuRenderer.
     */
    public void disposeAllTabTextures() {
        for (LtuTab ltuTab : tabs) {
            ltuTab.textureRegion.getTexture().dispose();
        }
    }


    /**
     * Finds the tab holding a button whose command resolves to this exact recipe instance,
     * compared by reference. It returns null when no button matches.
     */
    public LtuTab findTab(Recipe recipe) {
        for (LtuTab ltuTab : tabs) {
            for (LtuButton button : ltuTab.buttons) {
                if (recipe != getRecipeByCommand(button.command)) continue;
                return ltuTab;
            }
        }
        return null;
    }


    public RectangleYio getBottomStrip() {
        return bottomStrip;
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    public FactorYio getInternalTransparencyFactor() {
        return internalTransparencyFactor;
    }


    public RectangleYio getMaskPosition() {
        return maskPosition;
    }


    @Override
    public RectangleYio getPosition() {
        return position;
    }


    /**
     * Looks the command up in the fixed map filled by initRecipes, unlike getRecipeByCommand,
     * which resolves through the current recipes manager.
     */
    public Recipe getRecipe(String command) {
        return recipeMap.get(command);
    }


    /**
     * Tries the command as a building type first, then as a link type. The performer returns -1
     * for "not that kind", and a command that is neither gives null.
     */
    public Recipe getRecipeByCommand(String command) {
        SampleManager sampleManager = menuControllerYio.yioGdxGame.gameController.sampleManager;
        RecipesManager recipesManager = sampleManager.recipesManager;
        int buildingType = actionPerformer.convertCommandIntoBuildingType(command);
        if (buildingType != -1) {
            return recipesManager.getRecipe(buildingType);
        }
        int linkType = actionPerformer.convertCommandIntoLinkType(command);
        if (linkType != -1) {
            return recipesManager.getLinkRecipe(linkType);
        }
        return null;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderConstructionDialog;
    }


    public ArrayList<LtuButton> getSelectedButtons() {
        return selectedButtons;
    }


    public ArrayList<CdSolidButton> getSolidButtons() {
        return solidButtons;
    }


    public ArrayList<LtuTab> getTabs() {
        return tabs;
    }


    public TabsEngineYio getTabsEngineYio() {
        return tabsEngineYio;
    }


    public RectangleYio getViewPosition() {
        return viewPosition;
    }


    /**
     * Clearing first lets a repeated call replace every entry with the sample manager's current
     * recipes, keyed by command name.
     */
    public void initRecipes() {
        SampleManager sampleManager = menuControllerYio.yioGdxGame.gameController.sampleManager;
        recipeMap.clear();

        recipeMap.put("platform", sampleManager.getRecipe(0));
        recipeMap.put("link", sampleManager.getLinkRecipe(0));
        recipeMap.put("fast_link", sampleManager.getLinkRecipe(1));
        recipeMap.put("power_station", sampleManager.getRecipe(17));
        recipeMap.put("windmill", sampleManager.getRecipe(19));
        recipeMap.put("altar", sampleManager.getRecipe(11));
        recipeMap.put("cargo_station", sampleManager.getRecipe(27));
        recipeMap.put("biobait", sampleManager.getRecipe(35));
        recipeMap.put("motivator", sampleManager.getRecipe(36));
        recipeMap.put("eatery", sampleManager.getRecipe(42));
        recipeMap.put("deproblemator", sampleManager.getRecipe(45));

        recipeMap.put("factory", sampleManager.getRecipe(1));
        recipeMap.put("mine", sampleManager.getRecipe(3));
        recipeMap.put("farm", sampleManager.getRecipe(5));
        recipeMap.put("meatgrinder", sampleManager.getRecipe(6));
        recipeMap.put("lab", sampleManager.getRecipe(9));
        recipeMap.put("palace", sampleManager.getRecipe(13));
        recipeMap.put("bomb_workshop", sampleManager.getRecipe(25));
        recipeMap.put("drone_assembler", sampleManager.getRecipe(28));
        recipeMap.put("smeltery", sampleManager.getRecipe(29));
        recipeMap.put("softener", sampleManager.getRecipe(41));
        recipeMap.put("minting_factory", sampleManager.getRecipe(44));

        recipeMap.put("home", sampleManager.getRecipe(7));
        recipeMap.put("storage", sampleManager.getRecipe(8));
        recipeMap.put("turret", sampleManager.getRecipe(10));
        recipeMap.put("laser", sampleManager.getRecipe(16));
        recipeMap.put("ammunition", sampleManager.getRecipe(20));
        recipeMap.put("bioreactor", sampleManager.getRecipe(21));
        recipeMap.put("airport", sampleManager.getRecipe(24));

        recipeMap.put("garbage_factory", sampleManager.getRecipe(30));
        recipeMap.put("science_center", sampleManager.getRecipe(37));
        recipeMap.put("pacifier", sampleManager.getRecipe(38));
        recipeMap.put("transmitter", sampleManager.getRecipe(40));
        recipeMap.put("cottage", sampleManager.getRecipe(43));
    }


    @Override
    public boolean isButton() {
        return false;
    }


    /**
     * The tab-area background shows while the page swipe or any tab's vertical scroll is
     * overscrolled past a limit.
     */
    public boolean isTabAreaBackgroundVisible() {
        if (tabsEngineYio.isInSoftCorrectionMode()) return true;
        if (atLeastOneTabInSoftCorrectionMode) return true;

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


    /**
     * Skips all work once the dialog is fully hidden and its factor is heading down. moved is
     * taken from appearFactor first because the update methods below check it, and tabs are moved
     * before applyTabEngine places them.
     */
    @Override
    public void move() {
        if (appearFactor.get() == 0 && appearFactor.getGravity() < 0) return;

        moved = appearFactor.move();
        internalTransparencyFactor.move();
        tabsEngineYio.move();
        moveTabs();
        updateViewPosition();
        updateMaskPosition();
        updateBottomStrip();
        updateSolidButtons();
        applyTabEngine();
        moveSelectedButtons();
    }


    /**
     * Scrolls only the visible tab. Example: on a 1000-px screen, amount 1 gives an impulse of
     * -30, followed by a hard correction on the same engine.
     */
    @Override
    public boolean onMouseWheelScrolled(int amount) {
        int index = tabsEngineYio.getCurrentTabIndex();
        LtuTab tab = tabs.get(index);
        tab.scrollEngineYio.giveImpulse(-0.03f * GraphicsYio.width * amount);
        tab.scrollEngineYio.hardCorrection();
        return true;
    }


    @Override
    public void onPause() {
        super.onPause();

        disposeAllTabTextures();
    }


    @Override
    public void onResume() {
        super.onResume();

        ltuRenderer.renderAllTabs();
    }


    /**
     * In edit-recipes mode a button press opens the price editor for its recipe instead of
     * performing the construction command.
     */
    public void performButtonAction(LtuButton button) {
        if (editRecipesMode) {
            performEditRecipe(button);
            return;
        }
        actionPerformer.perform(button);
    }


    /**
     * Renders the tab textures only once after resetUpdateNeeds; later calls return immediately
     * until the flags are reset again.
     */
    public void renderAllTabs() {
        if (!needsToRenderTabs) return;
        needsToRenderTabs = false;

        ltuRenderer.renderAllTabs();
    }


    public void resetUpdateNeeds() {
        needsToRenderTabs = true;
        needToUpdateTabs = true;
    }


    public void setEditRecipesMode(boolean editRecipesMode) {
        this.editRecipesMode = editRecipesMode;
    }


    /**
     * Ignored, because isTouchable always reports true for this element.
     */
    @Override
    public void setTouchable(boolean touchable) {
        // do nothing
    }


    public void showDebugInfoInConsole() {
        System.out.println("ConstructionDialog: " + tabsEngineYio.getSlider());
    }


    /**
     * A second pointer is refused while one touch is active. A press counts if it falls inside the
     * dialog's vertical band or on a solid button. lastTouch is seeded here so the first drag
     * delta is measured from the press point.
     */
    @Override
    public boolean touchDown(int touchX, int touchY, int pointer, int button) {
        if (touched) return false;

        updateCurrentTouch(touchX, touchY);
        directionDetector.touchDown(currentTouch);
        touched = isTouched(touchX, touchY);
        longTapDetector.onTouchDown(currentTouch);
        if (checkToSelectSolidButtons()) {
            touched = true;
        }
        tabAreaTouched = isCurrentTouchAboveDivider();

        if (touched) {
            if (tabAreaTouched) {
                tabsEngineYio.onTouchDown();
            }
            clickDetector.onTouchDown(currentTouch);
            checkToSelectButtons(touchX, touchY);
            for (LtuTab cdTab : tabs) {
                cdTab.onTouchDown();
            }
        }
        lastTouch.setBy(currentTouch);

        return touched;
    }


    /**
     * The direction detector is fed only for tab-area drags. A vertical drag sets the current
     * tab's scroll speed to 1.3 times the finger's y step; a horizontal one sets the swipe speed
     * to the x step. For example, moving from x 500 to 480 gives a speed of 20.
     */
    @Override
    public boolean touchDrag(int touchX, int touchY, int pointer) {
        if (touched) {
            updateCurrentTouch(touchX, touchY);
            longTapDetector.onTouchDrag(currentTouch);
            clickDetector.onTouchDrag(currentTouch);
            if (tabAreaTouched) directionDetector.touchDrag(currentTouch);
            if (directionDetector.isDetected()) {
                if (directionDetector.isDirectionVertical()) {
                    int index = tabsEngineYio.getCurrentTabIndex();
                    ScrollEngineYio scrollEngineYio = tabs.get(index).scrollEngineYio;
                    scrollEngineYio.setSpeed(1.3 * (lastTouch.y - touchY));
                } else {
                    tabsEngineYio.setSpeed(lastTouch.x - touchX);
                }
            }
        }

        lastTouch.setBy(currentTouch);
        return touched;
    }


    /**
     * A click is resolved before the tabs get onTouchUp, and it stops any swipe motion. The touch
     * state is always cleared, and false is returned so the release is not consumed.
     */
    @Override
    public boolean touchUp(int touchX, int touchY, int pointer, int button) {
        if (touched) {
            updateCurrentTouch(touchX, touchY);
            longTapDetector.onTouchUp(currentTouch);
            clickDetector.onTouchUp(currentTouch);
            if (tabAreaTouched) {
                tabsEngineYio.onTouchUp();
            }
            if (isClicked()) {
                onClick(touchX, touchY);
                tabsEngineYio.setSpeed(0);
            }
            for (LtuTab cdTab : tabs) {
                cdTab.onTouchUp();
            }
        }
        touched = false;
        tabAreaTouched = false;
        return false;
    }


    public void updateAllTabs() {
        for (LtuTab cdTab : tabs) {
            updateSingleTab(cdTab);
        }
    }


    /**
     * Rebuilds only the first tab whose name matches; an unknown name changes nothing.
     */
    public void updateSingleTab(String name) {
        for (LtuTab cdTab : tabs) {
            if (cdTab.name.equals(name)) {
                updateSingleTab(cdTab);
                break;
            }
        }
    }


    /**
     * Re-runs the layout for the tab and then redraws its texture, so the new layout is what gets
     * rendered.
     */
    public void updateSingleTab(LtuTab cdTab) {
        makeTab(cdTab);
        ltuRenderer.renderTab(cdTab);
    }
}
