/*
 * Builds a small base in the editor and plays it: a platform, a science center linked to it by a
 * long tap, a friendly base, and minerals beside the platform. It then researches the transmitter,
 * builds one through the construction dialog and chooses a present for the friendly base. Long
 * waits poll in rounds of 60 frames, up to 30 rounds, because research and construction take game
 * time. The last step orders a second upgrade with nothing left to pay and checks that the center
 * waits. Both the auto button setting and the transmitter flag are global, so @After resets them.
 */
package yio.tro.achikaps.modules;

import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;

import yio.tro.achikaps.SettingsManager;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.friendly.FriendlyEntity;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.ScienceCenter;
import yio.tro.achikaps.game.upgrades.UpType;
import yio.tro.achikaps.game.upgrades.Upgrade;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.customizable_list.AbstractCustomListItem;
import yio.tro.achikaps.menu.elements.customizable_list.CustomizableListYio;
import yio.tro.achikaps.menu.elements.customizable_list.PresentListItem;
import yio.tro.achikaps.menu.elements.customizable_list.TransmitListItem;
import yio.tro.achikaps.menu.elements.customizable_list.TransmitType;
import yio.tro.achikaps.menu.elements.gameplay.construction_dialog.LtuButton;
import yio.tro.achikaps.menu.elements.gameplay.construction_dialog.LtuTab;
import yio.tro.achikaps.menu.elements.gameplay.upgrades_list.UpgradeListItem;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.menu.scenes.gameplay.SceneGameOverlay;
import yio.tro.achikaps.stuff.RectangleYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A science center researches the transmitter once its price (three coins) is
 * carried in, and refuses to research an upgrade nobody can pay for; the transmitter is then built
 * from the construction dialog and sends presents to a friendly base.
 */
public class TransmitterTest extends ModulesTestBase {

    @After
    public void restore() {
        SettingsManager.getInstance().autoButtonEnabled = false;
        GameRules.transmitterEnabled = false;
    }


    @Test
    public void researchTransmitterBuildItAndSendPresents() {
        openNewEditorLevel();
        float x = cx(), y = cy();
        Planet platform = placeModule(0, x, y);
        // true selects the long tap, which per placeModule links the science center to the closest
        // parent, the platform.
        placeModule(37, x + 100, y, true);
        placeModule(31, x - 300, y);
        // Each mineral is placed beside the platform with its own tap; the class comment says
        // three coins pay for the transmitter and nothing is left for a second upgrade.
        placeMinerals(13, platform, 3);
        placeMinerals(15, platform, 1);
        placeMinerals(7, platform, 1);
        placeMinerals(13, platform, 1);
        placeMinerals(6, platform, 3);
        playEditorLevel();
        // The played level has new planet objects, so both are looked up again by type.
        platform = planet(0);
        ScienceCenter science = (ScienceCenter) planet(37);

        // The setting is changed directly on the singleton, before the following UI steps, rather
        // than through the settings screen.
        SettingsManager.getInstance().autoButtonEnabled = true;
        press(SceneGameOverlay.UNITS_PANEL_BUTTON_ID);
        press(59);
        tapOutside();
        phone.frames(40);
        phone.key(KeyEvent.KEYCODE_A);
        press(164);
        tapOutside();

        Upgrade transmitterUpgrade = orderUpgrade(science, UpType.transmitter);
        // Up to 30 rounds of 60 frames (1800 frames) for the research to finish, stopping as soon
        // as the flag is set.
        for (int i = 0; i < 30 && !GameRules.transmitterEnabled; i++) phone.frames(60);
        assertTrue("transmitter researched", GameRules.transmitterEnabled);
        assertTrue(transmitterUpgrade.isResearched());

        tapPlanet(platform);
        press(31);
        phone.frames(30);
        LtuTab tab = Scenes.constructionDialog.dialog.getTabs().get(0);
        // Drags the dialog content from 0.75 to 0.1 of the screen height to bring the lower
        // buttons into view before they are searched.
        phone.drag(0.5, 0.75, 0.5, 0.1, 20);
        phone.frames(30);
        LtuButton button = null;
        for (LtuButton ltuButton : tab.buttons) if (ltuButton.command.equals("transmitter")) button = ltuButton;
        assertNotNull(button);
        // The button's touch area is relative to its tab, so the tab position is added to get menu
        // pixels.
        float bx = tab.viewPosition.x + button.touchArea.x + button.touchArea.width / 2;
        float by = tab.viewPosition.y + button.touchArea.y + button.touchArea.height / 2;
        phone.tap(bx / phone.width, 1 - by / phone.height);
        phone.frames(30);
        // The transmitter is put 150 world units below the platform.
        tapWorld(platform.position.x, platform.position.y - 150);
        Planet transmitter = null;
        // Construction takes time, so the player planets are scanned for type 40 after each
        // 60-frame round, up to 30 rounds.
        for (int i = 0; i < 30 && transmitter == null; i++) {
            phone.frames(60);
            for (Planet planet : game.gameController.planetsManager.playerPlanets) if (planet.getType() == 40) transmitter = planet;
        }
        assertNotNull("transmitter built", transmitter);

        tapPlanet(transmitter);
        phone.frames(30);
        TransmitListItem friendlyBase = null;
        // The last item whose transmit type is friendly_base is used, and tapping it opens the
        // presents choice.
        for (AbstractCustomListItem item : Scenes.transmitterUI.customizableListYio.items) {
            if (item instanceof TransmitListItem && ((TransmitListItem) item).transmitType == TransmitType.friendly_base) friendlyBase = (TransmitListItem) item;
        }
        tapItem(friendlyBase);
        phone.frames(30);
        PresentListItem metal = null;
        // The presents list is found by scanning every visible customizable list for a present
        // item with mineral type 1.
        for (InterfaceElement element : game.menuControllerYio.getInterfaceElements()) {
            if (!(element instanceof CustomizableListYio) || !element.isVisible()) continue;
            for (AbstractCustomListItem item : ((CustomizableListYio) element).items) {
                if (item instanceof PresentListItem && ((PresentListItem) item).mineralType == 1) metal = (PresentListItem) item;
            }
        }
        assertNotNull("presents list", metal);
        tapItem(metal);
        // The entity checked is the first one held by the friendly base manager, and only one
        // friendly base was placed above.
        FriendlyEntity entity = game.gameController.friendlyBaseManager.getFirstEntity();
        assertTrue("metal chosen as a present", entity.isPresentType(1));
        tapOutside();

        // nothing is left to pay for another upgrade: the center waits and does not research
        Upgrade unpaid = orderUpgrade(science, UpType.unit_hp_1);
        // After 120 frames the center must be waiting for payment, with the research factor still
        // exactly 0.
        phone.frames(120);
        assertTrue(science.isWaitingForPayment());
        assertEquals(0, unpaid.researchFactor.get(), 0);
        assertFalse(unpaid.isResearched());
    }


    /**
     * Taps the science center and the upgrade's row in its list.
     */
    private Upgrade orderUpgrade(ScienceCenter science, UpType type) {
        // The row search has no break, so the last matching row is used. scrollTo brings the row
        // inside the list before the tap, and the upgrade must be marked ordered before the panel
        // closes.
        tapPlanet(science);
        assertTrue(Scenes.upgradesUI.isCurrentlyVisible());
        UpgradeListItem row = null;
        for (AbstractCustomListItem item : Scenes.upgradesUI.upgradesUiElement.items) {
            if (item instanceof UpgradeListItem && ((UpgradeListItem) item).upgrade.type == type) row = (UpgradeListItem) item;
        }
        scrollTo(row);
        tapItem(row);
        assertTrue("ordered", row.upgrade.isOrdered());
        tapOutside();
        return row.upgrade;
    }


    /**
     * Drags the item's list until the item lies inside it.
     */
    private void scrollTo(AbstractCustomListItem item) {
        RectangleYio list = item.customizableListYio.viewPosition;
        // Repeats up to 20 drags while any part of the item lies outside the list rectangle.
        for (int i = 0; i < 20 && (item.viewPosition.y < list.y || item.viewPosition.y + item.viewPosition.height > list.y + list.height); i++) {
            // The shift is the gap from the list centre to the item, clamped to a third of the
            // list height; for a list 300 high at y 100 and an item at y 500, 250 - 500 = -250
            // becomes -100.
            float shift = Math.max(-list.height / 3, Math.min(list.height / 3, list.y + list.height / 2 - item.viewPosition.y));
            double x = (list.x + list.width / 2) / phone.width, y = 1 - (list.y + list.height / 2) / phone.height;
            // The drag starts at the list centre; subtracting shift / height from the phone's
            // top-based y moves the finger down the screen when shift is negative, as in the
            // example.
            phone.drag(x, y, x, y - shift / phone.height, 10);
            phone.frames(30);
        }
    }


    /**
     * Same lookup as in the other module tests: the first player planet of the type, or else an
     * AssertionError.
     */
    private Planet planet(int type) {
        for (Planet planet : game.gameController.planetsManager.playerPlanets) {
            if (planet.getType() == type) return planet;
        }
        throw new AssertionError("no planet of type " + type);
    }
}
