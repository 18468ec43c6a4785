/*
 * Text anchor whose drawn x jumps to its target while drawn y closes 15% of the remaining gap on
 * each move call.
 */
package yio.tro.achikaps.menu.elements.gameplay.goals_board;

import yio.tro.achikaps.game.game_objects.GameObject;

public class GVText extends GameObject {

    @Override
    public void move() {
        viewPosition.x = position.x;
        viewPosition.y += 0.15 * (position.y - viewPosition.y);
    }
}
