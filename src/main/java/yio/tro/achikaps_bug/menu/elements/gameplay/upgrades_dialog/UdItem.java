/*
 * A pooled, scrollable entry in the upgrades dialog that shows one upgrade: a title, a progress
 * bar, a selection highlight and a ready icon. The dialog obtains items from a pool, and reset
 * brings a reused item back to a blank state. setTab, setUpgrade and setBackground then attach it
 * to its context. Each frame, move recomputes every derived rectangle from the tab's position and
 * scroll hook. syncWithUpgrade turns the upgrade's state into a progress value, and
 * setProgressValue starts the fade and ready animations.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.upgrades_dialog;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import yio.tro.achikaps_bug.game.upgrades.Upgrade;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.stuff.CircleYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;
import yio.tro.achikaps_bug.stuff.object_pool.ReusableYio;

public class UdItem implements ReusableYio{

    UdTab tab;
    public BitmapFont titleFont, descFont;
    public RectangleYio position, leftLine, progressBackground, progressForeground, selectionPosition;
    public Upgrade upgrade;
    public String titleString;
    double progressValue;
    public PointYio titlePosition;
    PointYio delta;
    UpgradesDialog dialog;
    public UdBackground background;
    public FactorYio progressAlphaFactor, selectionFactor, readyFactor;
    public CircleYio readyIconPosition;


    public UdItem(UpgradesDialog upgradesDialog) {
        this.dialog = upgradesDialog;
        position = new RectangleYio();
        delta = new PointYio();
        leftLine = new RectangleYio();
        titlePosition = new PointYio();
        progressBackground = new RectangleYio();
        progressForeground = new RectangleYio();
        progressAlphaFactor = new FactorYio();
        selectionPosition = new RectangleYio();
        selectionFactor = new FactorYio();
        readyIconPosition = new CircleYio();
        readyFactor = new FactorYio();
        reset();
    }


    @Override
    public void reset() {
        // The fonts are copied again from the dialog on every reset, so a reused item picks up the
        // dialog's current fonts.
        titleFont = dialog.titleFont;
        descFont = dialog.descFont;
        background = null;
        upgrade = null;
        titleString = "";
        progressValue = 0;
        position.reset();
        delta.reset();
        leftLine.reset();
        titlePosition.reset();
        progressBackground.reset();
        progressForeground.reset();
        progressAlphaFactor.reset();
        selectionPosition.reset();
        selectionFactor.reset();
        readyIconPosition.reset();
        readyFactor.reset();
    }


    /**
     * updatePosition must come first, because the left line, title, progress bar, selection and
     * ready icon are all derived from position. A tab must have been set before move is called.
     */
    void move() {
        updatePosition();
        updateLeftLine();
        updateTitlePosition();
        progressAlphaFactor.move();
        updateProgressBar();
        updateSelectionPosition();
        readyFactor.move();
        updateReadyIconPosition();
    }


    private void updateReadyIconPosition() {
        // Layout is skipped while the ready icon is fully hidden.
        if (readyFactor.get() == 0) return;
        // The ready icon grows to at most 0.2 of the item height and sits 1.5 radii in from the
        // top-right corner. For a height of 100, the radius is up to 20 and the centre is 30 from
        // both the top and right edges.
        float maxRadius = 0.2f * position.height;
        readyIconPosition.center.y = position.y + position.height - 1.5f * maxRadius;
        readyIconPosition.center.x = position.x + position.width - 1.5f * maxRadius;
        readyIconPosition.radius = maxRadius * readyFactor.get();
    }


    /**
     * The selection rectangle is the item grown by tab.iOffset, half on each side. isTouched uses
     * this rectangle, so the touch area includes that margin.
     */
    private void updateSelectionPosition() {
        selectionPosition.setBy(position);
        selectionPosition.x -= tab.iOffset / 2;
        selectionPosition.y -= tab.iOffset / 2;
        selectionPosition.width += tab.iOffset;
        selectionPosition.height += tab.iOffset;
    }


    void moveSelection() {
        selectionFactor.move();
    }


    void select() {
        // The factor is forced to full and then sent into its destroy animation, so isSelected
        // stays true until the factor runs down to 0.
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 1);
    }


    public boolean isSelected() {
        return selectionFactor.get() > 0;
    }


    boolean isTouched(PointYio touchPoint) {
        if (touchPoint.x < selectionPosition.x) return false;
        if (touchPoint.x > selectionPosition.x + selectionPosition.width) return false;
        if (touchPoint.y > selectionPosition.y + selectionPosition.height) return false;
        if (touchPoint.y < selectionPosition.y) return false;

        return true;
    }


    private void updateProgressBar() {
        // The bar is 80% of the width, centred horizontally, 5% of the height tall and lifted 20%
        // of the height above the bottom. For a width of 200, the background is 160 wide, and a
        // progress of 0.25 gives a 40-wide foreground.
        progressBackground.width = 0.8f * position.width;
        progressBackground.height = 0.05f * position.height;
        progressBackground.x = position.x + (position.width - progressBackground.width) / 2;
        progressBackground.y = position.y + 0.2f * position.height;
        progressForeground.setBy(progressBackground);
        progressForeground.width *= progressValue;
    }


    public void setProgressValue(double progressValue) {
        // Returning early when the value is unchanged keeps a value repeated every frame from
        // restarting the animations below.
        if (this.progressValue == progressValue) return;

        this.progressValue = progressValue;
        // A finished bar fades out while the ready icon appears. Any other value shows the bar at
        // full alpha and stops its animation.
        if (progressValue == 1) {
            progressAlphaFactor.destroy(0, 0.5);
            readyFactor.appear(3, 1);
        } else {
            progressAlphaFactor.setValues(1, 0);
            progressAlphaFactor.stop();
        }
    }


    private void updateTitlePosition() {
        titlePosition.x = position.x + 0.04f * GraphicsYio.width;
        titlePosition.y = position.y + position.height - 0.02f * GraphicsYio.width;
    }


    private void updateLeftLine() {
        leftLine.setBy(position);
        leftLine.width = 2 * GraphicsYio.borderThickness;
    }


    /**
     * An item counts as visible when it overlaps the tab vertically, even if only partly.
     */
    public boolean isVisible() {
        if (position.y > tab.position.y + tab.position.height) return false;
        if (position.y + position.height < tab.position.y) return false;
        return true;
    }


    private void updatePosition() {
        position.x = tab.position.x + delta.x;
        // Subtracting the tab's hook y scrolls the item. delta is its fixed offset inside the
        // tab's content.
        position.y = tab.position.y + delta.y - tab.hook.y;
    }


    public void setTab(UdTab udTab) {
        this.tab = udTab;
    }


    /**
     * The branches are checked in order: an activated upgrade shows 1, an upgrade under research
     * shows its research factor, an upgrade not yet researched shows 0, and a researched upgrade
     * shows 1. An upgrade must be set before this is called.
     */
    void syncWithUpgrade() {
        if (upgrade.activated) {
            setProgressValue(1);
        } else if (upgrade.isInResearchState()) {
            setProgressValue(upgrade.researchFactor.get());
        } else if (!upgrade.researched) {
            setProgressValue(0);
        } else {
            setProgressValue(1);
        }
    }


    public void setUpgrade(Upgrade upgrade) {
        this.upgrade = upgrade;
        // The title is looked up in the language strings, using the upgrade's type written as a
        // string as the key.
        titleString = LanguagesManager.getInstance().getString(upgrade.type + "");
    }


    public void setBackground(UdBackground background) {
        this.background = background;
    }


    @Override
    public String toString() {
        return "[UdItem: " + upgrade + "]";
    }
}
