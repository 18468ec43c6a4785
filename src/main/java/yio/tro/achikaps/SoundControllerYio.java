/*
 * Loads eight game sounds from internal sound/<name>.ogg files into static fields and plays one
 * only while SettingsController has sound enabled.
 */
package yio.tro.achikaps;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

public class SoundControllerYio {


    public static Sound pressButton;
    public static Sound pressButtonBack;
    public static Sound attackUnit;
    public static Sound attackEnemy;
    public static Sound build;
    public static Sound coin;
    public static Sound spawnWave;
    public static Sound select;


    public static void loadSounds() {
        pressButton = loadSound("button_press");
        pressButtonBack = loadSound("button_press_back");
        attackUnit = loadSound("attack_unit");
        attackEnemy = loadSound("attack_enemy");
        build = loadSound("build");
        coin = loadSound("coin");
        spawnWave = loadSound("spawn_wave");
        select = loadSound("select");
    }


    private static Sound loadSound(String string) {
        return Gdx.audio.newSound(Gdx.files.internal("sound/" + string + ".ogg"));
    }


    /**
     * loadSounds must run first, because the fields stay null until then. The setting is read on
     * every call, so switching it takes effect at once.
     */
    public static void playSound(Sound sound) {
        if (SettingsController.getInstance().soundEnabled) sound.play();
    }
}
