/*
 * Keyed greeting text for the editor, which encodes to its text alone.
 */
package yio.tro.achikaps.game.editor;

import yio.tro.achikaps.game.EncodeableYio;

/**
 * A message the editor level shows at start, identified by a key.
 */
public class Greeting implements EncodeableYio {

    GreetingsManager greetingsManager;
    public int key;
    public String value;


    public Greeting(GreetingsManager greetingsManager) {
        this.greetingsManager = greetingsManager;
        // -1 marks a greeting whose key has not been set yet.
        key = -1;
        value = "";
    }


    @Override
    public String encode() {
        // Only the text is written and the key is not part of the string, so decode sets the text
        // and leaves the key as it was.
        return value;
    }


    @Override
    public void decode(String source) {
        setValue(source);
    }


    public int getKey() {
        return key;
    }


    public void setKey(int key) {
        this.key = key;
    }


    public void setValue(String value) {
        this.value = value;
    }
}
