/*
 * Builds a filters dialog for user levels, with two check buttons and a button that opens the
 * keyboard to edit a search string. All three values are stored in the "achikaps.ul_filters"
 * preferences. Panel geometry and reactions are set once in initialization(), while create()
 * rebuilds the elements and reloads the check states each time. Check states are saved only when
 * leaving through the back button, but the search string is saved as soon as keyboard input
 * arrives.
 */
package yio.tro.achikaps_bug.menu.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.CheckButtonYio;
import yio.tro.achikaps_bug.menu.elements.keyboard.AbstractKbReaction;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SceneUlFilters extends SceneYio{

	private RectangleYio pos;
	private ButtonYio label;
	private Reaction rbUserLevels;
    private Reaction rbChangeString;
	private ButtonYio changeStringButton;
	private CheckButtonYio chkCompleted;
	private CheckButtonYio chkContainsString;

    @Override
	protected void initialization(){
		super.initialization();
		
		initReactions();
		
		// The panel is 0.8 by 0.3: x = (1 - 0.8) / 2 = 0.1 and y = (0.9 - 0.3) / 2 = 0.3, so it
		// spans y 0.3 to 0.6.
		double w = 0.8;
		double h = 0.3;
		double x = (1 - w) / 2;
		double y = (0.9 - h) / 2;
		pos = new RectangleYio(x, y, w, h);
	}
	
	
	@Override
	public void create() {
        beginMenuCreation();
		yioGdxGame.beginBackgroundChange(2);
        createInternals();
        endMenuCreation();
	}


    private void createInternals() {
	    // back button
		spawnBackButton(870, rbUserLevels);

        createLabel();
        createCheckButtons();
        createChangeStringButton();

        loadValues();
    }


    private void createChangeStringButton() {
        // With the panel values, this gives x 0.2, y 0.35, width 0.6 and height 0.045.
        RectangleYio csbPos = generateRectangle(pos.x + 0.1, pos.y + pos.height - 0.25, pos.width - 0.2, 0.045);
        changeStringButton = buttonFactory.getButton(csbPos, 874, LanguagesManager.getInstance().getString("change_string"));
        changeStringButton.setShadow(false);
        changeStringButton.setAnimation(7);
        changeStringButton.setReaction(rbChangeString);
    }


    private void loadValues() {
        Preferences preferences = getPreferences();
        // When nothing has been saved, "completed" starts checked and "contains_string" starts
        // unchecked.
        chkCompleted.setChecked(preferences.getBoolean("completed", true));
        chkContainsString.setChecked(preferences.getBoolean("contains_string", false));
    }


    private void saveValues() {
        Preferences preferences = getPreferences();
        preferences.putBoolean("completed", chkCompleted.isChecked());
        preferences.putBoolean("contains_string", chkContainsString.isChecked());
        preferences.flush();
    }


    /**
     * Single source of the preferences name used by loadValues, saveValues and the keyboard
     * callback.
     */
    public static Preferences getPreferences() {
        return Gdx.app.getPreferences("achikaps.ul_filters");
    }


    private void createCheckButtons() {
	    double chkSize = 0.04;
	    double hSize = GraphicsYio.convertToHeight(chkSize);
        // chkX = 0.1 + 0.8 - 0.05 - 0.04 = 0.81, which keeps the squares inside the panel's right
        // edge. Each touch rectangle covers the full panel width and 3 * hSize of height centred
        // on its row. The rows are hSize + 0.04 apart.
        double chkX = pos.x + pos.width - 0.05 - chkSize;
        double chkY = pos.y + pos.height - 0.07 - hSize;
        double offset = 0.04;

        chkCompleted = CheckButtonYio.getCheckButton(menuControllerYio, generateSquare(chkX, chkY - hSize /2, chkSize), 872);
        chkCompleted.setTouchPosition(generateRectangle(pos.x, chkY - 1.5*hSize, pos.width, 3*hSize));
        chkCompleted.setTitle("completed_levels");
        chkCompleted.setAnimation(7);

        chkY -= hSize + offset;
        chkContainsString = CheckButtonYio.getCheckButton(menuControllerYio, generateSquare(chkX, chkY - hSize /2, chkSize), 873);
        chkContainsString.setTouchPosition(generateRectangle(pos.x, chkY - 1.5*hSize, pos.width, 3*hSize));
        chkContainsString.setTitle("contains_string");
        chkContainsString.setAnimation(7);

        chkY -= hSize + offset;
    }


	private void createLabel() {
		label = buttonFactory.getButton(generateRectangle(pos.x, pos.y, pos.width, pos.height), 871, null);
		// Text is added and rendered only when the label has no rendering yet, so re-entering the
		// scene does not append the title and the four blank lines a second time.
		if (label.notRendered()) {
			label.addTextLine(LanguagesManager.getInstance().getString("filters"));
			for (int i = 0; i < 4; i++) {
                label.addTextLine(" ");
            }
			buttonRenderer.renderButton(label);
		}
		label.setTouchable(false);
		label.setAnimation(7, true);
	}
	
	
	private void initReactions(){
		rbUserLevels = new Reaction() {
			@Override
			protected void reaction() {
                // Saves the check states before leaving; this is the only place where they are
                // written.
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


    private void openKeyboardToChangeSearchString() {
        // create() must come first, because SceneKeyboard ignores setValue and setReaction until
        // its element exists. The keyboard opens with the stored search string, or an empty string
        // if none has been saved.
        Scenes.sceneKeyboard.create();
        Scenes.sceneKeyboard.setValue(getPreferences().getString("search_string", ""));
        Scenes.sceneKeyboard.setReaction(new AbstractKbReaction() {
            @Override
            public void onInputFromKeyboardReceived(String input) {
                Preferences preferences = getPreferences();
                preferences.putString("search_string", input);
                preferences.flush();
            }
        });
    }

}
