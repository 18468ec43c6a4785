/*
 * Walks the About screen, its Special thanks list and each help topic, and checks that every
 * screen opens, shows text and leads back. Text topics are tested in one table-driven loop; the
 * minerals and modules topics need a tap on a list item at its drawn position. Every step uses
 * press, which waits until the screen transition has finished.
 */
package yio.tro.achikaps.menu;

import org.junit.Test;

import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.customizable_list.CustomizableListYio;
import yio.tro.achikaps.menu.elements.gameplay.module_list.HelpModuleListElement;
import yio.tro.achikaps.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.achikaps.menu.scenes.Scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * About, Special thanks and the help topics.
 */
public class InfoTest extends MenuTest {

    @Test
    public void aboutAndSpecialThanks() {
        press(2);
        press(191);
        assertTrue(shown(10));
        // Button 11's text must not be empty, which shows that the About text was loaded.
        assertFalse(game.menuControllerYio.getButtonById(11).text.isEmpty());
        press(15);
        ScrollableListYio list = (ScrollableListYio) game.menuControllerYio.getElementById(461);
        assertTrue(list.isVisible());
        // the heading, the translators, then the people
        int last = list.getListItems().size() - 1;
        // The last item of the list is named Players; tapping it shows the notification checked
        // below.
        assertEquals("Players", list.getListItem(last).getName());
        tapListItem(list, last);
        assertEquals(" thank you for playing", Scenes.notification.notificationElement.message.string);
        press(460);
        assertTrue(shown(10));
        press(10);
        assertTrue(shown(3));
    }


    @Test
    public void helpTopics() {
        press(2);
        press(191);
        press(14);
        assertTrue(shown(230));
        // topic button, its back button; the text panel takes the next id
        int[][] textTopics = {{231, 450}, {232, 240}, {233, 250}, {234, 260}, {235, 270}, {237, 510}, {239, 1430}, {1422, 840}};
        for (int[] topic : textTopics) {
            press(topic[0]);
            assertTrue("topic " + topic[0], shown(topic[1]));
            ButtonYio panel = game.menuControllerYio.getButtonById(topic[1] + 1);
            assertTrue(panel.isVisible());
            // Text that still begins with topic_ would mean the key was not found and was shown
            // raw.
            assertFalse(panel.text.get(0).startsWith("topic_"));
            press(topic[1]);
            assertTrue(shown(230));
        }

        press(236);
        settle();
        CustomizableListYio minerals = null;
        // The last visible customizable list in the element order is taken; if none were visible,
        // the tap below would fail with a null pointer.
        for (Object element : game.menuControllerYio.getInterfaceElements()) {
            if (element instanceof CustomizableListYio && ((CustomizableListYio) element).isVisible()) {
                minerals = (CustomizableListYio) element;
            }
        }
        // Item 1, not item 0, is tapped, and it opens screen 1450.
        tapAt(minerals.items.get(1).viewPosition);
        assertTrue(shown(1450));
        press(1450);
        press(430);

        press(238);
        HelpModuleListElement modules = (HelpModuleListElement) game.menuControllerYio.getElementById(761);
        tapAt(modules.items.get(0).position);
        assertTrue(shown(770));
        press(770);
        assertTrue(shown(760));
        press(760);

        // the help menu leads back to where it was opened from
        press(230);
        assertTrue(shown(10));
    }
}
