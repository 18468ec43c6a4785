/*
 * Shows one mineral type as a toggle for whether the attached FriendlyEntity treats it as a
 * present type. A click switches that type on the entity and sync reads the state back: chosen
 * drives stateFactor, which grows or shrinks the state circle, and absentActive is set when the
 * entity reports the type as not available. repeatSync also calls sync from move, so the row
 * follows changes made elsewhere. setFriendlyEntity must be called before the item is clicked or
 * moved, since both reach sync.
 */
package yio.tro.achikaps.menu.elements.customizable_list;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.game.friendly.FriendlyEntity;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.menu.menu_renders.render_custom_list.AbstractRenderCustomListItem;
import yio.tro.achikaps.stuff.CircleYio;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RenderableTextYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class PresentListItem extends AbstractCustomListItem {

    public RenderableTextYio title;
    public int mineralType;
    public CircleYio iconPosition;
    FriendlyEntity friendlyEntity;
    public CircleYio statePosition;
    public FactorYio stateFactor;
    public boolean chosen, absentActive;
    public RenderableTextYio absentText;
    /**
     * Layout unit of 3% of screen height, used as margin and size for the title line, icon, state
     * circle and absent text.
     */
    float dim;
    RepeatYio<PresentListItem> repeatSync;


    @Override
    protected void initialize() {
        title = new RenderableTextYio();
        title.setFont(Fonts.gameFont);
        iconPosition = new CircleYio();
        chosen = false;
        friendlyEntity = null;
        statePosition = new CircleYio();
        stateFactor = new FactorYio();
        dim = GraphicsYio.height * 0.03f;
        absentText = new RenderableTextYio();
        absentText.setFont(Fonts.microFont);
        absentText.setString(LanguagesManager.getInstance().getString("absent_on_base"));
        absentText.updateMetrics();
        absentActive = false;
        initRepeats();
    }


    private void initRepeats() {
        // 120 is the period argument; performAction re-reads the entity state through sync.
        repeatSync = new RepeatYio<PresentListItem>(this, 120) {
            @Override
            public void performAction() {
                parent.sync();
            }
        };
    }


    @Override
    protected double getWidth() {
        return getDefaultWidth();
    }


    @Override
    protected double getHeight() {
        return GraphicsYio.height * 0.09f;
    }


    @Override
    public AbstractRenderCustomListItem getRender() {
        return MenuRender.renderPresentListItem;
    }


    @Override
    protected void onPositionChanged() {
        title.delta.x = GraphicsYio.height * 0.1f;
        // Places the title about one dim below the row's top, on the same line as the icon.
        title.delta.y = (float) (getHeight() - dim + title.height / 2);
    }


    @Override
    protected void onClicked() {
        // The entity owns the state; sync reads it back instead of flipping chosen locally.
        friendlyEntity.switchPresentType(mineralType);
        sync();
    }


    @Override
    protected void onLongTapped() {
    }


    public void setMineralType(int mineralType) {
        this.mineralType = mineralType;
        title.setString(Mineral.getName(mineralType));
        title.updateMetrics();
    }


    @Override
    protected void move() {
        stateFactor.move();
        moveRenderableTextByDefault(title);
        updateIconPosition();
        updateStatePosition();
        updateAbsentTextPosition();
        // Runs after the layout updates, so a sync here feeds its new stateFactor target into the
        // next frame.
        repeatSync.move();
    }


    private void updateAbsentTextPosition() {
        absentText.position.x = iconPosition.center.x - iconPosition.radius;
        // Aligns the text with the icon's left edge, one dim above the row's bottom.
        absentText.position.y = viewPosition.y + dim + absentText.height / 2;
    }


    private void updateStatePosition() {
        // The radius is the product of both factors times half a dim, so the circle disappears
        // when either the state or the list factor is zero. Its center is inset one dim from the
        // top-right corner.
        float cdf = stateFactor.get() * customizableListYio.getFactor().get();
        statePosition.radius = cdf * 0.5f * dim;
        statePosition.center.x = viewPosition.x + viewPosition.width - dim;
        statePosition.center.y = viewPosition.y + viewPosition.height - dim;
    }


    private void updateIconPosition() {
        iconPosition.radius = dim * 0.4f;
        // The radius is 0.4 dim and the center 1.6 dim from the left edge, one dim below the top.
        iconPosition.center.x = viewPosition.x + iconPosition.radius * 4;
        iconPosition.center.y = viewPosition.y + viewPosition.height - dim;
    }


    public boolean isChosen() {
        return chosen;
    }


    public void setFriendlyEntity(FriendlyEntity friendlyEntity) {
        this.friendlyEntity = friendlyEntity;
    }


    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }


    public void sync() {
        setChosen(friendlyEntity.isPresentType(mineralType));
        applyStateFactor();

        // absent active
        absentActive = !friendlyEntity.isPresentTypeAvailable(mineralType);
    }


    private void applyStateFactor() {
        if (isChosen()) {
            stateFactor.appear(3, 2);
        } else {
            stateFactor.destroy(1, 3);
        }
    }
}
