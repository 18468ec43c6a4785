/*
 * Base for the conditions that decide when a scenario script may run. Each subclass sets its type
 * code in initType, which the constructor calls, and implements isReadyToExecute. Saving writes
 * the code under "type"; subclasses call super and then add their own children.
 */
package yio.tro.achikaps.game.scenario.scripts.conditions;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.RestorableYio;
import yio.tro.achikaps.game.game_objects.SavableYio;
import yio.tro.achikaps.game.scenario.Scenario;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public abstract class ReadyCondition implements SavableYio, RestorableYio {

    /**
     * These codes are written into saves, so changing a value changes what saved conditions read
     * back as.
     */
    public static final int TYPE_ON_GOAL = 1;
    public static final int TYPE_ON_BUTTON = 2;
    public static final int TYPE_IMMEDIATELY = 3;
    public static final int TYPE_AFTER_SCRIPT = 4;
    public static final int TYPE_ON_PREVIOUS_DONE = 5;

    Scenario scenario;
    public int type;


    public ReadyCondition(Scenario scenario) {
        this.scenario = scenario;
        // initType runs from the constructor before any subclass field is assigned, so it can only
        // rely on setting type.
        initType();
    }


    protected abstract void initType();


    public abstract boolean isReadyToExecute(GameController gameController);


    @Override
    public void loadFrom(NodeYio<String, String> scriptNode) {
        type = scriptNode.getChild("type").getIntValue();
    }


    @Override
    public void saveTo(NodeYio<String, String> scriptNode) {
        scriptNode.addChild("type", type);
    }


    /**
     * Does nothing by default; subclasses that store ids override it to relink objects after
     * loading.
     */
    @Override
    public void updateReferences() {
        // empty
    }
}
