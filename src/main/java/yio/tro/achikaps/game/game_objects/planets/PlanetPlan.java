/*
 * A planned planet is placed beside a parent planet and nudged each tick until its spot is valid
 * to build on. The type field holds the result type, and its sample sets the radius, intimate
 * distance and max build distance. Each collision pass refreshes the nearby planets and plans from
 * the position maps, pushes this plan out of them, pulls it back within build range of the parent
 * and then rechecks readyToBuild. While a plan is not ready and GameRules.plansDestroyable is on,
 * a countdown runs that flags it gonnaBeDeleted. Becoming or staying ready resets that countdown.
 */
package yio.tro.achikaps.game.game_objects.planets;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.LinkPlan;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.planets.info_plates.RecipePlate;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class PlanetPlan extends Planet{

    /**
     * Radius times the sample's intimate distance multiplier; it is the clearance this plan must
     * keep from another planet's surface.
     */
    protected float intimateDistance;
    PosMapLooper looperAddNearbyPlanets, looperAddNearbyPlans;
    /**
     * Can itself be a PlanetPlan, which is why findBuiltParentByChain walks the chain.
     */
    Planet parentPlanet;
    public boolean readyToBuild;
    RepeatYio<PlanetPlan> repeatCheckPlacementCorrect;
    RepeatYio<PlanetPlan> repeatCheckToDestroy;
    RepeatYio<PlanetPlan> repeatCollision;
    RepeatYio<PlanetPlan> repeatUpdateNearbyObjects;
    ArrayList<Planet> nearbyPlanets;
    ArrayList<PlanetPlan> nearbyPlans;
    PmSectorIndex sectorIndex;
    /**
     * Step for every push and pull, 2% of screen width; on a 1080-pixel-wide screen that is 21.6.
     */
    double pushDistance;
    /**
     * One-shot flag, so startEffect runs only the first time move sees the plan ready.
     */
    boolean checkToStartEffect;
    boolean gonnaBeDeleted;
    /**
     * Probe moved along the path to the parent in checkWayToParent; it only serves for distance
     * tests.
     */
    Planet imaginaryPlanet;


    /**
     * setReadyToBuild(false) runs before initRepeats, so the destroy repeat is still null there;
     * onResultTypeSet must come after setType because it reads the sample for type.
     */
    public PlanetPlan(GameController gameController, int resultType) {
        super(gameController);
        setType(resultType);
        setReadyToBuild(false);
        nearbyPlanets = new ArrayList<>();
        nearbyPlans = new ArrayList<>();
        sectorIndex = new PmSectorIndex();
        pushDistance = Gdx.graphics.getWidth() * 0.02f;
        checkToStartEffect = true;
        gonnaBeDeleted = false;
        imaginaryPlanet = new InvisibleLinkPlanet(null);
        initLoopers();
        initRepeats();

        onResultTypeSet();
    }


    @Override
    protected void initType() {
        // PlanetPlan uses 'type' field to store info about transformation
    }


    /**
     * If pushes left the plan too close to its parent, it jumps onto the parent-to-plan ray at
     * parent radius plus the midpoint of intimate and max build distance. For example, with parent
     * radius 30, intimate distance 80 and max 200, it lands 170 from the parent's center.
     */
    private void checkForStupidSituations() {
        if (parentPlanet == this) return;
        if (!isTooCloseTo(parentPlanet)) return;

        double a = parentPlanet.angleTo(this);
        position.setBy(parentPlanet.position);
        position.relocateRadial(parentPlanet.getRadius() + (intimateDistance + maxBuildDistance) / 2, a);
    }


    /**
     * Samples points from the plan's center toward the parent, one radius apart, and fails if the
     * probe overlaps any nearby planet or plan other than the parent. With distance 300, radius 20
     * and parent radius 40, it samples 280, 260 and so on down to 80, and stops once d is no
     * longer above 60.2.
     */
    private boolean checkWayToParent() {
        double a = parentPlanet.angleTo(this);
        double d = parentPlanet.distanceTo(this);
        d -= radius;
        while (d > parentPlanet.getRadius() + radius * 1.01) {
            imaginaryPlanet.setPosition(
                    parentPlanet.position.x + d * Math.cos(a),
                    parentPlanet.position.y + d * Math.sin(a)
            );
            for (Planet planet : nearbyPlanets) {
                // Invisible link planets do not block the path.
                if (planet instanceof InvisibleLinkPlanet) continue;
                if (planet == parentPlanet) continue;
                if (imaginaryPlanet.distanceTo(planet) < radius + planet.getRadius()) return false;
            }
            for (PlanetPlan planPlan : nearbyPlans) {
                if (planPlan == parentPlanet) continue;
                if (planPlan == this) continue;
                if (imaginaryPlanet.distanceTo(planPlan) < radius + planPlan.radius) return false;
            }

            d -= radius;
        }

        return true;
    }


    @Override
    public String getNameKey() {
        return gameController.sampleManager.getSample(type).getNameKey();
    }


    /**
     * These zeros are not used for the plan's own sizing; initRadius, updateIntimateDistance and
     * updateMaxDistance read the result type's sample instead.
     */
    @Override
    public float getDefaultRadius() {
        return 0;
    }


    @Override
    protected float getMaxBuildDistance() {
        return 0;
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 0;
    }


    @Override
    public Recipe getRecipe() {
        return null;
    }


    @Override
    public String getDescriptionKey() {
        return null;
    }


    /**
     * Only plans whose result is type 0, the type PlatformPlanet sets, can act as parents.
     */
    @Override
    public boolean canBeParent() {
        return type == 0;
    }


    @Override
    public boolean canBeDeleted() {
        return true;
    }


    @Override
    public boolean canBeConnectedWithLink() {
        return type != 17;
    }


    private void initLoopers() {
        looperAddNearbyPlanets = new PosMapLooper<PlanetPlan>(this, 2) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> parentList) {
                parent.addToNearbyPlanets(parentList);
            }
        };
        looperAddNearbyPlans = new PosMapLooper<PlanetPlan>(this, 2) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> parentList) {
                parent.addToNearbyPlans(parentList);
            }
        };
    }


    /**
     * The destroy repeat starts at 180, the same value setReadyToBuild resets it to.
     */
    private void initRepeats() {
        repeatCollision = new RepeatYio<PlanetPlan>(this, 5) {
            @Override
            public void performAction() {
                parent.performCollisions();
            }
        };
        repeatCheckToDestroy = new RepeatYio<PlanetPlan>(this, 180) {
            @Override
            public void performAction() {
                parent.setGonnaBeDeleted(true);
            }
        };
        repeatUpdateNearbyObjects = new RepeatYio<PlanetPlan>(this, 10, 0) {
            @Override
            public void performAction() {
                parent.updateNearbyObjects();
            }
        };
        repeatCheckPlacementCorrect = new RepeatYio<PlanetPlan>(this, 5, 0) {
            @Override
            public void performAction() {
                parent.updateReadyToBuild();
            }
        };
    }


    /**
     * Between two plans, the smaller of the two intimate distances is used, so the test is the
     * same whichever plan asks. For example, with intimate distances 80 and 60 and another radius
     * of 20, the plans are too close under 80.
     */
    private boolean isTooCloseTo(Planet planet) {
        if (planet instanceof PlanetPlan) {
            // in case of 2 planet plans
            return distanceTo(planet) < Math.min(intimateDistance, ((PlanetPlan) planet).intimateDistance) + planet.getRadius();
        }
        // Built planets are measured with fastDistanceTo, while plans use distanceTo.
        return fastDistanceTo(planet) < intimateDistance + planet.getRadius();
    }


    /**
     * Measured from the other planet's surface, not its center.
     */
    private boolean isTooFarFrom(Planet planet) {
        return distanceTo(planet) - planet.getRadius() > maxBuildDistance;
    }


    /**
     * Link plans that also join the parent are skipped; only links to other planets get
     * onConnectedPlanetPlanRelocated.
     */
    private void notifyConnectedLinkPlans() {
        for (LinkPlan linkPlan : gameController.planetsManager.linkPlans) {
            if (!linkPlan.isConnectedTo(this)) continue;
            if (linkPlan.isConnectedTo(parentPlanet)) continue;
            linkPlan.onConnectedPlanetPlanRelocated();
        }
    }


    private void onResultTypeSet() {
        initRadius();
        updateIntimateDistance();
        updateMaxDistance();
    }


    /**
     * Moves one pushDistance toward the parent per call while beyond max build distance, so a far
     * plan closes in over several passes.
     */
    private void pullBackToParent() {
        if (!isTooFarFrom(parentPlanet)) return;
        double a = angleTo(parentPlanet);
        position.relocateRadial(pushDistance, a);
    }


    /**
     * Moves along the ray from the other planet through this plan.
     */
    private void pushAwayFrom(Planet planet) {
        if (!isTooCloseTo(planet)) return;
        double a = planet.angleTo(this);
        position.relocateRadial(pushDistance, a);
    }


    private void setIntimateDistance(float multiplier) {
        intimateDistance = radius * multiplier;
    }


    /**
     * The destroy countdown resets when the old or the new value is true, so it keeps running only
     * while the plan stays not ready.
     */
    private void setReadyToBuild(boolean readyToBuild) {
        if (this.readyToBuild || readyToBuild) {
            // Null during the constructor's first call, before initRepeats.
            if (repeatCheckToDestroy != null) {
                repeatCheckToDestroy.setCountDown(180);
            }
        }

        this.readyToBuild = readyToBuild;
    }


    private void updateNearbyObjects() {
        updateNearbyPlanets();
        updateNearbyPlans();
    }


    /**
     * The sector index comes from posMapPlanets and is reused by updateNearbyPlans for
     * posMapPlans.
     */
    private void updateNearbyPlanets() {
        updateSectorIndex();
        nearbyPlanets.clear();
        looperAddNearbyPlanets.forNearbySectors(gameController.planetsManager.posMapPlanets, sectorIndex);
    }


    private void updateNearbyPlans() {
        updateSectorIndex();
        nearbyPlans.clear();
        looperAddNearbyPlans.forNearbySectors(gameController.planetsManager.posMapPlans, sectorIndex);
    }


    private void updateSectorIndex() {
        gameController.planetsManager.posMapPlanets.transformCoorToIndex(position, sectorIndex);
    }


    void addToNearbyPlanets(ArrayList<PosMapObjectYio> parentList) {
        for (PosMapObjectYio posMapObjectYio : parentList) {
            if (posMapObjectYio == this) continue;
            Yio.addByIterator(nearbyPlanets, posMapObjectYio);
        }
    }


    /**
     * Every object in posMapPlans is cast to PlanetPlan, so that map must hold only plans.
     */
    void addToNearbyPlans(ArrayList<PosMapObjectYio> parentList) {
        for (PosMapObjectYio posMapObjectYio : parentList) {
            PlanetPlan planetPlan = (PlanetPlan) posMapObjectYio;
            if (planetPlan == this) continue;
            nearbyPlans.add(planetPlan);
        }
    }


    /**
     * Rebinds the parent only when it is the replaced planet, and keeps the info plate's resource
     * planet in step.
     */
    public void checkToUpdateParent(Planet oldTarget, Planet newTarget) {
        if (parentPlanet != oldTarget) return;
        parentPlanet = newTarget;
        infoPlate.setResourcePlanet(newTarget);
    }


    /**
     * Pushes are uneven. This plan backs off by half a push, or a tenth if the other plan is its
     * child, and the other plan moves a full push, or a tenth if it is this plan's parent. With
     * pushDistance 20, that is 10 and 20 normally, or 2 in a parent-child pair.
     */
    void collideWithPlanetPlan(PlanetPlan planetPlan) {
        if (planetPlan == this) return;
        if (!isTooCloseTo(planetPlan)) return;

        double a = angleTo(planetPlan);

        if (planetPlan.parentPlanet != this) {
            position.relocateRadial(-pushDistance / 2, a);
        } else {
            position.relocateRadial(-pushDistance / 10, a);
        }

        if (planetPlan != parentPlanet) {
            planetPlan.position.relocateRadial(pushDistance, a);
        } else {
            planetPlan.position.relocateRadial(pushDistance / 10, a);
        }

        // Only plans that were ready are rechecked here, so a collision can revoke readiness at
        // once; gaining it waits for the regular check.
        if (readyToBuild) {
            updateReadyToBuild();
        }
        if (planetPlan.readyToBuild) {
            planetPlan.updateReadyToBuild();
        }
    }


    /**
     * Follows parent links until the first one that is not a plan; a null parent ends the loop and
     * is returned.
     */
    public Planet findBuiltParentByChain() {
        Planet temp = this;
        do {
            temp = ((PlanetPlan) temp).getParentPlanet();
        } while (temp instanceof PlanetPlan);
        return temp;
    }


    /**
     * Refreshes the nearby list first and returns null when nothing is nearby.
     */
    Planet getClosestPlanet() {
        updateNearbyPlanets();
        if (nearbyPlanets.size() == 0) return null;
        Planet closestPlanet = nearbyPlanets.get(0);
        double closestDist = distanceTo(closestPlanet);
        for (Planet planet : nearbyPlanets) {
            double dist = distanceTo(planet);
            if (dist < closestDist) {
                closestDist = dist;
                closestPlanet = planet;
            }
        }
        return closestPlanet;
    }


    public Planet getParentPlanet() {
        return parentPlanet;
    }


    @Override
    protected void initRadius() {
        radius = gameController.sampleManager.getSample(type).defaultRadius;
    }


    /**
     * Starts at the closest allowed distance from the parent and steps outward by a tenth of the
     * parent's radius, up to the current distance. The angle is re-read each step because
     * performCollisions shifts the plan. For example, a parent of radius 40 gives steps of 4. It
     * finally places the plan at the original distance along the last angle.
     */
    public void initialWalkToRealPosition() {
        PointYio startPos = new PointYio();
        startPos.setBy(position);

        double a = parentPlanet.angleTo(this);
        double distance = parentPlanet.distanceTo(this);
        double d = intimateDistance + parentPlanet.getRadius() * 1.01;

        if (parentPlanet instanceof PlanetPlan) {
            // A plan parent is spaced by both plans' intimate distances instead of the parent's
            // radius.
            d = intimateDistance * 1.01 + ((PlanetPlan) parentPlanet).intimateDistance;
        }

        // walk outwards from the parent, resolving collisions on the way
        double step = 0.1 * parentPlanet.getRadius();
        while (d < distance) {
            a = parentPlanet.angleTo(this);
            position.set(
                    parentPlanet.position.x + d * Math.cos(a),
                    parentPlanet.position.y + d * Math.sin(a)
            );
            performCollisions();
            d += step;
        }

        position.set(
                parentPlanet.position.x + distance * Math.cos(a),
                parentPlanet.position.y + distance * Math.sin(a)
        );
    }


    public boolean isGonnaBeDeleted() {
        return gonnaBeDeleted;
    }


    @Override
    public boolean isNot(int t) {
        System.out.println("Warning! PlanetPlan.isNot() probably shouldn't be used. " +
                "PlanetPlan uses 'type' field to store info about transformation.");
        return super.isNot(t);
    }


    public boolean isReadyToBuild() {
        return readyToBuild;
    }


    /**
     * Readiness is only rechecked when the plan was ready; link plans are told of the move either
     * way.
     */
    public void jumpToPosition(PointYio newPosition) {
        position.setBy(newPosition);
        if (readyToBuild) updateReadyToBuild();
        notifyConnectedLinkPlans();
    }


    /**
     * Collisions run on their repeat, and the destroy countdown advances only while the plan is
     * not ready. The position map is updated so neighbour lookups see the new position.
     */
    @Override
    public void move() {
        super.move();
        repeatCollision.move();
        if (!readyToBuild && GameRules.plansDestroyable) {
            repeatCheckToDestroy.move();
        }
        gameController.planetsManager.posMapPlans.updateObjectPos(this);

        if (checkToStartEffect && readyToBuild) {
            checkToStartEffect = false;
            startEffect();
        }
    }


    @Override
    public void onBuilt() {

    }


    @Override
    protected void onClicked() {
        super.onClicked();

        gameController.planetsManager.showAllPlanRecipePlates();
    }


    /**
     * Order matters: pushes come first, then the pull toward the parent, then the snap out of the
     * parent, and the placement check is last, so it judges the final position.
     */
    void performCollisions() {
        repeatUpdateNearbyObjects.move();
        for (Planet planet : nearbyPlanets) {
            pushAwayFrom(planet);
        }
        for (PlanetPlan planetPlan : nearbyPlans) {
            collideWithPlanetPlan(planetPlan);
        }
        pullBackToParent();
        checkForStupidSituations();
        repeatCheckPlacementCorrect.move();
    }


    @Override
    public void saveTo(NodeYio<String, String> rootNode) {
        super.saveTo(rootNode); // 'type' means result type
        // parentPlanet must be set before saving.
        rootNode.addChild("parent_id", Integer.valueOf(parentPlanet.getId()));
    }


    public void setGonnaBeDeleted(boolean gonnaBeDeleted) {
        this.gonnaBeDeleted = gonnaBeDeleted;
    }


    public void setParentPlanet(Planet parentPlanet) {
        this.parentPlanet = parentPlanet;
    }


    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
    }


    /**
     * The recipe is stored as mineral types, and the plate draws from the parent planet and is
     * filtered to the contractor.
     */
    public void setRecipePlate(ArrayList<Mineral> recipeMinerals, GameObject contractor) {
        infoPlate = new RecipePlate(this);
        ArrayList<Integer> recipe = new ArrayList<>();
        for (Mineral mineral : recipeMinerals) {
            recipe.add(mineral.getType());
        }
        infoPlate.setProductionRecipe(recipe, -1);
        infoPlate.setResourcePlanet(parentPlanet);
        infoPlate.setOwnerFilter(contractor);
    }


    @Override
    public String toString() {
        return "[" + getUniqueMemoryId() + ": " + getClass().getSimpleName() + ", " + "(" + SampleManager.getPlanetTypeName(type) + ")]";
    }


    protected void updateIntimateDistance() {
        setIntimateDistance(gameController.sampleManager.getSample(type).getIntimateDistanceMultiplier());
    }


    protected void updateMaxDistance() {
        this.maxBuildDistance = gameController.sampleManager.getSample(type).maxBuildDistance;
    }


    /**
     * The checks run in order and stop at the first failure, which clears readiness. Only if all
     * pass, including the grid check when the grid is enabled, does the plan become ready.
     */
    public void updateReadyToBuild() {
        for (Planet planet : nearbyPlanets) {
            if (isTooCloseTo(planet)) {
                setReadyToBuild(false);
                return;
            }
        }

        for (PlanetPlan planetPlan : nearbyPlans) {
            if (isTooCloseTo(planetPlan)) {
                setReadyToBuild(false);
                return;
            }
        }

        if (isTooFarFrom(parentPlanet)) {
            setReadyToBuild(false);
            return;
        }

        if (!checkWayToParent()) {
            setReadyToBuild(false);
            return;
        }

        if (!isInsideLevelBounds()) {
            setReadyToBuild(false);
            return;
        }

        if (GameRules.gridEnabled) {
            if (gameController.gridManager.isTooFarFromGrid(this)) {
                setReadyToBuild(false);
                return;
            }
        }

        setReadyToBuild(true);
    }
}
