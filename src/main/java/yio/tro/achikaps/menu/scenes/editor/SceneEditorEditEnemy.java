/*
 * Editor panel for a selected enemy, with a delete button and an attack radius slider that keeps
 * its base panel only for some fighters. setEnemy must be called after initialization, which
 * creates the SbAttackRadius behavior it configures, and before create, which reads the enemy into
 * the slider. Elements use ids 610 to 619, so hide removes them as one range.
 */
package yio.tro.achikaps.menu.scenes.editor;

import yio.tro.achikaps.game.combat.AbstractEnemy;
import yio.tro.achikaps.game.combat.EnemyDrone;
import yio.tro.achikaps.game.combat.EnemyFighter;
import yio.tro.achikaps.game.combat.EnemyHelicopter;
import yio.tro.achikaps.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.slider.SbAttackRadius;
import yio.tro.achikaps.menu.elements.slider.SliderYio;
import yio.tro.achikaps.menu.scenes.gameplay.GamePanelSceneYio;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class SceneEditorEditEnemy extends GamePanelSceneYio {


    AbstractEnemy enemy;
    private ButtonYio deleteButton;
    /**
     * Radius that the slider's full range stands for; initialization sets it to the screen width.
     */
    public double maxAttackRadius;
    private SliderYio sliderRadius;
    private SbAttackRadius sbAttackRadius;


    private void checkToHideSomeButtons() {
        // Checked case by case, the base panel survives only for an EnemyFighter that is neither
        // an EnemyHelicopter nor an EnemyDrone; every other enemy loses it.
        if (!(enemy instanceof EnemyFighter)) {
            basePanel.destroy();
        }

        if (enemy instanceof EnemyHelicopter) {
            basePanel.destroy();
        }

        if (enemy instanceof EnemyDrone) {
            basePanel.destroy();
        }
    }


    private void createDeleteButton() {
        deleteButton = buttonFactory.getButton(generateSquare(0.01, (1 - GraphicsYio.convertToHeight(0.11)), 0.1), 612, null);
        loadButtonOnce(deleteButton, "menu/gameplay/delete_icon.png");
        deleteButton.setReaction(EditorActions.rbDeleteSelectedEnemy);
        deleteButton.setBorder(false);
        deleteButton.setShadow(false);
        deleteButton.setAnimation(1);
        deleteButton.setTouchOffset(GraphicsYio.width * 0.05f);
    }


    private void initSlider() {
        // The slider is built once; later create calls reuse it together with the behavior set on
        // it.
        if (sliderRadius != null) return;

        sliderRadius = new SliderYio(menuControllerYio, 613);
        sliderRadius.setInternalSegmentsHidden(true);
        sliderRadius.setVerticalTouchOffset(GraphicsYio.width * 0.1f);
        sliderRadius.setSolidWidth(true);
        sliderRadius.setValues(0.2, 0, 100, 2);
        sliderRadius.setPos(0.05, 0.05, 0.9, 0);
        sliderRadius.setBehavior(sbAttackRadius);
        sliderRadius.setTitle("attack_radius");
        sliderRadius.setLinkedButton(basePanel, 0.35);
        menuControllerYio.addElementToScene(sliderRadius);
    }


    private void loadParams() {
        // An enemy whose attack is not limited shows the runner at zero.
        if (!enemy.isAttackLimited()) {
            sliderRadius.setRunnerValue(0);
            sliderRadius.updateValueString();
            return;
        }

        // Runner position is the radius as a fraction of maxAttackRadius, so a radius of a quarter
        // of the screen width gives 0.25.
        double value = enemy.getAttackRadius() / maxAttackRadius;
        sliderRadius.setRunnerValue((float) value);
        sliderRadius.updateValueString();
    }


    @Override
    public void create() {
        createBaseAndCloseButton(610, 611, EditorActions.rbHideEditEnemyPanel);

        createDeleteButton();
        initSlider();
        sliderRadius.appear();

        // Runs after initSlider so the slider exists; checkToHideSomeButtons runs last, once every
        // element has been created.
        loadParams();

        checkToHideSomeButtons();
    }


    @Override
    public void hide() {
        destroyByIndex(610, 619);
    }


    @Override
    protected void initBaseMetrics() {
        base = new RectangleYio(0, -0.01, 1.02, 0.16);
        base.x = 0.5f - base.width / 2;
    }


    @Override
    protected void initialization() {
        super.initialization();

        maxAttackRadius = GraphicsYio.width;
        sbAttackRadius = new SbAttackRadius();
    }


    public void setEnemy(AbstractEnemy enemy) {
        this.enemy = enemy;

        sbAttackRadius.setEnemy(this.enemy);
    }
}
