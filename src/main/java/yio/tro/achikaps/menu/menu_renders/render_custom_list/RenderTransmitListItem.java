/*
 * Draws a transmit row: an icon chosen by the row's transmit type, drawn round at the row's icon
 * position, then the title and the selection shade. The icons go into a map once in loadTextures,
 * which must run before renderItem. No texture is loaded per row.
 */
package yio.tro.achikaps.menu.menu_renders.render_custom_list;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;

import yio.tro.achikaps.menu.elements.customizable_list.AbstractCustomListItem;
import yio.tro.achikaps.menu.elements.customizable_list.TransmitListItem;
import yio.tro.achikaps.menu.elements.customizable_list.TransmitType;
import yio.tro.achikaps.stuff.GraphicsYio;

public class RenderTransmitListItem extends AbstractRenderCustomListItem {


    private TransmitListItem transmitListItem;
    /**
     * One icon per transmit type, reusing textures of the game: the friendly base planet, an
     * enemy platform, a coin and the transmitter itself.
     */
    private HashMap<TransmitType, TextureRegion> mapIcons;


    @Override
    public void loadTextures() {
        // The map is rebuilt from scratch, so calling loadTextures again replaces every icon.
        mapIcons = new HashMap<>();
        mapIcons.put(TransmitType.mysterious_entity, GraphicsYio.loadTextureRegion("game/planets/transmitter.png", true));
        mapIcons.put(TransmitType.friendly_base, GraphicsYio.loadTextureRegion("game/planets/friendly_platform.png", true));
        mapIcons.put(TransmitType.enemy_base, GraphicsYio.loadTextureRegion("game/planets/enemy_platform.png", true));
        mapIcons.put(TransmitType.trading, GraphicsYio.loadTextureRegion("game/minerals/coin.png", true));
    }


    @Override
    public void renderItem(AbstractCustomListItem item) {
        transmitListItem = (TransmitListItem) item;
        float alpha = getAlpha(transmitListItem);

        TextureRegion icon = mapIcons.get(transmitListItem.transmitType);
        // A type with no entry in the map gets no icon, only its title.
        if (icon != null) {
            // The batch is left at the list alpha after the icon, as renderDefaultSelection also
            // leaves it.
            GraphicsYio.setBatchAlpha(batch, alpha);
            GraphicsYio.drawByCircle(batch, icon, transmitListItem.iconPosition);
        }
        renderTextOptimized(transmitListItem.title, alpha);
        renderDefaultSelection(transmitListItem);
    }
}
