/*
 * Holds one static instance of each editor reaction, created when the class is first loaded, so
 * buttons can share them instead of building new objects. The fields are public and not final, so
 * an assignment elsewhere changes the reaction that every later reader gets. No initializer reads
 * another field, so the order of the fields does not matter.
 */
package yio.tro.achikaps.menu.behaviors.editor;

/**
 * Shared instances of the editor reactions, one per action, like the ones in Reaction.
 */
public class EditorActions {

    public static RbDeleteGoal rbDeleteGoal = new RbDeleteGoal();
    public static RbDeleteSelectedEnemy rbDeleteSelectedEnemy = new RbDeleteSelectedEnemy();
    /**
     * Ends multi-build, clears the selection and sets touch mode 5.
     */
    public static RbEditorEraseMode rbEditorEraseMode = new RbEditorEraseMode();
    public static RbEditorExport rbEditorExport = new RbEditorExport();
    public static RbEditorHideExportedScene rbEditorHideExportedScene = new RbEditorHideExportedScene();
    /**
     * Builds the editor load menu scene.
     */
    public static RbEditorLoadMenu rbEditorLoadMenu = new RbEditorLoadMenu();
    public static RbEditorMenu rbEditorMenu = new RbEditorMenu();
    /**
     * Builds the editor pause scene first, then pauses the game.
     */
    public static RbEditorPauseMenu rbEditorPauseMenu = new RbEditorPauseMenu();
    public static RbEditorPlayLevelMenu rbEditorPlayLevelMenu = new RbEditorPlayLevelMenu();
    public static RbEditorSaveMenu rbEditorSaveMenu = new RbEditorSaveMenu();
    /**
     * Ends multi-build and resets the touch mode, keeping the current selection.
     */
    public static RbEditorSelectMode rbEditorSelectMode = new RbEditorSelectMode();
    public static RbHideEditEnemyPanel rbHideEditEnemyPanel = new RbHideEditEnemyPanel();
    public static RbHideEditGoal rbHideEditGoal = new RbHideEditGoal();
    public static RbHideEditGoalsBoard rbHideEditGoalsBoard = new RbHideEditGoalsBoard();
    public static RbHideEditorAddPanel rbHideEditorAddPanel = new RbHideEditorAddPanel();
    public static RbHideEditorDepositResourcePanel rbHideEditorDepositResourcePanel = new RbHideEditorDepositResourcePanel();
    public static RbHideEditorObstacleSizePanel rbHideEditorObstacleSizePanel = new RbHideEditorObstacleSizePanel();
    /**
     * Only hides the options scene, which stores its own values while hiding.
     */
    public static RbHideEditorOptions rbHideEditorOptions = new RbHideEditorOptions();
    public static RbHideEnemiesParams rbHideEnemiesParams = new RbHideEnemiesParams();
    public static RbHidePalaceParams rbHidePalaceParams = new RbHidePalaceParams();
    public static RbImportLevel rbImportLevel = new RbImportLevel();
    public static RbNewEditorLevel rbNewEditorLevel = new RbNewEditorLevel();
    /**
     * Rebuilds the editor overlay, clears the selection, shows the game view and unpauses.
     */
    public static RbResumeEditor rbResumeEditor = new RbResumeEditor();
    public static RbShowEditorAddPanel rbShowEditorAddPanel = new RbShowEditorAddPanel();
    public static RbShowEditorChooseGoalMenu rbShowEditorChooseGoalMenu = new RbShowEditorChooseGoalMenu();
    /**
     * This one and the two parameter panels below each hide the options panel before building
     * their own scene.
     */
    public static RbShowEditorEditGoalsBoard rbShowEditorEditGoalsBoard = new RbShowEditorEditGoalsBoard();
    public static RbShowEditorOptions rbShowEditorOptions = new RbShowEditorOptions();
    public static RbShowEnemiesParams rbShowEnemiesParams = new RbShowEnemiesParams();
    public static RbShowPalaceParams rbShowPalaceParams = new RbShowPalaceParams();
}
