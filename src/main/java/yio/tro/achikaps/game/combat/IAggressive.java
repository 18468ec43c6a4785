/*
 * Interface for shooters, so that each one can supply its own shot sound.
 */
package yio.tro.achikaps.game.combat;

import com.badlogic.gdx.audio.Sound;

/**
 * An object that fires bullets and has its own sound for each shot.
 */
public interface IAggressive {

    Sound getAttackSound();
}
