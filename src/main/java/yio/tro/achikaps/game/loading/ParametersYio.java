/*
 * Maps names to values; getParameter returns null for any name that was never added.
 */
package yio.tro.achikaps.game.loading;

import java.util.HashMap;

public class ParametersYio {

    HashMap<String, Object> hashMap;


    public ParametersYio() {
        hashMap = new HashMap<>();
    }


    public void addParameter(String name, Object object) {
        hashMap.put(name, object);
    }


    public Object getParameter(String name) {
        if (!hashMap.containsKey(name)) return null;
        return hashMap.get(name);
    }
}
