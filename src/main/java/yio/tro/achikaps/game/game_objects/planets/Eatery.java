/*
 * Cooks snacks the same way the drone assembler makes drones. A work signal while active consumes
 * one full set of the eatery recipe and creates one SNACK_MINERAL_TYPE mineral here. The planet
 * registers with the planets manager's snack supply map when built and leaves it on death, so the
 * map only lists eateries that exist. Clicking shows the eatery buff areas.
 */
package yio.tro.achikaps.game.game_objects.planets;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.MineralFactory;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.buff_areas.BuffViewType;
import yio.tro.achikaps.game.game_renders.GameRender;
import yio.tro.achikaps.game.game_renders.planet_renders.AbstractPlanetRender;
import yio.tro.achikaps.game.production_recipes.ProductionRecipeType;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.recipes.RecipeEatery;
import yio.tro.achikaps.stuff.GraphicsYio;

/**
 * Cooks one snack (type 17) from each full set of the eatery recipe on a work signal. Cottages
 * within REACH_RADIUS take their snacks straight from it.
 */
public class Eatery extends RequesterPlanet {

    /**
     * Taken as 45% of GraphicsYio.width, so a width of 1000 gives a reach of 450, far wider than
     * the 0.13 build distance.
     */
    public static final float REACH_RADIUS = GraphicsYio.width * 0.45f;
    public static final int SNACK_MINERAL_TYPE = 17;


    public Eatery(GameController gameController) {
        super(gameController, -1);
        setRecipePlate(ProductionRecipeType.eatery);
    }


    private boolean hasEnoughForNewMineral() {
        return compareQuantitiesToRequests();
    }


    private void tryToProcessMinerals() {
        if (!hasEnoughForNewMineral()) return;

        // One full set is consumed per signal; with two sets waiting, the second needs another
        // signal.
        removeRequestedMinerals();
        MineralFactory.createMineral(gameController, SNACK_MINERAL_TYPE, this);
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
        return "eatery";
    }


    @Override
    public float getReachRadius() {
        return REACH_RADIUS;
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeEatery();
    }


    @Override
    public AbstractPlanetRender getRender() {
        return GameRender.renderEatery;
    }


    @Override
    public boolean hasWorkToDo() {
        // Returns false whenever the planet is switched off, even with a full set waiting.
        return active && (canFitMoreMinerals() || hasEnoughForNewMineral());
    }


    @Override
    protected void initRequestsAndTypes() {
        initRequestsByRecipe(ProductionRecipeType.eatery);
    }


    @Override
    protected void initType() {
        type = 42;
    }


    @Override
    public boolean isElectricityDependent() {
        return true;
    }


    @Override
    protected void moveParticles() {
        super.moveParticles();
        // Turns the opposite way from the drone assembler, 0.002 per update times game speed.
        angle -= 0.002 * getGameSpeed();
    }


    @Override
    public void onBuilt() {
        // Base setup runs first, so the supply map receives a fully built eatery.
        super.onBuilt();
        gameController.planetsManager.snackSupplyMap.onEateryAdded(this);
    }


    @Override
    protected void onClicked() {
        super.onClicked();
        gameController.planetsManager.showBuffAreas(BuffViewType.eatery);
    }


    @Override
    public void onDeath() {
        super.onDeath();
        // Paired with onBuilt: without this the snack supply map would keep a dead eatery.
        gameController.planetsManager.snackSupplyMap.onEateryRemoved(this);
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {
        // Signals that arrive while switched off are dropped, not queued.
        if (!active) return;

        tryToProcessMinerals();
    }
}
