/*
 * Base class for JUnit tests run under Robolectric: before each test it clears cached singletons,
 * starts the launcher on a 480 by 800 Phone and runs 60 frames so the first menu is built. Tests
 * then act through tap, key and back, and read state through shown, the game object and libGDX
 * preferences. Each tap is followed by a fixed number of frames so the menu has reacted before the
 * next assertion.
 */
package yio.tro.achikaps;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import phone.Phone;
import yio.tro.achikaps.game.loading.user_levels.EditorLevelCompletionManager;
import yio.tro.achikaps.game.loading.user_levels.UserLevelProgressManager;
import yio.tro.achikaps.game.loading.user_levels.levels.UlevHiddenManager;
import yio.tro.achikaps.game.save.CampaignProgressManager;
import yio.tro.achikaps.game.save.ProgressSyncEncoder;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.InterfaceElement;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Starts AndroidLauncher on the phone stand-in; tests drive it with touches and keys, as a user
 * does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    protected Phone phone;
    protected YioGdxGame game;


    @Before
    public void startGame() {
        // This must run before the launcher starts, so the game builds its singletons anew instead
        // of reusing ones left by an earlier test in the same JVM.
        forgetSingletons();
        phone = new Phone(480, 800).start();
        // The cast requires the launcher's application listener to be a YioGdxGame.
        game = (YioGdxGame) phone.launcher.getApplicationListener();
        phone.frames(60);
    }


    /**
     * Drops the game's singletons that hold stored data, as a new process would not have them.
     */
    protected static void forgetSingletons() {
        Class<?>[] classes = {CampaignProgressManager.class, SettingsManager.class, OneTimeInfo.class,
                ProgressSyncEncoder.class, LanguagesManager.class, EditorLevelCompletionManager.class,
                UserLevelProgressManager.class, UlevHiddenManager.class, MusicManager.class};
        try {
            for (Class<?> c : classes) {
                // Every listed class needs a static field named instance; if one is missing,
                // startup fails with IllegalStateException.
                Field field = c.getDeclaredField("instance");
                field.setAccessible(true);
                // A null receiver is allowed because the field is static.
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }


    /**
     * Taps the centre of the visible button with this id.
     */
    protected void tap(int id) {
        ButtonYio button = game.menuControllerYio.getButtonById(id);
        assertNotNull("no button " + id, button);
        assertTrue("button " + id + " is not visible", button.isVisible());
        float x = button.position.x + button.position.width / 2;
        float y = button.position.y + button.position.height / 2;
        // Passes fractions of the screen with y flipped; e.g. a button centre at y 600 on the
        // 800-pixel screen becomes 1 - 600 / 800 = 0.25.
        phone.tap(x / phone.width, 1 - y / phone.height);
        // Waits for the menu to react before the caller asserts.
        phone.frames(30);
    }


    protected boolean shown(int id) {
        InterfaceElement element = game.menuControllerYio.getElementById(id);
        // A missing element counts as not shown, so tests can ask about ids that do not exist yet.
        return element != null && element.isVisible();
    }


    protected Preferences prefs(String name) {
        return Gdx.app.getPreferences(name);
    }
}
