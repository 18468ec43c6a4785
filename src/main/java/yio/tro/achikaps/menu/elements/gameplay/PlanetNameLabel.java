/*
 * Shows a non-touchable label with the selected planet's title, plus bracketed tags when the
 * planet is altar-buffed or motivated. Setting the source planet builds the text, and setText
 * re-measures it and re-centres the stored rectangle around its old middle. Each move() ticks a
 * repeat that rebuilds the text, advances the appear factor and, while the label is visible,
 * derives the sliding view rectangle, text anchor and underlay from the stored rectangle. Call
 * setPosition before setSrcPlanet, because setPosition copies the whole rectangle and would
 * discard the measured width until the next text rebuild.
 */
package yio.tro.achikaps.menu.elements.gameplay;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.game.game_objects.planets.MotivatedPlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class PlanetNameLabel extends InterfaceElement {


    Planet srcPlanet;
    String text;
    float textHeight, textWidth;
    MenuControllerYio menuControllerYio;
    FactorYio appearFactor; // 0 - hidden, 1 - normal
    RectangleYio position;
    RectangleYio viewPosition;
    /**
     * Padding unit of 2% of screen width, used as the text inset and as the underlay margin.
     */
    float horOffset;
    float textX, textY;
    public RectangleYio underlayPosition;
    RepeatYio<PlanetNameLabel> repeatUpdateText;


    public PlanetNameLabel(MenuControllerYio menuControllerYio, int id) {
        super(id);
        this.menuControllerYio = menuControllerYio;

        appearFactor = new FactorYio();
        position = new RectangleYio();
        viewPosition = new RectangleYio();
        underlayPosition = new RectangleYio();
        horOffset = 0.02f * GraphicsYio.width;
        // Keeps the text in step with buff changes on the planet; 100 is passed as the repeat's
        // interval argument.
        repeatUpdateText = new RepeatYio<PlanetNameLabel>(this, 100) {
            @Override
            public void performAction() {
                parent.updateText();
            }
        };
    }


    private String getAltarBuffText() {
        if (!isPlanetAltarBuffed()) return "";
        return " [2x " + LanguagesManager.getInstance().getString("dmg") + "]";
    }


    private boolean isPlanetAltarBuffed() {
        // Only defensive planets count, and only when at least one altar buff is on them.
        return srcPlanet.isDefensive() && srcPlanet.getAltarBuffCount() > 0;
    }


    private boolean isPlanetMotivated() {
        return srcPlanet instanceof MotivatedPlanet && ((MotivatedPlanet) srcPlanet).isMotivated();
    }


    private void updateTextMetrics() {
        // Width changes keep the middle fixed: with x=100 and width=200 the centre is 200, so a
        // 50-wide text with horOffset 10 gives width 70 and x=165.
        double centerX = position.x + position.width / 2;
        textWidth = GraphicsYio.getTextWidth(Fonts.gameFont, text);
        double newWidth = 2 * horOffset + textWidth;
        position.x = (float) (centerX - newWidth / 2);
        position.width = (float) newWidth;
        textHeight = GraphicsYio.getTextHeight(Fonts.gameFont, text);
    }


    private void updateUnderlayPosition() {
        underlayPosition.setBy(viewPosition);

        // Centred on the screen rather than on the label, and one horOffset wider than the label's
        // own width.
        underlayPosition.width = textWidth + 3 * horOffset;
        underlayPosition.x = GraphicsYio.width / 2 - underlayPosition.width / 2;

        // Spans from one horOffset below the text's bottom (textY minus textHeight) to one
        // horOffset above textY.
        underlayPosition.y = textY - textHeight - horOffset;
        underlayPosition.height = textHeight + 2 * horOffset;
    }


    private void updateViewPosition() {
        viewPosition.x = position.x;
        // At factor 0 the view sits a full height past the stored y, at 0.5 half a height past it,
        // and at 1 exactly on it.
        viewPosition.y = position.y + (1 - appearFactor.get()) * position.height;
        viewPosition.width = position.width;
        viewPosition.height = position.height;

        textX = viewPosition.x + horOffset;
        textY = viewPosition.y;
    }


    @Override
    public void appear() {
        appearFactor.setDy(0);
        appearFactor.appear(2, 2);
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public void destroy() {
        appearFactor.setDy(0);
        appearFactor.destroy(3, 2);
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    String getMotivationBuffText() {
        if (!isPlanetMotivated()) return "";
        return " [M]";
    }


    @Override
    public RectangleYio getPosition() {
        return position;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderPlanetNameLabel;
    }


    public String getText() {
        return text;
    }


    public float getTextX() {
        return textX;
    }


    public float getTextY() {
        return textY;
    }


    public RectangleYio getViewPosition() {
        return viewPosition;
    }


    @Override
    public boolean isButton() {
        return false;
    }


    @Override
    public boolean isTouchable() {
        return false;
    }


    @Override
    public boolean isVisible() {
        return appearFactor.get() > 0;
    }


    @Override
    public void move() {
        repeatUpdateText.move();

        appearFactor.move();
        // Skips the geometry while the factor is at 0 or below, leaving the last rectangles in
        // place.
        if (!isVisible()) return;

        updateViewPosition();
        updateUnderlayPosition();
    }


    public void setPosition(RectangleYio position) {
        this.position.setBy(position);
    }


    public void setSrcPlanet(Planet srcPlanet) {
        this.srcPlanet = srcPlanet;
        updateText();
    }


    public void setText(String text) {
        this.text = text;
        updateTextMetrics();
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        return false;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }


    public void updateText() {
        // With no planet set the text stays as it was, which is null before the first planet.
        if (srcPlanet == null) return;

        // Plain planets use their own top-label title, while buffed ones switch to the bare name
        // with tags; a motivated, altar-buffed defensive planet gets name + " [2x <localized
        // dmg>]" + " [M]".
        if (!isPlanetAltarBuffed() && !isPlanetMotivated()) {
            setText(srcPlanet.getTitleForTopLabel());
            return;
        }

        setText(srcPlanet.getName() + getAltarBuffText() + getMotivationBuffText());
    }
}
