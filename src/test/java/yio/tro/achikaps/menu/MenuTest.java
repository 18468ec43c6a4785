/*
 * Base for menu tests: each test starts as a fresh install in a new process, with optional stored
 * data laid down first. startGame drops the singletons, runs beforeLaunch, then launches a 480 by
 * 800 phone and takes the game from its launcher. relaunch tears the activity down and repeats the
 * same steps. The tap helpers change menu coordinates into screen fractions, and settle waits for
 * screen transitions so that taps are not lost.
 */
package yio.tro.achikaps.menu;

import android.content.Intent;

import java.lang.reflect.Field;
import java.util.ArrayList;

import phone.Phone;
import yio.tro.achikaps.GameTest;
import yio.tro.achikaps.OneTimeInfo;
import yio.tro.achikaps.SettingsManager;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.save.CampaignProgressManager;
import yio.tro.achikaps.game.save.ProgressSyncEncoder;
import yio.tro.achikaps.menu.elements.CheckButtonYio;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.progress_sync.ProgressSyncElement;
import yio.tro.achikaps.menu.elements.progress_sync.PseButton;
import yio.tro.achikaps.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.achikaps.menu.elements.slider.SliderYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts every test as a fresh install in a fresh process: the game's singletons, which a new
 * process would not have, are dropped first. Adds taps on check boxes, list items and the keypad.
 */
public abstract class MenuTest extends GameTest {

    @Override
    public void startGame() {
        // Singletons are dropped before beforeLaunch, so stored data is written to a clean state
        // and read only by the new launch.
        forgetSingletons();
        beforeLaunch();
        launch();
    }


    /**
     * The screen of GameTest: the game reads the screen size once per process (GraphicsYio).
     */
    private void launch() {
        // Sixty frames let the first screen appear before a test reads it.
        phone = new Phone(480, 800).start();
        game = (YioGdxGame) phone.launcher.getApplicationListener();
        phone.frames(60);
    }


    /**
     * Runs before the launcher starts, e.g. to lay down stored data.
     */
    protected void beforeLaunch() {
    }


    /**
     * Closes the app and launches it again, as a new process on the same device.
     */
    protected void relaunch() {
        // The activity goes through pause, stop and destroy in that order before the singletons
        // are dropped and a new launch starts.
        phone.controller.pause().stop().destroy();
        forgetSingletons();
        launch();
    }


    protected void tapAt(RectangleYio r) {
        settle();
        // The rectangle's centre is turned into screen fractions with y flipped; a centre at x
        // 240, y 200 on this 480 by 800 screen is tapped at 0.5, 0.75.
        phone.tap((r.x + r.width / 2) / phone.width, 1 - (r.y + r.height / 2) / phone.height);
        phone.frames(30);
    }


    /**
     * Taps a check box's row where no later row takes the touch first (on a wide screen the rows'
     * touch areas overlap, and the menu asks the last added element first).
     */
    protected void tapCheck(CheckButtonYio check) {
        settle();
        assertTrue(check.isVisible());
        ArrayList<InterfaceElement> elements = game.menuControllerYio.getInterfaceElements();
        ArrayList<RectangleYio> later = new ArrayList<>();
        // Only check boxes added after this one are collected, because the menu asks later
        // elements first and they would take the touch.
        for (int i = elements.indexOf(check) + 1; i < elements.size(); i++) {
            InterfaceElement element = elements.get(i);
            if (element instanceof CheckButtonYio && element.isVisible()) {
                later.add(((CheckButtonYio) element).getTouchPosition());
            }
        }
        RectangleYio r = check.getTouchPosition();
        float x = r.x + r.width / 2;
        // Scans down one unit at a time from just below the top edge, and taps the first y that is
        // outside every later row's touch band.
        for (float y = r.y + r.height - 1; y > r.y; y--) {
            boolean free = true;
            for (RectangleYio other : later) {
                if (y >= other.y && y <= other.y + other.height) free = false;
            }
            if (free) {
                tapPoint(x, y);
                return;
            }
        }
        fail("no free spot on the check box row");
    }


    protected void tapListItem(ScrollableListYio list, int index) {
        tapAt(list.getListItem(index).getViewPosition());
    }


    /**
     * Types digits on the progress-sync keypad.
     */
    protected void typeCode(String digits) {
        settle();
        ProgressSyncElement element = progressSyncElement();
        for (char c : digits.toCharArray()) {
            for (PseButton button : element.buttons) {
                // Each digit is matched against the buttons' titles; digits without a button are
                // skipped. No frames run between taps, only 20 after the last one.
                if (button.title.string.equals("" + c)) {
                    RectangleYio r = button.touchPosition;
                    phone.tap((r.x + r.width / 2) / phone.width, 1 - (r.y + r.height / 2) / phone.height);
                }
            }
        }
        phone.frames(20);
    }


    protected ProgressSyncElement progressSyncElement() {
        for (Object element : game.menuControllerYio.getInterfaceElements()) {
            if (element instanceof ProgressSyncElement) return (ProgressSyncElement) element;
        }
        return null;
    }


    /**
     * The intent the app last asked Android to start, or null.
     */
    protected Intent startedIntent() {
        // Robolectric records the activities the app starts; this reads the next one from that
        // record.
        return shadowOf(phone.launcher).getNextStartedActivity();
    }


    protected CampaignProgressManager progress() {
        return CampaignProgressManager.getInstance();
    }


    protected void tapPoint(float x, float y) {
        settle();
        phone.tap(x / phone.width, 1 - y / phone.height);
        phone.frames(30);
    }


    /**
     * Taps the slider at the mark of the given value index.
     */
    protected void tapSlider(SliderYio slider, int index) {
        tapPoint(slider.getSegmentX(index), slider.viewPosition.y);
    }


    /**
     * Waits, as a user does, until the screen change is over and the menu takes touches again.
     */
    protected void settle() {
        try {
            // transitionFactor is private to YioGdxGame, so it is read through reflection.
            Field field = YioGdxGame.class.getDeclaredField("transitionFactor");
            field.setAccessible(true);
            FactorYio factor = (FactorYio) field.get(game);
            // Runs one frame at a time until the factor is above 0.99, stopping after 300 frames
            // even if it never gets there.
            for (int i = 0; i < 300 && factor.get() <= 0.99; i++) phone.frames(1);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }


    /**
     * Taps a button once the screen has settled.
     */
    protected void press(int id) {
        settle();
        tap(id);
    }
}
