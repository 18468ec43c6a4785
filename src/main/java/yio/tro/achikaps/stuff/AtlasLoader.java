/*
 * The constructor loads the texture and parses the structure file once. getTexture then builds
 * regions from the stored rectangles.
 */
package yio.tro.achikaps.stuff;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;

/**
 * One texture cut into named regions. The structure file is plain text with one entry per line:
 * "name x y width height", the name with its ".png", the rest in pixels from the texture's
 * top-left corner. Blank lines are skipped.
 */
public class AtlasLoader {

    Texture texture;
    HashMap<String, int[]> entries;


    public AtlasLoader(String texturePath, String structurePath, boolean linearFilter) {
        texture = new Texture(Gdx.files.internal(texturePath));
        // Linear filtering is applied only when asked; otherwise the texture keeps its default
        // filter.
        if (linearFilter) {
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }

        entries = new HashMap<>();
        readStructure(Gdx.files.internal(structurePath).readString());
    }


    private void readStructure(String structure) {
        for (String line : structure.split("\\r?\\n")) {
            String trimmed = line.trim();
            if (trimmed.length() == 0) continue;

            // Each line needs at least five tokens, the last four of them integers. Fewer tokens
            // throw ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException,
            // so one bad line stops loading. Extra tokens are ignored.
            String[] tokens = trimmed.split("\\s+");
            int[] rectangle = new int[4];
            for (int i = 0; i < 4; i++) {
                rectangle[i] = Integer.parseInt(tokens[i + 1]);
            }
            // A repeated name replaces the earlier rectangle.
            entries.put(tokens[0], rectangle);
        }
    }


    /**
     * A new region of the shared texture, or null when the structure has no such entry.
     */
    public TextureRegion getTexture(String name) {
        int[] rectangle = entries.get(name);
        if (rectangle == null) return null;
        // Example: the entry "star.png 10 20 32 32" gives a 32 by 32 region whose top-left corner
        // is at pixel 10, 20.
        return new TextureRegion(texture, rectangle[0], rectangle[1], rectangle[2], rectangle[3]);
    }
}
