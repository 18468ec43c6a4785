/*
 * One row of the help list. It holds a planet type and its display name, and each frame it
 * computes its rectangle and its text and icon anchors from the owner's viewPosition, hook,
 * offsets and its own delta. Selection is a factor that jumps to 1 and then fades out.
 */
package yio.tro.achikaps.menu.elements.gameplay.module_list;

import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class MleItem {

    HelpModuleListElement helpModuleListElement;
    public RectangleYio position;
    public String text;
    public PointYio textPosition;
    public PointYio iconPosition;
    private RectangleYio viewPos;
    public FactorYio selectionFactor;
    /**
     * Distance from the top of the view down to this row's bottom edge.
     */
    float delta;
    float textHeight;
    public int planetType;


    public MleItem(HelpModuleListElement helpModuleListElement) {
        this.helpModuleListElement = helpModuleListElement;
        position = new RectangleYio();
        selectionFactor = new FactorYio();
        delta = 0;
        planetType = -1;
        // Placeholder text; setPlanetType overwrites it with a name or with null.
        text = "...";
        textHeight = 0;
        textPosition = new PointYio();
        iconPosition = new PointYio();
    }


    public boolean isSelected() {
        return selectionFactor.get() > 0;
    }


    public boolean isTouched(PointYio touchPoint) {
        return InterfaceElement.isTouchInsideRectangle(touchPoint, position);
    }


    /**
     * Tested against the owner's position, not viewPosition. The row is hidden only when it lies
     * entirely above or entirely below.
     */
    public boolean isVisible() {
        if (position.y > helpModuleListElement.position.y + helpModuleListElement.position.height) return false;
        if (position.y + position.height < helpModuleListElement.position.y) return false;
        return true;
    }


    void move() {
        viewPos = helpModuleListElement.viewPosition;

        // With viewPos y 100 and height 800, hook.y 0 and delta 70, y is 830, so the row fills 830
        // to 900 at the top of the view.
        position.y = viewPos.y + viewPos.height - helpModuleListElement.hook.y - delta;
        position.x = viewPos.x;

        textPosition.x = position.x + helpModuleListElement.textOffset;
        textPosition.y = position.y + position.height / 2;
        // BitmapFont draws from the top of the text, so raising the anchor by half the text height
        // centres the text on the row.
        textPosition.y += textHeight / 2;

        iconPosition.x = position.x + helpModuleListElement.iconOffset;
        iconPosition.y = position.y + position.height / 2;
    }


    void moveSelection() {
        selectionFactor.move();
    }


    public void select() {
        // The factor starts at full and, through destroy, fades to zero.
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 2.0);
    }


    public void setDelta(float delta) {
        this.delta = delta;
    }


    public void setPlanetType(int planetType) {
        this.planetType = planetType;
        // Text stays null unless the sample has a description key. The owner drops rows whose text
        // is null.
        text = null;
        Planet sample = helpModuleListElement.getSampleManager().getSample(planetType);
        String descriptionKey = sample.getDescriptionKey();
        if (descriptionKey != null) {
            text = sample.getName();
        }

        if (text != null) {
            textHeight = GraphicsYio.getTextHeight(helpModuleListElement.font, text);
        }
    }


    void setSize(float width, float height) {
        position.width = width;
        position.height = height;
    }
}
