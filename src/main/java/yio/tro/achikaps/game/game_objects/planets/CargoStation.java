/*
 * CargoStation is a requester planet that accepts any mineral type, with requests taken from
 * GameRules.tsRequestRecipe. Every successful store of a type-12 mineral tries to launch a cargo
 * drone. A launch needs fewer than three drones launched by this station and room in
 * cargoDronesManager. It also needs a reserved type-12 mineral, which is burned to pay for the
 * launch. The launched count is saved under "launched_drones", and this station's drones are
 * killed when it dies.
 */
package yio.tro.achikaps.game.game_objects.planets;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.recipes.RecipeCargoStation;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class CargoStation extends RequesterPlanet {

    /**
     * Per-station cap checked against launchedDrones. It also bounds the retries in onPalaceBuilt.
     */
    public static final int DRONES_LIMIT = 3;
    /**
     * Only ever incremented in the shown code and restored from the save node.
     */
    int launchedDrones;


    public CargoStation(GameController gameController, int id) {
        super(gameController, id);
        setRecipePlate(GameRules.tsRequestRecipe, -1);
        launchedDrones = 0;
        initRepeats();
    }


    /**
     * Checks run from cheapest to dearest: capacity first, then mineral lookup. A null mineral
     * aborts before anything is burned or counted.
     */
    private void checkToLaunchDrone() {
        if (!canLaunchMoreDrones()) return;

        Mineral mineral = getReservedMineral(12, this);
        if (mineral == null) return;

        burnMineral(mineral);
        launchedDrones++;
        gameController.cargoDronesManager.makeDrone(this);
        startSlowEffect();
    }


    /**
     * Returns 0 for a station with no links. Otherwise it returns the angle from the far end of
     * the first adjoined link toward this station.
     */
    private float getDefaultAngle() {
        if (adjoinedLinks.size() == 0) return 0;

        return (float) adjoinedLinks.get(0).getOpposite(this).angleTo(this);
    }


    private void initRepeats() {

    }


    private void onMineralAdded(Mineral mineral) {
        if (mineral.type == 12) {
            checkToLaunchDrone();
        }
    }


    @Override
    public boolean acceptsMineral(int mineralType) {
        return true;
    }


    /**
     * Only a store the parent accepted can trigger a launch, so a rejected mineral never spends
     * anything.
     */
    @Override
    public boolean addStoredMineral(Mineral mineral) {
        boolean result = super.addStoredMineral(mineral);
        if (result) {
            onMineralAdded(mineral);
        }

        return result;
    }


    @Override
    public boolean canBeDeleted() {
        return true;
    }


    @Override
    public boolean canBeParent() {
        return false;
    }


    boolean canLaunchMoreDrones() {
        return launchedDrones < DRONES_LIMIT && gameController.cargoDronesManager.canBuildMoreDrones();
    }


    @Override
    public float getDefaultRadius() {
        return 0.03f * GraphicsYio.width;
    }


    @Override
    public String getDescriptionKey() {
        return "desc_cargo_station2";
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }


    @Override
    protected float getMaxBuildDistance() {
        return 0.13f * GraphicsYio.width;
    }


    @Override
    public String getNameKey() {
        return "cargo_station";
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeCargoStation();
    }


    @Override
    protected void initRequestsAndTypes() {
        initRequestsByRecipe(GameRules.tsRequestRecipe);
    }


    @Override
    protected void initType() {
        type = 27;
    }


    @Override
    public boolean isWorkable() {
        return false;
    }


    @Override
    public void loadFrom(NodeYio<String, String> fromNode) {
        super.loadFrom(fromNode);

        launchedDrones = fromNode.getChild("launched_drones").getIntValue();
    }


    @Override
    public void move() {
        super.move();
    }


    @Override
    protected void moveParticles() {
        // The station turns by 0.005 × game speed per call, so it spins faster at higher game
        // speed.
        angle -= 0.005 * getGameSpeed();
    }


    @Override
    public void onBuilt() {

    }


    @Override
    public void onDeath() {
        super.onDeath();
        gameController.cargoDronesManager.killDrones(this);
    }


    /**
     * Tries up to three launches. Each try stops on its own once the cap is hit or no type-12
     * mineral is available, so no more than three can happen.
     */
    public void onPalaceBuilt() {
        for (int i = 0; i < DRONES_LIMIT; i++) {
            checkToLaunchDrone();
        }
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {

    }


    @Override
    public void saveTo(NodeYio<String, String> toNode) {
        super.saveTo(toNode);

        toNode.addChild("launched_drones", launchedDrones);
    }
}
