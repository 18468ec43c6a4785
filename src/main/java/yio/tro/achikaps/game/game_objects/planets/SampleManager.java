/*
 * Builds and holds one sample Planet for each type listed in types, produced through
 * PlanetFactory. Callers can look up a sample by type for its properties, such as whether it has a
 * description key. Recipes are served through a RecipesManager. When GameRules.cheatSmallPrice is
 * set, a single RecipeCheatPrice is returned instead. createSamples must run before getSample or
 * hasDescription can find anything, because the sample list starts empty.
 */
package yio.tro.achikaps.game.game_objects.planets;

import java.util.ArrayList;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.recipes.RecipeCheatPrice;

public class SampleManager {

    GameController gameController;
    ArrayList<Planet> samples; // archive of planet for creating purposes
    private int[] types;
    public RecipesManager recipesManager;
    /**
     * The same instance is returned for every type while the cheat flag is on.
     */
    private final RecipeCheatPrice cheatPrice; // single shared instance


    public SampleManager(GameController gameController) {
        this.gameController = gameController;

        samples = new ArrayList<>();

        recipesManager = new RecipesManager(this);
        cheatPrice = new RecipeCheatPrice();

        createTypes();
    }


    private void createTypes() {
        // Type 15 is absent from this list, so no sample of that type is built. The order here is
        // the order of getAllSamples.
        types = new int[]{0, 1, 2, 3, 5, 6, 7,
                8, 9, 10, 11, 12, 4, 13, 14, 16, 17, 18, 19, 20, 21, 22, 23, 24,
                25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40,
                41, 42, 43, 44, 45};
    }


    /**
     * Maps a type number to a readable constant name. Numbers outside 0..45 give "Error". Type 15
     * has a name here, although it has no sample.
     */
    public static String getPlanetTypeName(int type) {
        switch (type) {
            default:
                return "Error";

            case 0:
                return "PlanetType.PLATFORM";

            case 1:
                return "PlanetType.FACTORY";

            case 2:
                return "PlanetType.DEPOSIT";

            case 3:
                return "PlanetType.MINE";

            case 4:
                return "PlanetType.INVISIBLE";

            case 5:
                return "PlanetType.FARM";

            case 6:
                return "PlanetType.MEATGRINDER";

            case 7:
                return "PlanetType.HOME";

            case 8:
                return "PlanetType.STORAGE";

            case 9:
                return "PlanetType.LAB";

            case 10:
                return "PlanetType.TURRET";

            case 11:
                return "PlanetType.ALTAR";

            case 12:
                return "PlanetType.MONUMENT";

            case 13:
                return "PlanetType.PALACE";

            case 14:
                return "PlanetType.OBSTACLE";

            case 15:
                return "PlanetType.LINK";

            case 16:
                return "PlanetType.LASER";

            case 17:
                return "PlanetType.POWER_STATION";

            case 18:
                return "PlanetType.ENEMY_SPAWNER";

            case 19:
                return "PlanetType.WINDMILL";

            case 20:
                return "PlanetType.AMMUNITION";

            case 21:
                return "PlanetType.BIOREACTOR";

            case 22:
                return "PlanetType.ENEMY_MACHINE_GUN";

            case 23:
                return "PlanetType.ENEMY_PLATFORM";

            case 24:
                return "PlanetType.AIRPORT";

            case 25:
                return "PlanetType.BOMB_WORKSHOP";

            case 26:
                return "PlanetType.LIMITER";

            case 27:
                return "PlanetType.CARGO_STATION";

            case 28:
                return "PlanetType.DRONE_ASSEMBLER";

            case 29:
                return "PlanetType.SMELTERY";

            case 30:
                return "PlanetType.GARBAGE_FACTORY";

            case 31:
                return "PlanetType.FRIEND_PLATFORM";

            case 32:
                return "PlanetType.FRIEND_FACTORY";

            case 33:
                return "PlanetType.FRIEND_WORKSHOP";

            case 34:
                return "PlanetType.FRIEND_TURRET";

            case 35:
                return "PlanetType.BIOBAIT";

            case 36:
                return "PlanetType.MOTIVATOR";

            case 37:
                return "PlanetType.SCIENCE_CENTER";

            case 38:
                return "PlanetType.PACIFIER";

            case 39:
                return "PlanetType.ENEMY_LASER";

            case 40:
                return "PlanetType.TRANSMITTER";

            case 41:
                return "PlanetType.SOFTENER";

            case 42:
                return "PlanetType.EATERY";

            case 43:
                return "PlanetType.COTTAGE";

            case 44:
                return "PlanetType.MINTING_FACTORY";

            case 45:
                return "PlanetType.DEPROBLEMATOR";
        }
    }


    /**
     * Relies on getSample finding a sample of this type, which requires that createSamples has run
     * and the type is in types.
     */
    public boolean hasDescription(int type) {
        Planet sample = getSample(type);
        String key = sample.getDescriptionKey();
        return key != null;
    }


    public void createSamples() {
        // here we create minimal amount of planets that represent all possible planets
        samples.clear();
        // Cached recipes are keyed by the old samples; left in place they would be exported with
        // the next level.
        recipesManager.recipesPlanets.clear();
        Planet planet;

        // Builds one planet per listed type, in array order.
        for (int i = 0; i < types.length; i++) {
            int type = types[i];
            planet = PlanetFactory.createPlanet(gameController, type);
            samples.add(planet);
        }
    }


    public ArrayList<Planet> getAllSamples() {
        return samples;
    }


    /**
     * Linear scan that returns the first sample with a matching type, or null.
     */
    public Planet getSample(int type) {
        for (Planet planet : samples) {
            if (planet.type == type) return planet;
        }
        return null;
    }


    public int[] getTypes() {
        return types;
    }


    public Recipe getRecipe(int type) {
        // With the cheat flag set, the type is ignored and every request gets the shared cheat
        // price.
        if (GameRules.cheatSmallPrice) return cheatPrice;
        return recipesManager.getRecipe(type);
    }


    public Recipe getLinkRecipe(int type) {
        return recipesManager.getLinkRecipe(type);
    }


    public void defaultValues() {
        recipesManager.defaultValues();
    }
}
