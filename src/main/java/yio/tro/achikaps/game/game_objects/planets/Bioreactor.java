/*
 * Bioreactor is a planet that lures idle units in and turns them into minerals. While its
 * intensity is positive, a repeating callback finds the nearest free unit and gives it the shared
 * work-on-planet task. A work signal from an arriving unit puts that unit in the unitsToKill
 * queue. Each move() then takes one queued unit, kills it and creates minerals at this planet.
 * Intensity sets how often the lure fires, and it is saved and loaded under "bio_intensity".
 */
package yio.tro.achikaps.game.game_objects.planets;

import java.util.ArrayList;
import java.util.ListIterator;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.MineralFactory;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.recipes.RecipeBioreactor;
import yio.tro.achikaps.game.tasks.UseTaskManager;
import yio.tro.achikaps.game.workgroups.Workgroup;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class Bioreactor extends WorkablePlanet {

    /**
     * Applied as mineralsLimit by initMineralsLimit.
     */
    public static final int BIOREACTOR_MINERAL_LIMIT = 15;
    /**
     * Unit count below which findFreeUnit scans every unit, and also the number of random draws
     * made when there are more units.
     */
    public static final int CUT_SEARCH_NUMBER = 100;
    private int boneNumber;
    /**
     * Zero stops the luring, because move() skips the repeat. Any positive value sets the lure
     * period to 3600 / intensity.
     */
    int intensity;
    private int meatNumber;
    ArrayList<Unit> unitsToKill;
    /**
     * Kept true while unitsToKill holds units, so move() touches the list only when there is work.
     */
    boolean hasSomeUnitsToKill;
    RepeatYio<Bioreactor> repeatBaitUnit;


    public Bioreactor(GameController gameController) {
        super(gameController);
        intensity = 0;
        unitsToKill = new ArrayList<>();
        hasSomeUnitsToKill = false;

        // Starts with frequency 1. setIntensity replaces this later through
        // updateRepeatBaitFrequency.
        repeatBaitUnit = new RepeatYio<Bioreactor>(this, 1) {
            @Override
            public void performAction() {
                ((Bioreactor) parent).baitUnitIntoBioreactor();
            }
        };
    }


    /**
     * Does nothing when no unit qualifies. Otherwise it overwrites the chosen unit's task with the
     * shared task that sends it to work on this planet.
     */
    private void baitUnitIntoBioreactor() {
        Unit bestUnit = findFreeUnit();
        if (bestUnit == null) return;

        bestUnit.setTask(UseTaskManager.getInstance().getTaskWorkOnPlanet(this));
    }


    /**
     * With 40 units every unit is scanned for the nearest one. With 500 units, 100 random draws
     * are tried instead.
     */
    private Unit findFreeUnit() {
        if (gameController.unitsManager.units.size() < CUT_SEARCH_NUMBER) {
            return searchAllUnits();
        }

        return searchFewRandomUnits();
    }


    /**
     * nextInt(2) + 4 yields 4 or 5 minerals of type 3, and nextInt(2) + 2 yields 2 or 3 of type 9.
     * All are created at this planet, then the scenario is sent event 11 with the dead unit.
     */
    private void processUnitIntoResources(Unit bestUnit) {
        bestUnit.kill();

        meatNumber = YioGdxGame.random.nextInt(2) + 4;
        for (int i = 0; i < meatNumber; i++) {
            MineralFactory.createMineral(gameController, 3, this);
        }

        boneNumber = YioGdxGame.random.nextInt(2) + 2;
        for (int i = 0; i < boneNumber; i++) {
            MineralFactory.createMineral(gameController, 9, this);
        }

        gameController.scenario.notifyAboutEvent(11, bestUnit);
        startSlowEffect();
    }


    /**
     * Only alive, idle-workgroup units that are not busy qualify. The comparison is strict, so on
     * equal distance the unit found first wins. Returns null when no unit qualifies.
     */
    private Unit searchAllUnits() {
        Unit bestUnit = null;
        double minDistance = 0;
        double currentDistance;
        for (Unit unit : gameController.unitsManager.units) {
            if (unit.getWorkgroup() != Workgroup.workgroupIdle) continue;
            if (unit.isBusy()) continue;
            if (!unit.isAlive()) continue; // dying unit doesn't qualify
            currentDistance = fastDistanceTo(unit);
            if (bestUnit == null || currentDistance < minDistance) {
                bestUnit = unit;
                minDistance = currentDistance;
            }
        }

        return bestUnit;
    }


    /**
     * Draws may hit the same unit more than once.
     */
    private Unit searchFewRandomUnits() {
        double minDistance = 0;
        Unit bestUnit = null;
        double currentDistance;

        for (int i = 0; i < CUT_SEARCH_NUMBER; i++) {
            Unit unit = gameController.unitsManager.getRandomUnit();

            if (unit.getWorkgroup() != Workgroup.workgroupIdle) continue;
            if (unit.isBusy()) continue;
            if (!unit.isAlive()) continue; // dying unit doesn't qualify
            currentDistance = fastDistanceTo(unit);
            if (bestUnit != null) {
                if (currentDistance < minDistance) {
                    bestUnit = unit;
                    minDistance = currentDistance;
                }
            } else {
                bestUnit = unit;
                minDistance = currentDistance;
            }
        }

        // The fallback below returns the first free unit in list order, not the nearest one.
        if (bestUnit != null) return bestUnit;

        // no free unit among the random picks, take the first free one from the full list
        for (Unit unit : gameController.unitsManager.units) {
            if (unit.getWorkgroup() != Workgroup.workgroupIdle) continue;
            if (unit.isBusy()) continue;
            if (!unit.isAlive()) continue; // dying unit doesn't qualify

            bestUnit = unit;
            break;
        }

        return bestUnit;
    }


    /**
     * Integer division is used: intensity 10 gives frequency 360 and a countdown of 359, and
     * intensity 7 gives 514 and 513.
     */
    private void updateRepeatBaitFrequency() {
        if (intensity == 0) {
            repeatBaitUnit.setFrequency(1);
        } else {
            repeatBaitUnit.setFrequency(3600 / intensity);
            repeatBaitUnit.setCountDown(repeatBaitUnit.getFrequency() - 1);
        }
    }


    @Override
    public boolean canBeDeleted() {
        return true;
    }


    @Override
    public boolean canBeParent() {
        return false;
    }


    @Override
    public float getDefaultRadius() {
        return 0.04f * GraphicsYio.width;
    }


    @Override
    public String getDescriptionKey() {
        return "desc_bioreactor";
    }


    public int getIntensity() {
        return intensity;
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }


    @Override
    protected float getMaxBuildDistance() {
        return 0.13f * GraphicsYio.width;
    }


    @Override
    public String getNameKey() {
        return "bioreactor";
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeBioreactor();
    }


    @Override
    public void initMineralsLimit() {
        mineralsLimit = BIOREACTOR_MINERAL_LIMIT;
    }


    @Override
    protected void initType() {
        type = 21;
    }


    @Override
    public boolean isWorkable() {
        return false;
    }


    @Override
    public void loadFrom(NodeYio<String, String> fromNode) {
        super.loadFrom(fromNode);

        // Goes through setIntensity so the lure frequency is recomputed from the loaded value.
        setIntensity(fromNode.getChild("bio_intensity").getIntValue());
    }


    @Override
    public void move() {
        super.move();

        if (intensity > 0) repeatBaitUnit.move();

        // At most one queued unit is processed per move() call. It is the list's head, which is
        // the unit added most recently.
        if (hasSomeUnitsToKill) {
            ListIterator<Unit> ii = unitsToKill.listIterator();
            Unit unit = ii.next();
            processUnitIntoResources(unit);
            ii.remove();

            // After the remove the cursor is at index 0, so hasNext() is false only when the list
            // is empty.
            if (!ii.hasNext()) hasSomeUnitsToKill = false;
        }
    }


    @Override
    protected void moveParticles() {

    }


    @Override
    public void onBuilt() {
        angle = (float) Yio.getRandomAngle();
    }


    @Override
    protected void onClicked() {
        super.onClicked();
        Scenes.bioreactorPanel.setBioreactor(this);
        Scenes.bioreactorPanel.create();
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {
        hasSomeUnitsToKill = true;
        // A fresh iterator's add() inserts at index 0, so the newest unit is put in front of older
        // ones.
        ListIterator<Unit> ii = unitsToKill.listIterator();
        ii.add(unit);
    }


    @Override
    public void saveTo(NodeYio<String, String> toNode) {
        super.saveTo(toNode);

        toNode.addChild("bio_intensity", intensity);
    }


    public void setIntensity(int intensity) {
        this.intensity = intensity;

        updateRepeatBaitFrequency();
    }
}
