/*
 * Builds units from delivered minerals and tracks how many of them this planet has alive, up to
 * UNIT_MAX_CAPACITY. Each move() call ticks repeatGiveSignal, which sets readyToTry every 120
 * ticks, and tryToSpawnUnit then spends the requested minerals on a new unit. Filling the last
 * slot cancels carriers, frees request checks and releases stored minerals; a unit's death
 * reverses this and queues its workgroup index in profQueue, so the next unit built gets the same
 * workgroup. One decoration particle per slot slides outward when that slot is filled, and a
 * periodic pulse briefly widens the view radius.
 */
package yio.tro.achikaps.game.game_objects.planets;

import java.util.ArrayList;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.debug.DebugFlags;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.UnitFactory;
import yio.tro.achikaps.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps.game.production_recipes.ProductionRecipeType;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.recipes.RecipeHomePlanet;
import yio.tro.achikaps.game.workgroups.Workgroup;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class HomePlanet extends RequesterPlanet {

    /**
     * Caps the units alive per home planet; initParticles also makes one slot particle per unit of
     * this value.
     */
    public static final int UNIT_MAX_CAPACITY = 3;
    /**
     * Set by the periodic signal or a work signal, and cleared at the start of every spawn
     * attempt, so a failed attempt waits for the next signal.
     */
    boolean readyToTry;
    RepeatYio<HomePlanet> repeatTickleRadius;
    int currentCapacity;
    RepeatYio<HomePlanet> repeatGiveSignal;
    boolean needToMoveParticles;
    RepeatYio<HomePlanet> repeatMoveDecorations;
    boolean factorsReachedEnd;
    boolean hasCapacityForNewUnit;
    FactorYio deltaFactor;
    /**
     * Extra view radius added at the peak of the pulse driven by deltaFactor.
     */
    double deltaRadius;
    /**
     * Workgroup indices used first in, first out, to restore a dead unit's workgroup on the next
     * new unit.
     */
    ArrayList<Integer> profQueue;


    public HomePlanet(GameController gameController, int viewPosition) {
        super(gameController, viewPosition);
        readyToTry = false;
        currentCapacity = 0;
        needToMoveParticles = true;
        hasCapacityForNewUnit = true;
        profQueue = new ArrayList<>();
        setRecipePlate(ProductionRecipeType.home);
        deltaFactor = new FactorYio();
        initRepeats();
    }


    @Override
    public DecorationRender getDecorationRenderSystem() {
        return DecorationRender.renderHomeDecoration;
    }


    @Override
    public String getNameKey() {
        return "home";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_home";
    }


    @Override
    protected void initRequestsAndTypes() {
        initRequestsByRecipe(ProductionRecipeType.home);
    }


    @Override
    public float getDefaultRadius() {
        return 0.03f * GraphicsYio.width;
    }


    @Override
    protected float getMaxBuildDistance() {
        return 0.13f * GraphicsYio.width;
    }


    @Override
    public void onBuilt() {
        super.onBuilt();
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeHomePlanet();
    }


    @Override
    protected boolean needsMoreMinerals() {
        return canBuildNewUnit();
    }


    @Override
    protected boolean needToReserveJustAddedMineral(Mineral mineral) {
        return canBuildNewUnit();
    }


    @Override
    protected void initRadius() {
        super.initRadius();

        // For radius 30 the pulse adds up to 4.5 to the view radius.
        deltaRadius = 0.15 * radius;

        // Particles are spaced evenly, 2π/n apart for n particles, from a random starting angle.
        double a = Yio.getRandomAngle();
        double da = 2 * Math.PI / particles.size();
        for (DecorationParticle particle : particles) {
            particle.setRadius(0.30 * radius);
            // Radius 30 gives particle radius 9 and maxDistance 26.4 + 4.5 = 30.9, the radial
            // position at a factor of 1.
            particle.maxDistance = (float) (0.88 * radius + 0.5 * particle.radius);
            particle.polarPosition.set(0, a);
            a += da;
        }
    }


    @Override
    protected void initParticles() {
        super.initParticles();

        // Slot particles are appended in order, and updateParticles treats the particle at index i
        // as slot i.
        for (int i = 0; i < UNIT_MAX_CAPACITY; i++) {
            DecorationParticle particle = new DecorationParticle(this);
            Yio.addByIterator(particles, particle);
        }
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {
        readyToTry = true;
    }


    @Override
    public boolean isElectricityDependent() {
        return true;
    }


    @Override
    public boolean canBeDeleted() {
        return false;
    }


    @Override
    public boolean isWorkable() {
        return false;
    }


    @Override
    public boolean canBeDeactivated() {
        return true;
    }


    @Override
    public boolean canBeParent() {
        return false;
    }


    @Override
    public int getAssignWorkPriority() {
        return 8;
    }


    private void tryToSpawnUnit() {
        readyToTry = false;

        // Both the mineral requests and the unit limits must be met before anything is spent.
        if (!hasEnoughForNewUnit()) return;
        if (!canBuildNewUnit()) return;

        // Minerals are spent before the unit is created; capacity grows only if the factory
        // returns a unit.
        removeRequestedMinerals();
        if (createUnit()) {
            onUnitBuilt();
        }
    }


    private void onUnitBuilt() {
        currentCapacity++;
        updateHasCapacity();
        updateParticles();
        startSlowEffect();

        // If the planet is now full, or the global unit limit is reached, supplies still held or
        // on their way are let go.
        if (!canBuildNewUnit()) {
            cancelSomeStuffOnLastUnitSpawned();
        }
    }


    private void cancelSomeStuffOnLastUnitSpawned() {
        gameController.unitsManager.cancelSomeCarryUnits(this);
        freeRequestChecks();
        // resetOwner makes each stored mineral free for other planets to claim.
        for (Mineral mineral : storedMinerals) {
            logMineralBecameFree(mineral);
            mineral.resetOwner();
        }
    }


    private void freeRequestChecks() {
        for (RequestCheck requestCheck : requestChecks) {
            // Only checks that hold a mineral are reset; empty checks are left as they are.
            if (requestCheck.hasMineral()) {
                requestCheck.reset();
            }
        }
    }


    private void logMineralBecameFree(Mineral mineral) {
        if (!DebugFlags.logEnabled) return;

        System.out.println(mineral + " became free because home planet spawned last unit");
    }


    private boolean createUnit() {
        Unit unit = UnitFactory.createUnit(gameController, this);
        if (unit == null) return false;
        unit.setHomePlanet(this);
        // The oldest queued workgroup wins; without a queue the unit keeps the workgroup the
        // factory gave it.
        if (profQueue.size() > 0) {
            int profIndex = profQueue.get(0);
            profQueue.remove(0);
            unit.setWorkgroup(Workgroup.getWorkgroupByIndex(profIndex));
        }
        return true;
    }


    public boolean canBuildNewUnit() {
        // Both this planet's own limit and the units manager's global limit must allow another
        // unit.
        return hasCapacityForNewUnit && gameController.unitsManager.hasCapacityForNewUnit();
    }


    private void updateHasCapacity() {
        hasCapacityForNewUnit = currentCapacity < UNIT_MAX_CAPACITY;
    }


    private boolean hasEnoughForNewUnit() {
        return compareQuantitiesToRequests();
    }


    @Override
    protected void moveParticles() {
        // The pulse timer runs at game speed, while the decoration repeat ticks once per call.
        repeatTickleRadius.move(gameController.speedManager.getSpeed());
        moveDeltaFactor();
        if (needToMoveParticles) {
            repeatMoveDecorations.move();
        }
    }


    /**
     * Replaces the queue with space-separated integers, so "3 0 " gives [3, 0] because split drops
     * the trailing empty token; a token that is not an integer makes Integer.valueOf throw
     * NumberFormatException.
     */
    void updateProfQueueByString(String key) {
        profQueue.clear();

        if (key == null) {
            return;
        }

        String[] split = key.split(" ");
        for (int i = 0; i < split.length; i++) {
            profQueue.add(Integer.valueOf(split[i]));
        }
    }


    private void moveDecorations() {
        // Drives each particle's radial position from its factor and stops the repeat once every
        // factor has settled, until updateParticles turns it back on.
        factorsReachedEnd = true;
        for (DecorationParticle decorationParticle : particles) {
            decorationParticle.move();
            decorationParticle.polarPosition.x = decorationParticle.factorYio.get() * decorationParticle.maxDistance;
            if (decorationParticle.factorYio.hasToMove()) {
                factorsReachedEnd = false;
            }
        }
        if (factorsReachedEnd) {
            needToMoveParticles = false;
        }
    }


    private void tickleRadius() {
        // Starting at 0.01 instead of 0 lets moveDeltaFactor's guard pass on the next tick.
        deltaFactor.setValues(0.01, 0);
        deltaFactor.appear(3, 0.5);
    }


    @Override
    public boolean acceptsMineral(int code) {
        // Mineral code 16 is always refused here; any other code is refused only while every unit
        // slot is used.
        if (code == 16) return false;

        int countOfUnit = currentCapacity;
        if (countOfUnit == UNIT_MAX_CAPACITY) return false;

        return super.acceptsMineral(code);
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2.0f;
    }


    private void moveDeltaFactor() {
        // A factor at 0 means no pulse is running.
        if (deltaFactor.get() <= 0) return;

        deltaFactor.move();

        // At the peak the factor is turned around and fades back to 0 at a rate scaled by game
        // speed, so the view radius swells and then shrinks.
        if (deltaFactor.get() == 1) {
            deltaFactor.setDy(0);
            deltaFactor.destroy(0, getGameSpeed() * 1.0f);
            deltaFactor.move();
        }
    }


    @Override
    protected void updateViewRadius() {
        // With radius 30, viewFactor 1 and a pulse peak of 1: 31.5 + 4.5 = 36.
        viewRadius = (float) (viewFactor.get() * 1.05f * radius + deltaFactor.get() * deltaRadius);
    }


    @Override
    public String getTitleForTopLabel() {
        // Shows the name followed by, for example, "(2/3)" when two units are alive.
        return getName() + " (" + getCurrentCapacity() + "/" + UNIT_MAX_CAPACITY + ")";
    }


    @Override
    protected void initType() {
        type = 7;
    }


    public int getCurrentCapacity() {
        return currentCapacity;
    }


    public void onUnitDeath(Unit unit) {
        // A full planet had released its minerals when it spawned its last unit, so they are
        // offered for reservation again now that a slot is opening.
        if (currentCapacity == UNIT_MAX_CAPACITY) {
            for (Mineral mineral : storedMinerals) {
                checkToReserveMineral(mineral);
            }
        }

        // Holds at most UNIT_MAX_CAPACITY entries; the unit must have a workgroup, or getIndex
        // fails.
        if (profQueue.size() < UNIT_MAX_CAPACITY) {
            profQueue.add(unit.getWorkgroup().getIndex());
        }

        decreaseCurrentCapacity();
        updateHasCapacity();
        updateParticles();
    }


    private void decreaseCurrentCapacity() {
        currentCapacity--;
        // Clamped so a death reported at zero capacity cannot push the count below zero.
        if (currentCapacity < 0) {
            currentCapacity = 0;
        }
    }


    private void updateParticles() {
        needToMoveParticles = true;
        for (int i = 0; i < particles.size(); i++) {
            DecorationParticle particle = particles.get(i);
            // Only particles at rest are restarted: filled slots grow from 0 to 1 and empty slots
            // shrink from 1 to 0, so an animation already running is not cut short.
            if (i < currentCapacity && particle.factorYio.get() == 0) {
                particle.factorYio.setValues(0, 0);
                particle.factorYio.appear(3, 0.2);
                continue;
            }
            if (i >= currentCapacity && particle.factorYio.get() == 1) {
                particle.factorYio.setValues(1, 0);
                particle.factorYio.destroy(0, 1);
            }
        }
    }


    @Override
    public void showPlanetInConsole() {
        super.showPlanetInConsole();
        System.out.println("* Home planet capacity = " + currentCapacity);
    }


    private void initRepeats() {
        // The periods are counts of RepeatYio move calls: a radius pulse every 180, a spawn signal
        // every 120 and a decoration step every 3.
        repeatTickleRadius = new RepeatYio<HomePlanet>(this, 180) {
            @Override
            public void performAction() {
                parent.tickleRadius();
            }
        };
        repeatGiveSignal = new RepeatYio<HomePlanet>(this, 120) {
            @Override
            public void performAction() {
                // The unit argument is unused by this class's handler.
                parent.onReceivedWorkSignal(null);
            }
        };
        repeatMoveDecorations = new RepeatYio<HomePlanet>(this, 3) {
            @Override
            public void performAction() {
                parent.moveDecorations();
            }
        };
    }


    private void moveSpawningUnits() {
        if (!active) return;
        // Inactive or full planets neither tick the signal nor try to spawn.
        if (!hasCapacityForNewUnit) return;

        repeatGiveSignal.move();

        if (readyToTry) {
            tryToSpawnUnit();
        }
    }


    @Override
    public boolean hasWorkToDo() {
        return active && canBuildNewUnit();
    }


    /**
     * Used when loading and by outside callers; it recomputes the capacity flag and particle
     * targets to match the new count.
     */
    public void setCurrentCapacity(int currentCapacity) {
        this.currentCapacity = currentCapacity;

        updateHasCapacity();
        updateParticles();
    }


    @Override
    public void move() {
        super.move();

        moveSpawningUnits();
    }


    @Override
    public void loadFrom(NodeYio<String, String> parent) {
        super.loadFrom(parent);

        // The "capacity" child must be present, while "prof_queue" is optional.
        int capacity = parent.getChild("capacity").getIntValue();
        setCurrentCapacity(capacity);

        NodeYio<String, String> profQueueNode = parent.getChild("prof_queue");
        if (profQueueNode != null) {
            updateProfQueueByString(profQueueNode.getValue());
        }
    }


    @Override
    public void saveTo(NodeYio<String, String> parent) {
        super.saveTo(parent);

        parent.addChild("capacity", currentCapacity);
        String profQueueString = convertProfQueueToString();
        parent.addChild("prof_queue", profQueueString);
    }


    /**
     * Writes each index followed by a space; an empty queue is saved as the idle workgroup's
     * index, so it loads back as a one-entry queue.
     */
    String convertProfQueueToString() {
        StringBuilder builder = new StringBuilder();
        for (Integer integer : profQueue) {
            builder.append(integer.intValue());
            builder.append(" ");
        }
        if (builder.length() == 0) {
            builder.append(Workgroup.workgroupIdle.getIndex());
        }
        return builder.toString();
    }
}
