/*
 * Script action that creates a number of units, saving and restoring that count beside the base
 * type.
 */
package yio.tro.achikaps.game.scenario.scripts.actions;

import yio.tro.achikaps.game.game_objects.UnitFactory;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class SaGiveUnits extends ScriptAction{

    public int quantity;


    public SaGiveUnits(int quantity) {
        this.quantity = quantity;
    }


    @Override
    public void execute() {
        for (int i = 0; i < quantity; i++) {
            // Each unit goes to a freshly chosen random walkable planet; a zero or negative
            // quantity creates none.
            UnitFactory.createUnit(
                    gameController,
                    gameController.planetsManager.getRandomWalkablePlanet()
            );
        }
    }


    @Override
    protected void initType() {
        type = TYPE_GIVE_UNITS;
    }


    @Override
    public void loadFrom(NodeYio<String, String> source) {
        super.loadFrom(source);

        // Read from the same "quantity" key that saveTo writes into the shared node.
        quantity = source.getChild("quantity").getIntValue();
    }


    @Override
    public void saveTo(NodeYio<String, String> destination) {
        super.saveTo(destination);

        destination.addChild("quantity", quantity);
    }
}
