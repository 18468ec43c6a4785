/*
 * Base for scripted in-game tests run by the debug controller. A subclass builds its setup in
 * begin(), and each move() then ticks the finish check made by initRepeatCheckToFinish() before
 * calling moveTest(). Helpers let subclasses place planets by percent of the level bounds, link
 * planets, spawn minerals and units, and kill random units. checkForProblems() runs the reference
 * problem detector on a timer. finish() records the outcome once, plays a sound and prints the
 * elapsed game time, and getDebugString() reports the current state.
 */
package yio.tro.achikaps.game.debug;

import java.util.ArrayList;

import yio.tro.achikaps.SoundManagerYio;
import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.MatchStatistics;
import yio.tro.achikaps.game.game_objects.MineralFactory;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.UnitFactory;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetFactory;
import yio.tro.achikaps.game.game_objects.planets.PlatformPlanet;
import yio.tro.achikaps.game.workgroups.Workgroup;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RepeatYio;

public abstract class DebugTest extends DebugController{

    /**
     * Only this result code is reported as success; getDebugString shows any other value as an
     * unknown result.
     */
    public static final int RESULT_SUCCESS = 0;
    /**
     * Created by the subclass in initRepeatCheckToFinish and ticked first on every move, so it
     * must be set by the time the constructor returns.
     */
    RepeatYio<DebugTest> repeatCheckToFinish;
    /**
     * Latches true in finish, so later finish calls keep the first result.
     */
    boolean finished;
    int result;
    /**
     * 360 * 5 gives 1800 frames between one kill-and-spawn round and the next.
     */
    int killFrequency = 360 * 5; // in frames
    RepeatYio<DebugTest> repeatKillAndCreateUnits;
    RepeatYio<DebugTest> repeatCheckProblems;


    public DebugTest(GameController gameController) {
        super(gameController);

        finished = false;

        // begin() runs from inside this super constructor, before subclass field initializers and
        // before the two timers below exist, so an override must not rely on either.
        begin();

        initRepeatCheckToFinish();

        repeatKillAndCreateUnits = new RepeatYio<DebugTest>(this, killFrequency) {
            @Override
            public void performAction() {
                parent.killRandomUnit();
                parent.spawnRandomUnit();
            }
        };

        // Period of 300; it is ticked only when a subclass calls checkForProblems.
        repeatCheckProblems = new RepeatYio<DebugTest>(this, 300) {
            @Override
            public void performAction() {
                parent.checkReferenceProblems();
            }
        };
    }


    private void checkReferenceProblems() {
        DebugProblemsDetector.getInstance().detectAndPrintProblems(gameController);
    }


    protected abstract void begin();


    protected void checkForProblems() {
        repeatCheckProblems.move();
    }


    public Planet findClosestParentPlanet(Planet planet) {
        return findClosestParentPlanet(planet, planet.position);
    }


    /**
     * Linear scan over player planets that can be parents, skipping ignorePlanet. It returns null
     * when none qualify, and on equal distances the earlier planet in the list wins.
     */
    public Planet findClosestParentPlanet(Planet ignorePlanet, PointYio relPos) {
        Planet bestPlanet = null;
        double bestDistance = 0;
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (!planet.canBeParent()) continue;
            if (planet == ignorePlanet) continue;

            double dist = relPos.distanceTo(planet.position);
            // The bestPlanet == null test takes the first candidate whatever its distance, so the
            // starting 0 never wins by itself.
            if (bestPlanet == null || dist < bestDistance) {
                bestDistance = dist;
                bestPlanet = planet;
            }
        }
        return bestPlanet;
    }


    protected void finish(int result) {
        if (finished) return;

        finished = true;
        this.result = result;
        playSound();
        System.out.println("Test time: " + Yio.convertTime(MatchStatistics.getGameTimePassed()));
    }


    @Override
    public String getDebugString() {
        if (finished) {
            if (result == RESULT_SUCCESS) {
                return " == Success ==";
            } else {
                return "unknown result";
            }
        } else {
            return "testing";
        }
    }


    /**
     * Maps percentages of the level bounds to world coordinates: with bounds 1000 by 800, (50, 25)
     * gives (500, 200). Values outside 0 to 100 land outside the bounds.
     */
    public PointYio getRealPosition(double xPercent, double yPercent) {
        PointYio pointYio = new PointYio();
        pointYio.set(
                xPercent / 100.0 * gameController.boundWidth,
                yPercent / 100.0 * gameController.boundHeight
        );
        return pointYio;
    }


    protected abstract void initRepeatCheckToFinish();


    protected void killRandomUnit() {
        Unit unit = gameController.unitsManager.getRandomUnit();
        if (unit == null) return;
        unit.kill();
    }


    /**
     * Links every unordered pair of player planets once, so n planets get n(n-1)/2 links and three
     * planets get three. This covers all player planets, not only newly added ones.
     */
    protected void linkAllPlanets() {
        ArrayList<Planet> playerPlanets = gameController.planetsManager.playerPlanets;
        for (int i = 0; i < playerPlanets.size(); i++) {
            for (int j = i + 1; j < playerPlanets.size(); j++) {
                Planet.linkPlanets(playerPlanets.get(i), playerPlanets.get(j), 0);
            }
        }
    }


    @Override
    public void move() {
        repeatCheckToFinish.move();
        moveTest();
    }


    protected abstract void moveTest();


    protected void playSound() {
        SoundManagerYio.playSound(SoundManagerYio.spawnWave);
    }


    public void spawnMinerals(Planet planet, int storageType, int number) {
        for (int i = 0; i < number; i++) {
            MineralFactory.createMineral(gameController, storageType, planet);
        }
    }


    protected Planet spawnPlanet(int type, int xPercent, int yPercent, boolean autoLink) {
        PointYio pos = getRealPosition(xPercent, yPercent);
        Planet planet = PlanetFactory.createPlanet(gameController, type);
        planet.setPosition(pos.x, pos.y);
        // The planet is registered before the parent search, which is why that search has to skip
        // the planet itself.
        PlanetFactory.addPlanetToArrays(gameController.planetsManager, planet);
        if (autoLink) {
            Planet parent = findClosestParentPlanet(planet);
            if (parent != null) {
                Planet.linkPlanets(planet, parent, 0);
            }
        }
        // onBuilt runs after any linking, so it already sees the new link.
        planet.onBuilt();
        return planet;
    }


    protected void spawnRandomUnit() {
        Planet planet = gameController.planetsManager.getRandomLinkedPlanet();
        Unit unit = UnitFactory.createUnit(gameController, planet);
        unit.setWorkgroup(Workgroup.workgroupBuild);
    }


    protected void spawnThreePlatforms() {
        PointYio pos = new PointYio(
                gameController.boundWidth * 0.5f,
                gameController.boundHeight * 0.5f
        );
        spawnThreePlatforms(pos, 0);
    }


    /**
     * Places three platforms 120 degrees apart on a circle of radius a around pos, starting at
     * angle. They form an equilateral triangle with side a times the square root of 3, about 0.58
     * of the sample's maxBuildDistance; angle 0 puts them at 0, 120 and 240 degrees. The final
     * linkAllPlanets links every pair of player planets, not only these three.
     */
    protected void spawnThreePlatforms(PointYio pos, double angle) {
        double a = gameController.sampleManager.getSample(0).maxBuildDistance / 3;
        Planet p1 = new PlatformPlanet(gameController);
        p1.setPosition(pos.x + a * (float) Math.cos(angle), pos.y + a * (float) Math.sin(angle));
        PlanetFactory.addPlanetToArrays(gameController.planetsManager, p1);

        angle += 2 * Math.PI / 3;
        Planet p2 = new PlatformPlanet(gameController);
        p2.setPosition(pos.x + a * (float) Math.cos(angle), pos.y + a * (float) Math.sin(angle));
        PlanetFactory.addPlanetToArrays(gameController.planetsManager, p2);

        angle += 2 * Math.PI / 3;
        Planet p3 = new PlatformPlanet(gameController);
        p3.setPosition(pos.x + a * (float) Math.cos(angle), pos.y + a * (float) Math.sin(angle));
        PlanetFactory.addPlanetToArrays(gameController.planetsManager, p3);

        linkAllPlanets();
    }

}
