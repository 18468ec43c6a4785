/*
 * A menu button that keeps a fixed logical rectangle and, on every move, derives an animated
 * on-screen rectangle from it. move advances the appear and selection factors and ends the touched
 * state once the touch delay has passed. updateAnimPos then picks a formula by animType and writes
 * viewPosition, nudged by the shadow offset while a press flash is fading. A touch inside
 * touchRectangle goes from touchDown to press, which plays a sound, starts the flash, forces a
 * frame and schedules the reaction for a later checkToPerformAction call. Content is either text
 * lines drawn by the controller's button renderer or a texture loaded from a path, and onPause and
 * onResume dispose and rebuild it.
 */
package yio.tro.achikaps.menu.elements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

import yio.tro.achikaps.SoundManagerYio;
import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class ButtonYio extends InterfaceElement{

    // meaning of parameters for libgdx
    // x1,y1 - bottom left point
    // x2,y2 - top right point
    // hor - half of horizontal dimension of button. It is basically (width / 2)
    // ver - half of vertical dimension of button. It is basically (height / 2)
    // cx,cy - center of button

    // all of these parameters are positions and sizes on screen.
    // they change along with appear factor

    public RectangleYio position;    // "position" is logical position, without animations
    /**
     * Rebuilt from x1, y1, hor and ver on every updateAnimPos call, so writing to it directly
     * lasts only until the next move.
     */
    public RectangleYio viewPosition; // "viewPosition" is changed by animations
    /**
     * onPositionChanged copies position into whatever rectangle this field holds, including one
     * handed over by setTouchRectangle.
     */
    public RectangleYio touchRectangle;
    /**
     * Passed with touchRectangle to isTouchInsideRectangle; setTouchOffset sets both offsets at
     * once.
     */
    public float horizontalTouchOffset;
    public float verticalTouchOffset;
    public boolean visible;
    public boolean touchable;
    public MenuControllerYio menuControllerYio;

    public TextureRegion textureRegion; // texture
    public boolean selectable;
    /**
     * Millisecond timestamp from press, compared with touchDelay in move.
     */
    protected long lastTimeTouched;
    protected boolean currentlyTouched;
    /**
     * appearFactor drives every animation formula; selectionFactor is the press flash and only
     * advances while currentlyTouched is set.
     */
    public FactorYio appearFactor, selectionFactor;
    public ArrayList<String> text;
    /**
     * Scratch geometry written by the anim methods; viewPosition is built from x1, y1, hor and
     * ver.
     */
    float cx, cy, hor, ver, x1,y1,x2,y2;
    /**
     * Chooses the case in updateAnimPos; a value with no case leaves the geometry from the
     * previous frame untouched.
     */
    int animType;
    /**
     * -1 means not yet computed; setAnimation resets it and animDownShort fills it lazily.
     */
    float animDistance;
    float touchX, touchY;
    /**
     * Milliseconds after a press before move may clear currentlyTouched; the default is 1000.
     */
    int touchDelay;

    protected boolean hasBorder;
    public boolean hasShadow;
    public boolean centerText;
    public boolean onlyShadow;
    public boolean renderable;
    protected String texturePath;
    /**
     * Pressed and selected together with this button.
     */
    ButtonYio internalButton;
    /**
     * press does nothing at all while this is null; the default is rbNothing.
     */
    Reaction reaction;
    boolean touchRectangleModified;
    boolean silent;
    boolean grayBackgroundForced;
    boolean returningBackButton;
    boolean solidOnTouch;
    String debugName;

    public ButtonYio(RectangleYio position, int id, MenuControllerYio menuControllerYio){
        super(id);
        this.menuControllerYio = menuControllerYio;
        visible = false;
        touchable = false;
        hasBorder = true;
        selectable = true;
        centerText = true;
        renderable = true;
        touchRectangleModified = false;
        silent = false;
        grayBackgroundForced = false;
        returningBackButton = false;
        solidOnTouch = false;
        debugName = "NoName";
        touchDelay = 1000;
        appearFactor = new FactorYio();
        selectionFactor = new FactorYio();
        text = new ArrayList<String>();
        hasShadow = true;
        viewPosition = new RectangleYio();
        touchRectangle = new RectangleYio();
        reaction = Reaction.rbNothing;

        // Must come after touchRectangle is created, because onPositionChanged copies into it. A
        // subclass overriding setPosition runs here before its own field initializers.
        setPosition(position);
        texturePath = null;
        internalButton = null;
    }


    /**
     * For "menu/back_icon.png" lastSlash is 4 and lastDot is 14, giving "back_icon". Without a
     * slash the start is 0; without a dot lastDot is -1 and substring throws.
     */
    private void setDebugNameByPath(String texturePath) {
        int lastSlash = texturePath.lastIndexOf("/");
        int lastDot = texturePath.lastIndexOf(".");
        debugName = texturePath.substring(lastSlash + 1, lastDot);
    }


    public void addManyLines(ArrayList<String> lines){
        text.addAll(lines);
    }


    public void setTextLine(String line){
        cleatText();
        addTextLine(line);
        debugName = line;
    }


    public void cleatText(){
        text.clear();
    }


    public void setAnimation(int type){
        setAnimation(type, false);
    }


    /**
     * Resetting animDistance makes animDownShort recompute it. Type 7 is also registered in the
     * controller's slow spawn list unless ignoreSlowSpawn is set.
     */
    public void setAnimation(int type, boolean ignoreSlowSpawn){
        animType = type;
        animDistance = -1;

        if (!ignoreSlowSpawn && isAnimTypeForSlowSpawn(type)){
            menuControllerYio.addElementToSlowSpawnList(this);
        }
    }


    private boolean isAnimTypeForSlowSpawn(int type) {
        return type == 7;
    }


    public boolean isRenderable() {
        return renderable;
    }


    /**
     * Turning rendering off also removes border, shadow (which makes the button solid on touch),
     * selection and sound. Turning it back on restores none of these.
     */
    public void setRenderable(boolean renderable) {
        this.renderable = renderable;
        if (renderable) return;
        setBorder(false);
        setShadow(false);
        setSelectable(false);
        setSilent(true);
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    public RectangleYio getPosition() {
        return position;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderButton;
    }


    public ArrayList<String> getText(){
        return text;
    }


    public MenuControllerYio getMenuControllerYio() {
        return menuControllerYio;
    }


    public boolean hasBorder() {
        return hasBorder;
    }


    /**
     * A null texturePath marks a text button; loadTexture is the only place that sets it.
     */
    public boolean hasText() {
        return texturePath == null;
    }


    @Override
    public boolean isButton() {
        return true;
    }


    public boolean isCurrentlyTouched() {
        return currentlyTouched;
    }


    public boolean isGrayBackgroundForced() {
        return grayBackgroundForced;
    }


    public boolean isRendered() {
        return textureRegion != null;
    }


    public boolean isReturningBackButton() {
        return returningBackButton;
    }


    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }


    public boolean isSelectable() {
        return selectable;
    }


    public boolean isTouchRectangleModified() {
        return touchRectangleModified;
    }


    @Override
    public boolean isTouchable() {
        return touchable;
    }


    protected boolean isTouched(int touchX, int touchY){
        return isTouchInsideRectangle(touchX, touchY, touchRectangle, horizontalTouchOffset, verticalTouchOffset);
    }


    @Override
    public boolean isVisible() {
        // Both the visible flag and a positive appear factor are required, so a button fully
        // destroyed to 0 reads as invisible even with visible still true.
        if (appearFactor.get() > 0 && visible) return true;
        return false;
    }


    /**
     * True only while the selection flash is above zero and the button is not solid on touch;
     * updateAnimPos then shifts viewPosition.
     */
    public boolean leanTowardsShadow(){
        if (selectionFactor.get() == 0 || solidOnTouch) return false; else return true;
    }


    /**
     * Returns early once a region exists, which is why reloadTexture clears it first. Each
     * successful call creates a new Texture with linear filtering.
     */
    public void loadTexture(String textPath){
        if (isRendered()) return;
        Texture texture = new Texture(Gdx.files.internal(textPath));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textureRegion = new TextureRegion(texture);
        setDebugNameByPath(textPath);
        texturePath = textPath;
    }


    /**
     * The appear factor moves before updateAnimPos so the geometry uses this frame's value. With
     * the default delay, a press at time t keeps currentlyTouched set until at least t + 1000 ms
     * and until the selection factor reaches 0.
     */
    @Override
    public void move() {
        appearFactor.move();

        if (currentlyTouched) selectionFactor.move();

        if (currentlyTouched) {
            if (System.currentTimeMillis() - lastTimeTouched > touchDelay && selectionFactor.get() == 0) {
                currentlyTouched = false;
            }
        }
        updateAnimPos();
    }


    public boolean notRendered() {
        return !isRendered();
    }


    /**
     * Only the GPU texture is disposed; the region object stays, so onResume must rebuild it.
     */
    public void onPause(){
        if (textureRegion != null) textureRegion.getTexture().dispose();
    }


    public void onResume() {
        // Text buttons are repainted by the renderer; texture buttons reload from texturePath.
        if (hasText()) {
            menuControllerYio.buttonRenderer.renderButton(this);
        } else {
            reloadTexture();
        }
    }


    public void onPositionChanged() {
        touchRectangle.setBy(position);
    }


    private void playSound() {
        if (silent) return;

        if (returningBackButton){
            SoundManagerYio.playSound(SoundManagerYio.pressButtonBack);
        }else{
            SoundManagerYio.playSound(SoundManagerYio.pressButton);
        }
    }


    protected boolean needToPerformAction;
    long timeToPerformAction;

    /**
     * currentlyTouched and lastTimeTouched are set before select so move does not end the touch
     * early. The frame is rendered right away so the pressed look shows before the reaction runs.
     */
    void press(int touchX, int touchY){
        if (reaction == null) return;
        currentlyTouched = true;
        lastTimeTouched = System.currentTimeMillis();
        playSound();

        if (selectable) select();

        this.touchX = touchX;
        this.touchY = touchY;
        menuControllerYio.yioGdxGame.render(); // force rendering frame just after touch

        // the reaction itself is performed a bit later, in checkToPerformAction()
        needToPerformAction = true;
        // A press at 5000 ms fires on the first checkToPerformAction call made after 5100 ms.
        timeToPerformAction = System.currentTimeMillis() + 100;

        if (internalButton != null) {
            internalButton.press(touchX, touchY);
            internalButton.select();
        }
    }


    /**
     * Returns true whenever the pending action is consumed, even if the button became untouchable
     * meanwhile; in that case the reaction and onButtonPressed are skipped.
     */
    public boolean checkToPerformAction(){
        if (needToPerformAction && System.currentTimeMillis() > timeToPerformAction){
            needToPerformAction = false;
            if (touchable) {
                reaction.perform(this);
                menuControllerYio.onButtonPressed(this);
            }
            return true;
        }
        return false;
    }


    @Override
    public void pressArtificially() {
        press(
                (int) (position.x + position.width * 0.5f),
                (int) (position.y + position.height * 0.5f)
        );
    }


    public void reloadTexture() {
        resetTextureRegion();
        loadTexture(texturePath);
    }


    private void resetTextureRegion() {
        textureRegion = null;
    }


    private void select(){
        // Starts the flash at 1 and sets it destroying; move ends the touch only after it reads 0.
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 0.5);
    }


    @Override
    public boolean touchDown(int touchX, int touchY, int pointer, int button) {
        // Returning true reports the touch as consumed by this button.
        if (!touchable) return false;
        if (isTouched(touchX, touchY)) {
            press(touchX, touchY);
            return true;
        }
        return false;
	}


    @Override
    public boolean touchDrag(int touchX, int touchY, int pointer) {
        return false;
    }


    @Override
    public boolean touchUp(int touchX, int touchY, int pointer, int button) {
        return false;
    }


    public void updateAnimPos(){
        float factor = appearFactor.get();

        switch (animType){
            case 1:
                animUp(factor);
                break;
            case 2:
                animDown(factor);
                break;
            case 9:
                animLeft(factor);
                break;
            case 5:
                animFromCenter(factor);
                break;
            case 0:
                animDefault(factor);
                break;
            case 3:
                animVerFromCenter(factor);
                break;
            case 6:
                animCollapseDown(factor);
                break;
            case 7:
                animDownShort(factor);
                break;
            case 8:
                animNone();
                break;
        }

        // With a shadow offset of 10 and a selection of 0.5, the rectangle moves 5 right and 5
        // down.
        if (leanTowardsShadow()){
            float offs = getRenderSystem().shadowOffset * selectionFactor.get();
            viewPosition.set(x1 + offs, y1 - offs, hor * 2, ver * 2);
        }else{
            viewPosition.set(x1, y1, hor * 2, ver * 2);
        }
    }


    @Override
    public void appear() {
        appearFactor.appear(2, 2);
        // Resets the value to 0 after choosing the appear movement, so each call replays the
        // animation from the start.
        appearFactor.setValues(0, 0.001);
    }


    /**
     * Height scales with the factor while the bottom rises from -height. With y 200, height 100
     * and factor 0.5, y1 is 200 - 300 * 0.5 = 50 and ver is 25.
     */
    private void animCollapseDown(float factor) {
        x1 = position.x;
        x2 = x1 + position.width;
        hor = position.width * 0.5f;
        ver = position.height * 0.5f * factor;

        y1 = position.y + (-position.height - position.y) * (1 - factor);
        y2 = y1 + position.height * factor;
    }


    /**
     * Size grows with the factor while the centre slides from the screen centre to its own; at 0
     * the button is a point in the middle of the screen.
     */
    private void animFromCenter(float factor) {
        hor = (float) (0.5 * factor * position.width);
        ver = (float) (0.5 * factor * position.height);
        cx = position.x + position.width * 0.5f;
        cy = position.y + position.height * 0.5f;
        cx -= (cx - menuControllerYio.yioGdxGame.w * 0.5f) * (1 - factor);
        cy -= (cy - menuControllerYio.yioGdxGame.h * 0.5f) * (1 - factor);
        x1 = cx - hor;
        x2 = cx + hor;
        y1 = cy - ver;
        y2 = cy + ver;
    }


    /**
     * Grows in place from its own centre; at factor 0.5 it is half width and half height.
     */
    private void animDefault(float factor) {
        hor = (float)( 0.5 * factor * position.width);
        ver = (float) (0.5 * factor * position.height);
        cx = position.x + position.width * 0.5f;
        cy = position.y + position.height * 0.5f;
        x1 = cx - hor;
        x2 = cx + hor;
        y1 = cy - ver;
        y2 = cy + ver;
    }


    /**
     * Slides down from the top edge. With screen height 800, y 200 and factor 0.5, y1 is 200 + 600
     * * 0.5 = 500.
     */
    private void animUp(float factor) {
        x1 = position.x;
        x2 = x1 + position.width;
        hor = position.width * 0.5f;
        ver = position.height * 0.5f;
        y1 = position.y + (menuControllerYio.yioGdxGame.h - position.y) * (1 - factor);
        y2 = y1 + position.height;
    }


    private void animNone() {
        x1 = position.x;
        x2 = x1 + position.width;
        hor = position.width * 0.5f;
        ver = position.height * 0.5f;
        y1 = position.y;
        y2 = y1 + position.height;
    }


    /**
     * y1 is (y + height) * factor - height, so at 0 the button sits just below the screen and at 1
     * it is at y.
     */
    private void animDown(float factor) {
        x1 = position.x;
        x2 = x1 + position.width;
        hor = position.width * 0.5f;
        ver = position.height * 0.5f;
        y1 = position.y + position.height;
        y1 = y1 * factor - position.height;
        y2 = y1 + position.height;
    }


    /**
     * Rises into place from 20% of the screen width below its position, at full size.
     */
    protected void animDownShort(float factor) {
        if (animDistance == -1) initAnimDistance();
        x1 = position.x;
        x2 = x1 + position.width;
        hor = position.width * 0.5f;
        ver = position.height * 0.5f;
        y1 = position.y - animDistance * (1 - factor);
        y2 = y1 + position.height;
    }


    private void initAnimDistance() {
        animDistance = GraphicsYio.width * 0.2f;
    }


    /**
     * Starts 1.2 widths to the left of its position and slides right; the vertical position is
     * fixed.
     */
    private void animLeft(float factor) {
        x1 = position.x - position.width * 1.2f * (1 - factor);
        x2 = x1 + position.width;
        hor = position.width * 0.5f;
        ver = position.height * 0.5f;
        y1 = position.y;
        y2 = y1 + position.height;
    }


    /**
     * Full size throughout; only the vertical centre moves from the middle of the screen to its
     * own.
     */
    private void animVerFromCenter(float factor) {
        hor = position.width * 0.5f;
        ver = position.height * 0.5f;
        cx = position.x + position.width * 0.5f;
        cy = position.y + position.height * 0.5f;
        cy -= (cy - menuControllerYio.yioGdxGame.h * 0.5f) * (1 - factor);
        x1 = cx - hor;
        x2 = cx + hor;
        y1 = cy - ver;
        y2 = cy + ver;
    }


    public void setPosition(RectangleYio position){
        this.position = position;
        onPositionChanged();
    }


    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }


    public void setTouchDelay(int touchDelay) {
        this.touchDelay = touchDelay;
    }


    public void setInternalButton(ButtonYio internalButton) {
        this.internalButton = internalButton;
    }


    /**
     * Made untouchable first so no press can start during the fade-out.
     */
    public void destroy(){
        setTouchable(false);
        appearFactor.setDy(0);
        appearFactor.destroy(2, 2);
    }


    @Override
    public void forceDestroyToEnd() {
        appearFactor.setValues(0,0);
    }


    @Override
    public String toString() {
        return "("+id+")" + " '" + debugName + "'" + ", visible-" + isVisible() + ", isBack-" + isReturningBackButton();
    }


    /**
     * The first line added to an empty list also becomes debugName.
     */
    public void addTextLine(String line){
        text.add(line);
        if (text.size() == 1){
            debugName = line;
        }
    }


    /**
     * Pads with single-space lines until there are count lines; does nothing when there are
     * already that many.
     */
    public void applyEmptyLinesForTarget(int count){
        while(text.size() < count){
            addTextLine(" ");
        }
    }


    public void setBorder(boolean setting){
        hasBorder = setting;
    }


    public void setCenterText(boolean setting){
        centerText = setting;
    }


    /**
     * Without a shadow the button becomes solid on touch, so the press does not shift
     * viewPosition.
     */
    public void setShadow(boolean shadow){
        hasShadow = shadow;
        setSolidOnTouch(!shadow);
    }


    public void setGrayBackgroundForced(boolean grayBackgroundForced) {
        this.grayBackgroundForced = grayBackgroundForced;
    }


    public void setReaction(Reaction reaction) {
        this.reaction = reaction;
    }


    public void setSilent(boolean silent) {
        this.silent = silent;
    }


    public void tagAsBackButton(){
        this.returningBackButton = true;
    }


    /**
     * Keeps the reference, not a copy, so a later setPosition overwrites the caller's rectangle.
     */
    public void setTouchRectangle(RectangleYio touchRectangle) {
        this.touchRectangle = touchRectangle;
        touchRectangleModified = true;
    }


    public RectangleYio getTouchRectangle() {
        return touchRectangle;
    }


    public void setTouchOffset(float offset) {
        horizontalTouchOffset = offset;
        verticalTouchOffset = offset;
    }


    public void setVisible(boolean isVisible){
        visible = isVisible;
    }


    public void setSolidOnTouch(boolean solidOnTouch) {
        this.solidOnTouch = solidOnTouch;
    }


    public void setVerticalTouchOffset(float touchOffset) {
        this.verticalTouchOffset = touchOffset;
    }


    /**
     * Holds the pressed look: selection climbs to 1 and stays there, and move clears the touch
     * only once selection reads 0.
     */
    public void stickSelection(){
        currentlyTouched = true;
        selectionFactor.setValues(1, 0);
        selectionFactor.appear(1, 1);
    }
}
