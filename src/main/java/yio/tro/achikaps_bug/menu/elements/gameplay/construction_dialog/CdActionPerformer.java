/*
 * Turns a construction-dialog button's command string into a game action. perform tries, in order,
 * a building type, a link type, then the build-queue command; the first match acts and the rest
 * are skipped, and an unmatched command does nothing. Building and link actions hide the dialog
 * and put the game controller into a placement touch mode; the build-queue action swaps the dialog
 * for the queue panel.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.construction_dialog;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.algorithms.PlanetCheckCanBuildLink;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class CdActionPerformer {

    ConstructionDialog constructionDialog;
    private PlanetCheckCanBuildLink planetCheckCanBuildLink;
    /**
     * The command of the button being handled, shared by the check methods during a single perform
     * call.
     */
    private String cmd;


    public CdActionPerformer(ConstructionDialog constructionDialog) {
        this.constructionDialog = constructionDialog;
        GameController gameController = constructionDialog.menuControllerYio.yioGdxGame.gameController;
        planetCheckCanBuildLink = new PlanetCheckCanBuildLink(gameController);
    }


    void perform(LtuButton button){
        cmd = button.command;
        if (checkForBuilding()) return;
        if (checkForLink()) return;
        if (checkBuildQueueButton()) return;
    }


    private boolean checkForBuilding() {
        int buildingType = convertCommandIntoBuildingType(cmd);
        if (buildingType == -1) return false;

        build(buildingType);
        return true;
    }


    private boolean checkForLink() {
        int linkType = convertCommandIntoLinkType(cmd);
        if (linkType == -1) return false;

        link(linkType);
        return true;
    }


    private boolean checkBuildQueueButton() {
        if (!cmd.equals("build_queue")) return false;
        Scenes.constructionDialog.hide();
        Scenes.buildQueuePanel.create();
        return true;
    }


    /**
     * Maps a building command to its type number, or -1 if it names no building. For example,
     * "factory" gives 1 and "platform" gives 0.
     */
    public int convertCommandIntoBuildingType(String command) {
        if (command.equals("home")) return 7;
        if (command.equals("storage")) return 8;
        if (command.equals("turret")) return 10;
        if (command.equals("laser")) return 16;
        if (command.equals("ammunition")) return 20;
        if (command.equals("bioreactor")) return 21;
        if (command.equals("airport")) return 24;
        if (command.equals("garbage_factory")) return 30;
        if (command.equals("factory")) return 1;
        if (command.equals("mine")) return 3;
        if (command.equals("farm")) return 5;
        if (command.equals("meatgrinder")) return 6;
        if (command.equals("lab")) return 9;
        if (command.equals("palace")) return 13;
        if (command.equals("bomb_workshop")) return 25;
        if (command.equals("drone_assembler")) return 28;
        if (command.equals("smeltery")) return 29;
        if (command.equals("platform")) return 0;
        if (command.equals("power_station")) return 17;
        if (command.equals("windmill")) return 19;
        if (command.equals("altar")) return 11;
        if (command.equals("cargo_station")) return 27;
        if (command.equals("biobait")) return 35;
        if (command.equals("motivator")) return 36;
        if (command.equals("science_center")) return 37;
        return -1;
    }


    public int convertCommandIntoLinkType(String command) {
        // The link commands share no names with the building commands, so the order of checks in
        // perform cannot change which action runs.
        if (command.equals("link")) return 0;
        if (command.equals("fast_link")) return 1;
        return -1;
    }


    void build(int buildType) {
        // The dialog is hidden before the build area appears, which leaves the game to take the
        // placement touches in mode 1.
        Scenes.constructionDialog.hide();
        GameController gameController = constructionDialog.menuControllerYio.yioGdxGame.gameController;
        gameController.buildType = buildType;
        gameController.setTouchMode(1);
        Scenes.buildArea.create();
    }


    void link(int type) {
        // The dialog is hidden before the planet check, so with no selected planet the dialog
        // simply closes and nothing else happens.
        Scenes.constructionDialog.hide();
        GameController gameController = constructionDialog.menuControllerYio.yioGdxGame.gameController;

        if (gameController.planetsModel.selectedPlanet == null) return;

        // The same buildType field holds a link type here; touch mode 2 is what sets it apart from
        // building placement in mode 1.
        gameController.buildType = type;
        gameController.setTouchMode(2);
        // The first build area is centred on the selected planet; planets that pass
        // planetCheckCanBuildLink are then highlighted as link targets.
        gameController.planetsModel.buildAreaManager.getFirstBuildArea().setBasePlanet(gameController.planetsModel.selectedPlanet);
        gameController.planetsModel.buildAreaManager.getFirstBuildArea().appear(15);
        gameController.planetsModel.highlightPlanets(planetCheckCanBuildLink);
    }

}
