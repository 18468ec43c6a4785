/*
 * Base for game objects. It keeps a real position and radius for game logic, separate view copies
 * for drawing, and hit points that fall on bullet hits and regenerate slowly. Subclasses implement
 * move() and may call moveHp(), which steps a repeat that calls restoreHp while hp is below the
 * maximum. onBulletHit lowers hp by bullet type and delays regeneration, and hp at or below a tiny
 * threshold marks the object dead. The position also feeds the position map through
 * updatePosMapPosition.
 */
package yio.tro.achikaps.game.game_objects;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.combat.Bullet;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public abstract class GameObject extends PosMapObjectYio implements SavableYio{

    protected float radius; // real radius, not for rendering
    public float viewRadius; // radius for rendering, may differ from real radius
    public PointYio position;
    public PointYio viewPosition; // this point is used for rendering purposes

    public float hp;
    protected int id;

    protected boolean alive;
    /**
     * Built with this object as parent and 10; each performAction raises hp through restoreHp, and
     * onBulletHit pushes its countdown to 300 so regeneration waits after damage.
     */
    public RepeatYio<GameObject> repeatRestoreHp = new RepeatYio<GameObject>(this, 10) {
        @Override
        public void performAction() {
            parent.restoreHp();
        }
    };


    public GameObject() {
        position = new PointYio();
        viewPosition = new PointYio();
        alive = true;

        // must be last
        hp = getMaxHp();
    }


    protected int getMaxHp() {
        return 5;
    }


    public abstract void move();


    public boolean isVisible() {
        return alive;
    }


    public double distanceTo(GameObject gameObject) {
        return Yio.distance(position.x, position.y, gameObject.position.x, gameObject.position.y);
    }


    public double angleTo(GameObject gameObject) {
        return Yio.angle(position.x, position.y, gameObject.position.x, gameObject.position.y);
    }


    public float fastDistanceTo(GameObject gameObject) {
        return position.fastDistanceTo(gameObject.position);
    }


    @Override
    protected void updatePosMapPosition() {
        posMapPosition.setBy(position);
    }


    public float getViewRadius() {
        return viewRadius;
    }


    protected void moveHp() {
        if (!alive) return;
        // Nothing is advanced at full health, so the regeneration countdown only runs after
        // damage.
        if (hp >= getMaxHp()) return;
        repeatRestoreHp.move();
    }


    protected void restoreHp() {
        // Each tick adds 0.1 and then clamps, so going from 0 to the default maximum of 5 takes 50
        // ticks.
        hp += 0.1;
        if (hp > getMaxHp()) {
            hp = getMaxHp();
        }
    }


    public boolean isAlive() {
        return alive;
    }


    public GameObject kill() {
        hp = 0;
        alive = false;
        // Passing null skips the damage switch in decreaseHp but still resets the regeneration
        // countdown.
        onBulletHit(null);
        return null;
    }


    public void onBulletHit(Bullet bullet) {
        decreaseHp(bullet);
        repeatRestoreHp.setCountDown(300);

        // A small epsilon instead of exact zero catches float leftovers from fractional damage
        // multipliers.
        if (hp <= 0.00001) {
            alive = false;
        }
    }


    private void decreaseHp(Bullet bullet) {
        if (bullet == null) return;

        // Type 0 deals 1 and type 1 deals 5, each scaled by damageMultiplier, and other types deal
        // nothing. With the default 5 hp, one type-1 hit at multiplier 1 kills.
        switch (bullet.bulletType) {
            case 0:
                hp -= 1d * bullet.damageMultiplier;
                break;
            case 1:
                hp -= 5d * bullet.damageMultiplier;
                break;
        }
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        node.addChild("id", id);
        node.addChild("alive", alive);

        position.saveTo(node.addChild("position"));
        viewPosition.saveTo(node.addChild("view_position"));

        node.addChild("radius", radius);
        node.addChild("restore_hp_count_down", repeatRestoreHp.getCountDown());
    }


    public float getRadius() {
        return radius;
    }


    public void setViewPositionByRealPosition() {
        viewPosition.setBy(position);
    }


    public int getId() {
        return id;
    }


    public void setPosition(PointYio position) {
        this.position.setBy(position);
    }


    protected String getUniqueCode() {
        // Keeps the text of the inherited toString from the '@' onward.
        String result = super.toString();
        return result.substring(result.indexOf("@"));
    }


    public void setId(int id) {
        this.id = id;
    }
}
