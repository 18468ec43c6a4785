/*
 * Turns the command string of a construction-dialog button into a game action. perform stores the
 * command in a field, then tries building types, link types and the build-queue command in that
 * order, stopping at the first match. Building and link commands hide the dialog, write the chosen
 * numeric type into the game controller's buildType and switch its touch mode. The queue command
 * swaps the dialog for the build queue panel. The check methods read the stored command, so they
 * give meaningful results only after perform has set it.
 */
package yio.tro.achikaps.menu.elements.gameplay.construction_dialog;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.algorithms.PlanetCheckCanBuildLink;
import yio.tro.achikaps.menu.scenes.Scenes;

public class CdActionPerformer {

    ConstructionDialog constructionDialog;
    private String cmd;
    /**
     * Created once in the constructor from the game controller and reused as the filter whenever
     * planets are highlighted for a new link.
     */
    private PlanetCheckCanBuildLink planetCheckCanBuildLink;


    public CdActionPerformer(ConstructionDialog constructionDialog) {
        this.constructionDialog = constructionDialog;
        GameController gameController = constructionDialog.menuControllerYio.yioGdxGame.gameController;
        planetCheckCanBuildLink = new PlanetCheckCanBuildLink(gameController);
    }


    private boolean checkBuildQueueButton() {
        if (cmd.equals("build_queue")) {
            Scenes.constructionDialog.hide();
            Scenes.buildQueuePanel.create();
            return true;
        }
        return false;
    }


    private boolean checkForBuilding() {
        int buildType = convertCommandIntoBuildingType(cmd);
        if (buildType == -1) return false;

        build(buildType);

        return true;
    }


    private boolean checkForLink() {
        int linkType = convertCommandIntoLinkType(cmd);
        if (linkType == -1) return false;

        link(linkType);

        return true;
    }


    /**
     * Sets buildType before changing the touch mode and then creates the build area scene; for
     * example, "storage" arrives here as 8 and leaves buildType at 8 with touch mode 1.
     */
    void build(int buildType) {
        Scenes.constructionDialog.hide();
        GameController gameController = constructionDialog.menuControllerYio.yioGdxGame.gameController;
        gameController.buildType = buildType;
        gameController.setTouchMode(1);
        Scenes.buildArea.create();
    }


    /**
     * Fixed lookup from command strings to building type codes, not in numeric order. "platform"
     * maps to 0, so 0 is a valid building type and only -1 means no match. Link and queue commands
     * also return -1, which lets the caller fall through to the next check.
     */
    public int convertCommandIntoBuildingType(String buildCommand) {
        if (buildCommand.equals("home")) return 7;
        if (buildCommand.equals("storage")) return 8;
        if (buildCommand.equals("turret")) return 10;
        if (buildCommand.equals("laser")) return 16;
        if (buildCommand.equals("ammunition")) return 20;
        if (buildCommand.equals("bioreactor")) return 21;
        if (buildCommand.equals("airport")) return 24;
        if (buildCommand.equals("garbage_factory")) return 30;

        if (buildCommand.equals("factory")) return 1;
        if (buildCommand.equals("mine")) return 3;
        if (buildCommand.equals("farm")) return 5;
        if (buildCommand.equals("meatgrinder")) return 6;
        if (buildCommand.equals("lab")) return 9;
        if (buildCommand.equals("palace")) return 13;
        if (buildCommand.equals("bomb_workshop")) return 25;
        if (buildCommand.equals("drone_assembler")) return 28;
        if (buildCommand.equals("smeltery")) return 29;
        if (buildCommand.equals("platform")) return 0;
        if (buildCommand.equals("power_station")) return 17;
        if (buildCommand.equals("windmill")) return 19;
        if (buildCommand.equals("altar")) return 11;
        if (buildCommand.equals("cargo_station")) return 27;
        if (buildCommand.equals("biobait")) return 35;
        if (buildCommand.equals("motivator")) return 36;
        if (buildCommand.equals("science_center")) return 37;
        if (buildCommand.equals("pacifier")) return 38;
        if (buildCommand.equals("transmitter")) return 40;
        if (buildCommand.equals("softener")) return 41;
        if (buildCommand.equals("eatery")) return 42;
        if (buildCommand.equals("cottage")) return 43;
        if (buildCommand.equals("minting_factory")) return 44;
        if (buildCommand.equals("deproblemator")) return 45;

        return -1;
    }


    /**
     * Link types share the buildType field with building types, so "link" writes 0 just as
     * "platform" does; only the touch mode set alongside differs (2 here, 1 for buildings).
     */
    public int convertCommandIntoLinkType(String linkCommand) {
        if (linkCommand.equals("link")) return 0;
        if (linkCommand.equals("fast_link")) return 1;

        return -1;
    }


    void link(int linkType) {
        Scenes.constructionDialog.hide();
        GameController gameController = constructionDialog.menuControllerYio.yioGdxGame.gameController;
        // The dialog is already hidden at this point, so a link command with no selected planet
        // simply closes it and changes nothing else.
        if (gameController.planetsManager.selectedPlanet == null) return;

        gameController.buildType = linkType;
        gameController.setTouchMode(2);
        // The first build area is anchored at the selected planet and shown with appear(15).
        // Planets that pass planetCheckCanBuildLink are then highlighted.
        gameController.planetsManager.buildAreaManager.getFirstBuildArea().setBasePlanet(gameController.planetsManager.selectedPlanet);
        gameController.planetsManager.buildAreaManager.getFirstBuildArea().appear(15);
        gameController.planetsManager.highlightPlanets(planetCheckCanBuildLink);
    }


    /**
     * The three command sets do not overlap, so at most one check acts; a command matching none
     * does nothing and leaves the dialog open.
     */
    void perform(LtuButton button) {
        cmd = button.command;

        if (checkForBuilding()) return;
        if (checkForLink()) return;
        if (checkBuildQueueButton()) return;
    }
}
