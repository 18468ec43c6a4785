/*
 * Implements a button that slides in with appearFactor, flashes a selection highlight when touched
 * and runs its Reaction once that highlight starts to fade. While the button is visible it also
 * polls the NextWaveTimer through a RepeatYio. When the timer reports warning time, it keeps
 * restarting warningFactor for the renderer. touchDown only arms the button; checkToPerformAction
 * then fires the reaction and notifies MenuControllerYio.
 */
package yio.tro.achikaps.menu.elements.gameplay;

import yio.tro.achikaps.game.combat.NextWaveTimer;
import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class ActionsMenuButton extends InterfaceElement{

    MenuControllerYio menuControllerYio;
    RectangleYio position, viewPosition;
    FactorYio appearFactor, selectFactor, warningFactor;
    boolean readyToReact;
    Reaction reaction;
    float touchOffset;
    /**
     * Must be set with setNextWaveTimer before the button moves while visible, because the state
     * check reads it.
     */
    NextWaveTimer nextWaveTimer;
    RepeatYio<ActionsMenuButton> repeatWarningLight;
    RepeatYio<ActionsMenuButton> repeatCheckToChangeWarningState;
    boolean inWarningState;


    public ActionsMenuButton(MenuControllerYio menuControllerYio, int id) {
        super(id);
        this.menuControllerYio = menuControllerYio;
        appearFactor = new FactorYio();
        selectFactor = new FactorYio();
        warningFactor = new FactorYio();
        position = new RectangleYio();
        viewPosition = new RectangleYio();
        readyToReact = false;
        initRepeats();
    }


    private void initRepeats() {
        // Each run restarts the warning flash; this repeat is advanced only while inWarningState
        // is true.
        repeatWarningLight = new RepeatYio<ActionsMenuButton>(this, 60) {
            @Override
            public void performAction() {
                parent.lightUpWarning();
            }
        };
        // Checks the timer to enter or leave warning state; moveWarning advances it on every
        // visible move.
        repeatCheckToChangeWarningState = new RepeatYio<ActionsMenuButton>(this, 20) {
            @Override
            public void performAction() {
                parent.checkToChangeWarningState();
            }
        };
    }


    private void lightUpWarning() {
        // Resetting before appear makes each firing start a new flash instead of leaving the
        // factor at its end value.
        warningFactor.setValues(0, 0);
        warningFactor.appear(1, 1);
    }


    private void moveWarning() {
        repeatCheckToChangeWarningState.move();

        // Outside warning state both the flash repeat and warningFactor stop advancing, so leaving
        // the state freezes the flash.
        if (!inWarningState) return;

        repeatWarningLight.move();
        warningFactor.move();
    }


    private void checkToChangeWarningState() {
        // Each check changes the state at most once, and only when it disagrees with the timer.
        if (!inWarningState && nextWaveTimer.warningTime()) {
            setInWarningState(true);
            return;
        }

        if (inWarningState && !nextWaveTimer.warningTime()) {
            setInWarningState(false);
        }
    }


    private void updateViewPosition() {
        viewPosition.x = position.x;
        // Slides the button down by the hidden fraction of its height. With height 80 and
        // appearFactor 0.25 it is drawn 60 below its resting y; at 0 it sits one full height
        // below.
        viewPosition.y = position.y - (1 - appearFactor.get()) * position.height;
        viewPosition.width = position.width;
        viewPosition.height = position.height;
    }


    @Override
    public void appear() {
        appearFactor.setDy(0);
        appearFactor.appear(2, 2);
    }


    @Override
    public void destroy() {
        appearFactor.setDy(0);
        appearFactor.destroy(3, 2);
    }


    @Override
    public boolean isTouchable() {
        return true;
    }


    @Override
    public void move() {
        // appearFactor advances even while invisible so that appear can bring the button back.
        // Everything else, warning tracking included, pauses while the button is hidden.
        appearFactor.move();

        if (!isVisible()) return;

        selectFactor.move();
        updateViewPosition();
        moveWarning();
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderActionsMenuButton;
    }


    @Override
    public boolean touchDown(int touchX, int touchY, int pointer, int button) {
        if (!isTouchInsideRectangle(touchX, touchY, viewPosition, touchOffset, touchOffset)) return false;
        // A touch during a running highlight is rejected, so one press cannot arm the button
        // twice.
        if (selectFactor.get() > 0) return false;
        readyToReact = true;
        // The highlight starts full and then fades; the reaction waits for that fade in
        // checkToPerformAction.
        selectFactor.setValues(1, 0);
        selectFactor.destroy(1, 3);
        return true;
    }


    @Override
    public boolean touchUp(int touchX, int touchY, int pointer, int button) {
        return false;
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    @Override
    public boolean touchDrag(int touchX, int touchY, int pointer) {
        return false;
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    @Override
    public boolean checkToPerformAction() {
        if (!readyToReact) return false;

        // The reaction fires on the first poll after the highlight drops to 0.99 or below, not on
        // the touch itself.
        if (selectFactor.get() > 0.99d) return false;

        reaction.perform(null);
        menuControllerYio.onButtonPressed(this);

        // Disarming here makes each accepted touch produce exactly one reaction.
        readyToReact = false;

        return true;
    }


    @Override
    public boolean isButton() {
        return false;
    }


    @Override
    public boolean isVisible() {
        return appearFactor.get() > 0;
    }


    @Override
    public void pressArtificially() {
        // A touch at the centre passes the hit test whatever touchOffset is. The same guards still
        // apply, so an artificial press is ignored while a highlight runs.
        touchDown(
                (int) (viewPosition.x + viewPosition.width / 2),
                (int) (viewPosition.y + viewPosition.height / 2),
                0,
                0
        );
    }


    @Override
    public RectangleYio getPosition() {
        return position;
    }


    public void setPosition(RectangleYio position) {
        this.position.setBy(position);
    }


    public FactorYio getSelectFactor() {
        return selectFactor;
    }


    public RectangleYio getViewPosition() {
        return viewPosition;
    }


    public void setReaction(Reaction reaction) {
        this.reaction = reaction;
    }


    public void setTouchOffset(float touchOffset) {
        this.touchOffset = touchOffset;
    }


    public void setNextWaveTimer(NextWaveTimer nextWaveTimer) {
        this.nextWaveTimer = nextWaveTimer;
    }


    public boolean isSelected() {
        return selectFactor.get() > 0;
    }


    public FactorYio getWarningFactor() {
        return warningFactor;
    }


    public boolean isInWarningState() {
        return inWarningState;
    }


    public void setInWarningState(boolean inWarningState) {
        this.inWarningState = inWarningState;
    }

}
