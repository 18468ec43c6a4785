/*
 * Holds planet sizing constants as fixed fractions of the screen width, plus two lookups that turn
 * an integer planet type code into a build distance or a radius. Both lookups put the default case
 * first with no return, so an unknown code prints a message and then falls into case 0. A caller
 * therefore always gets a number back, and a bad code shows only on the console.
 */
package yio.tro.achikaps.game.game_objects.planets;

import com.badlogic.gdx.Gdx;

/**
 * Sizes scale with the screen width read once when this class loads; a later resize does not
 * change them. With width 1080, a platform radius is 32.4 and the defense reach is 648.
 */
public class PlanetTypeMetrics {

    /**
     * Every scaled constant below is computed from this one value during class initialization, so
     * Gdx.graphics must already be set when the class is first used.
     */
    private static final float width = Gdx.graphics.getWidth();
    /**
     * At width 1080 this is 378, almost three times the 140.4 allowed for each type scaled by
     * 0.13.
     */
    public static final float PLATFORM_PLANET_MAX_BUILD_DISTANCE = 0.35f * width;

    /**
     * These factors are not scaled by width: 4 for platforms and 2 for every other type listed
     * here.
     */
    public static final float PLATFORM_PLANET_MULTIPLIER = 4;
    public static final float FACTORY_PLANET_MULTIPLIER = 2;
    public static final float MINE_PLANET_MULTIPLIER = 2;
    public static final float FARM_PLANET_MULTIPLIER = 2;
    public static final float MEAT_GRINDER_PLANET_MULTIPLIER = 2;
    public static final float HOME_PLANET_MULTIPLIER = 2;
    public static final float STORAGE_PLANET_MULTIPLIER = 2;
    public static final float LAB_PLANET_MULTIPLIER = 2;
    public static final float DEFENSE_PLANET_MULTIPLIER = 2;

    public static final float PLATFORM_PLANET_RADIUS = 0.03f * width;
    public static final float FACTORY_PLANET_MAX_BUILD_DISTANCE = 0.13f * width;
    public static final float FACTORY_PLANET_RADIUS = 0.03f * width;
    public static final float MINE_PLANET_MAX_BUILD_DISTANCE = 0.13f * width;
    public static final float MINE_PLANET_RADIUS = 0.03f * width;
    /**
     * At width 1080 the mine reach is 162, a quarter of the defense reach.
     */
    public static final float MINE_PLANET_REACH_RADIUS = 0.15f * width;
    public static final float DEPOSIT_PLANET_RADIUS = 0.03f * width;
    public static final float INVISIBLE_PLANET_RADIUS = 0.03f * width;
    public static final float FARM_PLANET_MAX_BUILD_DISTANCE = 0.13f * width;
    public static final float FARM_PLANET_RADIUS = 0.03f * width;
    public static final float MEAT_GRINDER_PLANET_MAX_BUILD_DISTANCE = 0.13f * width;
    public static final float MEAT_GRINDER_PLANET_RADIUS = 0.03f * width;
    public static final float HOME_PLANET_MAX_BUILD_DISTANCE = 0.13f * width;
    public static final float HOME_PLANET_RADIUS = 0.03f * width;
    public static final float STORAGE_PLANET_MAX_BUILD_DISTANCE = 0.13f * width;
    /**
     * At width 1080 the storage radius is 54, equal to the palace radius and larger than the 32.4
     * of most types.
     */
    public static final float STORAGE_PLANET_RADIUS = 0.05f * width;
    public static final float LAB_PLANET_MAX_BUILD_DISTANCE = 0.13f * width;
    public static final float LAB_PLANET_RADIUS = 0.03f * width;
    public static final float DEFENSE_PLANET_MAX_BUILD_DISTANCE = 0.13f * width;
    public static final float DEFENSE_PLANET_RADIUS = 0.03f * width;
    public static final float DEFENSE_PLANET_REACH_RADIUS = 0.6f * width;

    /**
     * This is the smallest scaled radius, 23.76 at width 1080.
     */
    public static final float ALTAR_PLANET_RADIUS = 0.022f * width;

    public static final float MONUMENT_PLANET_RADIUS = 0.04f * width;
    public static final float PALACE_PLANET_RADIUS = 0.05f * width;
    /**
     * At width 1080 this is 432, and getMaxBuildDistanceByType returns it for code 15.
     */
    public static final float LINK_BUILD_DISTANCE = 0.4f * width;


    /**
     * Only codes 0, 1, 3, 5 to 10 and 15 have their own distance. A wrong code such as 2 still
     * gets 378 at width 1080, so only the console message tells it apart from a real platform.
     */
    public static float getMaxBuildDistanceByType(int type) {
        switch (type) {
            // Unmatched types print a message and fall through to the platform distance. Types 2,
            // 4 and 11–14 take this path.
            default:
                System.out.println("Wrong result in PlanetTypeMetrics.getMaxDistanceByType()");
            case 0:
                return PLATFORM_PLANET_MAX_BUILD_DISTANCE;
            case 1:
                return FACTORY_PLANET_MAX_BUILD_DISTANCE;
            case 3:
                return MINE_PLANET_MAX_BUILD_DISTANCE;
            case 5:
                return FARM_PLANET_MAX_BUILD_DISTANCE;
            case 6:
                return MEAT_GRINDER_PLANET_MAX_BUILD_DISTANCE;
            case 7:
                return HOME_PLANET_MAX_BUILD_DISTANCE;
            case 8:
                return STORAGE_PLANET_MAX_BUILD_DISTANCE;
            case 9:
                return LAB_PLANET_MAX_BUILD_DISTANCE;
            case 10:
                return DEFENSE_PLANET_MAX_BUILD_DISTANCE;
            // Type 15 gives the link build distance rather than a planet's.
            case 15:
                return LINK_BUILD_DISTANCE;
        }
    }


    /**
     * Codes 0 to 14 each have a case here. A negative code, or any code of 15 and up such as the
     * link code, gets the platform radius after the message.
     */
    public static float getRadiusByType(int type) {
        switch (type) {
            // Unmatched types print a message and fall through to the platform radius.
            default:
                System.out.println("Wrong result in PlanetTypeMetrics.getRadiusByType()");
            case 0:
                return PLATFORM_PLANET_RADIUS;
            case 1:
                return FACTORY_PLANET_RADIUS;
            case 2:
                return DEPOSIT_PLANET_RADIUS;
            case 3:
                return MINE_PLANET_RADIUS;
            case 4:
                return INVISIBLE_PLANET_RADIUS;
            case 5:
                return FARM_PLANET_RADIUS;
            case 6:
                return MEAT_GRINDER_PLANET_RADIUS;
            case 7:
                return HOME_PLANET_RADIUS;
            case 8:
                return STORAGE_PLANET_RADIUS;
            case 9:
                return LAB_PLANET_RADIUS;
            case 10:
                return DEFENSE_PLANET_RADIUS;
            case 11:
                return ALTAR_PLANET_RADIUS;
            case 12:
                return MONUMENT_PLANET_RADIUS;
            case 13:
                return PALACE_PLANET_RADIUS;
            // An absolute radius of 1, not scaled by screen width.
            case 14:
                return 1;
        }
    }

}
