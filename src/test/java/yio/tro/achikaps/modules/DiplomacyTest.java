/*
 * Places module type 31 in a new editor level, plays it, and taps the resulting planet, taken from
 * the non-player planet list, to check that its dialog starts to appear. It then calls the trade
 * handler directly and compares the notification with the localized "buyer_not_enough_money"
 * string, so the check holds in any language.
 */
package yio.tro.achikaps.modules;

import org.junit.Test;

import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.scenes.Scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A friendly base opens its dialog in a running level; trading needs coins.
 */
public class DiplomacyTest extends ModulesTestBase {

    @Test
    public void friendlyBaseOpensDialogAndTradeWithoutCoinsIsRefused() {
        openNewEditorLevel();
        placeModule(31, cx(), cy());
        playEditorLevel();

        Planet friendly = game.gameController.planetsManager.otherPlanets.get(0);
        tapPlanet(friendly);
        assertNotNull(Scenes.friendlyEntityDialog.dialog);
        assertTrue("friendly entity dialog", Scenes.friendlyEntityDialog.dialog.getFactor().get() > 0);
        tapOutside();

        // the level holds no coins, so a trade is refused with a notice
        game.gameController.friendlyBaseManager.onPlayerOfferedTrade(17, 3);
        phone.frames(10);
        assertEquals(LanguagesManager.getInstance().getString("buyer_not_enough_money"),
                Scenes.notification.notificationElement.message.string);
    }
}
