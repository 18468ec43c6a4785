/*
 * Keeps a rolling average of the frame rate over a fixed window of samples. It takes a sample
 * every 10 ticks of move() and prints the average every 240 ticks.
 */
package yio.tro.achikaps.game.debug;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.ListIterator;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.stuff.RepeatYio;

public class MediumFPS {

    int size;
    int medium;
    ArrayList<Integer> fpsList;
    RepeatYio<MediumFPS> repeatUpdate;
    RepeatYio<MediumFPS> repeatSay;


    /**
     * The window starts as size zeros, so the average climbs over the first size samples. size
     * must be at least 1, since update removes an element and divides by size.
     */
    public MediumFPS(int size) {
        this.size = size;
        medium = 0;
        fpsList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            fpsList.add(0);
        }

        initRepeats();
    }


    private void initRepeats() {
        repeatUpdate = new RepeatYio<MediumFPS>(this, 10) {
            @Override
            public void performAction() {
                parent.update();
            }
        };

        repeatSay = new RepeatYio<MediumFPS>(this, 240) {
            @Override
            public void performAction() {
                parent.sayFPS();
            }
        };
    }


    private void sayFPS() {
        Yio.safeSay("medium fps: " + getMedium());
    }


    private void update() {
        int value = Gdx.graphics.getFramesPerSecond();

        // remove first
        ListIterator<Integer> listIterator = fpsList.listIterator();
        // Dropping the oldest sample before appending keeps the list at exactly size entries.
        listIterator.next();
        listIterator.remove();

        // add new value
        Yio.addToEndByIterator(fpsList, value);

        // count medium
        medium = 0;
        for (Integer v : fpsList) {
            medium += v;
        }
        // Integer division truncates: samples 60, 60, 59 and 0 with size 4 give 179 / 4 = 44.
        medium /= size;
    }


    public int getMedium() {
        return medium;
    }


    public void move() {
        repeatUpdate.move();
        repeatSay.move();
    }

}
