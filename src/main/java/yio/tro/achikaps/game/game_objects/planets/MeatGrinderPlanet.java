/*
 * Turns delivered minerals into type 4 minerals. On each work signal, while active, the planet
 * checks that its stored quantities meet the meatgrinder recipe's requests. If they do, it
 * consumes them and creates one type 4 mineral, or two with the uFood upgrade. If the inputs are
 * short, it may queue a one-time hint about carry workers. Every 30 ticks of activity it also
 * launches a decorative particle that flies outward and shrinks, reusing hidden particles before
 * creating new ones.
 */
package yio.tro.achikaps.game.game_objects.planets;

import yio.tro.achikaps.OneTimeInfo;
import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.MineralFactory;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps.game.production_recipes.ProductionRecipeType;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.recipes.RecipeMeatGrinderPlanet;
import yio.tro.achikaps.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps.game.scenario.scripts.actions.SaShowMessage;
import yio.tro.achikaps.game.scenario.scripts.conditions.RcImmediately;
import yio.tro.achikaps.game.workgroups.Workgroup;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RepeatYio;

public class MeatGrinderPlanet extends RequesterPlanet {

    RepeatYio<MeatGrinderPlanet> repeatLaunchParticle;

    public MeatGrinderPlanet(GameController gameController, int index) {
        super(gameController, index);

        setRecipePlate(ProductionRecipeType.meatgrinder);
        initRepeats();
    }


    private void initRepeats() {
        repeatLaunchParticle = new RepeatYio<MeatGrinderPlanet>(this, 30) {
            @Override
            public void performAction() {
                parent.launchParticle();
            }
        };
    }


    @Override
    public boolean canBeDeactivated() {
        return true;
    }


    private void launchParticle() {
        // The particle is restarted at the centre at a random angle, and its factor is set to
        // grow. moveParticles then maps the factor to both distance and size.
        DecorationParticle decorationParticle = getNextParticle();
        decorationParticle.polarPosition.set(0, Yio.getRandomAngle());
        decorationParticle.factorYio.setValues(0.4, 0);
        decorationParticle.factorYio.appear(0, 0.05 * getGameSpeed());
        // At full factor the particle has reached 1.8 planet radii and shrunk to zero size.
        decorationParticle.maxDistance = radius * 1.8f;
    }


    private DecorationParticle getNextParticle() {
        for (DecorationParticle decorationParticle : particles) {
            // The first hidden particle is reused. A new one is created only when every existing
            // particle is visible, so the pool grows only to the number of particles in flight at
            // once.
            if (decorationParticle.isVisible()) continue;
            return decorationParticle;
        }

        DecorationParticle decorationParticle = new DecorationParticle(this);
        decorationParticle.polarPosition.set(0, 0);
        decorationParticle.setRadius(0.015 * GraphicsYio.width);
        Yio.addByIterator(particles, decorationParticle);

        return decorationParticle;
    }


    @Override
    public boolean canBeParent() {
        return false;
    }


    private void checkForOneTimeCarryTip() {
        OneTimeInfo info = OneTimeInfo.getInstance();
        // The hint needs all of the following: the one-time flag is still set, auto balance is
        // off, at least 3 workers are assigned, and no unit is in the carry workgroup.
        if (!info.aboutCarryWorkgroupInProduction) return;
        if (GameRules.repeatAutoBalance) return;
        if (assignedWorkers.size() < 3) return;
        int carryCount = gameController.unitsManager.countUnitsInWorkgroup(Workgroup.workgroupCarry);
        if (carryCount != 0) return;
        // The flag is cleared and saved before the message is queued, so the hint is shown once at
        // most across sessions.
        info.aboutCarryWorkgroupInProduction = false;
        info.save();

        SaShowMessage action = new SaShowMessage("one_time_assign_carry");
        RcImmediately condition = new RcImmediately(gameController.scenario);
        // The immediate condition means the scenario shows the message as soon as it processes
        // this script.
        ScriptYio script = new ScriptYio(action, condition);
        gameController.scenario.addScript(script);
    }


    protected boolean hasEnoughForNewMineral() {
        return compareQuantitiesToRequests();
    }


    private void tryToProcessMinerals() {
        if (!hasEnoughForNewMineral()) {
            checkForOneTimeCarryTip();
            return;
        }

        // The requested minerals are removed before the output is created. This keeps the stored
        // minerals within the planet's capacity.
        removeRequestedMinerals();
        MineralFactory.createMineral(gameController, 4, this);
        if (gameController.upgradesManager.uFood) {
            MineralFactory.createMineral(gameController, 4, this);
        }

        startSlowEffect();
    }


    @Override
    public boolean canBeMotivated() {
        return true;
    }


    @Override
    public DecorationRender getDecorationRenderSystem() {
        return DecorationRender.renderMeatGrinderDecoration;
    }


    @Override
    public int getCarryPriority() {
        // Each type 4 mineral still held lowers carry priority by one. For example, a base
        // priority of 5 with two outputs waiting gives 3.
        return CarryPriority.getInstance().getValue(type) - countMinerals(4);
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {
        if (!active) return;

        tryToProcessMinerals();
    }


    @Override
    public int getAssignWorkPriority() {
        return 9;
    }


    @Override
    public boolean isElectricityDependent() {
        return true;
    }


    @Override
    public boolean hasWorkToDo() {
        // The planet has work while it is active and can either accept more input or already has
        // enough stored to produce.
        return active
                && (canFitMoreMinerals() || hasEnoughForNewMineral());
    }


    @Override
    protected void moveParticles() {
        // The tooManyPlanetsStepOne switch skips the whole particle animation, including launching
        // and rotation.
        if (OptimizationSwitchers.tooManyPlanetsStepOne) return;

        if (active) {
            // New particles are launched only while the planet is active. Particles already in
            // flight keep animating after it stops.
            repeatLaunchParticle.move(gameController.speedManager.getSpeed());
        }

        angle -= 0.005 * getGameSpeed();

        for (DecorationParticle decorationParticle : particles) {
            // With factor f, the particle sits at f × 1.8 radii and is drawn at (1 − f) of its
            // radius. For example, f = 0.5 gives 0.9 radii out at half size.
            decorationParticle.polarPosition.x = decorationParticle.factorYio.get() * decorationParticle.maxDistance;
            decorationParticle.move();
            decorationParticle.viewRadius = (1 - decorationParticle.factorYio.get()) * decorationParticle.radius;
        }
    }


    @Override
    public void onBuilt() {
        super.onBuilt();
    }


    @Override
    protected void initRequestsAndTypes() {
        initRequestsByRecipe(ProductionRecipeType.meatgrinder);
    }


    @Override
    protected int getMotivationalWorkMode() {
        return 0;
    }


    @Override
    public float getDefaultRadius() {
        return 0.03f * GraphicsYio.width;
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeMeatGrinderPlanet();
    }


    @Override
    public String getNameKey() {
        return "meatgrinder";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_meatgrinder";
    }


    @Override
    protected float getMaxBuildDistance() {
        return 0.13f * GraphicsYio.width;
    }


    @Override
    protected void initType() {
        type = 6;
    }
}
