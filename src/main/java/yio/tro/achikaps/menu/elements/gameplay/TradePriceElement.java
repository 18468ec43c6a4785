/*
 * Shows the coin price of the first trade request row, followed by an icon circle for that row's
 * mineral. A repeat driven by onMove rebuilds the title text from the trading scene's request
 * rows. onMove then centres the text and icon as one group inside the view rectangle.
 */
package yio.tro.achikaps.menu.elements.gameplay;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.elements.AbstractRectangularUiElement;
import yio.tro.achikaps.menu.elements.gameplay.edit_requests.SruRowItem;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.CircleYio;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RenderableTextYio;
import yio.tro.achikaps.stuff.RepeatYio;

public class TradePriceElement extends AbstractRectangularUiElement{


    public int mineralType;
    public RenderableTextYio title;
    RepeatYio<TradePriceElement> repeatUpdateTitle;
    private String priceString;
    /**
     * Starts at -1 so the first update writes the text for any non-negative price.
     */
    int previousPrice;
    public CircleYio iconPosition;


    public TradePriceElement(MenuControllerYio menuControllerYio) {
        super(menuControllerYio);
        priceString = LanguagesManager.getInstance().getString("price");

        iconPosition = new CircleYio();
        iconPosition.setRadius(0.015 * GraphicsYio.height);

        title = new RenderableTextYio();
        title.setFont(Fonts.gameFont);
        previousPrice = -1;
        // Reads the trading scene's rows here, so its request element must already hold at least
        // one row when this object is constructed.
        updateTitle();

        initRepeats();
    }


    private void initRepeats() {
        repeatUpdateTitle = new RepeatYio<TradePriceElement>(this, 6) {
            @Override
            public void performAction() {
                parent.updateTitle();
            }
        };
    }


    private void moveIconPosition() {
        iconPosition.center.x = title.position.x + title.width + iconPosition.radius;
        iconPosition.center.y = viewPosition.y + viewPosition.height / 2;
    }


    private void moveTitle() {
        title.centerVertical(viewPosition);
        // Text and icon are centred together: the group spans title.width plus the icon's
        // diameter, so the text starts one radius left of where it would sit alone.
        title.position.x = viewPosition.x + viewPosition.width / 2 - title.width / 2 - iconPosition.radius;
        title.updateBounds();
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderTradePriceElement;
    }


    @Override
    protected void onAppear() {

    }


    @Override
    protected void onClick() {

    }


    @Override
    protected void onDestroy() {

    }


    @Override
    protected void onMove() {
        repeatUpdateTitle.move();
        moveTitle();
        // Must follow moveTitle, because the icon is placed one radius to the right of the title's
        // freshly computed end.
        moveIconPosition();
    }


    @Override
    protected void onTouchDown() {

    }


    @Override
    protected void onTouchDrag() {

    }


    @Override
    protected void onTouchUp() {

    }


    public void updateTitle() {
        SruRowItem rowItem = Scenes.tradingUI.editRequestsUiElement.rowItems.get(0);
        // mineralType is refreshed even when the price then turns out unchanged.
        mineralType = rowItem.mineralType;
        int priceUnit = menuControllerYio.yioGdxGame.gameController
                .friendlyBaseManager.getCoinPriceForMineral(mineralType);
        // A row value of 3 at 5 coins per unit gives 15, shown as the localized price word
        // followed by ": 15".
        int price = rowItem.value * priceUnit;
        if (price == previousPrice) return;
        previousPrice = price;
        title.setString(priceString + ": " + price);
        title.updateMetrics();
    }
}
