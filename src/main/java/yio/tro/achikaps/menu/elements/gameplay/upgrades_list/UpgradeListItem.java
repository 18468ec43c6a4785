/*
 * Builds and lays out the card for one upgrade inside the upgrades list. setUpgrade attaches the
 * upgrade and its colour, fills the title from the language key formed by the upgrade type, and
 * runs syncState. After that, move recomputes every rectangle each frame from viewPosition and
 * advances the two fade factors that the render reads. A tap is handed to the owning
 * UpgradesUiElement, which changes the order and calls syncState back.
 */
package yio.tro.achikaps.menu.elements.gameplay.upgrades_list;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.game.upgrades.Upgrade;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.elements.customizable_list.AbstractCustomListItem;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.menu.menu_renders.render_custom_list.AbstractRenderCustomListItem;
import yio.tro.achikaps.stuff.CircleYio;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.RenderableTextYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

/**
 * Card of one upgrade. A tap orders it in the science center of the list, or cancels the order;
 * while it is researched a progress line fills, and a finished upgrade shows the ready icon.
 */
public class UpgradeListItem extends AbstractCustomListItem {

    public Upgrade upgrade;
    public UpgViewBackground upgViewBackground;
    public RenderableTextYio title;
    public RectangleYio internalPosition;
    public RectangleYio leftLine;
    public CircleYio readyIcon;
    public FactorYio iconFactor;
    public FactorYio progressAlphaFactor;
    public RectangleYio progressBackground;
    public RectangleYio progressLine;
    /**
     * Margin of 1% of the screen height. The inner rectangle is inset from viewPosition by this
     * amount, and the title offset includes it.
     */
    float innerOffset;


    @Override
    protected void initialize() {
        upgrade = null;
        upgViewBackground = null;
        title = new RenderableTextYio();
        title.setFont(Fonts.gameFont);
        internalPosition = new RectangleYio();
        leftLine = new RectangleYio();
        readyIcon = new CircleYio();
        iconFactor = new FactorYio();
        progressAlphaFactor = new FactorYio();
        progressBackground = new RectangleYio();
        progressLine = new RectangleYio();
        innerOffset = 0.01f * GraphicsYio.height;
    }


    /**
     * Must be called before the card first moves, since move reads upgrade.researchFactor and
     * upgrade starts as null.
     */
    public void setUpgrade(Upgrade upgrade, UpgViewBackground upgViewBackground) {
        this.upgrade = upgrade;
        this.upgViewBackground = upgViewBackground;
        title.setString(LanguagesManager.getInstance().getString("" + upgrade.type));
        title.updateMetrics();
        syncState();
    }


    /**
     * Shows or hides the ready icon and the progress line to match the upgrade.
     */
    public void syncState() {
        // The two checks are independent: the ready icon follows isResearched, and the progress
        // bar's alpha follows isInResearchState.
        if (upgrade.isResearched()) {
            iconFactor.appear(3, 1);
        } else {
            iconFactor.destroy(1, 3);
        }
        if (upgrade.isInResearchState()) {
            progressAlphaFactor.appear(3, 1);
        } else {
            progressAlphaFactor.destroy(1, 3);
        }
    }


    @Override
    protected double getWidth() {
        return getDefaultWidth();
    }


    @Override
    protected double getHeight() {
        // Fixed card height of 8% of the screen height. Unlike ScrollListItem, there is no setter
        // for it.
        return GraphicsYio.height * 0.08f;
    }


    @Override
    public AbstractRenderCustomListItem getRender() {
        return MenuRender.renderUpgradesListItem;
    }


    @Override
    protected void move() {
        // The fade factors advance only here, so the icon and bar animations progress only as move
        // is called.
        iconFactor.move();
        progressAlphaFactor.move();
        internalPosition.setBy(viewPosition);
        // Insets the inner rectangle by innerOffset, leaving a margin around the card body.
        internalPosition.increase(-innerOffset);
        leftLine.setBy(internalPosition);
        // The left strip keeps the inner rectangle's position and height but is only two border
        // thicknesses wide.
        leftLine.width = 2 * GraphicsYio.borderThickness;
        moveRenderableTextByDefault(title);
        // The icon radius is a quarter of the inner height, and the centre sits two radii in from
        // the right edge, vertically centred. An inner height of 80 gives radius 20 and a centre
        // 40 left of the right edge.
        readyIcon.radius = internalPosition.height * 0.25f;
        readyIcon.center.x = internalPosition.x + internalPosition.width - 2 * readyIcon.radius;
        readyIcon.center.y = internalPosition.y + internalPosition.height / 2;
        // The progress track is inset 4% of the screen width from the inner left edge and raised
        // 20% of the inner height. It is 60% of the inner width long and 0.6% of the screen height
        // thick.
        progressBackground.set(
                internalPosition.x + 0.04f * GraphicsYio.width,
                internalPosition.y + 0.2f * internalPosition.height,
                internalPosition.width * 0.6f,
                GraphicsYio.height * 0.006f
        );
        progressLine.setBy(progressBackground);
        // The fill scales the track width by the research factor. For example, a 300-wide track at
        // factor 0.25 gives a 75-wide line.
        progressLine.width = progressBackground.width * upgrade.researchFactor.get();
    }


    @Override
    protected void onPositionChanged() {
        // The title offset is the inner margin plus 4% of the screen width across, and 65% of the
        // card height plus half the title height up. A card 80 high with a 20-high title gets a y
        // offset of 62.
        title.delta.x = innerOffset + 0.04f * GraphicsYio.width;
        title.delta.y = (float) (getHeight() * 0.65 + title.height / 2);
    }


    @Override
    protected void onClicked() {
        // The cast holds only while this card sits in an UpgradesUiElement. In any other list it
        // throws ClassCastException.
        UpgradesUiElement element = (UpgradesUiElement) customizableListYio;
        element.onItemClicked(this);
    }


    @Override
    protected void onLongTapped() {

    }
}
