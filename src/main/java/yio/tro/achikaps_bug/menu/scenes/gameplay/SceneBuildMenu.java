/*
 * Builds and tears down an in-game build menu: a panel with a full-screen close button, a divider,
 * three tab buttons, and a column of build buttons for the selected tab, each labelled with its
 * recipe's price elements. createScene must run first, because tabButtonPressed, hide and the
 * press handlers all use the fields it fills. A tab press destroys the current build buttons and
 * rebuilds them for the new tab index. hide destroys every piece, including each price element
 * recorded in peIds. The build and link handlers hide the menu and then put the GameController
 * into a build click mode.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.algorithms.PlanetCheckCanBuildLink;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.recipes.RecipeDefensePlanet;
import yio.tro.achikaps_bug.game.recipes.RecipeFactoryPlanet;
import yio.tro.achikaps_bug.game.recipes.RecipeFarmPlanet;
import yio.tro.achikaps_bug.game.recipes.RecipeFastLink;
import yio.tro.achikaps_bug.game.recipes.RecipeHomePlanet;
import yio.tro.achikaps_bug.game.recipes.RecipeLabPlanet;
import yio.tro.achikaps_bug.game.recipes.RecipeLink;
import yio.tro.achikaps_bug.game.recipes.RecipeMeatGrinderPlanet;
import yio.tro.achikaps_bug.game.recipes.RecipeMinePlanet;
import yio.tro.achikaps_bug.game.recipes.RecipePlatformPlanet;
import yio.tro.achikaps_bug.game.recipes.RecipeStoragePlanet;
import yio.tro.achikaps_bug.menu.behaviors.ReactBehavior;
import yio.tro.achikaps_bug.menu.behaviors.gameplay.GameplayReactions;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.gameplay.BuildButton;
import yio.tro.achikaps_bug.menu.elements.gameplay.PriceElement;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SceneBuildMenu extends GameSceneYio{

    /**
     * Content area in screen fractions; the tab strip sits just below base.y, inside basePanel.
     */
    RectangleYio base;
    ButtonYio closeButton;
    ButtonYio basePanel;
    ButtonYio dividerButton;
    ButtonYio[] tabButtons;
    /**
     * Ids of every price element made by addPriceElements, so hide can look them up and destroy
     * them.
     */
    ArrayList<Integer> peIds;
    /**
     * Serves both as the height of the tab strip and as the side of each tab icon.
     */
    double tabHeight;
    int currentTabIndex;
    int numberOfAllBuildButtons;
    ArrayList<ButtonYio> currentBuildButtons;


    public SceneBuildMenu() {
        peIds = new ArrayList<Integer>();
        // Starting at zero makes the first opening show the platform and link tab.
        currentTabIndex = 0;
        numberOfAllBuildButtons = 7;
        currentBuildButtons = new ArrayList<ButtonYio>();
    }


    @Override
    public void createScene() {
        // Width 0.9 centred gives base.x = 0.5 - 0.45 = 0.05.
        base = new RectangleYio(0, 0.15, 0.9, 0.47);
        base.x = 0.5f - base.width / 2;
        // Covers the whole screen and is never drawn, so a touch that reaches it runs the hide
        // reaction.
        closeButton = buttonFactory.getButton(generateRectangle(0, 0, 1, 1), 111, null);
        closeButton.setReactBehavior(GameplayReactions.rbHideBuildMenu);
        closeButton.setAnimType(2);
        closeButton.setRenderable(false);
        tabHeight = 0.05;
        // Extends tabHeight below base so the panel spans y 0.10 to 0.62 and also backs the tab
        // strip.
        basePanel = buttonFactory.getButton(generateRectangle(base.x, base.y - tabHeight, base.width, base.height + tabHeight), 110, " ");
        basePanel.setReactBehavior(null);
        basePanel.setAnimType(2);
        double divOffset = 0.025;
        // A thin line inset by divOffset on each side, x 0.075 and width 0.85, on the border
        // between the tab strip and the build list.
        dividerButton = buttonFactory.getButton(generateRectangle(base.x + divOffset, base.y, base.width - 2 * divOffset, 0.0025), 129, null);
        loadButtonOnce(dividerButton, "pixels/bm_divider.png");
        dividerButton.setShadow(false);
        dividerButton.setBorder(false);
        dividerButton.setTouchable(false);
        dividerButton.setAnimType(2);
        createTabButtons();
        createBuildButtons(false);
    }


    /**
     * With dx = 0.25 and three tabs, x starts at 0.5 - 0.25*2/2 = 0.25, which puts the tab centres
     * at 0.25, 0.5 and 0.75.
     */
    private void createTabButtons() {
        if (tabButtons == null) {
            tabButtons = new ButtonYio[3];
        }
        double tabWidth = GraphicsYio.convertToWidth(tabHeight);
        double dx = 0.25;
        double x = 0.5 - dx*(tabButtons.length - 1)/2;
        for (int i = 0; i < tabButtons.length; i++) {
            // Tab ids are 130, 131 and 132, and the icons are build_icon1..3.
            tabButtons[i] = buttonFactory.getButton(
                    generateSquare(x - tabWidth/2, base.y - tabHeight, tabWidth),
                    130+i,
                    null
            );
            loadButtonOnce(tabButtons[i], "menu/gameplay/build_icons/build_icon" + (i+1) + ".png");
            tabButtons[i].setReactBehavior(GameplayReactions.rbSwitchBuildTab);
            tabButtons[i].setAnimType(2);
            tabButtons[i].setBorder(false);
            tabButtons[i].setShadow(false);
            // The touch rectangle is tabWidth + 2*offset = dx wide, so the touch zones of
            // neighbouring tabs meet with no gap and each is wider than its icon.
            double offset = dx/2-tabWidth/2;
            tabButtons[i].setTouchRectangle(generateRectangle(
                    x - tabWidth/2 - offset,
                    base.y - tabHeight,
                    tabWidth + 2*offset,
                    tabHeight
            ));
            // Since 2*offset + tabWidth equals dx, this is (0.25 - 0.05)/2 = 0.1 of the screen
            // width in pixels.
            tabButtons[i].setVerticalTouchOffset((float) ((2*offset + tabWidth - tabHeight)/2) * Gdx.graphics.getWidth());
            x += dx;
        }
    }


    public void tabButtonPressed(ButtonYio buttonYio) {
        // A button that is not a tab gives -1, which getNamesByTabIndex sends to its default
        // branch and shows tab 0's names.
        currentTabIndex = detectTabIndex(buttonYio);

        // destroy all build buttons from previous tab
        for (ButtonYio button : currentBuildButtons) {
            button.destroy();
            button.forceDestroyToEnd();
        }

        // true starts the spawn animation that the first build in createScene skips.
        createBuildButtons(true);
    }


    private int detectTabIndex(ButtonYio buttonYio) {
        for (int i = 0; i < tabButtons.length; i++) {
            if (tabButtons[i] == buttonYio) return i;
        }
        return -1;
    }


    private void updatePriceElements() {
        addPriceElements(getButtonById(getBuildButtonIdByName("platform")), new RecipePlatformPlanet(), 1200);
        addPriceElements(getButtonById(getBuildButtonIdByName("factory")), new RecipeFactoryPlanet(), 1210);
        addPriceElements(getButtonById(getBuildButtonIdByName("mine")), new RecipeMinePlanet(), 1220);
        addPriceElements(getButtonById(getBuildButtonIdByName("farm")), new RecipeFarmPlanet(), 1230);
        addPriceElements(getButtonById(getBuildButtonIdByName("meatgrinder")), new RecipeMeatGrinderPlanet(), 1240);
        addPriceElements(getButtonById(getBuildButtonIdByName("home")), new RecipeHomePlanet(), 1250);
        addPriceElements(getButtonById(getBuildButtonIdByName("storage")), new RecipeStoragePlanet(), 1260);
        addPriceElements(getButtonById(getBuildButtonIdByName("lab")), new RecipeLabPlanet(), 1270);
        addPriceElements(getButtonById(getBuildButtonIdByName("defense")), new RecipeDefensePlanet(), 1280);
        addPriceElements(getButtonById(getBuildButtonIdByName("link")), new RecipeLink(), 1300);
        addPriceElements(getButtonById(getBuildButtonIdByName("fast_link")), new RecipeFastLink(), 1310);
    }


    private String[] getNamesByTabIndex(int tabIndex) {
        String[] res;
        switch (tabIndex) {
            // default shares case 0, so any index outside 0..2 gets the first tab's names.
            default:
            case 0:
                res = new String[] {"platform", "link", "fast_link"};
                break;
            case 1:
                res = new String[] {"factory", "mine", "farm", "meatgrinder", "lab"};
                break;
            case 2:
                res = new String[] {"home", "storage", "defense"};
                break;
        }
        return res;
    }


    private int getBuildButtonIdByName(String name) {
        switch (name) {
            // default falls through to "platform", so an unknown name yields 112.
            default:
            case "platform":
                return 112;
            case "link":
                return 113;
            case "fast_link":
                return 114;
            case "factory":
                return 117;
            case "mine":
                return 118;
            case "farm":
                return 119;
            case "meatgrinder":
                return 120;
            case "lab":
                return 121;
            case "home":
                return 122;
            case "storage":
                return 123;
            case "defense":
                return 124;
        }
    }


    private void createBuildButtons(boolean fastAnimation) {
        // The vertical gap is converted from a width-based size; the horizontal inset 0.1 stays a
        // plain screen fraction.
        double verticalOffset = GraphicsYio.convertToHeight(0.05);
        double horizontalOffset = 0.1;

        String[] names = getNamesByTabIndex(currentTabIndex);
        // Rows are always sized for five slots, so the three-name tabs leave empty space at the
        // bottom instead of growing their buttons.
        int buttonsOnOneTab = 5;

        // With v as verticalOffset, size = (0.47 - 6v)/5: six gaps around five rows fill
        // base.height exactly.
        double size = (base.height - (buttonsOnOneTab+1)*verticalOffset) / buttonsOnOneTab;
        double x = base.x + horizontalOffset;
        // The first button goes at the top and each next one drops by size + v.
        double y = base.y + base.height - verticalOffset - size;

        currentBuildButtons.clear();
        for (int i = 0; i < names.length; i++) {
            BuildButton b = BuildButton.getButton(
                    menuControllerYio,
                    generateRectangle(x, y, base.width - 2*horizontalOffset, size),
                    getBuildButtonIdByName(names[i])
            );
            b.setName(languagesManager.getString(names[i]));
            currentBuildButtons.add(b);
            y -= (size + verticalOffset);
        }

        // Reactions have to be set after the buttons exist, because each lookup goes by the id
        // just assigned.
        updateButtonsReactions();

        for (ButtonYio button : currentBuildButtons) {
            button.setAnimType(2);
            button.setShadow(false);
            if (fastAnimation) {
                // Only on a tab switch is the factor reset and spawned with these arguments; the
                // first creation keeps the button's default animation.
                button.getFactor().setValues(0.9, 0);
                button.getFactor().beginSpawning(3, 2);
            }
        }

        // create price elements
        updatePriceElements();

    }


    private void updateButtonsReactions() {
        // Covers all eleven names whatever the tab; setButtonReaction returns early when the
        // lookup gives null.
        setButtonReaction(getButtonById(getBuildButtonIdByName("platform")), GameplayReactions.rbBuildPlatformPlanet);
        setButtonReaction(getButtonById(getBuildButtonIdByName("factory")), GameplayReactions.rbBuildFactoryPlanet);
        setButtonReaction(getButtonById(getBuildButtonIdByName("mine")), GameplayReactions.rbBuildMinePlanet);
        setButtonReaction(getButtonById(getBuildButtonIdByName("farm")), GameplayReactions.rbBuildFarmPlanet);
        setButtonReaction(getButtonById(getBuildButtonIdByName("meatgrinder")), GameplayReactions.rbBuildMeatGrinderPlanet);
        setButtonReaction(getButtonById(getBuildButtonIdByName("home")), GameplayReactions.rbBuildHomePlanet);
        setButtonReaction(getButtonById(getBuildButtonIdByName("storage")), GameplayReactions.rbBuildStoragePlanet);
        setButtonReaction(getButtonById(getBuildButtonIdByName("lab")), GameplayReactions.rbBuildLabPlanet);
        setButtonReaction(getButtonById(getBuildButtonIdByName("defense")), GameplayReactions.rbBuildDefensePlanet);
        setButtonReaction(getButtonById(getBuildButtonIdByName("link")), GameplayReactions.rbBuildLink);
        setButtonReaction(getButtonById(getBuildButtonIdByName("fast_link")), GameplayReactions.rbBuildFastLink);
    }


    @Override
    public void hide() {
        basePanel.destroy();
        closeButton.destroy();
        dividerButton.destroy();

        for (ButtonYio button : currentBuildButtons) {

            button.destroy();
        }

        for (int i = 0; i < tabButtons.length; i++) {
            tabButtons[i].destroy();
        }

        // Each recorded id is fetched and cast to PriceElement before it is destroyed.
        for (Integer id : peIds) {
            PriceElement priceElement = (PriceElement) menuControllerYio.getElementById(id);
            priceElement.destroy();
        }
    }


    private void setButtonReaction(ButtonYio buttonYio, ReactBehavior reactBehavior) {
        if (buttonYio == null) return;
        buttonYio.setReactBehavior(reactBehavior);
    }


    /**
     * Each recipe gets an id block starting at id_offset, ten apart in updatePriceElements, with
     * entry c taking id_offset + c.
     */
    public void addPriceElements(ButtonYio buttonYio, Recipe recipe, int id_offset) {
        if (buttonYio == null) return;

        // Sizes here are in pixels, taken from GraphicsYio.width, not screen fractions.
        float iconSize = 0.03f * GraphicsYio.width;
        float offset = 0.015f * GraphicsYio.width;
        // Elements are laid out right to left, starting one offset in from the button's right
        // edge.
        double x = buttonYio.position.width - offset;
        double y = offset;

        int c = 0;
        for (Integer key : recipe.getMap().keySet()) {

            PriceElement pe = PriceElement.getPriceElement(menuControllerYio, id_offset + c);
            peIds.add(id_offset + c);

            pe.setAll(buttonYio, key, ""+recipe.getMap().get(key), iconSize);
            // Moving left by the element's own width before placing it right-aligns it against the
            // previous one, and the 2*offset step after it leaves the gap.
            x -= pe.getFullWidth();
            pe.setDelta(x, y);
            x -= 2*offset;

            c++;
        }
    }


    public boolean isVisible() {
        // The null check lets this be called before createScene without failing.
        return basePanel != null && basePanel.isVisible();
    }


    public void linkButtonPressed(GameController gameController, int builtType) {
        // Hides the menu before switching modes, so its buttons are gone by the time the player
        // picks a target.
        hide();
        gameController.buildType = builtType;
        gameController.setClickMode(2);
        // Only the first build area is used; it is anchored to the selected planet and shown with
        // appear(15).
        gameController.planetsModel.buildAreas.get(0).setBasePlanet(gameController.planetsModel.selectedPlanet);
        gameController.planetsModel.buildAreas.get(0).appear(15);
        // Highlights the planets that PlanetCheckCanBuildLink accepts for this controller.
        gameController.planetsModel.highlightPlanets(new PlanetCheckCanBuildLink(gameController));
    }


    public void buildButtonPressed(GameController gameController, int buildType) {
        hide();
        gameController.buildType = buildType;
        gameController.setClickMode(1);
        // Planet builds use click mode 1 and open the build-area scene instead of highlighting
        // planets.
        Scenes.buildArea.createScene();
    }
}
