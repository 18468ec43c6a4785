/*
 * Serialises the current level into one string: the text "achikaps_level_code", then sections each
 * opened as "#key:", then a closing "#". perform fixes the section order and resets the builder
 * each time, so the private encoders must only be called through it. giveIds runs before the
 * planets, links and minerals are written so the ids they refer to agree. Player planets get ids 0
 * to n-1 and other planets follow, but other planets are written first. performToClipboard also
 * copies the result to the system clipboard.
 */
package yio.tro.achikaps.game.editor;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.combat.AbstractEnemy;
import yio.tro.achikaps.game.game_objects.Link;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps.game.game_objects.planets.RecipesManager;
import yio.tro.achikaps.game.save.SaveSlotInfo;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;

public class EncodeManager {

    GameController gameController;
    /**
     * Created anew by each perform call; the section encoders append to it.
     */
    private StringBuilder builder;
    /**
     * Cached at the start of perform for the planet, link, mineral and id steps.
     */
    private PlanetsManager planetsManager;


    public EncodeManager(GameController gameController) {
        this.gameController = gameController;
    }


    private void addWatermark() {
        builder.append("achikaps_level_code");
    }


    private String convertRecipeIntoString(ArrayList<Integer> recipe, int planetType) {
        StringBuilder b = new StringBuilder();
        for (Integer integer : recipe) {
            b.append(integer.intValue());
            b.append(" ");
        }
        b.append(planetType);
        return b.toString();
    }


    private void encodeBuildingRecipes() {
        startSection("building_recipes");
        RecipesManager recipesManager = gameController.sampleManager.recipesManager;

        builder.append(recipesManager.encode());
    }


    private void encodeCameraPosition() {
        startSection("camera");
        builder.append(gameController.cameraController.encode());
    }


    /**
     * Each entry in the list-style sections is followed by a comma, including the last one.
     */
    private void encodeEnemies() {
        startSection("enemies");
        ArrayList<AbstractEnemy> enemies = gameController.enemiesManager.getEnemies();
        for (AbstractEnemy enemy : enemies) {
            builder.append(enemy.encode()).append(",");
        }
    }


    private void encodeGameRules() {
        startSection("game_rules");
        GameRules gameRules = new GameRules();
        builder.append(gameRules.encode());
    }


    private void encodeGeneralInfo() {
        startSection("main");
        builder.append(gameController.initialLevelSize);
    }


    private void encodeGoals() {
        startSection("goals");
        ArrayList<AbstractGoal> goals = gameController.scenario.getGoals();
        for (AbstractGoal goal : goals) {
            builder.append(goal.encode()).append(",");
        }
    }


    private void encodeGreetings() {
        startSection("greetings");
        builder.append(gameController.greetingsManager.encode());
    }


    private void encodeLinks() {
        startSection("links");
        for (Link link : planetsManager.links) {
            builder.append(link.encode()).append(",");
        }
    }


    private void encodeMapName() {
        // The name comes from the save slot whose key is GameRules.loadedSlotKey, looked up under
        // the editor slot preferences.
        startSection("map_name");
        SaveSlotInfo slotInfo = gameController.yioGdxGame.getSaveSystem().getSlotInfo(GameRules.loadedSlotKey, "achikaps.editor_slot_prefs");
        builder.append(slotInfo.name);
    }


    private void encodeMinerals() {
        startSection("minerals");
        for (Planet planet : planetsManager.playerPlanets) {
            // Planets for which isEmpty is true are left out of this section.
            if (planet.isEmpty()) continue;
            builder.append(getMineralsString(planet)).append(",");
        }
        for (Planet planet : planetsManager.otherPlanets) {
            if (planet.isEmpty()) continue;
            builder.append(getMineralsString(planet)).append(",");
        }
    }


    private void encodePlanets() {
        startSection("planets");

        for (Planet planet : planetsManager.otherPlanets) {
            builder.append(planet.encode()).append(",");
        }

        for (Planet planet : planetsManager.playerPlanets) {
            builder.append(planet.encode()).append(",");
        }
    }


    private void encodeProductionRecipes() {
        startSection("production_recipes");
        builder.append(gameController.productionRecipesManager.encode());
    }


    private void encodeRecipes() {
        startSection("recipes");
        builder.append("nothing");
    }


    private void encodeUnits() {
        startSection("units");
        ArrayList<Unit> units = gameController.unitsManager.units;
        for (Unit unit : units) {
            builder.append(unit.encode()).append(",");
        }
    }


    /**
     * Writes the planet id, ">", then each stored mineral type followed by a space: id 3 holding
     * types 1 and 4 gives "3>1 4 ".
     */
    private String getMineralsString(Planet planet) {
        StringBuilder b = new StringBuilder();
        b.append(planet.getId());
        b.append(">");
        for (Mineral mineral : planet.getStoredMinerals()) {
            b.append(mineral.getType());
            b.append(" ");
        }
        return b.toString();
    }


    /**
     * Numbers player planets first, then other planets, in one sequence: two player planets and
     * one other planet get ids 0, 1 and 2.
     */
    private void giveIds() {
        int index = 0;
        for (Planet planet : planetsManager.playerPlanets) {
            planet.setId(index);
            index++;
        }
        for (Planet planet : planetsManager.otherPlanets) {
            planet.setId(index);
            index++;
        }
    }


    private void startSection(String key) {
        builder.append("#").append(key).append(":");
    }


    public String perform() {
        builder = new StringBuilder();
        planetsManager = gameController.planetsManager;
        addWatermark();
        encodeGeneralInfo();
        encodeMapName();
        encodeCameraPosition();
        giveIds();
        encodePlanets();
        encodeLinks();
        encodeMinerals();
        encodeEnemies();
        encodeBuildingRecipes();
        encodeRecipes();
        encodeGameRules();
        encodeUnits();
        encodeGoals();
        encodeGreetings();
        encodeProductionRecipes();
        builder.append("#");

        return builder.toString();
    }


    public String performToClipboard() {
        String result = perform();
        Gdx.app.getClipboard().setContents(result);
        return result;
    }
}
