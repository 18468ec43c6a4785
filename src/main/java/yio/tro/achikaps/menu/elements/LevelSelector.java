/*
 * Shows the campaign levels as a strip of panels that scroll sideways, each panel holding a grid
 * of level icons. The constructor sizes the icons from the element's rectangle, and initTextures
 * derives the grid and panel count and draws every panel once into an offscreen frame buffer, so
 * later frames only draw a stored texture. Each move() recomputes every panel's screen rectangle
 * from defPos and the tab engine's slider, then applies the appear animation. A tap picks a cell
 * in select(), which starts selectionFactor; when that reaches 1, checkToPerformAction starts
 * loading the level. onPause disposes the panel textures and onResume draws them again.
 */
package yio.tro.achikaps.menu.elements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.math.Matrix4;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.SoundManagerYio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.debug.DebugFlags;
import yio.tro.achikaps.game.editor.EditorManager;
import yio.tro.achikaps.game.loading.LoadingParameters;
import yio.tro.achikaps.game.save.CampaignProgressManager;
import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.ClickDetector;
import yio.tro.achikaps.stuff.FrameBufferYio;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.LongTapDetector;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;
import yio.tro.achikaps.stuff.tabs_engine.TabsEngineYio;

public class LevelSelector extends InterfaceElement{

    /**
     * levelNumber holds the index of the last level; w and h are the screen size in pixels.
     */
    int levelNumber, rowSize, columnSize, w, h;
    private int levelsOnOnePanel;
    public RectangleYio defPos;
    /**
     * selIndexX and selIndexY are the grid cell of the last selection, counted from the left and
     * from the bottom of the panel.
     */
    public int selIndexX, selIndexY, selectedPanelIndex, touchDownPanelIndex;
    public float iconRadius, offsetBetweenPanels, horOffset, verOffset, iconDiameter;
    float lastTouchX, touchDownY;
    public FactorYio appearFactor, selectionFactor;
    public TextureRegion[] textures;
    /**
     * Current screen rectangle of each panel, rebuilt from defPos on every move().
     */
    public RectangleYio[] pos;
    MenuControllerYio menuControllerYio;
    TabsEngineYio tabsEngineYio;
    SpriteBatch batch;
    FrameBuffer frameBuffer;
    public TextureRegion lockedIcon, unlockedIcon, completedIcon, backgroundTexture;
    ClickDetector clickDetector;
    LongTapDetector longTapDetector;
    PointYio tempPoint, currentTouch;
    long touchDownTime;
    boolean longTapMode;


    public LevelSelector(MenuControllerYio menuControllerYio, int id) {
        super(id);
        this.menuControllerYio = menuControllerYio;
        levelNumber = YioGdxGame.getIndexOfLastLevel();
        w = menuControllerYio.yioGdxGame.w;
        h = menuControllerYio.yioGdxGame.h;
        appearFactor = new FactorYio();
        selectionFactor = new FactorYio();
        batch = new SpriteBatch();
        defPos = new RectangleYio(w * 0.075, h * 0.05, w * 0.85, h * 0.8);
        // Five icon widths plus a small gap fit the panel width: with w = 1000, width 850 gives
        // radius (170 - 10) / 2 = 80 and diameter 160.
        iconRadius = (defPos.width / 5f - 0.01f * w) / 2;
        iconDiameter = 2 * iconRadius;
        offsetBetweenPanels = defPos.width + 0.05f * w;
        tempPoint = new PointYio();
        tabsEngineYio = new TabsEngineYio();
        // With no friction the tabs move only by drag speed and by the magnet pulling them to the
        // nearest tab.
        tabsEngineYio.setFriction(0);
        tabsEngineYio.setSoftLimitOffset(0.06 * GraphicsYio.width);
        tabsEngineYio.setMagnetMaxPower(0.01 * GraphicsYio.width);
        clickDetector = new ClickDetector();
        currentTouch = new PointYio();
        initLongTapDetector();
        // Must run after iconDiameter and defPos are set, because the grid size is derived from
        // them.
        initTextures();
    }


    /**
     * Places panel i one screen width to the right of panel i - 1, shifted left by the slider
     * position, so a slider at one screen width puts panel 1 exactly at defPos.x.
     */
    private void applyTabEngine() {
        float off = (float) -tabsEngineYio.getSlider().a;
        for (int i = 0; i < pos.length; i++) {
            pos[i].setBy(defPos);
            pos[i].x += i * GraphicsYio.width + off;
        }
    }


    /**
     * Runs after applyTabEngine has reset the rectangles; outside the appear or destroy animation
     * it changes nothing.
     */
    private void applyTransitionAnimation()
    {
        if (appearFactor.get() != 1 && appearFactor.get() != 0)
        {
            float alpha = appearFactor.get();
            // With alpha 0.5 and height 1280 the offset is 192, so each panel is lowered by 192,
            // narrowed by 192 and moved right by 96 to stay centred.
            float off = (1.0f - alpha) * defPos.height * 0.3f;
            for (int i=0; i<pos.length; i++)
            {
                pos[i].y -= off;
                pos[i].width -= off;
                pos[i].x += off / 2;
            }
        }
    }


    private void checkToPerformLongTapAction() {
        if (!longTapMode) return;
        EditorManager.openCurrentLevelInEditor(menuControllerYio.yioGdxGame.gameController);
    }


    /**
     * Only the vertical band of the panels counts; any x is accepted, so horizontal drags work
     * across the whole screen width.
     */
    private boolean checkTouchableConditions() {
        if (touchDownY < defPos.y) return false;
        if (touchDownY > defPos.y + defPos.height) return false;
        return true;
    }


    private String getLevelStringNumber(int levelNumber) {
        // Level 0 is labelled "?" instead of a number.
        if (levelNumber == 0) return "?";
        return "" + levelNumber;
    }


    private void initLongTapDetector() {
        longTapDetector = new LongTapDetector() {
            @Override
            public void onLongTapDetected() {
                onLongTap();
            }
        };
    }


    private void jumpToTab(int tabIndex) {
        // Difference between the target tab and the current one; nothing happens when they match.
        int deltaTabs = tabIndex - tabsEngineYio.getCurrentTabIndex();
        if (deltaTabs == 0) return;
        if (Math.abs(deltaTabs) == 1) tabsEngineYio.swipeTab(deltaTabs);
        if (Math.abs(deltaTabs) == 2) tabsEngineYio.swipeTab(deltaTabs);
    }


    private void onAppear() {
        longTapMode = false;
    }


    private void updateCurrentTouch(int touchX, int touchY) {
        currentTouch.set(touchX, touchY);
    }


    @Override
    public void appear() {
        // Starts from a tiny nonzero value so isVisible() is true from the first frame.
        appearFactor.setValues(0.03, 0);
        appearFactor.appear(2, 2);
        onAppear();
    }


    void beginRender(int panelIndex, BitmapFont font) {
        frameBuffer = FrameBufferYio.getInstance(Pixmap.Format.RGB565, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);
        frameBuffer.getColorBufferTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        frameBuffer.begin();
        Matrix4 matrix4 = new Matrix4();
        int width = Gdx.graphics.getWidth();
        // The width and height of the ortho projection come from the screen size, so the batch
        // draws in pixel coordinates inside the buffer.
        int height = (int)(((float) width) / ((float) Gdx.graphics.getWidth()) *((float) Gdx.graphics.getHeight()));
        matrix4.setToOrtho2D(0, 0, width, height);
        batch.setProjectionMatrix(matrix4);

        batch.begin();
        // The background fills the whole buffer before the icons are drawn over it.
        batch.draw(backgroundTexture, 0, 0, width, height);
        batch.end();
    }


    /**
     * Fires once the selection animation has reached 1, then starts fading it out. The level loads
     * only if it is unlocked or a debug or cheat flag is set; the method still returns true for a
     * locked level. When the tap was a long tap, the editor is opened after loading starts.
     */
    @Override
    public boolean checkToPerformAction() {
        if (selectionFactor.get() == 1) {
            selectionFactor.setValues(0.99, 0);
            selectionFactor.destroy(1, 3);
            int lastLevelNumber = getLevelNumber(selIndexX, selIndexY, selectedPanelIndex);
            if (!menuControllerYio.yioGdxGame.isLevelLocked(lastLevelNumber) || DebugFlags.levelsUnlocked || GameRules.cheatUnlockLevels) {
                selectionFactor.setValues(0, 0);
                LoadingParameters loadingParameters = new LoadingParameters();
                loadingParameters.addParameter("level", lastLevelNumber);
                menuControllerYio.yioGdxGame.loadingManager.startLoading(1, loadingParameters);
                checkToPerformLongTapAction();
            }
            return true;
        }
        return false;
    }


    @Override
    public void destroy() {
        appearFactor.setDy(0);
        appearFactor.destroy(2, 2);
    }


    void endRender(int panelIndex) {
        frameBuffer.end();
        Texture texture = frameBuffer.getColorBufferTexture();
        // Cuts the panel-sized corner out of the full-screen buffer; the flip is needed because
        // frame buffer textures are stored upside down.
        textures[panelIndex] = new TextureRegion(texture, (int)defPos.width, (int)defPos.height);
        textures[panelIndex].flip(false, true);
    }


    public void focusOnRelevantLevel() {
        int relevantLevelIndex = CampaignProgressManager.getInstance().getIndexOfRelevantLevel();
        // With 40 levels per panel, relevant level 45 gives panel 1; panel 0 is already shown
        // after a reset, so it is skipped.
        int relevantPanelIndex = relevantLevelIndex / levelsOnOnePanel;
        if (relevantPanelIndex == 0) return;
        tabsEngineYio.teleportToTab(relevantPanelIndex);
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    /**
     * Rows are numbered from the top while indexY counts from the bottom. With five columns and
     * eight rows, panel 1, cell (2, 7) is level 40 + 0 + 2 = 42, and cell (2, 0) is level 40 + 35
     * + 2 = 77.
     */
    int getLevelNumber(int indexX, int indexY, int panelIndex) {
        return panelIndex * rowSize * columnSize + (columnSize - 1 - indexY) * rowSize + indexX;
    }


    /**
     * Returns the centre of the level's icon on screen, or null if no cell holds that number. The
     * same tempPoint object is reused and overwritten on every call.
     */
    public PointYio getLevelPosition(int levelNumber) {
        for (int k = 0; k < pos.length; k++) {
            for (int i = 0; i < rowSize; i++) {
                for (int j = 0; j < columnSize; j++) {
                    int currentLevelNumber = getLevelNumber(i, j, k);
                    if (currentLevelNumber != levelNumber) continue;

                    tempPoint.x = pos[k].x + horOffset + iconRadius + i * iconDiameter;
                    tempPoint.y = pos[k].y + verOffset + iconRadius + j * iconDiameter;
                    return tempPoint;
                }
            }
        }
        return null;
    }


    TextureRegion getPanelTexture(int panelIndex) {
        return textures[panelIndex];
    }


    @Override
    public RectangleYio getPosition() {
        return defPos;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderLevelSelector;
    }


    int indexOfPanelThatContainsPoint(int x, int y) {
        for (int i=0; i<pos.length; i++)
        {
            if (isPointInsideRectangle(pos[i], x, y)) return i;
        }
        return -1;
    }


    void initTextures() {
        // With width 850, height 1280 and diameter 160 this gives a grid of 5 by 8 with offsets 25
        // and 0, so each panel holds 40 levels.
        rowSize = (int) (defPos.width / iconDiameter);
        columnSize = (int) (defPos.height / iconDiameter);
        horOffset = (defPos.width - rowSize * iconDiameter) / 2;
        verOffset = (defPos.height - columnSize * iconDiameter) / 2;
        selIndexY = columnSize - 1;
        levelsOnOnePanel = rowSize * columnSize;

        // Enough panels to hold indices 0 to levelNumber: with the last level at 60 and 40 per
        // panel, 60 / 40 + 1 = 2 panels.
        int size = levelNumber / levelsOnOnePanel + 1;
        textures = new TextureRegion[size];

        pos = new RectangleYio[size];

        backgroundTexture = GraphicsYio.loadTextureRegion("pixels/level_selector_background.png", false);
        lockedIcon = GraphicsYio.loadTextureRegion("menu/campaign/locked.png", true);
        unlockedIcon = GraphicsYio.loadTextureRegion("menu/campaign/unlocked.png", false);
        completedIcon = GraphicsYio.loadTextureRegion("menu/campaign/completed.png", false);

        for (int i=0; i<size; i++)
        {
            // These starting rectangles are replaced by applyTabEngine on the first move().
            pos[i] = new RectangleYio(defPos.x + i * (defPos.width + 0.1 * w), defPos.y, defPos.width, defPos.height);
        }

        renderAllPanels();
    }


    @Override
    public boolean isButton() {
        return false;
    }


    /**
     * Strict comparisons, so a point exactly on an edge is outside.
     */
    boolean isPointInsideRectangle(RectangleYio rectangleYio, float x, float y) {
        if (x > rectangleYio.x &&
                x < rectangleYio.x + rectangleYio.width &&
                y > rectangleYio.y &&
                y < rectangleYio.y + rectangleYio.height)
        {
            return true;
        }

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
        // The tab engine must move before applyTabEngine reads its slider, and the transition is
        // applied to the fresh rectangles afterwards.
        appearFactor.move();
        tabsEngineYio.move();
        applyTabEngine();
        applyTransitionAnimation();
        longTapDetector.move();
        // Selection only animates once the selector is fully shown.
        if (appearFactor.get() == 1)
            selectionFactor.move();
    }


    public void onLongTap() {
        // Long taps do nothing unless cheats are enabled; with cheats on they select the cell
        // under the finger and mark the next load to open the editor.
        if (!GameRules.cheatsEnabled) return;
        select((int) currentTouch.x, (int) currentTouch.y);
        longTapMode = true;
    }


    @Override
    public boolean onMouseWheelScrolled(int scrollAmount) {
        // Wheel value 1 scrolls one tab left and -1 one tab right; other values are consumed
        // without moving.
        if (scrollAmount == 1) {
            tabsEngineYio.swipeTab(-1);
        } else if (scrollAmount == -1) {
            tabsEngineYio.swipeTab(1);
        }

        return true;
    }


    @Override
    public void onPause() {
        // Panels that were never rendered have null textures and are skipped.
        for (int i=0; i<textures.length; i++)
        {
            if (textures[i] == null) continue;
            textures[i].getTexture().dispose();
        }
    }


    @Override
    public void onResume() {
        renderAllPanels();
    }


    public void renderAllPanels() {
        for (int k = 0; k < pos.length; k++) {
            renderPanel(k);
        }
    }


    void renderPanel(int panelIndex) {
        BitmapFont font = Fonts.gameFont;
        beginRender(panelIndex, font);
        batch.begin();
        for (int i=0; i<rowSize; i++)
        {
            for (int j=0; j<columnSize; j++)
            {
                int levelNumber = getLevelNumber(i, j, panelIndex);
                // Cells past the last level stay empty and show only the background.
                if (levelNumber > YioGdxGame.getIndexOfLastLevel()) continue;
                TextureRegion levelIcon = lockedIcon;
                // Locked levels use the locked icon; otherwise completed levels show the completed
                // icon and the rest the unlocked one.
                if (!menuControllerYio.yioGdxGame.isLevelLocked(levelNumber))
                    levelIcon = menuControllerYio.yioGdxGame.isLevelComplete(levelNumber) ? completedIcon : unlockedIcon;
                GraphicsYio.drawFromCenter(batch, levelIcon, horOffset + iconRadius + i * iconDiameter, verOffset + iconRadius + j * iconDiameter, iconRadius);
                String labelText = getLevelStringNumber(levelNumber);
                float textWidth = GraphicsYio.getTextWidth(Fonts.gameFont, labelText);
                // The label is centred horizontally on the icon and drawn a quarter radius above
                // its centre.
                font.draw(batch, labelText, horOffset + iconRadius + i * iconDiameter - textWidth / 2, verOffset + iconRadius + j * iconDiameter + iconRadius * 0.25f);
            }
        }
        batch.end();
        endRender(panelIndex);
    }


    public void resetToBottom() {
        tabsEngineYio.resetToBottom();
    }


    /**
     * Turns the point into a cell by dividing its distance from the grid's lower-left corner by
     * the diameter: x 300 on a panel at x 75 with offset 25 gives 200 / 160 = column 1. Returns
     * false off the panels, outside the grid or past the last level.
     */
    boolean select(int x, int y) {
        int variantIndex = indexOfPanelThatContainsPoint(x, y);
        if (variantIndex == -1) return false;
        float deltaX = x - (pos[variantIndex].x + horOffset);
        float deltaY = y - (pos[variantIndex].y + verOffset);
        int indexX = (int) (deltaX / (iconRadius * 2));
        int indexY = (int) (deltaY / (iconRadius * 2));
        int levelNumber = getLevelNumber(indexX, indexY, variantIndex);
        if (levelNumber > YioGdxGame.getIndexOfLastLevel()) return false;
        if (indexX < 0 || indexX >= rowSize) return false;
        if (indexY < 0 || indexY >= columnSize) return false;

        selIndexX = indexX;
        selIndexY = indexY;
        selectedPanelIndex = variantIndex;

        selectionFactor.setValues(0, 0);
        selectionFactor.appear(3, 3);

        SoundManagerYio.playSound(SoundManagerYio.pressButton);
        return true;
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Touches are ignored until the appear animation has finished.
        if (appearFactor.get() < 1) return false;

        updateCurrentTouch(screenX, screenY);
        touchDownY = screenY;
        // Each new touch clears long-tap mode, so only a long tap during this touch can open the
        // editor.
        longTapMode = false;

        if (!checkTouchableConditions()) return false;

        longTapDetector.onTouchDown(currentTouch);
        clickDetector.onTouchDown(currentTouch);
        tabsEngineYio.onTouchDown();
        lastTouchX = screenX;
        touchDownPanelIndex = -indexOfPanelThatContainsPoint(screenX, screenY);
        // Later moves call select(), which looks up the cell again.
        touchDownTime = System.currentTimeMillis();
        return true;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        if (appearFactor.get() < 1) return false;

        updateCurrentTouch(screenX, screenY);
        // The long-tap detector gets every drag, even outside the touch band.
        longTapDetector.onTouchDrag(currentTouch);

        if (!checkTouchableConditions()) return false;

        // The drag distance since the last event becomes the tab speed, so moving the finger left
        // gives a positive speed.
        tabsEngineYio.setSpeed(lastTouchX - screenX);
        clickDetector.onTouchDrag(currentTouch);
        lastTouchX = screenX;
        return true;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (appearFactor.get() < 1) return false;

        updateCurrentTouch(screenX, screenY);
        longTapDetector.onTouchUp(currentTouch);

        if (!checkTouchableConditions()) return false;

        clickDetector.onTouchUp(currentTouch);
        tabsEngineYio.onTouchUp();

        if (clickDetector.isClicked())
        {
            // A click stops the scrolling so the selection lands on the tapped panel.
            tabsEngineYio.setSpeed(0);
            return select(screenX, screenY);
        }

        return true;
    }


    public void updateTabsMetrics() {
        // One tab per screen width, matching the spacing used in applyTabEngine.
        tabsEngineYio.setLimits(0, GraphicsYio.width * pos.length);
        tabsEngineYio.setSlider(0, GraphicsYio.width);
        tabsEngineYio.setNumberOfTabs(pos.length);
    }


    /**
     * Renders the panel holding the completed level and, if the next level starts a new panel,
     * that one too: with 40 per panel, index 39 renders panels 0 and 1.
     */
    public void updateTextures(int indexOfLastCompleteLevel) {
        int panelIndex = indexOfLastCompleteLevel / (rowSize * columnSize);
        renderPanel(panelIndex);
        int nextLevelPanelIndex = (indexOfLastCompleteLevel + 1) / (rowSize * columnSize);
        if (nextLevelPanelIndex != panelIndex) renderPanel(nextLevelPanelIndex);
    }
}
