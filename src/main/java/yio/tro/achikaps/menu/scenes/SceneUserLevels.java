/*
 * Builds the user-levels menu: a scrollable list of user levels filtered by the preferences that
 * the filters scene stores, with a back button, a filters button and a decorative top bezel. The
 * list element is made once in initialization and registered with the menu controller, while each
 * create call destroys the old elements and rebuilds the rest, refilling the list through
 * loadValues. Clicking a level starts loading it with its map key, and deleting one hides its key
 * through UlevHiddenManager. The list always ends with an "add my level" entry, and both
 * deleteReaction and onListItemClicked rely on it being the last index.
 */
package yio.tro.achikaps.menu.scenes;

import com.badlogic.gdx.Preferences;

import yio.tro.achikaps.game.loading.LoadingParameters;
import yio.tro.achikaps.game.loading.user_levels.AbstractUserLevel;
import yio.tro.achikaps.game.loading.user_levels.UserLevelProgressManager;
import yio.tro.achikaps.game.loading.user_levels.levels.UlevHiddenManager;
import yio.tro.achikaps.game.loading.user_levels.levels.UserLevelFactory;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.scrollable_list.ListBehaviorYio;
import yio.tro.achikaps.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.achikaps.stuff.GraphicsYio;

public class SceneUserLevels extends SceneYio{

    private ButtonYio backButton;
    private Reaction rbFilters;
    /**
     * Created once in initialization and reused by every create call, so its items must be cleared
     * before each refill.
     */
    ScrollableListYio scrollableListYio;
    private ButtonYio topBezel;
    private ButtonYio filtersButton;


    private void createBackButton() {
        // Returns to the choose-game-mode menu; element id 780.
        backButton = spawnBackButton(780, Reaction.rbChooseGameModeMenu);
        backButton.setSolidOnTouch(true);
    }


    private void createFiltersButton() {
        // Sits at the right of the top row (x 0.55, width 0.4), mirroring the back button that
        // spawnBackButton places at x 0.05 with the same y and height.
        filtersButton = buttonFactory.getButton(generateRectangle(0.55, 0.9, 0.4, 0.07), 783, languagesManager.getString("filters"));
        filtersButton.setReaction(rbFilters);
        filtersButton.setAnimation(1);
        // Enlarges the touch area by 5% of the screen height.
        filtersButton.setTouchOffset(0.05f * GraphicsYio.height);
        filtersButton.setSolidOnTouch(true);
    }


    private void createList() {
        scrollableListYio.setPosition(generateRectangle(0.05, 0.05, 0.9, 0.8));
        // The active area ends at 0.87 of the height, exactly where the top bezel begins.
        scrollableListYio.setActiveArea(generateRectangle(0, 0, 1, 0.87));

        loadValues();

        scrollableListYio.appear();
    }


    private void createTopBezel() {
        // Covers the top 13% of the screen, from y 0.87 to 1, and is made not touchable below.
        topBezel = buttonFactory.getButton(generateRectangle(0, 0.87, 1, 0.13), 781, null);
        topBezel.loadTexture("pixels/save_screen_top_background.png");
        topBezel.setTouchable(false);
        topBezel.setShadow(false);
        topBezel.setBorder(false);
        topBezel.setAnimation(1);
    }


    /**
     * Gives the localized "completed" text for completed levels and a single space for all others.
     */
    private String getLevelDescription(AbstractUserLevel level) {
        UserLevelProgressManager userLevelProgressManager = UserLevelProgressManager.getInstance();

        if (userLevelProgressManager.isLevelCompleted(level.getMapKey())) {
            return LanguagesManager.getInstance().getString("completed");
        }

        return " ";
    }


    private ListBehaviorYio getListBehavior() {
        return new ListBehaviorYio() {
            @Override
            public boolean deleteReaction(ScrollableListYio list, int index) {
                // The last item is the "add my level" entry, not a level, so its deletion is
                // refused.
                if (index == list.getListItems().size() - 1) return false;

                String levelKey = list.getListItem(index).getKey();

                UlevHiddenManager ulevHiddenManager = UlevHiddenManager.getInstance();
                // The hidden key persists the deletion: on the next loadValues the level is
                // skipped unless the "hidden" filter is on.
                ulevHiddenManager.addKey(levelKey);

                return true;
            }


            @Override
            public void onItemClicked(ScrollableListYio list, int index) {
                SceneUserLevels.this.onListItemClicked(index);
            }
        };
    }


    private void initReactions() {
        rbFilters = new Reaction() {
            @Override
            protected void reaction() {
                // Opens the filters scene, whose saved preferences loadValues reads when this
                // scene is created again.
                Scenes.ulFilters.create();
            }
        };
    }


    private void loadValues() {
        // Clearing first keeps repeated create calls from adding the same levels twice.
        scrollableListYio.clearItems();

        UserLevelFactory userLevelFactory = UserLevelFactory.getInstance();
        Preferences preferences = SceneUlFilters.getPreferences();

        // Preferences.getBoolean returns false for missing keys, so with nothing saved completed
        // and hidden levels are left out and no name filter applies.
        boolean pref_filterCompleted = preferences.getBoolean("completed");
        boolean pref_filterContains = preferences.getBoolean("contains_string");
        boolean pref_filterHidden = preferences.getBoolean("hidden");
        String pref_containString = preferences.getString("search_string", "");

        for (AbstractUserLevel level : userLevelFactory.levels) {

            if (!pref_filterCompleted && UserLevelProgressManager.getInstance().isLevelCompleted(level.getMapKey())) continue;
            // Case-insensitive match: with the filter on and search text "Ice", a map named "ice
            // cave" is kept and "Desert" is skipped.
            if (pref_filterContains && !level.getMapName().toLowerCase().contains(pref_containString.toLowerCase())) continue;
            if (!pref_filterHidden && (UlevHiddenManager.getInstance().isHidden(level.getMapKey()))) continue;

            scrollableListYio.addListItem(level.getMapName(), getLevelDescription(level), level.getMapKey());
        }

        // Appended after all levels with key " ", so it is always last, even when every level is
        // filtered out.
        scrollableListYio.addListItem(LanguagesManager.getInstance().getString("add_my_level"), " ", " ");
    }


    private void onListItemClicked(int index) {
        if (index == scrollableListYio.getListItems().size() - 1) { // add my level button
            Scenes.howToAddUserLevel.create();
            return;
        }

        // The item key is the level's map key, set as the third argument of addListItem in
        // loadValues.
        String levelKey = scrollableListYio.getListItem(index).getKey();

        LoadingParameters loadingParameters = new LoadingParameters();
        loadingParameters.addParameter("key", levelKey);

        // The "key" parameter carries the chosen map key to the loading manager.
        menuControllerYio.yioGdxGame.loadingManager.startLoading(8, loadingParameters);
    }


    @Override
    public void create() {
        // Destroys all current elements and any game view before this scene builds its own.
        beginMenuCreation();

        yioGdxGame.beginBackgroundChange(2);

        createTopBezel();
        createBackButton();
        createFiltersButton();
        createList();

        endMenuCreation();
    }


    @Override
    protected void initialization() {
        super.initialization();

        // Runs once per scene instance through SceneYio.checkToInitialize, after updateLinks has
        // set menuControllerYio.
        scrollableListYio = new ScrollableListYio(782, menuControllerYio);
        // Editing is on for deletion only, since renaming is turned off below.
        scrollableListYio.setCanBeEdited(true);
        scrollableListYio.setBehavior(getListBehavior());
        scrollableListYio.setRenameAllowed(false);
        menuControllerYio.addElementToScene(scrollableListYio);

        initReactions();
    }
}
