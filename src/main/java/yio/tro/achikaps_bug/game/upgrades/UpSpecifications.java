/*
 * Answers per-type questions for the upgrades manager by switching on the upgrade type. It gives
 * the price table, the effect applied on activation, the research speed, whether the type may be
 * researched yet, and the background colour used in the upgrades dialog. Every lookup has a
 * default branch, so a type without a case gets a null price, no effect, speed 1.0, availability
 * and a yellow background. Activation effects write into the game controller's models, static
 * GameRules flags or the manager's own production flags.
 */
package yio.tro.achikaps_bug.game.upgrades;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.menu.elements.gameplay.upgrades_dialog.UdBackground;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class UpSpecifications {

    private final UpgradesManager upgradesManager;


    public UpSpecifications(UpgradesManager upgradesManager) {
        this.upgradesManager = upgradesManager;
    }


    /**
     * Each call builds a new array, which Upgrade.setPrice copies element by element into its
     * list; a type without a case gets null, which must not reach setPrice since it reads
     * src.length.
     */
    int[] getUpgradePrice(Upgrade upgrade) {
        switch (upgrade.type) {
            default:
                return null;
            case unit_hp_1:
                return new int[] {15};
            case unit_hp_2:
                return new int[] {15,13,5};
            case buildings_hp_1:
                return new int[] {1,1,1};
            case buildings_hp_2:
                return new int[] {13,13,13};
            case laser_damage_1:
                return new int[] {9};
            case laser_damage_2:
                return new int[] {13,9,15};
            case turret_damage_1:
                return new int[] {5};
            case turret_damage_2:
                return new int[] {13,5,5};
            case explore_the_territory:
                return new int[] {12,7,7};
            case strong_enemies:
                return new int[] {9,9,8};
            case garbage_factory:
                return new int[] {0,0,13};
            case motivator:
                return new int[] {5,5,5};
            case pearl_factory_production:
                return new int[] {13,0};
            case metal_production:
                return new int[] {13,1};
            case farm_production:
                return new int[] {13,3};
            case meat_grinder_production:
                return new int[] {13,4};
            case laboratory_production:
                return new int[] {13,5};
        }
    }


    /**
     * Both tiers of a pair call the same increase method, so each activated tier applies it once
     * more; this is reached through the manager from Upgrade.activate.
     */
    void applyActivationEffect(Upgrade upgrade) {
        switch (upgrade.type) {
            default:
                break;
            case unit_hp_1:
            case unit_hp_2:
                getGameController().unitsModel.increaseMaxUnitHp();
                break;
            case buildings_hp_1:
            case buildings_hp_2:
                getGameController().planetsModel.increaseDefMaxHp();
                break;
            case laser_damage_1:
            case laser_damage_2:
                getGameController().planetsModel.increaseLaserDamage();
                break;
            case turret_damage_1:
            case turret_damage_2:
                getGameController().planetsModel.increaseTurretDamage();
                break;
            case explore_the_territory:
                getGameController().friendlyBaseManager.checkToSpawnIfAbsent();
                break;
            case strong_enemies:
                getGameController().enemiesModel.setEnhancedEnemies(true);
                break;
            case garbage_factory:
                // The static rule flag is set before the construction dialog is told, so its
                // permissions refresh sees the new value.
                GameRules.garbageFactoryEnabled = true;
                Scenes.constructionDialog.onBuildingsPermissionsChanged();
                break;
            case motivator:
                GameRules.motivatorEnabled = true;
                Scenes.constructionDialog.onBuildingsPermissionsChanged();
                break;
            case pearl_factory_production:
                upgradesManager.uPearls = true;
                break;
            case metal_production:
                upgradesManager.uMetal = true;
                break;
            case farm_production:
                upgradesManager.uMeat = true;
                break;
            case meat_grinder_production:
                upgradesManager.uFood = true;
                break;
            case laboratory_production:
                upgradesManager.uChewingGum = true;
                break;
        }
    }


    private GameController getGameController() {
        return upgradesManager.gameController;
    }


    /**
     * Upgrade.launchResearch uses 0.01 times this speed as its rate, so 3.0 gives 0.03 and 0.5
     * gives 0.005, six times slower; laboratory_production has no case and gets 1.0.
     */
    double getUpgradeResearchSpeed(UpType upType) {
        switch (upType) {
            default:
                return 1.0d;
            case unit_hp_1:
            case buildings_hp_1:
                return 3.0d;
            case laser_damage_1:
            case turret_damage_1:
                return 2.0d;
            case laser_damage_2:
            case turret_damage_2:
                return 0.9d;
            case explore_the_territory:
                return 0.5d;
            case strong_enemies:
                return 0.8d;
            case garbage_factory:
                return 0.75;
            case motivator:
                return 0.85d;
            case pearl_factory_production:
            case metal_production:
            case farm_production:
                return 1.2d;
            case meat_grinder_production:
                return 1.1d;
        }
    }


    boolean isResearched(UpType upType) {
        return upgradesManager.isResearched(upType);
    }


    /**
     * Only the second-tier health and damage types wait for their first tier to be researched;
     * every other type is available at once.
     */
    public boolean isAvailable(UpType upType) {
        switch (upType) {
            default:
                return true;
            case unit_hp_2:
                return isResearched(UpType.unit_hp_1);
            case buildings_hp_2:
                return isResearched(UpType.buildings_hp_1);
            case laser_damage_2:
                return isResearched(UpType.laser_damage_1);
            case turret_damage_2:
                return isResearched(UpType.turret_damage_1);
        }
    }


    /**
     * Laser and turret types share red, and yellow comes both from strong_enemies and from the
     * default branch.
     */
    public UdBackground getBackground(UpType upType) {
        switch (upType) {
            default:
                return UdBackground.yellow;
            case unit_hp_1:
            case unit_hp_2:
                return UdBackground.green;
            case buildings_hp_1:
            case buildings_hp_2:
                return UdBackground.blue;
            case laser_damage_1:
            case laser_damage_2:
                return UdBackground.red;
            case turret_damage_1:
            case turret_damage_2:
                return UdBackground.red;
            case explore_the_territory:
                return UdBackground.cyan;
            case strong_enemies:
                return UdBackground.yellow;
            case garbage_factory:
                return UdBackground.green;
            case motivator:
                return UdBackground.pink;
            case pearl_factory_production:
                return UdBackground.green;
            case metal_production:
                return UdBackground.cyan;
            case farm_production:
                return UdBackground.red;
            case meat_grinder_production:
                return UdBackground.yellow;
            case laboratory_production:
                return UdBackground.pink;
        }
    }
}
