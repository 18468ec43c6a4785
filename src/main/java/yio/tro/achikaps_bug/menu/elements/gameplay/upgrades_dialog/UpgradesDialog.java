/*
 * Shows the upgrades offered by the game's upgrades manager as a panel with two horizontally
 * swiped tabs. The first tab holds upgrades not yet started, and the second holds those in
 * progress or already researched. Each frame, move() advances the appear animation and rebuilds
 * the layout in order: view rectangle, inner frame, divider line, the two bottom buttons, title,
 * then tab offset and tabs. touchDown decides whether the panel owns a gesture, touchDrag sends
 * vertical drags to the current tab's scroll and horizontal drags to the tab engine, and touchUp
 * turns a click into a tab jump or an armed request. checkToPerformAction later uses that request
 * to open the about-upgrade scene.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.upgrades_dialog;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.game.game_objects.planets.ScienceCenter;
import yio.tro.achikaps_bug.game.upgrades.Upgrade;
import yio.tro.achikaps_bug.game.upgrades.UpgradesManager;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.ClickDetector;
import yio.tro.achikaps_bug.stuff.DirectionDetector;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;
import yio.tro.achikaps_bug.stuff.object_pool.ObjectPoolYio;
import yio.tro.achikaps_bug.stuff.tabs_engine.TabsEngineYio;

public class UpgradesDialog extends InterfaceElement{

    public RectangleYio position;
    public RectangleYio viewPosition;
    public FactorYio appearFactor;
    /**
     * True only on frames where appearFactor.move() reported a change; the layout updates skip
     * their work when it is false.
     */
    private boolean factorMoved;
    PointYio currentTouch;
    public RectangleYio innerFrame;
    public PointYio lineStart;
    public PointYio lineFinish;
    public ArrayList<UdSolidButton> solidButtons;
    public double gearAngle;
    public String titleString;
    public PointYio titlePosition;
    public BitmapFont titleFont;
    public BitmapFont descFont;
    public ArrayList<UdTab> tabs;
    TabsEngineYio tabsEngineYio;
    float animationDelta;
    private float topOffset;
    private float leftOffset;
    float bottomOffset;
    float titleHeight;
    float titleWidth;
    /**
     * Horizontal tab offset, copied each frame from the tab engine slider's a value.
     */
    float hookTab;
    ObjectPoolYio<UdItem> poolItems;
    MenuControllerYio menuControllerYio;
    boolean tabAreaTouched;
    /**
     * Marks that the current gesture belongs to this panel; while set, further touchDown calls are
     * refused until touchUp clears it.
     */
    boolean touched;
    PointYio lastTouch;
    ClickDetector clickDetector;
    DirectionDetector directionDetector;
    /**
     * Set by onClick and consumed by checkToPerformAction, so the scene switch happens outside the
     * touch callback.
     */
    boolean readyToOpenAboutUpgradePanel;
    UdItem targetItem;
    ScienceCenter scienceCenter;


    public UpgradesDialog(MenuControllerYio menuControllerYio) {
        super(-1);
        this.menuControllerYio = menuControllerYio;
        position = new RectangleYio();
        viewPosition = new RectangleYio();
        appearFactor = new FactorYio();
        factorMoved = false;
        currentTouch = new PointYio();
        innerFrame = new RectangleYio();
        lineStart = new PointYio();
        lineFinish = new PointYio();
        gearAngle = 0;
        titlePosition = new PointYio();
        titleFont = Fonts.gameFont;
        descFont = Fonts.microFont;
        hookTab = 0;
        lastTouch = new PointYio();
        clickDetector = new ClickDetector();
        directionDetector = new DirectionDetector();

        // Order matters: initMetrics sets position and the offsets that the buttons and tabs are
        // sized from, and initTabs needs bottomOffset and topOffset to compute innerFrame.
        initMetrics();
        initPools();
        initSolidButtons();
        initTitle();
        initTabs();
        initTabsEngine();
    }


    private void initPools() {
        // When no pooled item is free, the pool builds a new UdItem bound to this panel.
        poolItems = new ObjectPoolYio<UdItem>() {
            @Override
            public UdItem makeNewObject() {
                return new UdItem(UpgradesDialog.this);
            }
        };
    }


    public void loadValues() {
        // Every item goes back to the pool, then tab 0 is refilled with the available upgrades in
        // manager order; splitting items into tab 1 happens afterwards in onAppear.
        clearItems();
        UdTab activeTab = tabs.get(0);
        UpgradesManager upgradesManager = getUpgradesManager();
        ArrayList<Upgrade> upgrades = upgradesManager.upgrades;
        for (Upgrade upgrade : upgrades) {
            if (!upgradesManager.isAvailable(upgrade.type)) continue;
            addItem(upgrade, activeTab);
        }
    }


    private UpgradesManager getUpgradesManager() {
        return menuControllerYio.yioGdxGame.gameController.upgradesManager;
    }


    /**
     * The argument is ignored; any newly available upgrade not shown in either tab is appended to
     * tab 0, and existing items are not moved between tabs here.
     */
    public void onUpgradeStatusChanged(Upgrade upgrade) {
        checkToAddChainedUpgrades();
    }


    private void checkToAddChainedUpgrades() {
        ArrayList<Upgrade> upgrades = getUpgradesManager().upgrades;
        for (Upgrade upgrade : upgrades) {
            if (containsItem(upgrade)) continue;
            if (!getUpgradesManager().isAvailable(upgrade.type)) continue;
            addItem(upgrade, tabs.get(0));
        }
    }


    private boolean containsItem(Upgrade upgrade) {
        for (UdTab tab : tabs) {
            for (UdItem item : tab.items) {
                // Matches by reference, not by type or equality.
                if (item.upgrade == upgrade) {
                    return true;
                }
            }
        }
        return false;
    }


    private void clearItems() {
        for (UdTab tab : tabs) {
            for (UdItem item : tab.items) {
                // Items are returned to the pool before the lists are cleared, so they can be
                // reused by addItem.
                poolItems.add(item);
            }
            tab.items.clear();
        }
    }


    private void addItem(Upgrade upgrade, UdTab tab) {
        UdItem item = poolItems.getNext();
        item.setUpgrade(upgrade);
        item.setBackground(getItemBackground(upgrade));
        // Leaves a margin of 2 × iOffset on each side; for example, an inner width of 500 and
        // iOffset 10 give width 460 at delta.x 20, with 20 left on the right.
        item.position.width = innerFrame.width - 4 * tab.iOffset;
        item.position.height = 0.15f * GraphicsYio.width;
        item.delta.x = 2 * tab.iOffset;
        tab.addItem(item);
    }


    private void initTabsEngine() {
        tabsEngineYio = new TabsEngineYio();
        // No friction, a soft overscroll limit of 6% of screen width, and a magnet pull of at most
        // 1% of screen width per step.
        tabsEngineYio.setFriction(0);
        tabsEngineYio.setSoftLimitOffset(0.06 * GraphicsYio.width);
        tabsEngineYio.setMagnetMaxPower(0.01 * GraphicsYio.width);
    }


    private void initTabs() {
        tabs = new ArrayList<UdTab>();
        // updateInnerFrame returns early unless factorMoved is set, so the flag is forced on
        // briefly to size innerFrame from the resting position.
        factorMoved = true;
        updateInnerFrame(position);
        factorMoved = false;
        float deltaX = 0;
        for (int i = 0; i < 2; i++) {
            UdTab tab = new UdTab(this);
            tab.position.width = innerFrame.width;
            tab.position.height = innerFrame.height;
            // The two tabs sit side by side, at delta.x 0 and innerFrame.width, just above the
            // bottom strip.
            tab.delta.x = deltaX;
            tab.delta.y = bottomOffset;
            tabs.add(tab);
            deltaX += innerFrame.width;
        }
    }


    private void initTitle() {
        titleString = LanguagesManager.getInstance().getString("upgrades");
        titleHeight = GraphicsYio.getTextHeight(titleFont, titleString);
        titleWidth = GraphicsYio.getTextWidth(titleFont, titleString);
    }


    private void initSolidButtons() {
        solidButtons = new ArrayList<UdSolidButton>();
        // The two buttons split the width left after margins of 2 × leftOffset on each side; with
        // a screen width of 1000, position.width is 900, leftOffset is 25, and each button is 400
        // wide at delta.x 50 and 450.
        float width = (position.width - 4 * leftOffset) / 2;
        float height = bottomOffset;
        float deltaX = 2 * leftOffset;
        float deltaY = 0;
        for (int i = 0; i < 2; i++) {
            UdSolidButton solidButton = new UdSolidButton(this);
            solidButton.position.width = width;
            solidButton.position.height = height;
            solidButton.delta.x = deltaX;
            solidButton.delta.y = deltaY;
            // Button i switches to tab i when clicked.
            solidButton.setTabIndex(i);
            solidButtons.add(solidButton);
            deltaX += width;
        }
    }


    private void updateCurrentTouch(int screenX, int screenY) {
        currentTouch.set(screenX, screenY);
    }


    private void initMetrics() {
        // Must run first because animationDelta is derived from position.height.
        initPositionMetrics();
        bottomOffset = 0.08f * GraphicsYio.width;
        animationDelta = 0.2f * position.height;
        leftOffset = 0.025f * GraphicsYio.width;
        topOffset = bottomOffset;
    }


    private void updateLine() {
        if (!factorMoved) return;

        lineStart.set(innerFrame.x + leftOffset, innerFrame.y);
        lineFinish.set(innerFrame.x + innerFrame.width - leftOffset, innerFrame.y);
    }


    private void updateInnerFrame(RectangleYio rectangle) {
        if (!factorMoved) return;

        // The inner frame is the rectangle with bottomOffset cut off the bottom and topOffset cut
        // off the top; for y 100, height 1035 and offsets of 80, it becomes y 180 with height 875.
        innerFrame.setBy(rectangle);
        innerFrame.y += bottomOffset;
        innerFrame.height = rectangle.y + rectangle.height - topOffset - innerFrame.y;
    }


    private void initPositionMetrics() {
        // The panel takes 90% of screen width, is centred horizontally, starts 8% of screen height
        // from the bottom and is 1.15 times as tall as it is wide; width 1000 gives x 50, width
        // 900 and height 1035.
        position.width = 0.9f * GraphicsYio.width;
        position.x = (GraphicsYio.width - position.width) / 2;
        position.y = 0.08f * GraphicsYio.height;
        position.height = 1.15f * position.width;
    }


    @Override
    public void move() {
        if (!isVisible()) return;

        // The tab engine moves every visible frame, even when the appear factor is still.
        tabsEngineYio.move();

        // The steps below run in dependency order: each one reads rectangles or offsets set by the
        // step before it.
        moveAppearFactor();
        updateViewPosition();
        updateInnerFrame(viewPosition);
        updateLine();
        moveSolidButtons();
        moveRotatingGear();
        updateTitlePosition();
        applyTabsEngine();
        moveTabs();
    }


    private void applyTabsEngine() {
        hookTab = (float) tabsEngineYio.getSlider().a;
    }


    private void moveTabs() {
        for (UdTab tab : tabs) {
            tab.move();
        }
    }


    private void updateTitlePosition() {
        if (!factorMoved) return;

        titlePosition.x = viewPosition.x + (viewPosition.width - titleWidth) / 2;
        // The title is centred horizontally and sits (topOffset - titleHeight) / 2 below the top
        // edge of the view rectangle.
        titlePosition.y = viewPosition.y + viewPosition.height - (topOffset - titleHeight) / 2;
    }


    private void moveRotatingGear() {
        // While research runs, the second button's icon turns 0.015 radians further each frame;
        // otherwise it keeps its last angle.
        if (getUpgradesManager().isResearchingSomething()) {
            gearAngle -= 0.015;
            solidButtons.get(1).iconPosition.angle = gearAngle;
        }
    }


    private void moveSolidButtons() {
        if (factorMoved) {
            for (UdSolidButton solidButton : solidButtons) {
                solidButton.move();
            }
        }

        // Selection animation is frozen while a touch is held.
        if (touched) return;

        for (UdSolidButton solidButton : solidButtons) {
            solidButton.moveSelection();
        }
    }


    private void updateViewPosition() {
        if (!factorMoved) return;

        viewPosition.setBy(position);
        // The panel slides up into place as the factor goes from 0 to 1; at factor 0.5 and an
        // animationDelta of 207, it sits 103.5 below its resting y.
        viewPosition.y -= (1 - appearFactor.get()) * animationDelta;
    }


    private void moveAppearFactor() {
        factorMoved = appearFactor.move();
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
        appearFactor.destroy(1, 4);

        onDestroy();
    }


    private void onDestroy() {

    }


    @Override
    public void appear() {
        appearFactor.appear(3, 2);

        onAppear();
    }


    private void onAppear() {
        // Resets touch state, sets the tab engine limits from innerFrame, rebuilds items and
        // splits them between tabs, and clears any pending click before choosing the initial tab.
        touched = false;
        updateTabsMetrics();
        loadValues();
        relocateSomeItemsToSecondTab();
        readyToOpenAboutUpgradePanel = false;
        targetItem = null;

        checkToSwipeToSecondTab();
    }


    private void checkToSwipeToSecondTab() {
        // If tab 0 has no positive upgrade, the panel opens on the second tab instead.
        if (!tabs.get(0).containsAtLeastOnePositiveUpgrade()) {
            jumpToTab(1);
        }
    }


    private void relocateSomeItemsToSecondTab() {
        // Iterates backwards because relocateItem removes entries from tab 0's list during the
        // loop.
        for (int i = tabs.get(0).items.size() - 1; i >= 0; i--) {
            UdItem item = tabs.get(0).items.get(i);
            if (doesItemBelongToSecondTab(item)) relocateItem(item, tabs.get(1));
        }
    }


    private boolean doesItemBelongToSecondTab(UdItem item) {
        // An item belongs to the second tab if it has progress, is already researched, or is
        // currently being researched.
        return item.progressValue > 0 || item.upgrade.researched || item.upgrade.isInResearchState();
    }


    private void relocateItem(UdItem item, UdTab targetTab) {
        item.tab.removeItem(item);
        targetTab.addItem(item);
    }


    public UdBackground getItemBackground(Upgrade upgrade) {
        return menuControllerYio.yioGdxGame.gameController.upgradesManager.upSpecifications.getBackground(upgrade.type);
    }


    private void updateTabsMetrics() {
        // The limits span both tabs, and the slider is one tab wide starting at 0, which places it
        // on the first tab.
        tabsEngineYio.setLimits(0, 2 * innerFrame.width);

        tabsEngineYio.setSlider(0, innerFrame.width);

        tabsEngineYio.setNumberOfTabs(2);
    }


    @Override
    public boolean isVisible() {
        // Also true at factor 0 when the appear animation has just started, so move() runs on that
        // first frame.
        return appearFactor.get() > 0 || appearFactor.isInAppearState();
    }


    @Override
    public boolean checkToPerformAction() {
        if (readyToOpenAboutUpgradePanel) {
            // The flag is cleared first so the scene opens only once per click; the target item's
            // upgrade and the stored science center are passed on before this scene is hidden.
            readyToOpenAboutUpgradePanel = false;
            Scenes.aboutUpgrade.create();
            Scenes.aboutUpgrade.setUpgrade(targetItem.upgrade);
            Scenes.aboutUpgrade.setScienceCenter(scienceCenter);
            Scenes.upgradesDialog.hide();
            return true;
        }

        return false;
    }


    @Override
    public boolean isTouchable() {
        return true;
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // A second pointer is ignored while a gesture is already owned.
        if (touched) return false;

        updateCurrentTouch(screenX, screenY);
        // Only the vertical band of the panel is checked; horizontal position is not.
        touched = isTouched(currentTouch);

        updateWasTabAreaTouched();

        clickDetector.onTouchDown(currentTouch);
        directionDetector.touchDown(currentTouch);

        if (selectSolidButtons()) {
            touched = true;
        }

        // Tab dragging and item highlighting start only for touches inside the inner frame's
        // vertical band.
        if (touched && tabAreaTouched) {
            tabsEngineYio.onTouchDown();
            checkToSelectItems();
        }

        if (touched) {
            for (UdTab tab : tabs) {
                tab.onTouchDown();
            }
        }

        // Baseline for the per-event deltas computed in touchDrag.
        lastTouch.setBy(currentTouch);

        return touched;
    }


    private void checkToSelectItems() {
        for (UdTab tab : tabs) {
            for (UdItem item : tab.items) {
                // Only the first touched item is selected.
                if (item.isTouched(currentTouch)) {
                    item.select();
                    return;
                }
            }
        }
    }


    private void updateWasTabAreaTouched() {
        tabAreaTouched = false;
        // The bounds are inclusive, so a touch exactly on the frame's bottom or top edge counts as
        // a tab-area touch.
        if (currentTouch.y < innerFrame.y) return;
        if (currentTouch.y > innerFrame.y + innerFrame.height) return;
        tabAreaTouched = true;
    }


    private void jumpToTab(int tabIndex) {
        int currentIndex = tabsEngineYio.getCurrentTabIndex();
        int delta = tabIndex - currentIndex;
        if (delta == 0) return;

        // Only differences of one or two tabs are passed to swipeTab; with two tabs, the
        // difference is at most one.
        if (Math.abs(delta) == 1) {
            tabsEngineYio.swipeTab(delta);
        }

        if (Math.abs(delta) == 2) {
            tabsEngineYio.swipeTab(delta);
        }
    }


    private boolean selectSolidButtons() {
        UdSolidButton solidButton = getTouchedSolidButton(currentTouch);
        if (solidButton == null) return false;

        solidButton.select();
        return true;
    }


    private UdSolidButton getTouchedSolidButton(PointYio touchPoint) {
        for (UdSolidButton solidButton : solidButtons) {
            if (solidButton.isTouched(touchPoint)) return solidButton;
        }

        return null;
    }


    private boolean isTouched(PointYio touchPoint) {
        // Both edges are inclusive, matching updateWasTabAreaTouched.
        if (touchPoint.y > position.y + position.height) return false;
        if (touchPoint.y < position.y) return false;

        return true;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        updateCurrentTouch(screenX, screenY);
        clickDetector.onTouchDrag(currentTouch);

        if (touched) {
            // The direction detector is fed only for gestures that began in the tab area, so drags
            // starting on the buttons never scroll.
            if (tabAreaTouched) directionDetector.touchDrag(currentTouch);

            if (directionDetector.isDetected()) {
                if (directionDetector.isDirectionVertical()) {
                    int tabIndex = tabsEngineYio.getCurrentTabIndex();
                    UdTab tab = tabs.get(tabIndex);
                    // The scroll speed is -1.3 times the y delta since the last event; moving from
                    // y 400 to 410 gives a speed of 13.
                    tab.scrollEngineYio.setSpeed(-1.3*(lastTouch.y - screenY));
                } else {
                    // The tab speed is the x delta since the last event; a finger moving 15 px
                    // left gives a speed of 15.
                    tabsEngineYio.setSpeed(lastTouch.x - screenX);
                }
            }
        }

        lastTouch.setBy(currentTouch);

        return touched;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        updateCurrentTouch(screenX, screenY);
        clickDetector.onTouchUp(currentTouch);

        if (touched) {
            if (tabAreaTouched) tabsEngineYio.onTouchUp();
            if (clickDetector.isClicked()) onClick();
            for (UdTab tab : tabs) {
                tab.onTouchUp();
            }
        }

        // Always cleared, so touchUp reports the event as not consumed.
        touched = false;
        return touched;
    }


    private void onClick() {
        UdSolidButton solidButton = getTouchedSolidButton(currentTouch);

        // Buttons take precedence over items; if the click lands on neither, nothing happens.
        if (solidButton == null) {
            for (UdTab tab : tabs) {
                for (UdItem item : tab.items) {
                    if (item.isTouched(currentTouch)) {
                        // The click only arms the request here; checkToPerformAction opens the
                        // panel.
                        readyToOpenAboutUpgradePanel = true;
                        targetItem = item;
                        return;
                    }
                }
            }

            return;
        }

        jumpToTab(solidButton.tabIndex);
    }


    @Override
    public boolean onMouseWheelScrolled(int amount) {
        // Only a wheel step of exactly 1 or -1 swipes a tab, but the event is always reported as
        // handled.
        if (amount == 1) {
            tabsEngineYio.swipeTab(1);
        } else if (amount == -1) {
            tabsEngineYio.swipeTab(-1);
        }

        return true;
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    @Override
    public boolean isButton() {
        return false;
    }


    public void setScienceCenter(ScienceCenter scienceCenter) {
        // Stored so it can be forwarded to the about-upgrade scene when an item is clicked.
        this.scienceCenter = scienceCenter;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderUpgradesDialog;
    }
}
