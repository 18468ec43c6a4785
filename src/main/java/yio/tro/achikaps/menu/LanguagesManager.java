/*
 * A lazily built singleton whose string map is rebuilt by setLanguage. English is read first and
 * the chosen file is read over it, so its keys replace the English ones and keys it lacks keep the
 * English text. getString only reads that map. The list file says which codes count as shipped,
 * and it is parsed again on every getChooseListItems or isLanguageShipped call.
 */
package yio.tro.achikaps.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the strings of the current language. They are read from "languages/<code>.txt", one
 * "key=value" per line (the first '=' splits; lines starting with "//" are skipped). A key the
 * language lacks falls back to English, and a key no file has is returned as it is, so raw text
 * passes through unchanged.
 */
public class LanguagesManager {

    public static final String DEFAULT_LANGUAGE = "en_UK";
    static final String LANGUAGES_FOLDER = "languages/";
    static final String LIST_FILE = "languages/languages.txt";
    private static LanguagesManager instance = null;
    private final HashMap<String, String> strings;
    private String language;


    private LanguagesManager() {
        strings = new HashMap<>();
        language = null;
    }


    public static LanguagesManager getInstance() {
        // The first call builds the instance and loads English, so getString already works before
        // loadLanguage picks the saved language.
        if (instance == null) {
            instance = new LanguagesManager();
            instance.setLanguage(DEFAULT_LANGUAGE);
        }
        return instance;
    }


    private static void readFile(FileHandle fileHandle, HashMap<String, String> target) {
        String[] lines = fileHandle.readString("UTF-8").split("\n");
        for (String line : lines) {
            // Drops the carriage return of CRLF files, so values do not end in '\r'.
            if (line.endsWith("\r")) {
                line = line.substring(0, line.length() - 1);
            }
            if (line.startsWith("//")) continue;
            int separator = line.indexOf('=');
            // Skips lines with no '=' (index -1) and lines whose key would be empty ('=' at index
            // 0). For example, "title=A=B" gives the key "title" and the value "A=B".
            if (separator < 1) continue;
            // Only the key is trimmed; the value keeps its spaces. A key that appears twice keeps
            // the later value, which is how a second file overrides English.
            target.put(line.substring(0, separator).trim(), line.substring(separator + 1));
        }
    }


    /**
     * Every line of the list file is "code|title|author"; the author may be empty.
     */
    public ArrayList<LanguageChooseItem> getChooseListItems() {
        ArrayList<LanguageChooseItem> items = new ArrayList<>();
        String[] lines = Gdx.files.internal(LIST_FILE).readString("UTF-8").split("\n");
        for (String line : lines) {
            // Limit -1 keeps empty trailing fields, so "xx|Name|" gives three parts with an empty
            // author. Trimming first removes the '\r' of CRLF lines.
            String[] parts = line.trim().split("\\|", -1);
            // Blank lines, lines with no '|' and lines with an empty code are skipped.
            if (parts.length < 2 || parts[0].length() == 0) continue;
            String author = parts.length > 2 ? parts[2] : "";
            items.add(new LanguageChooseItem(parts[0], parts[1], author));
        }
        return items;
    }


    public String getLanguage() {
        return language;
    }


    public String getString(String key) {
        String value = strings.get(key);
        if (value == null) return key;
        return value;
    }


    public boolean isLanguageShipped(String name) {
        // Parses the whole list file again for each check.
        for (LanguageChooseItem item : getChooseListItems()) {
            if (item.name.equals(name)) return true;
        }
        return false;
    }


    /**
     * A code that is not shipped leaves English in place.
     */
    void setLanguage(String name) {
        // Clearing first removes keys that only the previous language had, since reloading English
        // would not overwrite them.
        strings.clear();
        readFile(Gdx.files.internal(LANGUAGES_FOLDER + DEFAULT_LANGUAGE + ".txt"), strings);
        language = DEFAULT_LANGUAGE;

        // English is already in the map, so its file is not read a second time.
        if (name.equals(DEFAULT_LANGUAGE)) return;
        FileHandle fileHandle = Gdx.files.internal(LANGUAGES_FOLDER + name + ".txt");
        // When the file is missing, language stays at the default, so getLanguage reports the
        // strings that are really in use.
        if (!fileHandle.exists()) return;
        readFile(fileHandle, strings);
        language = name;
    }
}
