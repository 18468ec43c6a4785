/*
 * Brain that keeps a fighter within a circle around an invisible magnet planet. Planets and units
 * farther than attackRadius from the magnet are never chosen. When no target is found, the fighter
 * targets the magnet itself and gets a small random impulse. canAttack is false while the fighter
 * heads for the magnet, and the search keeps running, so a real target replaces the magnet as soon
 * as one comes into range. The radius and magnet position are saved and restored through the node
 * tree.
 */
package yio.tro.achikaps.game.combat;

import yio.tro.achikaps.game.game_objects.RestorableYio;
import yio.tro.achikaps.game.game_objects.SavableYio;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.InvisibleLinkPlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class EnBrainLimited extends EnBrain implements SavableYio, RestorableYio {

    double attackRadius;
    InvisibleLinkPlanet magnetCenter;


    public EnBrainLimited(EnemyFighter enemyFighter) {
        super(enemyFighter);
        // Each brain owns its own magnet planet. Its position is set through onSetPosition or
        // loadFrom.
        magnetCenter = new InvisibleLinkPlanet(enemyFighter.enemiesManager.gameController);
    }


    @Override
    boolean canAttack() {
        // Heading for the magnet must not count as attacking it.
        if (owner.target == magnetCenter) return false;

        return true;
    }


    public double getAttackRadius() {
        return attackRadius;
    }


    @Override
    protected boolean isUnitAttackable(Unit unit) {
        boolean superResult = super.isUnitAttackable(unit);

        // Distance is measured from the magnet, not the fighter. With a radius of 100, a unit 120
        // away from the magnet is rejected wherever the fighter is.
        if (magnetCenter.distanceTo(unit) > attackRadius) return false;

        return superResult;
    }


    @Override
    protected boolean isPlanetAttackable(Planet planet) {
        boolean superResult = super.isPlanetAttackable(planet);

        if (magnetCenter.distanceTo(planet) > attackRadius) return false;

        return superResult;
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        node.addChild("attack_radius", attackRadius);
        magnetCenter.position.saveTo(node.addChild("magnet"));
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        attackRadius = node.getChild("attack_radius").getDoubleValue();
        magnetCenter.position.loadFrom(node.getChild("magnet"));
        // A loaded magnet with both coordinates below 1 is treated as unset and moved to the
        // owner's position, when there is an owner.
        if (magnetCenter.position.x < 1 && magnetCenter.position.y < 1) {
            if (owner != null) {
                magnetCenter.position.setBy(owner.position);
            }
        }
    }


    @Override
    void move() {
        // Unlike the base class, the search also keeps running while the fighter targets the
        // magnet.
        if (owner.target == null || owner.target == magnetCenter) {
            repeatFindTarget.move();
        }
    }


    @Override
    public void updateReferences() {

    }


    void onSetPosition(PointYio tempPoint) {
        magnetCenter.setPosition(tempPoint);
    }


    public void setAttackRadius(double attackRadius) {
        this.attackRadius = attackRadius;
    }


    @Override
    void tryToFindNewTarget() {
        // The base search already uses this class's radius-limited checks, so a null target here
        // means nothing is in range.
        super.tryToFindNewTarget();

        if (owner.target == null) {
            owner.setTarget(magnetCenter);
            owner.giveLittleRandomImpulse();
        }
    }
}
