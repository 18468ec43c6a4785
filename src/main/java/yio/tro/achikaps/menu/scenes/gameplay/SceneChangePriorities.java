/*
 * Shows a scrolling list where the player views per-planet-type carry priorities and can reset
 * them all to defaults. create() builds the list once, fades it in and refills it through
 * loadValues(). Priority edits made in SceneEditSinglePriority come back through
 * onPriorityChanged(), and the reset row calls resetPriorities(); both locate items in the same
 * list. Because of this, create() must have run at least once before either entry point is used,
 * or customList is still null.
 */
package yio.tro.achikaps.menu.scenes.gameplay;

import yio.tro.achikaps.game.game_objects.planets.CarryPriority;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.RequesterPlanet;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.customizable_list.AbstractCustomListItem;
import yio.tro.achikaps.menu.elements.customizable_list.CustomizableListYio;
import yio.tro.achikaps.menu.elements.customizable_list.PriorityListItem;
import yio.tro.achikaps.menu.elements.customizable_list.ScrollListItem;
import yio.tro.achikaps.menu.elements.customizable_list.SliReaction;
import yio.tro.achikaps.menu.elements.customizable_list.TitleListItem;
import yio.tro.achikaps.stuff.RectangleYio;

public class SceneChangePriorities extends ModalSceneYio{

    CustomizableListYio customList;
    private Reaction rbClose;
    private SliReaction sliReset;


    public SceneChangePriorities() {
        customList = null;
        initReactions();
    }


    private void createList() {
        // The list is built only once and then reused on every later create(), so repeated opening
        // does not add duplicate elements to the scene.
        if (customList != null) return;

        customList = new CustomizableListYio(menuControllerYio);
        RectangleYio position = generateRectangle(0.1, 0.05, 0.8, 0.7);
        customList.setPosition(position);
        menuControllerYio.addElementToScene(customList);
    }


    /**
     * Scans the items in order, skipping the title and reset rows, and returns the first
     * PriorityListItem whose planetType matches. It returns null when no row exists for that type,
     * for example one filtered out in loadValues().
     */
    private PriorityListItem getItem(int planetType) {
        for (AbstractCustomListItem abstractCustomListItem : customList.items) {
            if (!(abstractCustomListItem instanceof PriorityListItem)) continue;
            PriorityListItem item = (PriorityListItem) abstractCustomListItem;
            if (item.planetType != planetType) continue;
            return item;
        }

        return null;
    }


    private void initReactions() {
        rbClose = new Reaction() {
            @Override
            protected void reaction() {
                hide();
            }
        };
        sliReset = new SliReaction() {
            @Override
            public void apply(AbstractCustomListItem customListItem) {
                resetPriorities();
            }
        };
    }


    @Override
    public void create() {
        createCloseButton(1600, rbClose);
        createList();
        customList.appear();
        loadValues();
    }


    @Override
    public void hide() {
        if (customList != null) customList.destroy();
        destroyByIndex(1600, 1609);
    }


    /**
     * Returns false when the list was never created; otherwise it is visible while its appear
     * factor is above zero or while it is still animating in.
     */
    public boolean isCurrentlyVisible() {
        if (customList == null) return false;
        return customList.getFactor().get() > 0 || customList.getFactor().isInAppearState();
    }


    public void loadValues() {
        // The list is cleared and rebuilt on each call, so rows stay in step with the current
        // sample set. The order is always title, priority rows, then the reset row.
        customList.clearItems();

        TitleListItem titleListItem = new TitleListItem();
        titleListItem.setTitle(LanguagesManager.getInstance().getString("priorities"));
        customList.addItem(titleListItem);

        for (Planet sample : yioGdxGame.gameController.sampleManager.getAllSamples()) {
            // A row is added only for a sample that is a player planet, is a RequesterPlanet and
            // is not type 8. Any other sample gets no row.
            if (!sample.isPlayerPlanet()) continue;
            if (!(sample instanceof RequesterPlanet)) continue;
            if (sample.getType() == 8) continue;
            PriorityListItem priorityListItem = new PriorityListItem();
            priorityListItem.setTitle("temp");
            customList.addItem(priorityListItem);
            // The planet type is set after the item is added to the list; the row is keyed by this
            // type in getItem() and the refresh loops.
            priorityListItem.setPlanetType(sample.getType());
        }

        ScrollListItem resetItem = new ScrollListItem();
        resetItem.setTitle("[" + LanguagesManager.getInstance().getString("reset") + "]");
        resetItem.setClickReaction(sliReset);
        customList.addItem(resetItem);
    }


    public void onPriorityChanged(int planetType) {
        PriorityListItem item = getItem(planetType);
        if (item == null) return;
        // Setting the same type again on the matching row is the only step this scene takes to
        // bring the row in line with the changed priority; a type with no row is ignored.
        item.setPlanetType(planetType);
    }


    public void resetPriorities() {
        CarryPriority carryPriority = CarryPriority.getInstance();
        // Defaults are restored in the shared CarryPriority first, so that the loop below
        // re-applies each row's type against the reset values.
        carryPriority.defaultValues();

        for (AbstractCustomListItem abstractCustomListItem : customList.items) {
            if (!(abstractCustomListItem instanceof PriorityListItem)) continue;
            PriorityListItem item = (PriorityListItem) abstractCustomListItem;
            item.setPlanetType(item.planetType);
        }
    }
}
