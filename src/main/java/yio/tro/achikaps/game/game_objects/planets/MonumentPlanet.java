/*
 * A monument that units discover through work signals. Each signal lights one of DISCOVERY_COUNT
 * orbiting particles, taken from the end of the particle list. When the last one lights, the
 * monument is marked discovered, deactivated, exploded, plays the coin sound and raises scenario
 * event 2. The next move then creates five units, once only. The discovered, currentCount and
 * gaveReward values are saved and loaded, so a reload neither repeats the reward nor loses
 * progress. The monument cannot be deleted, enemies ignore it, and losing it before discovery is
 * reported to the player.
 */
package yio.tro.achikaps.game.game_objects.planets;

import yio.tro.achikaps.SoundManagerYio;
import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.UnitFactory;
import yio.tro.achikaps.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class MonumentPlanet extends WorkablePlanet{

    public static final int DISCOVERY_COUNT = 8;
    boolean discovered;
    /**
     * Number of particles lit so far. It reaches DISCOVERY_COUNT exactly when discovered becomes
     * true.
     */
    int currentCount;
    /**
     * Set once the five units are created, so the reward is given only once.
     */
    boolean gaveReward;


    public MonumentPlanet(GameController gameController) {
        super(gameController);
        discovered = false;
        gaveReward = false;
        currentCount = 0;
    }


    /**
     * After a load, a discovered monument lights every particle and runs 100 animation steps at
     * once, instead of relighting them one signal at a time.
     */
    private void checkToTagAsDiscoveredOnLoad(boolean needToCheck) {
        if (!needToCheck) return;
        tagAllParticlesDiscovered();
        for (int i = 0; i < 100; i++) {
            moveParticles();
        }
    }


    private void giveReward() {
        for (int i = 0; i < 5; i++) {
            UnitFactory.createUnit(gameController, this);
        }
    }


    private void tagAllParticlesDiscovered() {
        for (DecorationParticle particle : particles) {
            tagParticleAsDiscovered(particle);
        }
    }


    /**
     * The factor is reset to 0 and then set to appear. moveParticles multiplies the distance by
     * the factor, so the particle moves out from the center toward maxDistance.
     */
    private void tagParticleAsDiscovered(DecorationParticle particle) {
        particle.factorYio.setValues(0, 0);
        particle.factorYio.appear(3, 0.5);
    }


    @Override
    public boolean canBeConnectedWithLink() {
        return true;
    }


    @Override
    public boolean canBeDeleted() {
        return false;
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
        return GraphicsYio.width * 0.04f;
    }


    @Override
    public String getDescriptionKey() {
        return "desc_monument";
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 1;
    }


    @Override
    protected float getMaxBuildDistance() {
        // A build distance of 0.
        return 0;
    }


    @Override
    public String getNameKey() {
        return "monument";
    }


    @Override
    public Recipe getRecipe() {
        // Returns no recipe.
        return null;
    }


    @Override
    public boolean hasWorkToDo() {
        return !discovered;
    }


    @Override
    public boolean ignoredByEnemies() {
        return true;
    }


    @Override
    protected void initParticles() {
        super.initParticles();

        // With 8 particles, dAngle is π/4, giving angles 0, π/4 and so on up to 7π/4. Each starts
        // at distance 0 and is appended after any particles the parent created.
        double dAngle = Math.PI * 2 / DISCOVERY_COUNT;
        double angle = 0;
        for (int i = 0; i < DISCOVERY_COUNT; i++) {
            DecorationParticle decorationParticle = new DecorationParticle(this);
            decorationParticle.polarPosition.set(0, angle);
            decorationParticle.setRadius(GraphicsYio.width * 0.007);
            Yio.addToEndByIterator(particles, decorationParticle);
            angle += dAngle;
        }
    }


    @Override
    protected void initRadius() {
        super.initRadius();

        for (DecorationParticle particle : particles) {
            // Lit particles settle at 1.1 times the planet's radius, just outside its rim.
            particle.maxDistance = radius * 1.1f;
        }
    }


    @Override
    protected void initType() {
        type = 12;
    }


    public boolean isDiscovered() {
        return discovered;
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        super.loadFrom(node);

        // setDiscovered runs before count and gave_reward are read. When it switches the flag on,
        // it also deactivates the planet.
        boolean discovered = node.getChild("discovered").getBooleanValue();
        setDiscovered(discovered);
        setCurrentCount(node.getChild("count").getIntValue());
        gaveReward = node.getChild("gave_reward").getBooleanValue();
        checkToTagAsDiscoveredOnLoad(discovered);
    }


    @Override
    public void move() {
        super.move();

        // The reward is paid here rather than in onReceivedWorkSignal. gaveReward keeps it to one
        // payment, including after a save and reload.
        if (discovered && !gaveReward) {
            giveReward();
            gaveReward = true;
        }
    }


    @Override
    protected void moveParticles() {
        for (DecorationParticle particle : particles) {
            // The orbit angle drops by a fixed 0.002 per pass, not scaled by game speed.
            particle.polarPosition.y -= 0.002;
            particle.move();
            // The distance is the factor times maxDistance, so unlit particles with factor 0 stay
            // at the center.
            particle.polarPosition.x = particle.factorYio.get() * particle.maxDistance;
        }
    }


    /**
     * Empty override, so none of the parent's onBuilt behaviour runs for a monument.
     */
    @Override
    public void onBuilt() {

    }


    @Override
    public void onDeath() {
        super.onDeath();

        if (!discovered) {
            gameController.problemNotificationManager.notifyPlayerAboutProblem("problem_monument_destroyed");
        }
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {
        if (discovered) return;

        // Particles are lit from the end of the list. Count 0 takes the last entry, and count 7
        // takes the eighth from the end.
        DecorationParticle decorationParticle = particles.get(particles.size() - 1 - currentCount);
        tagParticleAsDiscovered(decorationParticle);
        currentCount++;

        if (currentCount < DISCOVERY_COUNT) return;

        discovered = true;
        // The planet is flagged ready to deactivate once discovered. setActive then refuses to
        // turn it back on.
        setReadyToDeactivate(true);
        gameController.planetsManager.makePlanetExplosion(this, 2);
        SoundManagerYio.playSound(SoundManagerYio.coin);

        gameController.scenario.notifyAboutEvent(2);
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);

        node.addChild("discovered", discovered);
        node.addChild("count", currentCount);
        node.addChild("gave_reward", gaveReward);
    }


    @Override
    public void setActive(boolean active) {
        // A discovered monument can never be reactivated. Deactivation still goes through.
        if (active && discovered) return;

        super.setActive(active);
    }


    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }


    public void setDiscovered(boolean discovered) {
        // Only the change from undiscovered to discovered deactivates the planet. Setting the same
        // value again does nothing extra.
        if (!this.discovered && discovered) {
            setActive(false);
        }
        this.discovered = discovered;
    }

}
