/*
 * Gameplay panel of five sliders that shows and edits how many living units are in each workgroup.
 * Each slider index matches a workgroup index, and slider 0 shows the idle units. Dragging a
 * working slider goes through onSliderValueChanged, which moves units to or from the idle group
 * through UnitsManager and then re-syncs the idle slider, so idle acts as the pool every other
 * group draws from. The public distribution methods let outside code compare the sliders with a
 * target array and step toward it. Opening can pause the game and hiding restores the saved speed,
 * both only when the pause setting is on.
 */
package yio.tro.achikaps.menu.scenes.gameplay;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.SettingsManager;
import yio.tro.achikaps.game.game_objects.UnitsManager;
import yio.tro.achikaps.game.workgroups.Workgroup;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.behaviors.gameplay.GameplayReactions;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.slider.SbWorkgroups;
import yio.tro.achikaps.menu.elements.slider.SliderYio;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class SceneWorkgroupsPanel extends GamePanelSceneYio{

    ArrayList<SliderYio> sliders;
    UnitsManager unitsManager;
    private double sliderOffset;
    ButtonYio autoButton;
    ButtonYio helpButton;
    /**
     * Game speed saved by checkToPauseGame so that checkToRestoreSpeed can put it back when the
     * panel hides.
     */
    int bckpSpeed;


    private void checkToInitAutoButton() {
        if (!SettingsManager.getInstance().autoButtonEnabled) return;
        // The button sits just above the panel's right edge: with the base from initBaseMetrics (x
        // 0.05, width 0.9) it spans x 0.75 to 0.95 at y 0.55.
        RectangleYio position = generateRectangle(base.x + base.width - 0.2, base.y + base.height, 0.2, 0.05);
        autoButton = buttonFactory.getButton(position, 59, languagesManager.getString("auto"));
        autoButton.setReaction(GameplayReactions.rbAutoBalanceWorkers);
        autoButton.setTouchOffset(0.02f * GraphicsYio.width);
        autoButton.setAnimation(7, true);
        autoButton.setSolidOnTouch(true);
    }


    private void checkToPauseGame() {
        if (!SettingsManager.getInstance().pauseInUnitsPanel) return;
        // Speed has to be read before pausing, otherwise the stored value would be the paused
        // state.
        bckpSpeed = yioGdxGame.gameController.speedManager.getSpeed();
        yioGdxGame.gameController.speedManager.setPlayState(false);
    }


    private void checkToRestoreSpeed() {
        if (!SettingsManager.getInstance().pauseInUnitsPanel) return;
        yioGdxGame.gameController.speedManager.setSpeed(bckpSpeed);
    }


    private void decrease(int wgIndex, int dif) {
        // Moves all dif units at once; the dragged slider already shows the new value, so only the
        // idle slider needs refreshing.
        unitsManager.transferFromWorkgroup(dif, Workgroup.getWorkgroupByIndex(wgIndex), Workgroup.workgroupIdle);
        updateIdleSliderValue();
    }


    private void increase(int wgIndex, int dif) {
        // Units move one at a time so the loop can stop as soon as the idle pool runs out.
        for (int i = 0; i < dif; i++) {
            if (unitsManager.countUnitsInWorkgroup(Workgroup.workgroupIdle) == 0) break;
            unitsManager.transferFromWorkgroup(1, Workgroup.workgroupIdle, Workgroup.getWorkgroupByIndex(wgIndex));
        }
        // The slider snaps to the real count: asking for 4 more with only 3 idle leaves a slider
        // dragged from 2 to 6 showing 5.
        int unitsCount = unitsManager.countUnitsInWorkgroup(Workgroup.getWorkgroupByIndex(wgIndex));
        sliders.get(wgIndex).setValueIndex(unitsCount);
        updateIdleSliderValue();
    }


    private void initHelpButton() {
        RectangleYio rectangle = generateRectangle(base.x, base.y + base.height, 0.3, 0.05);
        helpButton = buttonFactory.getButton(rectangle, 58, languagesManager.getString("help"));
        helpButton.setReaction(Reaction.rbHelpMenuFromGame);
        helpButton.setTouchOffset(0.02f * GraphicsYio.width);
        helpButton.setAnimation(7, true);
        helpButton.setSolidOnTouch(true);
    }


    private void initSliders() {
        // Sliders are built only on the first create; later openings reuse them and only refresh
        // their values.
        if (sliders != null) return;
        sliders = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Slider ids run from 52 to 56, so onSliderValueChanged recovers the workgroup index
            // by subtracting the first slider's id.
            SliderYio sliderYio = new SliderYio(menuControllerYio, 52 + i);
            sliderYio.setAccentVisible(true);
            sliderYio.setInternalSegmentsHidden(true);
            sliderYio.setSolidWidth(true);
            sliderYio.setBehavior(new SbWorkgroups());
            sliderYio.setLinkedButton(basePanel, 0.865 - 0.195 * i);
            sliders.add(sliderYio);
        }
        updateSliderValues();
        // With base height 0.45 this gives 0.0875, which places the five slider rows at heights
        // 0.45, 0.3625, 0.275, 0.1875 and 0.1.
        sliderOffset = (base.height - 0.1 - 0) / (sliders.size() - 1);
        double currentHeight = base.y + base.height - 0.1;
        for (SliderYio sliderYio : sliders) {
            sliderYio.setPos(
                    base.x + 0.075,
                    currentHeight,
                    base.width - 0.15,
                    0
            );
            currentHeight -= sliderOffset;
        }
        for (SliderYio sliderYio : sliders) {
            // The touch area spans almost one row spacing and leaves a 0.01 gap so neighbouring
            // sliders do not overlap.
            sliderYio.setVerticalTouchOffset((float) ((sliderOffset - 0.01) * Gdx.graphics.getWidth()));
            sliderYio.setTitleOffset(GraphicsYio.height * 0.05f);
            sliderYio.setTitleFont(Fonts.gameFont);
            menuControllerYio.addElementToScene(sliderYio);
        }
        // The idle slider is read-only; its value always comes from what the other groups leave
        // over.
        sliders.get(0).setTouchable(false);
        sliders.get(0).setTitle("idle");
        sliders.get(1).setColoredSelectorType(1);
        sliders.get(1).setTitle("construction");
        sliders.get(2).setColoredSelectorType(2);
        sliders.get(2).setTitle("carry");
        sliders.get(3).setColoredSelectorType(3);
        sliders.get(3).setTitle("production");
        sliders.get(4).setColoredSelectorType(4);
        sliders.get(4).setTitle("defense");
    }


    private void updateIdleSliderValue() {
        int count = unitsManager.countUnitsInWorkgroup(Workgroup.workgroupIdle);
        // A negative count is clamped to 0 before it is shown.
        if (count < 0) {
            System.out.println("Probably caught bug in SceneWorkgroupsPanel.updateIdleSliderValue()");
            count = 0;
        }
        sliders.get(0).setValueIndex(count);
    }


    @Override
    public void create() {
        unitsManager = menuControllerYio.yioGdxGame.gameController.unitsManager;
        Scenes.gameOverlay.hidePlanetButtons();
        // Pausing happens before the panel elements are built and after the overlay planet buttons
        // are hidden.
        checkToPauseGame();

        createBaseAndCloseButton(50, 51, GameplayReactions.rbHideWorkersPanel);
        basePanel.appear();
        checkToInitAutoButton();
        initHelpButton();
        initSliders();
        // Called even after initSliders so that a reopened panel shows the current counts.
        updateSliderValues();
        for (SliderYio sliderYio : sliders) {
            sliderYio.appear();
            sliderYio.getFactor().appear(2, 2.0);
        }

        forceElementsToTop();
    }


    @Override
    protected boolean filterElement(InterfaceElement element) {
        // Covers every id this panel uses: base 50, close 51, sliders 52 to 56, help 58 and auto
        // 59.
        return element.id >= 50 && element.id <= 59;
    }


    /**
     * Sums the gaps per group over the length of targetValues, which must not exceed the slider
     * count; sliders {3,2,1,0,0} against {1,2,2,1,0} give 2+0+1+1+0 = 4.
     */
    public int getDistributionDifference(int[] targetValues) {
        int dif = 0;
        for (int i = 0; i < targetValues.length; i++) {
            int sliderValue = sliders.get(i).getValueIndex();
            dif += Math.abs(sliderValue - targetValues[i]);
        }
        return dif;
    }


    /**
     * Compares only as many sliders as targetValues holds.
     */
    public boolean hasSameDistribution(int[] targetValues) {
        for (int i = 0; i < targetValues.length; i++) {
            int sliderValue = sliders.get(i).getValueIndex();
            if (sliderValue != targetValues[i]) return false;
        }
        return true;
    }


    @Override
    public void hide() {
        destroyByIndex(50, 59);
        for (SliderYio sliderYio : sliders) {
            sliderYio.destroy();
        }
        checkToRestoreSpeed();
    }


    @Override
    protected void initBaseMetrics() {
        // The panel is 0.9 wide and 0.45 tall and starts at y 0.1; the next line centres it
        // horizontally at x 0.05.
        base = new RectangleYio(
                0,
                0.1,
                0.9,
                0.45
        );

        base.x = 0.5f - base.width / 2;
    }


    @Override
    public boolean isVisible() {
        // False until a base panel exists, then true while its appearance factor is above zero.
        return basePanel != null && basePanel.getFactor().get() > 0;
    }


    /**
     * Raises each working slider that is below its target by at most maxChange units per call,
     * pulling the units from idle. Returns true if any working slider differed from its target,
     * even when no unit could move.
     */
    public boolean moveToTargetDistribution(int[] targetValues, int maxChange) {
        boolean change = false;
        for (int i = 0; i < targetValues.length; i++) {
            // idle slider follows the others
            if (i == 0) continue;
            int sliderValue = sliders.get(i).getValueIndex();
            if (sliderValue == targetValues[i]) continue;
            change = true;
            if (sliderValue < targetValues[i]) {
                int dif = Math.min(maxChange, targetValues[i] - sliderValue);
                increase(i, dif);
            }
        }
        return change;
    }


    public void onSliderValueChanged(SliderYio sliderYio) {
        // The workgroup index is the slider's offset from the idle slider's id, so id 54 gives
        // index 2.
        int wgIndex = sliderYio.id - sliders.get(0).id;
        int count = unitsManager.countUnitsInWorkgroup(Workgroup.getWorkgroupByIndex(wgIndex));
        int sv = sliderYio.getValueIndex();
        // An equal value does nothing, so repeated change events do no harm.
        if (sv > count) increase(wgIndex, sv - count);
        if (sv < count) decrease(wgIndex, count - sv);
    }


    public void pressAllSlidersToBeIdle() {
        // Index 0 is skipped because it is the idle group the units are moved into.
        for (int i = 1; i < sliders.size(); i++) {
            decrease(i, sliders.get(i).getValueIndex());
        }
        updateSliderValues();
    }


    public void updateSliderValues() {
        if (sliders == null) return;

        // Counts for every group are read before any slider is reset by setValues.
        int[] backupValues = new int[sliders.size()];
        for (int i = 0; i < sliders.size(); i++) {
            Workgroup wg = Workgroup.getWorkgroupByIndex(i);
            int unitsCount = unitsManager.countUnitsInWorkgroup(wg);
            backupValues[i] = unitsCount;
        }

        // Every slider's range goes up to the total of living units, so any single group can hold
        // all of them.
        int unitsCount = unitsManager.numberOfUnitsAlive();

        for (int i = 0; i < sliders.size(); i++) {
            SliderYio sliderYio = sliders.get(i);
            sliderYio.setValues(0, 0, unitsCount, 7);
            sliderYio.setValueIndex(backupValues[i]);
            sliderYio.setColoredSelector(SettingsManager.getInstance().coloredUnits);
        }
    }
}
