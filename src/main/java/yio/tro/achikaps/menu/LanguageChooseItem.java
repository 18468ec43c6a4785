/*
 * Plain holder built by LanguagesManager.getChooseListItems from one line of the list file;
 * isLanguageShipped compares only its name.
 */
package yio.tro.achikaps.menu;

/**
 * One shipped language: its code (the file name under languages/, e.g. "en_UK"), the title shown
 * in the list and the translator credited on the special thanks screen.
 */
public class LanguageChooseItem {

    public String name;
    public String title;
    public String author;


    public LanguageChooseItem(String name, String title, String author) {
        this.name = name;
        this.title = title;
        this.author = author;
    }
}
