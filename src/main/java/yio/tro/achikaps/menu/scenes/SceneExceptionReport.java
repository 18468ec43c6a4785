/*
 * Builds an error screen for a caught exception: createReport pauses the game, then lays out a
 * large panel with the exception and its stack trace, an Ok button leading to the pause menu, and
 * a corner label showing the user level quantity. create() is empty, so the scene is built only
 * through createReport. The quantity label is made once and reused, and initialization clears it
 * so the next report builds it again.
 */
package yio.tro.achikaps.menu.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

import java.util.ArrayList;
import java.util.StringTokenizer;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.game.loading.user_levels.levels.UserLevelFactory;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.TextLabelElement;

public class SceneExceptionReport extends SceneYio{


    private TextLabelElement quantityLabel;


    private void createOkButton() {
        ButtonYio button = buttonFactory.getButton(generateRectangle(0.025, 0.05, 0.95, 0.1), 73612321, "Ok");
        button.setReaction(Reaction.rbPauseMenu);
        button.tagAsBackButton();
    }


    private void createQuantityLabel() {
        initQuantityLabel();
        quantityLabel.appear();
    }


    /**
     * Each stack frame string is split on dots and rejoined with ". " after every piece, so
     * "a.b.C.run(C.java:5)" becomes "a. b. C. run(C. java:5). ". StringTokenizer skips empty
     * tokens, so consecutive dots collapse into one separator.
     */
    private void createTextPanel(Exception e) {
        ArrayList<String> lines = new ArrayList<String>();
        lines.add("Error : " + e.toString());
        for (int k = 0; k < e.getStackTrace().length; k++){
            String s = e.getStackTrace()[k].toString();
            StringBuilder toReformat = new StringBuilder();
            StringTokenizer st = new StringTokenizer(s, ".");
            while (st.hasMoreTokens()) {
                toReformat.append(st.nextToken());
                toReformat.append(". ");
            }
            lines.add(toReformat.toString());
        }
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // Font size is 2.1% of screen height, so a 1000-pixel-tall screen gives size 21. The same
        // size is passed on to renderButton.
        parameter.size = (int)(Gdx.graphics.getHeight() * 0.021);
        // Glyphs are generated only for the characters in this set.
        parameter.characters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789][_!$%#@|\\/?-+=()*&.;:,{}\"´`'<^>";
        parameter.flip = true;
        BitmapFont font = generator.generateFont(parameter);
        ButtonYio button = buttonFactory.getButton(generateRectangle(0.025, 0.15, 0.95, 0.8), 6731267, null);
        // Text is added and rendered only while the button has no rendered image yet. Blank lines
        // pad the panel to 25 lines. With 25 or more lines the padding loop runs zero times.
        if (button.notRendered()) {
            button.addManyLines(lines);
            for (int k = 0; k < 25 - lines.size(); k++){
                button.addTextLine(" ");
            }
            buttonRenderer.renderButton(button, font, parameter.size);
        }
        button.setTouchable(false);
    }


    private void initQuantityLabel() {
        // Guard so repeated reports add the label to the scene only once.
        if (quantityLabel != null) return;
        quantityLabel = new TextLabelElement(menuControllerYio);
        quantityLabel.setPosition(generateRectangle(0.82, 0.9, 0.15, 0.05));
        quantityLabel.setTitle(Fonts.gameFont, "[" + UserLevelFactory.getInstance().getQuantity() + "]");
        menuControllerYio.addElementToScene(quantityLabel);
    }


    @Override
    public void create() {

    }


    /**
     * The panel, button and label are created between beginMenuCreation and endMenuCreation, and
     * the game is paused first so it stays stopped behind the report.
     */
    public void createReport(Exception e) {
        beginMenuCreation();
        yioGdxGame.setGamePaused(true);
        createTextPanel(e);
        createOkButton();
        createQuantityLabel();
        endMenuCreation();
    }


    @Override
    protected void initialization() {
        super.initialization();

        // Dropping the label here makes initQuantityLabel create and register a fresh one on the
        // next report.
        quantityLabel = null;
    }
}
