/*
 * Shows an info panel followed by one button per store link, each opening its link through libGDX
 * when tapped. The constructor seeds the shared pos rectangle and createInternalButton lowers it
 * after each button, so buttons stack downward in the order getKeys returns the keys.
 */
package yio.tro.achikaps.menu.scenes.info.help;

import com.badlogic.gdx.Gdx;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.scenes.info.AbstractInfoScene;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.StoreLinksYio;

public class SceneMyGames extends AbstractInfoScene {

    /**
     * Position of the next link button; its y drops by 0.07 after every button.
     */
    RectangleYio pos;


    public SceneMyGames() {
        pos = new RectangleYio();
        pos.set(0.15, 0.57, 0.7, 0.05);
    }


    private void createInternalButton(String caption, int id, final String url) {
        ButtonYio button = buttonFactory.getButton(generateRectangle(pos.x, pos.y, pos.width, pos.height), id, null);
        button.setGrayBackgroundForced(true);
        button.setTextLine(caption);
        buttonRenderer.renderButton(button);
        button.setSolidOnTouch(true);
        button.setAnimation(7, true);
        button.setBorder(false);
        button.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                Gdx.net.openURI(url);
            }
        });
        // Widens the tap area by one percent of the screen height.
        button.setTouchOffset(0.01f * GraphicsYio.height);
        pos.y -= 0.07;
    }


    @Override
    public void create() {
        createInfoMenu("topic_my_games", Reaction.rbHelpMenuFromTopic, 16, 840, 1);

        StoreLinksYio storeLinksYio = StoreLinksYio.getInstance();
        // Ids count up from 842 per created button, so the skipped key uses no id.
        int buttonId = 842;
        for (String key : storeLinksYio.getKeys()) {
            // One key is excluded by literal match and gets no button.
            if (key.equals("achikaps")) continue;
            createInternalButton(Yio.getCapitalizedString(key), buttonId, storeLinksYio.getLink(key));
            buttonId++;
        }
    }


    @Override
    protected String getPanelSourceString(String panelString) {
        return super.getPanelSourceString(panelString);
    }
}
