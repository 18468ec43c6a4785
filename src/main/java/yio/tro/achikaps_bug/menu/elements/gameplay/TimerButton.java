/*
 * A non-touchable button that shows the time until the next enemy wave as "m:ss" text. Each move
 * advances a RepeatYio built with period 15, whose action recomputes the text from the
 * NextWaveTimer. setNextWaveTimer has to be called before that happens while enemies are enabled.
 * getButton creates the button, adds it to the menu scene and makes it visible.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.combat.NextWaveTimer;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class TimerButton extends ButtonYio {

    NextWaveTimer nextWaveTimer;
    String timerText;
    RepeatYio<TimerButton> repeatUpdateTimerText;


    public TimerButton(RectangleYio position, int id, MenuControllerYio menuControllerYio) {
        super(position, id, menuControllerYio);

        timerText = "-:--";
        repeatUpdateTimerText = new RepeatYio<TimerButton>(this, 15) {
            @Override
            public void performAction() {
                parent.updateTimerText();
            }
        };
    }


    public static TimerButton getButton(MenuControllerYio menuControllerYio, RectangleYio position, int id){
        TimerButton timerButton = new TimerButton(position, id, menuControllerYio);

        menuControllerYio.addElementToScene(timerButton);
        timerButton.setVisible(true);
        timerButton.setTouchable(false);

        return timerButton;
    }


    @Override
    public void move() {
        super.move();

        repeatUpdateTimerText.move();
    }


    private void updateTimerText() {
        if (!GameRules.enemiesEnabled){
            // With enemies disabled the placeholder is shown and the timer is not read at all.
            timerText = "-:--";
            return;
        }

        int countDown = nextWaveTimer.getCountDown();
        // The countdown is divided by 60 before it is treated as seconds. For example, 5430
        // becomes 90, the loop turns that into 1 minute and 30, and the text is "1:30". A value of
        // 300 gives "0:05".
        countDown /= 60;
        int minutes = 0;
        while (countDown >= 60){
            countDown -= 60;
            minutes++;
        }
        String seconds = "";
        if (countDown < 10) seconds += "0";
        seconds += countDown;

        timerText = minutes + ":" + seconds;
    }


    public void setNextWaveTimer(NextWaveTimer nextWaveTimer) {
        this.nextWaveTimer = nextWaveTimer;
    }


    public String getTimerText() {
        return timerText;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderTimerButton;
    }
}
