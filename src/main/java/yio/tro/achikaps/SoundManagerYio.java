/*
 * Loads the game's sound effects into public static fields and plays them through one gate that
 * checks the sound setting and spaces playbacks in time. loadSounds must run before any of these
 * fields is passed to playSound, since they stay null until then.
 */
package yio.tro.achikaps;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

public class SoundManagerYio {


    /**
     * iOS gets the .mp3 version of each file and every other platform the .ogg one, both from the
     * internal sound folder.
     */
    private static Sound loadSound(String sound) {
        String extension = ".ogg";
        if (YioGdxGame.platformType == PlatformType.ios) {
            extension = ".mp3";
        }
        return Gdx.audio.newSound(Gdx.files.internal("sound/" + sound + extension));
    }


    public static void loadSounds() {
        lastTime = 0;
        pressButton = loadSound("button_press");
        pressButtonBack = loadSound("button_press_back");
        attackUnit = loadSound("attack_unit");
        attackEnemy = loadSound("attack_enemy");
        build = loadSound("build");
        coin = loadSound("coin");
        spawnWave = loadSound("spawn_wave");
        select = loadSound("select");
        laser = loadSound("laser");
        attackMachineGun = loadSound("attack_machine_gun");
        bigExplosionMain = loadSound("big_explosion_loud");
        bigExplosionSecondary = loadSound("big_explosion_secondary");
        kbPress = loadSound("kb_press");
    }


    /**
     * The time gap is shared by all sounds: after one plays at 1000 ms, a request at 1020 ms is
     * dropped and one at 1030 ms plays. Dropped requests do not move lastTime.
     */
    public static void playSound(Sound sound) {
        if (!SettingsManager.getInstance().soundEnabled) return;

        currentTime = System.currentTimeMillis();
        if (currentTime - lastTime < MIN_DELAY) return;

        lastTime = currentTime;
        sound.play();
    }


    public static Sound pressButton, pressButtonBack, attackUnit, attackEnemy, build, coin,
            spawnWave, select, laser, attackMachineGun, bigExplosionMain, bigExplosionSecondary,
            kbPress;

    private static long lastTime;
    /**
     * In milliseconds, compared against differences of System.currentTimeMillis.
     */
    public static final long MIN_DELAY = 30;
    private static long currentTime;


}
