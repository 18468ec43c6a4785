/*
 * An enemy that never fires. Every 600 ticks it takes a random player planet as its target, so it
 * wanders between planets.
 */
package yio.tro.achikaps.game.combat;

import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.stuff.RepeatYio;

public class EnemyPeaceful extends EnemyFighter{

    RepeatYio<EnemyPeaceful> repeatChangeTarget = new RepeatYio<EnemyPeaceful>(this, 600) {
        @Override
        public void performAction() {
            parent.changeTarget();
        }
    };


    public EnemyPeaceful(EnemiesManager enemiesManager) {
        super(enemiesManager);
    }


    /**
     * Any current target is replaced, including a unit set by checkToChangeTarget.
     */
    void changeTarget() {
        Planet randomPlayerPlanet = enemiesManager.gameController.planetsManager.getRandomPlayerPlanet();
        setTarget(randomPlayerPlanet);
    }


    @Override
    public boolean isPeaceful() {
        return true;
    }


    @Override
    public void move() {
        super.move();

        repeatChangeTarget.move();
    }


    /**
     * Left empty, so no bullet is fired and the brain's target-change check never runs from here.
     */
    @Override
    protected void tryToFireAtTarget() {

    }
}
