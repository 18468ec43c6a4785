/*
 * Handles level-editor input. onClick sends each tap to planet spawning, mineral spawning or
 * erasing, based on the click type. The slider listener grows or shrinks the unit count, and the
 * pause button copies the enemies checkbox into GameRules. move() drives repeatMarkQuests, whose
 * action marks every quest complete. showPlanetsInConsole prints the current layout as spawnPlanet
 * and spawnObstacle calls, with positions in whole percent of the level bounds.
 */
package yio.tro.achikaps_bug.game;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.algorithms.FindClosestGameObject;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.MineralFactory;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.UnitFactory;
import yio.tro.achikaps_bug.game.game_objects.UnitsModel;
import yio.tro.achikaps_bug.game.game_objects.planets.ObstaclePlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.menu.MenuControllerListener;
import yio.tro.achikaps_bug.menu.elements.CheckButtonYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.slider.SliderListener;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class EditorController implements SliderListener, MenuControllerListener {

    GameController gameController;
    FindClosestGameObject findClosestGameObject;
    RepeatYio<EditorController> repeatMarkQuests;
    /**
     * Radius given to each new obstacle planet (type 14) as it is spawned.
     */
    public float obstacleRadius;


    public EditorController(GameController gameController) {
        this.gameController = gameController;

        // Searches playerPlanets with a condition that accepts everything, so execute returns the
        // nearest player planet or null.
        findClosestGameObject = new FindClosestGameObject(gameController.planetsModel.playerPlanets) {
            @Override
            protected boolean objectSatisfiesConditions(GameObject gameObject) {
                return true; // always satisfies conditions in editor mode
            }
        };

        repeatMarkQuests = new RepeatYio<EditorController>(this, 15) {
            @Override
            public void performAction() {
                ((EditorController) parent).markQuests();
            }
        };
    }


    private void markQuests() {
        gameController.questController.markAllQuestsAsComplete();
    }


    public void onClick(PointYio selectPos, int clickType, int buildType) {
        // click types: 3 - planet, 4 - mineral, 5 - erase
        switch (clickType) {
            case 3:
                spawnPlanet(selectPos, buildType);
                break;
            case 4:
                spawnMineral(selectPos, buildType);
                break;
            case 5:
                erase(selectPos);
                break;
        }
    }


    private void spawnPlanet(PointYio selectPos, int buildType) {
        Planet planet = gameController.planetsModel.addPlanetByTouch(selectPos, buildType);
        if (planet != null) {
            // The radius is set before onBuildProcessFinished, so the planet is finished with its
            // editor-chosen size.
            if (planet.getType() == 14) {
                ObstaclePlanet obstaclePlanet = (ObstaclePlanet) planet;
                obstaclePlanet.setRadius(obstacleRadius);
            }

            planet.onBuildProcessFinished();
            gameController.cameraController.forgetAboutLastTap();
        }
    }


    private void erase(PointYio selectPos) {
        Planet planet = (Planet) findClosestGameObject.execute(selectPos);
        if (planet == null) return;
        // Taps count only near the planet: with radius 10, a tap up to 50 from the centre hits it
        // and one at 51 is ignored.
        if (selectPos.distanceTo(planet.position) > 5 * planet.getRadius()) return;

        // The minerals are collected into a separate list and removed afterwards, so the removal
        // loop does not iterate over the planet's own stored collection.
        ArrayList<Mineral> removeList = new ArrayList<>();
        for (Mineral mineral : planet.getStoredMinerals()) {
            removeList.add(mineral);
        }
        for (Mineral mineral : removeList) {
            planet.removeStoredMineral(mineral);
        }

        gameController.cameraController.forgetAboutLastTap();
    }


    private void spawnMineral(PointYio selectPos, int buildType) {
        Planet planet = (Planet) findClosestGameObject.execute(selectPos);
        if (planet == null) return;
        // Full planets are skipped before the distance test, so a tap near a full planet adds
        // nothing.
        if (!planet.canFitMoreMinerals()) return;
        if (selectPos.distanceTo(planet.position) > 5 * planet.getRadius()) return;

        MineralFactory.createMineral(gameController, buildType, planet);
        gameController.cameraController.forgetAboutLastTap();
        planet.startSlowEffect();
    }


    public void move() {
        repeatMarkQuests.move();
    }


    /**
     * Kills random units down to the target, then creates units on random linked planets up to it.
     * For example, 12 units with a target of 10 means two kills. Each killed unit returns a
     * mineral, which is taken off its base planet. The first loop ends only because
     * checkToRemoveDeadUnits shrinks the units list. The second loop stops early when there are no
     * links.
     */
    public void spawnAndKillUnits(int targetNumber) {
        UnitsModel unitsModel = gameController.unitsModel;
        ArrayList<Unit> units = unitsModel.units;
        while (units.size() > targetNumber) {
            Unit randomUnit = unitsModel.getRandomUnit();
            Mineral junk = (Mineral) randomUnit.kill();
            Planet planet = (Planet) junk.getBase();
            planet.removeStoredMineral(junk);
            unitsModel.checkToRemoveDeadUnits();
        }

        while (units.size() < targetNumber) {
            // With no links there is no planet to place units on, so the count can stay below the
            // target.
            if (gameController.planetsModel.links.size() == 0) break;
            Planet randomLinkedPlanet = gameController.planetsModel.getRandomLinkedPlanet();
            UnitFactory.createUnit(gameController, randomLinkedPlanet);
        }
    }


    public void showPlanetsInConsole() {
        System.out.println("");
        System.out.println("mapSize = " + gameController.initialLevelSize + ";");

        System.out.println("        // other planets");
        // Other planets are printed in reverse list order; player planets follow in forward order.
        for (int i = gameController.planetsModel.otherPlanets.size() - 1; i >= 0; i--) {
            Planet otherPlanet = gameController.planetsModel.otherPlanets.get(i);
            showPlanetInConsole(otherPlanet);
        }

        System.out.println("");
        System.out.println("        // player planets");
        for (Planet playerPlanet : gameController.planetsModel.playerPlanets) {
            showPlanetInConsole(playerPlanet);
        }
    }


    private String getPlanetTypeName(int type) {
        // Any type without a case, such as 15, prints as "Error".
        String name = "Error";
        switch (type) {
            case 0:
                name = "Planet.TYPE_PLATFORM";
                break;
            case 2:
                name = "Planet.TYPE_DEPOSIT";
                break;
            case 1:
                name = "Planet.TYPE_FACTORY";
                break;
            case 5:
                name = "Planet.TYPE_FARM";
                break;
            case 9:
                name = "Planet.TYPE_LAB";
                break;
            case 3:
                name = "Planet.TYPE_MINE";
                break;
            case 10:
                name = "Planet.TYPE_DEFENSE";
                break;
            case 7:
                name = "Planet.TYPE_HOME";
                break;
            case 8:
                name = "Planet.TYPE_STORAGE";
                break;
            case 6:
                name = "Planet.TYPE_MEATGRINDER";
                break;
            case 4:
                name = "Planet.TYPE_INVISIBLE";
                break;
            case 13:
                name = "Planet.TYPE_PALACE";
                break;
            case 12:
                name = "Planet.TYPE_MONUMENT";
                break;
            case 11:
                name = "Planet.TYPE_ALTAR";
                break;
            case 14:
                name = "Planet.TYPE_OBSTACLE";
                break;
            default:
                break;
        }

        return name;
    }


    private void showPlanetInConsole(Planet planet) {
        int type = planet.getType();
        // Positions become truncated percentages of the level bounds: x = 305 with boundWidth 1000
        // gives 30.5, which prints as 30.
        double dx = planet.position.x / gameController.boundWidth;
        double dy = planet.position.y / gameController.boundHeight;
        int x = (int) (100 * dx);
        int y = (int) (100 * dy);

        if (planet.getType() == 14) {
            // An obstacle's radius is a percentage of the screen width, not of the level: radius
            // 40 with width 800 prints as 5.
            double dr = planet.getRadius() / GraphicsYio.width;
            int r = (int) (dr * 100);
            System.out.println("spawnObstacle(" + x + ", " + y + ", " + r + ");");
        } else {
            System.out.println("spawnPlanet(" + getPlanetTypeName(type) + ", " + x + ", " + y + ");");
        }
    }


    @Override
    public void onSliderChange(SliderYio sliderYio) {
        if (sliderYio == Scenes.editorOptions.sliderUnits) {
            // The runner index is used directly as the wanted unit count.
            spawnAndKillUnits(sliderYio.getCurrentRunnerIndex());
        }
    }


    @Override
    public boolean onButtonPressed(InterfaceElement element) {
        boolean result = false;
        if (element == Scenes.editorOverlay.pauseMenuButton) {
            CheckButtonYio chkEnemies = Scenes.editorOptions.chkEnemies;
            // When the options scene has no enemies checkbox, enemies are switched off and the
            // timer is left alone.
            if (chkEnemies == null) {
                GameRules.enemiesEnabled = false;
            } else {
                GameRules.enemiesEnabled = chkEnemies.isChecked();
                gameController.enemiesModel.resetTimer();
            }
            // Only the pause button is handled here; every other element returns false.
            result = true;
        }

        return result;
    }
}
