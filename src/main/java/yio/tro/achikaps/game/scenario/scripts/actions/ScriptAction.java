/*
 * Base of scripted actions: each subclass supplies execute and a numeric type, and writes its own
 * parameters into the same node after the base "type" child. ScriptYio calls setGameController
 * just before execute, so subclasses can use gameController only from execute on.
 */
package yio.tro.achikaps.game.scenario.scripts.actions;

import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.RestorableYio;
import yio.tro.achikaps.game.game_objects.SavableYio;
import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public abstract class ScriptAction implements SavableYio, RestorableYio {

    public int type;
    GameController gameController;
    MenuControllerYio menuController;
    YioGdxGame yioGdxGame;

    public static final int TYPE_SHOW_MESSAGE = 1;
    public static final int TYPE_SPAWN_ALTAR = 2;
    public static final int TYPE_BUILD_DEBUG_PLANET = 3;
    public static final int TYPE_SPAWN_ENEMIES = 4;
    public static final int TYPE_GIVE_MINERALS = 5;
    public static final int TYPE_GIVE_UNITS = 6;
    public static final int TYPE_SHOW_MINERALS_HELP = 7;
    public static final int TYPE_TUTORIAL_INVITATION = 8;
    public static final int TYPE_SHOW_PLANET_DESCRIPTION = 9;


    public abstract void execute();
    protected abstract void initType();


    /**
     * initType runs inside the superclass constructor, before subclass fields are assigned, so it
     * must not depend on them.
     */
    public ScriptAction() {
        initType();
    }


    @Override
    public void loadFrom(NodeYio<String, String> source) {
        type = source.getChild("type").getIntValue();
    }


    @Override
    public void saveTo(NodeYio<String, String> destination) {
        destination.addChild("type", type);
    }


    public void setGameController(GameController gameController) {
        this.gameController = gameController;
        yioGdxGame = gameController.yioGdxGame;
        // menuController is read from the game, so the game must already hold it when this is
        // called.
        menuController = yioGdxGame.menuControllerYio;
    }


    @Override
    public void updateReferences() {

    }
}
