/*
 * Static helper that makes a unit on a planet. It picks a random link of the planet that is not
 * collapsing and builds the unit on it. It then teleports the unit onto the planet, syncs its
 * drawn position, gives it the idle workgroup and registers it with the units manager.
 */
package yio.tro.achikaps.game.game_objects;

import java.util.ArrayList;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.RandomizeYio;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.workgroups.Workgroup;

/**
 * Creates an idle unit standing on a planet. Units live on links, so the planet needs one.
 */
public class UnitFactory {


    private static Link pickLink(Planet planet) {
        // A fresh list is built on each call; with three usable links, each has a one-in-three
        // chance of being picked.
        ArrayList<Link> candidates = new ArrayList<>();
        for (Link link : planet.adjoinedLinks) {
            if (link.isCollapsing()) continue;
            candidates.add(link);
        }
        if (candidates.size() == 0) return null;
        return candidates.get(RandomizeYio.random.nextInt(candidates.size()));
    }


    /**
     * Returns null when there is no planet or it has no usable link.
     */
    public static Unit createUnit(GameController gameController, Planet planet) {
        if (planet == null) return null;
        Link link = pickLink(planet);
        if (link == null) return null;

        Unit unit = new Unit(link);
        unit.teleportToPlanet(planet, link);
        unit.setViewPositionByRealPosition();
        unit.setWorkgroup(Workgroup.workgroupIdle);
        gameController.unitsManager.addUnit(unit);
        return unit;
    }
}
