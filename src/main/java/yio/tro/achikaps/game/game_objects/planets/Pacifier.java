/*
 * Runs a requester planet that burns stored minerals of type FUEL_MINERAL_TYPE into a charge of
 * FULL_CHARGE. The charge drains by the game speed on each particle step while the planet is
 * active. While charged and active, one repeat calls the friendly base manager to pacify entities
 * and another launches pooled decoration particles. Recharging happens only when the charge drains
 * to zero or when a mineral arrives while the planet is empty. A newly built pacifier starts fully
 * charged, and the charge is saved and loaded.
 */
package yio.tro.achikaps.game.game_objects.planets;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.recipes.RecipePacifier;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class Pacifier extends RequesterPlanet {


    /**
     * Advanced with the current game speed in moveParticles, and only while the planet is active.
     */
    RepeatYio<Pacifier> repeatLaunchParticle;
    /**
     * Advanced in move, and apply itself checks charge and activity.
     */
    RepeatYio<Pacifier> repeatApply;
    public static final int FUEL_MINERAL_TYPE = 15;
    /**
     * At game speed 1 and one moveParticles call per frame, a full charge lasts 2700 calls.
     */
    public static final int FULL_CHARGE = 2700;
    int charge;


    public Pacifier(GameController gameController, int id) {
        super(gameController, id);
        setRecipePlate(GameRules.pacifyRecipe, -1);
        angle = (float) Yio.getRandomAngle();
        charge = 0;
        initRepeats();
    }


    private void decreaseCharge() {
        // Charge is drained only while the planet is active. It can go below zero at higher speed,
        // for example 1 minus 3 gives -2, which hasCharge treats the same as empty.
        if (charge <= 0) return;
        if (!isActive()) return;

        charge -= getGameSpeed();

        if (charge <= 0) {
            onChargeReachedZero();
        }
    }


    private boolean areProductionConditionsMet() {
        return hasCharge() && isActive();
    }


    private void apply() {
        // Pacifies only while both charged and active.
        if (!areProductionConditionsMet()) return;
        gameController.friendlyBaseManager.pacifyEntities();
    }


    private void launchParticle() {
        if (!areProductionConditionsMet()) return;
        // Reuses a hidden particle when one exists. moveParticles sets the distance to factor
        // times maxDistance and the view size to (1 - factor) times radius, so as the factor grows
        // the particle moves outward toward 1.8 radii and shrinks.
        DecorationParticle particle = getNextParticle();

        particle.polarPosition.set(0, Yio.getRandomAngle());
        particle.factorYio.setValues(0.4, 0);
        particle.factorYio.appear(0, 0.05 * getGameSpeed());
        particle.maxDistance = 1.8f * radius;

        particle.viewAngle = Yio.getRandomAngle();
        particle.setUpdateViewAngleAllowed(false);
        // The particle gets a random spin in [-0.03, 0.03) per unit of game speed.
        particle.da = 0.03 * (2 * YioGdxGame.random.nextDouble() - 1);
    }


    /**
     * Acts as a pool and creates a particle only when every existing one is visible.
     */
    private DecorationParticle getNextParticle() {
        for (DecorationParticle particle : particles) {
            if (particle.isVisible()) continue;
            return particle;
        }
        DecorationParticle particle = new DecorationParticle(this);
        particle.polarPosition.set(0, 0);
        particle.setRadius(0.015 * GraphicsYio.width);
        Yio.addByIterator(particles, particle);
        return particle;
    }


    private void initRepeats() {
        repeatLaunchParticle = new RepeatYio<Pacifier>(this, 15) {
            @Override
            public void performAction() {
                parent.launchParticle();
            }
        };

        repeatApply = new RepeatYio<Pacifier>(this, 300) {
            @Override
            public void performAction() {
                parent.apply();
            }
        };
    }


    @Override
    public void loadFrom(NodeYio<String, String> source) {
        super.loadFrom(source);
        charge = source.getChild("charge").getIntValue();
    }


    @Override
    public void saveTo(NodeYio<String, String> destination) {
        super.saveTo(destination);
        destination.addChild("charge", charge);
    }


    @Override
    protected void initRequestsAndTypes() {
        initRequestsByRecipe(GameRules.pacifyRecipe);
    }


    @Override
    public Recipe getRecipe() {
        return new RecipePacifier();
    }


    @Override
    public String getDescriptionKey() {
        return "desc_pacifier";
    }


    @Override
    protected void initType() {
        type = 38;
    }


    @Override
    protected float getMaxBuildDistance() {
        return GraphicsYio.width * 0.13f;
    }


    @Override
    public String getNameKey() {
        return "pacifier";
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
    public void move() {
        super.move();
        repeatApply.move();
    }


    @Override
    protected void moveParticles() {
        angle -= 0.003 * getGameSpeed();

        // Charge drains here, before the optimisation return, so it keeps draining even when the
        // particle visuals are skipped.
        decreaseCharge();

        if (OptimizationSwitchers.tooManyPlanetsStepOne) return;

        if (active) repeatLaunchParticle.move(gameController.speedManager.getSpeed());

        for (DecorationParticle particle : particles) {
            particle.polarPosition.x = particle.factorYio.get() * particle.maxDistance;
            particle.move();
            particle.viewRadius = (1 - particle.factorYio.get()) * particle.radius;

            particle.viewAngle += particle.da * getGameSpeed();
        }
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {
        // ignore
    }


    @Override
    public boolean isElectricityDependent() {
        return true;
    }


    @Override
    public boolean isWorkable() {
        return false;
    }


    @Override
    public float getDefaultRadius() {
        return 0.03f * GraphicsYio.width;
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2f;
    }


    @Override
    public DecorationRender getDecorationRenderSystem() {
        return DecorationRender.renderPacifierDecoration;
    }


    public boolean hasCharge() {
        return charge > 0;
    }


    private void checkToRecharge() {
        // A pacifier with charge left keeps its stored fuel mineral until the charge runs out.
        if (hasCharge()) return;
        // Nothing happens with an empty store or without a stored mineral of the fuel type.
        if (storedMinerals.size() < 1) return;

        Mineral mineral = getFuelMineral();
        if (mineral == null) return;

        // The first matching mineral is burned and the charge is refilled to full.
        burnMineral(mineral);
        gameController.scenario.notifyAboutEvent(4, mineral);
        startSlowEffect();
        charge = 0;
        resetCharge();
    }


    private Mineral getFuelMineral() {
        for (Mineral mineral : storedMinerals) {
            if (mineral.isNot(FUEL_MINERAL_TYPE)) continue;
            return mineral;
        }
        return null;
    }


    private void onChargeReachedZero() {
        // Refills at once if a fuel mineral is already stored. Otherwise the planet waits for
        // addStoredMineral.
        checkToRecharge();
    }


    @Override
    public boolean addStoredMineral(Mineral mineral) {
        // Only an accepted mineral can trigger a recharge, and it does so only when the planet is
        // empty.
        if (!super.addStoredMineral(mineral)) return false;

        checkToRecharge();

        return true;
    }


    private void resetCharge() {
        charge = FULL_CHARGE;
    }


    @Override
    public void onBuilt() {
        // The planet starts fully charged without burning a mineral, although the constructor sets
        // the charge to zero.
        super.onBuilt();
        resetCharge();
    }


    @Override
    public boolean canBeParent() {
        return false;
    }
}
