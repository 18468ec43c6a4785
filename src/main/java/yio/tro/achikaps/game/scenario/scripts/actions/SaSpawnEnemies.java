/*
 * Script action that asks the enemies manager to spawn a number of enemies, all sharing the same
 * peaceful flag; both values are saved and restored.
 */
package yio.tro.achikaps.game.scenario.scripts.actions;

import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class SaSpawnEnemies extends ScriptAction {

    int quantity;
    boolean peaceful;


    public SaSpawnEnemies(int quantity, boolean peaceful) {
        this.quantity = quantity;
        this.peaceful = peaceful;
    }


    @Override
    public void execute() {
        for (int i = 0; i < quantity; i++) {
            // One spawnEnemy call per enemy; a quantity of 0 spawns none.
            gameController.enemiesManager.spawnEnemy(peaceful);
        }
    }


    @Override
    protected void initType() {
        type = TYPE_SPAWN_ENEMIES;
    }


    @Override
    public void loadFrom(NodeYio<String, String> source) {
        super.loadFrom(source);

        quantity = source.getChild("quantity").getIntValue();
        // The flag is stored under the key "peace", matching saveTo.
        peaceful = source.getChild("peace").getBooleanValue();
    }


    @Override
    public void saveTo(NodeYio<String, String> destination) {
        super.saveTo(destination);

        destination.addChild("quantity", quantity);
        destination.addChild("peace", peaceful);
    }
}
