/*
 * Turns masks and groups into random names: setGroups parses each group text into a list of parts
 * once, and generate() picks a mask and then one part per symbol with the game's shared random
 * source, so results follow that generator's state.
 */
package yio.tro.achikaps.stuff;

import java.util.ArrayList;
import java.util.HashMap;

import yio.tro.achikaps.YioGdxGame;

/**
 * Makes a random name from a random mask. Each mask character that is a group key becomes a random
 * part of that group; other characters stay as they are. A group lists its parts separated by
 * spaces or commas, or, written as one word, each letter is a part.
 */
public class NameGenerator {

    ArrayList<String> masks;
    HashMap<String, ArrayList<String>> groups;
    boolean capitalize;


    public NameGenerator() {
        masks = new ArrayList<>();
        groups = new HashMap<>();
        capitalize = false;
    }


    public String generate() {
        if (masks.size() == 0) return "";

        String mask = masks.get(YioGdxGame.random.nextInt(masks.size()));
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mask.length(); i++) {
            // Each symbol is one character, so only one-character group keys can ever match.
            // Example: mask "CVC" with C = "bdk" and V = "a o" can give "bak".
            String symbol = mask.substring(i, i + 1);
            ArrayList<String> parts = groups.get(symbol);
            // A symbol with no group, or whose group parsed to nothing, is copied as is, such as a
            // "-" in the mask.
            if (parts == null || parts.size() == 0) {
                builder.append(symbol);
                continue;
            }
            builder.append(parts.get(YioGdxGame.random.nextInt(parts.size())));
        }

        String result = builder.toString();
        if (capitalize && result.length() > 0) {
            result = result.substring(0, 1).toUpperCase() + result.substring(1);
        }
        return result;
    }


    public void setMasks(ArrayList<String> masks) {
        // The list is kept, not copied, so later changes to it change the masks used.
        this.masks = masks;
    }


    public void setGroups(HashMap<String, String> source) {
        groups.clear();
        for (String key : source.keySet()) {
            groups.put(key, splitGroup(source.get(key)));
        }
    }


    private ArrayList<String> splitGroup(String group) {
        ArrayList<String> parts = new ArrayList<>();
        if (group == null) return parts;

        String trimmed = group.trim();
        if (trimmed.length() == 0) return parts;

        // Runs of spaces and commas split the text: "a, o" gives a and o.
        String[] tokens = trimmed.split("[\\s,]+");
        if (tokens.length > 1) {
            for (String token : tokens) {
                // A leading separator yields an empty first token, which is skipped here.
                if (token.length() > 0) parts.add(token);
            }
            return parts;
        }

        // A single token such as "bdk" becomes one part per letter: b, d, k.
        for (int i = 0; i < trimmed.length(); i++) {
            parts.add(trimmed.substring(i, i + 1));
        }
        return parts;
    }


    public void setCapitalize(boolean capitalize) {
        this.capitalize = capitalize;
    }
}
