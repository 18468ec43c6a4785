/*
 * Label showing the countdown to the next enemy wave as formatted time, or "-:--" when enemies are
 * off. A repeat created in the constructor rebuilds the string from the timer during move() and
 * re-measures it. When the underlay is enabled, move() also places a padded box under the text and
 * advances that box's own fade factor, which appear and destroy start alongside the inherited
 * ones.
 */
package yio.tro.achikaps.menu.elements.gameplay;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.combat.NextWaveTimer;
import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class TimerLabelElement extends ButtonYio {


    NextWaveTimer nextWaveTimer;
    String timerTextString;
    private float textWidth, textHeight;
    public RectangleYio underlayPosition;
    float uOffset;
    public FactorYio underlayFactor;
    boolean underlayEnabled;
    RepeatYio<TimerLabelElement> repeatUpdateTimerText;


    public TimerLabelElement(RectangleYio position, int id, MenuControllerYio menuControllerYio) {
        super(position, id, menuControllerYio);
        timerTextString = "-:--";
        underlayPosition = new RectangleYio();
        // Underlay margin of 2% of screen width.
        uOffset = 0.02f * GraphicsYio.width;
        underlayFactor = new FactorYio();
        underlayEnabled = false;

        // Measures the placeholder so the underlay has a size before the first timer refresh.
        updateTextMetrics();
        initRepeats();
    }


    public static TimerLabelElement getButton(MenuControllerYio menuControllerYio, RectangleYio position, int id) {
        // Each call adds a fresh element to the scene, with no lookup by id.
        TimerLabelElement element = new TimerLabelElement(position, id, menuControllerYio);
        menuControllerYio.addElementToScene(element);
        element.setVisible(true);
        element.setTouchable(false);
        return element;
    }


    private void initRepeats() {
        // Passes 15 as the repeat's interval argument; move() drives it.
        repeatUpdateTimerText = new RepeatYio<TimerLabelElement>(this, 15) {
            @Override
            public void performAction() {
                parent.updateTimerText();
            }
        };
    }


    private void onAppear() {
        // Resets the factor to 0 first so each appearance fades the underlay in again, even if the
        // previous fade was unfinished.
        underlayFactor.setValues(0, 0);
        underlayFactor.appear(1, 0.2);
    }


    private void onDestroy() {
        underlayFactor.destroy(1, 2);
    }


    private void updateTextMetrics() {
        textWidth = GraphicsYio.getTextWidth(Fonts.gameFont, timerTextString);
        textHeight = GraphicsYio.getTextHeight(Fonts.gameFont, timerTextString);
    }


    private void updateTimerText() {
        if (!GameRules.enemiesEnabled) {
            timerTextString = "-:--";
            updateTextMetrics();
            return;
        }
        // With enemies enabled, a timer must have been set through setNextWaveTimer, since it is
        // dereferenced here.
        timerTextString = Yio.convertTime(nextWaveTimer.getCountDown());
        updateTextMetrics();
    }


    private void updateUnderlayPosition() {
        // The box extends uOffset past the text on each side horizontally, and vertically from
        // uOffset below the text bottom to uOffset above viewPosition.y.
        underlayPosition.x = viewPosition.x - uOffset;
        underlayPosition.width = textWidth + 2 * uOffset;

        underlayPosition.y = viewPosition.y - textHeight - uOffset;
        underlayPosition.height = textHeight + 2 * uOffset;
    }


    @Override
    public void appear() {
        super.appear();
        onAppear();
    }


    @Override
    public void destroy() {
        super.destroy();
        onDestroy();
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderTimerLabel;
    }


    public String getTimerTextString() {
        return timerTextString;
    }


    public boolean isUnderlayEnabled() {
        return underlayEnabled;
    }


    @Override
    public void move() {
        super.move();

        repeatUpdateTimerText.move();

        // When the underlay is disabled, its factor is not advanced and stays where it was.
        if (underlayEnabled) {
            updateUnderlayPosition();
            underlayFactor.move();
        }
    }


    public void setNextWaveTimer(NextWaveTimer nextWaveTimer) {
        this.nextWaveTimer = nextWaveTimer;
    }


    public void setUnderlayEnabled(boolean underlayEnabled) {
        this.underlayEnabled = underlayEnabled;
    }
}
