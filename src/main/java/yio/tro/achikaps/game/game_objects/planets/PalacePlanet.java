/*
 * Runs the palace building, which at timed intervals demands a sacrifice: it burns one reserved
 * chewing gum mineral if it has one and otherwise kills a random unit. Each sacrifice raises
 * taxNumber, which shortens the next delay down to a minimum, and the remaining countdown also
 * sets how fast the decorative particles spin. Stored gum is claimed by the palace when it
 * arrives, and every change to stored minerals may finish the gum sacrifice goal early once all
 * other goals are complete. When that goal is done, the palace deactivates and releases its
 * minerals, unless alwaysKeepEating says to continue.
 */
package yio.tro.achikaps.game.game_objects.planets;

import yio.tro.achikaps.OneTimeInfo;
import yio.tro.achikaps.RefreshRateDetector;
import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.info_plates.PalacePlate;
import yio.tro.achikaps.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.recipes.RecipePalacePlanet;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalSacrificeMinerals;
import yio.tro.achikaps.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps.game.scenario.scripts.actions.SaShowMessage;
import yio.tro.achikaps.game.scenario.scripts.conditions.RcImmediately;
import yio.tro.achikaps.game.workgroups.Workgroup;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class PalacePlanet extends RequesterPlanet{

    /**
     * Base particle spin per tick, reached when the sacrifice countdown equals its starting value.
     */
    public static final double DEFAULT_ANGLE_SPEED = 0.01;
    /**
     * Number of sacrifices done so far; it selects the delay before the next one in
     * getStartingCount.
     */
    int taxNumber;
    RepeatYio<PalacePlanet> repeatCheckForSacrifice;
    RepeatYio<PalacePlanet> repeatUpdateSpeed;
    double currentAngleSpeed;
    /**
     * Last delay returned by getStartingCount, kept as the divisor for updateAngleSpeed.
     */
    int startingCount;
    boolean alwaysDemandGum;


    public PalacePlanet(GameController gameController, int id) {
        super(gameController, id);
        taxNumber = 0;
        currentAngleSpeed = DEFAULT_ANGLE_SPEED;
        alwaysDemandGum = true;
        // The countdown timer must exist before repeatUpdateSpeed can first fire, since
        // updateAngleSpeed reads it.
        infoPlate = new PalacePlate(this);
        createRepeatCheckForSacrifice();
        repeatUpdateSpeed = new RepeatYio<PalacePlanet>(this, 60) {
            @Override
            public void performAction() {
                parent.updateAngleSpeed();
            }
        };
    }


    /**
     * Deactivation is skipped when this is true: always with alwaysDemandGum, otherwise only on
     * difficulty 2 and only while the enemy base is not big enough.
     */
    private boolean alwaysKeepEating() {
        if (alwaysDemandGum) return true;
        boolean enemyBaseTooBig = gameController.enemiesManager.enemyBaseManager.isBaseBigEnough();
        if (enemyBaseTooBig) return false;
        return GameRules.difficulty == 2;
    }


    /**
     * Called after each gum sacrifice; the goal's completion is refreshed first so the sacrifice
     * just made is counted.
     */
    private void checkToDeactivate() {
        if (alwaysKeepEating()) return;

        GoalSacrificeMinerals goalSacrificeChewingGum = null;
        for (AbstractGoal goal : gameController.scenario.getGoals()) {
            if (detectGoalSacrificeChewingGum(goal)) {
                goalSacrificeChewingGum = (GoalSacrificeMinerals) goal;
                break;
            }
        }

        if (goalSacrificeChewingGum == null) return;

        goalSacrificeChewingGum.checkCompletion();
        if (goalSacrificeChewingGum.isComplete()) {
            setActive(false);

            // Ownership is dropped only for minerals this palace claimed, so other planets' claims
            // stay untouched.
            for (Mineral mineral : storedMinerals) {
                if (!mineral.isOwned(this)) continue;
                mineral.resetOwner();
            }
        }
    }


    /**
     * Leaves at the first goal that is neither the gum goal nor complete, so the shortcut applies
     * only when the gum goal is the last one left.
     */
    private void checkToFinishGoalFaster() {
        for (AbstractGoal goal : gameController.scenario.getGoals()) {
            if (detectGoalSacrificeChewingGum(goal)) continue;
            if (goal.isComplete()) continue;
            return;
        }

        GoalSacrificeMinerals goalSacrificeChewingGum = null;
        for (AbstractGoal goal : gameController.scenario.getGoals()) {
            if (detectGoalSacrificeChewingGum(goal)) {
                goalSacrificeChewingGum = (GoalSacrificeMinerals) goal;
                break;
            }
        }

        if (goalSacrificeChewingGum == null) return;
        // Gum still owed, e.g. a target of 10 with 7 sacrificed gives 3.
        int requiredChewingGum = goalSacrificeChewingGum.getTargetQuantity() - goalSacrificeChewingGum.getCurrentSacrificeCount();

        int availableChewingGum = 0;
        for (Mineral mineral : storedMinerals) {
            if (mineral.getType() != 5) continue;
            availableChewingGum++;
        }

        // With 3 owed and only 2 gum pieces stored, the palace keeps waiting for its normal timer.
        if (availableChewingGum < requiredChewingGum) return;

        forceEndingGoal(requiredChewingGum);
    }


    /**
     * Shows a one-time hint when gum lies on other player planets but there are no carry units and
     * no drones to bring it here.
     */
    private void checkToTellAboutCarryWorkgroup() {
        OneTimeInfo oneTimeInfo = OneTimeInfo.getInstance();
        if (!oneTimeInfo.aboutPalaceAndCarryWorkgroup) return;
        if (!isChewingGumLyingSomewhereElse()) return;
        if (!noUnitsInCarryWorkgroup()) return;
        if (!noDronesOnLevel()) return;

        // The flag is cleared and saved before the script is queued, so the hint appears at most
        // once across sessions.
        oneTimeInfo.aboutPalaceAndCarryWorkgroup = false;
        oneTimeInfo.save();

        SaShowMessage aShowMessage = new SaShowMessage("one_time_palace_carry");
        RcImmediately basicRefreshedCondition = new RcImmediately(gameController.scenario);
        ScriptYio scriptYio = new ScriptYio(aShowMessage, basicRefreshedCondition);
        gameController.scenario.addScript(scriptYio);
    }


    private boolean detectGoalSacrificeChewingGum(AbstractGoal goal) {
        if (!(goal instanceof GoalSacrificeMinerals)) return false;
        GoalSacrificeMinerals goalSacrificeMinerals = (GoalSacrificeMinerals) goal;
        // mineral type 5 is chewing gum
        if (goalSacrificeMinerals.getSacrificeMineralType() != 5) return false;
        return true;
    }


    /**
     * Burns the given number of gum pieces at once, reporting each one as a sacrifice event just
     * like the timed path does.
     */
    private void forceEndingGoal(int chewingGumQuantity) {
        for (int i = 0; i < chewingGumQuantity; i++) {
            Mineral sacrificeMineral = getSacrificeMineral();
            burnMineral(sacrificeMineral);
            gameController.scenario.notifyAboutEvent(1, sacrificeMineral);
        }
        setActive(false);
        for (Mineral mineral : storedMinerals) {
            if (!mineral.isOwned(this)) continue;
            mineral.resetOwner();
        }
        startSlowEffect();
        // Pushes the next timed sacrifice far away, as the palace is now inactive.
        repeatCheckForSacrifice.setCountDown(9001);
    }


    /**
     * Also stores the result in startingCount as a side effect. Example: with a maximum delay of
     * 1000, a delta of 50 and taxNumber 4, the delay is 1000 - 200 = 800, raised to palaceMinDelay
     * if below it; taxNumber 1 uses palaceFirstCount instead.
     */
    private int getStartingCount() {
        int result;
        if (taxNumber == 1) {
            result = GameRules.palaceFirstCount;
        } else {
            result = GameRules.palaceMaxDelay - GameRules.palaceDelta * taxNumber;
            if (result < GameRules.palaceMinDelay) result = GameRules.palaceMinDelay;
        }
        startingCount = result;
        return result;
    }


    private boolean isChewingGumLyingSomewhereElse() {
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (planet == this) continue;
            Mineral mineral = planet.getFreeMineral(5);
            if (mineral != null) return true;
        }
        return false;
    }


    /**
     * Drones count even when they are not carrying anything.
     */
    private boolean noDronesOnLevel() {
        return gameController.cargoDronesManager.drones.size() == 0;
    }


    private boolean noUnitsInCarryWorkgroup() {
        for (Unit unit : gameController.unitsManager.units) {
            // Dead units are skipped so they don't count as carriers.
            if (!unit.isAlive()) continue;
            if (unit.getWorkgroup() == Workgroup.workgroupCarry) return false;
        }
        return true;
    }


    /**
     * Spin slows as the countdown drains, e.g. 300 ticks left of 600 gives 0.01 * 300 / 600 =
     * 0.005.
     */
    private void updateAngleSpeed() {
        currentAngleSpeed = DEFAULT_ANGLE_SPEED * repeatCheckForSacrifice.getCountDown() / startingCount;
        if (currentAngleSpeed > 1) currentAngleSpeed = 1;
    }


    @Override
    public boolean acceptsMineral(int mineralType) {
        return true;
    }


    @Override
    public boolean addStoredMineral(Mineral mineral) {
        boolean result = super.addStoredMineral(mineral);
        if (!result) return false;

        if (mineral.getType() != 5) return true;

        // Claiming the gum makes it the palace's, which getSacrificeMineral relies on by passing
        // this palace as the owner.
        if (mineral.getOwner() != this) {
            mineral.setOwner(this);
        }
        checkToFinishGoalFaster();

        return true;
    }


    @Override
    protected boolean isRequestCheckLimitReached() {
        return requestChecks.size() >= mineralsLimit;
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


    /**
     * Timer callback for one tax: a claimed gum is burned and may end the goal, and without gum a
     * random living unit is chosen to die.
     */
    public void checkForSacrifice() {
        Mineral mineral = getSacrificeMineral();
        if (mineral != null) {
            burnMineral(mineral);
            gameController.scenario.notifyAboutEvent(1, mineral);
            checkToDeactivate();
        } else {
            Unit unitToDie = gameController.unitsManager.getRandomUnit();
            if (unitToDie != null) {
                unitToDie.kill();
            }
            checkToTellAboutCarryWorkgroup();
        }
        startSlowEffect();
        // taxNumber is raised before the next delay is computed, so the first sacrifice schedules
        // palaceFirstCount.
        taxNumber++;
        repeatCheckForSacrifice.setCountDown(getStartingCount());
    }


    /**
     * Built while taxNumber is 0, so both the period and the first countdown come from the maximum
     * delay, clamped to the minimum.
     */
    public void createRepeatCheckForSacrifice() {
        repeatCheckForSacrifice = new RepeatYio<PalacePlanet>(this, getStartingCount(), getStartingCount()) {
            @Override
            public void performAction() {
                parent.checkForSacrifice();
            }
        };
    }


    public int getCurrentCountDown() {
        return repeatCheckForSacrifice.getCountDown();
    }


    @Override
    public DecorationRender getDecorationRenderSystem() {
        return DecorationRender.renderPalaceDecoration;
    }


    @Override
    public float getDefaultRadius() {
        return 0.05f * GraphicsYio.width;
    }


    @Override
    public String getDescriptionKey() {
        return "desc_palace";
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2.0f;
    }


    @Override
    protected float getMaxBuildDistance() {
        return 0.15f * GraphicsYio.width;
    }


    @Override
    public String getNameKey() {
        return "palace";
    }


    @Override
    public Recipe getRecipe() {
        return new RecipePalacePlanet();
    }


    /**
     * Returns the gum claimed by this palace, or null when none is stored.
     */
    public Mineral getSacrificeMineral() {
        return getReservedMineral(5, this);
    }


    @Override
    public boolean hasAngle() {
        return false;
    }


    @Override
    protected void initParticles() {
        super.initParticles();
        // Makes 9 to 11 particles, evenly spread around the circle from a random start angle.
        int particlesQuantity = 3 + YioGdxGame.random.nextInt(3) + 6;
        double startAngle = Yio.getRandomAngle();
        double deltaAngle = 2 * Math.PI / particlesQuantity;
        for (int i = 0; i < particlesQuantity; i++) {
            DecorationParticle particle = new DecorationParticle(this);
            particle.polarPosition.set(0, startAngle);
            particle.setRadius(0.01 * GraphicsYio.width);
            Yio.addToEndByIterator(particles, particle);
            startAngle += deltaAngle;
        }
    }


    @Override
    protected void initRadius() {
        super.initRadius();

        for (int i = 0; i < particles.size(); i++) {
            DecorationParticle particle = particles.get(i);
            // Even and odd particles sit on two rings, 1.2 and 1.3 times the planet radius.
            if (i % 2 == 0) {
                particle.polarPosition.x = radius * 1.2f;
            } else {
                particle.polarPosition.x = radius * 1.3f;
            }
        }
    }


    @Override
    protected void initRequestsAndTypes() {
        requestTypes[0] = 5;
        setRequest(0, mineralsLimit);
    }


    @Override
    protected void initType() {
        type = 13;
    }


    @Override
    public boolean isWorkable() {
        return false;
    }


    /**
     * Keys must match saveTo; the countdown is restored over the one set by the constructor.
     */
    @Override
    public void loadFrom(NodeYio<String, String> racoon) {
        super.loadFrom(racoon);
        taxNumber = racoon.getChild("tax_number").getIntValue();
        repeatCheckForSacrifice.setCountDown(racoon.getChild("sacrifice_count_down").getIntValue());
        alwaysDemandGum = racoon.getChild("demand_gum").getBooleanValue();
    }


    @Override
    public void move() {
        super.move();

        if (!active) return;
        // In game mode 3 the palace neither taxes nor changes its spin speed.
        if (gameController.gameMode == 3) return;

        repeatCheckForSacrifice.move();
        repeatUpdateSpeed.move();
    }


    @Override
    protected void moveParticles() {
        if (!active) return;

        for (int i = 0; i < particles.size(); i++) {
            DecorationParticle particle = particles.get(i);
            // Even particles turn one way and odd ones the other, scaled by the refresh-rate
            // multiplier so speed doesn't depend on frame rate.
            if (i % 2 == 0) {
                particle.polarPosition.y += currentAngleSpeed * RefreshRateDetector.getInstance().multiplier;
            } else {
                particle.polarPosition.y -= currentAngleSpeed * RefreshRateDetector.getInstance().multiplier;
            }

            particle.move();
        }
    }


    @Override
    public void onBuilt() {
        // A palace changes the unit limit and drone capacity, so both are recomputed when it is
        // built and again when it dies.
        gameController.unitsManager.updateUnitsLimit();
        gameController.cargoDronesManager.onPalaceBuilt();
    }


    @Override
    public void onDeath() {
        super.onDeath();
        gameController.unitsManager.updateUnitsLimit();
        gameController.cargoDronesManager.updateMaxDronesQuantity();
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {

    }


    @Override
    public boolean removeStoredMineral(Mineral mineral) {
        // Losing a mineral can also change whether the gum goal can be finished early, so the
        // check is repeated here.
        boolean result = super.removeStoredMineral(mineral);
        if (!result) return result;

        checkToFinishGoalFaster();

        return true;
    }


    @Override
    public void saveTo(NodeYio<String, String> racoon) {
        super.saveTo(racoon);
        racoon.addChild("tax_number", taxNumber);
        racoon.addChild("sacrifice_count_down", repeatCheckForSacrifice.getCountDown());
        racoon.addChild("demand_gum", alwaysDemandGum);
    }


    public void setAlwaysDemandGum(boolean alwaysDemandGum) {
        this.alwaysDemandGum = alwaysDemandGum;
    }


    @Override
    public void showPlanetInConsole() {
        super.showPlanetInConsole();
        System.out.println("* alwaysDemandGum = " + alwaysDemandGum);
    }
}
