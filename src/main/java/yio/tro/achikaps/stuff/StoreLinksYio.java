/*
 * A lazily made singleton mapping keys to store page addresses; getLink and getProLink never
 * return null, because unknown keys fall back to a search built from the key.
 */
package yio.tro.achikaps.stuff;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Store pages by key, for Gdx.net.openURI. This game's own pages use its application ids; a key
 * without a known id opens a store search for the key.
 */
public class StoreLinksYio {

    private static StoreLinksYio instance;
    private static final String DETAILS_PREFIX = "https://play.google.com/store/apps/details?id=";
    private static final String SEARCH_PREFIX = "https://play.google.com/store/search?c=apps&q=";
    /**
     * Keeps insertion order, so getKeys lists the keys in the order the constructor adds them.
     */
    LinkedHashMap<String, String> links;
    /**
     * Only keys with a paid edition appear here; all others fall through to links.
     */
    LinkedHashMap<String, String> proLinks;


    public StoreLinksYio() {
        links = new LinkedHashMap<>();
        proLinks = new LinkedHashMap<>();
        addLink("achikaps", DETAILS_PREFIX + "yio.tro.achikaps");
        addLink("shproty", SEARCH_PREFIX + "shproty");
        addLink("vodobanka", SEARCH_PREFIX + "vodobanka");
        proLinks.put("achikaps", DETAILS_PREFIX + "yio.tro.achikaps_pro");
    }


    public static void initialize() {
        // Replaces any existing instance with a fresh one.
        instance = new StoreLinksYio();
    }


    public static StoreLinksYio getInstance() {
        if (instance == null) {
            initialize();
        }
        return instance;
    }


    private void addLink(String key, String url) {
        links.put(key, url);
    }


    public String getLink(String key) {
        String url = links.get(key);
        // An unknown key such as "xyz" gives the search prefix followed by "xyz".
        if (url == null) return SEARCH_PREFIX + key;
        return url;
    }


    /**
     * The page of the paid edition, or the ordinary page when there is none.
     */
    public String getProLink(String key) {
        String url = proLinks.get(key);
        if (url == null) return getLink(key);
        return url;
    }


    public ArrayList<String> getKeys() {
        // A new list, so callers may change it without touching the map.
        return new ArrayList<>(links.keySet());
    }
}
