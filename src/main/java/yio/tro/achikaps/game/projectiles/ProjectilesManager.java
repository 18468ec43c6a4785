/*
 * Owns all projectiles in one pooled list and steps each of them every frame. launchDeproblemator
 * kills the deproblemator and sends a depro projectile from its position to the target, where on
 * arrival it triggers a bomb explosion.
 */
package yio.tro.achikaps.game.projectiles;

import java.util.ArrayList;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.IGameplayManager;
import yio.tro.achikaps.game.game_objects.planets.deproblemator.Deproblemator;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.object_pool.ObjectPoolYio;

public class ProjectilesManager implements IGameplayManager {

    GameController gameController;
    public ArrayList<Projectile> projectiles;
    ObjectPoolYio<Projectile> poolProjectiles;


    public ProjectilesManager(GameController gameController) {
        this.gameController = gameController;

        projectiles = new ArrayList<>();

        initPools();
    }


    private void initPools() {
        poolProjectiles = new ObjectPoolYio<Projectile>(projectiles) {
            @Override
            public Projectile makeNewObject() {
                return new Projectile(ProjectilesManager.this);
            }
        };
    }


    @Override
    public void defaultValues() {
        // Resetting the game empties the projectile list.
        poolProjectiles.clearExternalList();
    }


    public void launchDeproblemator(Deproblemator deproblemator, PointYio to) {
        deproblemator.kill();

        Projectile projectile = poolProjectiles.getFreshObject();
        // The type is set before launch, so the projectile has its radius and a type to act on
        // when it arrives.
        projectile.setType(ProjectileType.depro);
        projectile.launch(deproblemator.viewPosition, to);
    }


    @Override
    public void moveActually() {
        // Dead projectiles are still iterated here, but once their factor reaches 1 their
        // moveActually returns at once.
        for (Projectile projectile : projectiles) {
            projectile.moveActually();
        }
    }


    @Override
    public void moveVisually() {
        for (Projectile projectile : projectiles) {
            projectile.moveVisually();
        }
    }


    @Override
    public void onEndCreation() {

    }
}
