/*
 * Exports the current map and rule set as one text string to the clipboard, then prints matching
 * setup values to the console. perform() runs begin, internal and end in order; begin resets the
 * builder and caches the planets model. internal assigns ids first, because the planet, link and
 * mineral records all refer to planets by id. It then writes six sections in a fixed order
 * (planets, links, minerals, enemies, building recipes, recipes), and each section ends with '#'.
 * Within a section, each record is followed by ','.
 */
package yio.tro.achikaps_bug.game.editor;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.Arrays;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.combat.AbstractEnemy;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Motivator;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetsModel;
import yio.tro.achikaps_bug.game.game_objects.planets.RecipesManager;
import yio.tro.achikaps_bug.game.scenario.goals.Goal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSacrificeMinerals;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class DirtyExportManager {

    private PlanetsModel planetsModel;
    /**
     * Recreated in begin() on each perform(), so one manager can export repeatedly without old
     * text leaking into the new output.
     */
    private StringBuilder builder;
    GameController gameController;


    public DirtyExportManager(GameController gameController) {
        this.gameController = gameController;
    }


    public void perform() {
        begin();
        internal();
        end();
    }


    private void internal() {
        giveIds();
        encodePlanets();
        encodeLinks();
        encodeMinerals();
        encodeEnemies();
        encodeBuildingRecipes();
        encodeRecipes();
    }


    private void encodeRecipes() {
        // Each record is the composition followed by a fixed result code, in the order food,
        // chewing gum, unit, explosive bomb; a reader has to expect this order.
        builder.append(convertRecipeIntoString(GameRules.foodRecipe, 4)).append(",");
        builder.append(convertRecipeIntoString(GameRules.chewingGumRecipe, 5)).append(",");
        builder.append(convertRecipeIntoString(GameRules.unitRecipe, 6)).append(",");
        builder.append(convertRecipeIntoString(GameRules.explosiveBombRecipe, 10)).append(",");

        builder.append("#");
    }


    /**
     * Writes each value followed by a space and then the result. For example, composition [1, 3]
     * with result 4 gives "1 3 4", and an empty composition gives just "4".
     */
    private String convertRecipeIntoString(ArrayList<Integer> composition, int result) {
        StringBuilder builder = new StringBuilder();

        for (int value : composition) {
            builder.append(value).append(" ");
        }
        builder.append(result);

        return builder.toString();
    }


    private void encodeBuildingRecipes() {
        RecipesManager recipesManager = gameController.sampleManager.recipesManager;
        builder.append(recipesManager.encodeRecipesIntoString());
        builder.append("#");
    }


    private void encodeEnemies() {
        for (AbstractEnemy enemy : gameController.enemiesModel.getEnemies()) {
            builder.append(getEnemyString(enemy)).append(",");
        }
        builder.append("#");
    }


    private String getEnemyString(AbstractEnemy enemy) {
        // Stored as a percentage of the level bounds, so the map scales with level size. An enemy
        // at x=250 with boundWidth 1000 gives 25.0 before Yio.roundUp(…, 1).
        double x = Yio.roundUp(100.0 * (enemy.position.x / gameController.boundWidth), 1);
        double y = Yio.roundUp(100.0 * (enemy.position.y / gameController.boundHeight), 1);

        return enemy.getType() + " " + x + " " + y;
    }


    /**
     * Only planets holding minerals produce a record, so a planet's id can be missing from this
     * section even though it appears in the planets section.
     */
    private void encodeMinerals() {
        for (Planet planet : planetsModel.playerPlanets) {
            if (planet.isEmpty()) continue;
            builder.append(getMineralsString(planet)).append(",");
        }

        for (Planet planet : planetsModel.otherPlanets) {
            if (planet.isEmpty()) continue;
            builder.append(getMineralsString(planet)).append(",");
        }

        builder.append("#");
    }


    /**
     * Format is "id>" followed by each mineral type and a space. A planet with id 3 holding types
     * 2 and 2 gives "3>2 2 ".
     */
    private String getMineralsString(Planet planet) {
        StringBuilder localBuilder = new StringBuilder();
        localBuilder.append(planet.getId()).append(">");
        for (Mineral mineral : planet.getStoredMinerals()) {
            localBuilder.append(mineral.getType()).append(" ");
        }
        return localBuilder.toString();
    }


    /**
     * Player planets get 0 to n-1 and other planets continue from n. The ids are written onto the
     * planets themselves, so all later encoders read the same numbering.
     */
    private void giveIds() {
        int id = 0;
        for (Planet planet : planetsModel.playerPlanets) {
            planet.setId(id);
            id++;
        }
        for (Planet planet : planetsModel.otherPlanets) {
            planet.setId(id);
            id++;
        }
    }


    private void encodePlanets() {
        // Other planets are written before player planets, the reverse of id order; each record
        // carries its own id, so the order in the text does not determine the id.
        for (Planet planet : planetsModel.otherPlanets) {
            builder.append(getPlanetString(planet)).append(",");
        }

        for (Planet planet : planetsModel.playerPlanets) {
            builder.append(getPlanetString(planet)).append(",");
        }

        builder.append("#");
    }


    private String getPlanetString(Planet planet) {
        int type = planet.getType();
        int id = planet.getId();
        double x = Yio.roundUp(100.0 * (planet.position.x / gameController.boundWidth), 1);
        double y = Yio.roundUp(100.0 * (planet.position.y / gameController.boundHeight), 1);

        // The common prefix ends with a space. Types without an extra branch therefore keep a
        // trailing space, and the three branches below append their fields after it.
        String result = type + " " + id + " " + x + " " + y + " ";

        if (planet.getType() == 14) {
            // For type 14, the radius is stored as an integer percentage of the screen width,
            // truncated by the int cast; radius 45 at width 1000 gives 4.
            int r = (int) (100.0 * (planet.getRadius() / GraphicsYio.width));
            result += r;
        } else if (planet.getType() == 2){
            // Type 2 is cast to DepositPlanet and exported with its remaining resource and
            // resource type, for example "2 5 48.0 56.0 500 " followed by the resType.
            DepositPlanet depositPlanet = (DepositPlanet) planet;
            int resource = depositPlanet.getResource();
            int resType = depositPlanet.getResType();
            result += resource + " " + resType;
        } else if (planet.getType() == 36) {
            // Type 36 is cast to Motivator, and its workMode field is appended as is.
            Motivator motivator = (Motivator) planet;
            result += motivator.workMode;
        }

        return result;
    }


    private void encodeLinks() {
        for (Link link : planetsModel.links) {
            // Links refer to their endpoints by the ids from giveIds, so this must run after
            // giveIds in the same perform().
            int id1 = link.getPlanetOne().getId();
            int id2 = link.getPlanetTwo().getId();
            int type = link.getType();
            builder.append(id1).append(" ").append(id2).append(" ").append(type).append(",");
        }
        builder.append("#");
    }


    private void begin() {
        builder = new StringBuilder();
        planetsModel = gameController.planetsModel;
    }


    private void end() {
        // Uses the libGDX clipboard; the console lines that follow are not part of the exported
        // string.
        Gdx.app.getClipboard().setContents(builder.toString());
        System.out.println();
        System.out.println("Planets exported to clipboard.");
        System.out.println("mapSize = " + gameController.initialLevelSize);
        System.out.println("units size = " + gameController.unitsModel.units.size());
        System.out.println();
        printGoalsInConsole();
        printGameRulesInConsole();
    }


    private void printGoalsInConsole() {
        ArrayList<Goal> goals = gameController.scenario.getGoals();
        System.out.println("Goals: " + goals.size());
        for (Goal goal : goals) {
            // For sacrifice goals, only the first parameter is printed, in brackets; every other
            // goal prints its full parameter array.
            if (goal instanceof GoalSacrificeMinerals) {
                String gsmParam = "[" + goal.getParameters()[0] + "]";
                System.out.println(goal.getName() + ": " + gsmParam);
                continue;
            }

            System.out.println(goal.getName() + ": " + Arrays.toString(goal.getParameters()));
        }
        System.out.println();
    }


    /**
     * Each value is printed as a Java assignment statement ending in ';'.
     */
    private void printGameRulesInConsole() {
        System.out.println("GameRules.electricityEnabled = " + GameRules.electricityEnabled + ";");
        System.out.println();
        System.out.println("GameRules.firstWaveNumber = " + GameRules.firstWaveNumber + ";");
        System.out.println("GameRules.waveDelta = " + GameRules.waveDelta + ";");
        System.out.println("GameRules.minWaveDelay = " + GameRules.minWaveDelay + ";");
        System.out.println("GameRules.maxWaveDelay = " + GameRules.maxWaveDelay + ";");
        System.out.println();
        System.out.println("GameRules.palaceFirstCount = " + GameRules.palaceFirstCount + ";");
        System.out.println("GameRules.palaceDelta = " + GameRules.palaceDelta + ";");
        System.out.println("GameRules.palaceMinDelay = " + GameRules.palaceMinDelay + ";");
        System.out.println("GameRules.palaceMaxDelay = " + GameRules.palaceMaxDelay + ";");
    }
}
