package yio.tro.achikaps.menu.elements.gameplay.build_queue;

import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.quests.Quest;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

/**
 * Class represents planet item in the queue line.
 * Different items represent different planet types.
 * It can also correspond to the links on the map.
 * This BQItem class creating 'on the air' when quest is already created (see quest controller).
 */


public class BQItem {

    public static final int ITEM_TYPE_PLANET = 0;
    public static final int ITEM_TYPE_LINK = 1;
    public static final int ITEM_TYPE_BLANK = 2; // blank item is a placeholder for a planet item that is currently moved


    public RectangleYio position;
    public RectangleYio viewPosition;
    Planet planet;
    public int buildType;
    public int itemType;
    FactorYio touchFactor;
    PointYio focusPos;
    Quest quest;


    /**
     * -1 type values and a null quest mean the item is not yet bound to a quest.
     */
    public BQItem() {
        position = new RectangleYio();
        viewPosition = new RectangleYio();
        planet = null;
        buildType = -1;
        itemType = -1;
        touchFactor = new FactorYio();
        focusPos = new PointYio(); // describes point on where to make camera focus if clicked
        quest = null;
    }


    public PointYio getFocusPos() {
        return focusPos;
    }


    public FactorYio getTouchFactor() {
        return touchFactor;
    }


    /**
     * Only x eases toward the layout position, covering 10% of the remaining gap per call. From
     * view x 0 to target 100 it goes 10, 19, 27.1. y, width and height snap at once.
     */
    public void move() {
        viewPosition.y = position.y;
        viewPosition.x += 0.1 * (position.x - viewPosition.x);
        viewPosition.width = position.width;
        viewPosition.height = position.height;
    }


    public void moveTouchFactor() {
        touchFactor.move();
    }


    public void setFocusPos(double x, double y) {
        focusPos.set(x, y);
    }


    public void setViewPositionByRealPosition() {
        viewPosition.setBy(position);
    }


    @Override
    public String toString() {
        // The blank item never gets a planet, so its planet is null.
        if (planet == null) return "{BQItem: null]";
        return "{BQItem: " + planet.getName() + "]";
    }


    /**
     * Puts the touch highlight at full strength and then lets it fade out.
     */
    public void visualTouchReaction() {
        touchFactor.setValues(1, 0);
        touchFactor.destroy(1, 3);
    }
}
