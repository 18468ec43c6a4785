/*
 * Overrides the three creation hooks of LevelGenerator with empty bodies, so each of those steps
 * adds nothing to the level.
 */
package yio.tro.achikaps.game.loading;

import yio.tro.achikaps.game.GameController;

/**
 * Leaves the level empty: no planets, units or minerals. The editor and the debug games fill it
 * themselves.
 */
public class EmptyLevelGenerator extends LevelGenerator {

    public EmptyLevelGenerator(GameController gameController) {
        super(gameController);
    }


    @Override
    protected void createMinerals() {

    }


    @Override
    protected void createPlanets() {

    }


    @Override
    protected void createUnits() {

    }
}
