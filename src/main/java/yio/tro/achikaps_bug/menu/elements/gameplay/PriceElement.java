/*
 * Price label (a mineral icon type and a price string) drawn at an offset from a parent rectangle,
 * usually a button's view rectangle. getPriceElement reuses or registers the element by id and
 * restarts its appear animation. setAll then supplies the parent, mineral type, price and icon
 * size. Each frame, move advances the factor and recomputes the view point from the parent, delta
 * and factor, so the price follows the parent while sliding in from the right. Because move reads
 * parent, a parent must be set before the first move.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class PriceElement extends InterfaceElement {


    FactorYio factorYio;
    MenuControllerYio menuControllerYio;
    RectangleYio parent;
    PointYio viewPosition;
    PointYio delta; // relative to parent
    String price;
    float textHeight, iconSize, textDelta;
    int mineralType;


    public PriceElement(int id, MenuControllerYio menuControllerYio) {
        super(id);
        this.menuControllerYio = menuControllerYio;
        factorYio = new FactorYio();
        viewPosition = new PointYio();
        delta = new PointYio();
        // Stays null until setParent or setAll runs; updateViewPosition reads it on every move.
        parent = null;
    }


    @Override
    public void move() {
        factorYio.moveLazy();

        updateViewPosition();
    }


    public static PriceElement getPriceElement(MenuControllerYio menuControllerYio, int id){
        PriceElement priceElement = (PriceElement) menuControllerYio.getElementById(id);
        if (priceElement == null){
            priceElement = new PriceElement(id, menuControllerYio);
            menuControllerYio.addElementToScene(priceElement);
        }
        // Restarts from 0 on every fetch, so a reused element slides in again.
        priceElement.appear();
        return priceElement;
    }


    public void setAll(RectangleYio parent, int mineralType, String price, float iconSize){
        setParent(parent);
        setMineralType(mineralType);
        // Also measures the text height, and setIconSize derives the text gap, so both stay in
        // step with these values.
        setPrice(price);
        setIconSize(iconSize);
    }


    public void setAll(ButtonYio parent, int mineralType, String price, float iconSize){
        // Uses the button's view rectangle, so the price tracks the button's own animation.
        setAll(parent.viewPosition, mineralType, price, iconSize);
    }


    public void setDelta(double x, double y){
        delta.set(x, y);
    }


    private void updateViewPosition() {
        // Offset right by iconSize*(1-factor); for iconSize 40 and factor 0.25, that is +30, and
        // it falls to 0 when fully shown.
        viewPosition.x = parent.x + delta.x + (1 - factorYio.get()) * iconSize;
        viewPosition.y = parent.y + delta.y;
    }


    public float getFullWidth(){
        // Icon-to-text gap plus the price text width, so the caller can place or center the whole
        // label.
        return getTextDelta() + GraphicsYio.getTextWidth(Fonts.gameFont, price);
    }


    public String getPrice() {
        return price;
    }


    public void setPrice(String price) {
        this.price = price;
        textHeight = GraphicsYio.getTextHeight(Fonts.gameFont, price);
    }


    public int getMineralType() {
        return mineralType;
    }


    public void setMineralType(int mineralType) {
        this.mineralType = mineralType;
    }


    public PointYio getViewPosition() {
        return viewPosition;
    }


    public float getIconSize() {
        return iconSize;
    }


    public float getTextDelta() {
        return textDelta;
    }


    public void setIconSize(float iconSize) {
        this.iconSize = iconSize;
        // The text starts 1.2 icon sizes past the icon point; iconSize 40 gives 48.
        textDelta = 1.2f * iconSize;
    }


    public void setParent(RectangleYio parent) {
        this.parent = parent;
    }


    public void setParent(ButtonYio buttonYio) {
        setParent(buttonYio.viewPosition);
    }


    public float getTextHeight() {
        return textHeight;
    }


    @Override
    public FactorYio getFactor() {
        return factorYio;
    }


    @Override
    public RectangleYio getPosition() {
        // Returns the parent rectangle itself; the element has no rectangle of its own.
        return parent;
    }


    @Override
    public void destroy() {
        factorYio.setDy(0);
        factorYio.beginDestroying(1, 3);
    }


    @Override
    public void appear() {
        factorYio.setValues(0,0);
        factorYio.beginSpawning(2, 1.2);
    }


    @Override
    public boolean isVisible() {
        return factorYio.get() > 0;
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public boolean isTouchable() {
        // Display only: no touches are taken.
        return false;
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        return false;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    @Override
    public boolean isButton() {
        return false;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderPriceElement;
    }
}
