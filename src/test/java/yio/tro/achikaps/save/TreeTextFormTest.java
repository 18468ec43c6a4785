/*
 * Saves a running campaign match with GameSaver and parses the written entries back through
 * LevelTreeFactory's private parseHashMap, reached by reflection. It compares the result node by
 * node with the tree prepareTree builds. It also covers the parser's edge cases: no entry 0 or an
 * empty one gives null, and a child id without an entry is skipped.
 */
package yio.tro.achikaps.save;

import com.badlogic.gdx.Preferences;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import yio.tro.achikaps.game.save.GameSaver;
import yio.tro.achikaps.game.save.LevelTreeFactory;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The level tree of a running match, written as "key:value:childIds" entries, reads back as the
 * same tree.
 */
public class TreeTextFormTest extends SaveTest {

    @Test
    public void savedTreeReadsBackAsTheSameTree() throws Exception {
        startCampaignLevel(1);
        press(30);
        GameSaver saver = game.getSaveSystem().gameSaver;
        Preferences file = prefs("round_trip");
        saver.saveGame(file);
        // The comparison relies on prepareTree yielding the same tree that saveGame just wrote.
        NodeYio<String, String> written = saver.prepareTree();

        HashMap<String, String> map = new HashMap<>();
        // Preferences hands values back as objects; String.valueOf turns them into the strings
        // parseHashMap takes.
        for (Map.Entry<String, ?> entry : file.get().entrySet()) {
            map.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        NodeYio<String, String> read = parse(map);
        assertSameTree("", written, read);
        assertEquals(3, read.getChild("goals").getListOfChildren().size());
        assertEquals(7, read.getChild("scripts").getListOfChildren().size());

        assertNull("no entry 0", parse(new HashMap<>()));
        HashMap<String, String> broken = new HashMap<>();
        broken.put("0", "");
        assertNull("empty entry 0", parse(broken));

        HashMap<String, String> gap = new HashMap<>();
        // Entry 0 is the root and lists children 1 and 2; only entry 2 exists.
        gap.put("0", "-:root:1 2 ");
        gap.put("2", "b:v:-");
        NodeYio<String, String> root = parse(gap);
        assertEquals("a missing entry is skipped", 1, root.getListOfChildren().size());
        assertEquals("b", root.getListOfChildren().get(0).getKey());
    }


    private void assertSameTree(String path, NodeYio<String, String> a, NodeYio<String, String> b) {
        // Each node is labelled by its key, or by its value when the key is null, so a failure
        // names the path where the trees part.
        String here = path + "/" + (a.getKey() != null ? a.getKey() : a.getValue());
        assertEquals(here, a.getKey(), b.getKey());
        assertEquals(here, a.getValue(), b.getValue());
        assertEquals(here, a.getListOfChildren().size(), b.getListOfChildren().size());
        for (int i = 0; i < a.getListOfChildren().size(); i++) {
            assertSameTree(here, a.getListOfChildren().get(i), b.getListOfChildren().get(i));
        }
    }


    @SuppressWarnings("unchecked")
    private NodeYio<String, String> parse(HashMap<String, String> map) throws Exception {
        // A rename of the private method makes getDeclaredMethod throw NoSuchMethodException,
        // failing the test.
        Method method = LevelTreeFactory.class.getDeclaredMethod("parseHashMap", HashMap.class);
        method.setAccessible(true);
        return (NodeYio<String, String>) method.invoke(new LevelTreeFactory(), map);
    }
}
