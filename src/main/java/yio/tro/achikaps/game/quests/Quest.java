/*
 * Base for quests, which are invisible game objects that work frame by frame: move() hands each
 * frame to the subclass's command() until the quest is marked complete or cancelled. Cancellation
 * goes through cancel(), which sets the flags, informs the planets manager and then runs the
 * subclass's cancellationActions(). The other lifecycle steps (begin, completionEnding,
 * guaranteedEndingActions) are abstract, so each subclass fills them in.
 */
package yio.tro.achikaps.game.quests;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.debug.DebugFlags;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.Planet;

public abstract class Quest extends GameObject{


    protected GameController gameController;
    protected boolean complete;
    protected boolean cancelled;
    protected QuestController questController;


    public Quest(GameController gameController) {
        this.gameController = gameController;
        complete = false;
        cancelled = false;
    }


    /**
     * Static, so it can be called without a quest instance; it prints through Yio.safeSay only
     * when the debug log flag is on.
     */
    public static void log(String string) {
        if (!DebugFlags.logEnabled) return;
        Yio.safeSay(string);
    }


    private void logQuestWasCancelled() {
        if (!DebugFlags.logEnabled) return;
        System.out.println("Cancelled " + this);
    }


    protected abstract void begin();


    /**
     * complete is cleared so a cancelled quest never also reports itself as complete; the order is
     * flags first, then the planets manager, then subclass cleanup.
     */
    protected void cancel() {
        logQuestWasCancelled();
        cancelled = true;
        complete = false;
        gameController.planetsManager.notifyAboutQuestCancellation(this);
        cancellationActions();
    }


    protected abstract void cancellationActions();


    protected abstract void checkToUpdatePlanet(Planet originalPlanet, Planet subPlanet);


    protected abstract void command();


    protected abstract void completionEnding();


    public void forceCancel() {
        cancel();
    }


    public abstract void forceToComplete();


    protected String getName() {
        return getClass().getSimpleName();
    }


    protected abstract void guaranteedEndingActions();


    public boolean isCancelled() {
        return cancelled;
    }


    public boolean isComplete() {
        return complete;
    }


    protected abstract boolean isPlanetNeededForCompletion(Planet planet);


    /**
     * Quests are game objects only so they can be moved each frame; they have nothing to draw.
     */
    @Override
    public boolean isVisible() {
        return false;
    }


    public void markAsComplete() {
        complete = true;
    }


    @Override
    public void move() {
        // Once either flag is set, command() is no longer reached, so a finished quest stops
        // acting even if it is still moved.
        if (isComplete()) {
            return;
        }

        if (cancelled) {
            return;
        }

        command();
    }


    /**
     * Empty hooks; quests that track units override them.
     */
    public void notifyAboutTaskCompletion(Unit unit) {
    }


    public void notifyAboutUnitDeath(Unit unit) {

    }


    protected abstract void onMineralResetOwner(Mineral mineral);


    @Override
    public String toString() {
        // Keeps the part of Object.toString from '@' onward and joins it with the simple class
        // name, giving something like [@1b6d3586: QuestBuildLink].
        String simplifiedClassName = super.toString();
        return "[" + simplifiedClassName.substring(simplifiedClassName.indexOf("@")) + ": "
                + getName() + "]";
    }
}
