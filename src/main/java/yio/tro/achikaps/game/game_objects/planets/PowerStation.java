/*
 * Keeps a non-walkable, non-workable planet powered by burning fuel. It requests and stores one
 * mineral at a time, turns any mineral it stores into the fuel type, and burns one to refill a
 * counter to FULL_FUEL. move() advances a repeat that decrements the counter; when the counter
 * reaches zero the station first tries to burn a stored mineral and only then switches off.
 * Attaching a link places the station beside the linked planet and sets two points, and
 * moveParticles() periodically spawns fading particles between them. Building and death register
 * and unregister it with the electricity map, and the counter is saved and restored with the
 * planet.
 */
package yio.tro.achikaps.game.game_objects.planets;

import java.util.Iterator;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.Link;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.buff_areas.BuffViewType;
import yio.tro.achikaps.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.recipes.RecipePowerStation;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class PowerStation extends RequesterPlanet {

    public static final float REACH_RADIUS = 0.90f * GraphicsYio.width;
    public static final int FUEL_MINERAL_TYPE = 7;
    /**
     * Fuel units that one burned mineral provides; each run of the eat-fuel repeat removes one
     * unit.
     */
    public static final int FULL_FUEL = 30;
    public static final int PARTICLES_IN_ONE_LIGHTNING = 8;

    /**
     * repeatEatFuel is advanced in move() and repeatLaunchLightning in moveParticles(), with 60
     * and 300 as the values given to their RepeatYio constructors.
     */
    RepeatYio<PowerStation> repeatEatFuel;
    RepeatYio<PowerStation> repeatLaunchLightning;
    public PointYio lightningStart;
    public PointYio lightningFinish;
    /**
     * Remaining fuel units, from FULL_FUEL down to zero; at zero the station cannot stay active.
     */
    int fuel;


    public PowerStation(GameController gameController) {
        super(gameController, 1);
        lightningStart = new PointYio();
        lightningFinish = new PointYio();
        // Runs before the repeats exist; fuel still holds its default 0, so resetFuel switches an
        // inactive station on and fills the counter.
        resetFuel();
        initRepeats();
    }


    /**
     * Fills the counter to FULL_FUEL and turns the station on only when the counter was empty and
     * the station was off; callers that need reactivation zero the fuel first, as checkToRefuel
     * does.
     */
    private void resetFuel() {
        if (!hasFuel() && !active) setActive(true);
        fuel = FULL_FUEL;
    }


    private boolean hasFuel() {
        return fuel > 0;
    }


    private void initRepeats() {
        repeatLaunchLightning = new RepeatYio<PowerStation>(this, 300) {
            @Override
            public void performAction() {
                parent.launchLightning();
            }
        };
        repeatEatFuel = new RepeatYio<PowerStation>(this, 60) {
            @Override
            public void performAction() {
                parent.eatFuel();
            }
        };
    }


    @Override
    public void initMineralsLimit() {
        // At most one stored mineral, which also caps request checks through
        // isRequestCheckLimitReached.
        mineralsLimit = 1;
    }


    @Override
    public void onReceivedWorkSignal(Unit claimedUnit) {
        // station cannot be worked, ignore this method
    }


    @Override
    protected void initType() {
        type = 17;
    }


    @Override
    public boolean canBeParent() {
        return false;
    }


    @Override
    public boolean canBeDeleted() {
        return true;
    }


    @Override
    public void onBuilt() {
        gameController.planetsManager.electricityMap.onPowerStationAdded(this);
    }


    @Override
    public void onDeath() {
        gameController.planetsManager.electricityMap.onPowerStationRemoved(this);
    }


    @Override
    public void addLink(Link link) {
        super.addLink(link);
        onLinkSet();
    }


    @Override
    protected void updateViewRadius() {
        viewRadius = 2.5f * viewFactor.get() * radius;
    }


    /**
     * Uses only the first link. The station moves onto the ray from the linked planet through its
     * current position, at the linked planet's radius plus 1.5 of its own radius from that
     * planet's centre. The angle is then turned back a quarter turn, and updateLightningPoints
     * adds the quarter turn again, so the lightning points lie outward from the station.
     */
    private void onLinkSet() {
        Planet opposite = adjoinedLinks.get(0).getOpposite(this);

        angle = (float) opposite.angleTo(this);
        position.setBy(opposite.position);
        position.relocateRadial(opposite.getRadius() + 1.5 * getRadius(), angle);

        angle -= Math.PI / 2;

        updateLightningPoints();
    }


    public void launchLightning() {
        // this code is for particles across the line
        for (double i = 0; i < PARTICLES_IN_ONE_LIGHTNING; i++) {
            launchParticle((i + 0.5)/PARTICLES_IN_ONE_LIGHTNING);
        }
    }


    @Override
    public boolean addStoredMineral(Mineral mineral) {
        // super decides whether there is room; on refusal nothing is converted or burned.
        boolean result = super.addStoredMineral(mineral);

        if (!result) return false;

        // Whatever was stored becomes fuel, so getFuelMineral can find it.
        if (mineral.getType() != FUEL_MINERAL_TYPE) {
            mineral.setType(FUEL_MINERAL_TYPE);
        }

        // If the station still has fuel and is active, the mineral stays stored until eatFuel
        // empties the counter.
        checkToRefuel();

        return true;
    }


    /**
     * Refuel is checked before deactivation. When the counter drops from 1 to 0 with a fuel
     * mineral stored, the mineral is burned, fuel becomes 30 and checkToDeactivate finds nothing
     * to do; with no stored mineral the station switches off. At zero the method does nothing.
     */
    private void eatFuel() {
        if (fuel > 0) {
            fuel--;
            checkToRefuel();
            checkToDeactivate();
        }
    }


    @Override
    public void move() {
        super.move();

        // In gameMode 3 the fuel repeat is not advanced, so the counter stays where it is.
        if (gameController.gameMode == 3) return;

        repeatEatFuel.move();
    }


    @Override
    protected boolean canRequestMinerals() {
        return true;
    }


    private void checkToDeactivate() {
        if (!active) return;

        if (!hasFuel()) {
            setActive(false);
        }
    }


    private void checkToRefuel() {
        // Also burns a mineral when fuel is left but the station is inactive.
        if (hasFuel() && active) return;

        if (storedMinerals.size() < 1) return;

        Mineral fuelMineral = getFuelMineral();

        if (fuelMineral == null) return;

        burnMineral(fuelMineral);
        gameController.scenario.notifyAboutEvent(4, fuelMineral);
        startSlowEffect();

        // Zeroing first makes resetFuel see an empty counter, so an inactive station is switched
        // on before the counter is set to FULL_FUEL.
        fuel = 0;
        resetFuel();
    }


    private Mineral getFuelMineral() {
        for (Mineral mineral : storedMinerals) {
            if (mineral.getType() == FUEL_MINERAL_TYPE) {
                return mineral;
            }
        }

        return null;
    }


    @Override
    protected void onClicked() {
        super.onClicked();
        gameController.planetsManager.showBuffAreas(BuffViewType.electricity);
    }


    @Override
    public boolean hasBuildArea() {
        return true;
    }


    /**
     * Each particle starts at full radius at its place on the line and drifts in a random
     * direction at 0.02 to 0.04 of its radius per step while factorYio runs down from 1.
     */
    private void launchParticle(double lerpFactor) {
        DecorationParticle particle = getNextParticle();

        particle.viewPosition.set(
                lightningStart.x + (lightningFinish.x - lightningStart.x) * lerpFactor,
                lightningStart.y + (lightningFinish.y - lightningStart.y) * lerpFactor
        );
        particle.factorYio.setValues(1, 0);
        particle.factorYio.destroy(0, 0.3);

        particle.viewRadius = particle.radius;

        double module = (0.02 + 0.02 * YioGdxGame.random.nextDouble()) * particle.radius;
        double angle = Yio.getRandomAngle();
        particle.speed.set(0, 0);
        particle.speed.relocateRadial(module, angle);
    }


    /**
     * Reuses the first invisible particle, so the list grows only when every particle is in
     * flight.
     */
    private DecorationParticle getNextParticle() {
        for (DecorationParticle particle : particles) {
            if (particle.isVisible()) continue;
            return particle;
        }

        DecorationParticle particle = new DecorationParticle(this);
        particle.setRadius(0.0025 * GraphicsYio.width);
        Yio.addByIterator(particles, particle);
        return particle;
    }


    @Override
    protected void moveParticles() {
        // Lightning is launched from the particle update, separately from the fuel repeat in
        // move().
        repeatLaunchLightning.move();

        for (DecorationParticle particle : particles) {
            if (!particle.isVisible()) continue;

            particle.factorYio.move();
            // Visible particles shrink with their factor and drift by their fixed speed on each
            // call.
            particle.viewRadius = particle.factorYio.get() * particle.radius;
            particle.viewPosition.x += particle.speed.x;
            particle.viewPosition.y += particle.speed.y;
        }
    }


    /**
     * Both points lie 1.75 radii outward from the centre, along the direction away from the linked
     * planet, and one radius to either side of it, so the lightning line is two radii long and
     * perpendicular to that direction.
     */
    private void updateLightningPoints() {
        double angle = this.angle + Math.PI / 2;

        lightningStart.setBy(position);
        lightningStart.relocateRadial(1.75 * radius, angle);
        lightningStart.relocateRadial(radius, angle + Math.PI / 2);

        lightningFinish.setBy(position);
        lightningFinish.relocateRadial(1.75 * radius, angle);
        lightningFinish.relocateRadial(radius, angle - Math.PI / 2);
    }


    @Override
    public boolean acceptsMineral(int mineralType) {
        return mineralType == FUEL_MINERAL_TYPE;
    }


    @Override
    public boolean isWorkable() {
        return false;
    }


    @Override
    public void onNearbyPlanetDeleted(Planet delPlanet) {
        // Any deleted nearby planet kills the station.
        kill();
    }


    @Override
    public boolean isWalkable() {
        return false;
    }


    @Override
    public String getNameKey() {
        return "power_station";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_power_station";
    }


    @Override
    protected float getMaxBuildDistance() {
        return 0.025f * GraphicsYio.width;
    }


    @Override
    protected void initRequestsAndTypes() {
        requestTypes[0] = FUEL_MINERAL_TYPE;
        setRequest(0, 1);
    }


    @Override
    protected boolean isRequestCheckLimitReached() {
        // Limits request checks to mineralsLimit, which is 1 here.
        return requestChecks.size() >= mineralsLimit; // we don't have extra spaces for request checks
    }


    @Override
    public void saveTo(NodeYio<String, String> parentNode) {
        super.saveTo(parentNode);
        parentNode.addChild("fuel", fuel);
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        super.loadFrom(node);

        // A loaded counter of zero switches the station off right away.
        fuel = node.getChild("fuel").getIntValue();

        checkToDeactivate();
    }


    @Override
    public int getCarryPriority() {
        return 11;
    }


    @Override
    public void setActive(boolean active) {
        this.active = active;
        updateDeactivationFactor();

        // Particles already in flight are hidden at once on deactivation by zeroing their view
        // radius.
        if (!active) {
            for (DecorationParticle particle : particles) {
                particle.viewRadius = 0;
            }
        }
    }


    @Override
    public String toString() {
        return "[" + getUniqueMemoryId() + ": " + getClass().getSimpleName() + ", fuel=" + fuel + "]";
    }


    public void setFuel(int fuel) {
        this.fuel = fuel;
        // Setting zero switches the station off, while a positive value does not switch it back
        // on.
        checkToDeactivate();
    }


    @Override
    public DecorationRender getDecorationRenderSystem() {
        return DecorationRender.renderPowerStationDecoration;
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 0.5f;
    }


    @Override
    public Recipe getRecipe() {
        return new RecipePowerStation();
    }


    @Override
    public float getDefaultRadius() {
        return 0.007f * GraphicsYio.width;
    }
}
