/*
 * Script action that creates a given number of minerals of one type; its two parameters are saved
 * and restored alongside the base type.
 */
package yio.tro.achikaps.game.scenario.scripts.actions;

import yio.tro.achikaps.game.game_objects.MineralFactory;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class SaGiveMinerals extends ScriptAction{

    public int mineralType;
    public int quantity;


    public SaGiveMinerals(int mineralType, int quantity) {
        this.mineralType = mineralType;
        this.quantity = quantity;
    }


    @Override
    public void execute() {
        for (int i = 0; i < quantity; i++) {
            // A walkable planet is chosen again for each mineral, so the minerals can land on
            // different planets; a quantity of 0 creates none.
            MineralFactory.createMineral(
                    gameController,
                    mineralType,
                    gameController.planetsManager.getRandomWalkablePlanet()
            );
        }
    }


    @Override
    protected void initType() {
        type = TYPE_GIVE_MINERALS;
    }


    @Override
    public void loadFrom(NodeYio<String, String> source) {
        super.loadFrom(source);

        // These are read from the same node as the base type, under the keys that saveTo writes.
        mineralType = source.getChild("mineral_type").getIntValue();
        quantity = source.getChild("quantity").getIntValue();
    }


    @Override
    public void saveTo(NodeYio<String, String> destination) {
        super.saveTo(destination);

        destination.addChild("mineral_type", mineralType);
        destination.addChild("quantity", quantity);
    }
}
