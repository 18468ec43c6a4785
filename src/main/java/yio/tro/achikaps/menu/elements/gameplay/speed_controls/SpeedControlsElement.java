/*
 * A two-button bar that sends play/pause and fast-forward presses to the game's SpeedManager.
 * setPosition lays out the two SceItems inside the given rectangle. Until it is called, their
 * touch radius is 0. appearFactor drives the element itself, and alphaFactor starts fading in only
 * once appearFactor reaches 1 while appearing. Touches inside the rectangle highlight the items
 * under the finger. A completed click dispatches by item type using the point where the finger is
 * lifted.
 */
package yio.tro.achikaps.menu.elements.gameplay.speed_controls;

import java.util.ArrayList;

import yio.tro.achikaps.game.SpeedManager;
import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.ClickDetector;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class SpeedControlsElement extends InterfaceElement {

    MenuControllerYio menuControllerYio;
    public FactorYio appearFactor; // this is for whole element
    public FactorYio alphaFactor;
    public ArrayList<SceItem> items;
    private SceItem ppItem;
    private SceItem ffItem;
    RectangleYio position;
    boolean touched;
    PointYio currentTouch;
    ClickDetector clickDetector;


    public SpeedControlsElement(int id, MenuControllerYio menuControllerYio) {
        super(id);
        this.menuControllerYio = menuControllerYio;

        appearFactor = new FactorYio();
        alphaFactor = new FactorYio();
        createItems();
        position = new RectangleYio();
        touched = false;
        currentTouch = new PointYio();
        clickDetector = new ClickDetector();
    }


    private void checkToSelectItems() {
        for (SceItem item : items) {
            if (item.isTouched(currentTouch)) {
                item.select();
            }
        }
    }


    private void createItems() {
        items = new ArrayList<>();

        ppItem = new SceItem(SceItem.PLAY_PAUSE);
        items.add(ppItem);

        ffItem = new SceItem(SceItem.FAST_FORWARD);
        items.add(ffItem);
    }


    /**
     * Creates the element with id -1 and registers it with the menu scene before returning it.
     */
    public static SpeedControlsElement getInstance(MenuControllerYio menuControllerYio) {
        SpeedControlsElement speedControlsElement = new SpeedControlsElement(-1, menuControllerYio);
        menuControllerYio.addElementToScene(speedControlsElement);
        return speedControlsElement;
    }


    private void moveItems() {
        if (touched) return;

        for (SceItem item : items) {
            item.move();
        }
    }


    /**
     * Tests the release point, not the press point, so a drag onto the other item triggers that
     * item instead.
     */
    private void onClick() {
        for (SceItem item : items) {
            if (item.isTouched(currentTouch)) {
                onItemClicked(item);
            }
        }
    }


    private void onItemClicked(SceItem item) {
        SpeedManager speedManager = menuControllerYio.yioGdxGame.gameController.speedManager;
        switch (item.type) {
            case SceItem.PLAY_PAUSE:
                speedManager.onPlayPauseButtonPressed();
                break;
            case SceItem.FAST_FORWARD:
                speedManager.onFastForwardButtonPressed();
                break;
        }
    }


    private void onPositionChanged() {
        updateItemMetrics();
    }


    /**
     * For a rectangle at (0, 0) sized 200 by 60, play/pause sits at (50, 30) and fast-forward at
     * (150, 30). Both have radius 20 and touch radius 30, so each hit square is as tall as the
     * element.
     */
    private void updateItemMetrics() {
        ppItem.setRadius(position.height / 3);
        ffItem.setRadius(position.height / 3);
        ppItem.setTouchRadius(position.height / 2);
        ffItem.setTouchRadius(position.height / 2);

        ppItem.position.set(position.x + position.width * 0.25, position.y + position.height / 2);
        ffItem.position.set(position.x + position.width * 0.75, position.y + position.height / 2);
    }


    @Override
    public void appear() {
        // alphaFactor is stopped here and restarted by move once the slide has finished.
        appearFactor.appear(3, 0.8);
        alphaFactor.stop();
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public void destroy() {
        // The alpha is set to 0 and destroyed at its own speed, independent of the slower
        // appearFactor destroy.
        appearFactor.destroy(1, 7);

        alphaFactor.setValues(0, 0);
        alphaFactor.destroy(1, 1);
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    @Override
    public RectangleYio getPosition() {
        return position;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderSpeedControlsElement;
    }


    @Override
    public boolean isButton() {
        return false;
    }


    @Override
    public boolean isTouchable() {
        return true;
    }


    @Override
    public boolean isVisible() {
        // Reports visible only at the exact end of the appear animation, not while it is sliding.
        return appearFactor.get() == 1;
    }


    @Override
    public void move() {
        // Begins the alpha fade-in only on the frame where appearFactor, while appearing, changes
        // and lands exactly on 1.
        if (appearFactor.move()) {
            if (appearFactor.isInAppearState()) {
                if (appearFactor.get() == 1) {
                    alphaFactor.appear(3, 0.3);
                }
            }
        }

        moveItems();
        alphaFactor.move();
    }


    public void setPosition(RectangleYio position) {
        this.position.setBy(position);

        onPositionChanged();
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        currentTouch.set(screenX, screenY);
        // isTouchInsideRectangle comes from InterfaceElement. Touches outside the rectangle are
        // not claimed.
        touched = isTouchInsideRectangle(currentTouch, position);

        if (touched) {
            checkToSelectItems();

            clickDetector.onTouchDown(currentTouch);
        }

        return touched;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        // The touch point is updated even when the touch is not claimed. touchUp overwrites it
        // before use, so onClick always sees the release point.
        currentTouch.set(screenX, screenY);

        if (touched) {
            clickDetector.onTouchDrag(currentTouch);
        }

        return touched;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        currentTouch.set(screenX, screenY);

        if (touched) {
            touched = false;
            clickDetector.onTouchUp(currentTouch);
            if (clickDetector.isClicked()) {
                // Types other than PLAY_PAUSE and FAST_FORWARD fall through the switch in
                // onItemClicked and do nothing.
                onClick();
            }
            return true;
        } else {
            return false;
        }
    }
}
