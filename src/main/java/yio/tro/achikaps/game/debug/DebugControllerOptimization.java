/*
 * Stress-test debug mode that fills the level with planets and units to measure performance. It
 * runs in two phases: first it places 120 planet plans on a circle around the level centre and
 * waits, checking periodically, until all are ready to build. Then, in one step, it turns every
 * plan into a real planet of a random type, links planets that are close enough, and spawns 250
 * units with random workgroups. The debug string reports which of the optimization switch levels
 * is active.
 */
package yio.tro.achikaps.game.debug;

import java.util.ArrayList;
import java.util.Random;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.MineralFactory;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.UnitFactory;
import yio.tro.achikaps.game.game_objects.planets.OptimizationSwitchers;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetFactory;
import yio.tro.achikaps.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps.game.workgroups.Workgroup;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RepeatYio;

public class DebugControllerOptimization extends DebugController{

    int phase;
    /**
     * Phase values read by move to pick what runs each frame; the phase only ever advances from
     * plans to units.
     */
    public static final int PHASE_PLANS = 0;
    public static final int PHASE_UNITS = 1;
    public static final int NUMBER_OF_PLANETS = 120;
    public static final int NUMBER_OF_UNITS = 250;
    SpeedUpHack speedUpHack;
    RepeatYio<DebugControllerOptimization> repeatCheckToStartPhaseUnits;


    public DebugControllerOptimization(GameController gameController) {
        super(gameController);

        speedUpHack = new SpeedUpHack(gameController, 5);

        begin();

        // The ready check runs only through this repeat rather than every frame, since it scans
        // all plans.
        repeatCheckToStartPhaseUnits = new RepeatYio<DebugControllerOptimization>(this, 100) {
            @Override
            public void performAction() {
                parent.checkToStartPhaseUnits();
            }
        };
    }


    private void begin() {
        phase = PHASE_PLANS;

        // Keeps the placed plans from being destroyed while they wait to become ready.
        GameRules.plansDestroyable = false;

        // Every plan starts at the level centre and is pushed out by r along a random angle, so
        // all 120 lie on one circle of radius 10% of the screen width.
        double r = 0.1 * GraphicsYio.width;
        for (int i = 0; i < NUMBER_OF_PLANETS; i++) {
            PlanetPlan planetPlan = new PlanetPlan(gameController, 0);
            double angle = Yio.getRandomAngle();
            planetPlan.position.set(gameController.boundWidth / 2, gameController.boundHeight / 2);
            // Each plan is its own parent; transformPlans later copies the parent's view position
            // onto the new planet.
            planetPlan.setParentPlanet(planetPlan);
            planetPlan.position.relocateRadial(r, angle);
            Yio.addToEndByIterator(gameController.planetsManager.planetPlans, planetPlan);
        }
    }


    private void checkToStartPhaseUnits() {
        for (PlanetPlan planetPlan : gameController.planetsManager.planetPlans) {
            // Any plan not ready yet postpones the switch; with no plans at all the loop passes
            // and the units phase starts at once.
            if (!planetPlan.readyToBuild) return;
        }

        startPhaseUnits();
    }


    private int getRandomPlanetType() {
        Random random = YioGdxGame.random;

        // About 70% of planets get type 0; the other 30% is split evenly between types 1, 5, 6, 9
        // and 10, about 6% each.
        if (random.nextDouble() > 0.3) return 0;

        switch (random.nextInt(5)) {
            // The default branch covers case 0 of nextInt(5).
            default:
                return 1;
            case 1:
                return 5;
            case 2:
                return 6;
            case 3:
                return 9;
            case 4:
                return 10;
        }
    }


    private Workgroup getRandomWorkgroup() {
        // Each of the three workgroups is picked with equal chance.
        switch (YioGdxGame.random.nextInt(3)) {
            default:
                return Workgroup.workgroupCarry;
            case 1:
                return Workgroup.workgroupCultivate;
            case 2:
                return Workgroup.workgroupDefend;
        }
    }


    private void linkPlanets() {
        ArrayList<Planet> planets = gameController.planetsManager.playerPlanets;
        Planet defaultPlanet = gameController.sampleManager.getSample(0);
        // Link range is 1.5 times the sample planet's default radius, scaled by its intimate
        // distance multiplier.
        double dist = defaultPlanet.defaultRadius * 1.5 * defaultPlanet.getIntimateDistanceMultiplier();
        for (int i = 0; i < planets.size(); i++) {
            // Each unordered pair is checked once because j starts after i; for 120 planets that
            // is 7140 distance checks.
            for (int j = i + 1; j < planets.size(); j++) {
                Planet a = planets.get(i);
                Planet b = planets.get(j);
                if (a.distanceTo(b) > dist) continue;
                Planet.linkPlanets(a, b);
            }
        }
    }


    private void movePhasePlans() {
        repeatCheckToStartPhaseUnits.move();
        speedUpHack.move();
    }


    private void movePhaseUnits() {

    }


    private void spawnMinerals() {
        for (int i = 0; i < 300; i++) {
            MineralFactory.createMineral(gameController, 1, gameController.planetsManager.getRandomLinkedPlanet());
        }
    }


    private void spawnUnits() {
        for (int i = 0; i < NUMBER_OF_UNITS; i++) {
            Unit unit = UnitFactory.createUnit(gameController, gameController.planetsManager.getRandomLinkedPlanet());
            unit.setWorkgroup(getRandomWorkgroup());
        }
    }


    private void startPhaseUnits() {
        phase = PHASE_UNITS;

        // Plans must become planets and be linked before units spawn, since spawnUnits places each
        // unit on a random linked planet.
        transformPlans();

        linkPlanets();

        spawnUnits();
    }


    private void transformPlans() {
        // Walks backwards so that removing the current plan at the end of each pass leaves the
        // indices of plans not yet visited unchanged.
        for (int i = gameController.planetsManager.planetPlans.size() - 1; i >= 0; i--) {
            PlanetPlan planetPlan = gameController.planetsManager.planetPlans.get(i);
            Planet planet = PlanetFactory.createPlanet(gameController, getRandomPlanetType());
            planet.position.setBy(planetPlan.position);
            planet.onSetPosition();
            // Starting the view at the plan's view position keeps the new planet from jumping
            // visually when it replaces the plan.
            planet.viewPosition.setBy(planetPlan.getParentPlanet().viewPosition);
            PlanetFactory.addPlanetToArrays(gameController.planetsManager, planet);
            planet.onBuilt();
            gameController.planetsManager.removePlanetPlan(planetPlan);
        }
    }


    @Override
    public void debugActions() {

    }


    @Override
    public String getDebugString() {
        // Step two is checked first, so "2" wins when both switches are on; null is returned when
        // neither is.
        if (OptimizationSwitchers.tooManyUnitsStepTwo) return "2";
        if (OptimizationSwitchers.tooManyUnitsStepOne) return "1";
        return null;
    }


    @Override
    public void move() {
        mediumFPS.move();

        switch (phase) {
            case PHASE_PLANS:
                // After startPhaseUnits changes the phase, the plans-phase repeat and speed-up
                // stop running.
                movePhasePlans();
                break;
            case PHASE_UNITS:
                movePhaseUnits();
                break;
        }
    }
}
