/*
 * Draws enemies and the highlight of the selected enemy. render first draws the selected enemy's
 * attack range, when that range is limited, and its fading selection ring. Then it goes through
 * the visible enemies. Fighters get a body sprite from getEnemyTexture, plus rotors for
 * helicopters and drones. Sad robots get their legs and then a main body. Sprites that scale with
 * zoom come from the enemies atlas as three-way sets indexed by the current zoom quality. The
 * selection and attack-area images are standalone textures.
 */
package yio.tro.achikaps.game.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.combat.AbstractEnemy;
import yio.tro.achikaps.game.combat.EnemyDrone;
import yio.tro.achikaps.game.combat.EnemyFighter;
import yio.tro.achikaps.game.combat.EnemyHelicopter;
import yio.tro.achikaps.game.combat.sad_robot.EnemySadRobot;
import yio.tro.achikaps.game.combat.sad_robot.SrLeg;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.Storage3xTexture;

public class RenderEnemies extends GameRender {

    /**
     * Standalone textures loaded from their own files. disposeTextures disposes these three
     * directly.
     */
    TextureRegion selectionTexture, attackAreaTexture, blackPixel;
    Storage3xTexture enemyTexture;
    Storage3xTexture fatEnemyTexture, peacefulEnemyTexture, droneTexture;
    Storage3xTexture droneFan, heliFan;
    private Storage3xTexture sadRobotMain, sadRobotLeg;


    /**
     * This runs before the enemy loop, so the attack range and selection ring end up beneath the
     * enemy sprites.
     */
    private void checkToRenderEnemySelection() {
        AbstractEnemy selectedEnemy = gameController.enemiesManager.getSelectedEnemy();
        if (selectedEnemy == null) return;

        // The attack circle is drawn only for enemies whose attack is limited. It is centered on
        // the view position with a size of getAttackRadius.
        if (selectedEnemy.isAttackLimited()) {
            GraphicsYio.drawFromCenter(
                    batchMovable,
                    attackAreaTexture,
                    selectedEnemy.viewPosition.x,
                    selectedEnemy.viewPosition.y,
                    selectedEnemy.getAttackRadius()
            );
        }

        renderSelection(selectedEnemy);
    }


    /**
     * The peaceful check comes first, so a peaceful helicopter or drone still gets the peaceful
     * image. Otherwise a helicopter gets the fat image, a drone gets the drone image, and anything
     * else gets the default enemy image.
     */
    private Storage3xTexture getEnemyTexture(AbstractEnemy enemy) {
        if (enemy.isPeaceful()) return peacefulEnemyTexture;
        if (enemy instanceof EnemyHelicopter) return fatEnemyTexture;
        if (enemy instanceof EnemyDrone) return droneTexture;
        return enemyTexture;
    }


    /**
     * Enemy sprite sets are built from the view's enemies atlas rather than from atlasLoader,
     * which the other renderers use.
     */
    private Storage3xTexture getStorage3xTexture(String fileName) {
        return new Storage3xTexture(gameView.enemiesAtlas, fileName);
    }


    private void renderDroneFans(AbstractEnemy enemy) {
        // The cast holds because renderUsualEnemy calls this only after an instanceof EnemyDrone
        // check.
        EnemyDrone enemyDrone = (EnemyDrone) enemy;

        for (PointYio fp : enemyDrone.fanPositions) {
            // Drone rotors are sized 0.45 of the drone's view radius. Example: a radius of 20
            // gives 9. Every rotor uses the same fan angle.
            GraphicsYio.drawFromCenterRotated(
                    batchMovable,
                    droneFan.getTexture(getCurrentZoomQuality()),
                    fp.x, fp.y,
                    0.45f * enemyDrone.viewRadius,
                    enemyDrone.fanRotationAngle
            );
        }
    }


    private void renderHelicopterFan(AbstractEnemy enemy) {
        EnemyHelicopter enemyHelicopter = (EnemyHelicopter) enemy;

        // The helicopter has one rotor, drawn at its fan position at the full view radius and
        // turned by fanAngle.
        GraphicsYio.drawFromCenterRotated(
                batchMovable,
                heliFan.getTexture(getCurrentZoomQuality()),
                enemyHelicopter.fanPosition.x,
                enemyHelicopter.fanPosition.y,
                enemyHelicopter.viewRadius,
                enemyHelicopter.fanAngle
        );
    }


    private void renderSadRobot(EnemySadRobot enemySadRobot) {
        for (SrLeg srLeg : enemySadRobot.legs) {
            // Legs are drawn before the main body, so the body covers the points where they join.
            GraphicsYio.drawFromCenterRotated(
                    batchMovable,
                    sadRobotLeg.getTexture(getCurrentZoomQuality()),
                    srLeg.viewCenterPosition.x, srLeg.viewCenterPosition.y,
                    srLeg.viewRadius,
                    srLeg.viewAngle
            );
        }

        GraphicsYio.drawFromCenterRotated(
                batchMovable,
                sadRobotMain.getTexture(getCurrentZoomQuality()),
                enemySadRobot, enemySadRobot.getViewAngle()
        );
    }


    private void renderSelection(AbstractEnemy enemy) {
        // No ring is drawn while the select effect is inactive.
        if (!enemy.isSelectEffectActive()) return;

        // Alpha is 1 minus the select factor, so the ring fades out as the factor rises. Example:
        // a factor of 0.25 gives alpha 0.75.
        GraphicsYio.setBatchAlpha(batchMovable, 1 - enemy.getSelectFactor().get());
        GraphicsYio.drawFromCenter(batchMovable, selectionTexture, enemy.viewPosition.x, enemy.viewPosition.y, enemy.getSelectRadius());
        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }


    private void renderUsualEnemy(AbstractEnemy enemy) {
        // The body texture is chosen per enemy by getEnemyTexture, then resolved for the current
        // zoom quality.
        GraphicsYio.drawFromCenterRotated(
                batchMovable,
                getEnemyTexture(enemy).getTexture(getCurrentZoomQuality()),
                enemy, enemy.getViewAngle()
        );

        // Rotors are drawn after the body so they appear on top of it.
        if (enemy instanceof EnemyHelicopter) {
            renderHelicopterFan(enemy);
        }
        if (enemy instanceof EnemyDrone) {
            renderDroneFans(enemy);
        }
    }


    @Override
    public void disposeTextures() {
        blackPixel.getTexture().dispose();
        selectionTexture.getTexture().dispose();
        attackAreaTexture.getTexture().dispose();
    }


    @Override
    protected void loadTextures() {
        blackPixel = GraphicsYio.loadTextureRegion("pixels/black_pixel.png", false);
        selectionTexture = GraphicsYio.loadTextureRegion("game/selection.png", false);
        attackAreaTexture = GraphicsYio.loadTextureRegion("game/attack_area.png", true);

        enemyTexture = getStorage3xTexture("enemy.png");
        peacefulEnemyTexture = getStorage3xTexture("enemy_peaceful.png");
        fatEnemyTexture = getStorage3xTexture("helicopter.png");
        heliFan = getStorage3xTexture("heli_fan.png");
        droneTexture = getStorage3xTexture("drone.png");
        droneFan = getStorage3xTexture("drone_fan.png");

        sadRobotMain = getStorage3xTexture("sad_robot_main.png");
        sadRobotLeg = getStorage3xTexture("sad_robot_leg.png");
    }


    @Override
    public void render() {
        checkToRenderEnemySelection();

        // Enemies that are neither EnemyFighter nor EnemySadRobot are not drawn by this loop. The
        // continue statements stop an enemy after its first matching branch.
        for (AbstractEnemy enemy : gameController.enemiesManager.getEnemies()) {
            if (!enemy.isVisible()) continue;
            if (enemy instanceof EnemyFighter) {
                renderUsualEnemy(enemy);
                continue;
            }
            if (enemy instanceof EnemySadRobot) {
                renderSadRobot((EnemySadRobot) enemy);
                continue;
            }
        }
    }
}
