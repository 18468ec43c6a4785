/*
 * A goal-picking variant of the scrollable list. Items are sized from the screen width, and each
 * item's name is recentred vertically when the list appears. A touch that the parent list accepts
 * also selects the first item under the initial touch point.
 */
package yio.tro.achikaps.menu.elements.scrollable_list;

import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.GraphicsYio;

public class ListChooseGoal extends ScrollableListYio{

    public ListChooseGoal(int id, MenuControllerYio menuControllerYio) {
        super(id, menuControllerYio);

        // Item height is 12% of the screen width, so a 1000-pixel-wide screen gives 120-pixel
        // items; the scroll offset is set to one item height.
        itemHeight = 0.12*GraphicsYio.width;
        scrollOffset = itemHeight;
    }


    private void checkToSelectItem() {
        for (ListItemYio listItem : listItems) {
            // The break means overlapping items can never both be selected; only the first hit in
            // list order is.
            if (isTouchInsideRectangle(initialTouch.x, initialTouch.y, listItem.getViewPosition())) {
                listItem.select();
                break;
            }
        }
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderListChooseGoal;
    }


    @Override
    protected void onAppear() {
        super.onAppear();
        for (ListItemYio listItemYio : listItems) {
            listItemYio.centerName();
        }
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        boolean result = super.touchDown(screenX, screenY, pointer, button);

        // Selection is tried only when the parent's touchDown reports the touch as handled.
        if (result) {
            checkToSelectItem();
        }

        return result;
    }
}
