/*
 * Edits the filters for the user levels list and keeps them in the libGDX Preferences store
 * "achikaps.ul_filters". initialization creates the two reactions and the panel rectangle pos that
 * the create methods lay the screen out from. Each create rebuilds the panel, the three check
 * buttons and the search string button, then loads the check states from the store. The check
 * states are written back only when the back button is used, just before the user levels scene
 * opens. The search string is written as soon as keyboard input arrives.
 */
package yio.tro.achikaps.menu.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import yio.tro.achikaps.menu.KeyboardManager;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.CheckButtonYio;
import yio.tro.achikaps.menu.elements.keyboard.AbstractKbReaction;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class SceneUlFilters extends SceneYio {

    private CheckButtonYio chkCompleted;
    private CheckButtonYio chkContainsString;
    private CheckButtonYio chkShowHidden;
    private Reaction rbUserLevels;
    private Reaction rbChangeString;
    private ButtonYio changeStringButton;
    /**
     * Panel area set in initialization: x 0.1, width 0.8, y 0.25, height 0.4.
     */
    private RectangleYio pos;
    private ButtonYio label;


    private void createChangeStringButton() {
        // This local rectangle shadows the pos field: it is inset by 0.1 on each side and sits
        // 0.02 above the panel's bottom edge.
        RectangleYio pos = generateRectangle(this.pos.x + 0.1, this.pos.y + 0.02, this.pos.width - 0.2, 0.045);
        changeStringButton = buttonFactory.getButton(pos, 874, LanguagesManager.getInstance().getString("change_string"));
        changeStringButton.setShadow(false);
        changeStringButton.setAnimation(7);
        changeStringButton.setReaction(rbChangeString);
    }


    private void createCheckButtons() {
        // Check size converted into height units, so the row spacing below works in the same units
        // as y.
        double checkSize = GraphicsYio.convertToHeight(0.040);
        // With pos x 0.1 and width 0.8, this gives x = 0.81, putting the boxes near the panel's
        // right edge.
        double x = pos.x + pos.width - 0.05 - 0.04;
        // The first row is placed at 0.65 - 0.09 - checkSize, just below the panel's title.
        double y = pos.y + pos.height - 0.09 - checkSize;

        chkCompleted = CheckButtonYio.getCheckButton(menuControllerYio, generateSquare(x, y - checkSize / 2, 0.04), 872);
        // The touch area spans the whole panel width and three check heights centred on the row,
        // so tapping a row's title also toggles its box.
        chkCompleted.setTouchPosition(generateRectangle(pos.x, y - checkSize * 1.5, pos.width, checkSize * 3));
        chkCompleted.setTitle("completed_levels");
        chkCompleted.setAnimation(7);

        // Each following row is lower by one check height plus 0.04.
        y -= checkSize + 0.04;
        chkContainsString = CheckButtonYio.getCheckButton(menuControllerYio, generateSquare(x, y - checkSize / 2, 0.04), 873);
        chkContainsString.setTouchPosition(generateRectangle(pos.x, y - checkSize * 1.5, pos.width, checkSize * 3));
        chkContainsString.setTitle("contains_string");
        chkContainsString.setAnimation(7);

        y -= checkSize + 0.04;
        chkShowHidden = CheckButtonYio.getCheckButton(menuControllerYio, generateSquare(x, y - checkSize / 2, 0.04), 875);
        chkShowHidden.setTouchPosition(generateRectangle(pos.x, y - checkSize * 1.5, pos.width, checkSize * 3));
        chkShowHidden.setTitle("hidden");
        chkShowHidden.setAnimation(7);
    }


    private void createInternals() {
        spawnBackButton(870, rbUserLevels);
        createLabel();
        createCheckButtons();
        createChangeStringButton();

        // Must run after createCheckButtons, because it sets states on the check buttons made
        // there.
        loadValues();
    }


    private void createLabel() {
        label = buttonFactory.getButton(generateRectangle(pos.x, pos.y, pos.width, pos.height), 871, null);
        // Text is added and rendered only while the button has not been rendered, so later visits
        // do not add the lines again.
        if (label.notRendered()) {
            label.addTextLine(LanguagesManager.getInstance().getString("filters"));
            for (int i = 0; i < 6; i++) {
                label.addTextLine(" ");
            }
            buttonRenderer.renderButton(label);
        }
        label.setTouchable(false);
        label.setAnimation(7, true);
    }


    /**
     * Public and static so other code can open the same store; every read and write in this scene
     * goes through it.
     */
    public static Preferences getPreferences() {
        return Gdx.app.getPreferences("achikaps.ul_filters");
    }


    private void initReactions() {
        rbUserLevels = new Reaction() {
            @Override
            protected void reaction() {
                // Saved before the user levels scene is created, so that scene reads the new
                // filter values.
                saveValues();
                Scenes.userLevels.create();
            }
        };
        rbChangeString = new Reaction() {
            @Override
            protected void reaction() {
                openKeyboardToChangeSearchString();
            }
        };
    }


    private void loadValues() {
        Preferences preferences = getPreferences();

        // When nothing is stored yet, only the completed filter starts checked.
        chkCompleted.setChecked(preferences.getBoolean("completed", true));
        chkContainsString.setChecked(preferences.getBoolean("contains_string", false));
        chkShowHidden.setChecked(preferences.getBoolean("hidden", false));
    }


    private void openKeyboardToChangeSearchString() {
        // The keyboard starts with the stored search string, or with an empty one when none is
        // stored.
        String inputText = getPreferences().getString("search_string", "");
        KeyboardManager.getInstance().apply(inputText, new AbstractKbReaction() {
            @Override
            public void onInputFromKeyboardReceived(String input) {
                Preferences preferences = getPreferences();
                preferences.putString("search_string", input);
                // Flushed at once, so the new string persists even if the back button is never
                // pressed.
                preferences.flush();
            }
        });
    }


    private void saveValues() {
        Preferences preferences = getPreferences();
        preferences.putBoolean("completed", chkCompleted.isChecked());
        preferences.putBoolean("contains_string", chkContainsString.isChecked());
        preferences.putBoolean("hidden", chkShowHidden.isChecked());
        preferences.flush();
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(2);

        createInternals();

        endMenuCreation();
    }


    @Override
    protected void initialization() {
        super.initialization();

        initReactions();
        // Built once; x = (1 - 0.8) / 2 = 0.1, which centres the 0.8-wide panel.
        pos = new RectangleYio((1 - 0.8) / 2, 0.25, 0.8, 0.4);
    }

}
