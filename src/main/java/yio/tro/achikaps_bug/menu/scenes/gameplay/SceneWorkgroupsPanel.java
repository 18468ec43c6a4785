/*
 * Shows an in-game panel with five sliders, one per workgroup, for moving units between the idle
 * group and four work groups. create builds the base panel, the help button, an optional auto
 * button and the sliders, then reads counts from the units model. Moving a slider calls
 * onSliderValueChanged, which transfers units to or from idle and refreshes the idle slider. When
 * the pause setting is on, create saves the game speed and stops play, and hide restores that
 * speed. Element ids 50 to 59 belong to this panel, and both filterElement and hide rely on that
 * range.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.SettingsManager;
import yio.tro.achikaps_bug.game.game_objects.UnitsModel;
import yio.tro.achikaps_bug.game.workgroups.Workgroup;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.behaviors.gameplay.GameplayReactions;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.slider.SbWorkgroups;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SceneWorkgroupsPanel extends GamePanelSceneYio {


    /**
     * Slider i shows workgroup index i as given to Workgroup.getWorkgroupByIndex; slot 0 is the
     * idle group and cannot be touched.
     */
    ArrayList<SliderYio> sliders;
    UnitsModel unitsModel;
    /**
     * Vertical gap between neighbouring sliders, in the same fractional units as base; it also
     * sets each slider's vertical touch area.
     */
    private double sliderOffset;
    ButtonYio autoButton;
    /**
     * Game speed saved by checkToPauseGame so that checkToUnPauseGame can restore it; it is only
     * written when the pause setting is on.
     */
    int bckSpeed;
    ButtonYio helpButton;


    @Override
    public void create() {
        unitsModel = menuControllerYio.yioGdxGame.gameController.unitsModel;
        Scenes.gameOverlay.hidePlanetButtons();
        checkToPauseGame();

        createBaseAndCloseButton(50, 51, GameplayReactions.rbHideWorkersPanel);
        basePanel.appear();

        // Both buttons are placed from base's edges; the auto button is only built when the
        // auto-button setting is on.
        checkToInitAutoButton();
        initHelpButton();

        // initSliders builds the sliders only on the first create; later creates reuse them, and
        // updateSliderValues reloads their counts from the model.
        initSliders();
        updateSliderValues();
        for (SliderYio slider : sliders) {
            slider.appear();
            slider.getFactor().appear(2, 2);
        }

        forceElementsToTop();
    }


    private void checkToPauseGame() {
        if (SettingsManager.getInstance().pauseInUnitsPanel) {
            // The speed is read before setPlayState(false), so the saved value is the speed from
            // before the pause.
            bckSpeed = yioGdxGame.gameController.speedManager.getSpeed();
            yioGdxGame.gameController.speedManager.setPlayState(false);
        }
    }


    @Override
    protected boolean filterElement(InterfaceElement interfaceElement) {
        // Covers base and close button (50, 51), the five sliders (52 to 56), help (58) and auto
        // (59).
        return interfaceElement.id >= 50 && interfaceElement.id <= 59;
    }


    private void initHelpButton() {
        double hbWidth = 0.3;
        double hbHeight = 0.05;
        // Left-aligned with base and sitting directly on its top edge.
        RectangleYio helpPos = generateRectangle(base.x, base.y + base.height, hbWidth, hbHeight);
        helpButton = buttonFactory.getButton(helpPos, 58, languagesManager.getString("help"));
        helpButton.setReaction(Reaction.rbHelpMenuFromGame);
        helpButton.setTouchOffset(0.02f * GraphicsYio.width);
        helpButton.setAnimation(7, true);
        helpButton.setSolidOnTouch(true);
    }


    private void checkToInitAutoButton() {
        if (SettingsManager.getInstance().autoButtonEnabled) {
            double abWidth = 0.2;
            double abHeight = 0.05;
            // Right-aligned above base: with base.x 0.05 and width 0.9, the right edge is 0.95, so
            // x = 0.95 - 0.2 = 0.75.
            RectangleYio pos = generateRectangle(base.x + base.width - abWidth, base.y + base.height, abWidth, abHeight);
            autoButton = buttonFactory.getButton(pos, 59, languagesManager.getString("auto"));
            autoButton.setReaction(GameplayReactions.rbAutoBalanceWorkers);
            autoButton.setTouchOffset(0.02f * GraphicsYio.width);
            autoButton.setAnimation(7, true);
            autoButton.setSolidOnTouch(true);
        }
    }


    @Override
    protected void initBaseMetrics() {
        // base is 0.9 wide and 0.45 high with its bottom at 0.1; x is then centred as 0.5 - 0.45 =
        // 0.05.
        base = new RectangleYio(0, 0.1, 0.9, 0.45);
        base.x = 0.5f - base.width / 2;
    }


    private void initSliders() {
        // Sliders are created once and kept across create and hide cycles.
        if (sliders != null) return;
        sliders = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            SliderYio sliderYio = new SliderYio(menuControllerYio, 52 + i);
            sliderYio.setAccentVisible(true);
            sliderYio.setInternalSegmentsHidden(true);
            sliderYio.setSolidWidth(true);
            sliderYio.setBehavior(new SbWorkgroups());
            // Link positions step down by 0.195 per slider, from 0.865 for slot 0 to 0.085 for
            // slot 4.
            sliderYio.setLinkedButton(basePanel, 0.865 - i * 0.195);
            sliders.add(sliderYio);
        }
        updateSliderValues();
        double topOffset = 0.1;
        double bottomOffset = 0;
        double horOffset = 0.15;
        // With height 0.45, top offset 0.1 and four gaps, the spacing is 0.35 / 4 = 0.0875; the
        // top slider sits at 0.45 and the bottom one at 0.1, which is base.y.
        sliderOffset = (base.height - topOffset - bottomOffset) / (sliders.size() - 1);
        double currentY = base.y + base.height - topOffset;
        for (SliderYio slider : sliders) {
            // Inset by half of horOffset on each side: x = 0.05 + 0.075 = 0.125, width = 0.9 -
            // 0.15 = 0.75.
            slider.setPos(base.x + horOffset / 2, currentY, base.width - horOffset, 0);
            currentY -= sliderOffset;
        }
        for (SliderYio slider : sliders) {
            // The touch area spans nearly the whole gap to the next row, 0.01 less, converted to
            // pixels through the screen width.
            slider.setVerticalTouchOffset((float) ((sliderOffset - 0.01) * Gdx.graphics.getWidth()));
            slider.setTitleOffset(0.08f * GraphicsYio.width);
            slider.setTitleFont(Fonts.gameFont);
            menuControllerYio.addElementToScene(slider);
        }
        // The idle slider only displays a count; it changes as a side effect when the other
        // sliders move.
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


    /**
     * Returns early if the sliders are not built yet. Otherwise it rebuilds each slider's scale
     * from the number of living units, then sets its runner to that group's count.
     */
    public void updateSliderValues() {
        if (sliders == null) return;
        int[] values = new int[sliders.size()];
        for (int i = 0; i < sliders.size(); i++) {
            Workgroup workgroup = Workgroup.getWorkgroupByIndex(i);
            values[i] = unitsModel.countUnitsInWorkgroup(workgroup);
        }
        int maxSize = unitsModel.numberOfUnitsAlive();
        for (int i = 0; i < sliders.size(); i++) {
            SliderYio slider = sliders.get(i);
            slider.setValues(0, 0, maxSize, 7);
            slider.setValueByIndex(values[i]);
            slider.setColoredSelector(SettingsManager.getInstance().coloredUnits);
        }
    }


    /**
     * The index is the id offset from the first slider, so ids 52 to 56 map to 0 to 4. For
     * example, a group with 3 units whose runner moves to 5 gets increase(index, 2); equal values
     * change nothing.
     */
    public void onSliderValueChanged(SliderYio sliderYio) {
        int index = sliderYio.id - sliders.get(0).id;
        int value = unitsModel.countUnitsInWorkgroup(Workgroup.getWorkgroupByIndex(index));
        int newValue = sliderYio.getCurrentRunnerIndex();
        if (newValue > value) { // increase
            increase(index, newValue - value);
        }
        if (newValue < value) { // decrease
            decrease(index, value - newValue);
        }
    }


    /**
     * Moves units one at a time and stops once idle is empty. The runner then snaps to the real
     * count: asking for 4 with 2 idle moves 2 units.
     */
    private void increase(int index, int howMany) {
        for (int i = 0; i < howMany; i++) {
            int sum = unitsModel.countUnitsInWorkgroup(Workgroup.workgroupIdle);
            if (sum == 0) break;
            unitsModel.transferFromWorkgroup(1, Workgroup.workgroupIdle, Workgroup.getWorkgroupByIndex(index));
        }
        int total = unitsModel.countUnitsInWorkgroup(Workgroup.getWorkgroupByIndex(index));
        sliders.get(index).setValueByIndex(total);
        updateIdleSliderValue();
    }


    private void decrease(int index, int howMany) {
        // All howMany units move in one transfer; this slider keeps the position the user set, and
        // only the idle slider is refreshed.
        unitsModel.transferFromWorkgroup(howMany, Workgroup.getWorkgroupByIndex(index), Workgroup.workgroupIdle);
        updateIdleSliderValue();
    }


    /**
     * A negative idle count is clamped to 0 before it is shown.
     */
    private void updateIdleSliderValue() {
        int value = unitsModel.countUnitsInWorkgroup(Workgroup.workgroupIdle);

        if (value < 0) { // not good
            value = 0;
            System.out.println("Probably caught bug in SceneWorkgroupsPanel.updateIdleSliderValue()");
        }

        sliders.get(0).setValueByIndex(value);
    }


    /**
     * For each non-idle slot, the runner position (not the model count) is the amount sent to
     * idle; afterwards every slider is reloaded from the model.
     */
    public void pressAllSlidersToBeIdle() {
        for (int i = 1; i < sliders.size(); i++) {
            SliderYio slider = sliders.get(i);
            decrease(i, slider.getCurrentRunnerIndex());
        }
        updateSliderValues();
    }


    /**
     * Only raises slots 1 and up toward the target, by at most stepLimit each, drawing units from
     * idle; for example, target 6, runner 2 and stepLimit 3 raise the slot by 3. Any non-idle slot
     * that differs makes the result true, including one above its target, which is left unchanged.
     */
    public boolean moveToTargetDistribution(int[] targetDistribution, int stepLimit) {
        boolean changedSomething = false;
        for (int i = 0; i < targetDistribution.length; i++) {
            if (i == 0) continue;

            int value = sliders.get(i).getCurrentRunnerIndex();
            if (value == targetDistribution[i]) continue;

            changedSomething = true;

            if (value < targetDistribution[i]) { // need to increase
                increase(i, Math.min(stepLimit, targetDistribution[i] - value));
            }
        }
        return changedSomething;
    }


    /**
     * Compares runner positions, slot 0 included; targetDistribution must not be longer than the
     * slider list.
     */
    public boolean hasSameDistribution(int[] targetDistribution) {
        for (int i = 0; i < targetDistribution.length; i++) {
            if (sliders.get(i).getCurrentRunnerIndex() != targetDistribution[i]) return false;
        }
        return true;
    }


    /**
     * Sum of the absolute gaps per slot; runners {2, 3} against target {1, 5} give 1 + 2 = 3.
     */
    public int getDistributionDifference(int[] targetDistribution) {
        int difference = 0;
        for (int i = 0; i < targetDistribution.length; i++) {
            difference += Math.abs(sliders.get(i).getCurrentRunnerIndex() - targetDistribution[i]);
        }
        return difference;
    }


    @Override
    public void hide() {
        // Destroys every element in the id range and each slider; the slider list itself is kept
        // for the next create.
        destroyByIndex(50, 59);
        for (SliderYio slider : sliders) {
            slider.destroy();
        }
        checkToUnPauseGame();
    }


    private void checkToUnPauseGame() {
        if (SettingsManager.getInstance().pauseInUnitsPanel) {
            yioGdxGame.gameController.speedManager.setSpeed(bckSpeed);
        }
    }


    @Override
    public boolean isVisible() {
        // True while basePanel exists and its appear factor is above zero.
        return basePanel != null && basePanel.getFactor().get() > 0;
    }
}
