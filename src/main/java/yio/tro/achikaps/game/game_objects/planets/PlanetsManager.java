/*
 * Keeps the game's player planets, other planets, links, planet plans and link plans, and drives
 * their per-frame update, selection and construction. createGameObjects must run first to allocate
 * the lists and spatial maps, defaultValues resets selection and upgrades and rebuilds the shared
 * wave search, and onEndCreation closes the loading phase. Each frame, move advances game logic
 * and moveVisually advances visuals and plans. Touches flow through onClick and onPlanetTouch into
 * selection or link building. Build requests become plans backed by quests, which
 * transformPlanIntoPlanet, finishBuildingLink and upgradeLink later turn into real objects.
 */
package yio.tro.achikaps.game.game_objects.planets;

import java.util.ArrayList;
import java.util.ListIterator;

import yio.tro.achikaps.SoundManagerYio;
import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.DeletePlanetManager;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.MatchStatistics;
import yio.tro.achikaps.game.algorithms.GraphValidator;
import yio.tro.achikaps.game.algorithms.PathFinder;
import yio.tro.achikaps.game.algorithms.PlanetSuitsCheck;
import yio.tro.achikaps.game.algorithms.WaveAlgorithm;
import yio.tro.achikaps.game.game_objects.Link;
import yio.tro.achikaps.game.game_objects.LinkPlan;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.buff_areas.BuffViewType;
import yio.tro.achikaps.game.game_objects.planets.buff_areas.BuildAreaManager;
import yio.tro.achikaps.game.quests.Quest;
import yio.tro.achikaps.game.quests.QuestBuildLink;
import yio.tro.achikaps.game.quests.QuestBuildPlanet;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.tasks.Task;
import yio.tro.achikaps.game.workgroups.RequestQueue;
import yio.tro.achikaps.game.workgroups.Workgroup;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.posmap.PosMapYio;

public class PlanetsManager {

    GameController gameController;
    /**
     * Spatial grids over the level bounds, one for real planets and one for plans. Both are
     * rebuilt by createPosMaps with a cell size of 0.2 * w.
     */
    public PosMapYio posMapPlanets, posMapPlans;
    /**
     * Non-player planets such as deposits, obstacles and type-18 planets. They are moved, searched
     * and deleted alongside playerPlanets but counted differently in countPlanets.
     */
    public ArrayList<Planet> otherPlanets;
    public ArrayList<Planet> playerPlanets;
    public ArrayList<PlanetPlan> planetPlans;
    public ArrayList<LinkPlan> linkPlans;
    public ArrayList<Link> links;
    public PathFinder pathFinder;
    private float w, h;
    public Planet selectedPlanet;
    public DeletePlanetManager deletePlanetManager;
    /**
     * Static and shared by every instance. defaultValues nulls it and initWaveAlgorithm rebuilds
     * it, so findPlanetToWorkWithWaveAlgorithm must not run before defaultValues.
     */
    static WaveAlgorithm waveAlgorithmFindPlanetToWork;
    RepeatYio<PlanetsManager> repeatCheckToRemoveLinkPlans;
    private float boundWidth, boundHeight;
    RepeatYio<PlanetsManager> repeatCheckToDeleteDeposits;
    public ElectricityMap electricityMap;
    public MotivationMap motivationMap;
    public BuildAreaManager buildAreaManager;
    public GraphChecker graphChecker;
    public SnackSupplyMap snackSupplyMap;
    /**
     * Base max HP handed out to planets. It starts at 5 and only grows through increaseDefMaxHp.
     */
    public int defMaxHp;
    /**
     * Multiplicative damage factor. It starts at 1 and gains 10% per upgrade.
     */
    public double turretDamageUpgrade;
    public double laserDamageUpgrade;
    public AltarBuffManager altarBuffManager;
    /**
     * Point of the most recent onClick, kept as a reusable object that is overwritten in place.
     */
    public PointYio lastTouch;
    public PointYio geometricalPlayerBaseCenter; // mass center of all player planets

    public PlanetsManager(GameController gameController) {
        this.gameController = gameController;
        w = gameController.w;
        h = gameController.h;
        // Helper objects are created once per manager. The planet lists and maps are allocated
        // later, in createGameObjects.
        deletePlanetManager = new DeletePlanetManager(gameController, this);
        buildAreaManager = new BuildAreaManager();
        graphChecker = new GraphChecker(this);
        altarBuffManager = new AltarBuffManager(this);
        lastTouch = new PointYio();
        geometricalPlayerBaseCenter = new PointYio();

        initRepeats();
    }


    /**
     * Moves selection from a plan to the planet that replaced it. It must run before the plan is
     * removed and pointers are updated, because it compares selectedPlanet against the plan object
     * itself.
     */
    private void checkIfPlanIsSelected(PlanetPlan planetPlan, Planet planet) {
        if (selectedPlanet != planetPlan) return;
        gameController.planetsManager.selectPlanet(planet);
        planet.startEffect();
        if (Scenes.constructionDialog.dialog.isVisible()) Scenes.gameOverlay.hidePlanetButtons();
    }


    /**
     * Walks otherPlanets backwards, so that removing the current entry during deletion cannot make
     * the loop skip the next one. Type-2 planets are cast to DepositPlanet and deleted once their
     * resource reaches 0, and each deletion triggers the depletion notice.
     */
    private void checkToDeleteDepletedDeposits() {
        for (int i = otherPlanets.size() - 1; i >= 0; i--) {
            Planet planet = otherPlanets.get(i);
            if (planet.getType() != 2) continue;
            DepositPlanet depositPlanet = (DepositPlanet) planet;
            if (depositPlanet.getResource() != 0) continue;
            deletePlanetManager.deletePlanet(depositPlanet);
            onDepositPlanetDepleted(depositPlanet);
        }
    }


    /**
     * Deletes every non-alive planet in both lists. Both loops run backwards so that removals from
     * a list do not shift entries that have not been checked yet.
     */
    private void checkToKillDeadPlanets() {
        for (int i = playerPlanets.size() - 1; i >= 0; i--) {
            Planet planet = playerPlanets.get(i);
            if (!planet.isAlive()) {
                deletePlanetManager.deletePlanet(planet);
            }
        }
        for (int i = otherPlanets.size() - 1; i >= 0; i--) {
            Planet planet = otherPlanets.get(i);
            if (!planet.isAlive()) {
                deletePlanetManager.deletePlanet(planet);
            }
        }
    }


    /**
     * Removes link plans that are collapsing or no longer valid. Each one is first detached from
     * every player planet so that no planet keeps a reference to it. Runs on the
     * repeatCheckToRemoveLinkPlans schedule.
     */
    private void checkToRemoveLinkPlans() {
        for (int i = linkPlans.size() - 1; i >= 0; i--) {
            LinkPlan linkPlan = linkPlans.get(i);
            if (!linkPlan.isCollapsing() && linkPlan.valid) continue;
            for (Planet planet : playerPlanets) {
                planet.removeLink(linkPlan);
            }
            Yio.removeByIterator(linkPlans, linkPlan);
        }
    }


    /**
     * Needs boundWidth and boundHeight, so createGameObjects must set them first. The three
     * resource maps use a cell of 0.1 * w, half of the 0.2 * w used by the position maps.
     */
    private void createPosMaps() {
        RectangleYio rectangleYio = new RectangleYio(0, 0, boundWidth, boundHeight);

        posMapPlanets = new PosMapYio(rectangleYio, 0.2 * w);

        posMapPlans = new PosMapYio(rectangleYio, 0.2 * w);

        electricityMap = new ElectricityMap(this, rectangleYio, 0.1 * w);

        motivationMap = new MotivationMap(this, rectangleYio, 0.1 * w);

        snackSupplyMap = new SnackSupplyMap(this, rectangleYio, 0.1 * w);
    }


    /**
     * Returns the smallest assignedWorkers count among planets the workgroup accepts, or -1 if
     * none fits. For example, counts of 3, 1 and 2 give 1. Suitable planets are cast to
     * WorkablePlanet, so planetSuits must only accept workable planets.
     */
    public static int detectMinWorkerNumber(ArrayList<Planet> planets, Workgroup workgroup) {
        int minNumber = -1;
        for (Planet planet : planets) {
            if (!workgroup.planetSuits(planet)) continue;
            WorkablePlanet workablePlanet = (WorkablePlanet) planet;
            int workersNumber = workablePlanet.assignedWorkers.size();
            if (minNumber == -1 || workersNumber < minNumber) {
                minNumber = workersNumber;
            }
        }
        return minNumber;
    }


    /**
     * Two passes. The first finds the lowest worker count; the second keeps only suitable planets
     * at that count and picks among them with isFirstPlanetBetter. If no planet suits, the loop
     * body never passes the filter and null is returned.
     */
    public static WorkablePlanet findPlanetToWork(Unit unit, Workgroup workgroup) {
        int minNumber = detectMinWorkerNumber(unit.gameController.planetsManager.playerPlanets, workgroup);
        Planet bestPlanet = null;
        double closestDistance = 0;

        for (Planet planet : unit.gameController.planetsManager.playerPlanets) {
            if (!workgroup.planetSuits(planet)) continue;
            WorkablePlanet workablePlanet = (WorkablePlanet) planet;
            int workersNumber = workablePlanet.assignedWorkers.size();
            if (workersNumber > minNumber) continue;
            double distance = unit.distanceTo(planet);
            // The first candidate is taken unconditionally. Later ones replace it only if
            // isFirstPlanetBetter agrees, given the candidate's distance and the best distance so
            // far.
            if (bestPlanet != null && !isFirstPlanetBetter(planet, bestPlanet, distance, closestDistance)) continue;

            bestPlanet = planet;
            closestDistance = distance;
        }

        return (WorkablePlanet) bestPlanet;
    }


    /**
     * Searches outward from the unit's closest planet instead of scanning the whole list.
     * Acceptance and ranking come from the anonymous class in initWaveAlgorithm.
     */
    public static WorkablePlanet findPlanetToWorkWithWaveAlgorithm(Unit unit) {
        Planet closestPlanet = unit.getClosestPlanet();
        return (WorkablePlanet) waveAlgorithmFindPlanetToWork.execute(closestPlanet);
    }


    /**
     * Linear scan that returns the first link touching both planets, or null. Link type is ignored
     * here, unlike containsLink.
     */
    public static Link getLink(ArrayList<Link> links, Planet planet1, Planet planet2) { // O(n)
        for (Link link : links) {
            if (!link.isConnectedTo(planet1)) continue;
            if (!link.isConnectedTo(planet2)) continue;
            return link;
        }
        return null;
    }


    /**
     * Only power stations whose fuel is exactly 0 or 30 are raised to 150. Any other fuel value is
     * left untouched. Called once from onEndCreation.
     */
    private void giveStartingFuelAdvantage() {
        for (Planet planet : playerPlanets) {
            if (planet instanceof PowerStation) {
                PowerStation powerStation = (PowerStation) planet;
                if (powerStation.fuel != 0 && powerStation.fuel != 30) continue;
                powerStation.setFuel(150);
            }
        }
    }


    /**
     * Guard for getRandomLinkedPlanet: its rejection loop only ends if at least one linked player
     * planet exists.
     */
    private boolean hasLinkedPlanets() {
        for (Planet planet : playerPlanets) {
            if (!planet.isLinked()) continue;
            return true;
        }
        return false;
    }


    /**
     * Same guard for getRandomWalkablePlanet, requiring a planet that is both linked and walkable.
     */
    private boolean hasWalkablePlanets() {
        for (Planet planet : playerPlanets) {
            if (!planet.isLinked() || !planet.isWalkable()) continue;
            return true;
        }
        return false;
    }


    /**
     * Both repeats call back into this manager through parent. They only fire when their move() is
     * called: the link-plan check from movePlans, the deposit check from movePlanets.
     */
    private void initRepeats() {
        repeatCheckToRemoveLinkPlans = new RepeatYio<PlanetsManager>(this, 60) {
            @Override
            public void performAction() {
                parent.checkToRemoveLinkPlans();
            }
        };

        repeatCheckToDeleteDeposits = new RepeatYio<PlanetsManager>(this, 60) {
            @Override
            public void performAction() {
                parent.checkToDeleteDepletedDeposits();
            }
        };
    }


    /**
     * Built only once while the static field is null. defaultValues clears the field just before
     * calling this, so each reset gets a fresh instance bound to the current controller.
     */
    private void initWaveAlgorithm() {
        if (waveAlgorithmFindPlanetToWork != null) return;
        waveAlgorithmFindPlanetToWork = new WaveAlgorithm(gameController, this) {
            @Override
            public boolean isFirstPlanetBetter(Planet planet1, Planet planet2) {
                WorkablePlanet workablePlanet1 = (WorkablePlanet) planet1;
                int workers1 = workablePlanet1.assignedWorkers.size();
                WorkablePlanet workablePlanet2 = (WorkablePlanet) planet2;
                int workers2 = workablePlanet2.assignedWorkers.size();
                if (workers1 < workers2) return true;
                if (workers1 > workers2) return false;
                return workablePlanet1.getAssignWorkPriority() > workablePlanet2.getAssignWorkPriority();
            }

            @Override
            public Planet returnPlanetIfSuits(Planet planet) {
                // Only planets accepted by the cultivate workgroup are returned as results. This
                // matters because isFirstPlanetBetter casts its arguments to WorkablePlanet.
                if (Workgroup.workgroupCultivate.planetSuits(planet)) {
                    return planet;
                }
                return null;
            }
        };
        // Caps the wave search with a max count of 30.
        waveAlgorithmFindPlanetToWork.setMaxCount(30);
    }


    /**
     * A pair counts as already linked only when a link exists and its type is at least the current
     * build type. A lower-typed link therefore still allows a new link request, which upgradeLink
     * later handles.
     */
    private boolean isAlreadyLinked(Planet planet1, Planet planet2) {
        if (!planet1.isLinkedTo(planet2)) return false;
        Link link = getLink(links, planet1, planet2);
        return link != null && link.getType() >= gameController.buildType;
    }


    /**
     * A lower first priority always loses. Otherwise distance decides. Example: priority1 = 2 and
     * priority2 = 1 give no early return, so dist1 = 10 against dist2 = 5 returns false and the
     * current best stays.
     */
    private static boolean isFirstPlanetBetter(Planet planet1, Planet planet2, double dist1, double dist2) {
        int priority1 = ((WorkablePlanet)planet1).getAssignWorkPriority();
        int priority2 = ((WorkablePlanet)planet2).getAssignWorkPriority();
        if (priority1 < priority2) return false;
        return dist1 < dist2;
    }


    /**
     * Casts type-3 player planets to MinePlanet and reports whether any of them is active and
     * connected to a working deposit.
     */
    private boolean isThereActiveMineWithDeposit() {
        for (Planet planet : playerPlanets) {
            if (planet.isNot(3)) continue;
            MinePlanet minePlanet = (MinePlanet) planet;
            if (minePlanet.active && minePlanet.isConnectedToWorkingDeposit()) return true;
        }
        return false;
    }


    /**
     * Pushes the new planet away from the planet nearest the touch, in steps of 0.05 *
     * GraphicsYio.width along the angle between them, until the two no longer overlap. The final
     * check uses the now-nearest planet but the original one's radius. False makes
     * addPlanetByTouch give up; true is also returned when no planet exists yet.
     */
    private boolean moveAwayFromClosestPlanet(PointYio position, Planet newPlanet) {
        Planet closestPlanet = findClosestPlanet(position);
        if (closestPlanet == null) return true;
        double angle = closestPlanet.angleTo(newPlanet);
        while (closestPlanet.distanceTo(newPlanet) < newPlanet.getRadius() + closestPlanet.getRadius()) {
            newPlanet.position.relocateRadial(0.05 * GraphicsYio.width, angle);
        }
        return !(findClosestPlanet(newPlanet.position).distanceTo(newPlanet) < (newPlanet.getRadius() + closestPlanet.getRadius()));
    }


    private void moveLinks() {
        for (Link link : links) {
            link.move();
        }
    }


    /**
     * Plans get visual, logical and recipe-plate updates every visual frame. This is also where
     * the link-plan cleanup repeat is ticked.
     */
    private void movePlans() {
        for (PlanetPlan planetPlan : planetPlans) {
            planetPlan.moveVisually();
            planetPlan.move();
            planetPlan.moveRecipePlate();
        }
        for (LinkPlan linkPlan : linkPlans) {
            linkPlan.move();
        }
        repeatCheckToRemoveLinkPlans.move();
    }


    private void moveSelectedPlanet() {
        if (selectedPlanet == null) return;
        selectedPlanet.moveRecipePlate();
    }


    /**
     * Always records the depletion in statistics. The player is warned only when no active mine is
     * still attached to a working deposit.
     */
    private void onDepositPlanetDepleted(DepositPlanet depositPlanet) {
        MatchStatistics.onDepositDepleted();
        if (isThereActiveMineWithDeposit()) return;
        gameController.problemNotificationManager.notifyPlayerAboutProblem("problem_no_active_mines");
    }


    /**
     * Besides storing the selection, it resets build areas and overlay buttons, clears the
     * camera's last tap and informs the controller before the planet's own click handler runs.
     */
    private void selectPlanet(Planet planet) {
        selectedPlanet = planet;
        SoundManagerYio.playSound(SoundManagerYio.select);
        buildAreaManager.hideBuildAreas();
        Scenes.gameOverlay.hidePlanetButtons();
        Scenes.gameOverlay.showBuildButtons(selectedPlanet);
        gameController.cameraController.forgetAboutLastTap();
        gameController.onPlanetSelect(selectedPlanet);
        planet.onClicked();
    }


    /**
     * After a plan becomes a planet, redirects everything that referenced the plan: child plans'
     * parents, unit tasks and quests. Every unit is also told about the completion, even units
     * without a task.
     */
    private void updatePointers(Planet originalPlan, Planet planet) {
        for (PlanetPlan planetPlan : planetPlans) {
            planetPlan.checkToUpdateParent(originalPlan, planet);
        }

        for (Unit unit : gameController.unitsManager.units) {
            unit.notifyAboutPlanetCompletion(planet);
            Task task = unit.getTask();
            if (task == null) continue;
            task.checkToUpdatePlanetPointer(originalPlan, planet);
        }

        // fix quests
        gameController.questController.updatePointers(originalPlan, planet);
    }


    // === object creation
    public void addLink(Link link) {
        links.listIterator().add(link);
        graphChecker.updateLinkedState();
    }


    /**
     * Returns null without adding anything when the planet cannot be moved clear of its neighbour.
     * Otherwise it is registered through PlanetFactory and starts its slow effect.
     */
    public Planet addPlanetByTouch(PointYio tempPointYio, int planetType) {
        Planet planet = PlanetFactory.createPlanet(gameController, planetType);
        planet.position.setBy(tempPointYio);
        if (!moveAwayFromClosestPlanet(tempPointYio, planet)) return null;
        planet.onSetPosition();
        planet.setViewPositionByRealPosition();
        PlanetFactory.addPlanetToArrays(this, planet);
        planet.startSlowEffect();
        return planet;
    }


    /**
     * True as soon as any non-player planet of type 18 is found.
     */
    public boolean areThereAnyEnemySpawners() {
        for (Planet planet : otherPlanets) {
            if (planet.isNot(18)) continue;
            return true;
        }
        return false;
    }


    /**
     * Creates a non-instant link plan. A QuestBuildLink is queued only when the plan comes out
     * valid; otherwise the plan is still returned and still sits in linkPlans.
     */
    public LinkPlan buildLink(Planet sourcePlanet, Planet destinationPlanet, int type) {
        LinkPlan linkPlan = buildLinkPlan(sourcePlanet, destinationPlanet, false);
        if (linkPlan.valid) {
            gameController.questController.addQuest(new QuestBuildLink(gameController, linkPlan, type));
        }
        return linkPlan;
    }


    /**
     * New plans are inserted at the front of linkPlans. With instantly true, the plan is attached
     * to the destination and marked valid immediately; buildPlanet relies on this for a plan's
     * link to its parent.
     */
    public LinkPlan buildLinkPlan(Planet sourcePlanet, Planet destinationPlanet, boolean instantly) {
        LinkPlan linkPlan = new LinkPlan(sourcePlanet, destinationPlanet);
        linkPlans.listIterator().add(linkPlan);
        if (instantly) {
            destinationPlanet.addLink(linkPlan);
            linkPlan.setValid(true);
        }
        return linkPlan;
    }


    /**
     * Build areas are hidden even when the call fails, that is, when there is no parent and null
     * is returned. On success the plan gets its parent, an instant link plan to it and a
     * QuestBuildPlanet that drives construction.
     */
    public PlanetPlan buildPlanet(PointYio position, int planetPlanType, Planet parentPlanet) {
        buildAreaManager.hideBuildAreas();
        if (parentPlanet == null) return null;
        PlanetPlan planetPlan = new PlanetPlan(gameController, planetPlanType);
        planetPlan.setPosition(position.x, position.y);
        planetPlan.setParentPlanet(parentPlanet);
        planetPlan.initialWalkToRealPosition();
        planetPlans.listIterator().add(planetPlan);
        buildLinkPlan(planetPlan.getParentPlanet(), planetPlan, true);
        gameController.questController.addQuest(new QuestBuildPlanet(gameController, planetPlan));

        return planetPlan;
    }


    /**
     * Uses the current selection as the source. A link is refused if a type-1 link plan between
     * the two already exists.
     */
    public boolean canBuildLinkToThisPlanet(Planet planet) {
        return canLinkPlanets(selectedPlanet, planet) && findLinkPlan(selectedPlanet, planet, 1) == null;
    }


    /**
     * Swaps the arguments when the first is not type 0, so any type-0 planet ends up as planet1.
     * The second planet must be a player planet or a plan. Connectivity limits are skipped in game
     * mode 3, and the distance must stay under Link.BUILD_DISTANCE.
     */
    public boolean canLinkPlanets(Planet planet1, Planet planet2) {
        if (planet1.isNot(0)) {
            Planet temp = planet1;
            planet1 = planet2;
            planet2 = temp;
        }
        if (planet1 == planet2) return false;
        if (isAlreadyLinked(planet1, planet2)) return false;
        if (!playerPlanets.contains(planet2) && !planetPlans.contains(planet2)) return false;
        if (!planet2.canBeConnectedWithLink() && !planet2.isLinkedTo(planet1) && gameController.gameMode != 3) return false;
        return planet1.distanceTo(planet2) < Link.BUILD_DISTANCE;
    }


    /**
     * Deletion is allowed if the planet permits it, if it is already in fast deletion, or in game
     * mode 3.
     */
    public boolean canPlanetBeDeletedInCurrentState(Planet planet) {
        if (planet.canBeDeleted() || planet.isInFastDeletionPhase() || gameController.gameMode == 3) {
            return true;
        }
        return false;
    }


    /**
     * Deletes at most one plan per pass and then resets i to the current size, so scanning
     * restarts from the end of the changed list. A selected plan goes through deleteSelectedPlanet
     * so that the selection is cleared too.
     */
    public void checkToDeletePlanetPlans() {
        for (int i = planetPlans.size() - 1; i >= 0; i--) {
            PlanetPlan planetPlan = planetPlans.get(i);
            if (!planetPlan.isGonnaBeDeleted()) continue;
            if (selectedPlanet == planetPlan) {
                deleteSelectedPlanet();
            } else {
                deletePlanetManager.deletePlanetPlan(planetPlan);
            }
            i = planetPlans.size();
        }
    }


    public void checkToDeselectDeadPlanet(Planet planet) {
        if (selectedPlanet != planet) return;
        gameController.deselect();
    }


    /**
     * Each switch is set at most once. The method returns right after the planet-count switch, so
     * the turret count (defensive planets above 50) is only checked on a later call.
     */
    protected void checkToOptimize() {

        // tooManyPlanets
        if (!OptimizationSwitchers.tooManyPlanetsStepOne && playerPlanets.size() > 150) {
            OptimizationSwitchers.tooManyPlanetsStepOne = true;
            return;
        }

        // tooManyTurrets
        if (OptimizationSwitchers.tooManyTurrets) return;
        int turretsNumber = 0;
        for (Planet planet : playerPlanets) {
            if (planet.isDefensive()) {
                turretsNumber++;
            }
        }
        if (turretsNumber > 50) {
            OptimizationSwitchers.tooManyTurrets = true;
        }
    }


    /**
     * Uses explicit iterators so that fully collapsed links and link plans can be removed while
     * the lists are being walked.
     */
    public void checkToRemoveCollapsedLinks() {
        ListIterator<Link> iterator = links.listIterator();
        while (iterator.hasNext()) {
            Link link = iterator.next();
            if (link.isCompletelyCollapsed()) {
                iterator.remove();
            }
        }

        ListIterator<LinkPlan> planIterator = linkPlans.listIterator();
        while (planIterator.hasNext()) {
            LinkPlan linkPlan = planIterator.next();
            if (linkPlan.isCompletelyCollapsed()) {
                planIterator.remove();
            }
        }
    }


    /**
     * Unlike getLink, this matches on link type too, via Link.equals with the two planets and the
     * type.
     */
    public boolean containsLink(Planet planet1, Planet planet2, int type) {
        for (Link link : links) {
            if (link.equals(planet1, planet2, type)) return true;
        }
        return false;
    }


    /**
     * Player planets count only while alive. Other planets count regardless of that state.
     */
    public int countPlanets(int type) {
        int counter = 0;
        for (Planet planet : playerPlanets) {
            if (planet.isNot(type)) continue;
            if (!planet.isAlive()) continue;
            counter++;
        }

        for (Planet planet : otherPlanets) {
            if (planet.isNot(type)) continue;
            counter++;
        }

        return counter;
    }


    /**
     * Sets the bounds before createPosMaps, which reads them. graphChecker.onLoadingBegin pairs
     * with onLoadingEnd in onEndCreation.
     */
    public void createGameObjects() {
        boundWidth = gameController.boundWidth;
        boundHeight = gameController.boundHeight;

        graphChecker.onLoadingBegin();

        playerPlanets = new ArrayList<>();
        links = new ArrayList<>();
        pathFinder = new PathFinder(gameController);
        planetPlans = new ArrayList<>();
        linkPlans = new ArrayList<>();

        createPosMaps();

        otherPlanets = new ArrayList<>();
    }


    /**
     * Clears the static wave algorithm before initWaveAlgorithm rebuilds it. HP and damage
     * upgrades return to 5, 1 and 1.
     */
    public void defaultValues() {
        selectedPlanet = null;
        waveAlgorithmFindPlanetToWork = null;

        buildAreaManager.clear();

        RequestQueue.getInstance().defaultValues(gameController);
        defMaxHp = 5;
        turretDamageUpgrade = 1;
        laserDamageUpgrade = 1;

        initWaveAlgorithm();
    }


    /**
     * Silently does nothing when canPlanetBeDeletedInCurrentState refuses.
     */
    public void deletePlanet(Planet planet) {
        if (canPlanetBeDeletedInCurrentState(planet)) {
            deletePlanetManager.deletePlanet(planet);
        }
    }


    /**
     * Deselection happens through the controller even if the deletion was refused.
     */
    public void deleteSelectedPlanet() {
        if (selectedPlanet == null) return;
        deletePlanet(selectedPlanet);
        gameController.deselect();
    }


    public void deselect() {
        selectedPlanet = null;
        buildAreaManager.hideBuildAreas();
        Scenes.constructionDialog.hide();
    }


    /**
     * Nearest player planet able to be a parent, excluding the planet itself. Returns null when
     * none qualifies.
     */
    public Planet findClosestParentPlanet(Planet planet) {
        Planet bestPlanet = null;
        double closestDistance = 0;

        for (Planet planet2 : playerPlanets) {
            if (!planet2.canBeParent()) continue;
            if (planet2 == planet) continue;
            double curDistance = planet.distanceTo(planet2);
            if (bestPlanet != null && !(curDistance < closestDistance)) continue;
            bestPlanet = planet2;
            closestDistance = curDistance;
        }

        return bestPlanet;
    }


    /**
     * Player planets are scanned before others and the comparison is strict, so on an exact tie
     * the player planet wins. Returns null only when both lists are empty.
     */
    public Planet findClosestPlanet(PointYio position) {
        Planet planet = null;
        double curDist, minDist = 0;

        for (Planet curPlanet : playerPlanets) {
            curDist = position.distanceTo(curPlanet.position);

            if (planet == null || curDist < minDist) {
                minDist = curDist;
                planet = curPlanet;
            }
        }

        for (Planet curPlanet : otherPlanets) {
            curDist = position.distanceTo(curPlanet.position);

            if (planet == null || curDist < minDist) {
                minDist = curDist;
                planet = curPlanet;
            }
        }

        return planet;
    }

    /**
     * Returns the first link touching the planet, or null. Which link that is depends on list
     * order, and addLink inserts at the front.
     */
    public Link findLink(Planet planet) {
        for (Link link : links) {
            if (!link.isConnectedTo(planet)) continue;
            return link;
        }
        return null;
    }


    public LinkPlan findLinkPlan(Planet planet1, Planet planet2, int type) {
        for (LinkPlan linkPlan : linkPlans) {
            if (linkPlan.equals(planet1, planet2, type)) return linkPlan;
        }
        return null;
    }


    /**
     * Spends the link recipe's minerals from the source planet on behalf of the quest, then
     * creates the real link. A type-1 link also fires scenario event 6.
     */
    public void finishBuildingLink(Planet selectedPlanet, Planet targetPlanet, Quest quest) {
        makePlanetExplosion(selectedPlanet, 2);
        makePlanetExplosion(targetPlanet, 2);
        SoundManagerYio.playSound(SoundManagerYio.coin);
        int linkType = ((QuestBuildLink) quest).getLinkPlan().getType();
        Recipe recipe = gameController.sampleManager.getLinkRecipe(linkType);
        selectedPlanet.removeMineralsByRecipe(recipe, quest);
        Planet.linkPlanets(selectedPlanet, targetPlanet, linkType);
        if (linkType == 1) {
            gameController.scenario.notifyAboutEvent(6);
        }
    }


    /**
     * Snaps view positions to real positions for all planets and for the minerals stored on player
     * planets, so nothing animates in from stale coordinates.
     */
    public void forcePositions() {
        for (Planet planet : playerPlanets) {
            planet.setViewPositionByRealPosition();

            for (Mineral mineral : planet.getStoredMinerals()) {
                mineral.updatePosition();
                mineral.setViewPositionByRealPosition();
            }
        }

        for (Planet planet : otherPlanets) {
            planet.setViewPositionByRealPosition();
        }
    }


    public Link getLink(Planet planet1, Planet planet2) {
        return getLink(links, planet1, planet2);
    }


    /**
     * Counts minerals of type 16 stored on player planets. Other planets' contents are not
     * counted.
     */
    public int getNumberOfCandiesOnLevel() {
        int counter = 0;

        for (Planet planet : playerPlanets) {
            for (Mineral mineral : planet.getStoredMinerals()) {
                if (mineral.isNot(16)) continue;
                counter++;
            }
        }

        return counter;
    }


    /**
     * Player planets are searched before other planets, and the first id match is returned.
     */
    public Planet getPlanetById(int planetId) {
        for (Planet planet : playerPlanets) {
            if (planet.getId() != planetId) continue;
            return planet;
        }

        for (Planet planet : otherPlanets) {
            if (planet.getId() != planetId) continue;
            return planet;
        }

        return null;
    }


    public Planet getPlanetByType(int type) {
        for (Planet planet : playerPlanets) {
            if (planet.getType() != type) continue;
            return planet;
        }

        for (Planet planet : otherPlanets) {
            if (planet.getType() != type) continue;
            return planet;
        }

        return null;
    }


    /**
     * Picks random entries of otherPlanets until one is type 18. The caller must ensure one
     * exists, for example via areThereAnyEnemySpawners, or the loop will not end.
     */
    public Planet getRandomEnemySpawner() {
        int listSize = otherPlanets.size();
        Planet planet;
        do {
            planet = otherPlanets.get(YioGdxGame.random.nextInt(listSize));
        } while (planet.isNot(18));
        return planet;
    }


    public Link getRandomLink() {
        // links must be non-empty, because Random.nextInt(0) throws.
        int n = YioGdxGame.random.nextInt(links.size());
        return links.get(n);
    }


    /**
     * Rejection sampling over player planets. The hasLinkedPlanets guard ensures at least one
     * accepted planet exists, so the loop can end.
     */
    public Planet getRandomLinkedPlanet() {
        if (!hasLinkedPlanets()) return null;
        Planet planet;
        do {
            planet = getRandomPlayerPlanet();
        } while (!planet.isLinked());
        return planet;
    }


    public Planet getRandomPlayerPlanet() {
        if (playerPlanets.size() == 0) return null;
        return playerPlanets.get(YioGdxGame.random.nextInt(playerPlanets.size()));
    }


    public Planet getRandomWalkablePlanet() {
        if (!hasWalkablePlanets()) return null;
        Planet planet;
        do {
            planet = getRandomPlayerPlanet();
        } while (!planet.isLinked() || !planet.isWalkable());
        return planet;
    }


    public Planet getSelectedPlanet() {
        return selectedPlanet;
    }


    public boolean hasPalace() {
        return hasPlanet(13);
    }


    public boolean hasPlanet(int planetType) {
        for (Planet planet : playerPlanets) {
            if (planet.getType() != planetType) continue;
            return true;
        }
        return false;
    }


    public void highlightPlanets(PlanetSuitsCheck planetSuitsCheck) {
        for (Planet planet : playerPlanets) {
            if (planetSuitsCheck.planetSuits(planet)) {
                planet.startSlowEffect();
            }
        }
    }


    /**
     * Upgrade steps are 5 to 6, 6 to 8, and then +1 each time: 8 to 9, 9 to 10.
     */
    public void increaseDefMaxHp() {
        if (defMaxHp == 5) {
            defMaxHp = 6;
        } else if (defMaxHp == 6) {
            defMaxHp = 8;
        } else {
            defMaxHp++;
        }
    }


    public void increaseLaserDamage() {
        // Compounding: two upgrades give 1.1 * 1.1 = 1.21.
        laserDamageUpgrade *= 1.1;
    }


    public void increaseTurretDamage() {
        turretDamageUpgrade *= 1.1;
    }


    /**
     * A link fails only if its length exceeds both endpoints' maxBuildDistance, so being within
     * either one's range is enough. Next, enemy planets must be far enough from obstacles.
     * Finally, a type-0 player planet must exist and serve as the root for GraphValidator.
     */
    public boolean isLevelValid() {

        // dist between planets
        for (Planet planet1 : playerPlanets) {
            for (Link link : planet1.adjoinedLinks) {
                Planet planet2 = link.getOpposite(planet1);

                double dist = planet2.distanceTo(planet1);
                if (dist > gameController.sampleManager.getSample(planet1.getType()).maxBuildDistance
                        && dist > gameController.sampleManager.getSample(planet2.getType()).maxBuildDistance) {
                    System.out.println("distance between planets is too big: " + planet1 + " and " + planet2);
                    return false;
                }
            }
        }

        if (!gameController.enemiesManager.enemyBaseManager.areAllEnemyPlanetsFarEnoughFromObstacles()) return false;

        Planet basePlanet = null;
        for (Planet planet : playerPlanets) {
            if (planet.getType() == 0) {
                basePlanet = planet;
                break;
            }
        }
        if (basePlanet == null) return false;
        return GraphValidator.getInstance().isGraphValid(gameController, basePlanet);
    }


    public boolean isMineralAvailableOnPlayerBase(int mineralType) {
        for (Planet planet : playerPlanets) {
            if (!planet.containsMineral(mineralType)) continue;
            return true;
        }
        return false;
    }


    /**
     * Does nothing when no eligible parent exists. Otherwise it links with link type 0.
     */
    public void linkPlanetToClosestParent(Planet planet) {
        Planet closestParent = findClosestParentPlanet(planet);
        if (closestParent == null) return;
        Planet.linkPlanets(planet, closestParent, 0);
    }


    public void makePlanetExplosion(Planet planet, int color) {
        gameController.explosionManager.makeExplosion(planet.viewPosition.x, planet.viewPosition.y, planet.getViewRadius(), 2, 20, color);
    }


    /**
     * move handles game logic: links, then planets, then altar buffs. Visual updates are in
     * moveVisually.
     */
    public void move() {
        moveLinks();
        movePlanets();
        altarBuffManager.move();
    }


    public void movePlanets() {
        moveSelectedPlanet();
        for (Planet planet : playerPlanets) {
            planet.move();
        }

        for (Planet planet : otherPlanets) {
            planet.move();
        }

        // Dead planets are removed only after every planet has moved this tick, so the lists are
        // not changed while they are being iterated.
        checkToKillDeadPlanets();
        repeatCheckToDeleteDeposits.move();
    }


    public void moveVisually() {
        moveSelectedPlanet();
        for (Planet planet : playerPlanets) {
            planet.moveVisually();
        }

        for (Planet planet : otherPlanets) {
            planet.moveVisually();
        }

        movePlans();

        buildAreaManager.move();
    }


    /**
     * Releases every stored mineral reserved by the cancelled quest, so other quests can claim it
     * again.
     */
    public void notifyAboutQuestCancellation(Quest quest) {
        for (Planet planet : playerPlanets) {
            for (Mineral mineral : planet.storedMinerals) {
                if (!mineral.isOwned()) continue;
                if (mineral.getOwner() != quest) continue;
                mineral.resetOwner();
            }
        }
    }


    public int numberOfLinkedPlanets() {
        int counter = 0;
        for (Planet planet : playerPlanets) {
            if (planet.isAlive() && planet.isLinked()) counter++;
        }
        return counter;
    }


    public void onAddStoredMineral(Planet planet, Mineral mineral) {

    }


    public void onBuildPlanetClick() {
        SoundManagerYio.playSound(SoundManagerYio.build);
        // Builds at the converted touch point with the current build type, using the selected
        // planet as parent. buildPlanet returns null if nothing is selected.
        buildPlanet(gameController.convertedTouchPoint, gameController.buildType, selectedPlanet);
    }


    /**
     * The nearest planet gets the first chance to handle the touch, then every plan in order. If
     * nothing consumes it, the selection is cleared.
     */
    public void onClick(PointYio point) {
        lastTouch.setBy(point);
        Planet planet = findClosestPlanet(point);
        if (planet != null) {
            boolean b = planet.onTouched(point);
            if (b) return;
        }

        for (PlanetPlan planetPlan : planetPlans) {
            if (planetPlan.onTouched(point)) return;
        }

        gameController.deselect();
    }


    public void onEndCreation() {
        giveStartingFuelAdvantage();
        graphChecker.onLoadingEnd();
    }


    public void onPlanetChangedActiveState(Planet planet) {
        buildAreaManager.onPlanetChangedActiveState(planet);
    }


    /**
     * Besides clearing the selection, it resets touch mode, which keeps a link-building mode from
     * pointing at a deleted planet.
     */
    public void onPlanetDeleted(Planet planet) {
        if (selectedPlanet != null && planet == selectedPlanet) {
            deselect();
            gameController.resetTouchMode();
        }
    }


    /**
     * In touch mode 2 the touch picks a link target. The selection is cleared whether or not a
     * link was requested, and the touched planet is not selected.
     */
    public void onPlanetTouch(Planet planet) {
        if (gameController.touchMode == 2) {
            if (canBuildLinkToThisPlanet(planet)) {
                buildLink(selectedPlanet, planet, gameController.buildType);
            }
            gameController.deselect();
            return;
        }

        selectPlanet(planet);
    }


    public void removeLinkPlan(LinkPlan linkPlan) {
        ListIterator iterator = linkPlans.listIterator();
        while (iterator.hasNext()) {
            LinkPlan linkPlan2 = (LinkPlan) iterator.next();
            if (linkPlan == linkPlan2) {
                iterator.remove();
                return;
            }
        }
    }


    /**
     * Obstacle planets are removed from several position-map sectors; other planets from one. The
     * planet is removed from both lists because the caller need not say which one holds it.
     */
    public void removePlanetFromArrays(Planet planet, boolean mustNotifyGraphChecker) {
        if (planet instanceof ObstaclePlanet) {
            ((ObstaclePlanet) planet).removeFromManyPosMapSectors();
        } else {
            posMapPlanets.removeObject(planet);
        }
        Yio.removeByIterator(playerPlanets, planet);
        Yio.removeByIterator(otherPlanets, planet);
        if (mustNotifyGraphChecker) {
            graphChecker.updateLinkedState();
        }
    }


    /**
     * A plan's first adjoined link is taken as the instant link plan created for it in
     * buildPlanet, and it is removed together with the plan.
     */
    public void removePlanetPlan(PlanetPlan planetPlan) {
        posMapPlans.removeObject(planetPlan);
        Yio.removeByIterator(planetPlans, planetPlan);
        if (planetPlan.isLinked()) {
            Yio.removeByIterator(linkPlans, planetPlan.adjoinedLinks.get(0));
        }
    }


    public void showAllPlanRecipePlates() {
        for (PlanetPlan planetPlan : planetPlans) {
            if (planetPlan.infoPlate == null) continue;
            planetPlan.infoPlate.appear();
        }
    }


    public void showAllPlanetsInConsole() {
        for (Planet planet : playerPlanets) {
            System.out.println("");
            planet.showPlanetInConsole();
        }
    }


    public void showBuffAreas(BuffViewType buffViewType) {
        buildAreaManager.showBuffAreas(buffViewType);
    }


    /**
     * Order matters. Minerals are spent from the parent, and the new planet is positioned and
     * added. Its view starts at the parent's view position and is then linked with type 0.
     * Selection is transferred before the plan is removed, and pointers are redirected last so
     * that plans, tasks and quests refer to the new planet.
     */
    public void transformPlanIntoPlanet(PlanetPlan planetPlan, Quest quest) {
        makePlanetExplosion(planetPlan, 2);
        SoundManagerYio.playSound(SoundManagerYio.coin);
        Recipe recipe = gameController.sampleManager.getRecipe(planetPlan.getType());

        // remove minerals
        planetPlan.getParentPlanet().removeMineralsByRecipe(recipe, quest);

        // create planet
        Planet planet = PlanetFactory.createPlanet(gameController, planetPlan.getType());
        planet.position.setBy(planetPlan.position);
        planet.onSetPosition();
        planet.viewPosition.setBy(planetPlan.getParentPlanet().viewPosition);
        PlanetFactory.addPlanetToArrays(this, planet);
        Planet.linkPlanets(planetPlan.getParentPlanet(), planet, 0);
        checkIfPlanIsSelected(planetPlan, planet);
        planet.onBuilt();

        // remove plan
        removePlanetPlan(planetPlan);

        // update pointers
        updatePointers(planetPlan, planet);

        // notify about scenario event
        gameController.scenario.notifyAboutEvent(7, planet);

        MatchStatistics.onModuleBuilt();
    }


    public void updateAllPlanetPlans() {
        for (PlanetPlan planetPlan : planetPlans) {
            planetPlan.updateReadyToBuild();
        }
    }


    /**
     * A plan is flagged for deletion exactly when it is not ready to build.
     * checkToDeletePlanetPlans acts on these flags.
     */
    public void updateAllPlanetPlansGonnaBeDeletedStatus() {
        for (PlanetPlan planetPlan : planetPlans) {
            planetPlan.setGonnaBeDeleted(!planetPlan.readyToBuild);
        }
    }


    /**
     * Sums player planet positions and divides by their count. Example: planets at (0,0) and (4,2)
     * give (2,1).
     */
    public void updateGeometricalPlayerBaseCenter() {
        geometricalPlayerBaseCenter.reset();
        for (Planet planet : playerPlanets) {
            geometricalPlayerBaseCenter.add(planet.position);
        }
        geometricalPlayerBaseCenter.x /= playerPlanets.size();
        geometricalPlayerBaseCenter.y /= playerPlanets.size();
    }


    /**
     * Unlike finishBuildingLink, no new link is created. The existing link between the pair gets
     * the new type in place, after the recipe's minerals are spent from the source planet.
     */
    public void upgradeLink(Planet sourcePlanet, Planet targetPlanet, Quest quest) {
        makePlanetExplosion(sourcePlanet, 2);
        makePlanetExplosion(targetPlanet, 2);
        SoundManagerYio.playSound(SoundManagerYio.coin);
        int linkType = ((QuestBuildLink) quest).getLinkPlan().getType();
        Recipe recipe = gameController.sampleManager.getLinkRecipe(linkType);
        sourcePlanet.removeMineralsByRecipe(recipe, quest);
        // instead of re-linking, just change the type of the link from the old one to the new one
        getLink(links, sourcePlanet, targetPlanet).setType(linkType);
        if (linkType == 1) {
            gameController.scenario.notifyAboutEvent(6);
        }
    }
}
