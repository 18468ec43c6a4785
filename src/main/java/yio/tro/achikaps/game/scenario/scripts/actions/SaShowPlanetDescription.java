/*
 * Script action that opens the planet description dialog for a stored planet type, persisted under
 * "planet_type".
 */
package yio.tro.achikaps.game.scenario.scripts.actions;

import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class SaShowPlanetDescription extends ScriptAction{

    int planetType;


    public SaShowPlanetDescription(int planetType) {
        this.planetType = planetType;
    }


    @Override
    public void execute() {
        Scenes.planetDescriptionDialog.create();
        // The type is applied after create(); ScriptsManager then pauses further scripts while
        // this dialog stays visible.
        Scenes.planetDescriptionDialog.dialog.setPlanetType(planetType);
    }


    @Override
    protected void initType() {
        type = TYPE_SHOW_PLANET_DESCRIPTION;
    }


    @Override
    public void loadFrom(NodeYio<String, String> source) {
        super.loadFrom(source);

        planetType = source.getChild("planet_type").getIntValue();
    }


    @Override
    public void saveTo(NodeYio<String, String> destination) {
        super.saveTo(destination);

        destination.addChild("planet_type", planetType);
    }

}
