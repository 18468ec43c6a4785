/*
 * Draws the enemies layer. First come the attack-range circle and selection ring of the selected
 * enemy, if there is one, then each visible enemy. Fighters use a shared path that picks a body
 * texture by peacefulness and subclass and adds helicopter or drone fans. Sad robots are drawn leg
 * by leg and then their body. Every sprite goes through the movable batch, with its resolution
 * chosen by the current zoom quality.
 */
package yio.tro.achikaps_bug.game.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.game.combat.AbstractEnemy;
import yio.tro.achikaps_bug.game.combat.EnemyDrone;
import yio.tro.achikaps_bug.game.combat.EnemyFighter;
import yio.tro.achikaps_bug.game.combat.EnemyHelicopter;
import yio.tro.achikaps_bug.game.combat.sad_robot.EnemySadRobot;
import yio.tro.achikaps_bug.game.combat.sad_robot.SrLeg;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

public class RenderEnemies extends GameRender{

    Storage3xTexture enemyTexture;
    Storage3xTexture peacefulEnemyTexture;
    Storage3xTexture fatEnemyTexture, heliFan;
    Storage3xTexture droneTexture, droneFan;
    TextureRegion selectionTexture;
    TextureRegion blackPixel;
    TextureRegion attackAreaTexture;
    private Storage3xTexture sadRobotMain, sadRobotLeg;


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


    /**
     * Every animated enemy texture comes from the view's enemies atlas rather than the general
     * atlas loader.
     */
    private Storage3xTexture getStorage3xTexture(String fileName) {
        return new Storage3xTexture(gameView.enemiesAtlas, fileName);
    }


    @Override
    public void render() {
        // Selection is drawn before the enemies, so the ring and attack circle lie underneath the
        // enemy sprites.
        checkToRenderEnemySelection();

        for (AbstractEnemy enemy : gameController.enemiesModel.getEnemies()) {
            if (!enemy.isVisible()) continue;

            // Only EnemyFighter and EnemySadRobot instances produce output; a visible enemy of any
            // other type passes through the loop undrawn.
            if (enemy instanceof EnemyFighter) {
                renderUsualEnemy(enemy);
                continue;
            }

            if (enemy instanceof EnemySadRobot) {
                EnemySadRobot sadRobot = (EnemySadRobot) enemy;
                renderSadRobot(sadRobot);
                continue;
            }
        }
    }


    private void renderSadRobot(EnemySadRobot sadRobot) {
        // Legs are drawn first so the main body is painted over them; each leg uses its own
        // centre, radius and angle.
        for (SrLeg leg : sadRobot.legs) {
            GraphicsYio.drawFromCenterRotated(
                    batchMovable,
                    sadRobotLeg.getTexture(getCurrentZoomQuality()),
                    leg.viewCenterPosition.x,
                    leg.viewCenterPosition.y,
                    leg.viewRadius,
                    leg.viewAngle
            );
        }
        GraphicsYio.drawFromCenterRotated(
                batchMovable,
                sadRobotMain.getTexture(getCurrentZoomQuality()),
                sadRobot,
                sadRobot.getViewAngle()
        );
    }


    private void renderUsualEnemy(AbstractEnemy enemy) {
        GraphicsYio.drawFromCenterRotated(
                batchMovable,
                getEnemyTexture(enemy).getTexture(getCurrentZoomQuality()),
                enemy,
                enemy.getViewAngle()
        );
        // Fan overlays depend on the runtime subclass; an enemy that is neither a helicopter nor a
        // drone gets only its body sprite.
        if (enemy instanceof EnemyHelicopter) {
            renderHelicopterFan(enemy);
        }
        if (enemy instanceof EnemyDrone) {
            renderDroneFans(enemy);
        }
    }


    private void renderDroneFans(AbstractEnemy enemy) {
        // This is reached only after the instanceof EnemyDrone check in renderUsualEnemy. Its fans
        // are drawn at 45% of the drone's view radius, all turned by one fanRotationAngle.
        EnemyDrone enemyDrone = (EnemyDrone) enemy;
        for (PointYio fanPosition : enemyDrone.fanPositions) {
            GraphicsYio.drawFromCenterRotated(
                    batchMovable,
                    droneFan.getTexture(getCurrentZoomQuality()),
                    fanPosition.x,
                    fanPosition.y,
                    enemyDrone.viewRadius * 0.45f,
                    enemyDrone.fanRotationAngle
            );
        }
    }


    private void renderHelicopterFan(AbstractEnemy enemy) {
        // This is reached only after the instanceof EnemyHelicopter check. The single fan uses the
        // full view radius and is centred on fanPosition rather than on the body.
        EnemyHelicopter enemyHelicopter = (EnemyHelicopter) enemy;
        GraphicsYio.drawFromCenterRotated(
                batchMovable,
                heliFan.getTexture(getCurrentZoomQuality()),
                enemyHelicopter.fanPosition.x,
                enemyHelicopter.fanPosition.y,
                enemyHelicopter.viewRadius,
                enemyHelicopter.fanAngle
        );
    }


    @Override
    public void disposeTextures() {
        // Only the three regions loaded from standalone files are disposed here; the
        // Storage3xTexture fields are left untouched.
        blackPixel.getTexture().dispose();
        selectionTexture.getTexture().dispose();
        attackAreaTexture.getTexture().dispose();
    }


    private void checkToRenderEnemySelection() {
        AbstractEnemy selectedEnemy = gameController.enemiesModel.getSelectedEnemy();
        if (selectedEnemy != null) {
            // The attack-area circle appears only for enemies whose attack is limited, with its
            // radius taken from getAttackRadius.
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
    }


    private void renderSelection(AbstractEnemy enemy) {
        if (enemy.isSelectEffectActive()) {
            // Alpha falls as the select factor grows: a factor of 0.25 gives alpha 0.75, and 1
            // makes the ring invisible.
            GraphicsYio.setBatchAlpha(batchMovable, 1 - enemy.getSelectFactor().get());
            GraphicsYio.drawFromCenter(
                    batchMovable,
                    selectionTexture,
                    enemy.viewPosition.x,
                    enemy.viewPosition.y,
                    enemy.getSelectRadius()
            );
            // Alpha is reset so sprites drawn later in the frame are not faded.
            GraphicsYio.setBatchAlpha(batchMovable, 1);
        }
    }


    private Storage3xTexture getEnemyTexture(AbstractEnemy enemy) {
        // Peacefulness is checked first, so a peaceful helicopter or drone still gets the peaceful
        // texture; anything unmatched gets the plain enemy texture.
        if (enemy.isPeaceful()) return peacefulEnemyTexture;
        if (enemy instanceof EnemyHelicopter) return fatEnemyTexture;
        if (enemy instanceof EnemyDrone) return droneTexture;
        return enemyTexture;
    }
}
