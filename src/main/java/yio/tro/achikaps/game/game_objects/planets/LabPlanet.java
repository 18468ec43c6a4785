/*
 * Runs a lab that spends a full set of requested minerals whenever it gets a work signal while
 * active. Each batch creates one mineral of code 5 and one of code 2, and a second pair when the
 * uChewingGum upgrade is on. Its carry priority drops by one for each stored mineral of code 5,
 * and it keeps at most LAB_MINERAL_LIMIT minerals. Five decoration particles orbit the planet and
 * pulse in and out of phase.
 */
package yio.tro.achikaps.game.game_objects.planets;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.MineralFactory;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps.game.production_recipes.ProductionRecipeType;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.recipes.RecipeLabPlanet;
import yio.tro.achikaps.stuff.GraphicsYio;

public class LabPlanet extends RequesterPlanet {


    /**
     * Applied as mineralsLimit by initMineralsLimit.
     */
    public static final int LAB_MINERAL_LIMIT = 10;


    public LabPlanet(GameController gameController, int viewPosition) {
        super(gameController, viewPosition);
        setRecipePlate(ProductionRecipeType.lab);
    }


    @Override
    public DecorationRender getDecorationRenderSystem() {
        return DecorationRender.renderLabDecoration;
    }


    @Override
    public String getNameKey() {
        return "lab";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_lab";
    }


    @Override
    protected void initRequestsAndTypes() {
        initRequestsByRecipe(ProductionRecipeType.lab);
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
    protected void initRadius() {
        super.initRadius();

        for (DecorationParticle particle : particles) {
            // Overrides the distance set by the base class, so the particles reach 1.2 radii at a
            // factor of 1.
            particle.maxDistance = 1.2f * radius;
        }
    }


    @Override
    protected void initParticles() {
        super.initParticles();

        // Five particles sit 72° apart with starting factors 0, 0.2, 0.4, 0.6 and 0.8, so their
        // pulses are staggered.
        int n = 5;
        double da = 2 * Math.PI / n;
        double a = 0;
        double db = 1d / n;
        for (int i = 0; i < n; i++) {
            DecorationParticle particle = new DecorationParticle(this);
            particle.polarPosition.set(0, a);
            particle.setRadius(0.007 * GraphicsYio.width);
            particle.factorYio.setValues(db * i, 0);
            particle.factorYio.appear(0, 0.1);
            Yio.addToEndByIterator(particles, particle);
            a += da;
        }
    }


    @Override
    public int getAssignWorkPriority() {
        return 9;
    }


    @Override
    public int getCarryPriority() {
        int priority = CarryPriority.getInstance().getValue(type);
        // If the priority table gives 10 for this type, three stored minerals of code 5 lower it
        // to 7.
        return priority - countMinerals(5);
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeLabPlanet();
    }


    @Override
    public boolean hasAngle() {
        return false;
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
    public boolean isElectricityDependent() {
        return true;
    }


    @Override
    public boolean canBeParent() {
        return false;
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {
        // Signals that arrive while the lab is deactivated are ignored.
        if (!active) return;

        tryToProcessMinerals();
    }


    private void tryToProcessMinerals() {
        // Nothing is spent unless the stored minerals cover every request.
        if (!hasEnoughForNewMineral()) return;

        removeRequestedMinerals();
        produce();

        if (gameController.upgradesManager.uChewingGum) {
            produce();
        }

        startSlowEffect();
    }


    private void produce() {
        MineralFactory.createMineral(gameController, 5, this);
        MineralFactory.createMineral(gameController, 2, this);
    }


    @Override
    public boolean hasWorkToDo() {
        // A lab still has work while it has room for more minerals or already holds a full set to
        // process.
        return active && (canFitMoreMinerals() || hasEnoughForNewMineral());
    }


    private boolean hasEnoughForNewMineral() {
        return compareQuantitiesToRequests();
    }


    @Override
    protected int getMotivationalWorkMode() {
        return 0;
    }


    @Override
    protected void moveParticles() {
        // The body turns one way while the particles orbit the other, both scaled by game speed.
        angle -= 0.01 * getGameSpeed();
        for (DecorationParticle particle : particles) {
            particle.polarPosition.y += 0.01 * getGameSpeed();
            particle.move();
            particle.polarPosition.x = particle.factorYio.get() * particle.maxDistance;
            // A particle that reaches 1 starts shrinking and one that reaches 0 starts growing
            // again, so each pulses without end; the extra move starts the new direction at once.
            if (particle.factorYio.get() == 1) {
                particle.factorYio.setDy(0);
                particle.factorYio.destroy(1, getGameSpeed() * 0.1);
                particle.move();
            }
            if (particle.factorYio.get() == 0) {
                particle.factorYio.setDy(0);
                particle.factorYio.appear(3, getGameSpeed() * 0.1);
                particle.move();
            }
        }
    }


    @Override
    public boolean canBeMotivated() {
        return true;
    }


    @Override
    public void initMineralsLimit() {
        mineralsLimit = LAB_MINERAL_LIMIT;
    }


    @Override
    protected void initType() {
        type = 9;
    }
}
