/*
 * Lists the projectile kinds; depro is the only one, and ProjectilesManager fires it.
 */
package yio.tro.achikaps.game.projectiles;

public enum ProjectileType {
    depro
}
