/*
 * Base class for enemy planets. These planets cannot be deleted, cannot be parents, have no recipe
 * and are not player planets. They register with the enemies manager when built and unregister
 * when they die.
 */
package yio.tro.achikaps.game.combat.bases;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.recipes.Recipe;

public abstract class AbstractEnemyPlanet extends Planet {

    public AbstractEnemyPlanet(GameController gameController) {
        super(gameController);
    }


    @Override
    public boolean canBeDeleted() {
        return false;
    }


    @Override
    public boolean canBeParent() {
        return false;
    }


    @Override
    public Recipe getRecipe() {
        return null;
    }


    @Override
    public boolean isInFastDeletionPhase() {
        return false;
    }


    @Override
    public boolean isPlayerPlanet() {
        return false;
    }


    @Override
    public void onBuilt() {
        // Building is the point at which the enemies manager learns about this planet.
        gameController.enemiesManager.onEnemyPlanetAdded(this);
    }


    @Override
    public void onDeath() {
        super.onDeath();
        // Unregisters only after the base class has finished its own death handling.
        gameController.enemiesManager.onEnemyPlanetRemoved(this);
    }
}
