/*
 * Collects a five-digit code typed on the keypad and shows the digits entered so far. When the
 * fifth digit arrives, the digits are joined into an integer and decoded by ProgressSyncEncoder
 * into a level index. If that index is above the highest level already completed, levels are
 * marked completed and the campaign menu is rebuilt. The entry is then reset in every case.
 */
package yio.tro.achikaps.menu.elements.progress_sync;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.game.save.CampaignProgressManager;
import yio.tro.achikaps.game.save.ProgressSyncEncoder;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.RenderableTextYio;

public class PseDisplay {

    public ProgressSyncElement progressSyncElement;
    public RectangleYio position;
    public RenderableTextYio title;
    /**
     * Digit slots, filled left to right; -1 marks an empty slot.
     */
    private int[] values;


    public PseDisplay(ProgressSyncElement progressSyncElement) {
        this.progressSyncElement = progressSyncElement;
        position = new RectangleYio();
        title = new RenderableTextYio();
        title.setFont(Fonts.gameFont);
        values = new int[5];
        clear();
    }


    private void apply(int index) {
        // Recreating the campaign menu makes it reflect the newly marked levels.
        CampaignProgressManager.getInstance().markManyLevelsAsCompleted(index);
        Scenes.campaignMenu.create();
    }


    /**
     * Reads the slots as a decimal number, most significant first, so {0,4,2,7,1} gives 4271 and a
     * leading zero is dropped. It is only called once every slot is filled, so no -1 is added in.
     */
    private int convertValuesIntoCode() {
        int code = 0;
        int power = 1;
        for (int i = values.length - 1; i >= 0; i--) {
            code += values[i] * power;
            power *= 10;
        }
        return code;
    }


    /**
     * Because slots fill in order, the first empty slot equals the number of digits typed so far.
     */
    private int getIndexOfFreeValue() {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == -1) return i;
        }

        return -1; // number fully assigned
    }


    private void movePosition() {
        RectangleYio parent = progressSyncElement.viewPosition;
        position.x = parent.x + parent.width / 2 - position.width / 2;
        // Centred horizontally, with the top edge 8% of screen height below the parent's top edge.
        position.y = parent.y + parent.height - 0.08f * GraphicsYio.height - position.height;
    }


    private void moveTitle() {
        title.position.x = position.x + position.width / 2 - title.width / 2;
        title.position.y = position.y + position.height / 2 + title.height / 2;
        title.updateBounds();
    }


    /**
     * Progress is only ever raised: a code that decodes to a level at or below the current one
     * changes nothing apart from clearing the entry.
     */
    private void onReachedEnd() {
        int code = convertValuesIntoCode();
        ProgressSyncEncoder encoder = ProgressSyncEncoder.getInstance();
        int imported = encoder.decode(code);
        int existing = encoder.getIndexOfHighestCompletedLevel();
        if (imported > existing) {
            apply(imported);
        }
        clear();
    }


    /**
     * Only filled slots are shown, so an empty entry gives an empty title.
     */
    private void syncTitle() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (values[i] != -1) {
                sb.append(values[i]);
            }
        }
        setTitle(sb.toString());
    }


    public void clear() {
        for (int i = 0; i < values.length; i++) {
            values[i] = -1;
        }
        syncTitle();
    }


    void move() {
        movePosition();
        moveTitle();
    }


    public void onButtonPressed(PseButton pseButton) {
        // The key's label is the digit itself, so this parses 0–9.
        int value = Integer.valueOf(pseButton.title.string);
        int index = getIndexOfFreeValue();
        if (index >= 0) {
            values[index] = value;
            syncTitle();
        }

        // Filling the last slot completes the code; the following clear means the slots never stay
        // full between presses.
        if (index == values.length - 1) {
            onReachedEnd();
        }
    }


    public void setTitle(String title) {
        this.title.setString(title);
        this.title.updateMetrics();
    }
}
