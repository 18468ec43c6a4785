/*
 * Defines a producing planet that creates minerals on itself when a unit's work signal arrives,
 * provided it is active and has room for more, and plays a slow effect after each successful run.
 * Each run gives one mineral of kind 0 and, with chance 0.3, one of kind 2. The pearls upgrade
 * repeats the run, so a signal yields 1.3 minerals on average, or 2.6 with the upgrade. Five
 * decoration particles orbit the planet while its body turns the other way.
 */
package yio.tro.achikaps.game.game_objects.planets;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.MineralFactory;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.recipes.RecipeFactoryPlanet;
import yio.tro.achikaps.stuff.GraphicsYio;

public class FactoryPlanet extends WorkablePlanet {


    public FactoryPlanet(GameController gameController) {
        super(gameController);
    }


    private void produce() {
        MineralFactory.createMineral(gameController, 0, this);
        if (YioGdxGame.random.nextDouble() < 0.3) {
            MineralFactory.createMineral(gameController, 2, this);
        }
    }


    private void tryToSpawnMineral() {
        // Capacity is checked once, before both runs; a full planet produces nothing and skips the
        // slow effect.
        if (!canFitMoreMinerals()) return;

        produce();

        if (gameController.upgradesManager.uPearls) {
            produce();
        }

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
        return DecorationRender.renderFactoryDecoration;
    }


    @Override
    public float getDefaultRadius() {
        return 0.03f * GraphicsYio.width;
    }


    @Override
    public String getDescriptionKey() {
        return "desc_factory";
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
    protected int getMotivationalWorkMode() {
        return 0;
    }


    @Override
    public String getNameKey() {
        return "factory";
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeFactoryPlanet();
    }


    @Override
    public boolean hasAngle() {
        return true;
    }


    @Override
    protected void initParticles() {
        super.initParticles();
        int n = 5;

        // Spaces the five particles 2π/5 apart, about 1.26 radians; their distance stays 0 until
        // initRadius sets it.
        double da = 2 * Math.PI / n;
        double a = 0;
        for (int i = 0; i < n; i++) {
            DecorationParticle particle = new DecorationParticle(this);
            particle.polarPosition.set(0, a);
            particle.setRadius(0.005 * GraphicsYio.width);
            Yio.addToEndByIterator(particles, particle);

            a += da;
        }
    }


    @Override
    protected void initRadius() {
        super.initRadius();
        for (DecorationParticle particle : particles) {
            // Puts every particle in the list on a ring at 1.2 times the planet radius, including
            // any particles the superclass added.
            particle.polarPosition.x = 1.2f * radius;
        }
    }


    @Override
    protected void initType() {
        type = 1;
    }


    @Override
    public boolean isElectricityDependent() {
        return true;
    }


    @Override
    protected void moveParticles() {
        // The body turns by -0.005 and each particle by +0.01 radians per call, both scaled by
        // game speed, so the ring spins opposite the planet at twice its rate.
        angle -= 0.005 * getGameSpeed();
        for (DecorationParticle particle : particles) {
            particle.polarPosition.y += 0.01 * getGameSpeed();
            particle.move();
        }
    }


    @Override
    public void onBuilt() {
        super.onBuilt();
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {
        // An inactive planet ignores work signals and produces nothing.
        if (!active) return;

        tryToSpawnMineral();
    }
}
