/*
 * Turns on the electricity option in a new editor level, places a single module 3 that is expected
 * to be unpowered, and plays the level. It then runs the problem check by reflection instead of
 * waiting for it. The same mine gives no notices while SettingsManager.problemNotifications is off
 * and exactly one after it is turned on, and tapping that notice opens the message dialog. Both
 * switches are static or singleton state, so @After restores them.
 */
package yio.tro.achikaps.modules;

import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Method;

import yio.tro.achikaps.SettingsManager;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.planets.ElectricPlanet;
import yio.tro.achikaps.game.problem_notification.ProblemNotificationManager;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.RectangleYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A mine without a power station is reported, unless problem notifications are off.
 */
public class ProblemNotificationTest extends ModulesTestBase {

    @After
    public void restore() {
        GameRules.electricityEnabled = false;
        SettingsManager.getInstance().problemNotifications = true;
    }


    @Test
    public void unpoweredMineIsReportedOnlyWhenNotificationsAreOn() throws Exception {
        openNewEditorLevel();
        press(302);
        phone.frames(40);
        tapCheck(347);
        // The tap at 0.5 / 0.15 follows the check box, and its effect is confirmed by the
        // electricity assertion below.
        phone.tap(0.5, 0.15);
        phone.frames(20);
        assertTrue("electricity option", GameRules.electricityEnabled);
        ElectricPlanet mine = (ElectricPlanet) placeModule(3, cx(), cy());
        playEditorLevel();
        // The played level holds new planet objects, so the mine is fetched again as the first
        // player planet; the one returned by placeModule belongs to the editor.
        mine = (ElectricPlanet) game.gameController.planetsManager.playerPlanets.get(0);
        phone.frames(40);
        assertFalse("mine powered without a station", mine.isPowered());

        SettingsManager.getInstance().problemNotifications = false;
        runChecks(8);
        assertEquals(0, Scenes.gameOverlay.problemNotifierView.pnBlocks.size());

        SettingsManager.getInstance().problemNotifications = true;
        runChecks(6);
        // Six more checks with notifications on still give one block, so repeated checks do not
        // add a second notice for the same problem.
        assertEquals(1, Scenes.gameOverlay.problemNotifierView.pnBlocks.size());

        // a tap on the notice opens its message
        RectangleYio r = Scenes.gameOverlay.problemNotifierView.pnBlocks.get(0).viewPosition;
        phone.tap((r.x + r.width / 2) / phone.width, 1 - (r.y + r.height / 2) / phone.height);
        phone.frames(20);
        assertTrue("message dialog", Scenes.messageDialog.isCurrentlyVisible());
        assertEquals("Some modules have no electricity.",
                String.join(" ", game.menuControllerYio.getButtonById(200).getText()).trim());
    }


    /**
     * The manager's periodic check (it runs every 900 ticks), run the given number of times.
     */
    private void runChecks(int times) throws Exception {
        ProblemNotificationManager manager = game.gameController.problemNotificationManager;
        // checkProblems is private, so it is called by reflection; this runs the check at once
        // rather than after the 900-tick wait.
        Method check = ProblemNotificationManager.class.getDeclaredMethod("checkProblems");
        check.setAccessible(true);
        for (int i = 0; i < times; i++) check.invoke(manager);
        phone.frames(5);
    }
}
