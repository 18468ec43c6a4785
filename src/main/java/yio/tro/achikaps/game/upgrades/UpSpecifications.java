/*
 * Holds the per-type rules of the upgrade system: what researching each upgrade changes in the
 * game, its price, its research speed, its list background, and which upgrades need a predecessor
 * first. Each method is a switch on the upgrade type, so adding a type means touching each switch.
 * The manager reaches these rules through thin delegating methods. This class reads back into the
 * manager for the game controller and for research state, so it keeps no state of its own.
 */
package yio.tro.achikaps.game.upgrades;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.menu.elements.gameplay.upgrades_list.UpgViewBackground;
import yio.tro.achikaps.menu.scenes.Scenes;

public class UpSpecifications {


    private final UpgradesManager upgradesManager;


    public UpSpecifications(UpgradesManager upgradesManager) {
        this.upgradesManager = upgradesManager;
    }


    /**
     * Read on each call rather than cached, so it always follows the manager's current field.
     */
    private GameController getGameController() {
        return upgradesManager.gameController;
    }


    /**
     * Runs through Upgrade.activate, which is called both when research completes and when a saved
     * activated upgrade is decoded. A type with no case here changes nothing.
     */
    void applyActivationEffect(Upgrade upgrade) {
        switch (upgrade.type) {
            // Each first-tier and second-tier pair calls the same increase method, so holding both
            // tiers applies that increase twice, once per activation.
            case unit_hp_1:
                getGameController().unitsManager.increaseMaxUnitHp();
                break;
            case unit_hp_2:
                getGameController().unitsManager.increaseMaxUnitHp();
                break;
            case buildings_hp_1:
                getGameController().planetsManager.increaseDefMaxHp();
                break;
            case buildings_hp_2:
                getGameController().planetsManager.increaseDefMaxHp();
                break;
            case laser_damage_1:
                getGameController().planetsManager.increaseLaserDamage();
                break;
            case laser_damage_2:
                getGameController().planetsManager.increaseLaserDamage();
                break;
            case turret_damage_1:
                getGameController().planetsManager.increaseTurretDamage();
                break;
            case turret_damage_2:
                getGameController().planetsManager.increaseTurretDamage();
                break;
            case explore_the_territory:
                getGameController().friendlyBaseManager.checkToSpawnIfAbsent();
                break;
            case strong_enemies:
                getGameController().enemiesManager.setEnhancedEnemies(true);
                break;
            // Building unlocks set a global rule flag and then tell the construction dialog, so
            // its allowed buildings pick up the change at once. The same two steps repeat for
            // motivator, pacifier, transmitter and minting factory.
            case garbage_factory:
                GameRules.garbageFactoryEnabled = true;
                Scenes.constructionDialog.onBuildingsPermissionsChanged();
                break;
            case motivator:
                GameRules.motivatorEnabled = true;
                Scenes.constructionDialog.onBuildingsPermissionsChanged();
                break;
            // Production upgrades only raise a flag on the manager. Whatever reads uPearls,
            // uMetal, uMeat, uFood, uChewingGum and uCottageSpeed decides their effect.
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
            case pacifier:
                GameRules.pacifierEnabled = true;
                Scenes.constructionDialog.onBuildingsPermissionsChanged();
                break;
            case transmitter:
                GameRules.transmitterEnabled = true;
                Scenes.constructionDialog.onBuildingsPermissionsChanged();
                break;
            case drone_speed:
                getGameController().cargoDronesManager.onDroneSpeedUpgradeResearched();
                break;
            case conciliation:
                getGameController().enemiesManager.enemyBaseManager.setReadyToMakePeace(true);
                break;
            case cottage_speed:
                upgradesManager.uCottageSpeed = true;
                break;
            case minting_factory:
                GameRules.mintingFactoryEnabled = true;
                Scenes.constructionDialog.onBuildingsPermissionsChanged();
                break;
            // Unlike the other unlocks, this clears a disabled flag instead of setting an enabled
            // one, so the value written is false.
            case deproblemator:
                GameRules.deproblematorDisabled = false;
                Scenes.constructionDialog.onBuildingsPermissionsChanged();
                break;
        }
    }


    /**
     * Picks the background for an upgrade in the list view. Paired tiers share a colour, and both
     * laser and turret damage map to red.
     */
    public UpgViewBackground getBackground(UpType upType) {
        switch (upType) {
            default:
                // The default is written first, but Java still matches the listed cases before
                // falling back to it.
                return UpgViewBackground.yellow;
            case unit_hp_1:
            case unit_hp_2:
                return UpgViewBackground.green;
            case buildings_hp_1:
            case buildings_hp_2:
                return UpgViewBackground.blue;
            case laser_damage_1:
            case laser_damage_2:
                return UpgViewBackground.red;
            case turret_damage_1:
            case turret_damage_2:
                return UpgViewBackground.red;
            case explore_the_territory:
                return UpgViewBackground.cyan;
            case strong_enemies:
                return UpgViewBackground.yellow;
            case garbage_factory:
                return UpgViewBackground.green;
            case motivator:
                return UpgViewBackground.pink;
            case pearl_factory_production:
                return UpgViewBackground.green;
            case metal_production:
                return UpgViewBackground.cyan;
            case farm_production:
                return UpgViewBackground.red;
            case meat_grinder_production:
                return UpgViewBackground.yellow;
            case laboratory_production:
                return UpgViewBackground.pink;
            case pacifier:
                return UpgViewBackground.yellow;
            case transmitter:
                return UpgViewBackground.cyan;
            case drone_speed:
                return UpgViewBackground.pink;
            case conciliation:
                return UpgViewBackground.green;
            case cottage_speed:
                return UpgViewBackground.yellow;
            case minting_factory:
                return UpgViewBackground.cyan;
            case deproblemator:
                return UpgViewBackground.yellow;
        }
    }


    /**
     * Builds a fresh array on each call, and the upgrade copies it into its own price list.
     * Lengths differ: turret damage one and minting factory give two entries, while every other
     * listed type gives three, so callers must not assume a fixed size. Zero entries occur, as in
     * garbage factory's {0, 0, 5}.
     */
    int[] getUpgradePrice(Upgrade upgrade) {
        switch (upgrade.type) {
            default:
                return null;
            case unit_hp_1:
                return new int[]{15, 13, 13};
            case unit_hp_2:
                return new int[]{15, 13, 13};
            case buildings_hp_1:
                return new int[]{1, 5, 13};
            case buildings_hp_2:
                return new int[]{13, 13, 9};
            case laser_damage_1:
                return new int[]{9, 9, 9};
            case laser_damage_2:
                return new int[]{13, 9, 15};
            case turret_damage_1:
                return new int[]{5, 5};
            case turret_damage_2:
                return new int[]{13, 13, 5};
            case explore_the_territory:
                return new int[]{12, 7, 7};
            case strong_enemies:
                return new int[]{9, 9, 8};
            case garbage_factory:
                return new int[]{0, 0, 5};
            case motivator:
                return new int[]{5, 5, 5};
            case pearl_factory_production:
                return new int[]{13, 0, 0};
            case metal_production:
                return new int[]{13, 1, 1};
            case farm_production:
                return new int[]{13, 3, 3};
            case meat_grinder_production:
                return new int[]{13, 4, 4};
            case laboratory_production:
                return new int[]{13, 5, 5};
            case pacifier:
                return new int[]{0, 3, 4};
            case transmitter:
                return new int[]{13, 13, 13};
            case drone_speed:
                return new int[]{12, 7, 7};
            case conciliation:
                return new int[]{16, 16, 16};
            case cottage_speed:
                return new int[]{17, 17, 5};
            case minting_factory:
                return new int[]{5, 5};
            case deproblemator:
                return new int[]{18, 18, 18};
        }
    }


    /**
     * Returns a multiplier that Upgrade.launchResearch turns into 0.01 times this value for the
     * research factor. Unit hp one at 3 gives 0.03, while cottage speed at 0.1 gives 0.001, thirty
     * times slower. The default and any unlisted type get 1.
     */
    double getUpgradeResearchSpeed(UpType type) {
        switch (type) {
            default:
                return 1;
            case unit_hp_1:
                return 3;
            case unit_hp_2:
                return 1;
            case buildings_hp_1:
                return 3;
            case buildings_hp_2:
                return 1;
            case laser_damage_1:
                return 2;
            case laser_damage_2:
                return 0.9;
            case turret_damage_1:
                return 2;
            case turret_damage_2:
                return 0.9;
            case explore_the_territory:
                return 0.5;
            case strong_enemies:
                return 0.8;
            case garbage_factory:
                return 0.75;
            case motivator:
                return 0.85;
            case drone_speed:
                return 0.25;
            case pearl_factory_production:
            case metal_production:
            case farm_production:
                return 1.2;
            case meat_grinder_production:
                return 1.1;
            case laboratory_production:
                return 1;
            // Pacifier shares the highest listed rate, 3, with the first hp tiers.
            case pacifier:
                return 3;
            case transmitter:
                return 0.5;
            case conciliation:
                return 0.5;
            case cottage_speed:
                return 0.1;
            case minting_factory:
                return 1;
            case deproblemator:
                return 0.25;
        }
    }


    /**
     * Only second-tier hp and damage upgrades have a condition, and each needs its first tier
     * researched according to the manager. Every other type, including the first tiers, returns
     * true.
     */
    public boolean isAvailable(UpType type) {
        switch (type) {
            default:
                return true;
            case unit_hp_2:
                // A failed check returns false. Otherwise break leaves the switch and reaches the
                // final return true.
                if (!isResearched(UpType.unit_hp_1)) return false;
                break;
            case buildings_hp_2:
                if (!isResearched(UpType.buildings_hp_1)) return false;
                break;
            case laser_damage_2:
                if (!isResearched(UpType.laser_damage_1)) return false;
                break;
            case turret_damage_2:
                if (!isResearched(UpType.turret_damage_1)) return false;
                break;
        }

        return true;
    }


    /**
     * Looks the upgrade up by type on each call and reads only its researched flag, not activated.
     */
    boolean isResearched(UpType type) {
        return upgradesManager.isResearched(type);
    }
}
