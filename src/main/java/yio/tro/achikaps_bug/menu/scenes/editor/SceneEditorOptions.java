/*
 * Builds the editor's options panel. It holds an unrendered close area, a base panel, a units
 * slider, a difficulty slider, an electricity check button and six buttons in two columns that
 * open other editor screens. create lays these out in a fixed order because the button grid takes
 * its starting height from the check button's touch position. The two sliders are built once and
 * kept, and they reload the unit count and GameRules.difficulty on each create. hide writes the
 * electricity choice to GameRules and then destroys elements 340 to 359; it does nothing while the
 * panel is not visible.
 */
package yio.tro.achikaps_bug.menu.scenes.editor;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.DifficultyManager;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.CheckButtonYio;
import yio.tro.achikaps_bug.menu.elements.slider.SliderBehavior;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.menu.scenes.gameplay.AbstractGameplayScene;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SceneEditorOptions extends AbstractGameplayScene {

    RectangleYio base;
    ButtonYio basePanel, closeButton;
    private CheckButtonYio chkElectricity;
    public SliderYio sliderUnits, sliderDifficulty;
    private ButtonYio editGoalsButton;
    private ButtonYio exportButton;
    private ButtonYio editRecipesButton;
    private ButtonYio enemiesParamsButton;
    private ButtonYio palaceParamsButton;
    Reaction rbEditRecipes;
    private Reaction rbRandomAdventure;
    /**
     * Layout cursor and sizes shared by createBottomButtons, addInnerButton and resetCurrentY
     * while the button grid is built.
     */
    private double currentX;
    private double currentY;
    private double bWidth;
    private double bHeight;
    private double innerOffset;


    @Override
    protected void initialization() {
        super.initialization();

        // Cleared so that initSliders builds the sliders on the first create only.
        sliderUnits = null;
        base = new RectangleYio(0, -0.01d, 1.02d, 0.64d);
        // Centres the 1.02-wide panel: x = 0.5 - 0.51 = -0.01, so it overhangs both screen edges
        // slightly.
        base.x = 0.5f - base.width / 2;
        initReactions();
    }


    private void initReactions() {
        rbEditRecipes = new Reaction() {
            @Override
            protected void reaction() {
                SceneEditorOptions.this.hide();
                Scenes.editRecipes.create();
            }
        };

        rbRandomAdventure = new Reaction() {
            @Override
            protected void reaction() {
                SceneEditorOptions.this.hide();
                Scenes.confirmGenerateRandomAdventure.create();
            }
        };
    }


    @Override
    public void create() {
        // An unrendered button over most of the screen whose reaction hides the options, acting as
        // a tap-to-close area.
        closeButton = buttonFactory.getButton(generateRectangle(0, 0, 1, 0.9), 340, null);
        closeButton.setReaction(EditorActions.rbHideEditorOptions);
        closeButton.setAnimation(2);
        closeButton.setRenderable(false);

        // Panel background with no reaction of its own; both sliders are positioned relative to
        // it.
        basePanel = buttonFactory.getButton(generateRectangle(base.x, base.y, base.width, base.height), 350, " ");
        basePanel.setReaction(null);
        basePanel.setAnimation(2);

        createInternals();
    }


    /**
     * Order matters: createBottomButtons reads chkElectricity through resetCurrentY, so
     * createChecks must run before it.
     */
    private void createInternals() {
        createSliders();
        createChecks();
        createBottomButtons();
    }


    private void createBottomButtons() {
        bWidth = 0.45;
        bHeight = 0.045;
        resetCurrentY();
        // With a start height Y, innerOffset = (Y - 4*bHeight)/4, so each step of bHeight +
        // innerOffset is exactly Y/4. After four buttons currentY reaches 0, which is below
        // innerOffset, and the last two buttons go to the right column. For example, Y = 0.26
        // gives innerOffset 0.02 and steps of 0.065.
        innerOffset = (currentY - bHeight*4) / 4;
        // The left column is centred on x 0.25, so it starts at 0.025; the right column starts at
        // 0.525.
        currentX = 0.25 - bWidth / 2;

        // Ids 343 to 346, 349 and 357 all fall in the 340–359 range that hide destroys.
        addInnerButton(357, "recipes", rbEditRecipes);
        addInnerButton(343, "edit_goals", EditorActions.rbShowEditorEditGoalsBoard);
        addInnerButton(344, "enemies", EditorActions.rbShowEnemiesParams);
        addInnerButton(345, "palace", EditorActions.rbShowPalaceParams);
        addInnerButton(346, "export", EditorActions.rbEditorExport);
        addInnerButton(349, "random_adventure", rbRandomAdventure);
    }


    /**
     * Top of each column: the check button's touch y is divided by the screen height, then one
     * button height and a 0.05 gap are subtracted, so each column starts below the electricity
     * row.
     */
    private void resetCurrentY() {
        currentY = chkElectricity.getTouchPosition().y / GraphicsYio.height - bHeight - 0.05;
    }


    /**
     * Places one button at the cursor, renders its localised label, and gives it a touch margin of
     * half the inner gap converted to width units.
     */
    private void addInnerButton(int id, String key, Reaction reaction) {
        ButtonYio buttonYio = buttonFactory.getButton(generateRectangle(currentX, currentY, bWidth, bHeight), id, null);
        buttonYio.setGrayBackgroundForced(true);
        buttonYio.setTextLine(languagesManager.getString(key));
        buttonRenderer.renderButton(buttonYio);
        buttonYio.setAnimation(2);
        buttonYio.setBorder(false);
        buttonYio.setReaction(reaction);
        buttonYio.setTouchOffset((float) (GraphicsYio.convertToWidth(innerOffset) / 2));
        buttonYio.setShadow(false);

        // move down, switching to the second column when out of space
        currentY -= bHeight + innerOffset;
        // With the four-gap spacing set in createBottomButtons, this fires right after the fourth
        // button, so the right column holds the last two.
        if (currentY < innerOffset) {
            currentX = 0.75 - bWidth / 2;
            resetCurrentY();
        }
    }


    /**
     * Building happens only once, but appearing and loading values run on every create, so the
     * sliders show the current unit count and difficulty each time.
     */
    private void createSliders() {
        initSliders();
        appearSliders();
        loadSliderValues();
    }


    private void loadSliderValues() {
        // The units slider's runner index is the current number of units in the units model.
        sliderUnits.setValueByIndex(yioGdxGame.gameController.unitsModel.units.size());
        sliderDifficulty.setValueByIndex(GameRules.difficulty);
    }


    private void appearSliders() {
        sliderUnits.appear();
        sliderDifficulty.appear();
    }


    private void createChecks() {
        double checkButtonSize = 0.045;
        double hSize = GraphicsYio.convertToHeight(checkButtonSize);
        // Row centre: -0.01 + 0.64 - 0.29 = 0.34.
        double y = base.y + base.height - 0.29;
        chkElectricity = CheckButtonYio.getCheckButton(menuControllerYio, generateSquare(0.9, y - hSize/2, checkButtonSize), 347);
        // The touch area spans the full width and twice the box height, centred on the row, so a
        // tap anywhere across the row reaches the check button.
        chkElectricity.setTouchRectangle(generateRectangle(0, y - hSize, 1, 2 * hSize));
        chkElectricity.setTitle("electricity");
        chkElectricity.setAnimation(2);
        // Reloaded from GameRules on every create; the choice is written back only in
        // applyChanges.
        chkElectricity.setChecked(GameRules.electricityEnabled);
    }


    private void initSliders() {
        // Later creates reuse the existing sliders instead of adding new ones to the scene.
        if (sliderUnits != null) return;

        sliderUnits = new SliderYio(menuControllerYio, 342);
        sliderUnits.setInternalSegmentsHidden(true);
        sliderUnits.setVerticalTouchOffset(0.1f * GraphicsYio.width);
        sliderUnits.setSolidWidth(true);
        sliderUnits.setValues(0, 0, 50, 2);
        sliderUnits.setPos(0.05, 0, 0.9, 0);
        // Both sliders report changes to the editor manager as a listener.
        sliderUnits.addListener(yioGdxGame.gameController.editorManager);
        sliderUnits.setLinkedButton(basePanel, 0.83);
        sliderUnits.setTitle("editor_options2");
        sliderUnits.setTitleOffset(0.1f * GraphicsYio.width);
        menuControllerYio.addElementToScene(sliderUnits);

        sliderDifficulty = new SliderYio(menuControllerYio, 348);
        sliderDifficulty.setVerticalTouchOffset(0.1f * GraphicsYio.width);
        sliderDifficulty.setSolidWidth(true);
        sliderDifficulty.setValues(0, 0, 2, 2);
        sliderDifficulty.setPos(0.05, 0, 0.9, 0);
        sliderDifficulty.addListener(yioGdxGame.gameController.editorManager);
        sliderDifficulty.setLinkedButton(basePanel, 0.63);
        sliderDifficulty.setTitle("difficulty");
        sliderDifficulty.setTitleOffset(0.1f * GraphicsYio.width);
        sliderDifficulty.setBehavior(getDifficultySliderBehavior());
        menuControllerYio.addElementToScene(sliderDifficulty);
    }


    private SliderBehavior getDifficultySliderBehavior() {
        return new SliderBehavior() {
            @Override
            public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                // Shows the difficulty name for the runner index instead of a number.
                return DifficultyManager.getDifficultyName(sliderYio.getCurrentRunnerIndex());
            }


            @Override
            public void onValueChanged(SliderYio sliderYio) {
                // Passes the sliderDifficulty field, not the sliderYio argument, to the editor
                // manager.
                yioGdxGame.gameController.editorManager.onDifficultySliderChange(sliderDifficulty);
            }


            @Override
            public void onAnotherSliderValueChanged(SliderYio sliderYio, SliderYio anotherSlider) {

            }
        };
    }


    @Override
    public void hide() {
        // Skips both applying and destroying when the panel was never created or is already
        // hidden.
        if (!isVisible()) return;

        // Changes are committed before destroyByIndex, while chkElectricity still holds the user's
        // choice.
        applyChanges();
        destroyByIndex(340, 359);
    }


    private void applyChanges() {
        boolean previousElectricityState = GameRules.electricityEnabled;
        GameRules.electricityEnabled = chkElectricity.isChecked();

        // Only an actual toggle refreshes the construction dialog's "infrastructure" tab.
        if (GameRules.electricityEnabled != previousElectricityState) {
            Scenes.constructionDialog.dialog.updateSingleTab("infrastructure");

            // When electricity is switched off, every player planet is unpaused.
            if (!GameRules.electricityEnabled) {
                for (Planet planet : yioGdxGame.gameController.planetsModel.playerPlanets) {
                    planet.setPaused(false);
                }
            }
        }
    }


    public boolean isVisible() {
        // basePanel is null until the first create, so this returns false then.
        return basePanel != null && basePanel.isVisible();
    }
}
