/*
 * Holds the build recipes: one per planet type, created lazily from that type's sample planet and
 * cached, plus one recipe for each of two link types. It also serves as the request holder for the
 * requests editor. Reads and writes go to the recipe set with setCurrentSelectedRecipe; when none
 * is set, writes do nothing and reads answer 0. All recipes are saved as one comma-separated
 * string of "prefix type code" entries and decoded back into the cached objects.
 */
package yio.tro.achikaps.game.game_objects.planets;

import java.util.HashMap;
import java.util.Map;

import yio.tro.achikaps.game.game_objects.MineralType;
import yio.tro.achikaps.game.game_objects.RestorableYio;
import yio.tro.achikaps.game.game_objects.SavableYio;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.recipes.RecipeCheatPrice;
import yio.tro.achikaps.game.recipes.RecipeFastLink;
import yio.tro.achikaps.game.recipes.RecipeLink;
import yio.tro.achikaps.menu.elements.gameplay.edit_requests.RequestsHolderYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class RecipesManager implements SavableYio, RestorableYio, RequestsHolderYio {


    private final SampleManager sampleManager;
    /**
     * Keyed by the sample planet that SampleManager returns, so each planet type maps to one
     * entry.
     */
    HashMap<Planet, Recipe> recipesPlanets;
    Recipe recipeLinkNormal;
    Recipe recipeLinkFast;
    Recipe currentSelectedRecipe; // temporal field for planet requests


    public RecipesManager(SampleManager sampleManager) {
        this.sampleManager = sampleManager;

        recipesPlanets = new HashMap<>();
        recipeLinkNormal = new RecipeLink();
        recipeLinkFast = new RecipeFastLink();
        currentSelectedRecipe = null;
    }


    /**
     * The first call for a type asks the sample planet for a recipe and caches it. Later calls
     * return that same object, so edits and decoded values persist; this matters because
     * PowerStation.getRecipe, for one, builds a new recipe on every call.
     */
    public Recipe getRecipe(int type) {
        Planet sample = sampleManager.getSample(type);

        Recipe result;
        if (recipesPlanets.containsKey(sample)) {
            result = recipesPlanets.get(sample);
        } else {
            result = sample.getRecipe();
            recipesPlanets.put(sample, result);
        }

        return result;
    }


    /**
     * Every cached entry gets one shared RecipeCheatPrice object. Types not yet fetched through
     * getRecipe are not cached, so they still get their normal recipe when first asked for.
     */
    public void activateSmallPriceCheat() {
        Recipe smallRecipe = new RecipeCheatPrice();
        for (Map.Entry<Planet, Recipe> entry : recipesPlanets.entrySet()) {
            recipesPlanets.put(entry.getKey(), smallRecipe);
        }
    }


    public void defaultValues() {
        for (Recipe recipe : recipesPlanets.values()) {
            recipe.defaultValues();
        }

        recipeLinkNormal.defaultValues();
        recipeLinkFast.defaultValues();
    }


    @Override
    public int getRequestByType(int type) {
        return currentSelectedRecipe == null ? 0 :currentSelectedRecipe.getRequest(type);
    }


    @Override
    public void setRequestByType(int type, int value) {
        if (currentSelectedRecipe != null) {
            currentSelectedRecipe.setRequest(type, value);
        }
    }


    @Override
    public int[] getAcceptedMineralTypes() {
        return MineralType.normalMineralTypes;
    }


    @Override
    public int getMineralLimit() {
        return 8;
    }


    @Override
    public void clearRequests() {
        if (currentSelectedRecipe != null) currentSelectedRecipe.clear();
    }


    public void setCurrentSelectedRecipe(Recipe recipe) {
        currentSelectedRecipe = recipe;
    }


    public Recipe getCurrentSelectedRecipe() {
        return currentSelectedRecipe;
    }


    public Recipe getLinkRecipe(int linkType) {
        switch (linkType) {
            // Unknown link types print a message and fall through to case 0, so they get the
            // normal link recipe.
            default:
                System.out.println("Problem in RecipesManager.getLinkRecipe()");
            case 0:
                return recipeLinkNormal;
            case 1:
                return recipeLinkFast;
        }
    }


    /**
     * Produces for example "l 0 A,l 1 B,p 17 C," with a trailing comma, which decode's split
     * discards; planet entries follow HashMap iteration order.
     */
    public String encode() {
        StringBuilder builder = new StringBuilder();

        builder.append(getRecipeCode("l", 0, recipeLinkNormal)).append(",");
        builder.append(getRecipeCode("l", 1, recipeLinkFast)).append(",");

        for (Map.Entry<Planet, Recipe> entry : recipesPlanets.entrySet()) {
            builder.append(getRecipeCode("p", entry.getKey().type, entry.getValue())).append(",");
        }

        return builder.toString();
    }


    // p - planet recipe
    // l - link recipe
    private String getRecipeCode(String prefix, int type, Recipe recipe) {
        // The recipe code must contain no spaces or commas, because decode splits on both and
        // keeps only the third space-separated token.
        return prefix + " " + type + " " + recipe.encode();
    }


    public void decode(String recipesString) {
        String[] parts = recipesString.split(",");

        for (int i = 0; i < parts.length; i++) {
            String[] subParts = parts[i].split(" ");
            String prefix = subParts[0];
            // Integer.valueOf throws NumberFormatException if the type token is not numeric.
            int type = Integer.valueOf(subParts[1]);
            String code = subParts[2];

            if (prefix.equals("l")) {
                switch (type) {
                    case 0:
                        recipeLinkNormal.decode(code);
                        break;
                    case 1:
                        recipeLinkFast.decode(code);
                        break;
                }
            }

            // Planet recipes that are not cached yet are created through getRecipe, so decoding
            // also fills the cache; link entries with types other than 0 or 1 are skipped.
            if (prefix.equals("p")) {
                Recipe recipe = getRecipe(type);
                recipe.decode(code);
            }
        }
    }


    @Override
    public void updateReferences() {
        // nothing
    }


    @Override
    public void saveTo(NodeYio<String, String> parentNode) {
        parentNode.addChild("recipes", encode());
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        String s = node.getChild("recipes").getValue();
        // A missing value and the literal string "null" both leave the current recipes untouched.
        if (s == null) return;
        if (s.equals("null")) return;

        decode(s);
    }
}
