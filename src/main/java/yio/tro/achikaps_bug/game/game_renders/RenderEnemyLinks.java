/*
 * Draws enemy base links as textured bars starting at their first end, then the enemy units. Both
 * come from the enemy base manager, which is read fresh each frame. Links fade in by their appear
 * factor, and units are skipped entirely at zoom quality 0.
 */
package yio.tro.achikaps_bug.game.game_renders;

import yio.tro.achikaps_bug.game.combat.EnemyBaseManager;
import yio.tro.achikaps_bug.game.combat.bases.EnemyLink;
import yio.tro.achikaps_bug.game.combat.bases.EnemyUnit;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

public class RenderEnemyLinks extends GameRender{

    private Storage3xTexture linkTexture;
    private float linkThickness;
    private EnemyBaseManager enemyBaseManager;
    private Storage3xTexture enemyUnitTexture;


    /**
     * Thickness is 1% of screen width but never below 2. For example, a 1080-wide screen gives
     * 10.8, while a 150-wide one gives 1.5, which is raised to 2.
     */
    public RenderEnemyLinks() {
        linkThickness = 0.01f * GraphicsYio.width;
        if (linkThickness < 2) {
            linkThickness = 2;
        }
    }


    @Override
    protected void loadTextures() {
        linkTexture = new Storage3xTexture(atlasLoader, "enemy_link.png");
        enemyUnitTexture = new Storage3xTexture(atlasLoader, "enemy_unit.png");
    }


    @Override
    public void render() {
        // This is kept in a field because renderUnits, called right after, reads the same manager.
        enemyBaseManager = gameController.enemiesModel.enemyBaseManager;
        for (EnemyLink enemyLink : enemyBaseManager.enemyLinks) {
            if (!enemyLink.isVisible()) continue;

            renderEnemyLink(enemyLink);
        }
        renderUnits();
    }


    private void renderUnits() {
        if (getCurrentZoomQuality() == 0) return;

        for (EnemyUnit enemyUnit : enemyBaseManager.enemyUnits) {
            if (!enemyUnit.isVisible()) continue;

            renderEnemyUnit(enemyUnit);
        }
    }


    private void renderEnemyUnit(EnemyUnit enemyUnit) {
        GraphicsYio.drawFromCenter(
                batchMovable,
                enemyUnitTexture.getTexture(getCurrentZoomQuality()),
                enemyUnit.position.x,
                enemyUnit.position.y,
                enemyUnit.radius
        );
    }


    private void renderEnemyLink(EnemyLink enemyLink) {
        // Alpha changes only while the link is still appearing, and it is restored to 1 after the
        // draw so later sprites stay opaque.
        if (enemyLink.appearFactor.get() < 1) {
            GraphicsYio.setBatchAlpha(batchMovable, enemyLink.appearFactor.get());
        }
        // The bar starts at the first end, lowered by half its thickness, with its rotation origin
        // at the middle of its left edge. This way it turns around that end by renderAngle and
        // stretches viewLength along the link.
        batchMovable.draw(
                linkTexture.getTexture(getCurrentZoomQuality()),

                enemyLink.one.viewPosition.x,
                enemyLink.one.viewPosition.y - 0.5f * linkThickness,
                0,
                0.5f * linkThickness,
                enemyLink.viewLength,
                linkThickness,
                1,
                1,
                enemyLink.renderAngle
        );
        if (enemyLink.appearFactor.get() < 1) {
            GraphicsYio.setBatchAlpha(batchMovable, 1);
        }
    }


    @Override
    public void disposeTextures() {

    }
}
