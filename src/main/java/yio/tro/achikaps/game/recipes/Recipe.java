/*
 * Recipe lists the minerals a build needs, kept in three parallel forms: the composition list of
 * typed Mineral instances, a per-type count map, and a boolean flag per composition slot.
 * Subclasses fill the composition through addMineral inside initRecipeComposition, and the
 * constructor then sizes the flags. The availability checks clear the flags, match each qualifying
 * mineral stored on a planet to one untagged slot of its type, and succeed only when every slot is
 * matched. encode and decode turn the composition into a dash-separated list of type numbers and
 * back.
 */
package yio.tro.achikaps.game.recipes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import yio.tro.achikaps.game.EncodeableYio;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.planets.Planet;

public abstract class Recipe implements EncodeableYio{

    public ArrayList<Mineral> composition; // list of minerals to be used
    /**
     * Kept in step with composition by addMineral, so each value equals the number of composition
     * entries of that type.
     */
    HashMap<Integer, Integer> requestMap; // <key, value> - <mineral type, amount>
    /**
     * Parallel to composition by index; its length must match composition, so every path that
     * rebuilds the composition calls initFlags afterwards.
     */
    boolean[] flags; // used when checking for enough free or owned minerals


    public Recipe() {
        composition = new ArrayList<>();
        requestMap = new HashMap<>();
        initRecipeComposition();
        initFlags();
    }


    /**
     * Increments the count for an existing type or inserts 1; adding types 2, 2, 5 leaves {2=2,
     * 5=1}.
     */
    private void addToRequestMap(int mineralType) {
        for (int type : requestMap.keySet()) {
            if (type == mineralType) {
                requestMap.put(type, requestMap.get(type) + 1);
                return;
            }
        }
        requestMap.put(mineralType, 1);
    }


    /**
     * An empty recipe has zero flags and so counts as fully satisfied.
     */
    private boolean areAllFlagsTagged() {
        for (int i = 0; i < flags.length; i++) {
            if (!flags[i])
                return false;
        }
        return true;
    }


    private void clearFlags() {
        for (int i = 0; i < flags.length; i++) {
            flags[i] = false;
        }
    }


    private Mineral findMineral(int mineralType) {
        for (Mineral mineral : composition) {
            if (mineral.type != mineralType) continue;
            return mineral;
        }
        return null;
    }


    private void initFlags() {
        flags = new boolean[composition.size()];
    }


    /**
     * Greedy match: the mineral claims the first untagged slot of its type, so two stored minerals
     * of type 2 can cover two type-2 slots but a third finds none and is ignored.
     */
    private void tagMineral(Mineral mineralParent) {
        int position = -1;
        for (int i = 0; i < flags.length; i++) {
            if (flags[i]) continue;
            if (mineralParent.type == composition.get(i).type) {
                position = i;
                break;
            }
        }
        if (position < 0) return; // no untagged slot of this type
        flags[position] = true;
    }


    /**
     * The Mineral here only carries a type for matching and encoding; it is built with a null
     * argument and never placed in the world.
     */
    protected void addMineral(int mineralType) {
        Mineral mineral = new Mineral(null);
        mineral.setType(mineralType);
        composition.add(mineral);
        addToRequestMap(mineralType);
    }


    protected void addMineral(int mineralType, int count) {
        for (int i = 0; i < count; i++) {
            addMineral(mineralType);
        }
    }


    /**
     * Flags are not resized here; callers that refill the composition call initFlags afterwards.
     */
    public void clear() {
        composition.clear();
        requestMap.clear();
    }


    @Override
    public void decode(String string) {
        clear();
        // Input like "2-2-5-" splits to ["2","2","5"] because String.split drops trailing empty
        // tokens.
        String[] tokens = string.split("-");
        for (int i = 0; i < tokens.length; i++) {
            int mineralType = Integer.valueOf(tokens[i]);
            addMineral(mineralType);
        }
        initFlags();
    }


    public void defaultValues() {
        clear();
        // With the cheat rule on, any recipe collapses to a single mineral of type 1.
        if (GameRules.cheatSmallPrice) {
            addMineral(1);
        } else {
            initRecipeComposition();
        }
        initFlags();
    }


    @Override
    public String encode() {
        StringBuilder builder = new StringBuilder();
        for (Mineral mineral : composition) {
            builder.append(mineral.type).append("-");
        }
        // An empty composition is written as "0-" rather than an empty string.
        if (builder.length() == 0) {
            builder.append(0).append("-");
        }
        return builder.toString();
    }


    public int getRequest(int mineralType) {
        if (!requestMap.containsKey(mineralType))
            return 0;
        return requestMap.get(mineralType);
    }


    /**
     * Returns the live map, so caller changes alter this recipe.
     */
    public HashMap<Integer, Integer> getRequestMap() {
        return requestMap;
    }


    public boolean hasEnoughFreeMinerals(Planet planet) {
        clearFlags();
        for (Mineral mineral : planet.getStoredMinerals()) {
            if (!mineral.isFree()) continue;
            tagMineral(mineral);
        }
        return areAllFlagsTagged();
    }


    public boolean hasEnoughOwnedMinerals(Planet planet, GameObject who) {
        clearFlags();
        for (Mineral mineral : planet.getStoredMinerals()) {
            if (!mineral.isOwned(who)) continue;
            tagMineral(mineral);
        }
        return areAllFlagsTagged();
    }


    protected abstract void initRecipeComposition();


    /**
     * Only raises a count: with 1 of type 3 requested, setRequest(3, 4) adds three more, while
     * setRequest(3, 0) changes nothing.
     */
    public void setRequest(int mineralType, int targetCount) {
        int delta = targetCount - getRequest(mineralType);
        if (delta <= 0) return;
        addMineral(mineralType, delta);
        initFlags();
    }


    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<Integer, Integer> entry : requestMap.entrySet()) {
            builder.append(entry.getValue())
                    .append(" ")
                    .append(Mineral.getName(entry.getKey()))
                    .append(", ");
        }
        // Strips the trailing ", " left by the loop, giving output such as "[Recipe: 2 name, 1
        // name]".
        int length = builder.length();
        if (length > 2) {
            builder.delete(length - 2, length);
        }
        return "[Recipe: " + builder.toString() + "]";
    }
}
