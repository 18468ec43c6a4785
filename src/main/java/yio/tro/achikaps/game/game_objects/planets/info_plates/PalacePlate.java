/*
 * Shows a palace planet's countdown as minutes and seconds on a plate. A 30-step repeat refreshes
 * the text from the planet's countdown and recomputes its width and centered position. move() also
 * advances the appear animation and re-lays out the plate while that animation runs. The recipe,
 * owner and resource setters are accepted but do nothing here.
 */
package yio.tro.achikaps.game.game_objects.planets.info_plates;

import java.util.ArrayList;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.planets.PalacePlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RepeatYio;

public class PalacePlate extends InfoPlate{


    private PalacePlanet palacePlanet;
    private double textDelta;
    private float textWidth;
    RepeatYio<PalacePlate> repeatUpdateText;
    String text;
    PointYio textPosition;
    private double plateWidth;
    private double plateHeight;


    public PalacePlate(Planet parentPlanet) {
        super(parentPlanet);

        // The parent must be a PalacePlanet; any other planet throws ClassCastException here.
        palacePlanet = (PalacePlanet) parentPlanet;

        plateWidth = 0.14 * GraphicsYio.width;
        plateHeight = 0.036 * GraphicsYio.width;
        innerOffset = 0.0035 * GraphicsYio.width;
        textPosition = new PointYio();
        // Placeholder until the first updateText, measured right away so the first layout has a
        // width to use.
        text = "-:--";

        updateTextWidth();
        initRepeats();
    }


    private void initRepeats() {
        repeatUpdateText = new RepeatYio<PalacePlate>(this, 30) {
            @Override
            public void performAction() {
                parent.updateText();
            }
        };
    }


    private void updateText() {
        // The countdown is divided by 60 and split into minutes, e.g. 4500 gives 75 seconds and
        // the text 1:15, while 540 gives 9 and the padded 0:09.
        int secondsLeft = palacePlanet.getCurrentCountDown() / 60;
        int minutes = 0;
        while (secondsLeft >= 60) {
            minutes++;
            secondsLeft -= 60;
        }

        text = minutes + ":" + (secondsLeft < 10 ? "0" : "") + secondsLeft;
        updateTextWidth();
        updateTextPosition();
    }


    private void updateTextPosition() {
        // Centers the text vertically: textDelta is half the spare height, and y is measured down
        // from the plate's top.
        textDelta = (viewPosition.height - GraphicsYio.getTextHeight(Fonts.microFont, text)) / 2;

        textPosition.y = (float) (viewPosition.y + viewPosition.height - textDelta);
        textPosition.x = viewPosition.x + (viewPosition.width / 2 - textWidth / 2);
    }


    private void updateTextWidth() {
        textWidth = GraphicsYio.getTextWidth(Fonts.microFont, text);
    }


    @Override
    public void appear() {
        // Restarts the animation from zero, then lays out and fills the text at once so the first
        // frame has both.
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 2);

        initPosition();
        updateViewPosition();
        updateText();
    }


    public String getText() {
        return text;
    }


    public PointYio getTextPosition() {
        return textPosition;
    }


    @Override
    protected void initPosition() {
        position.width = (float) (plateWidth + innerOffset * 2);
        position.x = parentPlanet.position.x - position.width / 2;
        position.y = (float) (parentPlanet.position.y + parentPlanet.getRadius() + verOffset);
        position.height = (float) (plateHeight + innerOffset * 2);
    }


    @Override
    public void move() {
        // The text timer runs even when the plate is still, so the countdown keeps changing;
        // layout is redone only while the appear animation moves.
        moved = appearFactor.move();

        repeatUpdateText.move();

        if (!moved) return;

        updateViewPosition();
        updateTextPosition();
        updatePedestalPosition();
    }


    @Override
    public void setOwnerFilter(GameObject go) {

    }


    @Override
    public void setProductionRecipe(ArrayList<Integer> ingredients, int outputMineralType) {

    }


    @Override
    public void setResourcePlanet(Planet planet) {

    }


    @Override
    public void updateByResourcePlanet() {

    }
}
