/*
 * Checks that the first launch copies the free edition's stored preferences into this edition.
 * beforeLaunch registers a fake free-edition package whose data directory sits next to this app's
 * own, then writes settings, progress, a slot list and one save slot into it through free. The
 * tests read the result through own, which does not go through the launcher, and check the marker
 * flags that prevent a second copy.
 */
package yio.tro.achikaps.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import yio.tro.achikaps.SettingsManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The first launch of this edition carries over the free edition's stored data.
 */
public class FreeEditionTest extends MenuTest {

    /**
     * The free edition's package name; it is also used as its data directory name.
     */
    static final String FREE = "yio.tro.achikaps";
    /**
     * The name of a save slot file, listed under keys in the slot preferences and copied with
     * them.
     */
    static final String SLOT = "achikaps.slot_prefs_12";


    @Override
    protected void beforeLaunch() {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = FREE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = FREE;
        // The data directory is a sibling of this app's own, so createPackageContext for FREE
        // finds its preference files there.
        info.applicationInfo.dataDir = new File(app.getDataDir().getParentFile(), FREE).getPath();
        shadowOf(app.getPackageManager()).installPackage(info);

        free("achikaps.settings").edit().putInt("graphics", 0).putBoolean("show_timer", true).commit();
        free("achikaps.progress").edit().putString("completed_levels", "0 1 2 ").commit();
        // The keys value is the slot names separated by spaces, with a trailing space, so it names
        // only SLOT.
        free("achikaps.slot_prefs").edit().putString("keys", SLOT + " ").commit();
        free(SLOT).edit().putString("level", "saved match").putLong("time", 12345L).putFloat("zoom", 1.5f).commit();
    }


    /**
     * createPackageContext throws a checked exception when the package is unknown; it is rethrown
     * unchecked so that callers can chain edit calls.
     */
    private static SharedPreferences free(String name) {
        try {
            return RuntimeEnvironment.getApplication().createPackageContext(FREE, 0)
                    .getSharedPreferences(name, Context.MODE_PRIVATE);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }


    /**
     * This edition's own file, read past the launcher so nothing is copied by reading.
     */
    private static SharedPreferences own(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }


    @Test
    public void freeEditionDataIsCarriedOver() {
        assertEquals(0, SettingsManager.getInstance().graphicsQuality);
        assertTrue(SettingsManager.getInstance().showTimer);
        assertTrue(progress().isLevelComplete(2));
        // The progress file now holds the free edition's string unchanged, which shows it was
        // copied rather than rebuilt.
        assertEquals("0 1 2 ", own("achikaps.progress").getString("completed_levels", ""));
        assertTrue(own("achikaps.settings").getBoolean("copied_from_free", false));

        // the save slot's own file was opened once at launch, so its match came along
        SharedPreferences slot = own(SLOT);
        assertEquals("saved match", slot.getString("level", ""));
        assertEquals(12345L, slot.getLong("time", 0));
        assertEquals(1.5f, slot.getFloat("zoom", 0), 0);
        assertTrue(own("achikaps.oneTimeInfo").getBoolean("sync_complete", false));
    }


    @Test
    public void eachFileIsCopiedOnlyOnce() {
        // The free edition's value is changed after the first copy; the relaunch must keep the old
        // true, which shows that copied_from_free stops any second copy.
        free("achikaps.settings").edit().putBoolean("show_timer", false).commit();
        relaunch();
        assertTrue(SettingsManager.getInstance().showTimer);

        // a file the free edition does not have starts with its defaults and is marked done
        assertFalse(prefs("achikaps.language").contains("language"));
        assertTrue(own("achikaps.language").getBoolean("copied_from_free", false));
    }
}
