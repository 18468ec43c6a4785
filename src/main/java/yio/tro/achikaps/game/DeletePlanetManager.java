/*
 * Removes a planet from the game world and tidies everything that pointed at it. deletePlanet
 * sends plans to deletePlanetPlan; for other planets it runs a fixed sequence: detach links from
 * neighbours, show an explosion, move or kill units on touching links, handle a bomb, notify
 * quests, units and neighbours while burning stored minerals, kill the planet, drop child plans,
 * collapse links, remove it from the arrays, refresh requester requests, and finally tell the
 * planets manager. deletePlanetPlan removes a plan together with all its descendant plans.
 */
package yio.tro.achikaps.game;

import java.util.ArrayList;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.game_objects.Link;
import yio.tro.achikaps.game.game_objects.LinkPlan;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.InvisibleLinkPlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps.game.game_objects.planets.RequesterPlanet;

public class DeletePlanetManager {


    GameController gameController;
    PlanetsManager planetsManager;
    /**
     * Scratch list reused by saveNearbyUnits and cleared at the start of each call.
     */
    private ArrayList<Unit> unitToDelete;


    public DeletePlanetManager(GameController gameController, PlanetsManager planetsManager) {
        this.gameController = gameController;
        this.planetsManager = planetsManager;
        unitToDelete = new ArrayList<Unit>();
    }


    private void checkForBombInside(Planet planet) {
        // Bomb handling is skipped in EDITOR mode; otherwise a planet holding a type 10 mineral is
        // passed to the bombing manager, and the player gets the self-detonation problem notice.
        if (gameController.gameMode == GameMode.EDITOR) return;
        if (!planet.containsMineral(10)) return;
        gameController.bombingManager.onPlanetWithBombDeleted(planet);
        gameController.problemNotificationManager.notifyPlayerAboutProblem("problem_bomb_self_detonation");
    }


    private void clearPointers(Planet planet) {
        // Links already collapsing are skipped; the rest are removed from the planet at the far
        // end, so neighbours stop referring to this planet before it is killed.
        for (Link link : planet.adjoinedLinks) {
            Planet p = link.getOpposite(planet);
            if (link.isCollapsing()) continue;
            p.removeLink(link);
        }
        gameController.planetsManager.buildAreaManager.removeBuildArea(planet);
    }


    private void collapseAdjoinedLinks(Planet planet) {
        for (Link link : planet.adjoinedLinks) {
            // Each link's invisible planets are removed with the flag false before the link itself
            // collapses from the deleted planet's side.
            for (InvisibleLinkPlanet ilp : link.getInvisiblePlanets()) {
                planetsManager.removePlanetFromArrays(ilp, false);
            }
            link.collapse(planet);
        }
    }


    private void decorativeExplosion(Planet planet) {
        planetsManager.makePlanetExplosion(planet, 1);
    }


    private void deleteChildrenPlans(Planet planet) {
        PlanetPlan planetPlan;
        // Scans from the end; after a deletion, i is reset to the list size so the next decrement
        // restarts at the last plan, because deletePlanetPlan can remove a whole subtree of plans
        // and shift the indices.
        for (int i = planetsManager.planetPlans.size() - 1; i >= 0; i--) {
            planetPlan = planetsManager.planetPlans.get(i);
            if (planetPlan.getParentPlanet() == planet) {
                deletePlanetPlan(planetPlan);
                i = planetsManager.planetPlans.size();
            }
        }
    }


    private void notifyEverybody(Planet planet) {
        gameController.questController.notifyAboutPlanetDeletion(planet);

        for (Unit unit : gameController.unitsManager.units) {
            unit.notifyAboutPlanetDeletion(planet);
        }

        // Burns the first stored mineral until the list is empty, which requires burnMineral to
        // take that mineral out of the list, or this loop never ends.
        while (planet.getStoredMinerals().size() > 0) {
            planet.burnMineral(planet.getStoredMinerals().get(0));
        }

        for (Link adjoinedLink : planet.adjoinedLinks) {
            Planet anotherPlanet = adjoinedLink.getOpposite(planet);
            // Links with no opposite planet are skipped.
            if (anotherPlanet == null) continue;
            anotherPlanet.onNearbyPlanetDeleted(planet);
        }
    }


    private void notifySomeoneAboutPlanDeletion(PlanetPlan planetPlan) {
        gameController.questController.notifyAboutPlanetDeletion(planetPlan);
    }


    /**
     * Clears the applicant of any mineral, stored on a player planet or carried by a unit, that is
     * assigned to the deleted requester, compared by reference.
     */
    private void resetApplicants(RequesterPlanet p) {
        for (Planet playerPlanet : planetsManager.playerPlanets) {
            for (Mineral mineral : playerPlanet.getStoredMinerals()) {
                if (mineral.hasApplicant() && mineral.getApplicant() == p) {
                    mineral.resetApplicant();
                }
            }
        }
        for (Unit unit : gameController.unitsManager.units) {
            if (!unit.hasMineral()) continue;
            Mineral mineral = unit.getStoredMineral();
            if (mineral.hasApplicant() && mineral.getApplicant() == p) {
                mineral.resetApplicant();
            }
        }
    }


    private void saveNearbyUnits(Planet planet) {
        unitToDelete.clear();
        for (Unit unit : gameController.unitsManager.units) {
            if (!unit.currentLink.isConnectedTo(planet)) continue;
            Planet opposite = unit.currentLink.getOpposite(planet);

            // clearPointers runs earlier and may already have removed the unit's link from the
            // opposite planet, so the link is subtracted only while still present: a neighbour
            // with 2 links including this one gives 1 and the unit is teleported onto another
            // link, while 1 link gives 0 and the unit is queued to be killed.
            int otherLinks = opposite.adjoinedLinks.size() - (opposite.adjoinedLinks.contains(unit.currentLink) ? 1 : 0);
            if (otherLinks < 1) { // no other link remains; unit cannot be saved
                unitToDelete.add(unit);
                continue;
            }

            unit.teleportToPlanet(opposite, opposite.getAnyAdjoinedLinkExceptOne(unit.currentLink));
        }
        // Kills run after the loop, so the units list is not changed while it is being iterated,
        // even if kill removes units from it.
        for (Unit unit : unitToDelete) {
            unit.kill();
        }
    }


    private void updateRequestChecks(Planet planet) {
        if (planet instanceof RequesterPlanet) {
            resetApplicants((RequesterPlanet) planet);
        }
        // Every requester planet re-checks its requests, whether or not the deleted planet was
        // itself a requester.
        for (Planet playerPlanet : planetsManager.playerPlanets) {
            if (!(playerPlanet instanceof RequesterPlanet)) continue;
            ((RequesterPlanet) playerPlanet).checkRequestsRelevance();
        }
    }


    public void deletePlanet(Planet planet) {
        // Plans take their own path and skip all the steps below.
        if (planet instanceof PlanetPlan) {
            deletePlanetPlan((PlanetPlan) planet);
            return;
        }

        clearPointers(planet);
        decorativeExplosion(planet);
        saveNearbyUnits(planet);
        checkForBombInside(planet);
        notifyEverybody(planet);

        // The planet is killed only after units, quests and neighbours have been notified, while
        // its links were still in place.
        planet.kill();

        deleteChildrenPlans(planet);
        collapseAdjoinedLinks(planet);
        planetsManager.removePlanetFromArrays(planet, true);
        updateRequestChecks(planet);
        planetsManager.onPlanetDeleted(planet);
    }


    public void deletePlanetPlan(PlanetPlan planetPlan) {
        // Breadth-first queue: each plan taken from the front adds its direct child plans before
        // it is removed, so plan A with child B and grandchild C is removed as A, B, C. Children
        // are gathered before removePlanetPlan, so the list is not changed while it is scanned.
        ArrayList<PlanetPlan> planetPlans = new ArrayList<>();
        planetPlans.add(planetPlan);
        PlanetPlan pp;
        while (planetPlans.size() > 0) {
            pp = planetPlans.get(0);
            planetPlans.remove(0);
            for (PlanetPlan ppp : planetsManager.planetPlans) {
                if (ppp.getParentPlanet() == pp) {
                    planetPlans.add(ppp);
                }
            }
            planetsManager.removePlanetPlan(pp);
            notifySomeoneAboutPlanDeletion(pp);
            decorativeExplosion(pp);
        }
    }


    public void removeLinkPlanFromArrays(Planet planet, LinkPlan linkPlan) {
        // Removes the link plan both from the planet's adjoined links and from the manager's list
        // of link plans.
        Yio.removeByIterator(planet.adjoinedLinks, linkPlan);
        Yio.removeByIterator(planetsManager.linkPlans, linkPlan);
    }


}
