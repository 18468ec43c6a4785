/*
 * Info screen for the about_extra text that adds a button which opens the link StoreLinksYio
 * returns from getProLink, through the platform URI opener.
 */
package yio.tro.achikaps.menu.scenes.info;

import com.badlogic.gdx.Gdx;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.stuff.StoreLinksYio;

public class SceneAboutExtra extends AbstractInfoScene{


    private ButtonYio openGpButton;
    private Reaction rbOpen;


    public SceneAboutExtra() {
        initReactions();
    }


    /**
     * The reaction is built once in the constructor and reused by every create.
     */
    private void initReactions() {
        rbOpen = new Reaction() {
            @Override
            protected void reaction() {
                String url = StoreLinksYio.getInstance().getProLink("achikaps");
                Gdx.net.openURI(url);
            }
        };
    }


    @Override
    public void create() {
        createInfoMenu("about_extra", Reaction.rbChooseGameModeMenu, 16, 220, 1);

        // Id 224 lies outside 220 and 221, which createInfoMenu uses for the back button and the
        // panel.
        openGpButton = buttonFactory.getButton(generateRectangle(0.55, 0.9, 0.4, 0.07), 224,
                languagesManager.getString("choose_game_mode_load"));
        openGpButton.setReaction(rbOpen);
        openGpButton.setAnimation(1);
    }
}
