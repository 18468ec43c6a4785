/*
 * Holds one production recipe: its recipe type, the mineral type it yields and the list of input
 * mineral types. The setters return the item itself, so a recipe can be built in one chain on a
 * pooled object.
 */
package yio.tro.achikaps.game.production_recipes;

import java.util.ArrayList;

import yio.tro.achikaps.stuff.object_pool.ReusableYio;

public class PrmItem implements ReusableYio {

    int resultMineralType;
    public ProductionRecipeType type;
    ArrayList<Integer> inputList;


    public PrmItem() {
        inputList = new ArrayList<>();
    }


    public PrmItem addInput(int mineralType) {
        inputList.add(mineralType);
        return this;
    }


    public void clearInput() {
        inputList.clear();
    }


    /**
     * Writes the type's string form followed by each input, separated by spaces; inputs 0, 4, 3
     * add " 0 4 3". The result mineral type is not written.
     */
    public String encode() {
        StringBuilder builder = new StringBuilder();
        builder.append(type);
        for (Integer inputMineralType : inputList) {
            builder.append(" ");
            builder.append(inputMineralType);
        }
        return builder.toString();
    }


    public ArrayList<Integer> getInputList() {
        return inputList;
    }


    public int getResultMineralType() {
        return resultMineralType;
    }


    @Override
    public void reset() {
        type = null;
        resultMineralType = -1;
        inputList.clear();
    }


    public PrmItem setResultMineralType(int resultMineralType) {
        this.resultMineralType = resultMineralType;
        return this;
    }


    public PrmItem setType(ProductionRecipeType type) {
        this.type = type;
        return this;
    }
}
