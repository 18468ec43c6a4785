/*
 * Keeps the table of production recipes, one PrmItem per recipe type, built from hard-coded
 * defaults and saved or loaded as a compact string. The pool is built over the items list, which
 * getItem and encode read. A load only replaces input lists: decode finds each item by its type,
 * so defaultValues must have built the recipes first, and result mineral types always come from
 * the defaults.
 */
package yio.tro.achikaps.game.production_recipes;

import java.util.ArrayList;

import yio.tro.achikaps.game.EncodeableYio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.IGameplayManager;
import yio.tro.achikaps.game.game_objects.RestorableYio;
import yio.tro.achikaps.game.game_objects.SavableYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;
import yio.tro.achikaps.stuff.object_pool.ObjectPoolYio;

public class ProductionRecipesManager implements IGameplayManager, EncodeableYio, SavableYio, RestorableYio {

    GameController gameController;
    ArrayList<PrmItem> items;
    ObjectPoolYio<PrmItem> poolItems;


    public ProductionRecipesManager(GameController gameController) {
        this.gameController = gameController;

        items = new ArrayList<>();

        initPools();
    }


    private void createDefaultRecipes() {
        // The pool's external list is cleared first, so a repeated call rebuilds the eleven
        // recipes instead of adding a second set.
        poolItems.clearExternalList();

        // Each recipe is chained on a fresh pooled item; for example, the meatgrinder takes inputs
        // 3, 3 and 1 and yields mineral 4.
        poolItems.getFreshObject().setType(ProductionRecipeType.meatgrinder)
                .setResultMineralType(4)
                .addInput(3)
                .addInput(3)
                .addInput(1);

        poolItems.getFreshObject().setType(ProductionRecipeType.lab)
                .setResultMineralType(5)
                .addInput(0)
                .addInput(4)
                .addInput(3);

        poolItems.getFreshObject().setType(ProductionRecipeType.home)
                .setResultMineralType(6)
                .addInput(0)
                .addInput(0)
                .addInput(0)
                .addInput(0)
                .addInput(4);

        poolItems.getFreshObject().setType(ProductionRecipeType.bomb_workshop)
                .setResultMineralType(10)
                .addInput(8)
                .addInput(7)
                .addInput(5);

        poolItems.getFreshObject().setType(ProductionRecipeType.drone_assembler)
                .setResultMineralType(12)
                .addInput(1)
                .addInput(7)
                .addInput(13)
                .addInput(13);

        poolItems.getFreshObject().setType(ProductionRecipeType.smeltery)
                .setResultMineralType(13)
                .addInput(1)
                .addInput(1)
                .addInput(1)
                .addInput(5);

        poolItems.getFreshObject().setType(ProductionRecipeType.garbage_factory)
                .setResultMineralType(1)
                .addInput(2)
                .addInput(0)
                .addInput(0);

        poolItems.getFreshObject().setType(ProductionRecipeType.softener)
                .setResultMineralType(5)
                .addInput(16);

        poolItems.getFreshObject().setType(ProductionRecipeType.eatery)
                .setResultMineralType(17)
                .addInput(4)
                .addInput(4)
                .addInput(1);

        poolItems.getFreshObject().setType(ProductionRecipeType.cottage)
                .setResultMineralType(6)
                .addInput(17)
                .addInput(17)
                .addInput(17)
                .addInput(13)
                .addInput(13);

        poolItems.getFreshObject().setType(ProductionRecipeType.minting_factory)
                .setResultMineralType(18)
                .addInput(1)
                .addInput(1)
                .addInput(0)
                .addInput(13);
    }


    private void initPools() {
        poolItems = new ObjectPoolYio<PrmItem>(items) {
            @Override
            public PrmItem makeNewObject() {
                return new PrmItem();
            }
        };
    }


    @Override
    public void decode(String string) {
        // A null string, or one under three characters, leaves the current recipes unchanged.
        if (string == null) return;
        if (string.length() < 3) return;

        // encode leaves a trailing comma, which String.split drops, so "lab 0 4 3,softener 16,"
        // yields two parts and the lab then gets inputs [0, 4, 3].
        String[] parts = string.split(",");
        for (String part : parts) {

            String[] sections = part.split(" ");
            // The first section must exactly match a constant name, or
            // ProductionRecipeType.valueOf throws; a type not present in items makes getItem
            // return null.
            PrmItem prmItem = getItem(ProductionRecipeType.valueOf(sections[0]));
            // Old inputs are cleared so the decoded ones replace the default list rather than
            // extend it, while the result mineral type stays as the defaults set it.
            prmItem.clearInput();
            for (int i = 1; i < sections.length; i++) {
                prmItem.addInput(Integer.valueOf(sections[i]));
            }
        }
    }


    @Override
    public void defaultValues() {
        createDefaultRecipes();
    }


    @Override
    public String encode() {
        StringBuilder builder = new StringBuilder();
        // Every item is followed by a comma, the last one included.
        for (PrmItem prmItem : items) {
            builder.append(prmItem.encode());
            builder.append(",");
        }
        return builder.toString();
    }


    /**
     * Returns the item's live input list rather than a copy, so any change a caller makes alters
     * the recipe itself.
     */
    public ArrayList<Integer> getComposition(ProductionRecipeType type) {
        return getItem(type).inputList;
    }


    /**
     * Scans items in order and returns null when no item has this type.
     */
    public PrmItem getItem(ProductionRecipeType type) {
        for (PrmItem item : items) {
            if (item.type != type) continue;
            return item;
        }

        return null;
    }


    /**
     * Maps old integer indexes to recipes: 4, 5, 6 and 10 match the result mineral types of the
     * meatgrinder, lab, home and bomb workshop defaults, and any other index gives null.
     */
    public ArrayList<Integer> getLegacyComposition(int index) {
        switch (index) {
            default:
                return null;
            case 4:
                return getComposition(ProductionRecipeType.meatgrinder);
            case 5:
                return getComposition(ProductionRecipeType.lab);
            case 6:
                return getComposition(ProductionRecipeType.home);
            case 10:
                return getComposition(ProductionRecipeType.bomb_workshop);
        }
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        // Reads back the string that saveTo stored under the "code" child.
        decode(node.getChild("code").getValue());
    }


    @Override
    public void moveActually() {
        System.out.println("ProductionRecipesManager.moveActually: shouldn't be called");
    }


    @Override
    public void moveVisually() {
        System.out.println("ProductionRecipesManager.moveVisually: shouldn't be called");
    }


    @Override
    public void onEndCreation() {

    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        node.addChild("code", encode());
    }


    @Override
    public void updateReferences() {

    }
}
