package yio.tro.achikaps.editor;

import com.badlogic.gdx.Gdx;

import org.junit.Test;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.achikaps.menu.scenes.Scenes;

public class Explore extends EditorTest {

    @Test
    public void explore() {
        newLevel();
        placePlanetInCentre(0);
        System.out.println("XX player=" + gc().planetsManager.playerPlanets.size());
        tap(300);
        vis();
        tap(313);
        vis();
        ScrollableListYio list = (ScrollableListYio) field(Scenes.editorSaveMenu, "scrollableListYio");
        tapListItem(list, 0);
        phone.frames(10);
        vis();
        System.out.println("XX keys=" + prefs("achikaps.editor_slot_prefs").getString("keys") + " loaded=" + GameRules.loadedSlotKey);
        tap(314);
        tap(302);
        vis();
        tap(346);
        vis();
        String code = Gdx.app.getClipboard().getContents();
        System.out.println("XX code=" + code);
        tap(621);
        tap(300);
        tap(312);
        tap(312);
        vis();
        tap(292);
        vis();
        list = (ScrollableListYio) field(Scenes.editorLoadMenu, "scrollableListYio");
        tapListItem(list, 0);
        phone.frames(10);
        vis();
        System.out.println("XX mode=" + gc().gameMode + " player=" + gc().planetsManager.playerPlanets.size()+ " loaded=" + GameRules.loadedSlotKey);
        tap(300);
        tap(312);
        tap(312);
        Gdx.app.getClipboard().setContents(code);
        tap(298);
        phone.frames(20);
        vis();
        System.out.println("XX mode=" + gc().gameMode + " player=" + gc().planetsManager.playerPlanets.size());
    }

    void vis() {
        StringBuilder b = new StringBuilder("XX visible:");
        for (yio.tro.achikaps.menu.elements.InterfaceElement e : game.menuControllerYio.getInterfaceElements()) {
            if (e.isVisible()) b.append(" ").append(e.id);
        }
        System.out.println(b);
    }
}
