/*
 * Holds one shared set of match rules in static fields, so every instance of this class reads and
 * writes the same values. initialize() must run first: it creates the recipe lists and then calls
 * defaultValues(), whose recipe builders clear and refill those lists. The rules then have two
 * storage forms. encode() and decode() use a short comma-separated text of "key value" pairs that
 * carries only the wave, palace, electricity, enemy and completion settings. saveTo() and
 * loadFrom() use a tree node with a much wider set of named children.
 */
package yio.tro.achikaps.game;

import java.util.ArrayList;

import yio.tro.achikaps.game.game_objects.RestorableYio;
import yio.tro.achikaps.game.game_objects.SavableYio;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

/**
 * Every field is static, so the instance methods below only reach shared state.
 */
public class GameRules implements SavableYio, RestorableYio, EncodeableYio{

    public static boolean enemiesEnabled;
    public static boolean repeatAutoBalance;
    public static int minWaveDelay;
    public static int maxWaveDelay;
    public static int waveDelta;
    public static int difficulty;
    public static int startingResources;
    public static int palaceMinDelay;
    public static int palaceMaxDelay;
    public static int palaceDelta;
    public static int palaceFirstCount;
    public static boolean richDeposits;
    public static int lastWaveNumber;
    public static int firstWaveNumber;
    public static String loadedSlotKey;
    public static boolean electricityEnabled;
    public static float scaleWidth;
    public static boolean ammunitionEnabled;
    /**
     * Recipe lists are created once in initialize() and afterwards only cleared and refilled, so
     * code holding a reference to one of them sees later changes.
     */
    public static ArrayList<Integer> turretAmmoRecipe;
    public static ArrayList<Integer> laserAmmoRecipe;
    public static ArrayList<Integer> airportAmmoRecipe;
    public static ArrayList<Integer> tsRequestRecipe;
    public static ArrayList<Integer> motiveProductionRecipe;
    public static ArrayList<Integer> motiveCarryRecipe;
    public static ArrayList<Integer> motiveDefenseRecipe;
    public static ArrayList<Integer> pacifyRecipe;
    public static boolean palaceUnbuildable;
    public static boolean bonesDisabled;
    public static boolean enemyBaseEnabled;
    public static boolean bombingEnabled;
    public static boolean sandboxTasks;
    public static boolean dronesEnabled;
    public static boolean mosquitoesEnabled;
    public static boolean completionTag;
    public static boolean garbageFactoryEnabled;
    public static boolean transmitterEnabled;
    public static boolean plansDestroyable;
    public static boolean motivatorEnabled;
    public static boolean pacifierEnabled;
    public static boolean gridEnabled;
    public static boolean mintingFactoryEnabled;
    public static boolean deproblematorDisabled;
    public static boolean blessingFountain;
    public static boolean blessingFreedom;
    public static boolean blessingArmor;
    public static boolean eateryEnabled;
    public static boolean cottageEnabled;
    public static boolean cheatsEnabled;
    public static boolean cheatUnlockLevels;
    public static boolean cheatAutoBalance;
    public static boolean cheatSmallPrice;
    public static boolean userLevelMode;


    /**
     * Refills the list in place with three equal entries; the later recipe builders follow the
     * same clear-then-add pattern with one or more entries.
     */
    private static void createTurretAmmoRecipe() {
        turretAmmoRecipe.clear();
        for (int i = 0; i < 3; i++) {
            turretAmmoRecipe.add(8);
        }
    }


    private static void createLaserAmmoRecipe() {
        laserAmmoRecipe.clear();
        for (int i = 0; i < 2; i++) {
            laserAmmoRecipe.add(7);
        }
    }


    private static void createAirportAmmoRecipe() {
        airportAmmoRecipe.clear();
        for (int i = 0; i < 3; i++) {
            airportAmmoRecipe.add(10);
        }
    }


    private static void createCsRequestRecipe() {
        tsRequestRecipe.clear();
        tsRequestRecipe.add(12);
    }


    private static void createMotiveProductionRecipe() {
        motiveProductionRecipe.clear();
        motiveProductionRecipe.add(5);
    }


    private static void createMotiveCarryRecipe() {
        motiveCarryRecipe.clear();
        motiveCarryRecipe.add(9);
    }


    private static void createMotiveDefenseRecipe() {
        motiveDefenseRecipe.clear();
        motiveDefenseRecipe.add(13);
    }


    private static void createPacifyRecipe() {
        pacifyRecipe.clear();
        pacifyRecipe.add(15);
    }


    /**
     * Resets the rules to their starting values. The recipe builders at the end call clear() on
     * the lists, so this throws if initialize() has not created them yet. startingResources and
     * the cheat flags are not touched here and keep whatever value they already hold.
     */
    static void defaultValues() {
        firstWaveNumber = 0;
        enemiesEnabled = true;
        repeatAutoBalance = false;
        richDeposits = false;
        plansDestroyable = true;
        electricityEnabled = false;
        ammunitionEnabled = true;
        palaceUnbuildable = false;
        bonesDisabled = false;
        enemyBaseEnabled = false;
        bombingEnabled = true;
        sandboxTasks = false;
        dronesEnabled = true;
        mosquitoesEnabled = true;
        completionTag = false;
        motivatorEnabled = false;
        pacifierEnabled = false;
        mintingFactoryEnabled = false;
        deproblematorDisabled = true;
        userLevelMode = false;

        // start
        difficulty = 0;
        lastWaveNumber = -1;
        loadedSlotKey = "-";
        scaleWidth = GraphicsYio.width;
        garbageFactoryEnabled = false;
        transmitterEnabled = false;
        gridEnabled = false;
        blessingArmor = false;
        blessingFountain = false;
        blessingFreedom = false;
        eateryEnabled = true;
        cottageEnabled = true;

        // rules
        maxWaveDelay = 300 * 60;
        minWaveDelay = 120 * 60;
        waveDelta = 20 * 60;
        palaceMaxDelay = 60 * 60;
        palaceMinDelay = 30 * 60;
        palaceDelta = 300;
        palaceFirstCount = 180 * 60;
        createTurretAmmoRecipe();
        createLaserAmmoRecipe();
        createAirportAmmoRecipe();
        createCsRequestRecipe();
        createMotiveProductionRecipe();
        createMotiveCarryRecipe();
        createMotiveDefenseRecipe();
        createPacifyRecipe();
    }


    /**
     * Finds the first part whose text before its first space equals the key and returns the whole
     * part, such as "wd 1200". It returns an empty string when no part matches. A part with no
     * space makes indexOf return -1, and substring(0, -1) then throws.
     */
    private String getPairCode(String[] split, String key) {
        for (String part : split) {
            String partOne = part.substring(0, part.indexOf(" "));
            if (partOne.equals(key)) return part;
        }
        return "";
    }


    /**
     * Parses everything after the first space. For the empty string from a missing key, indexOf
     * gives -1, so the substring starts at 0 and is empty, and Integer.valueOf then throws
     * NumberFormatException.
     */
    private int getIntFromCode(String pairCode) {
        String string = pairCode.substring(pairCode.indexOf(" ") + 1);
        return Integer.valueOf(string);
    }


    /**
     * Unlike the int reader, a missing key does not throw here: Boolean.valueOf("") gives false,
     * and so does any text other than "true" in any letter case.
     */
    private boolean getBooleanFromCode(String pairCode) {
        String string = pairCode.substring(pairCode.indexOf(" ") + 1);
        return Boolean.valueOf(string);
    }


    /**
     * Must be called before defaultValues() or any recipe use, because it is the only place the
     * recipe lists are created.
     */
    static void initialize() {
        turretAmmoRecipe = new ArrayList<>();
        laserAmmoRecipe = new ArrayList<>();
        airportAmmoRecipe = new ArrayList<>();
        tsRequestRecipe = new ArrayList<>();
        motiveProductionRecipe = new ArrayList<>();
        motiveCarryRecipe = new ArrayList<>();
        motiveDefenseRecipe = new ArrayList<>();
        pacifyRecipe = new ArrayList<>();

        defaultValues();
    }


    /**
     * Replaces the list's contents in place rather than assigning a new list, so existing
     * references to the list keep working. An empty array leaves the list empty.
     */
    public static void setRecipeWithArray(ArrayList<Integer> list, int[] arr) {
        list.clear();
        for (int i = 0; i < arr.length; i++) {
            list.add(arr[i]);
        }
    }


    /**
     * Writes "prefix value," with the value turned to text by StringBuilder, so booleans become
     * "true" or "false". Every pair ends with a comma, including the last one.
     */
    private void addPairCode(StringBuilder builder, String prefix, Object obj) {
        builder.append(prefix);
        builder.append(" ");
        builder.append(obj);
        builder.append(",");
    }


    /**
     * Looks up each key anywhere in the text, so the order of pairs does not matter. Any of the
     * seven integer keys that is missing makes parsing throw, while a missing boolean key just
     * sets false. Fields not listed here keep their current values.
     */
    @Override
    public void decode(String rulesCode) {
        // String.split drops trailing empty strings, so the final comma written by encode() does
        // not produce an empty part.
        String[] split = rulesCode.split(",");
        electricityEnabled = getBooleanFromCode(getPairCode(split, "elec"));
        enemiesEnabled = getBooleanFromCode(getPairCode(split, "enem"));
        firstWaveNumber = getIntFromCode(getPairCode(split, "fwn"));
        waveDelta = getIntFromCode(getPairCode(split, "wd"));
        minWaveDelay = getIntFromCode(getPairCode(split, "min_wd"));
        maxWaveDelay = getIntFromCode(getPairCode(split, "max_wd"));
        palaceFirstCount = getIntFromCode(getPairCode(split, "pfc"));
        palaceDelta = getIntFromCode(getPairCode(split, "pd"));
        palaceMinDelay = getIntFromCode(getPairCode(split, "min_pd"));
        palaceMaxDelay = getIntFromCode(getPairCode(split, "max_pd"));
        completionTag = getBooleanFromCode(getPairCode(split, "compl"));
    }


    @Override
    public String encode() {
        StringBuilder builder = new StringBuilder();
        addPairCode(builder, "elec", electricityEnabled);
        addPairCode(builder, "enem", enemiesEnabled);
        addPairCode(builder, "fwn", firstWaveNumber);
        addPairCode(builder, "wd", waveDelta);
        addPairCode(builder, "min_wd", minWaveDelay);
        addPairCode(builder, "max_wd", maxWaveDelay);
        addPairCode(builder, "pfc", palaceFirstCount);
        addPairCode(builder, "pd", palaceDelta);
        addPairCode(builder, "min_pd", palaceMinDelay);
        addPairCode(builder, "max_pd", palaceMaxDelay);
        addPairCode(builder, "compl", completionTag);
        return builder.toString();
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        enemiesEnabled = node.getChild("wave_timer_is_moving").getBooleanValue();
        repeatAutoBalance = node.getChild("repeat_auto_balance").getBooleanValue();
        minWaveDelay = node.getChild("min_wave_count").getIntValue();
        maxWaveDelay = node.getChild("max_wave_count").getIntValue();
        waveDelta = node.getChild("wave_delta").getIntValue();
        palaceMinDelay = node.getChild("palace_min").getIntValue();
        palaceMaxDelay = node.getChild("palace_max").getIntValue();
        palaceDelta = node.getChild("palace_delta").getIntValue();
        palaceFirstCount = node.getChild("palace_first_count").getIntValue();
        lastWaveNumber = node.getChild("last_wave_number").getIntValue();
        firstWaveNumber = node.getChild("first_wave_number").getIntValue();
        electricityEnabled = node.getChild("electricity").getBooleanValue();
        ammunitionEnabled = node.getChild("ammunition").getBooleanValue();
        palaceUnbuildable = node.getChild("palace_unbuildable").getBooleanValue();
        bonesDisabled = node.getChild("bones").getBooleanValue();
        enemyBaseEnabled = node.getChild("enemy_base").getBooleanValue();
        bombingEnabled = node.getChild("bombing_enabled").getBooleanValue();
        sandboxTasks = node.getChild("sandbox_tasks").getBooleanValue();
        dronesEnabled = node.getChild("drones_enabled").getBooleanValue();
        mosquitoesEnabled = node.getChild("mosquitoes").getBooleanValue();
        blessingFountain = node.getChild("blessing_fountain").getBooleanValue();
        blessingFreedom = node.getChild("blessing_freedom").getBooleanValue();
        blessingArmor = node.getChild("blessing_armor").getBooleanValue();
        eateryEnabled = node.getChild("eatery_enabled").getBooleanValue();
        cottageEnabled = node.getChild("cottage_enabled").getBooleanValue();
        deproblematorDisabled = node.getChild("deproblemator_disabled").getBooleanValue();
        userLevelMode = node.getChild("user_level_mode").getBooleanValue();

        scaleWidth = node.getChild("scale_width").getFloatValue();
        // A stored width of zero is treated as unset and replaced by the current screen width from
        // GraphicsYio.
        if (scaleWidth == 0) scaleWidth = GraphicsYio.width;

        NodeYio<String, String> richDepositsNode = node.getChild("rich_deposits");
        // When the node has no rich_deposits child, richDeposits keeps whatever value it held
        // before this call.
        if (richDepositsNode != null) richDeposits = richDepositsNode.getBooleanValue();

        difficulty = node.getChild("difficulty").getIntValue();
        startingResources = node.getChild("resources").getIntValue();
        loadedSlotKey = node.getChild("loaded_slot_key").getValue();
    }

    @Override
    public void saveTo(NodeYio<String, String> node) {
        node.addChild("wave_timer_is_moving", enemiesEnabled);
        node.addChild("repeat_auto_balance", repeatAutoBalance);
        node.addChild("min_wave_count", minWaveDelay);
        node.addChild("max_wave_count", maxWaveDelay);
        node.addChild("wave_delta", waveDelta);
        node.addChild("palace_min", palaceMinDelay);
        node.addChild("palace_max", palaceMaxDelay);
        node.addChild("palace_delta", palaceDelta);
        node.addChild("palace_first_count", palaceFirstCount);
        node.addChild("last_wave_number", lastWaveNumber);
        node.addChild("rich_deposits", richDeposits);
        node.addChild("difficulty", difficulty);
        node.addChild("resources", startingResources);
        node.addChild("loaded_slot_key", loadedSlotKey);
        node.addChild("first_wave_number", firstWaveNumber);
        node.addChild("electricity", electricityEnabled);
        node.addChild("scale_width", scaleWidth);
        node.addChild("ammunition", ammunitionEnabled);
        node.addChild("palace_unbuildable", palaceUnbuildable);
        node.addChild("bones", bonesDisabled);
        node.addChild("enemy_base", enemyBaseEnabled);
        node.addChild("bombing_enabled", bombingEnabled);
        node.addChild("sandbox_tasks", sandboxTasks);
        node.addChild("drones_enabled", dronesEnabled);
        node.addChild("mosquitoes", mosquitoesEnabled);
        node.addChild("blessing_fountain", blessingFountain);
        node.addChild("blessing_freedom", blessingFreedom);
        node.addChild("blessing_armor", blessingArmor);
        node.addChild("eatery_enabled", eateryEnabled);
        node.addChild("cottage_enabled", cottageEnabled);
        node.addChild("deproblemator_disabled", deproblematorDisabled);
        node.addChild("user_level_mode", userLevelMode);
    }

    @Override
    public void updateReferences() {

    }

}
