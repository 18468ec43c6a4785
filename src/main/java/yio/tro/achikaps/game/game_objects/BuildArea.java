/*
 * Holds a circular area drawn around a base planet, with a radius that depends on the view type,
 * and animates it in and out with two factors. appear() copies the planet's position, sets the
 * real radius through updateRadius, and restarts the size factor from zero along with the alpha
 * factor. move() then advances both factors each step while the area is visible and scales
 * viewRadius by the size factor. destroy() starts both factors toward destruction, and the area
 * stays visible until alpha reads zero. setBasePlanet must be called before either appear
 * overload, since both read basePlanet.
 */
package yio.tro.achikaps.game.game_objects;

import yio.tro.achikaps.game.combat.bases.EnemyMachineGun;
import yio.tro.achikaps.game.game_objects.planets.AltarPlanet;
import yio.tro.achikaps.game.game_objects.planets.Motivator;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PowerStation;
import yio.tro.achikaps.game.game_objects.planets.buff_areas.BuffViewType;
import yio.tro.achikaps.game.game_objects.planets.buff_areas.BuildAreaManager;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class BuildArea extends GameObject {

    // this class represents a circle, represents circular area of planet production

    FactorYio sizeFactor;
    // this factor is needed for displaying radius change

    public static final int VIEW_TYPE_BUILD = 0;
    public static final int VIEW_TYPE_DEFENSE = 1;
    public static final int VIEW_TYPE_ELECTRICITY = 2;
    public static final int VIEW_TYPE_ALTAR_BUFF = 3;
    public static final int VIEW_TYPE_ENEMY = 4;
    public static final int VIEW_TYPE_MOTIVATOR = 5;


    /**
     * Drives fading in and out; its value also decides when checkToCancelVisibility clears
     * visible.
     */
    FactorYio alphaFactor;
    public Planet basePlanet;
    boolean visible;
    /**
     * One of the VIEW_TYPE constants; it picks the radius formula in updateRadius and starts as
     * the build type.
     */
    int viewType;
    BuildAreaManager buildAreaManager;
    BuffViewType buffViewType;


    public BuildArea(BuildAreaManager buildAreaManager) {
        this.buildAreaManager = buildAreaManager;
        sizeFactor = new FactorYio();
        alphaFactor = new FactorYio();

        // start in invisible state
        visible = false;

        viewType = VIEW_TYPE_BUILD;
    }


    public void move() {
        // Hidden areas do not advance their factors, and only appear sets visible back to true.
        if (!visible) return;

        sizeFactor.move();
        alphaFactor.move();

        // Recomputed every step so the drawn radius follows the size animation, e.g. a size factor
        // of 0.5 with radius 100 gives viewRadius 50.
        updateViewRadius();
        // Checked after the factors move, so the step that brings alpha to exactly zero is the one
        // that hides the area.
        checkToCancelVisibility();
    }

    public void updateViewRadius() {
        viewRadius = sizeFactor.get() * radius;
    }


    private void checkToCancelVisibility() {
        if (alphaFactor.get() == 0) visible = false;
    }


    public void setBasePlanet(Planet basePlanet) {
        this.basePlanet = basePlanet;
        // Only the real position is copied here; viewPosition is taken from the planet when appear
        // runs.
        this.position.setBy(basePlanet.position);
    }


    public FactorYio getAlphaFactor() {
        return alphaFactor;
    }


    public void appear(int creationLevel, int selectedPlanetType) {
        // appearTypeFilter returning true keeps this area hidden. For a defense type it returns
        // the base planet's isDefensive(), and for any other type it is true unless the base
        // planet has exactly the selected type.
        if (appearTypeFilter(selectedPlanetType)) return;
        appear(creationLevel);
    }


    private boolean appearTypeFilter(int selectedPlanetType) {
        if (Planet.isDefenseType(selectedPlanetType)) {
            return basePlanet.isDefensive();
        }
        return basePlanet.getType() != selectedPlanetType;
    }


    public void appear(int creationLevel) {
        viewPosition.setBy(basePlanet.position);
        // The radius must be set before the factors restart, because move multiplies the size
        // factor by it.
        updateRadius(creationLevel);

        // Size restarts from zero, so the circle grows outward every time it appears.
        sizeFactor.setValues(0, 0);
        sizeFactor.appear(3, 2);

        alphaFactor.setValues(1, 0);
        alphaFactor.appear(1, 1);

        // Set last; move() does nothing until this is true.
        visible = true;
    }


    public void forceFactors() {
        // Restarts the size factor toward whichever end it was already heading: from 1 when it was
        // appearing, from 0 otherwise.
        if (sizeFactor.isInAppearState()) {
            sizeFactor.setValues(1, 0);
            sizeFactor.appear(1, 1);
        } else {
            sizeFactor.setValues(0, 0);
            sizeFactor.destroy(1, 1);
        }
    }


    private void updateRadius(int creationLevel) {
        switch (viewType) {
            // Unknown view types leave radius at its previous value.
            default:
                break;
            case VIEW_TYPE_BUILD:
                // Level 15 uses a fixed fraction of Link.BUILD_DISTANCE, while other levels take
                // the sample's maxBuildDistance plus 5%. Both are added to the planet's own
                // radius, e.g. planet radius 10 and maxBuildDistance 100 give 10 + 105 = 115.
                if (creationLevel == 15) {
                    radius = basePlanet.getRadius() + 0.94499993f * Link.BUILD_DISTANCE;
                } else {
                    radius = basePlanet.getRadius() + 1.05f * basePlanet.gameController.sampleManager.getSample(creationLevel).maxBuildDistance;
                }
                break;
            case VIEW_TYPE_DEFENSE:
                radius = basePlanet.getReachRadius();
                break;
            case VIEW_TYPE_ELECTRICITY:
                // These view types use fixed reach constants that do not depend on the base
                // planet.
                radius = PowerStation.REACH_RADIUS;
                break;
            case VIEW_TYPE_ALTAR_BUFF:
                radius = AltarPlanet.REACH_RADIUS;
                break;
            case VIEW_TYPE_ENEMY:
                radius = EnemyMachineGun.REACH_RADIUS;
                break;
            case VIEW_TYPE_MOTIVATOR:
                radius = Motivator.REACH_RADIUS;
                break;
        }
    }


    public void destroy() {
        sizeFactor.setValues(1, 0);
        sizeFactor.destroy(1, 1);

        alphaFactor.setValues(1, 0);
        alphaFactor.destroy(3, 8);
    }


    public void shrinkSizeToZero() {
        // Stops the size animation at zero and updates viewRadius at once, so the circle draws
        // with zero radius without waiting for move(); alpha and visible are not touched.
        sizeFactor.setValues(0, 0);
        sizeFactor.stop();
        updateViewRadius();
    }


    public void setViewType(int viewType) {
        this.viewType = viewType;
    }


    public int getViewType() {
        return viewType;
    }


    /**
     * A power station reaches no enemy, so its area takes the electricity reach instead.
     */
    public void setBuffViewType(BuffViewType buffViewType) {
        this.buffViewType = buffViewType;
        // Only the electricity buff changes the radius; any other buff type just records the
        // value.
        if (buffViewType == BuffViewType.electricity) {
            radius = PowerStation.REACH_RADIUS;
        }
    }


    @Override
    public boolean isVisible() {
        return visible;
    }
}
