/*
 * Draws an enemy base network. Each visible link is drawn as a bar stretched and rotated from its
 * first endpoint, faded while it appears. After the links, each visible unit is drawn as a
 * centered sprite, but units are skipped entirely at zoom quality 0. Link and unit images are
 * three-way sets chosen by the current zoom quality. render fetches the enemy base manager again
 * on each call.
 */
package yio.tro.achikaps.game.game_renders;

import yio.tro.achikaps.game.combat.EnemyBaseManager;
import yio.tro.achikaps.game.combat.bases.EnemyLink;
import yio.tro.achikaps.game.combat.bases.EnemyUnit;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.Storage3xTexture;

public class RenderEnemyLinks extends GameRender {

    /**
     * Set once in the constructor to 1% of the screen width, with a floor of 2. Examples: a width
     * of 1080 gives 10.8, and a width of 150 gives 1.5, which is raised to 2.
     */
    private float linkThickness;
    private Storage3xTexture linkTexture;
    private Storage3xTexture enemyUnitTexture;
    private EnemyBaseManager enemyBaseManager;


    public RenderEnemyLinks() {
        linkThickness = GraphicsYio.width * 0.01f;
        if (linkThickness < 2) {
            linkThickness = 2;
        }
    }


    private void renderEnemyLink(EnemyLink enemyLink) {
        // Alpha is changed only while the link is still appearing, and it is restored afterwards.
        // Fully shown links leave the batch color untouched.
        if (enemyLink.appearFactor.get() < 1) {
            GraphicsYio.setBatchAlpha(batchMovable, enemyLink.appearFactor.get());
        }

        // The bar starts half a thickness below the first endpoint, and its origin sits at half
        // the thickness, so rotating by renderAngle pivots on the endpoint's center line. The
        // bar's length is viewLength.
        batchMovable.draw(
                linkTexture.getTexture(getCurrentZoomQuality()),
                enemyLink.one.viewPosition.x,
                enemyLink.one.viewPosition.y - 0.5f * linkThickness,
                0, 0.5f * linkThickness, enemyLink.viewLength, linkThickness, 1, 1,
                enemyLink.renderAngle
        );

        if (enemyLink.appearFactor.get() < 1) {
            GraphicsYio.setBatchAlpha(batchMovable, 1);
        }
    }


    private void renderEnemyUnit(EnemyUnit enemyUnit) {
        GraphicsYio.drawFromCenter(batchMovable, enemyUnitTexture.getTexture(getCurrentZoomQuality()), enemyUnit.position.x, enemyUnit.position.y, enemyUnit.radius);
    }


    private void renderUnits() {
        // At zoom quality 0, units are skipped and only the links remain.
        if (getCurrentZoomQuality() == 0) return;

        for (EnemyUnit enemyUnit : enemyBaseManager.enemyUnits) {
            if (!enemyUnit.isVisible()) continue;
            renderEnemyUnit(enemyUnit);
        }
    }


    @Override
    public void disposeTextures() {

    }


    @Override
    protected void loadTextures() {
        linkTexture = new Storage3xTexture(atlasLoader, "enemy_link.png");
        enemyUnitTexture = new Storage3xTexture(atlasLoader, "enemy_unit.png");
    }


    @Override
    public void render() {
        enemyBaseManager = gameController.enemiesManager.enemyBaseManager;

        for (EnemyLink enemyLink : enemyBaseManager.enemyLinks) {
            if (!enemyLink.isVisible()) continue;
            renderEnemyLink(enemyLink);
        }

        // Units are drawn after all links, so they cover the ends of the links.
        renderUnits();
    }

}
