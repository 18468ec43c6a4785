/*
 * Becomes ready once a menu element with a matching id is pressed. The constructor registers the
 * condition as a listener on the menu controller. The onButtonPressed callback then sets a one-way
 * flag, which isReadyToExecute reports.
 */
package yio.tro.achikaps.game.scenario.scripts.conditions;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.scenario.Scenario;
import yio.tro.achikaps.menu.MenuControllerListener;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class RcOnButtonPressed extends ReadyCondition implements MenuControllerListener{

    int id;
    /**
     * Latched: this class sets it once and never resets it.
     */
    boolean isButtonPressed;


    public RcOnButtonPressed(Scenario scenario, int id) {
        super(scenario);
        this.id = id;
        scenario.getGameController().yioGdxGame.menuControllerYio.addListener(this);
        isButtonPressed = false;
    }


    @Override
    protected void initType() {
        type = TYPE_ON_BUTTON;
    }


    @Override
    public boolean isReadyToExecute(GameController gameController) {
        return isButtonPressed;
    }


    @Override
    public boolean onButtonPressed(InterfaceElement element) {
        // Returns false for other elements and for repeated presses, so only the first matching
        // press returns true.
        if (element.id != id) return false;
        if (isButtonPressed) return false;
        isButtonPressed = true;

        return true;
    }


    @Override
    public void saveTo(NodeYio<String, String> scriptNode) {
        super.saveTo(scriptNode);

        // Besides the type, only the button id is written; the pressed state is not saved.
        scriptNode.addChild("button_id", id);
    }
}
