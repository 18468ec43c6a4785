/*
 * Tracks three blessings, their unlock checks and their saved state. Only defaultValues builds
 * items, so it must run before decode, getItem or any activation check. updateTransmitterState,
 * which onEndCreation calls, records whether a transmitter planet exists. moveActually ticks a
 * RepeatYio whose action calls checkToActivate, and that method activates each unactivated item
 * whose requirement is met, but only while a transmitter exists. The state is saved as one
 * comma-separated code string under a "code" child node.
 */
package yio.tro.achikaps.game.blessings;

import java.util.ArrayList;

import yio.tro.achikaps.game.EncodeableYio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.IGameplayManager;
import yio.tro.achikaps.game.game_objects.RestorableYio;
import yio.tro.achikaps.game.game_objects.SavableYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class BlessingsManager implements IGameplayManager, SavableYio, RestorableYio, EncodeableYio {

    /**
     * Freedom is measured against live units, fountain against altar planets, and armor against
     * the player planet count.
     */
    public static final int FREEDOM_REQUIREMENT = 2000;
    public static final int FOUNTAIN_REQUIREMENT = 144;
    public static final int ARMOR_REQUIREMENT = 750;

    public ArrayList<BlessingItem> items;
    GameController gameController;
    /**
     * Only updateTransmitterState refreshes this; while it is false, checkToActivate earns no
     * blessings.
     */
    public boolean transmitterDetected;
    RepeatYio<BlessingsManager> repeatActivate;


    public BlessingsManager(GameController gameController) {
        this.gameController = gameController;
        transmitterDetected = false;
        initRepeats();
    }


    private void addItem(BlessingItem item) {
        items.add(item);
    }


    private BlessingItem createArmorBlessingItem() {
        // Each item is an anonymous subclass whose effect sets a flag in GameRules.
        return new BlessingItem(this) {

            @Override
            public void applyEffect() {
                GameRules.blessingArmor = true;
            }


            @Override
            public boolean areRequirementsSatisfied() {
                return gameController.planetsManager.playerPlanets.size() >= ARMOR_REQUIREMENT;
            }


            @Override
            public String getRequirementsString() {
                return generateRequirementString("player_modules",
                        gameController.planetsManager.playerPlanets.size(),
                        ARMOR_REQUIREMENT);
            }


            @Override
            public BlessingType getType() {
                return BlessingType.armor;
            }
        };
    }


    private BlessingItem createFountainBlessingItem() {
        return new BlessingItem(this) {
            @Override
            public void applyEffect() {
                GameRules.blessingFountain = true;
            }


            @Override
            public boolean areRequirementsSatisfied() {
                // planet type 11 is the altar
                return gameController.planetsManager.countPlanets(11) >= FOUNTAIN_REQUIREMENT;
            }


            @Override
            public String getRequirementsString() {
                return generateRequirementString("altar",
                        gameController.planetsManager.countPlanets(11),
                        FOUNTAIN_REQUIREMENT);
            }


            @Override
            public BlessingType getType() {
                return BlessingType.fountain;
            }
        };
    }


    private BlessingItem createFreedomBlessingItem() {
        return new BlessingItem(this) {
            @Override
            public void applyEffect() {
                GameRules.blessingFreedom = true;
            }


            @Override
            public boolean areRequirementsSatisfied() {
                return gameController.unitsManager.numberOfUnitsAlive() >= FREEDOM_REQUIREMENT;
            }


            @Override
            public String getRequirementsString() {
                return generateRequirementString("editor_options2",
                        gameController.unitsManager.numberOfUnitsAlive(),
                        FREEDOM_REQUIREMENT);
            }


            @Override
            public BlessingType getType() {
                return BlessingType.freedom;
            }
        };
    }


    /**
     * Rebuilds the list in the fixed order freedom, fountain, armor, which is also the order
     * encode writes; any earlier activation state is discarded.
     */
    private void createItems() {
        items = new ArrayList<>();
        addItem(createFreedomBlessingItem());
        addItem(createFountainBlessingItem());
        addItem(createArmorBlessingItem());
    }


    private void initRepeats() {
        // The 300 is handed to RepeatYio, which decides how often performAction fires as move is
        // called from moveActually; parent refers to this manager.
        repeatActivate = new RepeatYio<BlessingsManager>(this, 300) {
            @Override
            public void performAction() {
                parent.checkToActivate();
            }
        };
    }


    /**
     * Activates every item without the transmitter, game-mode or requirement checks, and reapplies
     * the effects of items that were already activated.
     */
    public void activateAllBlessings() {
        for (BlessingItem item : items) {
            item.activate();
        }
    }


    void checkToActivate() {
        if (!transmitterDetected) return;
        // blessings are never earned in game mode 3
        if (gameController.gameMode == 3) return;

        for (BlessingItem item : items) {
            // Skipping activated items means each effect is applied at most once through this
            // path.
            if (item.isActivated()) continue;

            if (item.areRequirementsSatisfied()) item.activate();
        }
    }


    @Override
    public void decode(String source) {
        // Null or very short input leaves the items as defaultValues built them.
        if (source == null) return;
        if (source.length() < 2) return;

        // encode ends with a comma, and split drops the trailing empty piece, so "freedom
        // true,fountain false,armor false," yields three parts. The first word of each part is the
        // enum name, and the whole part goes to that item's decode.
        String[] parts = source.split(",");
        for (String part : parts) {
            String[] subParts = part.split(" ");
            BlessingType blessingType = BlessingType.valueOf(subParts[0]);
            BlessingItem blessingItem = getItem(blessingType);
            blessingItem.decode(part);
        }
    }


    @Override
    public void defaultValues() {
        createItems();
    }


    @Override
    public String encode() {
        StringBuilder builder = new StringBuilder();

        // Each entry is the item's encode output followed by a comma, so the string always ends
        // with a comma when items exist.
        for (BlessingItem item : items) {
            builder.append(item.encode());
            builder.append(",");
        }

        return builder.toString();
    }


    /**
     * Scans the list linearly and returns null when no item has the type.
     */
    public BlessingItem getItem(BlessingType type) {
        for (BlessingItem item : items) {
            if (item.getType() != type) continue;

            return item;
        }
        return null;
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        // Expects a "code" child in the form that saveTo writes.
        decode(node.getChild("code").getValue());
    }


    @Override
    public void moveActually() {
        repeatActivate.move();
    }


    @Override
    public void moveVisually() {

    }


    @Override
    public void onEndCreation() {
        updateTransmitterState();
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        node.addChild("code", encode());
    }


    @Override
    public void updateReferences() {

    }


    /**
     * Any planet of the counted type enables the checks in checkToActivate; this also runs from
     * onEndCreation.
     */
    public void updateTransmitterState() {
        // planet type 40 is the transmitter
        transmitterDetected = gameController.planetsManager.countPlanets(40) > 0;
    }

}
