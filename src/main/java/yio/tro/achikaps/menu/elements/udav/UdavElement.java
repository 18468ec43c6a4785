/*
 * Runs a four-colour strategy mini-game inside a menu element, with bases, units, planted modules
 * and the links between them. appear() sizes a square play zone, builds a spatial sector map,
 * places one base per corner and resets all per-game state. Each move() advances animation, spawns
 * units on timers, refreshes sector membership and resolves combat between enemy units sharing a
 * sector. Touches are routed by quadrant to that colour's click and drag detectors. A click either
 * plants a module for the selected build button or sends the army, and a drag sends the army.
 * Units, effects and links are recycled through object pools, so anything removed from a list is
 * handed back to its pool.
 */
package yio.tro.achikaps.menu.elements.udav;

import java.util.ArrayList;
import java.util.HashMap;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.ClickDetector;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps.stuff.containers.posmap.PosMapYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;
import yio.tro.achikaps.stuff.object_pool.ObjectPoolYio;

/**
 * The other Udav objects get this element as a constructor argument and use it for shared lists,
 * the sector map and the spawn, link and death callbacks below.
 */
public class UdavElement extends InterfaceElement{

    public FactorYio appearFactor;
    public RectangleYio backgroundPosition;
    public RectangleYio playZone;
    public RectangleYio maskPosition;
    public PosMapYio posMap;
    public ArrayList<UdavDragDetector> dragDetectors;
    ArrayList<UdavArmySender> armySendersList;
    public ArrayList<UdavBase> baseList;
    public ArrayList<UdavUnit> unitList;
    private double sectorSize;
    PointYio tempPoint;
    public ArrayList<UdavTouchArea> touchAreas;
    UdavTouchArea currentTouchArea;
    public ArrayList<UdavButton> buttons;
    public ArrayList<UdavEffect> effects;
    PointYio currentTouch;
    public ArrayList<UdavModule> modules;
    public ArrayList<UdavLink> links;
    float offsetBase;
    UdavColor currentTouchColor;
    ObjectPoolYio<UdavLink> poolLinks;
    RepeatYio<UdavElement> repeatRemoveDeadUnits;
    RepeatYio<UdavElement> repeatUpdatePosMap;
    RepeatYio<UdavElement> repeatKillModules;
    RepeatYio<UdavElement> repeatSpawnUnitsFromBases;
    ObjectPoolYio<UdavEffect> poolEffects;
    private PmSectorIndex pmSectorIndex;
    /**
     * The limit applies per colour, since countUnits filters by colour, so the whole board can
     * hold up to four times this many units.
     */
    public static final int UNITS_LIMIT = 250;
    HashMap<UdavColor, ClickDetector> mapClickDetectors;
    ObjectPoolYio<UdavUnit> poolUnits;


    /**
     * Builds only what does not depend on screen size; geometry, bases and the sector map are
     * created later in appear(), so move() or touch handling before appear() finds posMap still
     * null.
     */
    public UdavElement(int id) {
        super(id);
        appearFactor = new FactorYio();
        backgroundPosition = new RectangleYio();
        playZone = new RectangleYio();
        maskPosition = new RectangleYio();
        baseList = new ArrayList<>();
        unitList = new ArrayList<>();
        tempPoint = new PointYio();
        touchAreas = new ArrayList<>();
        currentTouchArea = null;
        effects = new ArrayList<>();
        currentTouch = new PointYio();
        pmSectorIndex = new PmSectorIndex();
        modules = new ArrayList<>();
        links = new ArrayList<>();
        initButtons();
        initDragDetectors();
        initClickDetectors();
        initArmySenders();
        initRepeats();
        initPools();
    }


    private void initClickDetectors() {
        mapClickDetectors = new HashMap<>();
        // One click detector per colour lets simultaneous players in different quadrants press
        // without disturbing each other's click state.
        for (UdavColor color : UdavColor.values()) {
            mapClickDetectors.put(color, new ClickDetector());
        }
    }


    private void initArmySenders() {
        armySendersList = new ArrayList<>();
        for (UdavColor color : UdavColor.values()) {
            UdavArmySender armySender = new UdavArmySender(this);
            armySender.setColor(color);
            armySender.setActive(false);
            armySendersList.add(armySender);
        }
    }


    /**
     * The factor is reset to zero before animating in, so a repeated appear replays the animation
     * and restarts the game through onAppear.
     */
    @Override
    public void appear() {
        appearFactor.setValues(0, 0);
        appearFactor.appear(2, 1.5);
        onAppear();
    }


    /**
     * The order matters: the play zone is derived from the background rectangle, the base offset
     * must be known before bases are placed, and the sector map needs the final play zone width.
     */
    private void onAppear() {
        updateBackgroundPosition();
        updatePlayZone();
        updateMetrics();
        initPosMap();
        startGame();
    }


    private void initPosMap() {
        // Each sector edge is a tenth of the play zone width; combat and blood placement are
        // scaled by this value.
        sectorSize = 0.1 * playZone.width;
        posMap = new PosMapYio(playZone, sectorSize);
    }


    /**
     * clear() returns the previous game's units, effects and links to their pools and drops old
     * modules, so a restart begins empty while bases and touch areas are rebuilt fresh.
     */
    private void startGame() {
        createBases();
        createTouchAreas();
        clear();
        appearButtons();
    }


    private void appearButtons() {
        // button rows sit slightly outside the play zone corners, relative to playZone origin
        float m = -0.02f * GraphicsYio.width;
        float s = 0.1f * GraphicsYio.width;
        float k = 1;

        // Worked example with a screen 1000 wide: m = -20 and s = 100, so L1, L2, L3 = 80, 180,
        // 280 and R1, R2, R3 = 920, 820, 720. The rows sit at B1 = -80 and T1 = 1080, measured
        // from the play zone origin. T1 uses playZone.width because the zone is square.
        float L1 = m + k * s;
        float R1 = playZone.width - m - k * s;

        float L2 = L1 + s;
        float L3 = L2 + s;

        float R2 = R1 - s;
        float R3 = R2 - s;

        float B1 = -m - k * s;
        float T1 = playZone.width + m + k * s;

        // Each colour's three buttons are placed at the same corner as that colour's base in
        // createBases, so every player's controls are next to their own base.
        alignButton(UdavColor.red, UdavActionType.farm, L1, B1);
        alignButton(UdavColor.red, UdavActionType.barracks, L2, B1);
        alignButton(UdavColor.red, UdavActionType.tower, L3, B1);

        alignButton(UdavColor.green, UdavActionType.farm, R1, B1);
        alignButton(UdavColor.green, UdavActionType.barracks, R2, B1);
        alignButton(UdavColor.green, UdavActionType.tower, R3, B1);

        alignButton(UdavColor.yellow, UdavActionType.farm, L1, T1);
        alignButton(UdavColor.yellow, UdavActionType.barracks, L2, T1);
        alignButton(UdavColor.yellow, UdavActionType.tower, L3, T1);

        alignButton(UdavColor.blue, UdavActionType.farm, R1, T1);
        alignButton(UdavColor.blue, UdavActionType.barracks, R2, T1);
        alignButton(UdavColor.blue, UdavActionType.tower, R3, T1);

        for (UdavButton button : buttons) {
            button.appear();
        }
    }


    private void alignButton(UdavColor color, UdavActionType actionType, double x, double y) {
        UdavButton button = getButton(color, actionType);
        button.setPosition(playZone.x + x, playZone.y + y);
    }


    /**
     * Returns null if no button matches; initButtons creates one button for every colour and
     * action pair, so the lookups in appearButtons find a match.
     */
    private UdavButton getButton(UdavColor color, UdavActionType actionType) {
        for (UdavButton button : buttons) {
            if (button.color != color) continue;
            if (button.actionType != actionType) continue;
            return button;
        }
        return null;
    }


    private void clear() {
        clearUnits();
        clearEffects();
        resetArmySenders();
        clearModules();
        clearLinks();
        MenuRender.renderUdavElement.clearFbRegion();
    }


    /**
     * Links are pooled, so they are handed back before the list is emptied; modules are not pooled
     * and are simply dropped.
     */
    private void clearLinks() {
        for (UdavLink link : links) {
            poolLinks.add(link);
        }
        links.clear();
    }


    private void clearModules() {
        modules.clear();
    }


    private void resetArmySenders() {
        for (UdavArmySender armySender : armySendersList) {
            armySender.setActive(false);
        }
    }


    private void clearEffects() {
        for (UdavEffect effect : effects) {
            poolEffects.add(effect);
        }
        effects.clear();
    }


    private void clearUnits() {
        for (UdavUnit unit : unitList) {
            poolUnits.add(unit);
        }
        unitList.clear();
    }


    /**
     * The index pairs follow the same corner layout as the bases: red at (0,0), green at (1,0),
     * blue at (1,1) and yellow at (0,1).
     */
    private void createTouchAreas() {
        touchAreas.clear();
        addTouchArea(UdavColor.red, 0, 0);
        addTouchArea(UdavColor.green, 1, 0);
        addTouchArea(UdavColor.blue, 1, 1);
        addTouchArea(UdavColor.yellow, 0, 1);
    }


    private void initDragDetectors() {
        dragDetectors = new ArrayList<>();
        for (UdavColor color : UdavColor.values()) {
            addDragDetector(color);
        }
    }


    private void addTouchArea(UdavColor color, int i, int j) {
        UdavTouchArea touchArea = new UdavTouchArea(this);
        touchArea.setColor(color);
        touchArea.setPosition(i, j);
        touchAreas.add(touchArea);
    }


    private void addDragDetector(UdavColor color) {
        UdavDragDetector dragDetector = new UdavDragDetector(this);
        dragDetector.setColor(color);
        dragDetectors.add(dragDetector);
    }


    /**
     * The second argument is the interval handed to RepeatYio. Unit spawning uses the shortest (3)
     * and dead-unit cleanup the longest (60), with sector refresh (15) and module checks (12) in
     * between.
     */
    private void initRepeats() {
        repeatKillModules = new RepeatYio<UdavElement>(this, 12) {
            @Override
            public void performAction() {
                parent.checkToKillModules();
            }
        };

        repeatRemoveDeadUnits = new RepeatYio<UdavElement>(this, 60) {
            @Override
            public void performAction() {
                parent.removeDeadUnits();
            }
        };

        repeatUpdatePosMap = new RepeatYio<UdavElement>(this, 15) {
            @Override
            public void performAction() {
                parent.updatePosMap();
            }
        };

        repeatSpawnUnitsFromBases = new RepeatYio<UdavElement>(this, 3) {
            @Override
            public void performAction() {
                parent.spawnUnitsFromBases();
            }
        };
    }


    private void initPools() {
        poolLinks = new ObjectPoolYio<UdavLink>() {
            @Override
            public UdavLink makeNewObject() {
                // UdavElement.this is needed because inside the anonymous pool class a bare this
                // would refer to the pool.
                return new UdavLink(UdavElement.this);
            }
        };

        poolEffects = new ObjectPoolYio<UdavEffect>() {
            @Override
            public UdavEffect makeNewObject() {
                return new UdavEffect(UdavElement.this);
            }
        };

        poolUnits = new ObjectPoolYio<UdavUnit>() {
            @Override
            public UdavUnit makeNewObject() {
                return new UdavUnit(UdavElement.this);
            }
        };
    }


    private void initButtons() {
        buttons = new ArrayList<>();
        for (UdavColor color : UdavColor.values()) {
            for (UdavActionType actionType : UdavActionType.values()) {
                UdavButton button = new UdavButton(this);
                button.setActionType(actionType);
                button.setColor(color);
                buttons.add(button);
            }
        }
    }


    /**
     * Bases sit offsetBase in from each corner of the square play zone. The view position is
     * synced to the logical position so bases do not animate in from the origin.
     */
    private void createBases() {
        baseList.clear();
        UdavBase base;

        base = new UdavBase(this);
        base.setColor(UdavColor.red);
        base.position.x = playZone.x + offsetBase;
        base.position.y = playZone.y + offsetBase;
        baseList.add(base);

        base = new UdavBase(this);
        base.setColor(UdavColor.green);
        base.position.x = playZone.x + playZone.width - offsetBase;
        base.position.y = playZone.y + offsetBase;
        baseList.add(base);

        base = new UdavBase(this);
        base.setColor(UdavColor.blue);
        base.position.x = playZone.x + playZone.width - offsetBase;
        base.position.y = playZone.y + playZone.height - offsetBase;
        baseList.add(base);

        base = new UdavBase(this);
        base.setColor(UdavColor.yellow);
        base.position.x = playZone.x + offsetBase;
        base.position.y = playZone.y + playZone.height - offsetBase;
        baseList.add(base);

        for (UdavBase udavBase : baseList) {
            udavBase.viewPosition.setBy(udavBase.position);
        }
    }


    private void updateMetrics() {
        offsetBase = 0.12f * GraphicsYio.width;
    }


    /**
     * The zone takes the full screen width, is made square and is centred vertically. For example,
     * on a 1000x1800 screen it spans y from 400 to 1400.
     */
    private void updatePlayZone() {
        playZone.setBy(backgroundPosition);
        playZone.height = playZone.width;
        playZone.y = GraphicsYio.height/2 - playZone.height/2;
    }


    private void updateBackgroundPosition() {
        backgroundPosition.x = 0;
        backgroundPosition.y = 0;
        backgroundPosition.width = GraphicsYio.width;
        backgroundPosition.height = GraphicsYio.height;
    }


    /**
     * Called every frame. Combat reads sector membership that is refreshed only by the periodic
     * repeat and by spawnUnit, so between refreshes a moving unit is compared within its last
     * recorded sector. Killed units stay in unitList until the next dead-unit cleanup.
     */
    @Override
    public void move() {
        appearFactor.move();
        updateMaskPosition();
        moveUnits();
        repeatSpawnUnitsFromBases.move();
        repeatUpdatePosMap.move();
        moveEffects();
        moveDragDetectors();
        checkForCombat();
        repeatRemoveDeadUnits.move();
        moveArmySenders();
        moveButtons();
        moveModules();
    }


    private void moveModules() {
        for (UdavModule udavModule : modules) {
            udavModule.move();
        }

        repeatKillModules.move();
    }


    /**
     * Walks backwards because kill() may lead to onModuleDeath, which removes the module from this
     * same list.
     */
    void checkToKillModules() {
        for (int i = modules.size() - 1; i >= 0; i--) {
            UdavModule module = modules.get(i);
            if (module.isReadyToDie()) {
                module.kill();
            }
        }
    }


    private void moveButtons() {
        for (UdavButton button : buttons) {
            button.move();
        }
    }


    private void moveArmySenders() {
        for (UdavArmySender armySender : armySendersList) {
            armySender.move();
        }
    }


    /**
     * Reverse index iteration keeps indices of not-yet-visited units valid after a removal. Until
     * this runs, dead units are still counted by countUnits and receive targets in sendArmy.
     */
    private void removeDeadUnits() {
        for (int i = unitList.size() - 1; i >= 0; i--) {
            UdavUnit unit = unitList.get(i);
            if (!unit.isAlive()) {
                unitList.remove(i);
                poolUnits.add(unit);
            }
        }
    }


    /**
     * posMap.width and posMap.height are sector counts here, not pixel sizes.
     */
    private void checkForCombat() {
        int segX, segY;
        for (segX = 0; segX < posMap.width; segX++) {
            for (segY = 0; segY < posMap.height; segY++) {
                ArrayList<PosMapObjectYio> sector = posMap.getSector(segX, segY);
                if (sector.size() == 0) continue;
                checkForUnitsCombat(sector);
            }
        }
    }


    /**
     * Only units of different colours closer than five unit radii annihilate each other in pairs.
     * Returning right after the first kill means at most one pair per sector dies per frame, which
     * spreads large clashes over several frames.
     */
    private boolean checkForUnitsCombat(ArrayList<PosMapObjectYio> sector) {
        for (int i = 0; i < sector.size(); i++) {
            PosMapObjectYio mapObjectYio = sector.get(i);
            if (!(mapObjectYio instanceof UdavUnit)) continue;
            UdavUnit unit = (UdavUnit) mapObjectYio;
            if (!unit.isAlive()) continue;
            for (int j = i + 1; j < sector.size(); j++) {
                PosMapObjectYio mapObjectYio2 = sector.get(j);
                if (!(mapObjectYio2 instanceof UdavUnit)) continue;
                UdavUnit unit2 = (UdavUnit) mapObjectYio2;
                if (!unit2.isAlive()) continue;
                if (unit.color == unit2.color) continue;
                float delta = unit.radius * 5;
                if (unit.viewPosition.distanceTo(unit2.viewPosition) > delta) continue;
                unit.kill();
                unit2.kill();
                return true;
            }
        }
        return false;
    }


    private void moveDragDetectors() {
        for (UdavDragDetector dragDetector : dragDetectors) {
            dragDetector.move();
        }
    }


    private void moveEffects() {
        for (UdavEffect effect : effects) {
            effect.move();
        }
    }


    private void moveUnits() {
        for (UdavUnit unit : unitList) {
            unit.move();
        }
    }


    /**
     * Each base tries to add one unit per tick, placed at a random angle between 1.15 and 2.05
     * base radii from the centre. With a radius of 10, that is a point between 11.5 and 20.5 away.
     */
    void spawnUnitsFromBases() {
        for (UdavBase base : baseList) {
            tempPoint.setBy(base.position);
            double relocateRadius = base.radius * (1 + 0.15 + 0.9 * YioGdxGame.random.nextDouble());
            double angle = Yio.getRandomAngle();
            tempPoint.relocateRadial(relocateRadius, angle);
            spawnUnit(base.color, base.position, tempPoint);
        }
    }


    /**
     * Returns null once the colour has reached UNITS_LIMIT. The view position starts at the base,
     * so the unit is seen moving out to its spawn point. The unit is added to the sector map
     * immediately so it can fight before the next periodic refresh.
     */
    UdavUnit spawnUnit(UdavColor color, PointYio basePosition, PointYio position) {
        if (!canBuildNewUnit(color)) return null;

        UdavUnit unit = poolUnits.getNext();
        unit.setColor(color);
        unit.viewPosition.setBy(basePosition);
        unit.setPosition(position);
        posMap.addObject(unit);
        posMap.updateObjectPos(unit);
        unitList.add(unit);
        return unit;
    }


    boolean canBuildNewUnit(UdavColor unitColor) {
        return countUnits(unitColor) < UNITS_LIMIT;
    }


    int countUnits(UdavColor unitColor) {
        int count = 0;
        for (UdavUnit unit : unitList) {
            if (unit.color != unitColor) continue;
            count++;
        }
        return count;
    }


    private void updatePosMap() {
        for (UdavUnit unit : unitList) {
            posMap.updateObjectPos(unit);
        }
    }


    /**
     * The pointer is not used, so all fingers share currentTouch. Detectors are fed only for
     * touches inside a quadrant, while buttons and bases are checked for any touch.
     */
    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        updateCurrentTouch(x, y);
        updateCurrentTouchArea();
        updateCurrentTouchColor();
        if (currentTouchArea != null) {
            getClickDetector(currentTouchColor).onTouchDown(currentTouch);
            getDragDetector(currentTouchColor).onTouchDown(currentTouch);
        }
        checkToSelectButtons();
        for (UdavBase base : baseList) {
            if (!base.isTouched(currentTouch)) continue;
            onBaseTouchDown(base);
        }
        return true;
    }


    private void onBaseTouchDown(UdavBase base) {
        addEffect(base.position, base.radius * 1.5f);
    }


    private void addEffect(PointYio position, float radius) {
        UdavEffect effect = poolEffects.getNext();
        effect.position.setBy(position);
        effect.setRadius(radius);
        effects.add(effect);
    }


    /**
     * Selecting a button that is not yet selected first clears every button of that colour, so
     * each colour has at most one active build action. Touching an already selected button calls
     * select() again without clearing the others.
     */
    private void checkToSelectButtons() {
        for (UdavButton button : buttons) {
            if (button.isTouched(currentTouch)) {
                if (!button.selected) {
                    deselectSomeButtons(button.color);
                }
                button.select();
            }
        }
    }


    private void deselectSomeButtons(UdavColor color) {
        for (UdavButton udavButton : buttons) {
            if (udavButton.color != color) continue;
            udavButton.selected = false;
        }
    }


    @Override
    public boolean touchDrag(int x, int y, int pointer) {
        updateCurrentTouch(x, y);
        updateCurrentTouchArea();
        updateCurrentTouchColor();
        if (currentTouchArea != null) {
            getClickDetector(currentTouchColor).onTouchDrag(currentTouch);
            getDragDetector(currentTouchColor).onTouchDrag(currentTouch);
        }
        return true;
    }


    /**
     * A click takes precedence; the drag result is used only when the same gesture did not count
     * as a click.
     */
    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        updateCurrentTouch(x, y);
        updateCurrentTouchArea();
        updateCurrentTouchColor();
        if (currentTouchArea != null) {
            getClickDetector(currentTouchColor).onTouchUp(currentTouch);
            getDragDetector(currentTouchColor).onTouchUp(currentTouch);

            if (getClickDetector(currentTouchColor).isClicked()) {
                onClick();
            } else if (getDragDetector(currentTouchColor).isDetected()) {
                onDragged();
            }
        }
        return true;
    }


    /**
     * Units are scattered around the drag target immediately, and the colour's army sender also
     * receives the target.
     */
    private void onDragged() {
        UdavDragDetector dragDetector = getDragDetector(currentTouchColor);
        PointYio targetPoint = dragDetector.targetPoint;
        sendArmy(currentTouchColor, targetPoint);
        UdavArmySender armySender = getArmySender(currentTouchColor);
        armySender.setTarget(targetPoint);
    }


    /**
     * Scaling the offset by the square root of a uniform random number spreads units evenly over
     * the disc rather than bunching them at the centre. If the colour has no units, it returns
     * before touching anything.
     */
    void sendArmy(UdavColor color, PointYio targetPoint) {
        float armyRadius = getArmyRadius(color);
        if (armyRadius == 0) return;
        for (UdavUnit unit : unitList) {
            if (unit.color != color) continue;
            tempPoint.setBy(targetPoint);
            double relocateRadius = armyRadius * Math.sqrt(YioGdxGame.random.nextDouble());
            double angle = Yio.getRandomAngle();
            tempPoint.relocateRadial(relocateRadius, angle);
            unit.setTarget(tempPoint.x, tempPoint.y);
        }
    }


    /**
     * The army disc grows with the square root of the unit count. For example, 100 units on a
     * 1000-wide screen give 10 * 15 = 150, capped at 300.
     */
    float getArmyRadius(UdavColor color) {
        float count = countUnits(color);
        if (count == 0) return 0;
        float radius = (float) (Math.sqrt(count) * 0.015f * GraphicsYio.width);
        if (radius > 0.3f * GraphicsYio.width) {
            return 0.3f * GraphicsYio.width;
        }
        return radius;
    }


    UdavArmySender getArmySender(UdavColor color) {
        for (UdavArmySender armySender : armySendersList) {
            if (armySender.color != color) continue;
            return armySender;
        }
        return null;
    }


    /**
     * A HashMap lookup; callers pass a colour only when a touch area was found, so the colour is
     * not null.
     */
    public ClickDetector getClickDetector(UdavColor color) {
        return mapClickDetectors.get(color);
    }


    public UdavDragDetector getDragDetector(UdavColor color) {
        for (UdavDragDetector dragDetector : dragDetectors) {
            if (dragDetector.color != color) continue;
            return dragDetector;
        }
        return null;
    }


    private void updateCurrentTouch(int x, int y) {
        currentTouch.set(x, y);
    }


    private void updateCurrentTouchArea() {
        currentTouchArea = getTouchArea(currentTouch);
    }


    public UdavTouchArea getTouchArea(PointYio point) {
        for (UdavTouchArea touchArea : touchAreas) {
            if (!touchArea.isTouched(point)) continue;
            return touchArea;
        }
        return null;
    }


    private void updateCurrentTouchColor() {
        currentTouchColor = null;
        if (currentTouchArea != null) {
            currentTouchColor = currentTouchArea.color;
        }
    }


    /**
     * The mask grows from the screen centre as the factor rises. With the factor at 0.5 on a
     * 1000x1800 screen, it is 500x900 at (250, 450).
     */
    private void updateMaskPosition() {
        maskPosition.width = appearFactor.get() * GraphicsYio.width;
        maskPosition.height = appearFactor.get() * GraphicsYio.height;
        maskPosition.x = GraphicsYio.width/2 - appearFactor.get() * GraphicsYio.width/2;
        maskPosition.y = GraphicsYio.height/2 - appearFactor.get() * GraphicsYio.height/2;
    }


    @Override
    public void destroy() {
        appearFactor.destroy(2, 1.3);
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    @Override
    public RectangleYio getPosition() {
        return maskPosition;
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
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderUdavElement;
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    @Override
    public boolean isButton() {
        return false;
    }


    /**
     * The unit's position is pushed to the map just before removal, so it is taken out of the
     * sector it occupies now. Blood is drawn within a quarter of a sector from where the unit is
     * seen.
     */
    public void onUnitDeath(UdavUnit unit) {
        posMap.updateObjectPos(unit);
        posMap.removeObject(unit);
        tempPoint.setBy(unit.viewPosition);
        double relocateRadius = 0.25f * sectorSize * YioGdxGame.random.nextDouble();
        double angle = Yio.getRandomAngle();
        tempPoint.relocateRadial(relocateRadius, angle);
        MenuRender.renderUdavElement.addNewBloodToBackground(tempPoint);
    }


    /**
     * A planted module links to each same-colour module whose centre is within three times their
     * summed radii. It also links to its own base when closer than two base radii; bases are
     * passed as modules here.
     */
    void onModulePlanted(UdavModule module) {
        for (UdavModule anotherModule : modules) {
            if (anotherModule.color != module.color) continue;
            float deltaRadius = module.radius + anotherModule.radius;
            float delta = 3 * deltaRadius;
            if (module.position.distanceTo(anotherModule.position) > delta) continue;
            addLink(anotherModule, module);
        }

        UdavBase base = getBase(module.color);
        if (module.position.distanceTo(base.position) < 2 * base.radius) {
            addLink(base, module);
        }
    }


    /**
     * Returns null when no base has the colour; after createBases every colour has one, which the
     * direct dereferences in onModulePlanted and spawnModule rely on.
     */
    public UdavBase getBase(UdavColor color) {
        for (UdavBase base : baseList) {
            if (base.color != color) continue;
            return base;
        }
        return null;
    }


    /**
     * Distances are measured to each candidate's edge, and modules in magnet mode are skipped. The
     * base is checked last and wins whenever it is at least as near. For example, a module edge 20
     * away loses to a base edge 15 away. minDistance is used only after result is set, so its
     * starting value never decides anything.
     */
    UdavModule findClosestModule(UdavColor color, PointYio position) {
        UdavModule result = null;
        double minDistance = 0;
        for (UdavModule module : modules) {
            if (module.color != color) continue;
            if (module.inMagnetMode()) continue;
            double delta = position.distanceTo(module.position) - module.radius;
            if (result == null || delta < minDistance) {
                result = module;
                minDistance = delta;
            }
        }

        UdavBase base = getBase(color);
        double delta = position.distanceTo(base.position) - base.radius;
        if (result == null || delta < minDistance) {
            result = base;
        }

        return result;
    }


    void addLink(UdavModule one, UdavModule two) {
        UdavLink link = poolLinks.getNext();
        link.setOne(one);
        link.setTwo(two);
        links.add(link);
    }


    void onModuleDeath(UdavModule module) {
        modules.remove(module);
        removeLinks(module);
    }


    /**
     * Iterates in reverse so removal does not skip entries; each removed link goes back to the
     * pool.
     */
    void removeLinks(UdavModule module) {
        for (int i = links.size() - 1; i >= 0; i--) {
            UdavLink link = links.get(i);
            if (!link.contains(module)) continue;
            links.remove(i);
            poolLinks.add(link);
        }
    }


    /**
     * A selected build button turns a click into planting; without one, the click moves the army
     * to the touch point, the same as a drag.
     */
    private void onClick() {
        UdavActionType actionType = getSelectedAction(currentTouchColor);
        if (actionType != null) {
            applyAction(currentTouchColor, actionType, currentTouch);
            return;
        }

        sendArmy(currentTouchColor, currentTouch);
        UdavArmySender armySender = getArmySender(currentTouchColor);
        armySender.setTarget(currentTouch);
    }


    private void applyAction(UdavColor color, UdavActionType actionType, PointYio point) {
        switch (actionType) {
            case farm:
            case tower:
            case barracks:
                spawnModule(color, actionType, point.x, point.y);
                break;
        }
    }


    /**
     * The module is clamped into the play zone and starts its view position at its base, so it is
     * seen travelling out. Linking is not done here but in onModulePlanted.
     */
    UdavModule spawnModule(UdavColor color, UdavActionType actionType, double x, double y) {
        UdavModule module = new UdavModule(this);
        module.setActionType(actionType);
        module.setColor(color);
        module.position.set(x, y);
        module.limitByPlayZone();
        module.viewPosition.setBy(getBase(color).position);
        modules.add(module);
        return module;
    }


    /**
     * Returns the first selected button of the colour in creation order, or null when none is
     * selected.
     */
    UdavActionType getSelectedAction(UdavColor color) {
        for (UdavButton button : buttons) {
            if (button.color != color) continue;
            if (!button.isSelected()) continue;
            return button.actionType;
        }
        return null;
    }
}
