/*
 * Saves the player's language code in libGDX preferences and applies it through the
 * LanguagesManager singleton. loadLanguage reads the saved code, which defaults to English when
 * nothing was saved. It checks that code against the shipped list and hands the result to
 * setLanguage. setAndSaveLanguage only writes the code and leaves the reload to the font setup.
 */
package yio.tro.achikaps.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import yio.tro.achikaps.Fonts;

/**
 * Keeps the player's language choice in the "achikaps.language" preferences and applies it.
 */
public class CustomLanguageLoader {

    static final String PREFS = "achikaps.language";
    static final String KEY = "language";


    private static Preferences getPreferences() {
        return Gdx.app.getPreferences(PREFS);
    }


    /**
     * Applies the saved language, or English when none was chosen or the saved one is not shipped.
     */
    public static void loadLanguage() {
        String name = getPreferences().getString(KEY, LanguagesManager.DEFAULT_LANGUAGE);
        LanguagesManager languagesManager = LanguagesManager.getInstance();
        // The check reads the list file on every call, so a saved code missing from that list is
        // replaced by English even if its .txt file exists.
        if (!languagesManager.isLanguageShipped(name)) {
            name = LanguagesManager.DEFAULT_LANGUAGE;
        }
        languagesManager.setLanguage(name);
    }


    /**
     * Fonts.initFonts loads the saved language and builds the fonts again with its characters, so
     * the menus made after this call show its letters.
     */
    public static void setAndSaveLanguage(String name) {
        Preferences preferences = getPreferences();
        preferences.putString(KEY, name);
        // Flushed before initFonts, because that call reads the value back from these same
        // preferences.
        preferences.flush();
        Fonts.initFonts();
    }
}
