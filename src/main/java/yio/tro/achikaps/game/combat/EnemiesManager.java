/*
 * Runs the enemy side of a match: it times and spawns waves, keeps the live enemy list in step
 * with a spatial map, and turns enemy deaths into scenario events, statistics and reward minerals.
 * Each game tick moveActually advances the enemy base manager, then the wave timer, then each
 * enemy, then a periodic sweep that drops dead enemies. When the timer is ready, spawnWave builds
 * a wave from the current waveNumber, increments it, and resetTimer starts the next countdown,
 * which shortens as waves grow. In game mode 3 the timer and spawning are skipped and enemies only
 * get their editor-mode movement and click selection. The wave number, the timer and the one-time
 * bad-upgrades flag are saved and restored through NodeYio children.
 */
package yio.tro.achikaps.game.combat;

import java.util.ArrayList;
import java.util.ListIterator;

import yio.tro.achikaps.SoundManagerYio;
import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.MatchStatistics;
import yio.tro.achikaps.game.combat.bases.AbstractEnemyPlanet;
import yio.tro.achikaps.game.combat.sad_robot.EnemySadRobot;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.MineralFactory;
import yio.tro.achikaps.game.game_objects.RestorableYio;
import yio.tro.achikaps.game.game_objects.SavableYio;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.RequesterPlanet;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps.game.scenario.scripts.actions.SaShowMessage;
import yio.tro.achikaps.game.scenario.scripts.conditions.RcImmediately;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.posmap.PosMapYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class EnemiesManager implements SavableYio, RestorableYio {

    /**
     * Wave at which the enemy count switches from the early formula to the linear one using
     * waveSlope and waveOffset.
     */
    public static final int TRANSITION_NUMBER = 25;
    public static final int MAX_MINERALS_FROM_ONE_ENEMY = 2;
    RepeatYio<EnemiesManager> repeatCheckToRemoveDeadEnemies;
    RepeatYio<EnemiesManager> repeatCheckToKill;
    int waveNumber;
    public GameController gameController;
    public ArrayList<AbstractEnemy> enemies;
    private AbstractEnemy selectedEnemy; // to edit
    /**
     * Scratch points reused by every position query, so a returned PointYio is overwritten by the
     * next call.
     */
    private PointYio result, center;
    /**
     * Spatial map over the whole playing field with a cell size of 0.2 of the game width; it holds
     * spawned enemies and enemy planets alike.
     */
    public PosMapYio posMapEnemies;
    public final EnemyBaseManager enemyBaseManager;
    public boolean enhancedEnemies;
    boolean toldPlayerAboutBadUpgrades;
    float waveSlope, waveOffset;
    NextWaveTimer nextWaveTimer;


    public EnemiesManager(GameController gameController) {
        this.gameController = gameController;
        enemies = new ArrayList<>();
        selectedEnemy = null;
        result = new PointYio();
        center = new PointYio();
        RectangleYio posMapField = new RectangleYio(
                0,
                0,
                gameController.boundWidth,
                gameController.boundHeight
        );
        posMapEnemies = new PosMapYio(posMapField, 0.2d * gameController.w);
        enemyBaseManager = new EnemyBaseManager(this);
        enhancedEnemies = false;
        toldPlayerAboutBadUpgrades = false;
        waveSlope = 0.75f;
        // Offset keeps the two formulas joined at the transition: at wave 25 the early formula
        // gives 2 + (int) 20.0 = 22, so the offset is 22 - 0.75 * 25 = 3.25, and wave 26 gives
        // (int) 22.75 = 22. The early branch is used here because 25 is not above
        // TRANSITION_NUMBER, so the unset offset is never read.
        waveOffset = getEnemiesNumberInWave(TRANSITION_NUMBER) - waveSlope * TRANSITION_NUMBER;
        initWaveNumber();
        nextWaveTimer = new NextWaveTimer();
        // Needs waveNumber already set, because the first countdown and the last-wave check both
        // depend on it.
        resetTimer();
        initRepeats();
    }


    /**
     * Game mode 0 always allows skipping; otherwise a single active, incomplete goal that is not
     * about enemies blocks it.
     */
    private boolean canForceWave() {
        if (gameController.gameMode == 0) return true;

        for (AbstractGoal goal : gameController.scenario.getGoals()) {
            if (!goal.isActive()) continue;
            if (goal.isComplete()) continue;
            if (isGoalAboutEnemies(goal)) continue;

            return false;
        }

        return true;
    }


    private boolean checkForEditorMode() {
        if (gameController.gameMode == 3) {
            moveInEditorMode();
            return true;
        }

        return false;
    }


    private void checkToShowMessageAboutBadUpgrades(boolean enhancedEnemies) {
        if (!enhancedEnemies) return;
        if (toldPlayerAboutBadUpgrades) return;

        gameController.scenario.addScript(new ScriptYio(
                new SaShowMessage("bad_upgrades"),
                new RcImmediately(gameController.scenario)
        ));

        toldPlayerAboutBadUpgrades = true;
    }


    /**
     * Picks the nearest player planet that can still take a mineral of type 1, skipping requester
     * planets for which isNot(8) holds; returns null when none qualifies.
     */
    private Planet getClosestPlanet(PointYio position) {
        Planet result = null;
        double bestDist = 0;
        double currentDist;
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (!planet.canFitMoreMinerals()) continue;
            if (!planet.acceptsMineral(1)) continue;
            if (planet instanceof RequesterPlanet && planet.isNot(8)) continue;

            currentDist = position.distanceTo(planet.position);
            if (result == null || currentDist < bestDist) {
                result = planet;
                bestDist = currentDist;
            }
        }

        return result;
    }


    /**
     * Ignores any angle and drops the enemy at a random distance within the radius of a randomly
     * chosen spawner, which also gets its slow effect started.
     */
    private PointYio getPositionBySpawner() {
        Planet spawner = gameController.planetsManager.getRandomEnemySpawner();
        result.setBy(spawner.position);
        result.relocateRadial(
                YioGdxGame.random.nextDouble() * spawner.getRadius(),
                Yio.getRandomAngle()
        );
        spawner.startSlowEffect();
        return result;
    }


    /**
     * From wave 21 onward only every fifth wave (21, 26, 31, ...) passes; there the remainder is
     * 0, so the result is 1.
     */
    private int getSadRobotsInWave(int waveNumber) {
        if (waveNumber < 21) return 0;

        int remainder = (waveNumber - 21) % 5;
        if (remainder != 0) return 0;
        return 1 + remainder;
    }


    /**
     * Countdown shrinks by waveDelta per wave from maxWaveDelay but never drops below
     * minWaveDelay.
     */
    private int getStartingCount() {
        int result = GameRules.maxWaveDelay - GameRules.waveDelta * waveNumber;
        if (result < GameRules.minWaveDelay) {
            result = GameRules.minWaveDelay;
        }
        return result;
    }


    private void initRepeats() {
        // Both repeats are stepped only through their move() calls, in moveActually and
        // moveEnemies; they are not stepped in editor mode.
        repeatCheckToRemoveDeadEnemies = new RepeatYio<EnemiesManager>(this, 300) {
            @Override
            public void performAction() {
                parent.removeDeadEnemies();
            }
        };

        repeatCheckToKill = new RepeatYio<EnemiesManager>(this, 10) {
            @Override
            public void performAction() {
                parent.checkToKill();
            }
        };
    }


    public static boolean isGoalAboutEnemies(AbstractGoal goal) {
        return goal.goalType == 7
                || goal.goalType == 8
                || goal.goalType == 12
                || goal.goalType == 14;
    }


    private void moveEnemies() {
        for (AbstractEnemy enemy : enemies) {
            enemy.move();
        }
        repeatCheckToKill.move();
    }


    private void moveInEditorMode() {
        for (AbstractEnemy enemy : enemies) {
            enemy.moveInEditorMode();
        }
    }


    private void moveWaveTimer() {
        nextWaveTimer.move();
        if (nextWaveTimer.isReady()) {
            spawnWave();
            resetTimer();
        }
    }


    private void onEnemySpawned(AbstractEnemy enemy) {
        enemy.setViewPositionByRealPosition();
        posMapEnemies.addObject(enemy);
        // The enemy goes into the spatial map and the list before onSpawned runs, so it is already
        // findable when its own setup runs.
        Yio.addByIterator(enemies, enemy);
        enemy.onSpawned();
    }


    /**
     * Removes dead enemies from both the list and the spatial map together so the two stay
     * consistent; the iterator's remove avoids a concurrent modification error.
     */
    private void removeDeadEnemies() {
        AbstractEnemy enemy;
        ListIterator<AbstractEnemy> iterator = enemies.listIterator();
        while (iterator.hasNext()) {
            enemy = iterator.next();
            if (!enemy.isAlive()) {
                iterator.remove();
                posMapEnemies.removeObject(enemy);
            }
        }
    }


    private void selectEnemy(AbstractEnemy enemy) {
        SoundManagerYio.playSound(SoundManagerYio.select);
        selectedEnemy = enemy;
        selectedEnemy.startSelectEffect();
        gameController.cameraController.forgetAboutLastTap();
        Scenes.editorEditEnemy.setEnemy(enemy);
        Scenes.editorEditEnemy.create();
    }


    private void showMessageAboutCantForceWave() {
        Scenes.actionsMenu.hide();

        SaShowMessage showMessage = new SaShowMessage("cant_skip_wave");
        RcImmediately conditionYio = new RcImmediately(gameController.scenario);
        ScriptYio script = new ScriptYio(showMessage, conditionYio);
        gameController.scenario.addScript(script);
    }


    /**
     * Returns whether drones came out, because spawnWave uses a drone wave instead of every other
     * enemy type.
     */
    private boolean spawnDronesForWave() {
        int quantity = getDronesNumberInWave(waveNumber);
        if (quantity == 0) return false;
        double angle = Yio.getRandomAngle();
        // Spreads the wave evenly around the field, one enemy per 2π/quantity of angle from a
        // random start.
        double delta = 2 * Math.PI / quantity;
        for (int i = 0; i < quantity; i++) {
            spawnDrone(getPositionForNewEnemy(angle));
            angle += delta;
        }
        return true;
    }


    private void spawnHelicoptersForWave() {
        int quantity = getHelicoptersNumberInWave(waveNumber);
        if (quantity == 0) return;
        double angle = Yio.getRandomAngle();
        double delta = 2 * Math.PI / quantity;
        for (int i = 0; i < quantity; i++) {
            spawnHelicopter(getPositionForNewEnemy(angle));
            angle += delta;
        }
    }


    /**
     * Wave 0 is a gentle start: two peaceful enemies at random angles, then the counter moves on
     * to wave 1.
     */
    private void spawnPeacefulWave() {
        for (int i = 0; i < 2; i++) {
            spawnEnemy(true);
        }
        waveNumber++;
    }


    private void spawnRewardMinerals(AbstractEnemy enemy) {
        Planet closestPlanet = getClosestPlanet(enemy.position);
        if (closestPlanet == null) return;

        // No reward when the nearest eligible planet is farther than 0.3 of the screen width from
        // the dead enemy.
        if (enemy.distanceTo(closestPlanet) > GraphicsYio.width * 0.3f) return;

        // Grows with the wave, then is capped: wave 1 gives (int) 0.3 + 1 = 1, wave 4 gives (int)
        // 1.2 + 1 = 2, and later waves stay at 2; helicopters then double it to at most 4.
        int quantity = (int) (0.3d * waveNumber) + 1;
        if (quantity > MAX_MINERALS_FROM_ONE_ENEMY) quantity = MAX_MINERALS_FROM_ONE_ENEMY;

        if (enemy instanceof EnemyHelicopter) {
            quantity *= 2;
        }

        Mineral mineral;
        for (int i = 0; i < quantity; i++) {
            mineral = MineralFactory.createMineral(gameController, 1, closestPlanet);
            // Minerals start drawn at the enemy's view position so they appear to fly from the
            // wreck to the planet.
            if (mineral != null) {
                mineral.viewPosition.setBy(enemy.viewPosition);
                mineral.setViewRadiusByRealRadius();
            }
        }
    }


    private void spawnSadRobotsForWave() {
        int quantity = getSadRobotsInWave(waveNumber);
        if (quantity == 0) return;
        double angle = Yio.getRandomAngle();
        double delta = 2 * Math.PI / quantity;
        for (int i = 0; i < quantity; i++) {
            spawnSadRobot(getPositionForNewEnemy(angle));
            angle += delta;
        }
    }


    private void spawnUsualEnemiesForWave() {
        int quantity = getEnemiesNumberInWave(waveNumber);
        double angle = Yio.getRandomAngle();
        // Reached only for waves from 1 up, where the count is at least 2, so the angle step never
        // divides by zero.
        double delta = 2 * Math.PI / quantity;
        for (int i = 0; i < quantity; i++) {
            spawnEnemy(getPositionForNewEnemy(angle), false);
            angle += delta;
        }
    }


    /**
     * An index loop from the end does not fail if the list grows during kill, and anything
     * appended lies past the current index. Clearing readyToExplode afterwards stops the same
     * robot from being killed again on the next check.
     */
    void checkToKill() {
        AbstractEnemy enemy;
        for (int i = enemies.size() - 1; i >= 0; i--) {
            enemy = enemies.get(i);
            if (!(enemy instanceof EnemySadRobot)) continue;
            EnemySadRobot sadRobot = (EnemySadRobot) enemy;
            if (!sadRobot.readyToExplode) continue;

            enemy.kill();
            sadRobot.readyToExplode = false;
        }
    }


    public void deleteSelectedEnemy() {
        if (selectedEnemy == null) return;

        // Removes the enemy at once instead of waiting for the periodic dead-enemy sweep.
        selectedEnemy.kill();
        removeDeadEnemies();
    }


    public void deselectEnemy() {
        selectedEnemy = null;
    }


    public void forceWave() {
        if (!canForceWave()) {
            showMessageAboutCantForceWave();
            return;
        }

        // Zeroing the countdown and running the normal timer step spawns the wave and restarts the
        // countdown; with enemies off the wave is spawned directly and the timer is left alone.
        if (GameRules.enemiesEnabled) {
            nextWaveTimer.countDown = 0;
            moveWaveTimer();
        } else {
            spawnWave();
        }
    }


    int getDronesNumberInWave(int waveNumber) {
        if (!GameRules.dronesEnabled) return 0;
        if (waveNumber < 12) return 0;
        if (waveNumber % 4 != 0) return 0;
        // From wave 12, on multiples of 4 only; waveNumber % 3 is at most 2, so 0.8 truncates to 0
        // and the result is 3 (wave 16: 3 + (int) 0.4 = 3).
        return 3 + (int) ((waveNumber % 3) * 0.4d);
    }


    public ArrayList<AbstractEnemy> getEnemies() {
        return enemies;
    }


    public int getEnemiesNumberInWave(int waveNumber) {
        if (waveNumber < 0) return 0;
        if (waveNumber <= TRANSITION_NUMBER) {
            // Early waves: wave 1 gives 2 + (int) 0.8 = 2, wave 10 gives 2 + 8 = 10.
            return 2 + (int) (waveNumber * 0.8d);
        }
        return (int) (waveSlope * waveNumber + waveOffset);
    }


    public int getHelicoptersNumberInWave(int waveNumber) {
        // From wave 5, only multiples of 3 (6, 9, 12, ...) pass; with remainder 0 the result is 1.
        if (waveNumber < 5) return 0;
        int remainder = waveNumber % 3;
        if (remainder != 0) return 0;
        return 1 + (int) (0.4d * remainder);
    }


    public int getHpMultiplier() {
        if (enhancedEnemies) return 2;
        return 1;
    }


    public NextWaveTimer getNextWaveTimer() {
        return nextWaveTimer;
    }


    public PointYio getPositionForNewEnemy(double angle) {
        // With no spawners, the point starts on the circle through the field corners around its
        // center, which lies outside the bounds except at the corners, then steps inward until it
        // fits.
        if (gameController.planetsManager.areThereAnyEnemySpawners()) return getPositionBySpawner();

        center.set(gameController.boundWidth / 2, gameController.boundHeight / 2);
        double radius = Yio.distance(0, 0, center.x, center.y);
        result.setBy(center);
        result.relocateRadial(radius, angle);
        double r1 = 0.05 * gameController.w;
        double r2 = 0.05 * gameController.w;
        double angle2 = angle + Math.PI;
        // step back towards the center until the point is inside the bounds
        while (!gameController.isPointInsideBounds(result, r1)) {
            result.relocateRadial(r2, angle2);
        }
        return result;
    }


    public AbstractEnemy getSelectedEnemy() {
        return selectedEnemy;
    }


    public int getWaveNumber() {
        return waveNumber;
    }


    public void givePlayerSomeTimeToPrepareForFirstWave() {
        // 60 * 60 * 5 = 18000 units of countdown, far longer than an ordinary wave delay.
        nextWaveTimer.begin(60 * 60 * 5);
    }


    public void initWaveNumber() {
        waveNumber = GameRules.firstWaveNumber;
    }


    @Override
    public void loadFrom(NodeYio<String, String> parent) {
        // Keys must match those written in saveTo, and each child is read without a presence
        // check; enemyBaseManager reads from the same parent node.
        waveNumber = parent.getChild("wave_number").getIntValue();
        nextWaveTimer.loadFrom(parent.getChild("timer"));
        enemyBaseManager.loadFrom(parent);
        toldPlayerAboutBadUpgrades = parent.getChild("told_about_bad_upgrades").getBooleanValue();
    }


    public void moveActually() {
        // Enemy bases keep moving even in editor mode, before the editor check returns.
        enemyBaseManager.moveActually();

        if (checkForEditorMode()) return;

        moveWaveTimer();
        moveEnemies();
        repeatCheckToRemoveDeadEnemies.move();
    }


    public void moveVisually() {
        enemyBaseManager.moveVisually();
    }


    /**
     * Like numberOfEnemiesAlive but also skipping fighters whose attackLimited flag is set.
     */
    public int numberOfActiveEnemiesAlive() {
        int result = 0;
        for (AbstractEnemy enemy : enemies) {
            if (!enemy.isAlive()) continue;
            if (enemy instanceof EnemyFighter) {
                if (((EnemyFighter) enemy).attackLimited) continue;
            }
            result++;
        }
        return result;
    }


    public int numberOfEnemiesAlive() {
        int result = 0;
        for (AbstractEnemy enemy : enemies) {
            if (enemy.isAlive()) {
                result++;
            }
        }
        return result;
    }


    /**
     * Selects the first enemy in list order whose center is within 1.5 radii of the tap, not the
     * nearest one.
     */
    public void onClick(PointYio clickPoint) {
        double currentDistance;
        for (AbstractEnemy enemy : enemies) {
            currentDistance = clickPoint.distanceTo(enemy.position);
            if (currentDistance < 1.5d * enemy.getRadius()) {
                selectEnemy(enemy);
                break;
            }
        }
    }


    public void onEndCreation() {
        enemyBaseManager.onEndCreation();
    }


    void onEnemyDeath(AbstractEnemy enemy) {
        // Edits in game mode 3 give no event, statistics or reward.
        if (gameController.gameMode == 3) return;

        gameController.scenario.notifyAboutEvent(3, enemy);

        MatchStatistics.onEnemyKilled();

        spawnRewardMinerals(enemy);
    }


    public void onEnemyPlanetAdded(AbstractEnemyPlanet enemyPlanet) {
        posMapEnemies.addObject(enemyPlanet);
        enemyBaseManager.onEnemyPlanetAdded(enemyPlanet);
    }


    public void onEnemyPlanetRemoved(AbstractEnemyPlanet enemyPlanet) {
        posMapEnemies.removeObject(enemyPlanet);
        enemyBaseManager.onEnemyPlanetRemoved(enemyPlanet);
    }


    public void onSadRobotDied(EnemySadRobot robot) {
        // In game mode 3 the death is only decorative, with no bomb, no split and no worm
        // notification.
        if (gameController.gameMode == 3) {
            robot.makeLittleDecorativeExplosion();
            return;
        }

        gameController.bombingManager.makeBombExplosion(robot.viewPosition, false);

        // Splits into fighters scaled by the current wave counter: with waveNumber 22, 0.3 * 22 +
        // 6 = 12.6, which truncates to 12 enemies scattered within the robot's radius.
        int quantity = (int) (0.3d * waveNumber + 6);
        for (int i = 0; i < quantity; i++) {
            result.setBy(robot.viewPosition);
            result.relocateRadial(
                    YioGdxGame.random.nextDouble() * robot.getRadius(),
                    Yio.getRandomAngle()
            );
            spawnEnemy(result, false);
        }

        gameController.wormsManager.onSadRobotDied(robot);
    }


    public void resetTimer() {
        // Once a last wave is set (not -1) and passed, enemies are disabled globally and the timer
        // factor is set to 0 instead of starting a countdown.
        if (GameRules.lastWaveNumber != -1 && waveNumber > GameRules.lastWaveNumber) {
            GameRules.enemiesEnabled = false;
            nextWaveTimer.factor = 0;
            System.out.println("reached last wave");
            return;
        }

        int cnt = getStartingCount();
        nextWaveTimer.begin(cnt);
    }


    @Override
    public void saveTo(NodeYio<String, String> parent) {
        parent.addChild("wave_number", waveNumber);
        nextWaveTimer.saveTo(parent.addChild("timer"));
        // Enemy base data shares this parent node, so its child names must not clash with the keys
        // here.
        enemyBaseManager.saveTo(parent);
        parent.addChild("told_about_bad_upgrades", toldPlayerAboutBadUpgrades);
    }


    public void setEnhancedEnemies(boolean enhancedEnemies) {
        // Acts only on a real change, and the warning script is added at most once per save
        // because the flag is persisted.
        if (this.enhancedEnemies == enhancedEnemies) return;

        this.enhancedEnemies = enhancedEnemies;

        checkToShowMessageAboutBadUpgrades(enhancedEnemies);
    }


    public EnemyDrone spawnDrone() {
        return spawnDrone(getPositionForNewEnemy(Yio.getRandomAngle()));
    }


    public EnemyDrone spawnDrone(PointYio position) {
        EnemyDrone enemyDrone = new EnemyDrone(this);
        enemyDrone.setPosition(position);
        onEnemySpawned(enemyDrone);
        return enemyDrone;
    }


    public AbstractEnemy spawnEnemy() {
        return spawnEnemy(false);
    }


    /**
     * Peaceful enemies and fighters share this path; the position passed in is often the shared
     * scratch point from getPositionForNewEnemy.
     */
    public AbstractEnemy spawnEnemy(PointYio position, boolean peaceful) {
        AbstractEnemy enemy;

        if (peaceful) {
            enemy = new EnemyPeaceful(this);
        } else {
            enemy = new EnemyFighter(this);
        }

        enemy.setPosition(position);
        onEnemySpawned(enemy);
        return enemy;
    }


    public AbstractEnemy spawnEnemy(boolean peaceful) {
        return spawnEnemy(getPositionForNewEnemy(Yio.getRandomAngle()), peaceful);
    }


    public EnemyHelicopter spawnHelicopter() {
        return spawnHelicopter(getPositionForNewEnemy(Yio.getRandomAngle()));
    }


    public EnemyHelicopter spawnHelicopter(PointYio position) {
        EnemyHelicopter ehp = new EnemyHelicopter(this);
        ehp.setPosition(position);
        onEnemySpawned(ehp);
        return ehp;
    }


    public EnemySadRobot spawnSadRobot() {
        return spawnSadRobot(getPositionForNewEnemy(Yio.getRandomAngle()));
    }


    public EnemySadRobot spawnSadRobot(PointYio position) {
        EnemySadRobot robot = new EnemySadRobot(this);
        robot.setPosition(position);
        onEnemySpawned(robot);
        return robot;
    }


    public void spawnWave() {
        // With no player planets the call does nothing at all: no event, no sound and no wave
        // increment.
        if (gameController.planetsManager.playerPlanets.size() == 0) {
            return;
        }

        gameController.scenario.notifyAboutEvent(5);
        MatchStatistics.onWaveSpawned();
        SoundManagerYio.playSound(SoundManagerYio.spawnWave);

        if (waveNumber == 0) {
            spawnPeacefulWave();
            return;
        }

        // A drone wave replaces fighters, helicopters and robots: wave 12 gives 3 drones and no
        // helicopter even though 12 is a multiple of 3.
        if (!spawnDronesForWave()) {
            spawnUsualEnemiesForWave();
            spawnHelicoptersForWave();
            spawnSadRobotsForWave();
        }

        waveNumber++;
    }


    @Override
    public void updateReferences() {

    }
}
