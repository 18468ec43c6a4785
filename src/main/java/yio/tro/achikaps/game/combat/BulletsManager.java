/*
 * Owns a growing pool of Bullet objects. Firing takes a dead bullet from the pool, or adds a new
 * one. It then sets the shot's type, endpoints, damage and offset, launches it and plays the
 * shooter's sound. move() advances every pooled bullet; dead ones return at once from their own
 * move.
 */
package yio.tro.achikaps.game.combat;

import java.util.ArrayList;

import yio.tro.achikaps.SoundManagerYio;
import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.GameObject;

public class BulletsManager {

    GameController gameController;
    ArrayList<Bullet> bullets;

    public BulletsManager(GameController gameController) {
        this.gameController = gameController;
        bullets = new ArrayList<>();
    }


    private Bullet getFreeBullet() {
        // The first dead bullet is reused, so the list never shrinks and only grows when every
        // bullet is in flight.
        for (Bullet bullet : bullets) {
            if (bullet.isAlive()) continue;

            bullet.defaultValues();
            return bullet;
        }

        Bullet bullet = new Bullet(this);
        bullet.defaultValues();
        Yio.addByIterator(bullets, bullet);

        return bullet;
    }


    public Bullet fireBullet(GameObject start, GameObject end) {
        return fireBullet(start, end, 1);
    }


    public Bullet fireBullet(GameObject start, GameObject end, double damageMultiplier) {
        Bullet bullet = getFreeBullet();
        bullet.bulletType = Bullet.TYPE_NORMAL;
        bullet.setStart(start);
        bullet.setEnd(end);
        bullet.setDamageMultiplier(damageMultiplier);
        bullet.resetDelta();
        bullet.launch();
        // A sound plays only when the shooter is IAggressive.
        if (start instanceof IAggressive) {
            IAggressive aggressive = (IAggressive) start;
            SoundManagerYio.playSound(aggressive.getAttackSound());
        }

        return bullet;
    }


    public void fireLaserBullet(GameObject start, GameObject end, double damageMultiplier) {
        // Plays the laser sound, then fires a normal shot, which may also play the shooter's
        // attack sound. The type is switched only after launch, so the launch-time update treats
        // the shot as a normal bullet and the beam thickness is first computed on the next move.
        SoundManagerYio.playSound(SoundManagerYio.laser);

        Bullet bullet = fireBullet(start, end, damageMultiplier);
        bullet.bulletType = Bullet.TYPE_LASER;
    }


    public ArrayList<Bullet> getBullets() {
        return bullets;
    }


    public void move() {
        for (Bullet bullet : bullets) {
            bullet.move();
        }
    }
}
