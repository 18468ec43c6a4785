/*
 * Runs a planet that looks for a target among enemy robots, helicopters and some enemy bases, then
 * charges up and fires a projectile at it. In moveParticles, two repeat timers drive a visual
 * pulse and the enemy search. Once a target is found, flareUpMode makes move() grow flareUpFactor,
 * shake the view position by flareDelta and launch the shot when the factor reaches 1. The pulse
 * and flare factors also widen the view radius. The fifteen DeproStick instances read this
 * planet's view position, radius and factors to animate around it.
 */
package yio.tro.achikaps.game.game_objects.planets.deproblemator;

import java.util.ArrayList;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.combat.AbstractEnemy;
import yio.tro.achikaps.game.combat.EnemiesManager;
import yio.tro.achikaps.game.combat.EnemyHelicopter;
import yio.tro.achikaps.game.combat.bases.AbstractEnemyPlanet;
import yio.tro.achikaps.game.combat.sad_robot.EnemySadRobot;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.planets.ElectricPlanet;
import yio.tro.achikaps.game.game_renders.GameRender;
import yio.tro.achikaps.game.game_renders.planet_renders.AbstractPlanetRender;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.recipes.RecipeDeproblemator;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class Deproblemator extends ElectricPlanet {

    FactorYio pulseFactor;
    RepeatYio<Deproblemator> repeatPulse;
    public ArrayList<DeproStick> sticks;
    private ArrayList<GameObject> tempList;
    /**
     * Enemy chosen by the last search; stays null until one is found and is kept while flareUpMode
     * holds.
     */
    GameObject target;
    public boolean flareUpMode;
    public FactorYio flareUpFactor;
    RepeatYio<Deproblemator> repeatCheckForEnemies;
    public PointYio flareDelta;


    public Deproblemator(GameController gameController) {
        super(gameController);

        pulseFactor = new FactorYio();
        sticks = new ArrayList<>();
        tempList = new ArrayList<>();
        target = null;
        flareUpMode = false;
        flareUpFactor = new FactorYio();
        flareDelta = new PointYio();

        initSticks();
        initRepeats();
    }


    private void applyPulse() {
        if (flareUpMode) return;

        // Starts from 0.01 rather than 0 because movePulseFactor skips a factor at or below 0,
        // which is how an idle pulse is left alone.
        pulseFactor.setValues(0.01, 0);
        pulseFactor.appear(3, 0.5);
    }


    private void checkToModifyViewPosition() {
        if (!flareUpMode) return;
        // Shakes the drawn position only once the planet has fully appeared, as position plus the
        // current flareDelta.
        if (viewFactor.get() < 1) return;

        viewPosition.setBy(position);
        viewPosition.add(flareDelta);
    }


    private void initRepeats() {
        // Both timers are advanced by game speed in moveParticles: a pulse every 120 units and an
        // enemy search every 90.
        repeatPulse = new RepeatYio<Deproblemator>(this, 120) {
            @Override
            public void performAction() {
                parent.applyPulse();
            }
        };

        repeatCheckForEnemies = new RepeatYio<Deproblemator>(this, 90) {
            @Override
            public void performAction() {
                parent.checkForEnemies();
            }
        };
    }


    private void initSticks() {
        for (int i = 0; i < 15; i++) {
            DeproStick deproStick = new DeproStick(this);
            deproStick.spawn();
            sticks.add(deproStick);
        }
    }


    private void moveFlareUpMode() {
        if (!flareUpMode) return;

        flareUpFactor.move();
        flareDelta.reset();
        // A new random direction each move, with length up to 0.1 of the view radius at full
        // flare, makes the planet tremble harder as the charge grows.
        flareDelta.relocateRadial(
                0.1 * flareUpFactor.get() * viewRadius,
                Yio.getRandomAngle()
        );

        // Runs on every move in which the factor sits at 1 and needs a non-null target, which
        // checkForEnemies ensures before it sets flareUpMode.
        if (flareUpFactor.get() == 1) {
            onFlareReachedMaxLevel();
        }
    }


    private void movePulseFactor() {
        if (pulseFactor.get() <= 0) return;
        pulseFactor.move();
        // When the pulse peaks, its velocity is cleared and it is sent back down at a rate scaled
        // by game speed; the extra move starts the descent in this same step.
        if (pulseFactor.get() != 1) return;

        pulseFactor.setDy(0);
        pulseFactor.destroy(0, 1 * getGameSpeed());
        pulseFactor.move();
    }


    private void moveSticks() {
        for (DeproStick deproStick : sticks) {
            deproStick.move();
        }
    }


    private void onFlareReachedMaxLevel() {
        gameController.projectilesManager.launchDeproblemator(this, target.viewPosition);
    }


    @Override
    public boolean canBeDeleted() {
        return true;
    }


    @Override
    public boolean canBeParent() {
        return false;
    }


    void checkForEnemies() {
        if (flareUpMode) return;

        target = findEnemy();

        if (target == null) return;

        flareUpMode = true;
        // Resetting restarts the charge from zero; the search is skipped while already charging,
        // so the target cannot change mid-flare.
        flareUpFactor.reset();
        flareUpFactor.appear(0, 0.1);
    }


    GameObject findEnemy() {
        // tempList is reused across searches and cleared first, so candidates from an earlier call
        // never leak in.
        tempList.clear();
        EnemiesManager em = gameController.enemiesManager;

        for (AbstractEnemy abstractEnemy : em.enemies) {
            if (abstractEnemy instanceof EnemySadRobot) tempList.add(abstractEnemy);
            if (abstractEnemy instanceof EnemyHelicopter) tempList.add(abstractEnemy);
        }

        for (AbstractEnemyPlanet abstractEnemyPlanet : em.enemyBaseManager.enemyPlanets) {
            if (abstractEnemyPlanet.isNot(39)) continue;

            tempList.add(abstractEnemyPlanet);
        }

        if (tempList.size() == 0) return null;

        // Picks uniformly among the candidates; an empty list gives null above, which leaves
        // flareUpMode off.
        int index = YioGdxGame.random.nextInt(tempList.size());
        return tempList.get(index);
    }


    @Override
    public float getDefaultRadius() {
        return 0.03f * GraphicsYio.width;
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
        return "deproblemator";
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeDeproblemator();
    }


    @Override
    public AbstractPlanetRender getRender() {
        return GameRender.renderDeproblemator;
    }


    @Override
    public void initMineralsLimit() {
        // A limit of 0 means this planet holds no minerals.
        mineralsLimit = 0;
    }


    @Override
    protected void initType() {
        type = 45;
    }


    @Override
    public boolean isElectricityDependent() {
        return true;
    }


    @Override
    public boolean isWalkable() {
        return false;
    }


    @Override
    public void move() {
        // Sticks are moved last so they read the view position just shaken by
        // checkToModifyViewPosition.
        super.move();
        moveFlareUpMode();
        checkToModifyViewPosition();
        moveSticks();
    }


    @Override
    protected void moveParticles() {
        super.moveParticles();

        repeatPulse.move(gameController.speedManager.getSpeed());

        // In game mode 3 the enemy search is not advanced, while the pulse still runs.
        if (gameController.gameMode != 3) {
            repeatCheckForEnemies.move(gameController.speedManager.getSpeed());
        }

        movePulseFactor();
    }


    @Override
    protected void updateViewRadius() {
        // Summing the factors, a fully shown planet is 1.05 radius, 1.2 with a full pulse and 1.5
        // at full flare plus pulse.
        viewRadius = radius * (
                viewFactor.get() * 1.05f
                        + pulseFactor.get() * 0.15f
                        + flareUpFactor.get() * 0.3f
        );
    }
}
