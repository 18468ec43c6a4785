/*
 * A clickable label owned by a FriendlyEntityDialog, placed at the dialog's viewPosition plus a
 * fixed delta, with localized text centred inside and a selection factor that marks a recent
 * press. The dialog calls setSize and setText once, sets delta during layout, and then calls move
 * each frame. setText measures with the dialog's bFont, so that font must already be assigned.
 */
package yio.tro.achikaps.menu.elements.gameplay.friendly_bases;

import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class FedButton {

    FriendlyEntityDialog friendlyEntityDialog;
    public RectangleYio position;
    public String textString;

    public String key; // key of localization string
    PointYio delta; // from dialog
    float textWidth, textHeight;
    public PointYio textPosition; // actual, on screen
    public boolean visible;
    public FactorYio selectionFactor;


    public FedButton(FriendlyEntityDialog friendlyEntityDialog) {
        this.friendlyEntityDialog = friendlyEntityDialog;
        position = new RectangleYio();
        delta = new PointYio();
        textWidth = 0;
        textHeight = 0;
        textPosition = new PointYio();
        visible = false;
        selectionFactor = new FactorYio();
    }


    private void moveSelection() {
        selectionFactor.move();
    }


    private void updatePosition() {
        position.x = friendlyEntityDialog.viewPosition.x + delta.x;
        position.y = friendlyEntityDialog.viewPosition.y + delta.y;
    }


    /**
     * Centres the text: a 60x20 box at (100, 200) with 30x10 text gives x = 100 + 30 - 15 = 115
     * and y = 200 + 10 + 5 = 215. y is raised by half the text height, which puts it at the top
     * edge of the centred text.
     */
    private void updateTextPosition() {
        textPosition.x = (float) (position.x + position.width / 2 - textWidth / 2);
        textPosition.y = (float) (position.y + position.height / 2 + textHeight / 2);
    }


    public boolean isSelected() {
        return selectionFactor.get() > 0;
    }


    void move() {
        // Position comes first because the text position is derived from it.
        updatePosition();
        updateTextPosition();
        moveSelection();
    }


    void select() {
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 3);
    }


    void setSize(double w, double h) {
        position.width = (float) w;
        position.height = (float) h;
    }


    void setText(String key) {
        this.key = key;
        textString = LanguagesManager.getInstance().getString(key);
        textWidth = GraphicsYio.getTextWidth(friendlyEntityDialog.bFont, textString);
        textHeight = GraphicsYio.getTextHeight(friendlyEntityDialog.bFont, textString);
    }
}
