/*
 * Draws each visible planet link with a texture and thickness chosen by link type, where type 1 is
 * the fast link. Links that are not yet solid are drawn as a line between their two view end
 * points. Solid links are drawn as a rotated bar using the link's stored length and angle.
 */
package yio.tro.achikaps_bug.game.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

public class RenderLinks extends GameRender{

    private Storage3xTexture link3xTexture;
    private Storage3xTexture fastLink3xTexture;
    double linkThickness;
    double fastLinkThickness;
    private float thickness;
    private double th;


    /**
     * Base thickness is 1% of screen width, and fast links are twice that.
     */
    public RenderLinks() {
        linkThickness = 0.01 * GraphicsYio.width;
        fastLinkThickness = 2 * linkThickness;
    }


    @Override
    protected void loadTextures() {
        link3xTexture = new Storage3xTexture(atlasLoader, "link_way.png");
        fastLink3xTexture = new Storage3xTexture(atlasLoader, "link_fast.png");
    }


    @Override
    public void render() {
        for (Link link : gameController.planetsModel.links) {
            if (!link.isVisible()) continue;

            renderSingleLink(link);
        }
    }


    @Override
    public void disposeTextures() {

    }


    private void renderSingleLink(Link link) {
        if (!link.inSolidState) {
            GraphicsYio.drawLine(batchMovable, getLinkTexture(link), link.getViewPosOne(), link.getViewPosTwo(), getThickness(link));
        }
        else {
            // The bar begins at the first end point, lowered by half the thickness, and rotates by
            // renderAngle around the middle of its left edge.
            thickness = (float) getThickness(link);
            batchMovable.draw(
                    getLinkTexture(link),

                    link.getViewPosOne().x,
                    link.getViewPosOne().y - 0.5f * thickness,
                    0,
                    0.5f * thickness,
                    link.viewLength,
                    thickness,
                    1,
                    1,
                    link.renderAngle
            );
        }
    }


    private double getThickness(Link link) {
        // th is a scratch field overwritten on every call. For example, on a 1000-wide screen a
        // type 1 link starts at 20; a thickness factor of 0.5 makes it (1 + 0.15) * 20 = 23, and a
        // factor of 0 leaves it at 20.
        th = linkThickness;
        if (link.getType() == 1) {
            th = fastLinkThickness;
        }
        if (link.getThicknessFactor().get() == 0) return th;

        return (1 + 0.3 * link.getThicknessFactor().get()) * th;
    }


    private TextureRegion getLinkTexture(Link link) {
        TextureRegion linkTexture;
        switch (link.getType()) {
            default:
                linkTexture = link3xTexture.getTexture(getCurrentZoomQuality());
                break;
            case 1:
                linkTexture = fastLink3xTexture.getTexture(getCurrentZoomQuality());
                break;
        }
        return linkTexture;
    }
}
