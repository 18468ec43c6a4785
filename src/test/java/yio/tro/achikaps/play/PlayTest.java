/*
 * Base for the play tests: instead of fixed frame counts, it polls until a button has fully
 * appeared and the menu takes touches, then taps it. Positions in menu pixels, with y from the
 * bottom, are converted into the phone's fractions with y flipped. It also offers shortcuts for
 * reaching campaign and sandbox matches and for forcing a win or a loss. An @After check fails any
 * test that ends with the crash report element shown.
 */
package yio.tro.achikaps.play;

import org.junit.After;

import java.lang.reflect.Field;
import java.util.ArrayList;

import yio.tro.achikaps.GameTest;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.LevelSelector;
import yio.tro.achikaps.menu.elements.slider.SliderYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/**
 * Helpers for the play jobs: taps once a button has appeared, touches at game pixels, the level
 * grid.
 */
public abstract class PlayTest extends GameTest {

    /**
     * A crash in the game shows the exception report; no play job may end there.
     */
    @After
    public void noCrashReport() {
        assertFalse("the game showed a crash report", shown(73612321));
    }


    /**
     * Waits (at most two seconds) until the element has fully appeared and takes touches.
     */
    protected InterfaceElement waitFor(int id) {
        for (int i = 0; i < 120; i++) {
            InterfaceElement element = game.menuControllerYio.getElementById(id);
            // All four conditions must hold in the same frame: the element exists, its appearance
            // factor has reached exactly 1, it accepts touches, and no scene transition is
            // running.
            if (element != null && element.getFactor().get() == 1 && element.isTouchable() && menuTakesTouches()) {
                return element;
            }
            // One frame per try, 120 tries in all, which the javadoc puts at two seconds.
            phone.frames(1);
        }
        // On timeout, the ids of all visible elements go into the message to show which screen was
        // reached instead.
        StringBuilder shown = new StringBuilder();
        for (InterfaceElement element : game.menuControllerYio.getInterfaceElements()) {
            if (element.isVisible()) shown.append(' ').append(element.id);
        }
        throw new AssertionError("element " + id + " did not appear; shown:" + shown);
    }


    /**
     * The menu ignores touches while the background changes between scenes.
     */
    protected boolean menuTakesTouches() {
        try {
            Field field = YioGdxGame.class.getDeclaredField("transitionFactor");
            field.setAccessible(true);
            // transitionFactor is private in YioGdxGame, so it is read by reflection, and values
            // above 0.99 count as finished; a reflection failure is rethrown as an
            // IllegalStateException.
            return ((FactorYio) field.get(game)).get() > 0.99;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }


    /**
     * Taps the button once it has appeared.
     */
    protected void press(int id) {
        waitFor(id);
        tap(id);
    }


    /**
     * Drags the slider's runner to the mark of the given index, as a finger does.
     */
    protected void dragSlider(SliderYio slider, int index) {
        // Waits up to 120 frames for the slider, and for its linked button if it has one, to be
        // fully shown while the menu takes touches, then two more frames; the result of the wait
        // is not checked.
        framesUntil(120, () -> slider.getFactor().get() == 1 && menuTakesTouches()
                && (slider.linkedButton == null || slider.linkedButton.getFactor().get() == 1));
        phone.frames(2);
        // a finger lands on the runner, a little above the line (on the 800x480 test screen the
        // difficulty slider's wide touch area reaches the line of the slider above it)
        double y = slider.viewPosition.y + slider.runnerRadius;
        phone.drag(slider.getRunnerX() / phone.width, 1 - y / phone.height,
                slider.getSegmentX(index) / phone.width, 1 - y / phone.height, 8);
        phone.frames(5);
    }


    /**
     * Runs frames until the condition holds, at most the given number.
     */
    protected boolean framesUntil(int max, java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < max; i++) {
            // The condition is checked before each frame and once more after the last, so it gets
            // max + 1 checks; with max 0 it is checked once and no frame runs.
            if (condition.getAsBoolean()) return true;
            phone.frames(1);
        }
        return condition.getAsBoolean();
    }


    /**
     * Taps a point given in game pixels (y from the bottom, as the menu counts it).
     */
    protected void tapAt(double x, double y) {
        phone.tap(x / phone.width, 1 - y / phone.height);
    }


    /**
     * (Main › Play ›) Campaign, then taps the icon of the given level on the first page.
     */
    protected void openCampaignLevel(int level) {
        // Button 3 is pressed only when 72 is not already shown, so this works both from the main
        // menu and from the play menu.
        if (!shown(72)) press(3);
        press(72);
        LevelSelector selector = (LevelSelector) waitFor(21);
        PointYio point = selector.getLevelPosition(level);
        assertNotNull("no icon for level " + level, point);
        tapAt(point.x, point.y);
        phone.frames(30);
    }


    /**
     * Closes the scenario's message dialogs as a player does, with their OK button.
     */
    protected void closeMessages() {
        // Handles up to ten messages; each round waits up to 40 frames for 201 and stops when none
        // appears.
        for (int i = 0; i < 10 && framesUntil(40, () -> shown(201)); i++) {
            press(201);
            phone.frames(10);
        }
    }


    /**
     * Main › Play › Sandbox › Start with the options the menu holds.
     */
    protected void startSandbox() {
        press(3);
        press(74);
        press(83);
        phone.frames(30);
    }


    /**
     * Stands in for a player who reaches every goal: goals complete, scripts done, the scenario
     * checks soon.
     */
    protected void completeScenario() {
        // Open messages are closed first; then goals and scripts are marked done and the
        // completion check is brought forward.
        closeMessages();
        game.gameController.scenario.markAllGoalsAsCompleted();
        game.gameController.scenario.markAllScriptsAsDone();
        game.gameController.scenario.forceFasterCompletionCheck();
    }


    /**
     * Stands in for a player who loses everything: every unit dies, every linked planet but one
     * falls.
     */
    protected void loseEverything() {
        GameController gc = game.gameController;
        // The loop runs over a copy of the units list, so it does not depend on whether kill
        // changes the live list.
        for (Unit unit : new ArrayList<>(gc.unitsManager.units)) unit.kill();
        ArrayList<Planet> linked = new ArrayList<>();
        for (Planet planet : gc.planetsManager.playerPlanets) {
            if (planet.isLinked()) linked.add(planet);
        }
        // subList(1, ...) skips the first linked planet in list order, so that planet survives.
        for (Planet planet : linked.subList(1, linked.size())) planet.kill();
    }
}
