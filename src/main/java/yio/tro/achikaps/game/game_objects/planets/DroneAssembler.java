/*
 * Turns delivered minerals into drones on work signals. A signal while active checks that every
 * request from the drone_assembler recipe is met, then removes those minerals. It then creates one
 * DRONE_MINERAL_TYPE mineral on this planet and starts the slow effect. hasWorkToDo keeps work
 * coming while there is room for more minerals or a full set is already waiting.
 */
package yio.tro.achikaps.game.game_objects.planets;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.MineralFactory;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.production_recipes.ProductionRecipeType;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.recipes.RecipeDroneAssembler;
import yio.tro.achikaps.stuff.GraphicsYio;

/**
 * Assembles one cargo drone (type 12) from each full set of the drone_assembler recipe on a work
 * signal. Cargo stations launch the drones it makes.
 */
public class DroneAssembler extends RequesterPlanet {

    public static final int DRONE_MINERAL_TYPE = 12;


    public DroneAssembler(GameController gameController, int size) {
        super(gameController, size);
        // The plate shows the same drone_assembler recipe that initRequestsAndTypes turns into
        // requests, so what is shown matches what is consumed.
        setRecipePlate(ProductionRecipeType.drone_assembler);
    }


    private boolean hasEnoughForNewMineral() {
        return compareQuantitiesToRequests();
    }


    private void tryToProcessMinerals() {
        if (!hasEnoughForNewMineral()) return;

        // One full set is consumed per signal; with two sets waiting, the second needs another
        // signal.
        removeRequestedMinerals();
        MineralFactory.createMineral(gameController, DRONE_MINERAL_TYPE, this);
        startSlowEffect();
    }


    @Override
    public boolean canBeDeactivated() {
        return true;
    }


    @Override
    public boolean canBeMotivated() {
        return true;
    }


    @Override
    public boolean canBeParent() {
        return false;
    }


    @Override
    public float getDefaultRadius() {
        return GraphicsYio.width * 0.03f;
    }


    @Override
    protected float getMaxBuildDistance() {
        return GraphicsYio.width * 0.13f;
    }


    @Override
    protected int getMotivationalWorkMode() {
        return 0;
    }


    @Override
    public String getNameKey() {
        return "drone_assembler";
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeDroneAssembler();
    }


    @Override
    public boolean hasWorkToDo() {
        // Returns false whenever the planet is switched off, even with a full set waiting.
        return active && (canFitMoreMinerals() || hasEnoughForNewMineral());
    }


    @Override
    protected void initRequestsAndTypes() {
        initRequestsByRecipe(ProductionRecipeType.drone_assembler);
    }


    @Override
    protected void initType() {
        type = 28;
    }


    @Override
    public boolean isElectricityDependent() {
        return true;
    }


    @Override
    protected void moveParticles() {
        super.moveParticles();
        // Turns the planet by 0.003 per update times game speed, so at speed 2 it turns 0.006.
        angle += 0.003 * getGameSpeed();
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {
        // Signals that arrive while switched off are dropped, not queued.
        if (!active) return;

        tryToProcessMinerals();
    }
}
