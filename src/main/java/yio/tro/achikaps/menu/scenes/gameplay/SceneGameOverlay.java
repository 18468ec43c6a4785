/*
 * Builds and maintains the in-game overlay: the HUD that stays on screen, the buttons for the
 * selected planet, and the controls for each special touch mode. initialization() must run first,
 * because it allocates the shared contextButtons list, the delete-button positions, the reactions
 * and the placeholder planets that the show methods use. create() adds the standing HUD,
 * showBuildButtons lays out the buttons for a selected planet, and hidePlanetButtons removes them.
 * The touch-mode UIs all go through showSpecificModeUI. Most hide methods return early while the
 * game controller is still in their own touch mode, so the controller must leave that mode before
 * the UI can be removed.
 */
package yio.tro.achikaps.menu.scenes.gameplay;

import java.util.ArrayList;

import yio.tro.achikaps.SettingsManager;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.planets.Airport;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps.game.game_objects.planets.PlatformPlanet;
import yio.tro.achikaps.game.game_objects.planets.WorkablePlanet;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.behaviors.gameplay.GameplayReactions;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.ForefingerMenu;
import yio.tro.achikaps.menu.elements.SwitchButton;
import yio.tro.achikaps.menu.elements.gameplay.ActionsMenuButton;
import yio.tro.achikaps.menu.elements.gameplay.PlanetNameLabel;
import yio.tro.achikaps.menu.elements.gameplay.TimerLabelElement;
import yio.tro.achikaps.menu.elements.gameplay.problem_notifier.ProblemNotifierView;
import yio.tro.achikaps.menu.elements.gameplay.speed_controls.SpeedControlsElement;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class SceneGameOverlay extends ModalSceneYio {

    /**
     * Passed as the element id when createUnitsPanelButton asks buttonFactory for the units panel
     * button; it is public so it can be referenced outside this scene.
     */
    public static final int UNITS_PANEL_BUTTON_ID = 3128773;
    // components
    public ButtonYio resetTouchModeButton;
    public PlanetNameLabel planetNameLabel;
    public ButtonYio buildMenuButton;
    public ButtonYio deleteButton;
    public ButtonYio pauseMenuButton;
    public ButtonYio glassButton;
    public ButtonYio okClickModeButton, undoAddTagButton;
    public ButtonYio buildQueueButton;
    public ButtonYio planetInfoButton;
    private ButtonYio quickPlatformButton, quickConstructionButton, quickLinksButton;
    private ButtonYio prioritiesButton;
    public ForefingerMenu forefingerMenu;
    public ProblemNotifierView problemNotifierView;
    public SpeedControlsElement speedControlsElement;
    /**
     * airportAttackBehavior and rbPriorities are built the first time they are needed and then
     * reused; the others are built in createReactions. initialization() nulls several of them
     * first.
     */
    private Reaction airportAttackBehavior, rbPriorities, rbAddAttackTag;
    private Reaction rbUndoAddTag, qLinksReaction;
    TimerLabelElement timerLabelElement;
    public SwitchButton playPauseButton;
    public ActionsMenuButton actionMenuButton;
    /**
     * defDelPos and lowerDelPos are computed in initialization(); showDeleteButton switches to the
     * lower one when the timer or speed controls take the top-left corner.
     */
    private RectangleYio defDelPos;
    public ButtonYio unitsPanelButton;
    private ButtonYio attackButton;
    /**
     * The placeholder planets are built with a null argument and never added to the world. They
     * only supply a name key to planetNameLabel while a touch mode is active.
     */
    private PlatformPlanet fakeObstaclePlanet;
    Planet fakeQuickPlatformModePlanet, fakeAttackModePlanet;
    Planet fakeQuickLinksPlatform;
    private RectangleYio lowerDelPos;
    /**
     * Rebuilt on every showContextButtons call; the order of insertion becomes the left-to-right
     * order on screen. hidePlanetButtons destroys the entries but leaves the list intact until the
     * next rebuild.
     */
    ArrayList<ButtonYio> contextButtons;


    /**
     * Zeroes the label's animation factor before appear(), so the label replays its appearance
     * even when it is already showing a previous planet.
     */
    private void appearPlanetNameButton(Planet srcPlanet) {
        planetNameLabel.setSrcPlanet(srcPlanet);
        planetNameLabel.getFactor().setValues(0, 0);
        planetNameLabel.appear();
    }


    /**
     * Each button takes up its width plus its horizontal touch offset on both sides. The summed
     * total is centred on the screen. Example: a screen 1000 wide with three buttons of width 80
     * and offset 10 gives a total of 300, a start of 350, and buttons at x=360, 460 and 560. An
     * empty list places nothing.
     */
    private void centerContextButtons() {
        float fullWidth = 0;
        for (ButtonYio button : contextButtons) {
            fullWidth += button.position.width + 2 * button.horizontalTouchOffset;
        }
        float x = GraphicsYio.width / 2 - fullWidth / 2;
        for (ButtonYio button : contextButtons) {
            x += button.horizontalTouchOffset;
            button.position.x = x;
            button.onPositionChanged();
            x += button.position.width + button.horizontalTouchOffset;
        }
    }


    private void checkToCreateActionMenuButton() {
        // This guard stops a second ActionsMenuButton from being added to the scene when create()
        // runs again.
        if (actionMenuButton != null) return;
        actionMenuButton = new ActionsMenuButton(menuControllerYio, 39);
        actionMenuButton.setPosition(generateSquare(0, 0, 0.07));
        menuControllerYio.addElementToScene(actionMenuButton);
    }


    /**
     * Does nothing when the setting is off. The element comes from a shared getInstance and is
     * repositioned on every call.
     */
    private void checkToCreateSpeedControls() {
        if (!SettingsManager.getInstance().showSpeedControls) return;
        if (speedControlsElement == null) {
            speedControlsElement = SpeedControlsElement.getInstance(menuControllerYio);
        }
        double y;
        // When the timer is shown, the controls move down below it. With showTimer set, y is 0.96
        // and the strip spans 0.90 to 0.96 in height; otherwise it spans 0.94 to 1.0. The width is
        // twice the 0.06 height converted to width units, which fits two square controls.
        y = SettingsManager.getInstance().showTimer ? 0.96 : 1.0;
        speedControlsElement.setPosition(generateRectangle(0, y - 0.06, GraphicsYio.convertToWidth(0.06) * 2, 0.06));
        speedControlsElement.appear();
    }


    private void checkToCreateTimerLabel() {
        if (!SettingsManager.getInstance().showTimer) return;
        // The label is built only once, but it reappears and takes the enemy manager's current
        // next-wave timer on every create().
        if (timerLabelElement == null) {
            timerLabelElement = TimerLabelElement.getButton(
                    menuControllerYio,
                    generateSquare(0.01, 0.99, 0),
                    34);
        }
        timerLabelElement.appear();
        timerLabelElement.setAnimation(1, true);
        timerLabelElement.setUnderlayEnabled(true);
        timerLabelElement.setNextWaveTimer(yioGdxGame.gameController.enemiesManager.getNextWaveTimer());
    }


    private void checkToInitializeProblemNotifier() {
        if (problemNotifierView != null) return;
        problemNotifierView = new ProblemNotifierView(menuControllerYio, -1);
        menuControllerYio.addElementToScene(problemNotifierView);
    }


    /**
     * Depends on checkToCreateActionMenuButton having run first, because actionMenuButton is only
     * assigned there; create() keeps that order.
     */
    private void createActionMenuButton() {
        actionMenuButton.setReaction(GameplayReactions.rbShowActionsMenu);
        actionMenuButton.setTouchOffset(GraphicsYio.width * 0.1f);
        actionMenuButton.setNextWaveTimer(menuControllerYio.yioGdxGame.gameController.enemiesManager.getNextWaveTimer());
        actionMenuButton.appear();
    }


    /**
     * Each placeholder is an anonymous PlatformPlanet that overrides only getNameKey.
     * showSpecificModeUI passes it to planetNameLabel, so the label shows a mode title instead of
     * a real planet's name.
     */
    private void createFakePlanets() {
        fakeQuickPlatformModePlanet = new PlatformPlanet(null) {
            @Override
            public String getNameKey() {
                return "quick_platform_construction";
            }
        };
        fakeAttackModePlanet = new PlatformPlanet(null) {
            @Override
            public String getNameKey() {
                return "choose_attack_target";
            }
        };
        fakeQuickLinksPlatform = new PlatformPlanet(null) {
            @Override
            public String getNameKey() {
                return "quick_links";
            }
        };
        fakeObstaclePlanet = new PlatformPlanet(null) {
            @Override
            public String getNameKey() {
                return "obstacle";
            }
        };
    }


    /**
     * A full-width strip along the bottom edge that cannot be touched, sitting behind the build
     * menu button. create() builds and then destroys it, so it is not part of the base overlay.
     * showBuildMenuButton builds it again for planets that can be parents.
     */
    private void createGlassButton() {
        glassButton = buttonFactory.getButton(
                generateRectangle(0, 0, 1, GraphicsYio.convertToHeight(0.08)),
                33,
                null);
        loadButtonOnce(glassButton, "menu/gameplay/glass.png");
        glassButton.setTouchable(false);
        glassButton.setShadow(false);
        glassButton.setBorder(false);
        glassButton.setAnimation(2);
        glassButton.getFactor().appear(3, 2);
    }


    private void createPauseMenuButton() {
        // The x position is 1 minus the size converted to width, which puts the square flush with
        // the right edge at the top. Tagged as the back button.
        pauseMenuButton = buttonFactory.getButton(
                generateSquare(1 - GraphicsYio.convertToWidth(0.07), 0.93, GraphicsYio.convertToWidth(0.07)),
                30, null);
        loadButtonOnce(pauseMenuButton, "menu_icon.png");
        pauseMenuButton.setReaction(Reaction.rbPauseMenu);
        pauseMenuButton.setAnimation(1);
        pauseMenuButton.setShadow(false);
        pauseMenuButton.setBorder(false);
        pauseMenuButton.tagAsBackButton();
    }


    private void createProblemNotifier() {
        checkToInitializeProblemNotifier();
        problemNotifierView.appear();
    }


    private void createReactions() {
        // Applies the pending bombing tags and then leaves the touch mode, which ends the attack
        // flow begun in onAirportAttackButtonPressed.
        rbAddAttackTag = new Reaction() {
            @Override
            protected void reaction() {
                gameController.bombingManager.applyTags();
                gameController.resetTouchMode();
            }
        };
        rbUndoAddTag = new Reaction() {
            @Override
            protected void reaction() {
                gameController.bombingManager.removeLastAddedTag();
            }
        };
        // Hides the planet buttons before switching to touch mode 10. hideQuickLinksModeUI returns
        // early once the controller is in mode 10.
        qLinksReaction = new Reaction() {
            @Override
            protected void reaction() {
                Scenes.gameOverlay.hidePlanetButtons();
                gameController.setTouchMode(10);
            }
        };
    }


    private void createUnitsPanelButton() {
        // A 0.07 square in the bottom-right corner, with a wide touch offset of a tenth of the
        // screen width.
        unitsPanelButton = buttonFactory.getButton(
                generateSquare(0.93, 0, 0.07),
                UNITS_PANEL_BUTTON_ID,
                null);
        loadButtonOnce(unitsPanelButton, "menu/gameplay/workers_panel.png");
        unitsPanelButton.setReaction(GameplayReactions.rbShowUnitsPanel);
        unitsPanelButton.setTouchOffset(GraphicsYio.width * 0.1f);
        unitsPanelButton.setAnimation(2);
        unitsPanelButton.setShadow(false);
        unitsPanelButton.setBorder(false);
    }


    private boolean isDeleteButtonVisible(Planet planet) {
        return menuControllerYio.yioGdxGame.gameController.planetsManager.canPlanetBeDeletedInCurrentState(planet);
    }


    /**
     * Reads the selected planet again when the button is pressed, not the planet the button was
     * built for. It does nothing unless that planet is an Airport with ammo that is active.
     * hidePlanetButtons must run before setTouchMode(9), because it returns immediately once the
     * mode is 9.
     */
    private void onAirportAttackButtonPressed() {
        GameController gameController = menuControllerYio.yioGdxGame.gameController;
        Planet planet = gameController.planetsManager.selectedPlanet;
        if (!(planet instanceof Airport)) return;
        Airport airport = (Airport) planet;
        if (!airport.hasAmmo()) return;
        if (!airport.isActive()) return;
        Scenes.gameOverlay.hidePlanetButtons();
        gameController.setTouchMode(9);
        airport.onAttackButtonPressed();
    }


    private void showAirportButtons(Planet srcPlanet) {
        // No attack button for plans, for planets where isNot(24) holds, or in game mode 3.
        if (srcPlanet instanceof PlanetPlan) return;
        if (srcPlanet.isNot(24)) return;
        if (yioGdxGame.gameController.gameMode == 3) return;

        if (airportAttackBehavior == null) {
            airportAttackBehavior = new Reaction() {
                @Override
                protected void reaction() {
                    onAirportAttackButtonPressed();
                }
            };
        }

        // The context buttons share this starting square; centerContextButtons later overwrites x,
        // so only the y position and size from here take effect.
        attackButton = buttonFactory.getButton(
                generateSquare(0, 0.95 - GraphicsYio.convertToHeight(0.08), 0.08),
                705,
                null
        );
        loadButtonOnce(attackButton, "menu/gameplay/build_icons/attack_icon.png");
        attackButton.setReaction(airportAttackBehavior);
        attackButton.setAnimation(1);
        attackButton.setShadow(false);
        attackButton.setBorder(false);
        attackButton.setTouchOffset(GraphicsYio.width * 0.03f);

        contextButtons.add(attackButton);
        forceToTop(attackButton);
    }


    private void showBuildMenuButton(Planet srcPlanet) {
        // Only planets that can be parents get the build menu button. It is centred at the bottom
        // (0.5 minus half its 0.07 size) over the rebuilt glass strip.
        if (!srcPlanet.canBeParent()) return;
        createGlassButton();
        buildMenuButton = buttonFactory.getButton(
                generateSquare(0.5 - 0.035, 0.0025, 0.07),
                31,
                null);
        loadButtonOnce(buildMenuButton, "menu/gameplay/plus.png");
        buildMenuButton.setReaction(GameplayReactions.rbShowConstructionDialog);
        buildMenuButton.setShadow(false);
        buildMenuButton.setBorder(false);
        buildMenuButton.setAnimation(2);
        buildMenuButton.setTouchOffset(GraphicsYio.width * 0.1f);
        buildMenuButton.getFactor().appear(2, 2.5);
    }


    private void showBuildQueueButton(Planet srcPlanet) {
        // The build queue button belongs only to plans, the opposite of most other context
        // buttons, which skip PlanetPlan.
        if (!(srcPlanet instanceof PlanetPlan)) return;
        buildQueueButton = buttonFactory.getButton(
                generateSquare(0, 0.95 - GraphicsYio.convertToHeight(0.08), 0.08),
                700,
                null
        );
        loadButtonOnce(buildQueueButton, "menu/gameplay/build_icons/build_queue_icon.png");
        buildQueueButton.setReaction(GameplayReactions.rbShowBuildQueue);
        buildQueueButton.setAnimation(1);
        buildQueueButton.setShadow(false);
        buildQueueButton.setBorder(false);
        buildQueueButton.setTouchOffset(GraphicsYio.width * 0.03f);
        contextButtons.add(buildQueueButton);
    }


    private void showContextButtons(Planet srcPlanet) {
        // Each show call below adds its buttons only when its own conditions pass, so this order
        // fixes the left-to-right order of whatever appears. Centring runs last so it sees the
        // final list.
        contextButtons.clear();
        showPlanetInfoButton(srcPlanet);
        showPlayPauseButton(srcPlanet);
        showBuildQueueButton(srcPlanet);
        showQuickConstructionButtons(srcPlanet);
        showAirportButtons(srcPlanet);
        showPalaceButtons(srcPlanet);
        centerContextButtons();
    }


    private void showDeleteButton(Planet srcPlanet) {
        // Whether the selected planet can be deleted is decided by
        // planetsManager.canPlanetBeDeletedInCurrentState.
        if (!isDeleteButtonVisible(srcPlanet)) return;
        deleteButton = buttonFactory.getButton(defDelPos, 32, null);
        // If the timer or speed controls take the top-left corner, the button moves 0.15 lower and
        // uses animation 9 in place of 1.
        if (SettingsManager.getInstance().showTimer || SettingsManager.getInstance().showSpeedControls) {
            deleteButton.setPosition(lowerDelPos);
            deleteButton.setAnimation(9);
        } else {
            deleteButton.setPosition(defDelPos);
            deleteButton.setAnimation(1);
        }
        // Removing and then adding the button registers it with the scene again each time it is
        // shown.
        menuControllerYio.removeElementFromScene(deleteButton);
        menuControllerYio.addElementToScene(deleteButton);
        loadButtonOnce(deleteButton, "menu/gameplay/delete_icon.png");
        deleteButton.setReaction(GameplayReactions.rbDeletePlanet);
        deleteButton.setBorder(false);
        deleteButton.setShadow(false);
    }


    private void showPalaceButtons(Planet srcPlanet) {
        // Same filters as the airport buttons, but for planets where isNot(13) is false.
        if (srcPlanet instanceof PlanetPlan) return;
        if (srcPlanet.isNot(13)) return;
        if (yioGdxGame.gameController.gameMode == 3) return;

        if (rbPriorities == null) {
            // Hides the planet buttons before opening the priorities scene.
            rbPriorities = new Reaction() {
                @Override
                protected void reaction() {
                    hidePlanetButtons();
                    Scenes.changePriorities.create();
                }
            };
        }

        prioritiesButton = buttonFactory.getButton(
                generateSquare(0, 0.95 - GraphicsYio.convertToHeight(0.08), 0.08),
                709,
                null
        );
        loadButtonOnce(prioritiesButton, "menu/gameplay/build_icons/scales_icon.png");
        prioritiesButton.setReaction(rbPriorities);
        prioritiesButton.setAnimation(1);
        prioritiesButton.setShadow(false);
        prioritiesButton.setBorder(false);
        prioritiesButton.setTouchOffset(GraphicsYio.width * 0.03f);

        contextButtons.add(prioritiesButton);
        forceToTop(prioritiesButton);
    }


    private void showPlanetInfoButton(Planet srcPlanet) {
        if (srcPlanet instanceof PlanetPlan) return;

        // The help button appears only when sampleManager has a description for this planet's
        // type.
        if (!yioGdxGame.gameController.sampleManager.hasDescription(srcPlanet.getType())) return;

        planetInfoButton = buttonFactory.getButton(
                generateSquare(0, 0.95 - GraphicsYio.convertToHeight(0.08), 0.08),
                704,
                null
        );
        loadButtonOnce(planetInfoButton, "menu/gameplay/build_icons/question_mark.png");
        planetInfoButton.setReaction(GameplayReactions.rbShowPlanetDescriptionDialog);
        planetInfoButton.setAnimation(1);
        planetInfoButton.setShadow(false);
        planetInfoButton.setBorder(false);
        planetInfoButton.setTouchOffset(GraphicsYio.width * 0.03f);

        contextButtons.add(planetInfoButton);
        forceToTop(planetInfoButton);
    }


    private void showPlayPauseButton(Planet srcPlanet) {
        // The cast below relies on every planet that canBeDeactivated being a WorkablePlanet. The
        // switch starts in the planet's current active state, so its first toggle flips that
        // state.
        if (!srcPlanet.canBeDeactivated()) return;
        playPauseButton = SwitchButton.getButton(
                menuControllerYio,
                generateSquare(0, 0.95 - GraphicsYio.convertToHeight(0.08), 0.08),
                36
        );
        playPauseButton.setAnimation(1);
        playPauseButton.setReaction(GameplayReactions.rbToggleModuleActiveStatus);
        playPauseButton.setState(((WorkablePlanet) srcPlanet).active);
        playPauseButton.setTouchOffset(GraphicsYio.width * 0.03f);
        playPauseButton.setSwitchType(0);
        playPauseButton.setUnderlayEnabled(true);
        contextButtons.add(playPauseButton);
    }


    private void showQuickConstructionButtons(Planet planet) {
        // Only planets where isNot(0) is false get the three quick buttons, added in the order
        // construction, platform, links.
        if (planet instanceof PlanetPlan) return;
        if (planet.isNot(0)) return;

        quickConstructionButton = buttonFactory.getButton(
                generateSquare(0, 0.95 - GraphicsYio.convertToHeight(0.08), 0.08),
                701,
                null
        );
        loadButtonOnce(quickConstructionButton, "menu/gameplay/build_icons/quick_construction_icon.png");
        quickConstructionButton.setAnimation(1);
        quickConstructionButton.setReaction(GameplayReactions.rbShowQuickConstruction);
        quickConstructionButton.setShadow(false);
        quickConstructionButton.setBorder(false);
        quickConstructionButton.setTouchOffset(GraphicsYio.width * 0.03f);

        quickPlatformButton = buttonFactory.getButton(
                generateSquare(0, 0.95 - GraphicsYio.convertToHeight(0.08), 0.08),
                702,
                null
        );
        loadButtonOnce(quickPlatformButton, "menu/gameplay/build_icons/quick_platform.png");
        quickPlatformButton.setAnimation(1);
        quickPlatformButton.setReaction(GameplayReactions.rbTouchModeQuickPlatform);
        quickPlatformButton.setShadow(false);
        quickPlatformButton.setBorder(false);
        quickPlatformButton.setTouchOffset(GraphicsYio.width * 0.03f);

        quickLinksButton = buttonFactory.getButton(
                generateSquare(0, 0.95 - GraphicsYio.convertToHeight(0.08), 0.08),
                707,
                null
        );
        loadButtonOnce(quickLinksButton, "menu/gameplay/build_icons/quick_platform_icon.png");
        quickLinksButton.setAnimation(1);
        quickLinksButton.setReaction(qLinksReaction);
        quickLinksButton.setShadow(false);
        quickLinksButton.setBorder(false);
        quickLinksButton.setTouchOffset(GraphicsYio.width * 0.03f);

        contextButtons.add(quickConstructionButton);
        contextButtons.add(quickPlatformButton);
        contextButtons.add(quickLinksButton);
    }


    private void showSpecificModeUI(Planet planet) {
        // setPosition is called explicitly because showAttackModeUI moves this shared button to
        // x=0.28. This puts it back in the top-left corner for the other modes.
        resetTouchModeButton = buttonFactory.getButton(
                generateSquare(0.01, 1 - GraphicsYio.convertToHeight(11 * 0.01), 0.1),
                703,
                null
        );
        resetTouchModeButton.setPosition(generateSquare(0.01, 1 - GraphicsYio.convertToHeight(11 * 0.01), 0.1));
        menuControllerYio.removeElementFromScene(resetTouchModeButton);
        menuControllerYio.addElementToScene(resetTouchModeButton);
        loadButtonOnce(resetTouchModeButton, "menu/gameplay/cancel.png");
        resetTouchModeButton.setReaction(GameplayReactions.rbResetTouchMode);
        resetTouchModeButton.setBorder(false);
        resetTouchModeButton.setShadow(false);
        resetTouchModeButton.setAnimation(1);
        resetTouchModeButton.setTouchOffset(GraphicsYio.width * 0.05f);
        // The label receives the mode's placeholder planet, so it shows that mode's name key.
        appearPlanetNameButton(planet);
    }


    @Override
    public void create() {
        beginMenuCreation();

        // Only registers the glass strip and destroys it straight away; it becomes visible again
        // through showBuildMenuButton.
        createGlassButton();
        glassButton.destroy();
        // Must come before createActionMenuButton, which uses the button without a null check.
        checkToCreateActionMenuButton();
        createPauseMenuButton();
        createUnitsPanelButton();
        createActionMenuButton();
        checkToCreateTimerLabel();
        checkToCreateSpeedControls();
        createProblemNotifier();

        endMenuCreation();
    }

    @Override
    public void hide() {

    }

    /**
     * Does nothing while the controller is still in touch mode 9, the mode set by
     * onAirportAttackButtonPressed, so the attack controls stay up for the whole mode.
     */
    public void hideAttackModeUI() {
        if (yioGdxGame.gameController.touchMode == 9) return;
        destroyIfNotNull(resetTouchModeButton);
        destroyIfNotNull(planetNameLabel);
        destroyIfNotNull(okClickModeButton);
        destroyIfNotNull(undoAddTagButton);
    }


    public void hideDeleteButton() {
        destroyIfNotNull(deleteButton);
    }


    public void hidePlanetButtons() {
        // While touch mode 9 is active, nothing is hidden, including the context buttons.
        if (yioGdxGame.gameController.touchMode == 9) return;
        destroyIfNotNull(glassButton);
        destroyIfNotNull(buildMenuButton);
        hideDeleteButton();
        // hideQuickPlatformUI keeps its reset button and label while touch mode 7 is active. The
        // check below likewise keeps the name label in that mode.
        hideQuickPlatformUI();
        if (!(yioGdxGame.gameController.touchMode == 7 || yioGdxGame.gameController.touchMode == 9)) {
            destroyIfNotNull(planetNameLabel);
        }
        // The list is not cleared here; showContextButtons clears it before rebuilding.
        for (ButtonYio button : contextButtons) {
            destroyIfNotNull(button);
        }
    }


    public void hideQuickLinksModeUI() {
        // Keeps the reset button and label while touch mode 10, set by qLinksReaction, is active.
        if (yioGdxGame.gameController.touchMode == 10) return;
        destroyIfNotNull(resetTouchModeButton);
        destroyIfNotNull(planetNameLabel);
    }


    public void hideQuickObstaclesModeUI() {
        // Keeps the reset button and label while touch mode 11 is active.
        if (yioGdxGame.gameController.touchMode == 11) return;
        destroyIfNotNull(resetTouchModeButton);
        destroyIfNotNull(planetNameLabel);
    }


    public void hideQuickPlatformUI() {
        // Keeps the reset button and label while touch mode 7 is active.
        if (yioGdxGame.gameController.touchMode == 7) return;
        destroyIfNotNull(resetTouchModeButton);
        destroyIfNotNull(planetNameLabel);
    }


    @Override
    protected void initialization() {
        super.initialization();

        // The label and forefinger menu are created once per initialization. Other methods only
        // change their contents or visibility.
        planetNameLabel = new PlanetNameLabel(menuControllerYio, 38);
        planetNameLabel.setPosition(generateRectangle(0.5, 0.99, 0, 0.1));
        menuControllerYio.addElementToScene(planetNameLabel);

        forefingerMenu = new ForefingerMenu(37);
        menuControllerYio.addElementToScene(forefingerMenu);

        // These are nulled so that create() and the show methods build them again lazily after
        // initialization runs again.
        timerLabelElement = null;
        problemNotifierView = null;
        speedControlsElement = null;
        airportAttackBehavior = null;
        rbPriorities = null;
        rbAddAttackTag = null;
        contextButtons = new ArrayList<>();

        // defDelPos is the same top-left square that showSpecificModeUI uses for the reset button.
        // lowerDelPos is the same square 0.15 lower.
        defDelPos = generateSquare(0.01, 1 - GraphicsYio.convertToHeight(11 * 0.01), 0.1);
        lowerDelPos = generateSquare(0.01, 0.85 - GraphicsYio.convertToHeight(11 * 0.01), 0.1);

        createReactions();
        createFakePlanets();
    }


    /**
     * Called when the switch is toggled, so playPauseButton.state already holds the new value. A
     * true state means active, so the planet is paused when the state is false.
     */
    public void onToggleActiveStatusPressed() {
        Planet planet = yioGdxGame.gameController.planetsManager.selectedPlanet;
        if (planet == null) return;

        // The switch is only built for planets that canBeDeactivated, so this branch just logs and
        // returns without casting.
        if (!planet.canBeDeactivated()) {
            System.out.println("Probably bug in SceneGameOverlay.playPauseButtonPressed");
            return;
        }

        ((WorkablePlanet) planet).setPaused(!playPauseButton.state);
    }


    /**
     * Lays out a row at x=0.28 (reset, moved from top-left), 0.45 (undo last tag) and 0.62
     * (confirm), all at the same height.
     */
    public void showAttackModeUI() {
        showSpecificModeUI(fakeAttackModePlanet);

        okClickModeButton = buttonFactory.getButton(
                generateSquare(0.62, 0.95 - GraphicsYio.convertToHeight(11 * 0.01), 0.1),
                706,
                null
        );
        menuControllerYio.removeElementFromScene(okClickModeButton);
        menuControllerYio.addElementToScene(okClickModeButton);
        loadButtonOnce(okClickModeButton, "menu/gameplay/ok_icon.png");
        // The confirm button applies the tags and leaves touch mode, which lets hideAttackModeUI
        // remove these buttons afterwards.
        okClickModeButton.setReaction(rbAddAttackTag);
        okClickModeButton.setBorder(false);
        okClickModeButton.setShadow(false);
        okClickModeButton.setAnimation(1);
        okClickModeButton.setTouchOffset(GraphicsYio.width * 0.05f);

        undoAddTagButton = buttonFactory.getButton(
                generateSquare(0.45, 0.95 - GraphicsYio.convertToHeight(11 * 0.01), 0.1),
                708,
                null
        );
        menuControllerYio.removeElementFromScene(undoAddTagButton);
        menuControllerYio.addElementToScene(undoAddTagButton);
        loadButtonOnce(undoAddTagButton, "menu/gameplay/delete_icon.png");
        undoAddTagButton.setReaction(rbUndoAddTag);
        undoAddTagButton.setBorder(false);
        undoAddTagButton.setShadow(false);
        undoAddTagButton.setAnimation(1);
        undoAddTagButton.setTouchOffset(GraphicsYio.width * 0.05f);

        resetTouchModeButton.setPosition(generateSquare(0.28, 0.95 - GraphicsYio.convertToHeight(11 * 0.01), 0.1));
    }


    public void showBuildButtons(Planet srcPlanet) {
        // A null selection shows nothing. Otherwise the label appears first, then the context row,
        // the build menu button and the delete button.
        if (srcPlanet == null) return;
        appearPlanetNameButton(srcPlanet);
        showContextButtons(srcPlanet);
        showBuildMenuButton(srcPlanet);
        showDeleteButton(srcPlanet);
    }


    /**
     * The UI is shown before quickLinksManager.onModeBegin is notified; the obstacle and platform
     * modes below follow the same order.
     */
    public void showQuickLinksUI() {
        showSpecificModeUI(fakeQuickLinksPlatform);
        yioGdxGame.gameController.quickLinksManager.onModeBegin();
    }


    public void showQuickObstaclesUI() {
        showSpecificModeUI(fakeObstaclePlanet);
        yioGdxGame.gameController.quickObstaclesManager.onModeBegin();
    }


    public void showQuickPlatformUI() {
        showSpecificModeUI(fakeQuickPlatformModePlanet);
        yioGdxGame.gameController.quickPlatformManager.onModeBegin();
    }
}
