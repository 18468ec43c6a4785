/*
 * Shows a modal list with a localized title row followed by one present row per normal mineral
 * type, plus a close button with id 1240 whose reaction calls hide(). The list is built and filled
 * once, on the first create(), and reused on later shows until initialization() drops it.
 * setFriendlyEntity reads the list's items, so create() must have run since initialization()
 * before it is called. It then hands the entity to every present row and syncs each one.
 */
package yio.tro.achikaps.menu.scenes.gameplay;

import yio.tro.achikaps.game.friendly.FriendlyEntity;
import yio.tro.achikaps.game.game_objects.MineralType;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.customizable_list.AbstractCustomListItem;
import yio.tro.achikaps.menu.elements.customizable_list.CustomizableListYio;
import yio.tro.achikaps.menu.elements.customizable_list.PresentListItem;
import yio.tro.achikaps.menu.elements.customizable_list.TitleListItem;

public class SceneFriendlyPresents extends ModalSceneYio{

    private CustomizableListYio customizableListYio;
    FriendlyEntity friendlyEntity;
    private Reaction rbHide;


    private void createCustomizableList() {
        initCustomList();
        customizableListYio.appear();
    }


    private void initCustomList() {
        // Returning early keeps a second create() from adding another list to the scene, so the
        // same list and its items are reused.
        if (customizableListYio != null) return;
        customizableListYio = new CustomizableListYio(menuControllerYio);
        customizableListYio.setPosition(generateRectangle(0.05, 0.1, 0.9, 0.6));
        menuControllerYio.addElementToScene(customizableListYio);
        // Items are loaded only here, when the list is first built, not on every create().
        loadValues();
    }


    private void initReactions() {
        rbHide = new Reaction() {
            @Override
            protected void reaction() {
                hide();
            }
        };
    }


    private void loadValues() {
        // Clearing first means the list ends up with exactly the title plus one row per normal
        // mineral type, for example five items for four types.
        customizableListYio.clearItems();

        TitleListItem titleListItem = new TitleListItem();
        String presents = languagesManager.getString("presents");
        titleListItem.setTitle(presents);
        customizableListYio.addItem(titleListItem);

        for (int i : MineralType.normalMineralTypes) {
            PresentListItem listItem = new PresentListItem();
            listItem.setMineralType(i);
            customizableListYio.addItem(listItem);
        }
    }


    @Override
    public void create() {
        // The id 1240 is the one hide() destroys, so the two must stay equal.
        createCloseButton(1240, rbHide);
        createCustomizableList();
    }


    @Override
    public void hide() {
        destroyByIndex(1240);
        customizableListYio.destroy();
    }


    @Override
    protected void initialization() {
        super.initialization();
        // Nulling the reference makes the next create() build and add a new list instead of
        // reusing the earlier one.
        customizableListYio = null;
        initReactions();
    }


    public void setFriendlyEntity(FriendlyEntity friendlyEntity) {
        this.friendlyEntity = friendlyEntity;

        for (AbstractCustomListItem listItem : customizableListYio.items) {
            // Only present rows take an entity, so the title row is skipped.
            if (!(listItem instanceof PresentListItem)) continue;

            PresentListItem presentListItem = (PresentListItem) listItem;
            presentListItem.setFriendlyEntity(friendlyEntity);
            // The sync comes after the entity is set, so each row reflects the entity just given.
            presentListItem.sync();
        }
    }
}
