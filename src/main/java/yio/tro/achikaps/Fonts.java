/*
 * Builds the game's four shared bitmap fonts from one TrueType file. The custom language is loaded
 * first, the font file is chosen by the current language, and each font is generated at a fraction
 * of a base size taken from screen height. Every font covers the language's own characters plus a
 * fixed Latin set. initFonts must run before the static font fields are used.
 */
package yio.tro.achikaps;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

import yio.tro.achikaps.menu.CustomLanguageLoader;
import yio.tro.achikaps.menu.LanguagesManager;

public class Fonts {

	public static final String FONT_CHARACTERS = "abcdefghijklmnopqrstuvwxyz" +
            "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
            "0123456789][_!$%#@|\\/?-+=()*&.;:,{}\"´`'<^>";
    public static int FONT_SIZE;
    public static BitmapFont buttonFont;
    public static BitmapFont titleFont;
    public static BitmapFont gameFont;
    public static BitmapFont microFont;


    public static String getAllCharacters() {
        // The language's characters come first and the fixed set is appended, so each generated
        // font covers both.
        return LanguagesManager.getInstance().getString("lang_characters") + FONT_CHARACTERS;
    }


    private static String getFontPath() {
        String currentLanguage = LanguagesManager.getInstance().getLanguage();

        // Chinese gets its own font file; every other language uses font.ttf.
        if (currentLanguage.equals("zh_CN")) return "font_chn.ttf";

        return "font.ttf";
    }



    public static void initFonts() {
        // Loaded first because both the font path and the character set depend on the current
        // language.
        CustomLanguageLoader.loadLanguage();

        FileHandle fontFile = Gdx.files.internal(getFontPath());
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(fontFile);
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

        // button font
        FONT_SIZE = (int) (0.041 * Gdx.graphics.getHeight());
        // Base size is 4.1% of screen height; at 1920 px that is 78, so the button font is 62 px.
        parameter.size = (int) (FONT_SIZE * 0.8f);
        parameter.characters = getAllCharacters();
        // Only the button font is flipped; the flag is set back to false for the others.
        parameter.flip = true;
        buttonFont = generator.generateFont(parameter);

        // big font
        parameter.size = (int) (FONT_SIZE * 1.1f);
        parameter.flip = false;
        titleFont = generator.generateFont(parameter);
        titleFont.setColor(Color.BLACK);

        // medium font
        parameter.size = (int) (FONT_SIZE * 0.8f);
        parameter.flip = false;
        gameFont = generator.generateFont(parameter);
        gameFont.setColor(Color.BLACK);

        // smaller font
        parameter.size = (int) (FONT_SIZE * 0.7f);
        // Flip stays false from the previous setting, and the character set is reused from the
        // button font.
        microFont = generator.generateFont(parameter);
        microFont.setColor(Color.BLACK);

        // Disposed once all four fonts are generated; the generated fonts stay in the static
        // fields.
        generator.dispose();
    }
}
