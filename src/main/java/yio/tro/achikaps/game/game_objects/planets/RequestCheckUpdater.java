/*
 * Finds minerals for a requester planet's empty request checks by a breadth-first search over the
 * link graph, starting at that planet. Each reached planet's wayPointer marks it as visited and
 * points back toward the parent. When a stored mineral along the way wins a request check, the
 * chain of pointers is copied into that check as its route. execute is the entry point: init
 * clears the pointers, seeds the queue and picks the open checks, then the cycle runs until no
 * free checks remain or the queue is empty.
 */
package yio.tro.achikaps.game.game_objects.planets;

import java.util.ArrayList;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.Link;
import yio.tro.achikaps.game.game_objects.Mineral;

public class RequestCheckUpdater {

    RequesterPlanet parent;
    GameController gameController;
    ArrayList<Planet> propagationList;
    /**
     * Set once the parent has no free request checks, which ends the cycle early.
     */
    private boolean complete;
    /**
     * Open checks for this run; a check leaves the list as soon as it gets a mineral, so it
     * receives at most one per run.
     */
    ArrayList<RequestCheck> currentRequestChecks;


    public RequestCheckUpdater(RequesterPlanet parent) {
        this.parent = parent;
        gameController = parent.gameController;
        propagationList = new ArrayList<>();
        currentRequestChecks = new ArrayList<>();
    }


    public void execute() {
        if (!parent.hasFreeRequestChecks()) return;

        init();
        propagationCycle();
    }


    private void propagationCycle() {
        while (!complete && propagationList.size() > 0) {
            Planet propPlanet = propagationList.get(0);
            // Taking from the front makes this a FIFO queue, so planets are visited in order of
            // link hops and nearer minerals are offered first.
            propagationList.remove(0);
            propagatePlanet(propPlanet);
        }
    }


    private void propagatePlanet(Planet basePlanet) {
        for (Link adjoinedLink : basePlanet.adjoinedLinks) {
            // Collapsing links are not crossed.
            if (adjoinedLink.isCollapsing()) continue;
            Planet linkedPlanet = adjoinedLink.getOpposite(basePlanet);
            applyLinkedPlanet(basePlanet, linkedPlanet);
        }
    }


    private void applyLinkedPlanet(Planet basePlanet, Planet linkedPlanet) {
        if (isTagged(linkedPlanet)) return;

        // Tagging before queueing keeps a planet from being queued twice when several links reach
        // it.
        tagPlanet(linkedPlanet, basePlanet);
        propagationList.add(linkedPlanet);

        for (Mineral mineral : linkedPlanet.getStoredMinerals()) {
            applyMineral(mineral);
        }
    }


    private boolean isTagged(Planet linkedPlanet) {
        return linkedPlanet.wayPointer != null;
    }


    private boolean applyMineral(Mineral mineral) {
        if (mineral.isOwned()) return false; // mineral is busy now
        if (parent == mineral.getApplicant()) return false; // mineral is already tagged as this applicant

        Planet planet = (Planet) mineral.getBase();
        // A storage parent can refuse a mineral based on the type of the planet it sits on and its
        // own type.
        if (parent instanceof StoragePlanet) {
            StoragePlanet storagePlanet = (StoragePlanet) parent;
            if (storagePlanet.isRequestIgnored(planet.getType(), mineral.getType())) return false;
        }

        for (RequestCheck requestCheck : currentRequestChecks) {
            if (requestCheck.mineralType == mineral.getType()) {
                // found empty request which could be filled with this mineral
                if (!compareMineralApplicantToParent(mineral, requestCheck)) continue;

                changeMineralApplicant(requestCheck, mineral);
                checkToFinishCycle();
                return true;
            }
        }

        return false;
    }


    /**
     * True when the mineral's applicant priority is below the parent's carry priority plus the
     * check's modifier, or equals it while the current applicant is farther away than the parent.
     * For example, with carry priority 11 and modifier 0, a mineral claimed at priority 9 is
     * taken, and one claimed at 11 is taken only if its claimer is farther away.
     */
    private boolean compareMineralApplicantToParent(Mineral mineral, RequestCheck requestCheck) {
        return (mineral.hasApplicant() && mineral.getApplicantPriority() == parent.getCarryPriority() + requestCheck.getPriorityModifier() && mineral.fastDistanceTo(mineral.getApplicant()) > mineral.fastDistanceTo(parent))
                || mineral.getApplicantPriority() < (parent.getCarryPriority() + requestCheck.getPriorityModifier());
    }


    private void checkToFinishCycle() {
        if (!parent.hasFreeRequestChecks()) complete = true;
    }


    private void changeMineralApplicant(RequestCheck requestCheck, Mineral mineral) {
        requestCheck.setMineral(mineral);
        Yio.removeByIterator(currentRequestChecks, requestCheck);
        collectWay(requestCheck, (Planet) mineral.getBase());
        mineral.setApplicant(parent);
    }


    /**
     * Walks from the mineral's planet to the parent along wayPointers, recording each planet. The
     * parent's pointer is itself, and every pointer set in this run leads back toward it, so the
     * walk ends at the parent.
     */
    private void collectWay(RequestCheck requestCheck, Planet end) {
        requestCheck.clearWay();
        Planet current = end;

        while (true) {
            requestCheck.addWayPoint(current);
            if (current == parent) return;
            current = current.wayPointer;
        }
    }


    private void init() {
        // Pointers are cleared before the parent and storage planets are tagged; in the other
        // order, the clear would undo those tags.
        complete = false;

        clearWayPointers();
        initPropagationList();
        tagExcessPlanets();
        updateCurrentRequestChecks();
    }


    private void updateCurrentRequestChecks() {
        // make new list, which will contain only empty requestChecks
        currentRequestChecks.clear();
        for (RequestCheck requestCheck : parent.requestChecks) {
            if (requestCheck.hasMineral()) continue;
            Yio.addToEndByIterator(currentRequestChecks, requestCheck);
        }

        // drop empty requestChecks for stored minerals that no requestCheck holds
        for (Mineral mineral : parent.getStoredMinerals()) {
            // For example, with two empty checks for one type and one stored mineral of that type
            // held by no check, only one check stays open.
            if (!parentHasRequestCheckWithThisMineral(mineral)) {
                RequestCheck requestCheck = getCurrentRequestCheckByMineralType(mineral.getType());
                Yio.removeByIterator(currentRequestChecks, requestCheck);
            }
        }
    }


    private boolean parentHasRequestCheckWithThisMineral(Mineral mineral) {
        for (RequestCheck requestCheck : parent.requestChecks) {
            if (requestCheck.getMineral() == mineral) return true;
        }

        return false;
    }


    private RequestCheck getCurrentRequestCheckByMineralType(int mineralType) {
        for (RequestCheck requestCheck : currentRequestChecks) {
            if (requestCheck.mineralType == mineralType) return requestCheck;
        }

        return null;
    }


    private void tagExcessPlanets() {
        // Tagging the parent with itself keeps links from leading back into it and gives
        // collectWay its end point.
        tagPlanet(parent, parent);

        tagStoragePlanets();
    }


    private void tagStoragePlanets() {
        // Runs only when the parent is of type 8. Other type-8 planets are then tagged without
        // being queued, so their minerals are never offered and the search does not pass through
        // them.
        if (parent.isNot(8)) return;

        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (planet == parent) continue;
            if (planet.isNot(8)) continue;
            tagPlanet(planet, parent);
        }
    }


    private void initPropagationList() {
        propagationList.clear();
        propagationList.add(parent);
    }


    private void tagPlanet(Planet planet, Planet wayPointer) {
        planet.wayPointer = wayPointer;
    }


    private void clearWayPointers() {
        // Only player planets are cleared, so only they start out unvisited.
        for (Planet playerPlanet : gameController.planetsManager.playerPlanets) {
            playerPlanet.wayPointer = null;
        }
    }

}
