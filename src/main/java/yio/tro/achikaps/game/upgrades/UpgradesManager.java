/*
 * Owns one Upgrade per UpType and the queue of pending orders, and drives research each game tick.
 * addOrder puts an order in the list. A repeating task, and each change to the list, hand every
 * order whose science center is not waiting for payment to that center as its request. When the
 * center burns the payment, the order is removed and research is launched there, and each tick
 * advances every upgrade's progress. The whole state saves as one string: the upgrades, a '>'
 * separator, then the orders.
 */
package yio.tro.achikaps.game.upgrades;

import java.util.ArrayList;

import yio.tro.achikaps.game.AcceleratableYio;
import yio.tro.achikaps.game.EncodeableYio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.RestorableYio;
import yio.tro.achikaps.game.game_objects.SavableYio;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.ScienceCenter;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;
import yio.tro.achikaps.stuff.object_pool.ObjectPoolYio;

public class UpgradesManager implements AcceleratableYio, SavableYio, RestorableYio, EncodeableYio {

    public ArrayList<UpOrder> orders;
    public ArrayList<Upgrade> upgrades;
    public boolean uPearls, uMeat, uMetal, uFood, uChewingGum, uCottageSpeed;
    GameController gameController;
    public UpSpecifications upSpecifications;
    RepeatYio<UpgradesManager> repeatProcessOrders;
    ObjectPoolYio<UpOrder> poolOrders;


    public UpgradesManager(GameController gameController) {
        this.gameController = gameController;
        orders = new ArrayList<>();
        upSpecifications = new UpSpecifications(this);

        // production upgrades
        uPearls = false;
        uMeat = false;
        uMetal = false;
        uFood = false;
        uChewingGum = false;
        uCottageSpeed = false;

        initUpgrades();
        initPools();
        initRepeatProcessOrders();
    }


    /**
     * Tells the center which upgrade it is gathering payment for. This runs again on every
     * processing pass for each order whose center is not yet waiting for payment.
     */
    private void applyOrder(UpOrder order) {
        order.scienceCenter.setRequestsByUpgrade(order.upgrade);
    }


    private void checkToProcessOrders() {
        for (int i = 0; i < orders.size(); i++) {
            UpOrder order = orders.get(i);
            // Orders already waiting for payment are skipped, so their request is not reapplied.
            if (order.scienceCenter.isWaitingForPayment()) continue;
            applyOrder(order);
        }
    }


    private double getUpgradeResearchSpeed(UpType upType) {
        return upSpecifications.getUpgradeResearchSpeed(upType);
    }


    private void initPools() {
        poolOrders = new ObjectPoolYio<UpOrder>() {
            @Override
            public UpOrder makeNewObject() {
                return new UpOrder(UpgradesManager.this);
            }
        };
    }


    private void initRepeatProcessOrders() {
        // Runs the order pass periodically through RepeatYio with 300 as its interval argument.
        // This is on top of the immediate passes after each add, cancel or burned payment.
        repeatProcessOrders = new RepeatYio<UpgradesManager>(this, 300) {
            @Override
            public void performAction() {
                parent.checkToProcessOrders();
            }
        };
    }


    private void initUpgrades() {
        upgrades = new ArrayList<>();

        Upgrade upgrade;
        // Creates one upgrade per enum constant in declaration order. That list order decides
        // which upgrade getFirstNotActivatedUpgrade returns first.
        for (UpType type : UpType.values()) {
            upgrade = new Upgrade(this, type);
            upgrades.add(upgrade);
        }

        updatePrices();
    }


    private void onUpgradesReturnedToDefaultValues() {
        Scenes.upgradesUI.onUpgradesReturnedToDefaultValues();
    }


    public void addOrder(Upgrade upgrade, ScienceCenter scienceCenter) {
        UpOrder order = poolOrders.getNext();
        order.setUpgrade(upgrade);
        order.setScienceCenter(scienceCenter);
        upgrade.setOrdered(true);
        orders.add(order);
        // Processing right away lets a new order reach its science center without waiting for the
        // repeating task.
        checkToProcessOrders();
    }


    void applyActivationEffect(Upgrade upgrade) {
        upSpecifications.applyActivationEffect(upgrade);
    }


    public boolean contains(Upgrade upgrade){
        for (Upgrade item : upgrades) {
            if (item == upgrade) return true;
        }
        return false;
    }


    @Override
    public void decode(String src) {
        if (src == null) return;
        String[] args = src.split(">");

        // String.split drops trailing empty strings, so the comma after the last entry adds no
        // empty code.
        String[] up_args = args[0].split(",");
        String[] ord_args;

        for (String up_code : up_args) {
            String type_str = up_code.split(" ")[0];
            // Enum valueOf throws for a name that is not in UpType, so a save with an unknown type
            // fails to load.
            UpType type = UpType.valueOf(type_str);
            Upgrade upgrade = getUpgrade(type);
            upgrade.decode(up_code);
        }

        // With no orders, encode still ends in '>' and split drops the empty tail, so args has
        // length 1 and the order block is skipped.
        if (args.length > 1) {
            ord_args = args[1].split(",");
            for (String ord_code : ord_args) {
                String[] parts = ord_code.split(" ");
                UpType type = UpType.valueOf(parts[0]);
                int sc_id = Integer.valueOf(parts[1]);

                Planet planet = gameController.planetsManager.getPlanetById(sc_id);
                // skip orders whose planet is missing or is not a science center
                if (planet == null) continue;
                if (planet.isNot(37)) continue;

                Upgrade upgrade = getUpgrade(type);
                // Rebuilt through addOrder, so each loaded order comes from the pool, flags its
                // upgrade as ordered and is processed at once.
                addOrder(upgrade, (ScienceCenter) planet);
            }
        }
    }


    public void defaultValues() {
        for (Upgrade upgrade : upgrades) {
            upgrade.defaultValues();
        }
        orders.clear();
        onUpgradesReturnedToDefaultValues();
    }


    /**
     * The ordered flag is cleared even when no matching order exists. Only a found order triggers
     * removal, reprocessing, the UI update and the center's cancel callback.
     */
    public void doCancelOrder(Upgrade upgrade, ScienceCenter scienceCenter) {
        upgrade.setOrdered(false);
        UpOrder order = getOrder(upgrade, scienceCenter);
        if (order == null) return;
        removeOrder(order);
        checkToProcessOrders();
        Scenes.upgradesUI.onUpgradeStatusChanged(upgrade);

        scienceCenter.onUpgradeCanceled();
    }


    @Override
    public String encode() {
        StringBuilder builder = new StringBuilder();

        for (Upgrade upgrade : upgrades) {
            builder.append(upgrade.encode());
            builder.append(",");
        }
        // The '>' is appended even when there are no orders, so decode always finds the upgrade
        // block at index 0.
        builder.append(">");

        for (UpOrder order : orders) {
            builder.append(order.encode());
            builder.append(",");
        }

        return builder.toString();
    }


    /**
     * Skips upgrades that are already activated or in research. Returns the first remaining one in
     * UpType order, or null when none is left.
     */
    public Upgrade getFirstNotActivatedUpgrade() {
        for (Upgrade upgrade : upgrades) {
            if (upgrade.activated || upgrade.isInResearchState()) continue;
            return upgrade;
        }
        return null;
    }


    public UpOrder getOrder(ScienceCenter scienceCenter) {
        for (UpOrder upOrder : orders) {
            if (upOrder.scienceCenter != scienceCenter) continue;
            return upOrder;
        }

        return null;
    }


    /**
     * Matches both fields by identity, so it finds the exact pairing that addOrder created.
     */
    public UpOrder getOrder(Upgrade upgrade, ScienceCenter scienceCenter) {
        for (UpOrder upOrder : orders) {
            if (upOrder.scienceCenter != scienceCenter) continue;
            if (upOrder.upgrade != upgrade) continue;
            return upOrder;
        }

        return null;
    }


    public Upgrade getUpgrade(UpType upType) {
        for (Upgrade upgrade : upgrades) {
            if (upgrade.type != upType) continue;
            return upgrade;
        }

        return null;
    }


    public boolean isAvailable(UpType upType) {
        return upSpecifications.isAvailable(upType);
    }


    boolean isResearched(UpType upType) {
        Upgrade upgrade = getUpgrade(upType);
        return upgrade.researched;
    }


    public boolean isResearchingSomething() {
        for (Upgrade upgrade : upgrades) {
            if (!upgrade.isInResearchState()) continue;
            return true;
        }
        return false;
    }


    /**
     * Looks up the type's speed multiplier in the specifications before starting, so the rate
     * depends only on the upgrade type.
     */
    public void launchResearch(ScienceCenter scienceCenter, Upgrade upgrade) {
        double speed = getUpgradeResearchSpeed(upgrade.type);
        upgrade.launchResearch(scienceCenter, speed);
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        String upgrades_code = node.getChild("code").getValue();
        decode(upgrades_code);
    }


    @Override
    public void moveActually() {
        repeatProcessOrders.move();

        for (Upgrade upgrade : upgrades) {
            upgrade.moveActually();
        }
    }


    @Override
    public void moveVisually() {
        for (Upgrade upgrade : upgrades) {
            upgrade.moveVisually();
        }
    }


    public void onEndCreation() {

    }


    public void onResearchFinished(Upgrade upgrade) {
        Scenes.upgradesUI.onUpgradeStatusChanged(upgrade);
    }


    /**
     * Expects an order for this center. The order is taken out of the queue first, then its
     * upgrade starts research at the center, and the remaining orders get another pass.
     */
    public void onScienceCenterBurnedPayment(ScienceCenter scienceCenter) {
        UpOrder order = getOrder(scienceCenter);
        removeOrder(order);
        launchResearch(scienceCenter, order.upgrade);
        checkToProcessOrders();
    }


    /**
     * Each upgrade bound to the dead center loses its progress and its ordered flag. Its
     * researched and activated flags are kept.
     */
    public void onScienceCenterDied(ScienceCenter scienceCenter) {
        for (int i = upgrades.size() - 1; i >= 0; i--) {
            Upgrade upgrade = upgrades.get(i);
            if (upgrade.scienceCenter != scienceCenter) continue;
            upgrade.stopResearch();
            upgrade.setOrdered(false);
        }
    }


    /**
     * Returns the order to the pool and drops it from the active list. The caller should not use
     * the order afterwards, since the pool may hand it out again.
     */
    public void removeOrder(UpOrder order) {
        poolOrders.addWithCheck(order);
        orders.remove(order);
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        node.addChild("code", encode());
    }


    /**
     * Rewrites each upgrade's price list in place from the specifications.
     */
    public void updatePrices() {
        for (Upgrade upgrade : upgrades) {
            int[] prices = upSpecifications.getUpgradePrice(upgrade);
            upgrade.setPrice(prices);
        }
    }


    @Override
    public void updateReferences() {

    }
}
