/*
 * Defines the common base for every menu renderer and holds one shared instance of each renderer
 * in static fields. Each constructor adds its instance to a static registry. updateRenderSystems
 * walks that registry and hands each renderer the menu view, its sprite batch, base colour and
 * screen size, then has it load its textures. After that, callers draw an interface element in
 * three passes through renderFirstLayer, renderSecondLayer and renderThirdLayer. renderShadow
 * gives subclasses a shared drop shadow drawn from the black pixel of the game view.
 */
package yio.tro.achikaps.menu.menu_renders;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

import yio.tro.achikaps.game.GameView;
import yio.tro.achikaps.menu.MenuViewYio;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.menu_renders.gameplay.RenderActionsMenuButton;
import yio.tro.achikaps.menu.menu_renders.gameplay.RenderBuildQueue;
import yio.tro.achikaps.menu.menu_renders.gameplay.RenderConstructionDialog;
import yio.tro.achikaps.menu.menu_renders.gameplay.RenderEditGoalView;
import yio.tro.achikaps.menu.menu_renders.gameplay.RenderEditRecipesListDialog;
import yio.tro.achikaps.menu.menu_renders.gameplay.RenderEditRequestsUiElement;
import yio.tro.achikaps.menu.menu_renders.gameplay.RenderEditorAddPanel;
import yio.tro.achikaps.menu.menu_renders.gameplay.RenderFriendlyEntityDialog;
import yio.tro.achikaps.menu.menu_renders.gameplay.RenderGameInfoPanel;
import yio.tro.achikaps.menu.menu_renders.gameplay.RenderGoalsBoard;
import yio.tro.achikaps.menu.menu_renders.gameplay.RenderHelpModuleList;
import yio.tro.achikaps.menu.menu_renders.gameplay.RenderHowToMakeMineralElement;
import yio.tro.achikaps.menu.menu_renders.gameplay.RenderPlanetDescriptionDialog;
import yio.tro.achikaps.menu.menu_renders.gameplay.RenderPlanetNameLabel;
import yio.tro.achikaps.menu.menu_renders.gameplay.RenderProblemNotifier;
import yio.tro.achikaps.menu.menu_renders.gameplay.RenderProgressButton;
import yio.tro.achikaps.menu.menu_renders.gameplay.RenderProgressSyncElement;
import yio.tro.achikaps.menu.menu_renders.gameplay.RenderQuickConstructionPanel;
import yio.tro.achikaps.menu.menu_renders.gameplay.RenderSpeedControlsElement;
import yio.tro.achikaps.menu.menu_renders.gameplay.RenderTimerLabel;
import yio.tro.achikaps.menu.menu_renders.gameplay.RenderTradePriceElement;
import yio.tro.achikaps.menu.menu_renders.render_custom_list.RenderBlessingListItem;
import yio.tro.achikaps.menu.menu_renders.render_custom_list.RenderCustomizableList;
import yio.tro.achikaps.menu.menu_renders.render_custom_list.RenderEditRecipeItem;
import yio.tro.achikaps.menu.menu_renders.render_custom_list.RenderEmptyListItem;
import yio.tro.achikaps.menu.menu_renders.render_custom_list.RenderMiListItem;
import yio.tro.achikaps.menu.menu_renders.render_custom_list.RenderPresentListItem;
import yio.tro.achikaps.menu.menu_renders.render_custom_list.RenderSampleListItem;
import yio.tro.achikaps.menu.menu_renders.render_custom_list.RenderSingleListItem;
import yio.tro.achikaps.menu.menu_renders.render_custom_list.RenderTitleListItem;
import yio.tro.achikaps.menu.menu_renders.render_custom_list.RenderTransmitListItem;
import yio.tro.achikaps.menu.menu_renders.render_custom_list.RenderUpgradesListItem;
import yio.tro.achikaps.stuff.RectangleYio;

public abstract class MenuRender {

    /**
     * Registry of every constructed renderer. It must stay declared above the renderer fields:
     * static initializers run in text order, and each constructor below adds to this list, so a
     * later declaration would leave it null when the first renderer is built.
     */
    static ArrayList<MenuRender> list = new ArrayList<>();

    /**
     * Each static field builds one shared renderer when the class loads. Every subclass
     * constructor runs the MenuRender constructor, so all of these end up in list and are
     * refreshed by updateRenderSystems.
     */
    public static RenderButton renderButton = new RenderButton();
    public static RenderLevelSelector renderLevelSelector = new RenderLevelSelector();
    public static RenderSlider renderSlider = new RenderSlider();
    public static RenderCheckButton renderCheckButton = new RenderCheckButton();
    public static RenderScrollableListYio renderScrollableListYio = new RenderScrollableListYio();
    public static RenderSwitchButton renderSwitchButton = new RenderSwitchButton();
    public static RenderGlProfilerInfo renderGlProfilerInfo = new RenderGlProfilerInfo();
    public static RenderWaitLabel renderWaitLabel = new RenderWaitLabel();
    public static RenderNotificationElement renderNotificationElement = new RenderNotificationElement();
    public static RenderUdavElement renderUdavElement = new RenderUdavElement();
    public static RenderKeyboardElement renderKeyboardElement = new RenderKeyboardElement();
    public static RenderAnimationEggElement renderAnimationEggElement = new RenderAnimationEggElement();
    public static RenderCustomizableList renderCustomizableList = new RenderCustomizableList();
    public static RenderSampleListItem renderSampleListItem = new RenderSampleListItem();
    public static RenderMiListItem renderMiListItem = new RenderMiListItem();
    public static RenderTitleListItem renderTitleListItem = new RenderTitleListItem();
    public static RenderNativeKeyboard renderNativeKeyboard = new RenderNativeKeyboard();
    public static RenderUpgradesListItem renderUpgradesListItem = new RenderUpgradesListItem();
    public static RenderHowToMakeMineralElement renderHowToMakeMineralElement = new RenderHowToMakeMineralElement();
    public static RenderProgressSyncElement renderProgressSyncElement = new RenderProgressSyncElement();
    public static RenderProgressButton renderProgressButton = new RenderProgressButton();
    public static RenderActionsMenuButton renderActionsMenuButton = new RenderActionsMenuButton();
    public static RenderPlanetNameLabel renderPlanetNameLabel = new RenderPlanetNameLabel();
    public static RenderGoalsBoard renderGoalsBoard = new RenderGoalsBoard();
    public static RenderForefingerMenu renderForefingerMenu = new RenderForefingerMenu();
    public static RenderTimerLabel renderTimerLabel = new RenderTimerLabel();
    public static RenderBuildQueue renderBuildQueue = new RenderBuildQueue();
    public static RenderEditGoalView renderEditGoalView = new RenderEditGoalView();
    public static RenderGameInfoPanel renderGameInfoPanel = new RenderGameInfoPanel();
    public static RenderConstructionDialog renderConstructionDialog = new RenderConstructionDialog();
    public static RenderProblemNotifier renderProblemNotifier = new RenderProblemNotifier();
    public static RenderQuickConstructionPanel renderQuickConstructionPanel = new RenderQuickConstructionPanel();
    public static RenderPlanetDescriptionDialog renderPlanetDescriptionDialog = new RenderPlanetDescriptionDialog();
    public static RenderEditorAddPanel renderEditorAddPanel = new RenderEditorAddPanel();
    public static RenderSpeedControlsElement renderSpeedControlsElement = new RenderSpeedControlsElement();
    public static RenderHelpModuleList renderHelpModuleList = new RenderHelpModuleList();
    public static RenderEditRecipesListDialog renderEditRecipesListDialog = new RenderEditRecipesListDialog();
    public static RenderFriendlyEntityDialog renderFriendlyEntityDialog = new RenderFriendlyEntityDialog();
    public static RenderListChooseGoal renderListChooseGoal = new RenderListChooseGoal();
    public static RenderEditRequestsUiElement renderEditRequestsUiElement = new RenderEditRequestsUiElement();
    public static RenderEmptyListItem renderEmptyListItem = new RenderEmptyListItem();
    public static RenderTransmitListItem renderTransmitListItem = new RenderTransmitListItem();
    public static RenderBlessingListItem renderBlessingListItem = new RenderBlessingListItem();

    /**
     * Stays null until update runs, so any draw or getGameView call before updateRenderSystems
     * throws a NullPointerException.
     */
    protected MenuViewYio menuViewYio;
    public static RenderTextLabel renderTextLabel = new RenderTextLabel();
    public static RenderSingleListItem renderSingleListItem = new RenderSingleListItem();
    public static RenderPresentListItem renderPresentListItem = new RenderPresentListItem();
    public static RenderTradePriceElement renderTradePriceElement = new RenderTradePriceElement();
    public static RenderEditRecipeItem renderEditRecipeItem = new RenderEditRecipeItem();
    protected SpriteBatch batch;
    /**
     * Batch colour cached in update; renderers pass its r, g, b with their own alpha, so the tint
     * is kept while only transparency changes.
     */
    protected Color c;
    /**
     * Filled by update from the menu view; shadowOffset is a pixel count derived from the screen
     * height.
     */
    public int shadowOffset, w, h;

    public MenuRender() {
        // A fresh listIterator sits before the first element, so add inserts at index 0 and each
        // new renderer goes to the front. Building A and then B gives the list [B, A].
        list.listIterator().add(this);
    }

    /**
     * Must run before any renderer draws, because batch, c and menuViewYio are only assigned
     * inside update. Every call also reloads every renderer's textures.
     */
    public static void updateRenderSystems(MenuViewYio menuViewYio) {
        for (MenuRender render : list) {
            render.update(menuViewYio);
        }
    }

    /**
     * Reaches the game view through menuViewYio, so it needs update to have run first.
     */
    protected TextureRegion getBlackPixel(){
        return getGameView().blackPixel;
    }


    public GameView getGameView() {
        return menuViewYio.yioGdxGame.gameView;
    }


    /**
     * Called at the end of update, after batch and menuViewYio are set, so implementations may
     * rely on both.
     */
    abstract public void loadTextures();


    /**
     * First of three draw passes for one element. RenderButton and RenderCheckButton cast the
     * argument to their own element class, so passing another kind of element fails with
     * ClassCastException.
     */
    abstract public void renderFirstLayer(InterfaceElement interfaceElement);


    abstract public void renderSecondLayer(InterfaceElement interfaceElement);


    /**
     * Draws an L-shaped shadow shifted right and down by shadowOffset: a vertical strip along the
     * right edge and a horizontal strip under the bottom edge, at half of factor's alpha. For
     * x=100, y=200, width 50, height 30 and offset 8, the strips are 8x30 at (150,192) and 42x8 at
     * (108,192).
     */
    protected void renderShadow(SpriteBatch batch, RectangleYio rectangleYio, float factor) {
        batch.setColor(c.r, c.g, c.b, 0.5f * factor);
        batch.draw(getBlackPixel(), rectangleYio.x + rectangleYio.width, rectangleYio.y - shadowOffset, shadowOffset, rectangleYio.height);
        batch.draw(getBlackPixel(), rectangleYio.x + shadowOffset, rectangleYio.y - shadowOffset, rectangleYio.width - shadowOffset, shadowOffset);
        // Resets alpha to full so the half-transparent shadow alpha does not leak into later draws
        // on the shared batch.
        batch.setColor(c.r, c.g, c.b, 1);
    }


    abstract public void renderThirdLayer(InterfaceElement interfaceElement);


    void update(MenuViewYio menuViewYio) {
        this.menuViewYio = menuViewYio;
        batch = menuViewYio.batch;
        c = batch.getColor();
        w = menuViewYio.w;
        h = menuViewYio.h;
        // Truncated to an int: a height of 1000 gives 8 pixels, and 600 gives 4.8, which becomes
        // 4.
        shadowOffset = (int) (h * 0.008);
        loadTextures();
    }
}
