/*
 * Holds pending secondary explosion sounds as tick countdowns, kept in ascending order by add;
 * move decrements each one and plays and drops those at zero.
 */
package yio.tro.achikaps.game.combat.bombing;

import java.util.ArrayList;

import yio.tro.achikaps.SoundManagerYio;

public class ExplosionSoundManager {

    ArrayList<Integer> queue;


    public ExplosionSoundManager() {
        queue = new ArrayList<>();
    }


    /**
     * Inserts after the last smaller entry, so [10,15,20] plus 15 gives [10,15,15,20].
     */
    void add(int delay) {
        int index = 0;
        for (int i = 0; i < queue.size(); i++) {
            if (queue.get(i) < delay) {
                index = i + 1;
            }
        }
        queue.add(index, delay);
    }


    void clear() {
        queue.clear();
    }


    void move() {
        int cd;
        for (int i = queue.size() - 1; i >= 0; i--) {
            cd = queue.get(i);
            if (cd > 0) {
                queue.set(i, cd - 1);
            } else {
                SoundManagerYio.playSound(SoundManagerYio.bigExplosionSecondary);
                queue.remove(i);
            }
        }
    }
}
