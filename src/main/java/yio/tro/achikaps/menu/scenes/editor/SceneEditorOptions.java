/*
 * Builds the editor's modal options panel and applies its settings when it closes. The panel holds
 * a screen-wide invisible close button, a base panel, a unit-count slider, a difficulty slider,
 * electricity and grid check buttons, and a two-column grid of buttons that open other editor
 * screens. create() lays these out from top to bottom. The button grid starts below the grid
 * check's touch position, so the checks must exist before the buttons. hide() copies the check
 * states into GameRules and then destroys elements 340 to 359.
 */
package yio.tro.achikaps.menu.scenes.editor;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.loading.campaign.random_levels.DifficultyManager;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.CheckButtonYio;
import yio.tro.achikaps.menu.elements.slider.SliderBehavior;
import yio.tro.achikaps.menu.elements.slider.SliderYio;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.menu.scenes.gameplay.ModalSceneYio;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class SceneEditorOptions extends ModalSceneYio {


    ButtonYio closeButton;
    ButtonYio basePanel;
    RectangleYio base;
    private CheckButtonYio chkElectricity;
    private CheckButtonYio chkGrid;
    public SliderYio sliderUnits;
    private double currentY;
    private double bWidth;
    private double bHeight;
    private double innerOffset;
    private double currentX;
    public SliderYio sliderDifficulty;
    Reaction rbEditRecipes;
    private Reaction rbRandomAdventure;
    private Reaction rbGreetings;


    @Override
    protected void initialization() {
        super.initialization();

        // Setting this to null re-arms the guard in initSliders, so both sliders are rebuilt on
        // the next create() after a re-initialization.
        sliderUnits = null;

        // The panel is 1.02 wide and starts at y -0.01, so it overhangs the bottom and both sides
        // of the screen; 0.5 - 1.02 / 2 gives x = -0.01.
        base = new RectangleYio(0, -0.01, 1.02, 0.6900000000000001);
        base.x = 0.5f - base.width / 2;

        initReactions();
    }


    private void initReactions() {
        rbEditRecipes = new Reaction() {
            @Override
            protected void reaction() {
                hide();
                Scenes.editRecipes.create();
            }
        };

        rbRandomAdventure = new Reaction() {
            @Override
            protected void reaction() {
                hide();
                Scenes.confirmGenerateRandomAdventure.create();
            }
        };

        rbGreetings = new Reaction() {
            @Override
            protected void reaction() {
                hide();
                Scenes.editorGreetings.create();
            }
        };
    }


    private void createInternals() {
        createSliders();
        createChecks();
        createBottomButtons();
    }


    private void createBottomButtons() {
        bWidth = 0.45;
        bHeight = 0.045;
        resetCurrentY();
        // Spreads the gap so that exactly four buttons fill a column. With a start of 0.3, the gap
        // is (0.3 - 0.18) / 4 = 0.03 and each step is 0.075. After four buttons currentY reaches
        // 0, which is below 0.03, so of the seven buttons four go left and three go right. A start
        // at or below 4 * bHeight makes the gap zero or negative.
        innerOffset = (currentY - 4 * bHeight) / 4;
        // 0.25 - 0.225 = 0.025 centers the left column on the quarter line; addInnerButton later
        // centers the right column on 0.75.
        currentX = 0.25 - bWidth / 2;

        // Ids 343 to 357 lie inside the 340–359 range that hide() destroys.
        addInnerButton(357, "recipes", rbEditRecipes);
        addInnerButton(343, "edit_goals", EditorActions.rbShowEditorEditGoalsBoard);
        addInnerButton(344, "enemies", EditorActions.rbShowEnemiesParams);
        addInnerButton(345, "palace", EditorActions.rbShowPalaceParams);
        addInnerButton(346, "export", EditorActions.rbEditorExport);
        addInnerButton(349, "random_adventure", rbRandomAdventure);
        addInnerButton(352, "greetings", rbGreetings);
    }


    private void addInnerButton(int id, String key, Reaction reaction) {
        ButtonYio buttonYio = buttonFactory.getButton(generateRectangle(currentX, currentY, bWidth, bHeight), id, null);
        buttonYio.setGrayBackgroundForced(true);
        buttonYio.setTextLine(languagesManager.getString(key));
        buttonRenderer.renderButton(buttonYio);
        buttonYio.setAnimation(2);
        buttonYio.setBorder(false);
        buttonYio.setReaction(reaction);
        // The touch offset is half the vertical gap, converted to width units, so two stacked
        // buttons' touch zones reach toward each other and meet in the middle of the gap.
        buttonYio.setTouchOffset((float) (GraphicsYio.convertToWidth(innerOffset) / 2));
        buttonYio.setShadow(false);

        // when the column runs out of space, continue in the right column
        currentY -= bHeight + innerOffset;
        // Switching columns restarts currentY from the same top, so the right column lines up with
        // the left one. A later eighth and ninth button would keep using the right column without
        // another check.
        if (currentY < innerOffset) {
            currentX = 0.75 - bWidth / 2;
            resetCurrentY();
        }
    }


    private void resetCurrentY() {
        // The touch position is in pixels; dividing by the screen height turns it into a screen
        // fraction. One button height and a 0.05 margin are then subtracted. This needs chkGrid to
        // be created already.
        currentY = chkGrid.getTouchPosition().y / GraphicsYio.height - bHeight - 0.05;
    }


    private void createChecks() {
        // The side 0.045 is converted to a height fraction, so the vertical spacing matches the
        // square's real size. The touch strip spans the full width and is 2r tall, centered on
        // checkY.
        double r = GraphicsYio.convertToHeight(0.045);
        double checkY = base.y + base.height - 0.27;

        chkElectricity = CheckButtonYio.getCheckButton(menuControllerYio, generateSquare(0.9, checkY - r / 2, 0.045), 347);
        chkElectricity.setTouchRectangle(generateRectangle(0, checkY - r, 1, 2 * r));
        chkElectricity.setTitle("electricity");
        chkElectricity.setAnimation(2);

        // The grid check sits one touch-strip height (2r) below electricity, so the two strips
        // touch without overlapping.
        checkY -= 2 * r;
        chkGrid = CheckButtonYio.getCheckButton(menuControllerYio, generateSquare(0.9, checkY - r / 2, 0.045), 351);
        chkGrid.setTouchRectangle(generateRectangle(0, checkY - r, 1, 2 * r));
        chkGrid.setTitle("grid");
        chkGrid.setAnimation(2);

        chkElectricity.setChecked(GameRules.electricityEnabled);
        chkGrid.setChecked(GameRules.gridEnabled);
    }


    @Override
    public void hide() {
        // The guard stops a second hide() from reapplying changes or destroying elements again,
        // and covers calls made before the panel was ever built.
        if (!isVisible()) return;

        // Changes must be read before destroyByIndex, because they come from the check buttons
        // being destroyed.
        applyChanges();
        destroyByIndex(340, 359);
    }


    private void applyChanges() {
        checkToApplyElectricityChange();
        GameRules.gridEnabled = chkGrid.isChecked();
    }


    /**
     * Work beyond the assignment runs only when the electricity flag actually changes, which
     * avoids needless tab refreshes.
     */
    private void checkToApplyElectricityChange() {
        boolean lastValue = GameRules.electricityEnabled;
        GameRules.electricityEnabled = chkElectricity.isChecked();

        if (GameRules.electricityEnabled == lastValue) return;

        Scenes.constructionDialog.dialog.updateSingleTab("infrastructure");

        // Turning electricity off unpauses every player planet.
        if (!GameRules.electricityEnabled) {
            for (Planet planet : yioGdxGame.gameController.planetsManager.playerPlanets) {
                planet.setPaused(false);
            }
        }
    }


    @Override
    public void create() {
        // The close button covers the full width up to a height of 0.9 and is not drawn; a tap on
        // it runs the hide-options reaction.
        closeButton = buttonFactory.getButton(generateRectangle(0, 0, 1, 0.9), 340, null);
        closeButton.setReaction(EditorActions.rbHideEditorOptions);
        closeButton.setAnimation(2);
        closeButton.setRenderable(false);

        basePanel = buttonFactory.getButton(generateRectangle(base.x, base.y, base.width, base.height), 350, " ");
        // The panel has no reaction of its own and is just the surface the sliders link to.
        basePanel.setReaction(null);
        basePanel.setAnimation(2);

        createInternals();
    }


    private void createSliders() {
        initSliders();
        appearSliders();
        loadSliderValues();
    }


    private void loadSliderValues() {
        // The slider position mirrors the current number of units, and editorManager listens for
        // changes.
        sliderUnits.setValueIndex(yioGdxGame.gameController.unitsManager.units.size());
        sliderDifficulty.setValueIndex(GameRules.difficulty);
    }


    private void appearSliders() {
        sliderUnits.appear();
        sliderDifficulty.appear();
    }


    private void initSliders() {
        // Both sliders are built once and then only re-shown and reloaded on later openings.
        if (sliderUnits != null) return;

        sliderUnits = new SliderYio(menuControllerYio, 342);
        sliderUnits.setInternalSegmentsHidden(true);
        sliderUnits.setVerticalTouchOffset(GraphicsYio.width * 0.1f);
        sliderUnits.setSolidWidth(true);
        sliderUnits.setValues(0, 0, 50, 2);
        sliderUnits.setPos(0.05, 0, 0.9, 0);
        sliderUnits.addListener(yioGdxGame.gameController.editorManager);
        // The units slider is linked to the panel at 0.88 and the difficulty slider at 0.7, so
        // units sits above difficulty.
        sliderUnits.setLinkedButton(basePanel, 0.88);
        sliderUnits.setTitle("editor_options2");
        sliderUnits.setTitleOffset(GraphicsYio.width * 0.1f);
        menuControllerYio.addElementToScene(sliderUnits);

        sliderDifficulty = new SliderYio(menuControllerYio, 348);
        sliderDifficulty.setVerticalTouchOffset(GraphicsYio.width * 0.1f);
        sliderDifficulty.setSolidWidth(true);
        sliderDifficulty.setValues(0, 0, 2, 2);
        sliderDifficulty.setPos(0.05, 0, 0.9, 0);
        sliderDifficulty.addListener(yioGdxGame.gameController.editorManager);
        sliderDifficulty.setLinkedButton(basePanel, 0.7);
        sliderDifficulty.setTitle("difficulty");
        sliderDifficulty.setTitleOffset(GraphicsYio.width * 0.1f);
        sliderDifficulty.setBehavior(getDifficultySliderBehavior());
        menuControllerYio.addElementToScene(sliderDifficulty);
    }


    private SliderBehavior getDifficultySliderBehavior() {
        return new SliderBehavior() {
            @Override
            public void onValueChanged(SliderYio sliderYio) {
                yioGdxGame.gameController.editorManager.onDifficultySliderChange(sliderDifficulty);
            }


            @Override
            public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                // The label shows the difficulty name for the index, not the raw number.
                return DifficultyManager.getDifficultyName(sliderYio.getValueIndex());
            }


            @Override
            public void onAnotherSliderValueChanged(SliderYio thisSlider, SliderYio anotherSlider) {

            }
        };
    }


    public boolean isVisible() {
        // This is false before the first create(), while basePanel is still null.
        if (basePanel == null) return false;
        if (!basePanel.isVisible()) return false;

        return true;
    }
}
