/*
 * A unit travels along links between planets, carries at most one mineral and runs at most one
 * task at a time, which it gets from its workgroup. Where it is comes from linkMoveFactor: 0 means
 * resting at planetOne, 1 means resting at planetTwo, and values in between mean it is on the way.
 * appear drives the factor toward planetTwo and destroy drives it back toward planetOne. move()
 * advances the game logic, while moveVisually() turns the factor, the wander offset and the side
 * offset into screen positions. A planned path in way is used up by checkToMoveAlongWay, and death
 * notifies the quest, the managers and the home planet before leaving a new mineral behind.
 */
package yio.tro.achikaps.game.game_objects;

import com.badlogic.gdx.audio.Sound;

import java.util.ArrayList;

import yio.tro.achikaps.SoundManagerYio;
import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.EncodeableYio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.algorithms.FindClosestFilteredPlanet;
import yio.tro.achikaps.game.algorithms.FindClosestGameObject;
import yio.tro.achikaps.game.combat.Bullet;
import yio.tro.achikaps.game.combat.IAggressive;
import yio.tro.achikaps.game.debug.DebugFlags;
import yio.tro.achikaps.game.game_objects.planets.HomePlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps.game.quests.Quest;
import yio.tro.achikaps.game.tasks.Task;
import yio.tro.achikaps.game.tasks.UseTaskManager;
import yio.tro.achikaps.game.workgroups.Workgroup;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class Unit extends GameObject implements Storable, IAggressive, EncodeableYio {

    /**
     * Link the unit is on or resting at; together with linkMoveFactor it decides which planet, if
     * any, the unit is on.
     */
    public Link currentLink;
    public GameController gameController;
    /**
     * Progress along currentLink from 0 (planetOne) to 1 (planetTwo); the sign of its gravity
     * gives the direction of travel.
     */
    public FactorYio linkMoveFactor;
    /**
     * Planets still to visit, front first; the path finder fills it and checkToMoveAlongWay
     * removes each entry as it is reached.
     */
    public ArrayList<Planet> way;
    /**
     * debugMaxTaskTime is 3 * 60 * 1000 = 180000 ms; debugTaskStartTime is stamped in setTask.
     */
    public long debugTaskStartTime, debugMaxTaskTime;
    /**
     * wanderDelta offsets the unit while it rests on a planet; linkSideDelta pushes it sideways
     * off the link line while travelling.
     */
    PointYio wanderDelta, linkSideDelta;
    Workgroup workgroup;
    Mineral storedMineral;
    Task task;
    FindClosestGameObject algorithmFindClosestPlan;
    FindClosestFilteredPlanet algorithmFindClosestFilteredPlanet;
    RepeatYio repeatWanderOnPlanet;
    float linkSideOffset;
    HomePlanet homePlanet;
    RepeatYio repeatAskForTask;


    /**
     * View radius is 1% of the controller width, and the side offset is 1.5 times that; the link
     * must already carry a controller with a planetsManager, because the algorithms read its
     * lists.
     */
    public Unit(Link link) {
        currentLink = link;
        homePlanet = null;
        gameController = link.gameController;
        linkMoveFactor = new FactorYio();
        way = new ArrayList<>();
        wanderDelta = new PointYio();
        linkSideDelta = new PointYio();
        viewRadius = 0.01f * gameController.w;
        linkSideOffset = 1.5f * viewRadius;
        debugMaxTaskTime = 3 * 60 * 1000;
        initRepeats();
        initAlgorithms();
    }


    /**
     * A unit that still holds a mineral gets a drop task instead of asking the workgroup, so it
     * never takes new work while carrying something.
     */
    private void askWorkgroupForTask() {
        if (hasMineral()) {
            setTask(UseTaskManager.getInstance().getTaskDropMineralSomewhere());
            return;
        }
        workgroup.unitAsksForTask(this);
    }


    /**
     * -1 stands for "no live home planet" in saved data.
     */
    private int getHomePlanetId() {
        if (homePlanet == null) return -1;
        if (!homePlanet.isAlive()) return -1;
        return homePlanet.getId();
    }


    private void initAlgorithms() {
        // The filter accepts every plan, so this is a plain nearest-plan search.
        algorithmFindClosestPlan = new FindClosestGameObject(gameController.planetsManager.planetPlans) {
            @Override
            protected boolean objectSatisfiesConditions(GameObject object) {
                return true;
            }
        };
        algorithmFindClosestFilteredPlanet = new FindClosestFilteredPlanet(gameController.planetsManager.playerPlanets);
    }


    private void initRepeats() {
        repeatWanderOnPlanet = new RepeatYio<Unit>(this, 2 * 60, 1) {
            @Override
            public void performAction() {
                parent.updateWanderDelta();
            }
        };
        // Polled only while task is null (see moveTask), so only an idle unit asks its workgroup;
        // setTask(null) shortens the countdown to 5.
        repeatAskForTask = new RepeatYio<Unit>(this, 90) {
            @Override
            public void performAction() {
                parent.askWorkgroupForTask();
            }
        };
    }


    private void logUnitDroppedMineralToPlanet(Planet planet) {
        if (!DebugFlags.logEnabled) return;

        System.out.println(this + " dropped " + storedMineral + " to " + planet + ". Mineral became free");
    }


    private void moveFactors() {
        linkMoveFactor.move();
    }


    private void moveStoredMineral() {
        if (storedMineral == null) return;

        storedMineral.move();
    }


    /**
     * A finished task is cleared in the same tick, which releases it and schedules a quick re-ask.
     */
    private void moveTask() {
        if (task == null) {
            repeatAskForTask.move();
        } else {
            task.move();
            if (task.isFinished()) {
                setTask(null);
            }
        }
    }


    /**
     * The quest is notified before setTask(null) drops the task, because afterwards the master
     * quest can no longer be reached; the mineral from MineralFactory may be null, which is why it
     * is guarded.
     */
    private Mineral onDeath() {
        if (task != null && task.getMasterQuest() != null) {
            task.getMasterQuest().notifyAboutUnitDeath(this);
        }
        setTask(null);
        gameController.unitsManager.onUnitDeath(this);
        if (homePlanet != null) {
            homePlanet.onUnitDeath(this);
        }

        if (hasMineral()) {
            storedMineral.onDeath();
        }

        gameController.explosionManager.makeExplosion(
                viewPosition.x,
                viewPosition.y,
                2 * viewRadius,
                0.5f,
                10,
                3
        );

        // The new mineral goes to the nearer end of the current link and starts at the unit's view
        // position with its wander offset.
        Planet closestPlanet = getClosestPlanet();
        Mineral mineral = MineralFactory.createMineral(gameController, 2, closestPlanet);
        if (mineral != null) {
            mineral.setDelta(wanderDelta);
            mineral.viewPosition.setBy(viewPosition);
        }

        return mineral;
    }


    /**
     * Applied only while in transit, after the linear placement along the link.
     */
    private void sideCorrection() {
        position.x += linkSideDelta.x;
        position.y += linkSideDelta.y;
    }


    /**
     * The side depends on direction: heading toward planetTwo uses angle −90°, and heading back
     * uses +90°, so units moving opposite ways sit on opposite sides of the link.
     */
    private void updateLinkSideDelta() {
        double linkAngle = currentLink.viewAngle;
        double sideAngle;
        if (linkMoveFactor.isInAppearState()) {
            sideAngle = linkAngle - 0.5 * Math.PI;
        } else {
            sideAngle = linkAngle + 0.5 * Math.PI;
        }
        linkSideDelta.set(0, 0);
        linkSideDelta.relocateRadial(linkSideOffset, sideAngle);
    }


    /**
     * The carried mineral is turned perpendicular to the direction of travel.
     */
    private void updateMineralAngle(GameObject initPoint, GameObject finalPoint) {
        if (!hasMineral()) return;

        storedMineral.setAngle(initPoint.angleTo(finalPoint) + 0.5 * Math.PI);
    }


    /**
     * Eases the view position 10% of the gap toward the logical position each call; for example, a
     * gap of 10 closes by 1, leaving 9.
     */
    private void updateViewPosition() {
        viewPosition.x += 0.1f * (position.x - viewPosition.x);
        viewPosition.y += 0.1f * (position.y - viewPosition.y);
    }


    /**
     * distance = force × (planet radius − unit radius), with force in [0.4, 0.65); for example,
     * radii 10 and 1 give 3.6 to 5.85. This is reached only while resting on a planet, so
     * getCurrentPlanet is not null here.
     */
    private void updateWanderDelta() {
        double angle = Yio.getRandomAngle();
        double force = YioGdxGame.random.nextDouble() * 0.25 + 0.4;
        double distance = force * (getCurrentPlanet().getRadius() - radius);
        wanderDelta.set(
                distance * Math.cos(angle),
                distance * Math.sin(angle)
        );
    }


    /**
     * updatePosition has just reset position to the planet point, so the offset is added to a
     * fixed base and does not pile up.
     */
    private void wanderAround() {
        repeatWanderOnPlanet.move();
        position.x += wanderDelta.x;
        position.y += wanderDelta.y;
    }


    /**
     * Replaces whatever was held and always reports success; tryToPickUpMineral checks hasMineral
     * before calling it.
     */
    @Override
    public boolean addStoredMineral(Mineral mineral) {
        storedMineral = mineral;
        mineral.updateBase(this);
        return true;
    }


    /**
     * Speed is 0.1 × link speed multiplier / lengthRate; for example, multiplier 1 and lengthRate
     * 2 give 0.05, so longer links take longer.
     */
    public void beginMoving(boolean start2appear) {
        if (start2appear) {
            linkMoveFactor.appear(0, 0.1 * currentLink.getLinkSpeedMultiplier() / currentLink.lengthRate);
            updateMineralAngle(currentLink.planetOne, currentLink.planetTwo);
            updateLinkSideDelta();
        } else {
            linkMoveFactor.destroy(0, 0.1 * currentLink.getLinkSpeedMultiplier() / currentLink.lengthRate);
            updateMineralAngle(currentLink.planetTwo, currentLink.planetOne);
            updateLinkSideDelta();
        }
    }


    /**
     * Returns false when no link joins the two planets; otherwise snaps to initPlanet's end and
     * starts toward the other end.
     */
    public boolean beginMoving(Planet initPlanet, Planet finalPlanet) {
        Link linkCandidate = PlanetsManager.getLink(
                initPlanet.adjoinedLinks,
                initPlanet,
                finalPlanet
        );
        if (linkCandidate == null) return false;
        currentLink = linkCandidate;

        if (currentLink.planetOne == initPlanet) {
            setPositionOnLink(0);
            beginMoving(true);
        } else {
            setPositionOnLink(1);
            beginMoving(false);
        }
        return true;
    }


    public boolean canDropMineralToPlanet(Planet planet) {
        if (planet == null) return false;
        if (!planet.canFitMoreMinerals()) return false;
        if (!planet.acceptsMineral(getStoredMineralType())) return false;
        return true;
    }


    /**
     * An idle unit may use a planet only if no quest claims it; with a task, the planet's quest
     * must be the task's master quest, and both may be null.
     */
    public boolean checkQuestPermission(Planet planet) {
        Quest quest = gameController.questController.findFirstQuestByPlanet(planet);
        return task == null ? quest == null : quest == task.getMasterQuest();
    }


    /**
     * Returns false only when a new leg cannot start. If the planet the unit is on or heading to
     * is first in way, that entry is dropped; otherwise a resting unit starts a leg toward it, and
     * a travelling unit waits until it arrives.
     */
    public boolean checkToMoveAlongWay() {
        if (isWayEmpty()) return true;

        Planet planetCandidate = getCurrentPlanet();
        Planet currentPlanet = planetCandidate == null ? getNextPlanet() : planetCandidate;
        if (currentPlanet == way.get(0)) {
            way.remove(0);
        } else {
            planetCandidate = getCurrentPlanet();
            if (planetCandidate != null) {
                if (!beginMoving(planetCandidate, way.get(0))) return false;
            }
        }
        return true;
    }


    public void clearWay() {
        way.clear();
    }


    @Override
    public void decode(String decodeString) {
    }


    /**
     * Writes the closest planet id and the workgroup index, separated by a space; decode above
     * reads nothing back.
     */
    @Override
    public String encode() {
        return getClosestPlanet().getId()+" "+workgroup.getIndex();
    }


    public PlanetPlan findClosestBuildPlan() {
        return (PlanetPlan) algorithmFindClosestPlan.execute(this);
    }


    public Planet findClosestFilteredPlanet(Workgroup workgroup) {
        algorithmFindClosestFilteredPlanet.setFilter(workgroup);
        return (Planet) algorithmFindClosestFilteredPlanet.execute(this);
    }


    @Override
    public Sound getAttackSound() {
        return SoundManagerYio.attackUnit;
    }


    /**
     * Below halfway counts as planetOne, so exactly 0.5 gives planetTwo.
     */
    public Planet getClosestPlanet() {
        if (linkMoveFactor.get() < 0.5) {
            return currentLink.planetOne;
        } else {
            return currentLink.planetTwo;
        }
    }


    /**
     * Non-null only at the exact endpoints 0 or 1; anywhere in between the unit is on no planet.
     */
    public Planet getCurrentPlanet() {
        if (linkMoveFactor.get() == 0) return currentLink.planetOne;
        if (linkMoveFactor.get() == 1) return currentLink.planetTwo;
        return null;
    }


    public GameController getGameController() {
        return gameController;
    }


    public HomePlanet getHomePlanet() {
        return homePlanet;
    }


    /**
     * Returns 5 when no controller is set yet.
     */
    @Override
    protected int getMaxHp() {
        if (gameController == null) return 5;
        return gameController.unitsManager.maxUnitHp;
    }


    /**
     * Direction comes from the sign of gravity; a stopped factor gives null.
     */
    public Planet getNextPlanet() {
        if (linkMoveFactor.getGravity() > 0) return currentLink.planetTwo;
        if (linkMoveFactor.getGravity() < 0) return currentLink.planetOne;
        return null;
    }


    public Mineral getStoredMineral() {
        return storedMineral;
    }


    public int getStoredMineralId() {
        if (!hasMineral()) return -1;
        return storedMineral.getId();
    }


    public int getStoredMineralType() {
        if (storedMineral == null) return -1;
        return storedMineral.type;
    }


    public Task getTask() {
        return task;
    }


    public Workgroup getWorkgroup() {
        return workgroup;
    }


    public boolean hasMineral() {
        return storedMineral != null;
    }


    /**
     * Holding a mineral with no task counts as busy, since a drop task is about to be assigned.
     */
    public boolean isBusy() {
        if (task == null && hasMineral()) return true;

        if (task != null) {
            return task.isUnitBusy();
        }
        return false;
    }


    public boolean isOnPlanet() {
        return getCurrentPlanet() != null;
    }


    /**
     * True only when no path is planned and the unit is not already heading to that planet.
     */
    public boolean isReadyToFindWayToPlanet(Planet planet) {
        return isWayEmpty() && getNextPlanet() != planet;
    }


    /**
     * A unit off screen still counts as visible if the mineral it carries is visible.
     */
    @Override
    public boolean isVisible() {
        if (!alive) return false;

        if (gameController.isPosInViewFrame(viewPosition, viewRadius)) return true;
        if (storedMineral != null && storedMineral.isVisible()) return true;

        return false;
    }


    public boolean isWayEmpty() {
        return way.size() == 0;
    }


    /**
     * Returns the mineral left behind by onDeath, which may be null.
     */
    @Override
    public GameObject kill() {
        super.kill();
        return onDeath();
    }


    /**
     * Logic tick only; the position is updated separately in moveVisually.
     */
    @Override
    public void move() {
        moveFactors();
        moveStoredMineral();
        moveTask();
        moveHp();
    }


    /**
     * At speed 0 both position and wandering freeze.
     */
    public void moveVisually() {
        if (gameController.speedManager.getSpeed() == 0) return;

        updatePosition();
        updateViewPosition();
    }


    public void notifyAboutPlanetCompletion(Planet planet) {
        workgroup.notifyAboutPlanetCompletion(planet);
    }


    /**
     * Idle units ignore deletions; a task is cancelled if it depends on the planet or if the
     * planned path passes through it.
     */
    public void notifyAboutPlanetDeletion(Planet deleteThisPlanet) {
        if (task == null) return;

        boolean wayContainsPlanet = false;
        for (Planet planet : way) {
            if (planet == deleteThisPlanet) {
                wayContainsPlanet = true;
                break;
            }
        }

        if (task.needsPlanet(deleteThisPlanet) || wayContainsPlanet) {
            task.cancelTask();
            setTask(null);
        }
    }


    /**
     * alive is checked before and after the hit, so onDeath runs only on the hit that kills and
     * never twice.
     */
    @Override
    public void onBulletHit(Bullet bullet) {
        if (!alive) return;

        super.onBulletHit(bullet);
        if (!alive) {
            onDeath();
        }
    }


    @Override
    public boolean removeStoredMineral(Mineral mineral) {
        if (mineral != storedMineral) return false;

        storedMineral = null;
        return true;
    }


    /**
     * stored_mineral and home_planet_id are -1 when absent; the path is saved as planet ids in
     * visiting order.
     */
    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);
        linkMoveFactor.saveTo(node.addChild("factor"));
        node.addChild("link_id", currentLink.getId());
        node.addChild("stored_mineral", getStoredMineralId());

        NodeYio<String, String> nodeWay = node.addChild("way");
        for (Planet planet : way) {
            nodeWay.addChild("planet_id", planet.getId());
        }

        node.addChild("workgroup_index", workgroup.getIndex());
        wanderDelta.saveTo(node.addChild("wander_delta"));
        node.addChild("home_planet_id", getHomePlanetId());
    }


    public void setHomePlanet(HomePlanet homePlanet) {
        this.homePlanet = homePlanet;
    }


    /**
     * Sets the factor with gravity 0, so the unit stops there, and updates the position at once.
     */
    public void setPositionOnLink(double factor) {
        linkMoveFactor.setValues(factor, 0);
        updatePosition();
    }


    /**
     * The old task runs its end actions and is marked unused before being replaced; clearing the
     * task sets the ask countdown to 5 so the idle unit asks again soon.
     */
    public void setTask(Task newTask) {
        if (task != null) {
            task.guaranteedEndActions();
            task.setUsed(false);
        }
        task = newTask;
        if (task != null) {
            task.setUnit(this);
            debugTaskStartTime = System.currentTimeMillis();
        } else {
            repeatAskForTask.setCountDown(5);
        }
    }


    public void setWorkgroup(Workgroup workgroup) {
        this.workgroup = workgroup;
        workgroup.onSet(this);
    }


    public void stopMoving() {
        linkMoveFactor.stop();
    }


    /**
     * Places the unit at the matching end with no motion; a planet that is not planetOne is
     * treated as planetTwo.
     */
    public void teleportToPlanet(Planet planet, Link link) {
        currentLink = link;
        if (currentLink.planetOne == planet) {
            setPositionOnLink(0);
        } else {
            setPositionOnLink(1);
        }
    }


    @Override
    public String toString() {
        String strMineral = hasMineral() ? " with " + getStoredMineral() : "";
        String strTask = task != null ? "" + task : "no task";
        return "[" + getUniqueCode() + ": unit" + strMineral + " (" + strTask + ")]";
    }


    /**
     * True also when nothing is held; false if the unit is not on a planet, or the planet is full
     * or rejects the type. The owner is reset before the planet takes the mineral, and the unit
     * releases it last.
     */
    public boolean tryToDropMineral() {
        if (storedMineral == null) return true;

        Planet planetCandidate = getCurrentPlanet();
        if (!canDropMineralToPlanet(planetCandidate)) return false;

        storedMineral.setAngle(Yio.getRandomAngle());
        logUnitDroppedMineralToPlanet(planetCandidate);
        storedMineral.resetOwner();
        planetCandidate.addStoredMineral(storedMineral);
        removeStoredMineral(storedMineral);
        return true;
    }


    /**
     * Starts from the current planet or, while travelling, the planet ahead; the path finder
     * writes the route into way.
     */
    public boolean tryToFindWayToPlanet(Planet planet) {

        Planet spawnPlanet = getCurrentPlanet();
        if (spawnPlanet == null) spawnPlanet = getNextPlanet();
        if (spawnPlanet == null) return false;

        return gameController.planetsManager.pathFinder.findWay(way, spawnPlanet, planet);
    }


    /**
     * Holding any mineral already counts as success, even if it is a different one; otherwise
     * success depends on the planet handing over the mineral.
     */
    public boolean tryToPickUpMineral(Mineral mineral) {
        if (hasMineral()) return true;

        Planet planet = getCurrentPlanet();
        if (planet == null) return false;

        Mineral readyToPickUp = planet.takeMineral(mineral);
        if (readyToPickUp != null) {
            addStoredMineral(readyToPickUp);
            return true;
        }

        return false;
    }


    /**
     * When resting at an end (factor 0 or 1 and not moving), the position is the planet point plus
     * wander; otherwise it is interpolated, for example factor 0.25 between x=0 and x=8 gives 2,
     * then shifted sideways.
     */
    public void updatePosition() {
        if (linkMoveFactor.get() == 0 && !linkMoveFactor.hasToMove()) {
            position.x = currentLink.getViewPosOne().x;
            position.y = currentLink.getViewPosOne().y;
            wanderAround();
            return;
        }

        if (linkMoveFactor.get() == 1 && !linkMoveFactor.hasToMove()) {
            position.x = currentLink.getViewPosTwo().x;
            position.y = currentLink.getViewPosTwo().y;
            wanderAround();
            return;
        }

        position.x = currentLink.getViewPosOne().x + linkMoveFactor.get() * (currentLink.getViewPosTwo().x - currentLink.getViewPosOne().x);
        position.y = currentLink.getViewPosOne().y + linkMoveFactor.get() * (currentLink.getViewPosTwo().y - currentLink.getViewPosOne().y);

        sideCorrection();
    }
}
