/*
 * Fills a customizable list with a title row and one card for each upgrade the manager reports as
 * available, and turns card taps into research orders for the stored science center. loadValues
 * rebuilds every item, both at construction (when no center is set yet) and whenever a center is
 * assigned. Order changes go through the game's UpgradesManager, after which the matching card
 * resyncs its icon and progress display.
 */
package yio.tro.achikaps.menu.elements.gameplay.upgrades_list;

import yio.tro.achikaps.game.game_objects.planets.ScienceCenter;
import yio.tro.achikaps.game.upgrades.Upgrade;
import yio.tro.achikaps.game.upgrades.UpgradesManager;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.elements.customizable_list.AbstractCustomListItem;
import yio.tro.achikaps.menu.elements.customizable_list.CustomizableListYio;
import yio.tro.achikaps.menu.elements.customizable_list.TitleListItem;

/**
 * List of the available upgrades for the science center that opened it.
 */
public class UpgradesUiElement extends CustomizableListYio {

    /**
     * Null until setScienceCenter is called. While null, card taps change nothing.
     */
    ScienceCenter scienceCenter;


    public UpgradesUiElement(MenuControllerYio menuControllerYio) {
        super(menuControllerYio);
        scienceCenter = null;
        loadValues();
    }


    private UpgradesManager getUpgradesManager() {
        // Read through the controller chain on every call rather than cached in a field.
        return menuControllerYio.yioGdxGame.gameController.upgradesManager;
    }


    public void setScienceCenter(ScienceCenter scienceCenter) {
        this.scienceCenter = scienceCenter;
        loadValues();
    }


    public void loadValues() {
        // Clearing first means repeated calls replace the items instead of appending duplicates.
        clearItems();
        TitleListItem titleListItem = new TitleListItem();
        titleListItem.setTitle(LanguagesManager.getInstance().getString("upgrades"));
        addItem(titleListItem);

        UpgradesManager upgradesManager = getUpgradesManager();
        for (Upgrade upgrade : upgradesManager.upgrades) {
            // Unavailable upgrades get no card. The cards keep the order of the manager's upgrades
            // list.
            if (!upgradesManager.isAvailable(upgrade.type)) continue;
            UpgradeListItem item = new UpgradeListItem();
            item.setUpgrade(upgrade, upgradesManager.upSpecifications.getBackground(upgrade.type));
            addItem(item);
        }
    }


    public void onUpgradeStatusChanged(Upgrade upgrade) {
        for (AbstractCustomListItem item : items) {
            if (!(item instanceof UpgradeListItem)) continue;
            UpgradeListItem upgradeListItem = (UpgradeListItem) item;
            // The match is by reference, so only cards holding this exact Upgrade object are
            // resynced.
            if (upgradeListItem.upgrade != upgrade) continue;
            upgradeListItem.syncState();
        }
    }


    void onItemClicked(UpgradeListItem item) {
        Upgrade upgrade = item.upgrade;
        if (scienceCenter == null) return;
        // Activated or researched upgrades can no longer be ordered or cancelled.
        if (upgrade.activated || upgrade.isResearched()) return;

        UpgradesManager upgradesManager = getUpgradesManager();
        // There are three cases. An ordered upgrade is cancelled, and one neither ordered nor
        // under research is ordered. One already under research but not ordered is left as it is.
        if (upgrade.isOrdered()) {
            upgradesManager.doCancelOrder(upgrade, scienceCenter);
        } else if (!upgrade.isInResearchState()) {
            upgradesManager.addOrder(upgrade, scienceCenter);
        }
        // The resync runs in every case past the guards, so the card matches the manager's state
        // even when nothing changed.
        onUpgradeStatusChanged(upgrade);
    }
}
