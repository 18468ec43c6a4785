/*
 * Runs a smeltery that turns a full set of recipe minerals into new ones when it receives a work
 * signal. While it is active, repeatLaunchParticle fires launchParticle, which reuses or creates a
 * decoration particle. moveParticles pushes each particle outward from the center and shrinks it
 * as its factor grows. hasWorkToDo keeps units coming while there is room for minerals or a full
 * set to process.
 */
package yio.tro.achikaps.game.game_objects.planets;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.MineralFactory;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps.game.production_recipes.ProductionRecipeType;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.recipes.RecipeSmeltery;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RepeatYio;

public class Smeltery extends RequesterPlanet{

    RepeatYio<Smeltery> repeatLaunchParticle;
    /**
     * Read by initMineralsLimit as the storage capacity.
     */
    public static final int SMELTERY_MINERALS_LIMIT = 8;


    public Smeltery(GameController gameController) {
        super(gameController, -1);
        setRecipePlate(ProductionRecipeType.smeltery);
        repeatLaunchParticle = new RepeatYio<Smeltery>(this, 20) {
            @Override
            public void performAction() {
                parent.launchParticle();
            }
        };
    }


    /**
     * Reuses the first particle that is no longer visible. A new particle is added only when all
     * are in use, so the pool grows to the most particles alive at once.
     */
    private DecorationParticle getNextParticle() {
        for (DecorationParticle particle : particles) {
            if (particle.isVisible()) continue;
            return particle;
        }
        DecorationParticle particle = new DecorationParticle(this);
        particle.polarPosition.set(0, 0);
        particle.setRadius(GraphicsYio.width * 0.015);
        Yio.addByIterator(particles, particle);
        return particle;
    }


    /**
     * Picks one of three launch directions. They are fixed offsets from the planet's current
     * angle, index 0 to 2 times a constant step, so the directions turn with the planet.
     */
    private double getRandomAngleToLaunchParticle() {
        int index = YioGdxGame.random.nextInt(3);
        return angle - 0.5215043804959056 + index * 2.094185662882956;
    }


    private boolean hasEnoughForNewMineral() {
        return compareQuantitiesToRequests();
    }


    /**
     * Restarts the particle at the center. Its factor starts at 0.4 and then grows at a rate
     * scaled by game speed, and it can travel up to twice the planet radius.
     */
    private void launchParticle() {
        DecorationParticle particle = getNextParticle();
        particle.polarPosition.set(0, getRandomAngleToLaunchParticle());
        particle.factorYio.setValues(0.4, 0);
        particle.factorYio.appear(0, 0.05 * getGameSpeed());
        particle.maxDistance = radius * 2;
    }


    /**
     * Nothing happens unless every requested quantity is held. Then the requested minerals are
     * consumed and three are made: one of type 13 and two of type 2.
     */
    private void tryToProcessMinerals() {
        if (!hasEnoughForNewMineral()) return;
        removeRequestedMinerals();
        MineralFactory.createMineral(gameController, 13, this);
        MineralFactory.createMineral(gameController, 2, this);
        MineralFactory.createMineral(gameController, 2, this);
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
    public DecorationRender getDecorationRenderSystem() {
        return DecorationRender.renderSmelteryDecoration;
    }


    @Override
    public float getDefaultRadius() {
        return GraphicsYio.width * 0.04f;
    }


    @Override
    public String getDescriptionKey() {
        return "desc_smeltery";
    }


    @Override
    public float getInternalRadius() {
        return radius * 0.8f;
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2.0f;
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
        return "smeltery";
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeSmeltery();
    }


    @Override
    public boolean hasWorkToDo() {
        // Active and either able to take more minerals or holding a full set; when inactive, units
        // get no work here.
        return active && (canFitMoreMinerals() || hasEnoughForNewMineral());
    }


    @Override
    public void initMineralsLimit() {
        mineralsLimit = SMELTERY_MINERALS_LIMIT;
    }


    @Override
    protected void initRequestsAndTypes() {
        initRequestsByRecipe(ProductionRecipeType.smeltery);
    }


    @Override
    protected void initType() {
        type = 29;
    }


    @Override
    public boolean isElectricityDependent() {
        return true;
    }


    /**
     * Replaces the inherited particle movement instead of extending it. The launch repeat runs
     * only while the planet is active, but existing particles keep moving.
     */
    @Override
    protected void moveParticles() {
        if (active) {
            repeatLaunchParticle.move(gameController.speedManager.getSpeed());
        }

        angle -= 0.005 * getGameSpeed();

        for (DecorationParticle particle : particles) {
            // Distance follows the factor. At factor 0.4 with maxDistance twice the radius, a
            // particle sits 0.8 radius out and is drawn at 0.6 of its radius. It shrinks to
            // nothing as the factor reaches 1.
            particle.polarPosition.x = particle.factorYio.get() * particle.maxDistance;
            particle.move();
            particle.viewRadius = particle.radius * (1 - particle.factorYio.get());
        }
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {
        if (!active) return;
        tryToProcessMinerals();
    }
}
