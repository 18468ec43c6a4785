/*
 * Gives in-game tests their setup and input steps: a 480x800 phone, a sandbox started with a fixed
 * seed, and taps placed on the map through the game camera. tapWorld and screenOf turn world
 * points into screen fractions from the camera's position and zoom. tapPlanet first centres the
 * camera on the planet, so the point lands on screen. Build and link helpers combine planet taps,
 * the construction dialog and map taps. waitUntil polls a condition while running frames, and
 * waitForNewPlanets pairs a fast-forward with it.
 */
package yio.tro.achikaps.ingame;

import com.badlogic.gdx.graphics.OrthographicCamera;

import phone.Phone;
import yio.tro.achikaps.GameTest;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.menu.elements.gameplay.construction_dialog.LtuButton;
import yio.tro.achikaps.menu.elements.gameplay.construction_dialog.LtuTab;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.SwitchButton;
import yio.tro.achikaps.menu.elements.slider.SliderYio;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Starts a match from the main menu and taps the map and the construction dialog as a user does.
 */
public abstract class IngameTest extends GameTest {

    /**
     * Fixed seed given to the game's random before a sandbox starts, so every test gets the same
     * map.
     */
    static final long SANDBOX_SEED = 11;

    /**
     * The game is laid out for a portrait screen.
     */
    @Override
    public void startGame() {
        // Sixty frames let the game start before the first tap.
        phone = new Phone(480, 800).start();
        game = (YioGdxGame) phone.launcher.getApplicationListener();
        phone.frames(60);
    }


    protected GameController gc() {
        return game.gameController;
    }


    /**
     * Main menu › Play › Sandbox › Start.
     */
    protected void startSandbox() {
        tap(3);
        phone.frames(30);
        tap(74);
        phone.frames(30);
        // the sandbox map is drawn from the game's random: a fixed seed gives every test the same map
        YioGdxGame.random.setSeed(SANDBOX_SEED);
        tap(83);
        phone.frames(60);
        assertTrue("game overlay not shown", shown(SceneGameOverlayIds.UNITS));
        // Element 201 may be shown at the start of a match; tapping it leaves the overlay to take
        // the later taps.
        if (shown(201)) tap(201);
    }


    /**
     * Taps the screen where the world point is drawn.
     */
    protected void tapWorld(double x, double y) {
        GameController gc = gc();
        OrthographicCamera cam = game.gameView.orthoCam;
        // Subtracts the camera centre, divides by the zoom and adds half the view. With the camera
        // at x 1000, zoom 2 and w 480, the world x 1100 gives 50 + 240 = 290.
        double sx = (x - cam.position.x) / cam.zoom + gc.w * 0.5;
        double sy = (y - cam.position.y) / cam.zoom + gc.h * 0.5;
        // A point off screen would tap the wrong place, so the test fails here instead.
        assertTrue("point off screen", sx > 0 && sx < phone.width && sy > 0 && sy < phone.height);
        phone.tap(sx / phone.width, 1 - sy / phone.height);
        phone.frames(20);
    }


    protected void tapPlanet(Planet planet) {
        // Centres the camera on the planet at zoom 1 first, so the planet is on screen when
        // tapped.
        focus(planet.position);
        tapWorld(planet.position.x, planet.position.y);
    }


    protected void focus(PointYio point) {
        gc().cameraController.focusImmediately(point, 1);
        phone.frames(5);
    }


    /**
     * Taps the construction dialog's button with this command, swiping to its tab first.
     */
    protected void tapDialog(String command) {
        // Looks through the first three tabs in order and taps the first button whose command
        // matches.
        for (int t = 0; t < 3; t++) {
            LtuTab tab = Scenes.constructionDialog.dialog.getTabs().get(t);
            for (LtuButton button : tab.buttons) {
                if (!command.equals(button.command)) continue;
                // tab buttons, solid buttons along the bottom strip
                tapSolidTab(t);
                // The button's view position is refreshed after the tab switch, because the switch
                // can move the button.
                button.updateViewPosition();
                double x = button.viewPosition.x + button.viewPosition.width / 2;
                double y = button.viewPosition.y + button.viewPosition.height / 2;
                phone.tap(x / phone.width, 1 - y / phone.height);
                phone.frames(20);
                return;
            }
        }
        fail("no dialog button " + command);
    }


    private void tapSolidTab(int index) {
        // Nothing to do when the tab is already current; otherwise, 40 frames let the switch
        // finish.
        if (Scenes.constructionDialog.dialog.getTabsEngineYio().getCurrentTabIndex() == index) return;
        RectangleYio r = Scenes.constructionDialog.dialog.getSolidButtons().get(index).touchPosition;
        phone.tap((r.x + r.width / 2) / phone.width, 1 - (r.y + r.height / 2) / phone.height);
        phone.frames(40);
    }


    /**
     * Taps outside an open panel, on its full-screen close button.
     */
    protected void closePanel() {
        phone.tap(0.5, 0.2);
        phone.frames(20);
    }


    /**
     * Runs frames until the condition holds; false if it never does within the limit.
     */
    protected boolean waitUntil(java.util.function.BooleanSupplier condition, int maxFrames) {
        // Checks once every 5 frames, then once more after the limit. A limit of 600 gives 120
        // checks plus the final one.
        for (int i = 0; i < maxFrames; i += 5) {
            if (condition.getAsBoolean()) return true;
            phone.frames(5);
        }
        return condition.getAsBoolean();
    }


    /**
     * Taps the centre of any visible element (panels, switches, custom buttons).
     */
    protected void tapElement(int id) {
        InterfaceElement element = game.menuControllerYio.getElementById(id);
        assertTrue("element " + id + " is not visible", element != null && element.isVisible());
        RectangleYio r = element.getPosition();
        phone.tap((r.x + r.width / 2) / phone.width, 1 - (r.y + r.height / 2) / phone.height);
        phone.frames(30);
    }


    /**
     * Taps a slider at the spot of the given value index.
     */
    protected void setSlider(SliderYio slider, int index) {
        // The tap goes at the x of the value's segment, on the slider's y.
        float x = slider.getSegmentX(index);
        float y = slider.viewPosition.y;
        phone.tap(x / phone.width, 1 - y / phone.height);
        phone.frames(10);
    }


    protected SliderYio slider(int id) {
        return (SliderYio) game.menuControllerYio.getElementById(id);
    }


    /**
     * Units panel › construction slider set to every unit › close.
     */
    protected void assignAllToConstruction() {
        tap(SceneGameOverlayIds.UNITS);
        phone.frames(20);
        // Index equal to the number of living units, so every unit is assigned to construction.
        setSlider(slider(53), gc().unitsManager.numberOfUnitsAlive());
        closePanel();
        // The panel slides away over several frames, so the test waits for it to be hidden before
        // going on.
        assertTrue(waitUntil(() -> !Scenes.workgroupsPanel.isVisible(), 120));
    }


    /**
     * A built platform of the player's that holds the most minerals.
     */
    protected Planet richestPlatform() {
        Planet best = null;
        for (Planet planet : gc().planetsManager.playerPlanets) {
            if (planet.getType() != 0) continue;
            // The comparison is strict, so on a tie the earlier platform in the list is kept;
            // without any platform the result is null.
            if (best == null || planet.getStoredMinerals().size() > best.getStoredMinerals().size()) best = planet;
        }
        return best;
    }


    /**
     * Taps the planet, "+", the dialog's command, then the map at the given offset from the planet.
     */
    protected void build(Planet planet, String command, double dx, double dy) {
        tapPlanet(planet);
        tap(31);
        phone.frames(20);
        tapDialog(command);
        // The offset is measured from the planet's world position, and the map must still be on
        // screen after the camera focus.
        tapWorld(planet.position.x + dx, planet.position.y + dy);
    }


    /**
     * Actions panel › fast-forward › close.
     */
    protected void fastForward() {
        tapElement(39);
        tapElement(164);
        closePanel();
        assertTrue(waitUntil(() -> !Scenes.actionsMenu.isVisible(), 120));
    }


    /**
     * Drags a finger across the map from one planet to another.
     */
    protected void dragWorld(Planet from, Planet to) {
        double[] a = screenOf(from.position.x, from.position.y);
        double[] b = screenOf(to.position.x, to.position.y);
        phone.drag(a[0], a[1], b[0], b[1], 10);
        phone.frames(10);
    }


    private double[] screenOf(double x, double y) {
        OrthographicCamera cam = game.gameView.orthoCam;
        // The same conversion as tapWorld, but it returns phone fractions with y flipped and skips
        // the on-screen check.
        double sx = (x - cam.position.x) / cam.zoom + gc().w * 0.5;
        double sy = (y - cam.position.y) / cam.zoom + gc().h * 0.5;
        return new double[]{sx / phone.width, 1 - sy / phone.height};
    }


    /**
     * Taps the visible switch with this id (the goals board shares an id with one).
     */
    protected void tapSwitch(int id) {
        for (InterfaceElement element : game.menuControllerYio.getInterfaceElements()) {
            // Skips hidden elements and elements of other kinds that carry the same id.
            if (element.id != id || !(element instanceof SwitchButton) || !element.isVisible()) continue;
            RectangleYio r = element.getPosition();
            phone.tap((r.x + r.width / 2) / phone.width, 1 - (r.y + r.height / 2) / phone.height);
            phone.frames(30);
            return;
        }
        fail("no switch " + id);
    }


    /**
     * The two built platforms of the player's farthest apart that a link may still join, or null.
     */
    protected Planet[] linkablePair() {
        Planet[] result = null;
        for (Planet a : gc().planetsManager.playerPlanets) {
            if (a.getType() != 0) continue;
            for (Planet b : gc().planetsManager.playerPlanets) {
                if (b.getType() != 0 || a == b) continue;
                if (!gc().planetsManager.canLinkPlanets(a, b)) continue;
                // Each pair is seen in both orders, and the strict comparison keeps whichever
                // order comes first.
                if (result == null || a.distanceTo(b) > result[0].distanceTo(result[1])) result = new Planet[]{a, b};
            }
        }
        return result;
    }


    /**
     * A spot for a platform off the planet, 60 degrees beside its nearest platform, so a link may
     * join the two.
     */
    protected double[] spotBesideNeighbour(Planet planet) {
        Planet nearest = null;
        for (Planet other : gc().planetsManager.playerPlanets) {
            if (other == planet || other.getType() != 0) continue;
            if (nearest == null || planet.distanceTo(other) < planet.distanceTo(nearest)) nearest = other;
        }
        // Sixty degrees past the direction of the nearest platform, at 70% of the planet's build
        // reach.
        double angle = planet.angleTo(nearest) + Math.PI / 3;
        double d = planet.maxBuildDistance * 0.7;
        return new double[]{d * Math.cos(angle), d * Math.sin(angle)};
    }


    /**
     * Fast-forwards until every plan is built and returns the planets that were not there before.
     */
    protected java.util.List<Planet> waitForNewPlanets(java.util.List<Planet> before) {
        fastForward();
        assertTrue("plans not built", waitUntil(() -> gc().planetsManager.planetPlans.isEmpty(), 900));
        java.util.List<Planet> result = new java.util.ArrayList<>(gc().planetsManager.playerPlanets);
        // Drops the planets that were there before, so only those built by the finished plans
        // remain.
        result.removeAll(before);
        return result;
    }


    static class SceneGameOverlayIds {
        /**
         * Id of the overlay button that opens the units panel; startSandbox also checks that it is
         * shown once the match is running.
         */
        static final int UNITS = 3128773;
    }
}
