/*
 * Displays a dialog describing the selected planet. On appear it takes the planet's type, uses the
 * sample's name as the title, loads the localized description, wraps it to the dialog width and
 * flags bone deposits. Each move advances appearFactor. Only on frames where the factor moved does
 * it recompute the dialog rectangle and then the title, icon and text anchors, which the render
 * reads through public fields. While touchable, any press is captured and the following release
 * closes the dialog.
 */
package yio.tro.achikaps.menu.elements.gameplay;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.menu.scenes.SceneYio;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class PlanetDescriptionDialog extends InterfaceElement{

    MenuControllerYio menuControllerYio;
    RectangleYio position;
    FactorYio appearFactor;
    PointYio currentTouch;
    boolean touched;
    public BitmapFont titleFont;
    public String title;
    public PointYio titlePosition, iconPosition;
    float titleWidth, titleHeight;
    public int planetType;
    public ArrayList<String> text;
    public PointYio textPosition;
    public BitmapFont textFont;
    public float textLineHeight;
    public ArrayList<String> temp;
    public boolean boneDepositMode;
    public float iconRadius;
    float targetDialogWidth;
    boolean touchable;
    float textOffset;
    float iconOffset;
    /**
     * Holds the result of the last appearFactor.move; layout updates are skipped when it is false.
     */
    private boolean factorMoved;


    public PlanetDescriptionDialog(MenuControllerYio menuControllerYio, int id) {
        super(id);
        this.menuControllerYio = menuControllerYio;

        position = new RectangleYio();
        appearFactor = new FactorYio();
        currentTouch = new PointYio();
        titlePosition = new PointYio();
        title = "-";
        titleFont = Fonts.titleFont;
        iconPosition = new PointYio();
        titleWidth = 0;
        titleHeight = 0;

        text = new ArrayList<>();
        textPosition = new PointYio();
        textFont = Fonts.gameFont;

        temp = new ArrayList<>();

        touchable = true;
        boneDepositMode = false;

        initMetrics();
    }


    private void initMetrics() {
        iconOffset = 0.03f * GraphicsYio.width;
        iconRadius = 0.05f * GraphicsYio.width;
        // Text starts below the icon. With screen width 1000, iconOffset 30 and iconRadius 50 give
        // a drop of 130 from the icon centre.
        textOffset = iconOffset + 2 * iconRadius;
        textLineHeight = 0.05f * GraphicsYio.height;
        targetDialogWidth = GraphicsYio.width * 0.9f;
    }


    private float getHeight() {
        // Long descriptions of more than six wrapped lines get a taller dialog: 750 instead of 560
        // on a 1000-pixel screen.
        if (text.size() > 6) {
            return GraphicsYio.height * 0.75f;
        } else {
            return GraphicsYio.height * 0.56f;
        }
    }


    private void updateCurrentTouch(int x, int y) {
        currentTouch.set(x, y);
    }


    @Override
    public void appear() {
        appearFactor.appear(3, 2);

        // Cleared on each appear so the flag reflects only the planet being shown now.
        boneDepositMode = false;

        updatePlanetType();
    }


    private void updatePlanetType() {
        Planet selectedPlanet = getGameController().planetsManager.selectedPlanet;
        // With no selected planet, the title, text and type from the previous showing are kept.
        if (selectedPlanet == null) return;

        setPlanetType(selectedPlanet.getType());

        // resource type 1 marks a bone deposit
        if (selectedPlanet instanceof DepositPlanet) {
            DepositPlanet depositPlanet = (DepositPlanet) selectedPlanet;
            if (depositPlanet.resType == 1) {
                enableBoneDepositMode();
            }
        }
    }


    @Override
    public void destroy() {
        appearFactor.destroy(1, 3);
    }


    @Override
    public boolean isTouchable() {
        return touchable;
    }


    @Override
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }


    @Override
    public void move() {
        factorMoved = appearFactor.move();

        // Order matters: the title and icon positions are derived from the position set first, and
        // the text position from the icon.
        updatePosition();
        updateTitlePosition();
        updateIconPosition();
        updateTextPosition();
    }


    private void updatePosition() {
        if (!factorMoved) return;

        position.width = targetDialogWidth;
        position.x = (GraphicsYio.width - position.width) / 2;
        position.height = getHeight();
        // Centred in the lower 90% of the screen, then shifted down by half its height times the
        // hidden fraction. With screen height 1000 and height 560, y is 170 when fully shown and
        // -110 at appearFactor 0.
        position.y = (0.9f * GraphicsYio.height - position.height) / 2 + (appearFactor.get() - 1) * 0.5f * position.height;
    }


    private void updateIconPosition() {
        if (!factorMoved) return;

        // The icon centre is inset from the top-left corner by iconOffset plus one radius.
        iconPosition.x = position.x + iconOffset + iconRadius;
        iconPosition.y = position.y + position.height - iconOffset - iconRadius;
    }


    private void updateTextPosition() {
        if (!factorMoved) return;

        textPosition.setBy(iconPosition);
        textPosition.y -= textOffset;
    }


    private GameController getGameController() {
        return menuControllerYio.yioGdxGame.gameController;
    }


    private void updateTitlePosition() {
        if (!factorMoved) return;

        titlePosition.x = position.x + (position.width - titleWidth) / 2;
        // The title is centred horizontally, and its y is half the title height above the icon's
        // centre line.
        titlePosition.y = position.y + position.height - iconOffset - iconRadius + titleHeight / 2;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderPlanetDescriptionDialog;
    }


    @Override
    public boolean touchDown(int touchX, int touchY, int pointer, int button) {
        updateCurrentTouch(touchX, touchY);
        // There is no hit test, so while touchable a press anywhere is captured.
        if (touchable) touched = true;
        return touched;
    }


    @Override
    public boolean touchUp(int touchX, int touchY, int pointer, int button) {
        updateCurrentTouch(touchX, touchY);
        // A release closes the dialog. If the press was captured, the release also consumes the
        // event. Otherwise the dialog closes without consuming it, and only if touchable.
        if (touched) {
            touched = false;
            destroy();
            return true;
        } else {
            if (touchable) destroy();
        }
        return false;
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    @Override
    public boolean touchDrag(int touchX, int touchY, int pointer) {
        if (touched) {
            updateCurrentTouch(touchX, touchY);
        }
        return touched;
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public boolean isButton() {
        return false;
    }


    @Override
    public boolean isVisible() {
        return appearFactor.get() > 0;
    }


    @Override
    public RectangleYio getPosition() {
        return position;
    }


    public void setPlanetType(int planetType) {
        this.planetType = planetType;

        onPlanetTypeUpdated();
    }


    private void onPlanetTypeUpdated() {
        // Title width and height are measured here, so titlePosition is right from the next frame
        // in which the factor moves.
        title = getGameController().sampleManager.getSample(planetType).getName();
        titleWidth = GraphicsYio.getTextWidth(titleFont, title);
        titleHeight = GraphicsYio.getTextHeight(titleFont, title);

        updateText();
    }


    private void updateText() {
        String name = getGameController().sampleManager.getSample(planetType).getDescriptionKey();
        String descriptionTemplate = LanguagesManager.getInstance().getString(name);
        // A missing translation leaves a single line, Error, in place of the description.
        if (descriptionTemplate == null) {
            text.clear();
            text.add("Error");
            return;
        }
        temp = SceneYio.convertStringToArray(descriptionTemplate);

        // The wrap width is the dialog width minus two icon offsets and one icon diameter: 0.9W -
        // 0.06W - 0.1W = 0.74W, which is 740 on a 1000-pixel-wide screen.
        text = menuControllerYio.buttonRenderer.parseText(temp, textFont, targetDialogWidth - 2 * iconOffset - 2 * iconRadius, true);
    }


    public void enableBoneDepositMode() {
        boneDepositMode = true;
    }
}
