package yio.tro.achikaps.editor;

import org.junit.Test;

import yio.tro.achikaps.menu.elements.gameplay.editor.EapButton;

public class Explore extends EditorTest {

    @Test
    public void explore() {
        newLevel();
        System.out.println("XX mode=" + gc().gameMode + " player=" + gc().planetsManager.playerPlanets.size() + " other=" + gc().planetsManager.otherPlanets.size());
        chooseInAddPanel(EapButton.ACTION_PLANET, 0);
        System.out.println("XX touchMode=" + gc().touchMode + " build=" + gc().buildType);
        tapPixels(400, 240);
        System.out.println("XX player=" + gc().planetsManager.playerPlanets.size());
        chooseInAddPanel(EapButton.ACTION_MINERAL, 0);
        System.out.println("XX touchMode=" + gc().touchMode + " build=" + gc().buildType);
        tapPixels(400, 240);
        System.out.println("XX minerals=" + gc().planetsManager.playerPlanets.get(gc().planetsManager.playerPlanets.size()-1).getStoredMinerals().size());
        tap(305);
        System.out.println("XX touchMode=" + gc().touchMode);
        tapPixels(400, 240);
        System.out.println("XX minerals=" + gc().planetsManager.playerPlanets.get(gc().planetsManager.playerPlanets.size()-1).getStoredMinerals().size());
    }

    void vis() {
        StringBuilder b = new StringBuilder("XX visible:");
        for (yio.tro.achikaps.menu.elements.InterfaceElement e : game.menuControllerYio.getInterfaceElements()) {
            if (e.isVisible()) b.append(" ").append(e.id).append("/").append(e.getClass().getSimpleName()).append("/").append(e.isTouchable()).append("/").append(e.getPosition());
        }
        System.out.println(b);
    }
}
