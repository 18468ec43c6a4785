/*
 * Keeps the editor's greeting messages, each under an integer key, and turns them into scripts
 * that show each message as soon as a level starts. encode joins the greetings' own encodings,
 * each followed by "@". decode splits on "@" and adds each non-empty part as a new greeting, so
 * keys are reassigned rather than restored. saveTo and loadFrom store and read that code under a
 * child node named "code".
 */
package yio.tro.achikaps.game.editor;

import java.util.ArrayList;

import yio.tro.achikaps.game.EncodeableYio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.RestorableYio;
import yio.tro.achikaps.game.game_objects.SavableYio;
import yio.tro.achikaps.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps.game.scenario.scripts.actions.SaShowMessage;
import yio.tro.achikaps.game.scenario.scripts.conditions.RcImmediately;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class GreetingsManager implements EncodeableYio, SavableYio, RestorableYio {

    GameController gameController;
    public ArrayList<Greeting> greetings;


    public GreetingsManager(GameController gameController) {
        this.gameController = gameController;

        greetings = new ArrayList<>();
    }


    /**
     * Returns one more than the largest key, or 0 when the list is empty: keys 0 and 4 give 5.
     * Keys therefore increase and are not reused within one list.
     */
    private int getNewKey() {
        int result = -1;
        for (Greeting greeting : greetings) {
            if (result == -1 || greeting.key > result) {
                result = greeting.key;
            }
        }
        result++;
        return result;
    }


    private void removeGreeting(Greeting greeting) {
        greetings.remove(greeting);
    }


    public void addGreeting(String value) {
        Greeting greeting = new Greeting(this);

        greeting.setValue(value);
        greeting.setKey(getNewKey());

        greetings.add(greeting);
    }


    @Override
    public void decode(String input) {
        // Empty inputs are ignored entirely. Decoding appends to the existing greetings without
        // clearing them.
        if (input == null) return;
        if (input.length() == 0) return;
        // For "a@@b@", the empty middle part is skipped, and Java's split drops the trailing empty
        // string, giving greetings "a" and "b".
        String[] parts = input.split("@");
        for (String part : parts) {
            if (part.length() == 0) continue;
            addGreeting(part);
        }
    }


    public void defaultValues() {
        greetings.clear();
    }


    @Override
    public String encode() {
        StringBuilder builder = new StringBuilder();
        for (Greeting greeting : greetings) {
            builder.append(greeting.encode()).append("@");
        }
        return builder.toString();
    }


    /**
     * Returns the first greeting with that key, or null if none has it.
     */
    public Greeting getGreeting(int key) {
        for (Greeting greeting : greetings) {
            if (greeting.key != key) continue;
            return greeting;
        }
        return null;
    }


    @Override
    public void loadFrom(NodeYio<String, String> prototype) {
        // Expects the "code" child that saveTo writes.
        String code = prototype.getChild("code").getValue();
        decode(code);
    }


    /**
     * Unknown keys are ignored.
     */
    public void modifyGreeting(int key, String newValue) {
        Greeting greeting = getGreeting(key);
        if (greeting == null) return;

        greeting.setValue(newValue);
    }


    public void move() {

    }


    /**
     * In game mode 3 (the editor) no scripts are added. Otherwise each greeting adds one
     * show-message script with an immediate condition to the scenario.
     */
    public void onEndCreation() {
        if (gameController.gameMode == 3) return;

        for (Greeting greeting : greetings) {
            SaShowMessage action = new SaShowMessage(greeting.value);
            RcImmediately condition = new RcImmediately(gameController.scenario);
            ScriptYio script = new ScriptYio(action, condition);
            gameController.scenario.addScript(script);
        }
    }


    /**
     * Unknown keys are ignored; otherwise the private overload removes the greeting from the list.
     */
    public void removeGreeting(int key) {
        Greeting greeting = getGreeting(key);
        if (greeting == null) return;

        removeGreeting(greeting);
    }


    @Override
    public void saveTo(NodeYio<String, String> prototype) {
        prototype.addChild("code", encode());
    }


    @Override
    public void updateReferences() {

    }
}
