/*
 * List item that shows one blessing: a title, a thin left bar, and wrapped description lines. The
 * lines hold the blessing's description, a requirement label and its requirements string.
 * setBlessingItem sets the title and builds the lines. After that, move drives a RepeatYio that
 * rebuilds them while the list's factor is at 1. onPositionChanged fixes the offsets relative to
 * the item, and move derives on-screen positions from viewPosition.
 */
package yio.tro.achikaps.menu.elements.customizable_list;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.game.blessings.BlessingItem;
import yio.tro.achikaps.menu.ButtonRenderer;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.menu.menu_renders.render_custom_list.AbstractRenderCustomListItem;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.RenderableTextYio;
import yio.tro.achikaps.stuff.RepeatYio;

public class BlessingListItem extends AbstractCustomListItem {

    public RenderableTextYio title;
    public ArrayList<RenderableTextYio> description;
    public ArrayList<String> descSource;
    public RectangleYio leftLine;
    public RectangleYio internalPosition;
    public BlessingItem blessingItem;
    private float horOffset;
    float innerOffset;
    private float topOffset;
    /**
     * When this fires, it rebuilds descSource and the description lines from blessingItem. It is
     * advanced only through moveUpdate.
     */
    RepeatYio<BlessingListItem> repeatUpdate;


    public BlessingListItem() {
        initRepeats();
    }


    /**
     * Metrics are computed as soon as each line is made, so updateDescriptionMetrics can read its
     * height.
     */
    private void addDescriptionLine(String text) {
        RenderableTextYio description_line = new RenderableTextYio();
        description_line.setFont(getDescriptionFont());
        description_line.setString(text);
        description_line.updateMetrics();
        description.add(description_line);
    }


    /**
     * Old lines are dropped before layout because updateDescriptionMetrics stacks every line in
     * the list. Layout must follow the adds because it reads each line's height.
     */
    private void applyDescSource() {
        description.clear();
        for (String descLine : descSource) {
            addDescriptionLine(descLine);
        }
        updateDescriptionMetrics();
    }


    @Override
    protected double getHeight() {
        return 0.2f * GraphicsYio.height;
    }


    private BitmapFont getDescriptionFont() {
        return Fonts.microFont;
    }


    @Override
    public AbstractRenderCustomListItem getRender() {
        return MenuRender.renderBlessingListItem;
    }


    @Override
    protected double getWidth() {
        return getDefaultWidth();
    }


    @Override
    protected void initialize() {
        // innerOffset scales with screen height, while horOffset and topOffset scale with screen
        // width.
        innerOffset = 0.01f * GraphicsYio.height;
        horOffset = 0.04f * GraphicsYio.width;
        topOffset = 0.02f * GraphicsYio.width;
        internalPosition = new RectangleYio();
        leftLine = new RectangleYio();
        title = new RenderableTextYio();
        title.setFont(Fonts.gameFont);
        description = new ArrayList<>();
        descSource = new ArrayList<>();
    }


    private void initRepeats() {
        // The action runs in two steps: first it refreshes the source strings, then it rebuilds
        // the renderable lines from them.
        repeatUpdate = new RepeatYio<BlessingListItem>(this, 30) {
            @Override
            public void performAction() {
                BlessingListItem.this.updateDescSource();
                BlessingListItem.this.applyDescSource();
            }
        };
    }


    @Override
    protected void move() {
        moveUpdate();
        moveRenderableTextByDefault(title);
        updateInternalPosition();
        updateLeftLine();
        moveDescription();
    }


    private void moveDescription() {
        for (RenderableTextYio line : description) {
            line.position.x = internalPosition.x + line.delta.x;
            line.position.y = internalPosition.y + line.delta.y;
            line.updateBounds();
        }
    }


    private void moveUpdate() {
        // The refresh is skipped entirely while the list's factor is below 1.
        if (customizableListYio.getFactor().get() < 1) return;
        repeatUpdate.move();
    }


    @Override
    protected void onClicked() {

    }


    @Override
    protected void onLongTapped() {

    }


    @Override
    protected void onPositionChanged() {
        // The inner rectangle is in item-local coordinates: the whole item inset by innerOffset.
        // The title sits horOffset from its left edge and topOffset below its top.
        internalPosition.set(0, 0, getWidth(), getHeight());
        internalPosition.increase(-innerOffset);

        title.delta.x = internalPosition.x + horOffset;
        title.delta.y = internalPosition.y + internalPosition.height - topOffset;
    }


    private void setTitle(String titleString) {
        title.setString(titleString);
        title.updateMetrics();
    }


    private void updateDescSource() {
        descSource.clear();

        // The localized description is keyed by "desc_" plus the blessing type.
        descSource.add(LanguagesManager.getInstance().getString("desc_" + blessingItem.getType()));
        descSource.add(LanguagesManager.getInstance().getString("requirement") + ": ");
        descSource.add(blessingItem.getRequirementsString());

        ButtonRenderer buttonRenderer = getGameController().yioGdxGame.menuControllerYio.buttonRenderer;
        // parseText replaces the list with lines fitted to the usable width. For example, width
        // 1000, innerOffset 10 and horOffset 40 give 1000 - 20 - 80 = 900.
        descSource = buttonRenderer.parseText(
                descSource,
                getDescriptionFont(),
                getWidth() - innerOffset * 2 - horOffset * 2,
                true);
    }


    private void updateDescriptionMetrics() {
        float dx = horOffset;
        // The first line starts below the title. With height 200, innerOffset 10, topOffset 20,
        // title height 30 and horOffset 40, dy is 100. Each next line drops by its own height plus
        // topOffset.
        float dy = (float) (getHeight() - innerOffset - topOffset - title.height - horOffset);
        for (RenderableTextYio descriptionLine : description) {
            descriptionLine.delta.x = dx;
            descriptionLine.delta.y = dy;
            dy -= descriptionLine.height + topOffset;
        }
    }


    private void updateInternalPosition() {
        // This uses the same inset as onPositionChanged, but on-screen, so the lines and bar
        // follow the item as it moves.
        internalPosition.setBy(viewPosition);
        internalPosition.increase(-innerOffset);
    }


    private void updateLeftLine() {
        // The bar has the inner area's position and height and is two border thicknesses wide.
        leftLine.setBy(internalPosition);
        leftLine.width = 2 * GraphicsYio.borderThickness;
    }


    /**
     * Call this before the repeat fires, because updateDescSource reads blessingItem. The lines
     * are built at once rather than waiting for the repeat.
     */
    public void setBlessingItem(BlessingItem blessingItem) {
        this.blessingItem = blessingItem;

        setTitle(LanguagesManager.getInstance().getString("" + blessingItem.getType()));

        updateDescSource();
        applyDescSource();
    }
}
