/*
 * Bottom panel of quick-build buttons, one per planet type, placed on a 9-by-3 grid split into
 * three groups of three columns. A touch below the panel's top edge belongs to the panel and
 * selects the button under it. If ClickDetector reports a click on release, the selected planet
 * type is built next to the currently selected planet. The build site is at a distance derived
 * from sample planets, in a direction away from that planet's links and pending plans. appear()
 * re-checks BuildPermissions to hide disallowed buttons. Panel, title and button positions are
 * only recomputed on frames where appearFactor changed.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.quick_construction;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetsModel;
import yio.tro.achikaps_bug.game.game_objects.planets.SampleManager;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.construction_dialog.BuildPermissions;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.ClickDetector;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class QuickConstructionPanel extends InterfaceElement {
    public ArrayList<QcButton> qcButtons;
    public String title;
    FactorYio appearFactor;
    PointYio currentTouch;
    boolean touched;
    RectangleYio position;
    float titleOffset, groupOffset, iconSize, iconOffset;
    MenuControllerYio menuControllerYio;
    public PointYio titlePosition;
    public BitmapFont titleFont;
    /**
     * Scratch points reused by onClick and getSafeBuildAngle; their values only matter within a
     * single call.
     */
    PointYio buildPosition, sum, vector;
    /**
     * Cleared on every touch the panel claims; onClick builds this button's planet type.
     */
    QcButton lastSelectedButton;
    private boolean factorMoved;
    ClickDetector clickDetector;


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

        initMetrics();
        createQcButtons();
    }


    /**
     * Nine icons, four group gaps (both edges and two between groups) and six small gaps (two
     * inside each group) exactly fill the screen width. With a width of 1000: groupOffset 50,
     * iconOffset 5, iconSize (1000 - 200 - 30) / 9 ≈ 85.56.
     */
    private void initMetrics() {
        titleOffset = 0.04f * GraphicsYio.width;
        groupOffset = 0.05f * GraphicsYio.width;
        iconOffset = groupOffset / 10;
        iconSize = (GraphicsYio.width - 4 * groupOffset - 6 * iconOffset) / 9;
    }


    /**
     * Each call gives a planet type, a column from 0 to 8 and a row from 0 to 2. Every type
     * appears once, and 25 of the 27 slots are used; the first group leaves two row-0 slots empty.
     */
    private void createQcButtons() {
        qcButtons = new ArrayList<>();

        addQcButton(0, 0, 2);
        addQcButton(17, 1, 2);
        addQcButton(19, 2, 2);
        addQcButton(11, 0, 1);
        addQcButton(27, 1, 1);
        addQcButton(35, 2, 1);
        addQcButton(36, 0, 0);

        addQcButton(1, 3, 2);
        addQcButton(3, 4, 2);
        addQcButton(5, 5, 2);
        addQcButton(6, 3, 1);
        addQcButton(9, 4, 1);
        addQcButton(13, 5, 1);
        addQcButton(25, 3, 0);
        addQcButton(28, 4, 0);
        addQcButton(29, 5, 0);

        addQcButton(7, 6, 2);
        addQcButton(8, 7, 2);
        addQcButton(10, 8, 2);
        addQcButton(16, 6, 1);
        addQcButton(20, 7, 1);
        addQcButton(21, 8, 1);
        addQcButton(24, 6, 0);
        addQcButton(30, 7, 0);
        addQcButton(37, 8, 0);
    }


    private void addQcButton(int planetType, int indexX, int indexY) {
        QcButton qcButton = new QcButton(this);
        qcButton.setPlanetType(planetType);
        qcButton.setSize(iconSize);

        // Columns 0-2, 3-5 and 6-8 fall into groups 0, 1 and 2. For example, column 4 at width
        // 1000 gives groupX = 50 + 316.67 and buttonX = 90.56, so dx ≈ 457.2; row 1 gives dy ≈
        // 140.56.
        float groupX = groupOffset + (indexX / 3) * (3 * iconSize + 2 * iconOffset + groupOffset);
        float buttonX = (indexX % 3) * (iconSize + iconOffset);

        float dx = groupX + buttonX;
        float dy = groupOffset + indexY * (iconSize + iconOffset);

        qcButton.setDelta(dx, dy);
        qcButtons.add(qcButton);
    }


    @Override
    public void move() {
         // Stored so that the position, title and button-placement steps below can skip work on
         // frames where the factor did not change.
         factorMoved = appearFactor.move();

         updatePosition();
         updateTitlePosition();
         moveButtons();
    }


    private void moveButtons() {
        for (QcButton qcButton : qcButtons) {
            // Selection animation is frozen while the panel is held, so a pressed button keeps its
            // highlight.
            if (!touched) {
                qcButton.moveSelection();
            }

            if (factorMoved) {
                qcButton.movePosition();
            }
        }
    }


    private void updateTitlePosition() {
        if (!factorMoved) return;

        titlePosition.x = position.x + titleOffset;
        titlePosition.y = position.y + position.height - titleOffset;
    }


    /**
     * The panel is full width and 0.45 widths tall. Its y goes from -1.02 heights at factor 0 to
     * -0.02 heights at factor 1; with a width of 1000 that is from -459 to -9.
     */
    private void updatePosition() {
        if (!factorMoved) return;

        position.x = 0;
        position.width = GraphicsYio.width;
        position.height = 0.45f * position.width;
        position.y = (appearFactor.get() - 1.02f) * position.height;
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
    public void destroy() {
        appearFactor.destroy(1, 3);
    }


    @Override
    public void appear() {
        appearFactor.appear(3, 2);
        // Permissions are re-applied on every appear, since they can differ between showings.
        checkToDisableVisibilityOfSomeButtons();
    }


    private void checkToDisableVisibilityOfSomeButtons() {
        // All buttons are made visible first, so a button hidden earlier comes back once its
        // building is allowed.
        for (QcButton qcButton : qcButtons) {
            qcButton.visible = true;
        }

        if (!BuildPermissions.isPowerStationAllowed()) disableButton(17);
        if (!BuildPermissions.isAltarAllowed()) disableButton(11);
        if (!BuildPermissions.isPalaceAllowed()) disableButton(13);
        if (!BuildPermissions.isAmmunitionAllowed()) disableButton(20);
        if (!BuildPermissions.isBioreactorAllowed()) disableButton(21);
        if (!BuildPermissions.isAirportAllowed()) disableButton(24);
        if (!BuildPermissions.isBombWorkshopAllowed()) disableButton(25);
        if (!BuildPermissions.isCargoStationAllowed()) disableButton(27);
        if (!BuildPermissions.isDroneAssemblerAllowed()) disableButton(28);
        if (!BuildPermissions.isSmelteryAllowed()) disableButton(29);
        if (!BuildPermissions.isGarbageFactoryAllowed()) disableButton(30);
        if (!BuildPermissions.isBiobaitAllowed()) disableButton(35);
        if (!BuildPermissions.isMotivatorAllowed()) disableButton(36);
        if (!BuildPermissions.isScienceCenterAllowed()) disableButton(37);
    }


    /**
     * Stops at the first match, which is enough because each planet type is added only once.
     */
    private void disableButton(int planetType) {
        for (QcButton qcButton : qcButtons) {
            if (qcButton.planetType != planetType) continue;

            qcButton.visible = false;
            break;
        }
    }


    @Override
    public boolean isVisible() {
        return appearFactor.get() > 0;
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public boolean isTouchable() {
        return true;
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        updateCurrentTouch(screenX, screenY);

        // Any touch below the panel's top edge is claimed, even if it hits no button.
        touched = getPosition().y + getPosition().height > screenY;

        if (touched) {
            clickDetector.onTouchDown(currentTouch);
            lastSelectedButton = null;

            // Every visible button containing the point is selected; if several do, the last in
            // list order is kept for the build.
            for (QcButton qcButton : qcButtons) {
                if (!qcButton.visible) continue;
                if (!qcButton.isTouchInside(currentTouch)) continue;

                qcButton.select();
                lastSelectedButton = qcButton;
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
        // Only releases of touches the panel claimed are consumed, and only a click, as judged by
        // ClickDetector, builds anything.
        updateCurrentTouch(screenX, screenY);

        if (touched) {
            touched = false;

            clickDetector.onTouchUp(currentTouch);

            if (clickDetector.isClicked()) {
                onClick();
            }

            return true;
        }

        return false;
    }


    private void onClick() {
        // Needs both a chosen button and a selected planet; otherwise the click does nothing.
        if (lastSelectedButton == null) return;

        int planetType = lastSelectedButton.planetType;
        PlanetsModel planetsModel = menuControllerYio.yioGdxGame.gameController.planetsModel;
        Planet selectedPlanet = planetsModel.selectedPlanet;
        if (selectedPlanet == null) return;


        // relocate build position
        buildPosition.setBy(selectedPlanet.position);
        SampleManager sampleManager = menuControllerYio.yioGdxGame.gameController.sampleManager;
        Planet sample = sampleManager.getSample(planetType);
        Planet srcSample = sampleManager.getSample(0);
        // Distance = radius of the type-0 sample + the new type's maxBuildDistance + twice its
        // radius. For example, radii of 10 and 8 with a maxBuildDistance of 50 give 10 + 50 + 16 =
        // 76.
        buildPosition.relocateRadial(
                srcSample.getRadius() + sample.maxBuildDistance + 2 * sample.getRadius(),
                getSafeBuildAngle(selectedPlanet)
        );


        planetsModel.buildPlanet(buildPosition, planetType, selectedPlanet);
    }


    /**
     * Adds a unit vector at opposite.angleTo(planet) for each linked neighbour and at
     * planetPlan.angleTo(planet) for each pending plan parented on this planet, then returns the
     * angle of the sum. For example, two unit vectors at right angles sum to a length of about
     * 1.41, pointing midway between them.
     */
    private double getSafeBuildAngle(Planet planet) {
        sum.set(0, 0);

        for (Link adjoinedLink : planet.adjoinedLinks) {
            vector.set(0, 0);
            Planet opposite = adjoinedLink.getOpposite(planet);
            vector.relocateRadial(1, opposite.angleTo(planet));
            sum.x += vector.x;
            sum.y += vector.y;
        }

        PlanetsModel planetsModel = menuControllerYio.yioGdxGame.gameController.planetsModel;
        for (PlanetPlan planetPlan : planetsModel.planetPlans) {
            if (planetPlan.getParentPlanet() == planet) {
                vector.set(0, 0);
                vector.relocateRadial(1, planetPlan.angleTo(planet));
                sum.x += vector.x;
                sum.y += vector.y;
            }
        }

        double sumDistance = Yio.zeroPoint.distanceTo(sum);

        // A resultant that is practically zero falls back to a random angle. This covers no
        // neighbours at all, or two neighbours on exactly opposite sides cancelling to 0.
        if (sumDistance < 0.001) {
            return Yio.getRandomAngle();
        }else{
            return Yio.zeroPoint.angleTo(sum);
        }
    }


    private void updateCurrentTouch(int screenX, int screenY) {
        currentTouch.set(screenX, screenY);
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    @Override
    public boolean isButton() {
        return false;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderQuickConstructionPanel;
    }
}
