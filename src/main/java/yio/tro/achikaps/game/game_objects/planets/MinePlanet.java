/*
 * A mine building. Once built, it collects every DepositPlanet within REACH_RADIUS from the planet
 * position map and links itself to each one. On each work signal it takes one unit of resource
 * from each deposit that still has some, as long as it has room for minerals. Each unit becomes a
 * mineral of that deposit's type, or two with the uMetal upgrade. The deposit list is filled only
 * in onBuilt, so before that it is empty and the mine has no work. The moveParticles pass drives
 * two effects: particles that fly in from random working deposits, and pump particles that pulse
 * around the rim.
 */
package yio.tro.achikaps.game.game_objects.planets;

import java.util.ArrayList;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.MineralFactory;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.recipes.RecipeMinePlanet;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps.stuff.containers.posmap.PosMapObjectYio;

public class MinePlanet extends WorkablePlanet{

    /**
     * Filled only by onBuilt through posMapLooper and cleared just before each scan. It can hold
     * deposits that have run dry, so every consumer checks getResource itself.
     */
    ArrayList<DepositPlanet> depositPlanets;
    RepeatYio<MinePlanet> repeatLaunchParticle;
    /**
     * Computed once when the class loads, from the screen width at that moment.
     */
    public static final float REACH_RADIUS = GraphicsYio.width * 0.15f;
    PosMapLooper posMapLooper;
    /**
     * Created in initParticles, and null until then. initRadius reads its size to space the
     * particles, so it must run after initParticles.
     */
    ArrayList<DecorationParticle> pumpParticles;


    public MinePlanet(GameController gameController) {
        super(gameController);
        depositPlanets = new ArrayList<>();
        // The +1 makes the looped square of sectors cover the whole reach. For example, if
        // REACH_RADIUS is 2.5 sector sizes, the cast gives 2 and the loop spans 3 sectors each
        // way, so deposits in partly covered sectors are still visited.
        int sectorRadius = ((int) (REACH_RADIUS / gameController.planetsManager.posMapPlanets.sectorSize)) + 1;
        posMapLooper = new PosMapLooper<MinePlanet>(this, sectorRadius) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> sector) {
                // The looper hands over whole sectors. The exact distance cut is applied later, in
                // tryToAddToDepositPlanets.
                parent.tryToAddToDepositPlanets(sector);
            }
        };
        initRepeats();
    }


    /**
     * Reuses a particle whose factor has fallen to 0, meaning its flight has finished. A new
     * particle is created only when every existing one is still in flight, so the list grows just
     * to the peak number of particles in the air at once.
     */
    private DecorationParticle getNextParticle() {
        for (DecorationParticle decorationParticle : particles) {
            if (decorationParticle.factorYio.get() <= 0) {
                return decorationParticle;
            }
        }

        DecorationParticle decorationParticle = new DecorationParticle(this);
        decorationParticle.polarPosition.set(0, 0);
        decorationParticle.setRadius(GraphicsYio.width * 0.004);
        Yio.addByIterator(particles, decorationParticle);
        return decorationParticle;
    }


    /**
     * The guard is required because the loop below keeps drawing until it hits a deposit with
     * resource. It would never end if none had any. Redrawing on empty deposits picks uniformly
     * among the working ones.
     */
    private Planet getRandomWorkingDeposit() {
        if (!isConnectedToWorkingDeposit()) return null;

        DepositPlanet decorationPlanet = null;
        while (decorationPlanet == null || decorationPlanet.getResource() == 0) {
            decorationPlanet = depositPlanets.get(YioGdxGame.random.nextInt(depositPlanets.size()));
        }

        return decorationPlanet;
    }


    private void initRepeats() {
        // Its action is driven from moveParticles through repeatLaunchParticle.move, with 100
        // passed as the repeat setting.
        repeatLaunchParticle = new RepeatYio<MinePlanet>(this,100) {
            @Override
            public void performAction() {
                parent.launchParticle();
            }
        };
    }


    private void launchParticle() {
        DecorationParticle decorationParticle = getNextParticle();
        Planet planet = getRandomWorkingDeposit();

        if (planet == null) return;

        // The particle starts at the deposit's distance and angle from the mine. Its factor then
        // falls from 1 toward 0, and moveParticles multiplies the distance by that factor, so the
        // particle travels inward to the mine's center.
        decorationParticle.maxDistance = (float) distanceTo(planet);
        decorationParticle.polarPosition.set(decorationParticle.maxDistance, angleTo(planet));
        decorationParticle.factorYio.setValues(1, 0);
        decorationParticle.factorYio.destroy(0, 0.1);
    }


    /**
     * Each unit of resource taken yields one mineral of the deposit's type. The uMetal upgrade
     * adds a second one of the same type.
     */
    private void produce(DepositPlanet depositPlanet) {
        MineralFactory.createMineral(gameController, depositPlanet.getResourceMineralType(), this);
        if (gameController.upgradesManager.uMetal) {
            MineralFactory.createMineral(gameController, depositPlanet.getResourceMineralType(), this);
        }
    }


    /**
     * Sectors can hold any planet type, so only DepositPlanets whose center lies within
     * REACH_RADIUS of this mine are kept.
     */
    private void tryToAddToDepositPlanets(ArrayList<PosMapObjectYio> sector) {
        for (PosMapObjectYio posMapObjectYio : sector) {
            if (!(posMapObjectYio instanceof DepositPlanet)) continue;

            DepositPlanet depositPlanet = (DepositPlanet) posMapObjectYio;
            if (distanceTo(depositPlanet) > REACH_RADIUS) continue;

            depositPlanets.add(depositPlanet);
        }
    }


    @Override
    public boolean canBeConnectedWithLink() {
        // Returns true while zero or one link is attached.
        return adjoinedLinks.size() <= 1;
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
    public boolean canBeMotivated() {
        return true;
    }


    @Override
    public boolean canBeParent() {
        return false;
    }


    /**
     * The total resource left across all deposits in reach. For example, deposits holding 5, 0 and
     * 3 give 8. It is used by hasWorkToDo and by the top label.
     */
    public int getAvailableResource() {
        int resource = 0;
        for (DepositPlanet depositPlanet : depositPlanets) {
            resource += depositPlanet.getResource();
        }
        return resource;
    }


    @Override
    public DecorationRender getDecorationRenderSystem() {
        return DecorationRender.renderMineDecoration;
    }


    @Override
    public float getDefaultRadius() {
        return GraphicsYio.width * 0.03f;
    }


    public ArrayList<DepositPlanet> getDepositPlanets() {
        return depositPlanets;
    }


    @Override
    public String getDescriptionKey() {
        return "desc_mine";
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }


    @Override
    protected float getMaxBuildDistance() {
        return GraphicsYio.width * 0.13f;
    }


    @Override
    protected int getMotivationalWorkMode() {
        // Mode 0 means only motivators whose workMode is 0 count when
        // MotivatedPlanet.updateMotivatedState decides whether this mine is motivated.
        return 0;
    }


    @Override
    public String getNameKey() {
        return "mine";
    }


    public ArrayList<DecorationParticle> getPumpParticles() {
        return pumpParticles;
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeMinePlanet();
    }


    @Override
    public String getTitleForTopLabel() {
        // For example, the mine's name followed by " (8)" when the deposits in reach hold 8 in
        // total.
        return getName() + " (" + getAvailableResource() + ")";
    }


    @Override
    public boolean hasAngle() {
        return false;
    }


    @Override
    public boolean hasWorkToDo() {
        // There is work only while the mine is active, there is room for minerals and at least
        // one deposit in reach has resource.
        return active && canFitMoreMinerals() && getAvailableResource() > 0;
    }


    @Override
    protected void initParticles() {
        super.initParticles();

        pumpParticles = new ArrayList<>();
        // nextInt(3) gives 0 to 2, so there are 3 to 5 pump particles.
        int N = YioGdxGame.random.nextInt(3) + 3;
        for (int i = 0; i < N; i++) {
            DecorationParticle decorationParticle = new DecorationParticle(this);
            // A random starting factor and a random direction put the pulses out of step with each
            // other.
            decorationParticle.factorYio.setValues(YioGdxGame.random.nextDouble(), 0);
            if (YioGdxGame.random.nextBoolean()) {
                decorationParticle.factorYio.appear(0, 0.2);
            } else {
                decorationParticle.factorYio.destroy(0, 0.2);
            }
            Yio.addByIterator(pumpParticles, decorationParticle);
        }
    }


    @Override
    protected void initRadius() {
        super.initRadius();

        // Particles are spaced evenly from a random start angle. With 4 particles, dAngle is π/2.
        // Each has radius 0.3 of the planet's radius and sits at radius + half its own radius,
        // which is 1.15 times the planet's radius.
        double angle = Yio.getRandomAngle();
        double dAngle = 2 * Math.PI / pumpParticles.size();
        for (DecorationParticle decorationParticle : pumpParticles) {
            decorationParticle.setRadius(radius * 0.3);
            decorationParticle.polarPosition.set(radius + decorationParticle.radius * 0.5, angle);
            angle += dAngle;
        }
    }


    @Override
    protected void initType() {
        type = 3;
    }


    public boolean isConnectedToWorkingDeposit() {
        for (DepositPlanet depositPlanet : depositPlanets) {
            if (depositPlanet.getResource() > 0) return true;
        }
        return false;
    }


    @Override
    public boolean isElectricityDependent() {
        return true;
    }


    @Override
    public void move() {
        super.move();
    }


    @Override
    protected void moveParticles() {
        // The launch repeat is advanced here, so particle launches follow the particle animation
        // calls.
        repeatLaunchParticle.move();

        for (DecorationParticle decorationParticle : particles) {
            // Distance from the center is factor times maxDistance. For example, with maxDistance
            // 100 and factor 0.4, the particle is 40 from the center.
            decorationParticle.polarPosition.x = decorationParticle.factorYio.get() * decorationParticle.maxDistance;
            decorationParticle.move();
            decorationParticle.viewRadius = decorationParticle.radius;
        }

        for (DecorationParticle pumpParticle : pumpParticles) {
            pumpParticle.move();
            // The sign of the gravity tells which way the pulse is heading. When a particle
            // reaches 1 while growing, it is pinned at 1 and set to shrink. When it reaches 0
            // while shrinking, it is set to grow. Both speeds are scaled by game speed.
            if (pumpParticle.factorYio.get() == 1 && pumpParticle.factorYio.getGravity() > 0) {
                pumpParticle.factorYio.setValues(1, 0);
                pumpParticle.factorYio.destroy(0, 0.3 * getGameSpeed());
            }
            if (pumpParticle.factorYio.get() == 0 && pumpParticle.factorYio.getGravity() < 0) {
                pumpParticle.factorYio.setValues(0, 0);
                pumpParticle.factorYio.appear(0, 0.3 * getGameSpeed());
            }
        }
    }


    @Override
    public void onBuilt() {
        super.onBuilt();

        // The sector index comes from the mine's own position. The list is cleared before the
        // scan, so rebuilding never leaves deposits from an earlier scan.
        PmSectorIndex pmSectorIndex = new PmSectorIndex();
        gameController.planetsManager.posMapPlanets.transformCoorToIndex(position, pmSectorIndex);
        depositPlanets.clear();
        posMapLooper.forNearbySectors(gameController.planetsManager.posMapPlanets, pmSectorIndex);

        // Every deposit found gets its effect started and a link to the mine, and scenario event 9
        // is sent once per deposit.
        for (DepositPlanet depositPlanet : depositPlanets) {
            depositPlanet.startEffect();
            Planet.linkPlanets(this, depositPlanet, 0);
            gameController.scenario.notifyAboutEvent(9);
        }
    }


    @Override
    public void onDeath() {
        super.onDeath();

        gameController.scenario.notifyAboutEvent(16);
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {
        // An inactive mine ignores work signals completely.
        if (!active) return;

        // Each deposit with resource gives at most one unit per signal, and room is checked again
        // before each one. For example, with three working deposits and room for two minerals, the
        // first two deposits are drawn and the third is skipped.
        for (DepositPlanet depositPlanet : depositPlanets) {
            if (depositPlanet.getResource() <= 0) continue;
            if (!canFitMoreMinerals()) continue;

            depositPlanet.decreaseResource();
            produce(depositPlanet);
            startSlowEffect();
        }
    }
}
