/*
 * Keeps the ordered list of debug text lines in a lazily created singleton and stacks them down
 * from the top-left of the screen. Lines are added and updated by id, and each addition recomputes
 * every line's position; DebugTextRender reads the list directly to draw it.
 */
package yio.tro.achikaps.game.game_renders.debug_renders.debug_text;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.ListIterator;

public class DebugTextSystem{

    ArrayList<DebugTextLine> textLines;
    float lineHeight;
    private static DebugTextSystem instance;


    public DebugTextSystem() {
        // Line spacing is 4% of the screen height, fixed when the instance is created.
        lineHeight = Gdx.graphics.getHeight() * 0.04f;
        textLines = new ArrayList<>();
    }


    public static DebugTextSystem getInstance() {
        if (instance == null) {
            instance = new DebugTextSystem();
        }
        return instance;
    }


    public void addTextLine(String id, String name) {
        DebugTextLine textLine = new DebugTextLine(id);
        textLine.setName(name);
        textLine.setValue(0);

        // move the iterator to the end so the new line is appended last
        ListIterator<DebugTextLine> iterator = textLines.listIterator();
        while (iterator.hasNext()) {
            iterator.next();
        }
        iterator.add(textLine);
        updatePositions();
    }


    /**
     * Only the first line with a matching id is removed, and the remaining lines keep their
     * positions until updatePositions runs again.
     */
    public void removeTextLine(String id) {
        ListIterator<DebugTextLine> iterator = textLines.listIterator();
        while (iterator.hasNext()) {
            if (!iterator.next().id.equals(id)) continue;
            iterator.remove();
            return;
        }
        System.out.println("Can't remove debug text line :(");
    }


    public void updatePositions() {
        // Lines start at 99% of the screen height and step downwards in order, so on a
        // 1000-pixel-high screen they sit at y = 990, 950, 910 and so on, all at 1% of the screen
        // width from the left.
        float currentY = Gdx.graphics.getHeight() * 0.99f;
        for (int i = 0; i < textLines.size(); i++) {
            DebugTextLine textLine = textLines.get(i);
            textLine.position.x = Gdx.graphics.getWidth() * 0.01f;
            textLine.position.y = currentY;
            currentY -= lineHeight;
        }
    }


    /**
     * Only the first line with a matching id is updated; an unknown id just prints a message.
     */
    public void updateValue(String id, double value) {
        for (DebugTextLine textLine : textLines) {
            if (!textLine.id.equals(id)) continue;
            textLine.setValue(value);
            return;
        }
        System.out.println("Can't update debug text line value :(");
    }
}
