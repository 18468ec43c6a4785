/*
 * Defines a converter planet that, on a unit's work signal while active, turns one full set of the
 * minerals requested by the garbage factory recipe into one mineral of kind 1. The constructor
 * sets the recipe plate, and initRequestsAndTypes builds the requests from the same recipe type.
 * Each conversion compares stored quantities against those requests before removing the inputs.
 * Eight decoration particles pulse outward and back at random angles.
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
import yio.tro.achikaps.game.recipes.RecipeGarbageFactory;
import yio.tro.achikaps.stuff.GraphicsYio;

public class GarbageFactory extends RequesterPlanet {


    public GarbageFactory(GameController gameController) {
        super(gameController, -1);
        setRecipePlate(ProductionRecipeType.garbage_factory);
    }


    private boolean hasEnoughForNewMineral() {
        return compareQuantitiesToRequests();
    }


    private void tryToProcessMinerals() {
        // Nothing is consumed unless every requested quantity is present; only after the inputs
        // are removed is the output created and the slow effect played.
        if (!hasEnoughForNewMineral()) return;

        removeRequestedMinerals();
        MineralFactory.createMineral(gameController, 1, this);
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
    public DecorationRender getDecorationRenderSystem() {
        return DecorationRender.renderGarbageFactoryDecoration;
    }


    @Override
    public float getDefaultRadius() {
        return 0.03f * GraphicsYio.width;
    }


    @Override
    public String getDescriptionKey() {
        return "desc_garbage_factory";
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2.0f;
    }


    @Override
    protected float getMaxBuildDistance() {
        return 0.13f * GraphicsYio.width;
    }


    @Override
    public String getNameKey() {
        return "garbage_factory";
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeGarbageFactory();
    }


    @Override
    public boolean hasWorkToDo() {
        // Reports work while active if the planet has room for minerals or already holds a full
        // set of inputs; either one alone is enough.
        return active && (canFitMoreMinerals() || hasEnoughForNewMineral());
    }


    @Override
    protected void initParticles() {
        super.initParticles();

        for (int i = 0; i < 8; i++) {
            DecorationParticle particle = new DecorationParticle(this);
            particle.polarPosition.set(0, Yio.getRandomAngle());
            particle.setRadius(0.007 * GraphicsYio.width);
            // Starting each particle's factor at a random value between 0 and 1 staggers the
            // pulses so the particles don't move in step.
            particle.factorYio.setValues(YioGdxGame.random.nextDouble(), 0);
            particle.factorYio.appear(0, 0.1);
            Yio.addToEndByIterator(particles, particle);
        }
    }


    @Override
    protected void initRadius() {
        super.initRadius();
        for (DecorationParticle particle : particles) {
            // maxDistance, 1.2 times the planet radius, is the farthest a particle travels before
            // moveParticles pulls it back.
            particle.maxDistance = 1.2f * radius;
        }
    }


    @Override
    protected void initRequestsAndTypes() {
        initRequestsByRecipe(ProductionRecipeType.garbage_factory);
    }


    @Override
    protected void initType() {
        type = 30;
    }


    @Override
    public boolean isElectricityDependent() {
        return true;
    }


    @Override
    protected void moveParticles() {
        angle -= 0.002 * getGameSpeed();

        for (DecorationParticle particle : particles) {
            particle.polarPosition.y -= 0.005 * getGameSpeed();
            particle.move();
            // Distance follows the factor: with a radius of 10, maxDistance is 12, so a factor of
            // 0.5 puts the particle at 6.
            particle.polarPosition.x = particle.maxDistance * particle.factorYio.get();
            // At the outer end, dy is cleared and the factor is sent back down at a random speed
            // of 0.1 to 0.15 times game speed.
            if (particle.factorYio.get() == 1) {
                particle.factorYio.setDy(0);
                particle.factorYio.destroy(1, (0.1 + YioGdxGame.random.nextDouble() * 0.05) * getGameSpeed());
                particle.move();
            }
            // At the inner end, the factor starts outward again at a similar random speed from a
            // fresh random angle, so each pulse shows up in a new direction.
            if (particle.factorYio.get() == 0) {
                particle.factorYio.setDy(0);
                particle.factorYio.appear(3, (0.1 + YioGdxGame.random.nextDouble() * 0.05) * getGameSpeed());
                particle.polarPosition.y = (float) Yio.getRandomAngle();
                particle.move();
            }
        }
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {
        if (!active) return;

        tryToProcessMinerals();
    }
}
