/*
 * A requester planet that gathers the cottage recipe and turns it into units. Two repeats drive it
 * while it is active: every 120 moves a work signal tries to start spawning, and every 60 moves it
 * pulls one snack from a nearby eatery. Starting a spawn consumes the requested minerals, then
 * moveSpawning fills spawnProgress up to 1 and finishSpawning asks UnitFactory for the unit. Spawn
 * state is saved and loaded with the planet. The progress bar rectangles are recomputed each frame
 * while spawning.
 */
package yio.tro.achikaps.game.game_objects.planets;

import java.util.ArrayList;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.UnitFactory;
import yio.tro.achikaps.game.game_renders.GameRender;
import yio.tro.achikaps.game.game_renders.planet_renders.AbstractPlanetRender;
import yio.tro.achikaps.game.production_recipes.ProductionRecipeType;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.recipes.RecipeCottage;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

/**
 * Turns a full set of the cottage recipe into a new unit. Once the set is used up the cottage
 * spends SPAWN_DURATION ticks raising the unit (shown by a progress bar); the cottage speed
 * upgrade halves that. Snacks are taken straight from eateries within their reach.
 */
public class Cottage extends RequesterPlanet {

    public static final int SPAWN_DURATION = 900;
    public static final int NUMBER_OF_SPINNERS = 3;

    public boolean spawnMode;
    double spawnProgress;
    public RectangleYio spawnBackgroundPosition;
    public RectangleYio spawnForegroundPosition;
    public ArrayList<CoSpinner> spinners;
    /**
     * Null until first computed. It is filled through the planets manager's snack supply map and
     * refreshed when the cottage is built or moved.
     */
    public ArrayList<PosMapObjectYio> nearbyEateries;
    RepeatYio<Cottage> repeatGiveSignal;
    RepeatYio<Cottage> repeatTakeSnack;


    public Cottage(GameController gameController) {
        super(gameController, -1);
        setRecipePlate(ProductionRecipeType.cottage);
        spawnMode = false;
        spawnProgress = 0;
        spawnBackgroundPosition = new RectangleYio();
        spawnForegroundPosition = new RectangleYio();
        nearbyEateries = null;
        initSpinners();
        initRepeats();
    }


    private boolean canStartSpawning() {
        if (spawnMode) return false;
        if (!active) return false;
        if (!gameController.unitsManager.hasCapacityForNewUnit()) return false;
        // Checked in order: no ongoing spawn, active, room for another unit in the units manager,
        // then the stored quantities against the requests.
        return compareQuantitiesToRequests();
    }


    private void finishSpawning() {
        // State is cleared before the unit is made, so a failed createUnit still ends the spawn.
        // The slow effect plays only when a unit was made.
        spawnMode = false;
        spawnProgress = 0;
        if (UnitFactory.createUnit(gameController, this) == null) return;
        startSlowEffect();
    }


    private Mineral findSnackOnEatery(Eatery eatery) {
        for (Mineral mineral : eatery.getStoredMinerals()) {
            if (mineral.getType() != Eatery.SNACK_MINERAL_TYPE) continue;
            // Skips minerals that are not free or already have an applicant, so a snack claimed
            // elsewhere is left alone.
            if (!mineral.isFree()) continue;
            if (mineral.hasApplicant()) continue;
            return mineral;
        }
        return null;
    }


    private double getSpawnSpeed() {
        // Progress per move is 1/900 normally and 1/450 with the upgrade. moveSpawning also
        // multiplies by game speed, so with the upgrade at speed 3 a spawn finishes in 150 moves.
        double speed = 1.0 / SPAWN_DURATION;
        if (gameController.upgradesManager.uCottageSpeed) {
            speed *= 2;
        }
        return speed;
    }


    private void initRepeats() {
        // Every 120 moves a work signal is sent with no unit, so spawning is retried even when no
        // unit arrives.
        repeatGiveSignal = new RepeatYio<Cottage>(this, 120) {
            @Override
            public void performAction() {
                parent.onReceivedWorkSignal(null);
            }
        };
        // Every 60 moves, at most one snack is taken.
        repeatTakeSnack = new RepeatYio<Cottage>(this, 60) {
            @Override
            public void performAction() {
                parent.takeSnackFromNearbyEatery();
            }
        };
    }


    private void initSpinners() {
        spinners = new ArrayList<>();
        // Three spinners spaced 2π/3 apart, at 0, 120 and 240 degrees.
        double dAngle = 2 * Math.PI / NUMBER_OF_SPINNERS;
        for (int i = 0; i < NUMBER_OF_SPINNERS; i++) {
            CoSpinner coSpinner = new CoSpinner(this);
            coSpinner.setDeltaAngle(i * dAngle);
            spinners.add(coSpinner);
        }
    }


    private boolean needsSnack() {
        int index = getReqIndexByMineralType(Eatery.SNACK_MINERAL_TYPE);
        // -1 means the recipe has no snack slot, so no snack is ever wanted.
        if (index == -1) return false;
        if (quantities[index] >= requests[index]) return false;
        return canFitMoreMinerals();
    }


    private void moveSpawning() {
        if (!spawnMode) return;
        // Progress pauses, rather than resets, while the cottage is inactive.
        if (!active) return;

        spawnProgress += getSpawnSpeed() * getGameSpeed();
        if (spawnProgress >= 1) {
            finishSpawning();
        }
    }


    private void startSpawning() {
        // Minerals are taken when spawning starts, not when it ends. updateSpawnBar runs here so
        // the bar is in place before the next frame.
        removeRequestedMinerals();
        spawnMode = true;
        spawnProgress = 0;
        updateSpawnBar();
    }


    private void takeSnackFromNearbyEatery() {
        if (!active) return;
        if (!needsSnack()) return;
        // Filled lazily; the second null check covers the case where the update still leaves no
        // list.
        if (nearbyEateries == null) updateNearbyEateries();
        if (nearbyEateries == null) return;

        for (PosMapObjectYio posMapObjectYio : nearbyEateries) {
            if (!(posMapObjectYio instanceof Eatery)) continue;
            Eatery eatery = (Eatery) posMapObjectYio;
            if (!eatery.isAlive()) continue;
            // Only eateries within Eatery.REACH_RADIUS of the cottage are used, and the first one
            // holding a usable snack wins.
            if (distanceTo(eatery) > Eatery.REACH_RADIUS) continue;

            Mineral snack = findSnackOnEatery(eatery);
            if (snack == null) continue;

            // The snack is taken from the eatery before it is stored here, and the method then
            // returns, so one call moves at most one snack.
            eatery.takeMineral(snack);
            addStoredMineral(snack);
            startSlowEffect();
            return;
        }
    }


    private void tryToStartSpawning() {
        if (!canStartSpawning()) return;
        startSpawning();
    }


    private void updateSpawnBar() {
        float width = 1.6f * viewRadius;
        float height = 0.006f * GraphicsYio.width;
        float x = viewPosition.x - width / 2;
        // The bar sits below the planet, with its top edge one bar height beneath the planet's
        // bottom edge.
        float y = viewPosition.y - viewRadius - 2 * height;
        spawnBackgroundPosition.set(x, y, width, height);
        // Progress is clamped at 1. For example, a viewRadius of 30 gives a bar 48 wide, and a
        // progress of 0.25 fills 12 of it.
        spawnForegroundPosition.set(x, y, width * Math.min(1, spawnProgress), height);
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
    public float getDefaultRadius() {
        return GraphicsYio.width * 0.03f;
    }


    @Override
    protected float getMaxBuildDistance() {
        return GraphicsYio.width * 0.13f;
    }


    @Override
    public String getNameKey() {
        return "cottage";
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeCottage();
    }


    @Override
    public AbstractPlanetRender getRender() {
        return GameRender.renderCottage;
    }


    @Override
    public boolean hasWorkToDo() {
        // Room for more minerals or a ready full set counts as work; an inactive cottage never has
        // work.
        return active && (canFitMoreMinerals() || canStartSpawning());
    }


    @Override
    protected void initRequestsAndTypes() {
        initRequestsByRecipe(ProductionRecipeType.cottage);
    }


    @Override
    protected void initType() {
        type = 43;
    }


    @Override
    public boolean isElectricityDependent() {
        return true;
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        super.loadFrom(node);

        // These keys must match the ones written in saveTo.
        spawnMode = node.getChild("spawn_mode").getBooleanValue();
        spawnProgress = node.getChild("spawn_progress").getDoubleValue();
    }


    @Override
    public void move() {
        super.move();
        // In game mode 3 the cottage does only the base planet move, with no signals, snacks or
        // spawn progress.
        if (gameController.gameMode == 3) return;

        if (active) {
            repeatGiveSignal.move();
            repeatTakeSnack.move();
        }
        // moveSpawning runs even when the cottage is inactive, but it checks active itself.
        moveSpawning();
    }


    @Override
    protected void moveParticles() {
        super.moveParticles();

        angle -= 0.003 * getGameSpeed();
        for (CoSpinner spinner : spinners) {
            spinner.move();
        }
    }


    @Override
    public void moveVisually() {
        super.moveVisually();
        // The bar follows viewRadius and viewPosition, so it is rebuilt each frame, but only while
        // a spawn runs.
        if (spawnMode) updateSpawnBar();
    }


    @Override
    public void onBuilt() {
        super.onBuilt();
        updateNearbyEateries();
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {
        // Any signal, whether from a unit or from repeatGiveSignal with null, just retries
        // starting a spawn.
        if (!active) return;

        tryToStartSpawning();
    }


    @Override
    public void onSetPosition() {
        super.onSetPosition();
        // Moving the cottage changes which eateries are in reach, so the list is rebuilt.
        updateNearbyEateries();
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);
        node.addChild("spawn_mode", spawnMode);
        node.addChild("spawn_progress", spawnProgress);
    }


    public void updateNearbyEateries() {
        gameController.planetsManager.snackSupplyMap.updateNearbyEateries(this);
    }
}
