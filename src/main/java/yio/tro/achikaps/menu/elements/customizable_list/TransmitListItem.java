/*
 * Represents one channel in the transmitter's list. setTransmitType stores the channel and loads
 * its localized title, and a click routes by that type to a handler that hides the transmitter
 * scene and opens the matching one: blessings, friendly presents, peace confirmation or trading.
 * Layout follows the item height: onPositionChanged places the title, and each move updates the
 * title and the round icon on the left edge.
 */
package yio.tro.achikaps.menu.elements.customizable_list;

import java.util.ArrayList;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.game.combat.EnemyBaseManager;
import yio.tro.achikaps.game.friendly.FriendlyEntity;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.menu.menu_renders.render_custom_list.AbstractRenderCustomListItem;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.CircleYio;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RenderableTextYio;

public class TransmitListItem extends AbstractCustomListItem{


    public TransmitType transmitType;
    public RenderableTextYio title;
    public CircleYio iconPosition;


    @Override
    protected void initialize() {
        title = new RenderableTextYio();
        title.setFont(Fonts.gameFont);

        iconPosition = new CircleYio();
    }


    @Override
    protected void move() {
        moveRenderableTextByDefault(title);
        updateIconPosition();
    }


    @Override
    protected void onLongTapped() {

    }


    @Override
    protected void onClicked() {
        // Types without a case reach default and do nothing, which leaves the transmitter open.
        switch (transmitType){
            case mysterious_entity:
                onClickedMysteriousEntity();
                break;
            case friendly_base:
                onClickedFriendlyBase();
                break;
            case enemy_base:
                onClickedEnemyBase();
                break;
            case trading:
                onClickedTrading();
                break;
            default:
                break;
        }
    }


    private void onClickedEnemyBase() {
        EnemyBaseManager enemyBaseManager = getGameController().enemiesManager.enemyBaseManager;
        // Peace is offered only when the manager reports readiness; otherwise the base's name is
        // shown in a message dialog and the transmitter still closes.
        if (enemyBaseManager.isReadyToMakePeace()) {
            Scenes.transmitterUI.hide();
            Scenes.confirmConciliation.create();
        } else {
            String enemyBaseName = enemyBaseManager.getName();
            showNotReadyToMakePeaceMessage(enemyBaseName);
        }
    }


    private void onClickedFriendlyBase() {
        FriendlyEntity firstEntity = getGameController().friendlyBaseManager.getFirstEntity();
        // With no friendly entity the click is ignored and the transmitter stays open.
        if (firstEntity == null) return;

        Scenes.friendlyPresents.create();
        Scenes.friendlyPresents.setFriendlyEntity(firstEntity);
        Scenes.transmitterUI.hide();
    }


    private void onClickedTrading() {
        Scenes.transmitterUI.hide();
        Scenes.tradingUI.create();
    }


    private void showNotReadyToMakePeaceMessage(String enemyBaseName) {
        ArrayList<String> lines = new ArrayList<>();
        lines.add(enemyBaseName + ": ");
        lines.add(">:|");
        Scenes.messageDialog.createMessage(lines);
        Scenes.transmitterUI.hide();
    }


    private void onClickedMysteriousEntity() {
        Scenes.blessingsUI.create();
        Scenes.transmitterUI.hide();
    }


    private void showTemporaryClosedMouthMessage(String entityName) {
        ArrayList<String> lines = new ArrayList<>();
        lines.add(entityName + ": ");
        lines.add(LanguagesManager.getInstance().getString("talk_later"));
        Scenes.messageDialog.createMessage(lines);
        Scenes.transmitterUI.hide();
    }


    private String getTitleByTransmitType() {
        // The lookup key is the string form of transmitType, so each constant needs a string with
        // that same key in LanguagesManager.
        return LanguagesManager.getInstance().getString("" + transmitType);
    }


    @Override
    protected double getWidth() {
        return getDefaultWidth();
    }


    @Override
    protected double getHeight() {
        // Item height is a tenth of the screen height, for example 100 pixels on a 1000-pixel
        // screen.
        return GraphicsYio.height * (0.1f);
    }


    @Override
    protected void onPositionChanged() {
        // Offsets are relative to the item. With height 100 the title starts 80 to the right,
        // which clears the 60-wide icon. Its delta y is 50 plus half the title height, which
        // centres the text vertically.
        title.delta.x = (float) (getHeight() * 0.8);
        title.delta.y = (float) (getHeight() / 2 + title.height / 2);
    }


    private void updateIconPosition() {
        // The icon touches the item's left edge: its radius is 30% of the view height, and its
        // centre sits one radius in and halfway up.
        iconPosition.radius = viewPosition.height * 0.3f;
        iconPosition.center.x = viewPosition.x + iconPosition.radius;
        iconPosition.center.y = viewPosition.y + viewPosition.height / 2;
    }


    public void setTransmitType(TransmitType transmitType) {
        this.transmitType = transmitType;
        setTitle(getTitleByTransmitType());
    }


    public void setTitle(String title) {
        // Metrics are refreshed right after the string changes, so the title height used by
        // onPositionChanged matches the new text.
        this.title.setString(title);
        this.title.updateMetrics();
    }


    @Override
    public AbstractRenderCustomListItem getRender() {
        return MenuRender.renderTransmitListItem;
    }

}
