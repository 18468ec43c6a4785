/*
 * Standalone info screen showing one localized text panel and a button that opens a store link
 * through the platform URI opener; back rebuilds the main menu. It does not extend
 * AbstractInfoScene, so it pads and renders its own panel. Both reactions are created anew on each
 * create.
 */
package yio.tro.achikaps.menu.scenes.info;

import com.badlogic.gdx.Gdx;

import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.scenes.SceneYio;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.StoreLinksYio;

public class SceneAttraction extends SceneYio{


    private ButtonYio panel;
    private ButtonYio loadButton;


    private void createLoadButton() {
        String text = LanguagesManager.getInstance().getString("choose_game_mode_load");
        RectangleYio rectangleYio = generateRectangle(0.25, 0.25, 0.5, 0.05);
        // The button lies inside the panel's area (y 0.23 to 0.68), near its lower edge.
        loadButton = buttonFactory.getButton(rectangleYio, 833, text);
        // The touch area reaches 0.1 of the screen width beyond the button.
        loadButton.setTouchOffset(0.1f * GraphicsYio.width);
        loadButton.setShadow(false);
        loadButton.setReaction(getLoadReaction());
        loadButton.setAnimation(7, true);
    }


    private void createPanel() {
        RectangleYio position = generateRectangle(0.05, 0.23, 0.9, 0.45);
        panel = buttonFactory.getButton(position, 830, null);
        panel.cleatText();
        panel.addManyLines(convertStringToArray(LanguagesManager.getInstance().getString("shproty_release")));
        // Pads by raw line count, not wrapped lines, to at least 7 lines.
        while (panel.text.size() < 7) {
            panel.addTextLine(" ");
        }
        buttonRenderer.renderButton(panel);
        panel.setTouchable(false);
        panel.setAnimation(7, true);
    }


    private Reaction getBackReaction(){
        return new Reaction(){
            @Override
            protected void reaction() {
                // Rebuilds the main menu scene directly.
                Scenes.mainMenu.create();
            }
        };
    }


    private Reaction getLoadReaction(){
        return new Reaction(){
            @Override
            protected void reaction() {
                Gdx.net.openURI(StoreLinksYio.getInstance().getLink("shproty"));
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
