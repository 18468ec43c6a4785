/*
 * A requester building that mints one new mineral of type 18 once its stored minerals meet the
 * requests built from the minting_factory production recipe. On each work signal while active, it
 * removes the requested minerals, creates the new one and starts the slow effect. If the minerals
 * fall short, nothing happens. Each particle pass also turns the planet a little, scaled by game
 * speed.
 */
package yio.tro.achikaps.game.game_objects.planets;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.MineralFactory;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.production_recipes.ProductionRecipeType;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.recipes.RecipeMintingFactory;
import yio.tro.achikaps.stuff.GraphicsYio;

public class MintingFactory extends RequesterPlanet{

    public MintingFactory(GameController gameController, int id) {
        super(gameController, id);
        setRecipePlate(ProductionRecipeType.minting_factory);
    }


    private boolean hasEnoughForNewMineral() {
        return compareQuantitiesToRequests();
    }


    /**
     * The requested minerals are removed only after the full set is confirmed, so a partial
     * delivery is never consumed.
     */
    private void tryToProcessMinerals() {
        if (!hasEnoughForNewMineral()) return;

        removeRequestedMinerals();
        MineralFactory.createMineral(gameController, 18, this);
        startSlowEffect();
    }


    @Override
    public boolean canBeDeactivated() {
        return true;
    }


    @Override
    public boolean canBeDeleted() {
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
    public float getIntimateDistanceMultiplier() {
        return 2;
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
        return "minting_factory";
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeMintingFactory();
    }


    @Override
    public boolean hasWorkToDo() {
        // Work is reported while the factory is active and either has room for more minerals or
        // already holds enough to mint.
        return active && (canFitMoreMinerals() || hasEnoughForNewMineral());
    }


    @Override
    protected void initRequestsAndTypes() {
        initRequestsByRecipe(ProductionRecipeType.minting_factory);
    }


    @Override
    protected void initType() {
        // Type code 44 identifies this planet kind.
        type = 44;
    }


    @Override
    public boolean isElectricityDependent() {
        return true;
    }


    @Override
    protected void moveParticles() {
        super.moveParticles();

        // The angle drops by 0.002 per pass times game speed, so the turning keeps pace with game
        // speed.
        angle -= 0.002 * getGameSpeed();
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {
        if (!active) return;

        tryToProcessMinerals();
    }
}
