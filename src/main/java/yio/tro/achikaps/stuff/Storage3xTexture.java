/*
 * Lets drawing code ask for a region by a quality setting without knowing whether separate images
 * exist for each level.
 */
package yio.tro.achikaps.stuff;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * One picture at three qualities, picked by index: 0 lowest, 1 low, 2 normal. Built from an atlas,
 * the one region of the entry serves all three; otherwise each quality is set on its own.
 */
public class Storage3xTexture {

    public static final int QUALITY_LOWEST = 0;
    public static final int QUALITY_LOW = 1;
    public static final int QUALITY_NORMAL = 2;
    TextureRegion normalTexture;
    TextureRegion lowTexture;
    TextureRegion lowestTexture;


    public Storage3xTexture() {
        // All three start null; getTexture returns null for any level not yet set.
        normalTexture = null;
        lowTexture = null;
        lowestTexture = null;
    }


    public Storage3xTexture(AtlasLoader atlasLoader, String name) {
        // The same region object backs all three levels, so every quality draws identically.
        TextureRegion region = atlasLoader.getTexture(name);
        normalTexture = region;
        lowTexture = region;
        lowestTexture = region;
    }


    public TextureRegion getTexture(int quality) {
        switch (quality) {
            case QUALITY_LOWEST:
                return lowestTexture;
            case QUALITY_LOW:
                return lowTexture;
            // Any value other than 0 or 1, such as 2, 5 or -1, gets the normal region.
            default:
                return normalTexture;
        }
    }


    public TextureRegion getNormal() {
        return normalTexture;
    }


    public void setNormalTexture(TextureRegion normalTexture) {
        this.normalTexture = normalTexture;
    }


    public void setLowTexture(TextureRegion lowTexture) {
        this.lowTexture = lowTexture;
    }


    public void setLowestTexture(TextureRegion lowestTexture) {
        this.lowestTexture = lowestTexture;
    }
}
