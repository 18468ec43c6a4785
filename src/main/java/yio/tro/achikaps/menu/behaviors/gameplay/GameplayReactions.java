/*
 * Creates one static instance of each in-game panel reaction when the class is first loaded, so
 * buttons and panels can share these objects instead of building their own. The fields are public
 * and not final, so an assignment elsewhere would change the reaction that every later reader
 * gets. No initializer reads another field, so the order of the fields does not matter.
 */
package yio.tro.achikaps.menu.behaviors.gameplay;

/**
 * Shared instances of the reactions used by the in-game panels, one per action, like the ones in
 * Reaction.
 */
public class GameplayReactions {

    public static RbAutoBalanceWorkers rbAutoBalanceWorkers = new RbAutoBalanceWorkers();
    public static RbCancelBuildArea rbCancelBuildArea = new RbCancelBuildArea();
    public static RbDeletePlanet rbDeletePlanet = new RbDeletePlanet();
    public static RbFastForward rbFastForward = new RbFastForward();
    public static RbForceThreat rbForceThreat = new RbForceThreat();
    public static RbHideActionsMenu rbHideActionsMenu = new RbHideActionsMenu();
    public static RbHideBioreactorPanel rbHideBioreactorPanel = new RbHideBioreactorPanel();
    public static RbHideBuildQueuePanel rbHideBuildQueuePanel = new RbHideBuildQueuePanel();
    public static RbHideConstructionDialog rbHideConstructionDialog = new RbHideConstructionDialog();
    public static RbHideGameInfoPanel rbHideGameInfoPanel = new RbHideGameInfoPanel();
    public static RbHideMineralsHelpPanel rbHideMineralsHelpPanel = new RbHideMineralsHelpPanel();
    public static RbHideQuickConstruction rbHideQuickConstruction = new RbHideQuickConstruction();
    public static RbHideWorkersPanel rbHideWorkersPanel = new RbHideWorkersPanel();
    public static RbPlayPause rbPlayPause = new RbPlayPause();
    public static RbResetTouchMode rbResetTouchMode = new RbResetTouchMode();
    public static RbShowActionsMenu rbShowActionsMenu = new RbShowActionsMenu();
    public static RbShowBuildQueue rbShowBuildQueue = new RbShowBuildQueue();
    public static RbShowConstructionDialog rbShowConstructionDialog = new RbShowConstructionDialog();
    public static RbShowGameInfoPanel rbShowGameInfoPanel = new RbShowGameInfoPanel();
    public static RbShowPlanetDescriptionDialog rbShowPlanetDescriptionDialog = new RbShowPlanetDescriptionDialog();
    public static RbShowQuickConstruction rbShowQuickConstruction = new RbShowQuickConstruction();
    public static RbShowUnitsPanel rbShowUnitsPanel = new RbShowUnitsPanel();
    public static RbToggleModuleActiveStatus rbToggleModuleActiveStatus = new RbToggleModuleActiveStatus();
    public static RbTouchModeQuickPlatform rbTouchModeQuickPlatform = new RbTouchModeQuickPlatform();
}
