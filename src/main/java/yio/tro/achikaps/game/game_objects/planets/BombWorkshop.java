/*
 * BombWorkshop is a requester planet that takes in the minerals listed in the bomb_workshop
 * production recipe. On each work signal while active, it removes the requested quantities once
 * all are stored and creates one mineral of type 10 at this planet. It reports work while active
 * if it still has room for minerals or already holds a full set. The workshop depends on
 * electricity and can be deactivated.
 */
package yio.tro.achikaps.game.game_objects.planets;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.MineralFactory;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.production_recipes.ProductionRecipeType;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.recipes.RecipeBombWorkshop;
import yio.tro.achikaps.stuff.GraphicsYio;

public class BombWorkshop extends RequesterPlanet {

    public static final int BOMB_WORKSHOP_MINERALS_LIMIT = 7;


    public BombWorkshop(GameController gameController, int id) {
        super(gameController, id);
        setRecipePlate(ProductionRecipeType.bomb_workshop);
        // Set after setRecipePlate, so whatever the parent constructor or recipe setup chose is
        // replaced by 7.
        this.mineralsLimit = BOMB_WORKSHOP_MINERALS_LIMIT;
    }


    /**
     * The removal comes only after the quantity check passes, so nothing is consumed unless one
     * full set is present. Each signal makes at most one mineral.
     */
    private void tryToProcessMinerals() {
        if (!hasEnoughForNewMineral()) return;

        removeRequestedMinerals();
        MineralFactory.createMineral(gameController, 10, this);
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
    public boolean canBeParent() {
        return false;
    }


    @Override
    public int getAssignWorkPriority() {
        return 7;
    }


    @Override
    public float getDefaultRadius() {
        return 0.03f * GraphicsYio.width;
    }


    @Override
    public String getDescriptionKey() {
        return "desc_bomb_workshop";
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
        return "bomb_workshop";
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeBombWorkshop();
    }


    protected boolean hasEnoughForNewMineral() {
        return compareQuantitiesToRequests();
    }


    /**
     * A workshop that is full but lacks a complete set reports no work, because neither condition
     * holds.
     */
    @Override
    public boolean hasWorkToDo() {
        if (!active) return false;
        return canFitMoreMinerals() || hasEnoughForNewMineral();
    }


    @Override
    protected void initRequestsAndTypes() {
        initRequestsByRecipe(ProductionRecipeType.bomb_workshop);
    }


    @Override
    protected void initType() {
        type = 25;
    }


    @Override
    public boolean isElectricityDependent() {
        return true;
    }


    @Override
    protected void moveParticles() {

    }


    @Override
    public void onBuilt() {
        super.onBuilt();

        angle = (float) Yio.getRandomAngle();
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {
        // An inactive workshop ignores the signal, even when a unit still reaches it.
        if (!active) return;

        tryToProcessMinerals();
    }
}
