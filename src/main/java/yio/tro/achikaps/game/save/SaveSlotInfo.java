/*
 * Holds a save slot's name, description and preferences key; getDescription returns an empty
 * string in place of null.
 */
package yio.tro.achikaps.game.save;

public class SaveSlotInfo {

    public String name;
    public String description;
    public String key;


    public String getDescription() {
        if (description == null) {
            return "";
        }
        return description;
    }

}
