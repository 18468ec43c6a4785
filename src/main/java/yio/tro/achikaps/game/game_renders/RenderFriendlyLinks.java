/*
 * Draws the friendly base network. Each visible link is drawn as a bar stretched and rotated from
 * its first endpoint, faded while it appears. After the links, each visible unit is drawn as a
 * centered sprite, except at zoom quality 0, where units are skipped. Link and unit images are
 * three-way sets resolved by the current zoom quality. render fetches the friendly base manager
 * again on each call before drawing.
 */
package yio.tro.achikaps.game.game_renders;

import yio.tro.achikaps.game.friendly.FriendlyBaseManager;
import yio.tro.achikaps.game.friendly.FriendlyLink;
import yio.tro.achikaps.game.friendly.FriendlyUnit;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.Storage3xTexture;

public class RenderFriendlyLinks extends GameRender {

    /**
     * Set once in the constructor to 1% of the screen width, never less than 2. Examples: a width
     * of 720 gives 7.2, and a width of 100 gives 1, which is raised to 2.
     */
    private float linkThickness;
    private Storage3xTexture linkTexture;
    FriendlyBaseManager friendlyBaseManager;
    Storage3xTexture unitTexture;


    public RenderFriendlyLinks() {
        linkThickness = GraphicsYio.width * 0.01f;
        if (linkThickness < 2) {
            linkThickness = 2;
        }
    }


    private void renderLink(FriendlyLink friendlyLink) {
        // The batch alpha is touched only while the link's appear factor is below 1, and it is
        // reset right after the draw.
        if (friendlyLink.appearFactor.get() < 1) {
            GraphicsYio.setBatchAlpha(batchMovable, friendlyLink.appearFactor.get());
        }

        // The y offset of half the thickness, together with the origin at half the thickness,
        // centers the bar on the first endpoint. Rotation by renderAngle then pivots about that
        // point, and the bar stretches to viewLength.
        batchMovable.draw(
                linkTexture.getTexture(getCurrentZoomQuality()),
                friendlyLink.one.viewPosition.x,
                friendlyLink.one.viewPosition.y - 0.5f * linkThickness,
                0, 0.5f * linkThickness, friendlyLink.viewLength, linkThickness, 1, 1,
                friendlyLink.renderAngle
        );

        if (friendlyLink.appearFactor.get() < 1) {
            GraphicsYio.setBatchAlpha(batchMovable, 1);
        }
    }


    private void renderSingleUnit(FriendlyUnit friendlyUnit) {
        GraphicsYio.drawFromCenter(batchMovable, unitTexture.getTexture(getCurrentZoomQuality()), friendlyUnit.position.x, friendlyUnit.position.y, friendlyUnit.radius);
    }


    private void renderUnits() {
        // At the lowest zoom quality, 0, units are left out and only links are drawn.
        if (getCurrentZoomQuality() == 0) return;

        for (FriendlyUnit friendlyUnit : friendlyBaseManager.units) {
            if (!friendlyUnit.isVisible()) continue;
            renderSingleUnit(friendlyUnit);
        }
    }


    @Override
    public void disposeTextures() {

    }


    @Override
    protected void loadTextures() {
        linkTexture = new Storage3xTexture(atlasLoader, "friendly_link.png");
        unitTexture = new Storage3xTexture(atlasLoader, "friendly_unit.png");
    }


    @Override
    public void render() {
        friendlyBaseManager = gameController.friendlyBaseManager;

        for (FriendlyLink friendlyLink : friendlyBaseManager.links) {
            if (!friendlyLink.isVisible()) continue;
            renderLink(friendlyLink);
        }

        // Units are drawn after the links, so they cover the link ends.
        renderUnits();
    }

}
