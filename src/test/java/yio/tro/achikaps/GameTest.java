package yio.tro.achikaps;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.InterfaceElement;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Starts AndroidLauncher on the phone stand-in; tests drive it with touches and keys, as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    protected Phone phone;
    protected YioGdxGame game;


    @Before
    public void startGame() {
        phone = new Phone(800, 480).start();
        game = (YioGdxGame) phone.launcher.getApplicationListener();
        phone.frames(60);
    }


    /** Taps the centre of the visible button with this id. */
    protected void tap(int id) {
        ButtonYio button = game.menuControllerYio.getButtonById(id);
        assertNotNull("no button " + id, button);
        assertTrue("button " + id + " is not visible", button.isVisible());
        float x = button.position.x + button.position.width / 2;
        float y = button.position.y + button.position.height / 2;
        phone.tap(x / phone.width, 1 - y / phone.height);
        phone.frames(30);
    }


    protected boolean shown(int id) {
        InterfaceElement element = game.menuControllerYio.getElementById(id);
        return element != null && element.isVisible();
    }


    protected Preferences prefs(String name) {
        return Gdx.app.getPreferences(name);
    }
}
