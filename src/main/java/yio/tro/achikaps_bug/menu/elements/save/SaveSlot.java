/*
 * One row of a SaveSlotSelector, holding the name, description and key taken from a SaveSystem
 * slot info. Each move, its screen rectangle is rebuilt from the parent's viewPosition plus this
 * slot's positionDelta, which the parent assigns and scrolls. appear only arms a delay factor;
 * once that factor reaches 1, the appear factor starts spawning. While the appear factor is below
 * 1, the slot is drawn shorter and lower. A click sets selectFactor to 1, and the selected flag
 * stays on until the factor decays back to 0.
 */
package yio.tro.achikaps_bug.menu.elements.save;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.game.save.SaveSystem;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class SaveSlot {

    RectangleYio position;
    FactorYio appearFactor;
    FactorYio selectFactor;
    String name;
    String description;
    PointYio nameDelta;
    PointYio descriptionDelta;
    String key;
    SaveSlotSelector parent; // need to know where to get viewposition, etc.
    boolean selected;
    PointYio positionDelta;
    FactorYio delayFactor;
    boolean delayingAppearProcess;


    public SaveSlot(SaveSlotSelector parent) {
        this.parent = parent;
        position = new RectangleYio();
        appearFactor = new FactorYio();
        selectFactor = new FactorYio();
        nameDelta = new PointYio();
        descriptionDelta = new PointYio();
        positionDelta = new PointYio();
        delayFactor = new FactorYio();
        delayingAppearProcess = false;
    }


    void move() {
        moveDelay();
        appearFactor.move();
        moveSelection();

        position.x = parent.viewPosition.x + positionDelta.x;
        position.y = parent.viewPosition.y + positionDelta.y;
        // Height grows with the appear factor.
        position.height = (float) (appearFactor.get() * parent.slotHeight);
        // First the top edge is realigned with the full-height slot, then it is lowered by
        // 2*slotHeight*(1-f). For example, slotHeight 200 and f = 0.5 give height 100 and y = base
        // - 100, so the top edge sits at base, 200 below its final place at base + 200.
        if (appearFactor.get() < 1){
            position.y += parent.slotHeight - position.height;
            position.y -= 2 * parent.slotHeight * (1 - appearFactor.get());
        }
    }


    // starts spawning once the delay factor is filled
    private void moveDelay() {
        if (!delayingAppearProcess) return;

        delayFactor.move();
        // Spawning begins only once the delay factor has filled completely; until then the slot
        // stays collapsed.
        if (delayFactor.get() == 1) {
            delayingAppearProcess = false;
            appearFactor.setDy(0);
            appearFactor.beginSpawning(3, 1);
        }
    }


    public boolean isVisible(){
        // Visibility is judged in parent-relative coordinates. The slot is hidden when it lies
        // entirely below the panel bottom or starts above the panel's height.
        if (positionDelta.y < -position.height) return false;
        if (positionDelta.y > parent.position.height) return false;

        return true;
    }


    /**
     * The argument is passed straight to the delay factor's beginSpawning; the selector chooses a
     * different value per slot so that the slots start one after another.
     */
    void appear(double speed) {
        delayingAppearProcess = true;
        delayFactor.setValues(0, 0);
        delayFactor.beginSpawning(0, speed);
    }


    void destroy() {
        appearFactor.setDy(0);
        appearFactor.beginDestroying(1, 3);
    }


    private void moveSelection() {
        if (!selected) return;

        selectFactor.move();
        // Selection ends by itself once the flash factor has decayed to 0.
        if (selectFactor.get() == 0) selected = false;
    }


    public float getNameX() {
        return position.x + nameDelta.x;
    }


    public float getNameY() {
        return position.y + nameDelta.y;
    }


    public float getDescriptionX() {
        return position.x + descriptionDelta.x;
    }


    public float getDescriptionY() {
        return position.y + descriptionDelta.y;
    }


    /**
     * Centres both texts horizontally, placing the name at 85% and the description at 50% of the
     * slot height. The result depends on position.width and height, so offsets computed in set()
     * before the selector assigns those are recomputed by the selector's updateSlotPositions.
     */
    void updateDeltas() {
        double nameWidth = GraphicsYio.getTextWidth(Fonts.gameFont, name);
        nameDelta.x = (float) (position.width / 2 - nameWidth / 2);
        nameDelta.y = 0.85f * position.height;

        double descriptionWidth = GraphicsYio.getTextWidth(Fonts.gameFont, description);
        descriptionDelta.x = (float) (position.width / 2 - descriptionWidth / 2);
        descriptionDelta.y = 0.5f * position.height;
    }


    public FactorYio getAppearFactor() {
        return appearFactor;
    }


    public FactorYio getSelectFactor() {
        return selectFactor;
    }


    public String getName() {
        return name;
    }


    public String getDescription() {
        return description;
    }


    public RectangleYio getPosition() {
        return position;
    }


    public boolean isSelected() {
        return selected;
    }


    public String getKey() {
        return key;
    }


    public void setKey(String key) {
        this.key = key;
    }


    public void set(SaveSystem.SaveSlotInfo slotInfo) {
        name = slotInfo.name;
        description = slotInfo.getDescription();
        // A null key keeps whatever key the slot already had.
        if (slotInfo.key != null) key = slotInfo.key;

        updateDeltas();
    }
}
