/*
 * Shows an announcement scene with a panel of localized text, a load button that opens an external
 * link, and a back button to the main menu. The panel text comes from one localized string split
 * at '#' into lines and padded with blank lines, then rendered once before the load button is
 * created above it.
 */
package yio.tro.achikaps.menu.scenes;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;

import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.StoreLinksYio;

public class SceneVodobankaRelease extends SceneYio{

    private ButtonYio loadButton;
    private ButtonYio panel;


    private void createLoadButton() {
        String s = LanguagesManager.getInstance().getString("choose_game_mode_load");

        loadButton = buttonFactory.getButton(generateRectangle(0.25, 0.25, 0.5, 0.05), 833, s);
        // Enlarges the touch area by 10% of the screen width.
        loadButton.setTouchOffset(0.1f * GraphicsYio.width);
        loadButton.setShadow(false);
        loadButton.setReaction(getLoadReaction());
        // Uses the same animation as the panel, so both move together.
        loadButton.setAnimation(7, true);
    }


    private void createPanel() {
        panel = buttonFactory.getButton(generateRectangle(0.05, 0.23, 0.9, 0.45), 830, null);
        panel.cleatText();

        // The localized string holds every line, separated by '#', and convertStringToArray drops
        // empty segments.
        ArrayList<String> values = convertStringToArray(LanguagesManager.getInstance().getString("vodobanka_release"));
        panel.addManyLines(values);

        // Pads to at least eight lines, so three lines of text get five blank ones and the text
        // height stays fixed.
        while (panel.text.size() < 8) {
            panel.addTextLine(" ");
        }

        buttonRenderer.renderButton(panel);
        panel.setTouchable(false);

        panel.setAnimation(7, true);
    }


    private Reaction getBackReaction() {
        return new Reaction() {
            @Override
            protected void reaction() {
                Scenes.mainMenu.create();
            }
        };
    }


    private Reaction getLoadReaction() {
        return new Reaction() {
            @Override
            protected void reaction() {
                // Opens in the system handler the link that StoreLinksYio returns for the key
                // "vodobanka".
                Gdx.net.openURI(StoreLinksYio.getInstance().getLink("vodobanka"));
            }
        };
    }


    @Override
    public void create() {
        beginMenuCreation();

        yioGdxGame.beginBackgroundChange(2);

        spawnBackButton(831, getBackReaction());

        createPanel();
        createLoadButton();

        endMenuCreation();
    }
}
