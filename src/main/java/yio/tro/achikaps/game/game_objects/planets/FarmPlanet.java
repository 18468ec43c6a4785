/*
 * Defines a producing planet that answers a unit's work signal, while it is active and not full,
 * by creating one mineral of kind 3, or two with the meat upgrade, followed by a slow effect. It
 * reports a work-assignment priority of 9. It decorates itself with four particles that sit on its
 * edge and rotate with the body.
 */
package yio.tro.achikaps.game.game_objects.planets;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.MineralFactory;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.recipes.RecipeFarmPlanet;
import yio.tro.achikaps.stuff.GraphicsYio;

public class FarmPlanet extends WorkablePlanet {


    public FarmPlanet(GameController gameController) {
        super(gameController);
    }


    private void tryToSpawnMineral() {
        // A full planet produces nothing and skips the slow effect; the second mineral from the
        // meat upgrade gets no fresh capacity check.
        if (!canFitMoreMinerals()) return;

        MineralFactory.createMineral(gameController, 3, this);

        if (gameController.upgradesManager.uMeat) {
            MineralFactory.createMineral(gameController, 3, this);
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
    public int getAssignWorkPriority() {
        return 9;
    }


    @Override
    public DecorationRender getDecorationRenderSystem() {
        return DecorationRender.renderFarmDecoration;
    }


    @Override
    public float getDefaultRadius() {
        return 0.03f * GraphicsYio.width;
    }


    @Override
    public String getDescriptionKey() {
        return "desc_farm";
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
        return "farm";
    }


    @Override
    public Recipe getRecipe() {
        return  new RecipeFarmPlanet();
    }


    @Override
    protected void initParticles() {
        super.initParticles();
        for (int i = 0; i < 4; i++) {
            DecorationParticle particle = new DecorationParticle(this);
            Yio.addByIterator(particles, particle);
        }
    }


    @Override
    protected void initRadius() {
        super.initRadius();
        // Spacing comes from the list size, so it counts any particles the superclass added; with
        // only the four from initParticles, the angles are π/4, 3π/4, 5π/4 and 7π/4.
        double da = 2 * Math.PI / particles.size();
        double a = Math.PI / 4;
        for (DecorationParticle particle : particles) {
            particle.setRadius(0.3 * radius);
            // Particle radius is 0.3 of the planet radius, and its centre sits half a particle
            // radius past the rim, so it straddles the edge: a planet radius of 10 gives particles
            // of 3 at distance 11.5.
            particle.polarPosition.set(radius + 0.5 * particle.radius, a);
            a += da;
        }
    }


    @Override
    protected void initType() {
        type = 5;
    }


    @Override
    public boolean isElectricityDependent() {
        return true;
    }


    @Override
    protected void moveParticles() {
        // Body and particles both step by -0.003 radians per call times game speed, so the
        // particles keep their place relative to the planet; each particle is positioned before
        // its angle steps.
        angle -= 0.003 * getGameSpeed();
        for (DecorationParticle particle : particles) {
            particle.move();
            particle.polarPosition.y -= 0.003 * getGameSpeed();
        }
    }


    @Override
    public void onBuilt() {
        super.onBuilt();
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {
        if (!active) return;

        tryToSpawnMineral();
    }
}
