/*
 * Checks the promo's time gate for a player with no completed levels: it appears only once total
 * play time reaches 108000. Each step saves the time and relaunches.
 */
package yio.tro.achikaps.menu;

import org.junit.Test;

import yio.tro.achikaps.game.GlobalStatistics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The promo's other gate: with fewer than five levels it waits for 30 minutes of play.
 */
public class PromoTimeTest extends MenuTest {

    @Test
    public void promoWaitsForHalfAnHourOfPlay() {
        assertTrue(shown(3));
        assertFalse(prefs("achikaps.oneTimeInfo").getBoolean("shproty_release", false));

        // One below the threshold, 107999, keeps the main menu as the first screen after the
        // relaunch.
        GlobalStatistics.totalRealTime = 30 * 60 * 60 - 1;
        GlobalStatistics.save();
        relaunch();
        assertTrue(shown(3));

        // At exactly 108000 the promo shows and the notice flag is stored with it.
        GlobalStatistics.totalRealTime = 30 * 60 * 60;
        GlobalStatistics.save();
        relaunch();
        assertTrue(shown(833));
        assertTrue(prefs("achikaps.oneTimeInfo").getBoolean("ios_release", false));
    }
}
