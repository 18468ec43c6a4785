/*
 * Holds one recipe row as a list of mineral points: the ingredients, empty slots padding them to
 * five, an arrow marker and, last, the result. The dialog sets the row's size and delta,
 * updateDeltas spreads the points evenly across the row, and updatePosition moves the row and then
 * its points along with the dialog's viewPosition. A touch on a slot stores that point in the
 * dialog and raises the flag that opens the mineral chooser.
 */
package yio.tro.achikaps.menu.elements.gameplay.edit_recipes_list;

import java.util.ArrayList;

import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class ErldItem {


    EditRecipesListDialog dialog;
    public RectangleYio position;
    PointYio delta;
    public ArrayList<ErldMineralPoint> mineralPoints;
    private float offset;
    public FactorYio selectionFactor;


    public ErldItem(EditRecipesListDialog dialog) {
        this.dialog = dialog;
        position = new RectangleYio();
        delta = new PointYio();
        mineralPoints = new ArrayList<>();
        // Horizontal spacing between slot centres: 0.1 of the screen width.
        offset = GraphicsYio.width * 0.1f;
        selectionFactor = new FactorYio();
    }

    void addMineralPoint(int mineralType) {
        ErldMineralPoint point = new ErldMineralPoint(this);
        point.mineralType = mineralType;
        mineralPoints.add(point);
    }


    /**
     * Compares by identity, not equals.
     */
    boolean contains(ErldMineralPoint point) {
        for (ErldMineralPoint mineralPoint : mineralPoints) {
            if (mineralPoint == point) return true;
        }
        return false;
    }


    int getResultType() {
        // Relies on setRecipe having put the result last; on an empty list, get throws
        // IndexOutOfBoundsException.
        return mineralPoints.get(mineralPoints.size() - 1).mineralType;
    }


    public boolean isSelected() {
        return selectionFactor.get() > 0;
    }


    boolean isTouched(PointYio currentTouch) {
        // The hit area is the row rectangle widened by 0.02 screen widths on both axes.
        return InterfaceElement.isTouchInsideRectangle(currentTouch.x, currentTouch.y, position, GraphicsYio.width * 0.02f, GraphicsYio.width * 0.02f);
    }


    void moveSelection() {
        selectionFactor.move();
        for (ErldMineralPoint mineralPoint : mineralPoints) {
            mineralPoint.move();
        }
    }


    void onTouchDown(PointYio currentTouch) {
        // Stopping at size - 2 leaves the arrow and the result untouchable; with 2 ingredients and
        // 3 empty slots, only indices 0 to 4 respond.
        for (int i = 0; i < mineralPoints.size() - 2; i++) {
            ErldMineralPoint mineralPoint = mineralPoints.get(i);
            if (mineralPoint.isTouched(currentTouch)) {
                mineralPoint.select();
                dialog.readyToPerform = true;
                dialog.selectedMineralPoint = mineralPoint;
            }
        }
    }


    public void select() {
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 2);
    }


    void setDelta(double x, double y) {
        delta.set(x, y);
    }


    void setRecipe(ArrayList<Integer> composition, int result) {
        mineralPoints.clear();

        for (Integer type : composition) {
            addMineralPoint(type);
        }

        // pad with empty slots
        while (mineralPoints.size() < 5) {
            addMineralPoint(14);
        }

        // arrow, then the result
        addMineralPoint(11);
        addMineralPoint(result);
    }


    void setSize(double width, double height) {
        position.width = (float) width;
        position.height = (float) height;
    }


    void updateDeltas() {
        // Centres the points: with 7 points, an offset of 0.1 and a row width of 0.8 screen
        // widths, the first point sits at (0.8 - 0.6) / 2 = 0.1 and the last at 0.7.
        float currentX = (position.width - (mineralPoints.size() - 1) * offset) / 2;
        // The vertical delta is the row's current y plus half its height.
        float y = position.y + position.height / 2;

        for (ErldMineralPoint mineralPoint : mineralPoints) {
            mineralPoint.delta.x = currentX;
            mineralPoint.delta.y = y;

            currentX += offset;
        }
    }


    /**
     * Points are updated after the row because their positions are added to the row's.
     */
    void updatePosition() {
        position.x = dialog.viewPosition.x + delta.x;
        position.y = dialog.viewPosition.y + delta.y;

        for (ErldMineralPoint mineralPoint : mineralPoints) {
            mineralPoint.updatePosition();
        }
    }
}
