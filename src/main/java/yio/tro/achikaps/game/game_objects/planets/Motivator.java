/*
 * Runs a planet that burns one stored mineral type as fuel, and the current work mode decides both
 * that mineral type and the recipe it requests. A repeat object created in initRepeats and
 * advanced from move calls eatFuel, which lowers the fuel counter by one. When the counter is
 * empty the planet deactivates. A matching mineral, burned on arrival or on the tick that empties
 * the counter, refills the counter to FULL_FUEL and reactivates the planet. Any change in active
 * state, and any mode switch into or out of carry mode, makes every link recompute its motivated
 * state. Work mode and fuel are saved and loaded, and the planet joins the motivation map when
 * built and leaves it on death.
 */
package yio.tro.achikaps.game.game_objects.planets;

import java.util.ArrayList;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.Link;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.buff_areas.BuffViewType;
import yio.tro.achikaps.game.game_renders.GameRender;
import yio.tro.achikaps.game.game_renders.planet_renders.AbstractPlanetRender;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.recipes.RecipeMotivator;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class Motivator extends RequesterPlanet {


    /**
     * Created in initRepeats with a period argument of 60 and advanced only from move, so fuel
     * drains at that pace and not per frame.
     */
    RepeatYio<Motivator> repeatEatFuel;
    /**
     * Holds one of the MODE_ constants. Change it through setWorkMode so that stored minerals,
     * requests and the recipe plate are rebuilt with it.
     */
    public int workMode;
    private double minParticleRadius;
    private final double maxParticleRadius;
    /**
     * Ticks left before the planet runs dry. eatFuel lowers it by one, and any value of zero or
     * below counts as empty in hasFuel.
     */
    int fuel;
    public static final int MODE_PRODUCTION = 0;
    public static final int MODE_CARRY = 1;
    public static final int MODE_DEFENSE = 2;
    /**
     * With one decrement per eatFuel call, one burned mineral lasts 45 repeat actions.
     */
    public static final int FULL_FUEL = 45;
    /**
     * Evaluated once, when the class loads, from the screen width at that moment.
     */
    public static final float REACH_RADIUS = GraphicsYio.width * 0.5f;


    /**
     * workMode is set before setRecipePlate because getCurrentMotiveRecipe reads it. The particle
     * radii follow the screen width, so a width of 1000 gives 2.5 and 4.5. resetFuel then starts
     * the planet fuelled and notifies the links.
     */
    public Motivator(GameController gameController) {
        super(gameController, -1);
        workMode = MODE_PRODUCTION;
        setRecipePlate(getCurrentMotiveRecipe(), -1);
        minParticleRadius = 0.0025 * GraphicsYio.width;
        maxParticleRadius = 1.8 * minParticleRadius;
        resetFuel();
        initRepeats();
    }


    /**
     * Acts only on the transition from active to out of fuel, so repeated calls on an already
     * inactive planet do nothing.
     */
    private void checkToDeactivate() {
        if (!active) return;
        if (hasFuel()) return;
        setActive(false);
        notifyLinksAboutMotivation();
    }


    /**
     * Proceeds when fuel is gone or the planet is inactive, so an inactive planet that still has
     * fuel can also burn a mineral to come back. It does nothing while paused or when no matching
     * mineral is stored.
     */
    private void checkToRefuel() {
        if (hasFuel() && active) return;
        if (storedMinerals.size() < 1) return;
        if (paused) return;

        Mineral mineral = getFuelMineral();
        if (mineral == null) return;

        burnMineral(mineral);
        gameController.scenario.notifyAboutEvent(4, mineral);
        startSlowEffect();
        // Zeroing fuel first makes hasFuel false inside resetFuel, and that is the condition
        // resetFuel needs before it will reactivate an inactive planet.
        fuel = 0;
        resetFuel();
    }


    /**
     * Returns the first stored mineral whose type matches the current mode, or null when none
     * does.
     */
    private Mineral getFuelMineral() {
        int fuelMineralType = getFuelMineralType();
        for (Mineral mineral : storedMinerals) {
            if (mineral.getType() == fuelMineralType) return mineral;
        }
        return null;
    }


    private ArrayList<Integer> getCurrentMotiveRecipe() {
        switch (workMode) {
            // An unrecognised mode falls through to the production recipe.
            default:
            case MODE_PRODUCTION:
                return GameRules.motiveProductionRecipe;
            case MODE_CARRY:
                return GameRules.motiveCarryRecipe;
            case MODE_DEFENSE:
                return GameRules.motiveDefenseRecipe;
        }
    }


    /**
     * Unlike the recipe switch, an unrecognised mode yields -1 here.
     */
    public int getFuelMineralType() {
        switch (workMode) {
            case MODE_PRODUCTION:
                return 5;
            case MODE_CARRY:
                return 9;
            case MODE_DEFENSE:
                return 13;
        }

        return -1;
    }


    /**
     * Clears the owner only on minerals owned by this planet. The minerals stay in storedMinerals.
     */
    private void freeAllStoredMinerals() {
        for (Mineral mineral : storedMinerals) {
            if (!mineral.isOwned(this)) continue;
            mineral.resetOwner();
        }
    }


    @Override
    protected void initRequestsAndTypes() {
        initRequestsByRecipe(getCurrentMotiveRecipe());
    }


    @Override
    protected void onClicked() {
        super.onClicked();

        gameController.planetsManager.buildAreaManager.showBuffAreas(BuffViewType.motivator);

        Scenes.motivatorPanel.setMotivator(this);
        Scenes.motivatorPanel.create();
    }


    @Override
    public void loadFrom(NodeYio<String, String> source) {
        super.loadFrom(source);
        // setWorkMode returns early when the saved mode equals the current one, so loading a
        // production-mode planet keeps the requests built in the constructor.
        setWorkMode(source.getChild("work_mode").getIntValue());
        // Fuel is assigned directly, and the next line deactivates the planet if the saved value
        // is zero or below.
        fuel = source.getChild("fuel").getIntValue();
        checkToDeactivate();
    }


    @Override
    public void saveTo(NodeYio<String, String> destination) {
        super.saveTo(destination);
        // The keys must match the ones loadFrom reads.
        destination.addChild("work_mode", workMode);
        destination.addChild("fuel", fuel);
    }


    @Override
    public boolean isWorkable() {
        return false;
    }


    @Override
    public boolean hasAngle() {
        return true;
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {

    }


    @Override
    public float getDefaultRadius() {
        return 0.03f * GraphicsYio.width;
    }


    @Override
    protected void moveParticles() {
        angle -= 0.035 * getGameSpeed();

        for (DecorationParticle particle : particles) {
            double completionFactor = Yio.distanceBetweenAngles(angle, particle.viewAngle) / Math.PI;
            particle.setRadius(minParticleRadius + completionFactor * (maxParticleRadius - minParticleRadius));
            particle.move();
        }
    }


    @Override
    public void move() {
        super.move();

        // In game mode 3 the fuel repeat is not advanced, so fuel never drains there.
        if (gameController.gameMode == 3) return;

        repeatEatFuel.move();
    }


    @Override
    protected void initRadius() {
        // Places every particle at 1.2 times the planet radius. Particles start at distance 0 in
        // initParticles, so this step is what spreads them out.
        super.initRadius();

        for (DecorationParticle particle : particles) {
            particle.polarPosition.x = 1.2f * radius;
        }
    }


    @Override
    protected void initParticles() {
        super.initParticles();

        // Six particles are spaced 2π/6 apart, starting from a random angle.
        double progressAngle = Yio.getRandomAngle();
        int amount = 6;
        double da = (2 * Math.PI) / amount;

        for (int i = 0; i < amount; i++) {
            DecorationParticle particle = new DecorationParticle(this);
            particle.polarPosition.set(0, progressAngle);
            particle.setRadius(minParticleRadius);
            Yio.addToEndByIterator(particles, particle);
            progressAngle += da;
        }
    }


    private void eatFuel() {

        // An already empty planet returns here, so from then on only addStoredMineral can trigger
        // a refuel.
        if (fuel <= 0) return;

        fuel--;

        // The refuel is tried before the deactivate check. For example, fuel 1 drops to 0, a
        // matching stored mineral refills it to 45, and checkToDeactivate then finds fuel and
        // leaves the planet active.
        checkToRefuel();
        checkToDeactivate();
    }


    private void resetFuel() {
        // Reactivates only when the planet is both empty and inactive, and it notifies the links
        // in every case.
        if (!hasFuel() && !active) setActive(true);
        fuel = FULL_FUEL;
        notifyLinksAboutMotivation();
    }


    /**
     * A value of zero or below deactivates the planet at once, but a positive value never
     * reactivates it.
     */
    public void setFuel(int fuel) {
        this.fuel = fuel;
        checkToDeactivate();
    }


    private boolean hasFuel() {
        return fuel > 0;
    }


    private void initRepeats() {
        repeatEatFuel = new RepeatYio<Motivator>(this, 60) {
            @Override
            public void performAction() {
                parent.eatFuel();
            }
        };
    }


    @Override
    protected boolean canRequestMinerals() {
        return true;
    }


    @Override
    public void onBuilt() {
        gameController.planetsManager.motivationMap.onMotivatorAdded(this);
    }


    @Override
    public void onDeath() {
        gameController.planetsManager.motivationMap.onMotivatorRemoved(this);
    }


    @Override
    protected void initType() {
        type = 36;
    }


    @Override
    protected float getMaxBuildDistance() {
        return GraphicsYio.width * 0.13f;
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2f;
    }


    @Override
    public AbstractPlanetRender getRender() {
        return GameRender.renderMotivator;
    }


    @Override
    public boolean canBeDeleted() {
        return true;
    }


    public void setWorkMode(int workMode) {
        // Setting the same mode is a no-op. Otherwise stored minerals are released, requests are
        // rebuilt for the new recipe, the plate is updated, and links are notified if needed.
        if (this.workMode == workMode) return;
        int old = this.workMode;
        this.workMode = workMode;
        freeAllStoredMinerals();
        initRequestsAndTypes();
        setRecipePlate(getCurrentMotiveRecipe(), -1);
        onWorkModeChanged(old);
    }


    private void onWorkModeChanged(int old) {
        // Only transitions that involve carry mode change link motivation. A switch between
        // production and defense notifies no links.
        if (old == MODE_CARRY || workMode == MODE_CARRY) {
            notifyLinksAboutMotivation();
        }
    }


    private void notifyLinksAboutMotivation() {
        for (Link link : gameController.planetsManager.links) {
            link.updateMotivatedState();
        }
    }


    @Override
    public boolean addStoredMineral(Mineral mineral) {
        // Refuels only when the base class accepts the mineral, so a rejected mineral returns
        // false without burning anything.
        if (!super.addStoredMineral(mineral)) return false;

        checkToRefuel();

        return true;
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeMotivator();
    }


    @Override
    public float getReachRadius() {
        return REACH_RADIUS;
    }


    @Override
    public String getDescriptionKey() {
        return "desc_motivator";
    }


    @Override
    public String getNameKey() {
        return "motivator";
    }


    @Override
    public boolean canBeDeactivated() {
        return true;
    }


    @Override
    protected void onDeactivated() {
        super.onDeactivated();
        notifyLinksAboutMotivation();
    }


    @Override
    protected void onActivated() {
        super.onActivated();
        notifyLinksAboutMotivation();
    }


    @Override
    public boolean canBeParent() {
        return false;
    }


    @Override
    public String toString() {
        return "[" + getUniqueMemoryId() + ": " + getClass().getSimpleName() + ", fuel=" + fuel + "]";
    }
}
