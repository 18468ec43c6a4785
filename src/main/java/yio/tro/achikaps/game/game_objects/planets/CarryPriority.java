/*
 * CarryPriority is a single shared table of integer priorities, one per planet-type index, sized
 * from the sample manager's type list. initialize throws away any previous instance, builds a
 * zeroed table and applies the built-in defaults. getInstance alone leaves values null until
 * initialize has run. The table is stored as text with pairs of "index value" separated by commas,
 * written under the "code" child and parsed back with decode.
 */
package yio.tro.achikaps.game.game_objects.planets;

import yio.tro.achikaps.game.EncodeableYio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.RestorableYio;
import yio.tro.achikaps.game.game_objects.SavableYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class CarryPriority implements EncodeableYio, SavableYio, RestorableYio {

    private int[] values;
    private static CarryPriority instance;


    public static CarryPriority getInstance() {
        if (instance == null) {
            instance = new CarryPriority();
        }

        return instance;
    }


    /**
     * Length follows sampleManager.getTypes(), so every type index up to that count minus one is
     * valid for set and getValue.
     */
    private void initValues(GameController gameController) {
        values = new int[gameController.sampleManager.getTypes().length];
        for (int i = 0; i < values.length; i++) {
            values[i] = 0;
        }
        defaultValues();
    }


    /**
     * Resetting instance first means a new game starts from defaults, not from the previous game's
     * values.
     */
    public static void initialize(GameController gameController) {
        instance = null;
        getInstance().initValues(gameController);
    }


    @Override
    public void decode(String encodedString) {
        // Null or very short input is ignored and the current values stay as they are.
        if (encodedString == null) return;
        if (encodedString.length() < 5) return;

        // For "3 7,5 2," the split gives "3 7" and "5 2", with the trailing empty piece dropped by
        // String.split. That leads to set(3, 7) and set(5, 2).
        String[] split = encodedString.split(",");
        for (String splitPart : split) {
            String[] valueString = splitPart.split(" ");
            set(Integer.valueOf(valueString[0]), Integer.valueOf(valueString[1]));
        }
    }


    /**
     * Indices not listed keep their current value, which is 0 right after initValues.
     */
    public void defaultValues() {
        set(17, 11);
        set(13, 10);
        set(9, 9);
        set(36, 8);
        set(6, 7);
        set(42, 7);
        set(16, 6);
        set(10, 6);
        set(24, 6);
        set(37, 6);
        set(38, 5);
        set(44, 5);
        set(25, 5);
        set(30, 5);
        set(7, 4);
        set(43, 4);
        set(28, 4);
        set(27, 4);
        set(29, 3);
        set(41, 3);
        set(11, 1);
    }


    /**
     * Writes every index, zeros included. Values [0, 5, 0] encode as "0 0,1 5,2 0,".
     */
    @Override
    public String encode() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            stringBuilder.append(i);
            stringBuilder.append(" ");
            stringBuilder.append(values[i]);
            stringBuilder.append(",");
        }
        return stringBuilder.toString();
    }


    public int getValue(int index) {
        return values[index];
    }


    @Override
    public void loadFrom(NodeYio<String, String> fromNode) {
        String encodedString = fromNode.getChild("code").getValue();
        decode(encodedString);
    }


    @Override
    public void 
            saveTo(NodeYio<String, String> toNode) {
        toNode.addChild("code", encode());
    }


    public void set(int index, int priority) {
        values[index] = priority;
    }


    /**
     * Prints only non-zero entries. Each printed type name has its first 11 characters cut off.
     */
    public void showInConsole() {
        System.out.println();
        System.out.println("CarryPriority.showInConsole");
        for (int i = 0; i < values.length; i++) {
            if (values[i] == 0) continue;
            String planetTypeName = SampleManager.getPlanetTypeName(i);
            System.out.println(planetTypeName.substring(11) + ": " + values[i]);
        }
    }


    @Override
    public void updateReferences() {

    }
}
