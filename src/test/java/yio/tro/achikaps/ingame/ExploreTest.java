package yio.tro.achikaps.ingame;

import org.junit.Test;

import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetPlan;

public class ExploreTest extends IngameTest {

    @Test
    public void explore() {
        startSandbox();
        for (yio.tro.achikaps.menu.elements.InterfaceElement e : game.menuControllerYio.getInterfaceElements()) if (e.isVisible()) System.out.println("XX vis2 " + e.id + " " + e.getClass().getSimpleName());
        Planet p0 = null;
        for (Planet p : gc().planetsManager.playerPlanets) {
            System.out.println("XX player " + p.getType() + " " + p.position + " minerals " + p.getStoredMinerals().size() + " r " + p.getRadius() + " mbd " + p.maxBuildDistance);
            if (p.getType() == 0 && p0 == null) p0 = p;
        }
        System.out.println("XX other " + gc().planetsManager.otherPlanets.size() + " units " + gc().unitsManager.units.size() + " minerals " + gc().countMinerals(-1));
        tapPlanet(p0);
        System.out.println("XX selected " + gc().planetsManager.selectedPlanet + " 31 " + shown(31));
        tap(31);
        phone.frames(20);
        tapDialog("platform");
        System.out.println("XX touch mode " + gc().touchMode + " type " + gc().buildType);
        tapWorld(p0.position.x + p0.maxBuildDistance * 0.7, p0.position.y);
        System.out.println("XX plans " + gc().planetsManager.planetPlans.size() + " mode " + gc().touchMode);
        PlanetPlan plan = gc().planetsManager.planetPlans.get(0);
        assignAllToConstruction();
        System.out.println("XX builders " + gc().unitsManager.countUnitsInWorkgroup(yio.tro.achikaps.game.workgroups.Workgroup.workgroupBuild) + " paused " + game.gamePaused);
        { yio.tro.achikaps.menu.elements.gameplay.ActionsMenuButton amb = (yio.tro.achikaps.menu.elements.gameplay.ActionsMenuButton) game.menuControllerYio.getElementById(39);
        System.out.println("XX amb " + amb.getViewPosition() + " " + amb.getPosition() + " sel " + amb.getSelectFactor().get());
        
        java.util.ArrayList<yio.tro.achikaps.menu.elements.InterfaceElement> els = game.menuControllerYio.getInterfaceElements();
        for (int i = els.size() - 1; i >= 0; i--) { yio.tro.achikaps.menu.elements.InterfaceElement e = els.get(i); if (e == amb) break; if (e.isVisible() && e.isTouchable()) System.out.println("XX above " + e.id + " " + e.getClass().getSimpleName() + " " + e.getPosition()); }
        tapElement(39);
        }
        for (yio.tro.achikaps.menu.elements.InterfaceElement e : game.menuControllerYio.getInterfaceElements()) if (e.isVisible()) System.out.println("XX vis3 " + e.id + " " + e.getClass().getSimpleName() + " " + e.getPosition());
        phone.frames(20);
        tapElement(164);
        closePanel();
        waitUntil(() -> !yio.tro.achikaps.menu.scenes.Scenes.actionsMenu.isVisible(), 120);
        System.out.println("XX speed " + gc().speedManager.getSpeed());
        System.out.println("XX after players " + gc().planetsManager.playerPlanets.size() + " plans " + gc().planetsManager.planetPlans.size() + " minerals " + gc().countMinerals(-1));
        System.out.println("XX quests " + gc().questController.getQuests());
        for (int i = 0; i < 3; i++) {
            phone.frames(10);
            System.out.println("XX plan " + plan.position + " ready " + plan.readyToBuild + " d " + plan.distanceTo(p0) + " grid " + yio.tro.achikaps.game.GameRules.gridEnabled + " far " + gc().gridManager.isTooFarFromGrid(plan) + " del " + plan.isGonnaBeDeleted());
        }
        for (int i = 0; i < 30 && !gc().planetsManager.planetPlans.isEmpty(); i++) {
            phone.frames(30);
            System.out.println("XX " + i + " plans " + gc().planetsManager.planetPlans.size() + " players " + gc().planetsManager.playerPlanets.size() + " minerals " + gc().countMinerals(-1));
        }
    }
}
