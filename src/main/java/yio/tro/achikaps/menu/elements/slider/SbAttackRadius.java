/*
 * Connects an editor slider to an enemy's attack range, with the slider's zero position meaning
 * unlimited attack. `setEnemy` must be called before the first value change, because
 * `onValueChanged` writes straight into that enemy.
 */
package yio.tro.achikaps.menu.elements.slider;

import yio.tro.achikaps.game.combat.AbstractEnemy;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.scenes.Scenes;

public class SbAttackRadius implements SliderBehavior{


    AbstractEnemy enemy;


    @Override
    public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
        // Zero is checked first so it shows the "no_limit" text instead of "0%".
        if (sliderYio.getRunnerValue() == 0) {
            return languagesManager.getString("no_limit");
        } else {
            // The runner value is shown as a percentage with the fraction dropped, so a runner
            // value of 0.257 shows as "25%".
            return (int) (sliderYio.getRunnerValue() * 100) + "%";
        }
    }


    @Override
    public void onValueChanged(SliderYio sliderYio) {
        if (sliderYio.runnerValue == 0) {
            enemy.setAttackLimited(false);
            return;
        }

        enemy.setAttackLimited(true);
        // The radius scales the editor's maximum, so a runner value of 0.5 gives half of
        // `maxAttackRadius`.
        enemy.setAttackRadius(sliderYio.runnerValue * Scenes.editorEditEnemy.maxAttackRadius);
    }


    @Override
    public void onAnotherSliderValueChanged(SliderYio sliderYio, SliderYio valueChangedSlider) {

    }


    public void setEnemy(AbstractEnemy enemy) {
        this.enemy = enemy;
    }
}
