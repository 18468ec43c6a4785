/*
 * Enemy planet with 10 hit points that spins slowly from a random starting angle. When it dies, it
 * runs the base death handling first, which unregisters it from the enemies manager, and then
 * notifies the scenario of event 10.
 */
package yio.tro.achikaps.game.combat.bases;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.stuff.GraphicsYio;

public class EnemySpawner extends AbstractEnemyPlanet {

    public EnemySpawner(GameController gameController) {
        super(gameController);
        // A random start means spawners placed together do not rotate in sync.
        angle = (float) Yio.getRandomAngle();
    }


    @Override
    public float getDefaultRadius() {
        return GraphicsYio.width * 0.03f;
    }


    @Override
    public String getDescriptionKey() {
        return "desc_enemy_spawner";
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }


    @Override
    protected float getMaxBuildDistance() {
        return GraphicsYio.width * 0.03f;
    }


    @Override
    protected int getMaxHp() {
        return 10;
    }


    @Override
    public String getNameKey() {
        return "enemy_spawner";
    }


    @Override
    protected void initType() {
        type = 18;
    }


    @Override
    protected void moveParticles() {
        super.moveParticles();
        // Constant rotation, scaled by game speed.
        angle -= 0.005 * getGameSpeed();
    }


    @Override
    public void onDeath() {
        super.onDeath();

        // The scenario is notified only after the enemies manager has already dropped this planet.
        gameController.scenario.notifyAboutEvent(10);
    }
}
