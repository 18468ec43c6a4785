/*
 * Holds the geometry and state of one labelled button of the edit-recipes dialog: a size, a delta
 * from the dialog's viewPosition, a localized label measured once, and a selection fade that the
 * dialog starts on touch.
 */
package yio.tro.achikaps.menu.elements.gameplay.edit_recipes_list;

import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class ErdButton {


    EditRecipesListDialog editRecipesListDialog;
    public RectangleYio position;
    /**
     * Offset from the dialog's viewPosition, set by the dialog's updateButtonDeltas.
     */
    PointYio delta;
    float textWidth, textHeight;
    public PointYio textPosition;
    public FactorYio selectionFactor;
    public String key;
    public String textString;


    public ErdButton(EditRecipesListDialog editRecipesListDialog) {
        this.editRecipesListDialog = editRecipesListDialog;
        position = new RectangleYio();
        delta = new PointYio();
        textWidth = 0;
        textHeight = 0;
        textPosition = new PointYio();
        selectionFactor = new FactorYio();
    }


    private void moveSelection() {
        selectionFactor.move();
    }


    private void updatePosition() {
        // Recomputed on every move, so the button follows the sliding view.
        position.x = editRecipesListDialog.viewPosition.x + delta.x;
        position.y = editRecipesListDialog.viewPosition.y + delta.y;
    }


    private void updateTextPosition() {
        // Centres the label; y sits half the text height above the centre because BitmapFont text
        // is drawn downward from the given y.
        textPosition.x = position.x + position.width / 2 - textWidth / 2;
        textPosition.y = position.y + position.height / 2 + textHeight / 2;
    }


    public boolean isSelected() {
        return selectionFactor.get() > 0;
    }


    void move() {
        updatePosition();
        updateTextPosition();
        moveSelection();
    }


    /**
     * Jumps the fade to full and starts its destroy, so isSelected stays true only until the
     * factor falls back to zero.
     */
    void select() {
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 3);
    }


    void setSize(double width, double height) {
        position.width = (float) width;
        position.height = (float) height;
    }


    /**
     * The key is kept for findButton and touch handling; the label is measured once with the
     * dialog's bFont, so that font has to exist already.
     */
    void setText(String key) {
        this.key = key;
        textString = LanguagesManager.getInstance().getString(key);
        textWidth = GraphicsYio.getTextWidth(editRecipesListDialog.bFont, textString);
        textHeight = GraphicsYio.getTextHeight(editRecipesListDialog.bFont, textString);
    }
}
