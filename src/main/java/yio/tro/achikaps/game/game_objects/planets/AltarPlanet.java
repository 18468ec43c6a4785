/*
 * Runs an altar that burns minerals delivered to it. One fuel-type mineral refills a fuel counter,
 * and while the altar is active with fuel above zero it buffs nearby defensive planets through
 * position-map loopers. Three RepeatYio timers driven by move() do the work: one burns the first
 * owned stored mineral as a sacrifice, one drains one unit of fuel and refuels from storage when
 * it runs out, and one can spawn a mineral into storage. Every buff change goes through
 * setBuffActive, so each nearby planet's altar buff count goes up on enable and down on disable.
 * Fuel is saved and loaded with the planet.
 */
package yio.tro.achikaps.game.game_objects.planets;

import java.util.ArrayList;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.MineralFactory;
import yio.tro.achikaps.game.game_objects.MineralType;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.buff_areas.BuffViewType;
import yio.tro.achikaps.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.recipes.RecipeAltar;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalSacrificeMinerals;
import yio.tro.achikaps.game.workgroups.RequestQueue;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class AltarPlanet extends RequesterPlanet {

    /**
     * Full fuel value; each repeatEatFuel action removes one unit, so a full tank lasts 45 such
     * actions. resetFuel writes the same value as a literal.
     */
    public static final int FULL_FUEL = 45;
    PosMapLooper<AltarPlanet> looperOnEnabled;
    PosMapLooper<AltarPlanet> looperOnDisabled;
    private final float sectorSize;
    ArrayList<Integer> tempList;
    PmSectorIndex sectorIndex = new PmSectorIndex();
    RepeatYio<AltarPlanet> repeatCheckForSacrifice;
    /**
     * Buff range; isPlanetValidForLoop allows one extra sector size beyond it.
     */
    public static final float REACH_RADIUS = GraphicsYio.width * 0.6f;
    /**
     * Mineral type burned by checkToRefuel. It is also shown on the initial recipe plate and
     * requested two at a time by resetRequests.
     */
    public static final int FUEL_MINERAL_TYPE = 9;
    int fuel;
    boolean buffActive;
    /**
     * -1 means no sacrifice type is chosen; setSacrificeType changes it along with the requests.
     */
    int sacrificeType;
    RepeatYio<AltarPlanet> repeatEatFuel;
    RepeatYio<AltarPlanet> repeatCheckToSpawnBone;


    public AltarPlanet(GameController gameController, int id) {
        super(gameController, MineralType.normalMineralTypes.length);
        // Must be read before initLoopers, which divides by sectorSize.
        sectorSize = gameController.planetsManager.posMapPlanets.sectorSize;
        fuel = 0;
        buffActive = false;
        sacrificeType = -1;
        tempList = new ArrayList<>();
        // The recipe plate shows the fuel type until setSacrificeType replaces it with the chosen
        // sacrifice type.
        tempList.add(FUEL_MINERAL_TYPE);
        setRecipePlate(tempList, -1);
        initRepeats();
        initLoopers();
    }


    /**
     * Walks the global request queue backwards and drops this altar as applicant on minerals that
     * nobody owns yet, so a deactivated altar stops drawing new deliveries. Minerals already owned
     * are left alone.
     */
    private void cancelApplicants() {
        ArrayList<Mineral> minerals = RequestQueue.getInstance().minerals;
        for (int i = minerals.size() - 1; i >= 0; i--) {
            Mineral mineral = minerals.get(i);
            if (!mineral.hasApplicant()) continue;
            if (mineral.isOwned()) continue;

            if (mineral.getApplicant() == this) {
                mineral.resetApplicant();
            }
        }
    }


    /**
     * Burns any stored mineral owned by this altar, fuel-type ones included. Scenario event 1 is
     * raised only when the burned mineral matches sacrificeType.
     */
    private void checkForSacrifice() {
        if (storedMinerals.size() == 0) return;
        Mineral firstReservedMineral = getFirstReservedMineral();
        if (firstReservedMineral == null) return;
        burnMineral(firstReservedMineral);
        if (firstReservedMineral.getType() == sacrificeType) {
            gameController.scenario.notifyAboutEvent(1, firstReservedMineral);
        }
        startSlowEffect();
    }


    /**
     * For each sacrifice goal whose mineral type equals this altar's, re-checks completion and
     * deactivates the altar once that goal is complete.
     */
    private void checkToDeactivate() {
        for (AbstractGoal abstractGoal : gameController.scenario.getGoals()) {
            if (abstractGoal instanceof GoalSacrificeMinerals) {
                GoalSacrificeMinerals goal = (GoalSacrificeMinerals) abstractGoal;
                if (goal.getSacrificeMineralType() != getSacrificeType()) continue;
                abstractGoal.checkCompletion();
                if (abstractGoal.isComplete()) {
                    setActive(false);
                }
            }
        }
    }


    /**
     * Acts only when fuel is at zero and a fuel-type mineral is in storage. It burns that mineral,
     * raises scenario event 4, and refills to 45 through resetFuel, which also updates the buff.
     */
    private void checkToRefuel() {
        if (hasFuel()) return;
        if (storedMinerals.size() < 1) return;
        Mineral fuelMineral = getFuelMineral();
        if (fuelMineral == null) return;
        burnMineral(fuelMineral);
        gameController.scenario.notifyAboutEvent(4, fuelMineral);
        startSlowEffect();
        resetFuel();
    }


    private void checkToSpawnBone() {
        if (!GameRules.blessingFountain) return;
        if (!canFitMoreMinerals()) return;
        // Creates a type 9 mineral with this altar as target, but only under the blessingFountain
        // rule and while there is room for more minerals.
        MineralFactory.createMineral(gameController, 9, this);
    }


    /**
     * Example: fuel goes from 1 to 0, and checkToRefuel burns a stored fuel mineral and sets fuel
     * to 45, so the buff stays on. With no fuel mineral, fuel stays at 0 and updateBuffStatus
     * switches the buff off. The zero test comes after the refuel attempt because resetFuel has
     * already updated the buff.
     */
    private void eatFuel() {
        if (fuel <= 0) return;
        fuel--;
        checkToRefuel();
        if (fuel == 0) {
            updateBuffStatus();
        }
    }


    /**
     * Skips stored minerals whose owner is another planet and returns null when none is owned
     * here.
     */
    private Mineral getFirstReservedMineral() {
        for (Mineral mineral : storedMinerals) {
            if (mineral.getOwner() != this) continue;
            return mineral;
        }
        return null;
    }


    /**
     * Searches from the end, so it returns the most recently stored fuel-type mineral; the negated
     * isNot means the type matches.
     */
    private Mineral getFuelMineral() {
        for (int i = storedMinerals.size() - 1; i >= 0; i--) {
            Mineral mineral = storedMinerals.get(i);
            if (!mineral.isNot(FUEL_MINERAL_TYPE)) {
                return mineral;
            }
        }
        return null;
    }


    private boolean hasFuel() {
        return fuel > 0;
    }


    private void initLoopers() {
        // Sector search radius is PowerStation.REACH_RADIUS divided by sector size, rounded down,
        // plus one. For example, 2.5 sectors gives 3. isPlanetValidForLoop then filters by real
        // distance.
        int sr = (int) (PowerStation.REACH_RADIUS / sectorSize) + 1;

        // The enable and disable loopers use the same filter, so a disable undoes exactly the
        // counts added by the matching enable.
        looperOnEnabled = new PosMapLooper<AltarPlanet>(this, sr) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> nearbyObjects) {
                for (PosMapObjectYio posMapObjectYio : nearbyObjects) {
                    Planet planet = (Planet) posMapObjectYio;
                    if (!isPlanetValidForLoop(planet)) continue;
                    planet.increaseAltarBuffCount();
                }
            }
        };

        looperOnDisabled = new PosMapLooper<AltarPlanet>(this, sr) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> nearbyObjects) {
                for (PosMapObjectYio posMapObjectYio : nearbyObjects) {
                    Planet planet = (Planet) posMapObjectYio;
                    if (!isPlanetValidForLoop(planet)) continue;
                    planet.decreaseAltarBuffCount();
                }
            }
        };

    }


    private void initRepeats() {
        repeatCheckForSacrifice = new RepeatYio<AltarPlanet>(this, 200) {
            @Override
            public void performAction() {
                parent.checkForSacrifice();
            }
        };
        repeatEatFuel = new RepeatYio<AltarPlanet>(this, 60) {
            @Override
            public void performAction() {
                parent.eatFuel();
            }
        };
        repeatCheckToSpawnBone = new RepeatYio<AltarPlanet>(this, 180) {
            @Override
            public void performAction() {
                parent.checkToSpawnBone();
            }
        };
    }


    private boolean isPlanetValidForLoop(Planet planet) {
        // Only defensive planets count, within REACH_RADIUS plus one sector size.
        return planet.isDefensive() && distanceTo(planet) <= REACH_RADIUS + sectorSize;
    }


    private void onBuffDisabled() {
        // Refreshes the sector index from the current position before looping over nearby sectors.
        updateSectorIndex();
        looperOnDisabled.forNearbySectors(gameController.planetsManager.posMapPlanets, sectorIndex);
    }


    private void onBuffEnabled() {
        updateSectorIndex();
        looperOnEnabled.forNearbySectors(gameController.planetsManager.posMapPlanets, sectorIndex);
    }


    private void resetFuel() {
        fuel = 45;
        updateBuffStatus();
    }


    private void resetRequests() {
        // Zeroes every request slot, then asks for two fuel minerals only.
        for (int i = 0; i < requests.length; i++) {
            setRequest(i, 0);
        }
        setRequestByType(FUEL_MINERAL_TYPE, 2);
    }


    private void updateSectorIndex() {
        gameController.planetsManager.posMapPlanets.transformCoorToIndex(position, sectorIndex);
    }


    @Override
    public boolean addStoredMineral(Mineral mineral) {
        boolean result = super.addStoredMineral(mineral);
        if (!result) return false;

        // Tries to refuel right after a successful store, so fuel delivered to an empty altar
        // restarts the buff without waiting for the next eatFuel.
        checkToRefuel();
        return true;
    }


    @Override
    protected boolean areRequestsMutable() {
        return true;
    }


    @Override
    public boolean canBeDeactivated() {
        return true;
    }


    @Override
    public boolean canBeDeleted() {
        // Deletable unless the bonesDisabled rule is set.
        return !GameRules.bonesDisabled;
    }


    @Override
    public boolean canBeParent() {
        return false;
    }


    @Override
    public DecorationRender getDecorationRenderSystem() {
        return DecorationRender.renderDefenseDecoration;
    }


    @Override
    public float getDefaultRadius() {
        return GraphicsYio.width * 0.022f;
    }


    @Override
    public String getDescriptionKey() {
        return "desc_altar";
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 1;
    }


    @Override
    protected float getMaxBuildDistance() {
        return GraphicsYio.width * 0.08f;
    }


    @Override
    public String getNameKey() {
        return "altar";
    }


    @Override
    public float getReachRadius() {
        return REACH_RADIUS;
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeAltar();
    }


    public int getSacrificeType() {
        return sacrificeType;
    }


    @Override
    protected void initParticles() {
        super.initParticles();
        // Eight decoration particles spaced 2π/8 (45°) apart in angle; their distance from the
        // centre is set in initRadius.
        double d = 2 * Math.PI / 8;
        double a = 0;
        for (int i = 0; i < 8; i++) {
            DecorationParticle decorationParticle = new DecorationParticle(this);
            decorationParticle.polarPosition.set(0, a);
            decorationParticle.setRadius(GraphicsYio.width * 0.007);
            Yio.addToEndByIterator(particles, decorationParticle);
            a += d;
        }
    }


    @Override
    protected void initRadius() {
        super.initRadius();
        for (DecorationParticle particle : particles) {
            // Places every particle at 1.1 times the planet radius.
            particle.polarPosition.x = radius * 1.1f;
        }
    }


    @Override
    protected void initRequestsAndTypes() {
        // Request types mirror the normal mineral types in order, then resetRequests leaves only
        // the fuel request.
        System.arraycopy(MineralType.normalMineralTypes, 0, requestTypes, 0, requestTypes.length);
        resetRequests();
    }


    @Override
    protected void initType() {
        type = 11;
    }


    public boolean isBuffActive() {
        return buffActive;
    }


    @Override
    public boolean isWorkable() {
        return false;
    }


    @Override
    public void loadFrom(NodeYio<String, String> nodeYio) {
        super.loadFrom(nodeYio);
        fuel = nodeYio.getChild("fuel").getIntValue();
        // Recomputes the buff from the loaded fuel; setBuffActive applies loopers only when the
        // value changes.
        updateBuffStatus();
    }


    @Override
    public void move() {
        super.move();
        repeatCheckForSacrifice.move();
        repeatCheckToSpawnBone.move();
        // In game mode 3 fuel is never consumed, while sacrifice and spawning timers keep running.
        if (gameController.gameMode == 3) return;
        repeatEatFuel.move();
    }


    @Override
    protected void moveParticles() {
        // The planet body turns slowly one way while the particles orbit the other way.
        angle -= 0.005d;
        for (DecorationParticle particle : particles) {
            particle.polarPosition.y += 0.004d;
            particle.move();
        }
    }


    @Override
    protected void onActivated() {
        updateBuffStatus();
    }


    @Override
    public void onBuilt() {
        gameController.scenario.notifyAboutEvent(13, this);
    }


    @Override
    protected void onClicked() {
        super.onClicked();
        gameController.planetsManager.showBuffAreas(BuffViewType.altar);
    }


    @Override
    protected void onDeactivated() {
        updateBuffStatus();
        // Besides dropping the buff, stops minerals still heading here under this altar's
        // application.
        cancelApplicants();
    }


    @Override
    public void onDeath() {
        super.onDeath();
        // Forcing the buff off on death removes this altar's contribution from nearby planets
        // before scenario event 12 is raised.
        setBuffActive(false);
        gameController.scenario.notifyAboutEvent(12, this);
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {

    }


    @Override
    public void saveTo(NodeYio<String, String> nodeYio) {
        super.saveTo(nodeYio);
        nodeYio.addChild("fuel", fuel);
    }


    public void setBuffActive(boolean buffActive) {
        // Returning early on an unchanged value keeps buff counts balanced: repeated calls never
        // add or remove twice.
        if (this.buffActive == buffActive) return;
        this.buffActive = buffActive;

        if (buffActive) {
            onBuffEnabled();
        } else {
            onBuffDisabled();
        }
    }


    /**
     * clearRequests runs first. A negative type leaves the altar with no requests and the old
     * plate; otherwise it requests five of that type and shows it on the recipe plate.
     */
    public void setSacrificeType(int sacrificeType) {
        this.sacrificeType = sacrificeType;

        clearRequests();
        if (this.sacrificeType < 0) return;
        setRequestByType(this.sacrificeType, 5);

        tempList.clear();
        tempList.add(this.sacrificeType);
        setRecipePlate(tempList, -1);
    }


    @Override
    public void showPlanetInConsole() {
        super.showPlanetInConsole();
        System.out.println("* Sacrifice mineral: " + Mineral.getName(sacrificeType));
    }


    @Override
    public String toString() {
        return "[" + getUniqueMemoryId() + ": " + getClass().getSimpleName() + ", fuel=" + fuel + "]";
    }


    public void updateBuffStatus() {
        // The buff is on only when the planet is active and has fuel left.
        if (!active) {
            setBuffActive(false);
            return;
        }

        setBuffActive(fuel > 0);
    }
}
