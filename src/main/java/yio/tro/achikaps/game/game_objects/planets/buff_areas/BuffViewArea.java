/*
 * BuffViewArea groups the build areas that share one BuffViewType under a single appear animation.
 * BuildAreaManager drives it through appear, destroy, move and clear.
 */
package yio.tro.achikaps.game.game_objects.planets.buff_areas;

import java.util.ArrayList;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.game_objects.BuildArea;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class BuffViewArea {

    public BuffViewType viewType;
    public FactorYio appearFactor;
    public ArrayList<BuildArea> list;


    public BuffViewArea(BuffViewType buffViewType) {
        this.viewType = buffViewType;
        list = new ArrayList<>();
        appearFactor = new FactorYio();
    }


    void appear() {
        // The factor is reset to 0 before animating, so each call replays the appearance from
        // nothing.
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 1d);
    }


    void clear() {
        list.clear();
        // Leaves the factor at 0 and stopped; BuildAreaManager treats a 0 value as the group not
        // being shown.
        appearFactor.setValues(0, 0);
        appearFactor.stop();
    }


    void destroy() {
        appearFactor.destroy(3, 4);
    }


    void move() {
        appearFactor.move();
    }


    @Override
    public String toString() {
        // The factor is rounded to two decimals, for example 0.8765 shows as 0.88.
        return "[BuffViewArea: " + viewType + " " + Yio.roundUp(appearFactor.get(), 2) + "]";
    }
}
