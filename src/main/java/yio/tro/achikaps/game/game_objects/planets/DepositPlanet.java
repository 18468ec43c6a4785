/*
 * Holds a neutral deposit whose only state is how much stock is left and of which kind. It cannot
 * be deleted, used as a parent, walked on or targeted by enemies. The count starts at
 * DEFAULT_RESOURCE and falls by one per decreaseResource call. It never goes below zero, whether
 * decremented or loaded. saveTo and loadFrom keep the count and resType under the keys resource
 * and res_type.
 */
package yio.tro.achikaps.game.game_objects.planets;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

/**
 * A neutral planet holding a stock of resource that mines within reach draw from, one unit per
 * mineral. resType 0 holds metal, resType 1 holds bones. An empty deposit is removed by the
 * planets manager.
 */
public class DepositPlanet extends Planet {

    public static final int DEFAULT_RESOURCE = 100;

    int resource;
    public int resType;


    public DepositPlanet(GameController gameController) {
        super(gameController);
        resource = DEFAULT_RESOURCE;
        resType = 0;
    }


    @Override
    public boolean canBeDeleted() {
        return false;
    }


    @Override
    public boolean canBeParent() {
        return false;
    }


    public void decreaseResource() {
        // Stops at zero, so extra calls on an empty deposit change nothing.
        if (resource <= 0) return;
        resource--;
    }


    @Override
    public float getDefaultRadius() {
        return GraphicsYio.width * 0.03f;
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }


    @Override
    protected float getMaxBuildDistance() {
        return 0;
    }


    @Override
    public String getNameKey() {
        return "deposit";
    }


    @Override
    public Recipe getRecipe() {
        return null;
    }


    public int getResType() {
        return resType;
    }


    public int getResource() {
        return resource;
    }


    public int getResourceMineralType() {
        // resType 1 gives 9; 0 and any other value fall to the default branch and give 1.
        switch (resType) {
            default:
                return 1;
            case 1:
                return 9;
        }
    }


    @Override
    public boolean ignoredByEnemies() {
        return true;
    }


    @Override
    protected void initType() {
        type = 2;
    }


    @Override
    public boolean isPlayerPlanet() {
        return false;
    }


    @Override
    public boolean isWalkable() {
        return false;
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        // Base planet state is read first; the child keys read here must match the ones saveTo
        // writes.
        super.loadFrom(node);

        setResource(node.getChild("resource").getIntValue());
        setResType(node.getChild("res_type").getIntValue());
    }


    @Override
    public void onBuilt() {

    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);
        node.addChild("resource", resource);
        node.addChild("res_type", resType);
    }


    public void setResType(int resType) {
        this.resType = resType;
    }


    public void setResource(int resource) {
        // Negative input is clamped, so a stored -5 loads as 0.
        this.resource = Math.max(0, resource);
    }


    @Override
    public String toString() {
        return "[" + getUniqueMemoryId() + ": DepositPlanet, resource=" + resource + ", resType=" + resType + "]";
    }
}
