/*
 * Places fixed, untouchable obstacle planets, whose radius is loaded and then scaled to the screen
 * width. addToManyPosMapSectors inserts the planet into every position-map sector within a reach
 * radius around its own sector, so lookups in neighbouring sectors also find a large obstacle.
 * onSetPosition fills the sector index and setRadius computes the reach, so both must run before
 * addToManyPosMapSectors. Removal sweeps the whole grid instead of the reach area.
 */
package yio.tro.achikaps.game.game_objects.planets;

import java.util.ArrayList;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps.stuff.containers.posmap.PosMapYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class ObstaclePlanet extends Planet {

    /**
     * Number of sectors to extend in each direction from the centre sector.
     */
    private int posMapReachRadius;
    PosMapLooper<ObstaclePlanet> posMapLooperAdd;
    PosMapLooper<ObstaclePlanet> posMapLooperRemove;
    /**
     * Sector of the current position. It is refreshed in onSetPosition and read when adding to
     * sectors.
     */
    PmSectorIndex pmSectorIndex;


    public ObstaclePlanet(GameController gameController) {
        super(gameController);

        posMapLooperAdd = null;
        posMapLooperRemove = null;

        pmSectorIndex = new PmSectorIndex();

        touchable = false;
    }


    private void addToPosMapSector(ArrayList<PosMapObjectYio> list) {
        // The contains check keeps the planet from appearing twice in a sector.
        if (list.contains(this)) return;
        Yio.addToEndByIterator(list, this);
    }


    private void removeFromPosMapSector(ArrayList<PosMapObjectYio> list) {
        Yio.removeByIterator(list, this);
    }


    private void updatePosMapReachRadius() {
        // For example, a radius of 50 with a sector size of 20 truncates to 2, plus one gives a
        // reach of 3.
        posMapReachRadius = (int) (radius / gameController.planetsManager.posMapPlanets.sectorSize) + 1;
    }


    public void addToManyPosMapSectors() {
        // The loopers capture posMapReachRadius at this moment, so setRadius has to run first.
        posMapLooperAdd = new PosMapLooper<ObstaclePlanet>(this, posMapReachRadius) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> list) {
                parent.addToPosMapSector(list);
            }
        };

        posMapLooperRemove = new PosMapLooper<ObstaclePlanet>(this, posMapReachRadius) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> list) {
                parent.removeFromPosMapSector(list);
            }
        };

        if (pmSectorIndex == null) {
            System.out.println("NEED TO SET POSITION BEFORE RADIUS");
        }
        posMapLooperAdd.forNearbySectors(gameController.planetsManager.posMapPlanets, pmSectorIndex);
    }


    public void removeFromManyPosMapSectors() {
        // Sweeps every sector rather than only the reach area, so removal still succeeds after the
        // radius or position has changed since the planet was added.
        PosMapYio posMap = gameController.planetsManager.posMapPlanets;
        for (int i = 0; i < posMap.width; i++) {
            for (int j = 0; j < posMap.height; j++) {
                Yio.removeByIterator(posMap.getSector(i, j), this);
            }
        }
    }


    @Override
    public void onSetPosition() {
        super.onSetPosition();
        // Keeps pmSectorIndex matched to the position.
        gameController.planetsManager.posMapPlanets.transformCoorToIndex(position, pmSectorIndex);
    }


    @Override
    protected float getMaxBuildDistance() {
        return 0;
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 1;
    }


    @Override
    public Recipe getRecipe() {
        return null;
    }


    public void setRadius(float radius) {
        this.radius = radius;
        // Scales by the ratio of screen width to the rule width. For example, a width of 1000
        // against a scale width of 500 gives a factor of 2, so a radius of 30 becomes 60. The
        // reach radius is then recomputed from the scaled value.
        float f = GraphicsYio.width / GameRules.scaleWidth;
        if (f != 1) {
            this.radius *= f;
        }
        updatePosMapReachRadius();
    }


    @Override
    public boolean isPlayerPlanet() {
        return false;
    }


    @Override
    public boolean canBeParent() {
        return false;
    }


    @Override
    protected void initType() {
        type = 14;
    }


    @Override
    public boolean canBeDeleted() {
        return false;
    }


    @Override
    public String getNameKey() {
        return "obstacle";
    }


    @Override
    public String getDescriptionKey() {
        return null;
    }


    @Override
    public float getDefaultRadius() {
        return 0;
    }


    @Override
    public void loadFrom(NodeYio<String, String> source) {
        super.loadFrom(source);
        // The stored radius is unscaled, and it is scaled on load through setRadius.
        setRadius(source.getChild("radius").getFloatValue());
    }


    @Override
    public void onBuilt() {

        // mark this and the first other obstacle planet as overlapped
        for (Planet planet : gameController.planetsManager.otherPlanets) {
            // The planet compares only against others of the type set in initType. If no other
            // such planet exists, neither flag is set.
            if (planet == this) continue;
            if (planet.getType() != 14) continue;
            planet.overlapped = true;
            overlapped = true;
            break;
        }
    }
}
