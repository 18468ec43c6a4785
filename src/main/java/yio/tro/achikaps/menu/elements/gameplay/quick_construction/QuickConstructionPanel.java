/*
 * A sliding bottom panel that builds a planet with one tap. It lays out 32 QcButtons in three
 * groups of three columns and four rows. While the panel appears, move slides it up from below the
 * screen and repositions the title and buttons. touchDown records the visible button under the
 * finger. A completed click then builds that button's planet type beside the selected planet,
 * pointing away from its links and pending plans. The fields sum and vector are scratch points
 * reused by getSafeBuildAngle.
 */
package yio.tro.achikaps.menu.elements.gameplay.quick_construction;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.game_objects.Link;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps.game.game_objects.planets.SampleManager;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.gameplay.construction_dialog.BuildPermissions;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.ClickDetector;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class QuickConstructionPanel extends InterfaceElement {

    MenuControllerYio menuControllerYio;
    RectangleYio position;
    FactorYio appearFactor;
    ClickDetector clickDetector;
    /**
     * True from a touchDown below the panel's top edge until the matching touchUp. While it is
     * set, button highlights stop fading.
     */
    boolean touched;
    private boolean factorMoved;
    PointYio currentTouch;
    public PointYio titlePosition;
    float titleOffset;
    public BitmapFont titleFont;
    public String title;
    public ArrayList<QcButton> qcButtons;
    float groupOffset;
    float iconSize;
    float iconOffset;
    /**
     * The button chosen at touchDown, or null when the touch hit no visible button. onClick builds
     * from this button, not from where the finger is lifted.
     */
    QcButton lastSelectedButton;
    PointYio buildPosition;
    PointYio sum, vector;


    public QuickConstructionPanel(MenuControllerYio menuControllerYio, int id) {
        super(id);
        this.menuControllerYio = menuControllerYio;

        position = new RectangleYio();
        appearFactor = new FactorYio();
        currentTouch = new PointYio();
        titlePosition = new PointYio();
        buildPosition = new PointYio();
        sum = new PointYio();
        vector = new PointYio();
        title = LanguagesManager.getInstance().getString("quick_construction_title");
        titleFont = Fonts.gameFont;
        lastSelectedButton = null;

        clickDetector = new ClickDetector();

        // Must run before createQcButtons, because addQcButton reads groupOffset, iconOffset and
        // iconSize.
        initMetrics();
        createQcButtons();
    }


    // i is the column (three groups of three columns), j is the row
    private void addQcButton(int planetType, int i, int j) {
        QcButton qcButton = new QcButton(this);
        qcButton.setPlanetType(planetType);
        qcButton.setSize(iconSize);
        // With width 1000, groupOffset is 50, iconOffset is 5 and iconSize is about 85.56. For i =
        // 4 (group 1, column 1) and j = 2, x = 50 + 1*(50+10+256.67) + 1*90.56 ≈ 457.2 and y = 50
        // + 2*90.56 ≈ 231.1. Integer division in i / 3 selects the group.
        qcButton.setDelta(
                groupOffset + i / 3 * (groupOffset + 2 * iconOffset + 3 * iconSize) + i % 3 * (iconSize + iconOffset),
                groupOffset + j * (iconSize + iconOffset)
        );
        qcButtons.add(qcButton);
    }


    /**
     * Runs on every appear, so a change in build permissions takes effect the next time the panel
     * slides in. Hidden buttons cannot be selected in touchDown.
     */
    private void checkToDisableVisibilityOfSomeButtons() {
        for (QcButton button : qcButtons) {
            button.visible = BuildPermissions.isAllowed(button.planetType);
        }
    }


    private void createQcButtons() {
        // j grows upward: row 3 has the largest delta.y and row 0 the smallest. Columns 0 to 2, 3
        // to 5 and 6 to 8 form the three groups. The first argument is a planet type passed to
        // BuildPermissions and SampleManager.
        qcButtons = new ArrayList<>();

        // top row
        addQcButton(0, 0, 3);
        addQcButton(17, 1, 3);
        addQcButton(19, 2, 3);

        // middle row
        addQcButton(11, 0, 2);
        addQcButton(27, 1, 2);
        addQcButton(35, 2, 2);

        // lower third row
        addQcButton(36, 0, 1);
        addQcButton(40, 1, 1);
        addQcButton(42, 2, 1);

        // bottom row
        addQcButton(45, 0, 0);

        // second top row
        addQcButton(1, 3, 3);
        addQcButton(3, 4, 3);
        addQcButton(5, 5, 3);

        // second middle row
        addQcButton(6, 3, 2);
        addQcButton(9, 4, 2);
        addQcButton(13, 5, 2);

        // second third row
        addQcButton(25, 3, 1);
        addQcButton(28, 4, 1);
        addQcButton(29, 5, 1);

        // second bottom row
        addQcButton(41, 3, 0);
        addQcButton(44, 4, 0);

        // third top row
        addQcButton(7, 6, 3);
        addQcButton(8, 7, 3);
        addQcButton(10, 8, 3);

        // third middle row
        addQcButton(16, 6, 2);
        addQcButton(20, 7, 2);
        addQcButton(21, 8, 2);

        // third lower row
        addQcButton(24, 6, 1);
        addQcButton(30, 7, 1);
        addQcButton(37, 8, 1);

        // third bottom row
        addQcButton(38, 6, 0);
        addQcButton(43, 7, 0);
    }


    /**
     * Sums unit vectors pointing from each linked neighbour toward parentPlanet. It adds the same
     * for every plan whose parent is parentPlanet, so the result points away from existing and
     * planned neighbours. With one neighbour due east, the sum points west.
     */
    private double getSafeBuildAngle(Planet parentPlanet) {
        sum.set(0, 0);
        for (Link link : parentPlanet.adjoinedLinks) {
            vector.set(0, 0);
            Planet opposite = link.getOpposite(parentPlanet);
            vector.relocateRadial(1, opposite.angleTo(parentPlanet));
            sum.x += vector.x;
            sum.y += vector.y;
        }
        PlanetsManager planetsManager = menuControllerYio.yioGdxGame.gameController.planetsManager;
        for (PlanetPlan needleParentPlan : planetsManager.planetPlans) {
            if (needleParentPlan.getParentPlanet() == parentPlanet) {
                vector.set(0, 0);
                vector.relocateRadial(1, needleParentPlan.angleTo(parentPlanet));
                sum.x += vector.x;
                sum.y += vector.y;
            }
        }
        // An unlinked planet with no plans, or evenly spread neighbours such as two exactly
        // opposite, gives a near-zero sum with no usable direction. In that case a random angle is
        // used.
        if (Yio.zeroPoint.distanceTo(sum) < 0.01) {
            return Yio.getRandomAngle();
        }
        return Yio.zeroPoint.angleTo(sum);
    }


    /**
     * iconSize fills the whole width: 9 icons, four group gaps and two icon gaps per group. With
     * width 1000, that is (1000 - 200 - 30) / 9 ≈ 85.56, and 3 * (3*85.56 + 10) + 4*50 = 1000.
     */
    private void initMetrics() {
        titleOffset = GraphicsYio.width * 0.04f;
        groupOffset = GraphicsYio.width * 0.05f;
        iconOffset = groupOffset / 10.0f;
        iconSize = (GraphicsYio.width - 4 * groupOffset - 2 * 3 * iconOffset) / 9.0f;
    }


    /**
     * Positions are recomputed only on frames where the appear factor changed, so the buttons
     * follow the slide.
     */
    private void moveButtons() {
        for (QcButton button : qcButtons) {
            if (!touched) {
                button.moveSelection();
            }
            if (factorMoved) {
                button.movePosition();
            }
        }
    }


    /**
     * Does nothing if no button was hit or no planet is selected.
     */
    private void onClick() {
        if (lastSelectedButton == null) return;
        int planetType = lastSelectedButton.planetType;
        PlanetsManager planetsManager = menuControllerYio.yioGdxGame.gameController.planetsManager;
        Planet selectedPlanet = planetsManager.selectedPlanet;
        if (selectedPlanet == null) return;

        buildPosition.setBy(selectedPlanet.position);
        SampleManager sampleManager = menuControllerYio.yioGdxGame.gameController.sampleManager;
        Planet sample = sampleManager.getSample(planetType);
        Planet nanoSample = sampleManager.getSample(0);
        // The distance is the sample's radius of type 0, plus the chosen type's maxBuildDistance,
        // plus twice the chosen type's radius. For radii 10 and 15 and a maxBuildDistance of 100,
        // the new planet lands 140 from the selected planet's center.
        buildPosition.relocateRadial(
                nanoSample.getRadius() + sample.maxBuildDistance + 2 * sample.getRadius(),
                getSafeBuildAngle(selectedPlanet)
        );

        planetsManager.buildPlanet(buildPosition, planetType, selectedPlanet);
    }


    private void updateCurrentTouch(int screenX, int screenY) {
        currentTouch.set(screenX, screenY);
    }


    /**
     * The panel spans the full width, and its height is 0.55 of the width.
     */
    private void updatePosition() {
        if (!factorMoved) return;
        position.x = 0;
        position.width = GraphicsYio.width;
        position.height = 0.55f * position.width;
        // At factor 0 the panel sits a full height plus 2% below the screen. At factor 1, y =
        // -0.02 * height. With width 1000 (height 550) and factor 0.5, y = -286.
        position.y = (appearFactor.get() - 1.02f) * position.height;
    }


    private void updateTitlePosition() {
        if (!factorMoved) return;
        titlePosition.x = position.x + titleOffset;
        // Places the title titleOffset in from the panel's left edge and down from its top edge.
        titlePosition.y = position.y + position.height - titleOffset;
    }


    @Override
    public void appear() {
        appearFactor.appear(3, 2);
        checkToDisableVisibilityOfSomeButtons();
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public void destroy() {
        appearFactor.destroy(1, 3);
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    @Override
    public RectangleYio getPosition() {
        return position;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderQuickConstructionPanel;
    }


    @Override
    public boolean isButton() {
        return false;
    }


    @Override
    public boolean isTouchable() {
        return true;
    }


    @Override
    public boolean isVisible() {
        return appearFactor.get() > 0;
    }


    @Override
    public void move() {
        // The factor must move first, because updatePosition and updateTitlePosition return early
        // unless it changed. The buttons are moved last, since movePosition reads the updated
        // panel position.
        factorMoved = appearFactor.move();
        updatePosition();
        updateTitlePosition();
        moveButtons();
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        updateCurrentTouch(screenX, screenY);
        // Any touch below the panel's top edge is claimed, even outside a button.
        touched = screenY < position.y + position.height;
        if (touched) {
            clickDetector.onTouchDown(currentTouch);

            // Cleared before the scan. If two visible buttons contained the point, the later one
            // in the list would win.
            lastSelectedButton = null;
            for (QcButton qcButton : qcButtons) {
                if (qcButton.visible && qcButton.isTouchInside(currentTouch)) {
                    qcButton.select();
                    lastSelectedButton = qcButton;
                }
            }
        }
        return touched;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        if (touched) {
            updateCurrentTouch(screenX, screenY);
            clickDetector.onTouchDrag(currentTouch);
        }
        return touched;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        updateCurrentTouch(screenX, screenY);
        if (touched) {
            touched = false;
            clickDetector.onTouchUp(currentTouch);
            // A touchUp that does not count as a click leaves the board unchanged, though the
            // event is still consumed.
            if (clickDetector.isClicked()) {
                onClick();
            }
            return true;
        } else {
            return false;
        }
    }
}
