/*
 * Draws each visible link between planets as a stretched texture strip on the movable batch. Link
 * type and thickness factor choose the texture and thickness, and type 1 gets the fast texture at
 * double base thickness. Links not yet in solid state go through the generic line helper using
 * their two view points. Solid links are drawn directly from their stored view length and render
 * angle.
 */
package yio.tro.achikaps.game.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.game_objects.Link;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.Storage3xTexture;

public class RenderLinks extends GameRender {

    private float thickness;
    private double th;
    double linkThickness;
    private Storage3xTexture link3xTexture;
    double fastLinkThickness;
    private Storage3xTexture fastLink3xTexture;


    public RenderLinks() {
        // Base link thickness is 1% of screen width, and fast links are twice that, e.g. 10.8 and
        // 21.6 on a 1080-wide screen.
        linkThickness = 0.01 * GraphicsYio.width;
        fastLinkThickness = 2 * linkThickness;
    }


    /**
     * Any type other than 1 falls back to the ordinary link texture, with the quality variant
     * picked by the current zoom.
     */
    private TextureRegion getLinkTexture(Link link) {
        if (link.getType() != 1) {
            return link3xTexture.getTexture(getCurrentZoomQuality());
        } else {
            return fastLink3xTexture.getTexture(getCurrentZoomQuality());
        }
    }


    /**
     * A thickness factor of 0 returns the base value unchanged. Otherwise each unit of factor adds
     * 30%, so factor 1 gives 1.3 × linkThickness on a normal link and 2.6 × linkThickness on a
     * fast one.
     */
    private double getThickness(Link link) {
        th = linkThickness;
        if (link.getType() == 1) th = fastLinkThickness;
        if (link.getThicknessFactor().get() == 0) return th;
        return th * (1 + 0.3 * link.getThicknessFactor().get());
    }


    private void renderSingleLink(Link link) {
        if (!link.inSolidState) {
            GraphicsYio.drawLine(batchMovable, getLinkTexture(link), link.getViewPosOne(), link.getViewPosTwo(), getThickness(link));
        } else {
            thickness = (float) getThickness(link);
            // The region starts at the first view point and rotates by renderAngle about an origin
            // half a thickness up. This keeps the strip centred on the line from that point for
            // viewLength.
            batchMovable.draw(
                    getLinkTexture(link),                                  // region
                    link.getViewPosOne().x,                                // x
                    link.getViewPosOne().y - 0.5f * thickness,       // y
                    0,                                                                // originX
                    0.5f * thickness,                                                // originY
                    link.viewLength,                                                  // width
                    thickness,                                                       // height
                    1,                                                                // scaleX
                    1,                                                                // scaleY
                    link.renderAngle                                        // rotation
            );
        }
    }


    @Override
    public void disposeTextures() {

    }


    @Override
    protected void loadTextures() {
        link3xTexture = new Storage3xTexture(atlasLoader, "link_way.png");
        fastLink3xTexture = new Storage3xTexture(atlasLoader, "link_fast.png");
    }


    @Override
    public void render() {
        for (Link link : gameController.planetsManager.links) {
            if (!link.isVisible()) continue;

            renderSingleLink(link);
        }
    }
}
