/*
 * Base class for enemies: it keeps the EnemiesManager reference and gives each enemy a position
 * code and a saved type. It also resets health on spawn and makes any nearby explosion fatal.
 * Subclasses supply the type, attack radius, targeting, view angle and selection-effect state that
 * this class and its callers read through the abstract methods.
 */
package yio.tro.achikaps.game.combat;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.EncodeableYio;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.RestorableYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public abstract class AbstractEnemy extends GameObject implements RestorableYio, EncodeableYio {


    protected EnemiesManager enemiesManager;


    public AbstractEnemy(EnemiesManager enemiesManager) {
        this.enemiesManager = enemiesManager;
    }


    public abstract void moveInEditorMode();


    public boolean isTargetSaved() {
        return true;
    }


    /**
     * Falls back to 1 when the enemy was built without a manager, so no scaling applies.
     */
    protected int getHpMultiplier() {
        if (enemiesManager == null) return 1;
        return enemiesManager.getHpMultiplier();
    }


    @Override
    public void decode(String codeString) {

    }


    @Override
    public String encode() {
        // Stores position as a percentage of the level bounds, so x = 250 in a width of 1000
        // becomes 25.0, then passes it through Yio.roundUp with 1. Unlike getHpMultiplier, this
        // needs a non-null enemiesManager.
        double retX = position.x / enemiesManager.gameController.boundWidth * 100.0;
        double retY = position.y / enemiesManager.gameController.boundHeight * 100.0;
        retX = Yio.roundUp(retX, 1);
        retY = Yio.roundUp(retY, 1);
        // The type comes first, so a decoder can choose the subclass before reading the two
        // coordinates.
        return getType() + " " + retX + " " + retY;
    }


    public abstract void startSelectEffect();


    public abstract boolean isPeaceful();


    public abstract double getAttackRadius();


    public abstract void setAttackRadius(double v);


    public abstract int getType();


    public abstract void setTarget(GameObject targetObject);


    @Override
    public void move() {

    }


    public void onSpawned() {
        // Health restarts at full on every spawn, whatever it was before.
        hp = getMaxHp();
    }


    public void onTouchedByNearbyExplosion() {
        kill();
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);
        // The type is written after the base fields so that loading can tell which enemy subclass
        // to build.
        node.addChild("enemy_type", getType());
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {

    }


    @Override
    public void updateReferences() {

    }


    public abstract double getViewAngle();


    public abstract double getSelectRadius();


    public abstract boolean isSelectEffectActive();


    public abstract FactorYio getSelectFactor();


    public abstract boolean isAttackLimited();


    public abstract void setAttackLimited(boolean b);
}
