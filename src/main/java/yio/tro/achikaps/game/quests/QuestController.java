/*
 * Keeps the ordered list of active quests, moves each one every tick, and uses a repeat to sweep
 * out quests that are complete or cancelled. List order decides priority: findFirstQuestByPlanet
 * returns the earliest quest that needs a planet, and build-link quests are pushed behind the
 * others after each addition. Moving a quest to a new position releases the minerals on its parent
 * that unfinished quests own, clears unit tasks that needed them, and lets every build quest
 * reserve again in the new order. Planet replacement and deletion events come in here so that
 * quests can retarget or cancel.
 */
package yio.tro.achikaps.game.quests;

import java.util.ArrayList;
import java.util.ListIterator;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.debug.DebugFlags;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.tasks.Task;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.RepeatYio;

public class QuestController {

    RepeatYio repeatCheckToRemoveCompleteQuests;
    GameController gameController;
    ArrayList<Quest> quests;

    public QuestController(GameController gameController) {
        this.gameController = gameController;

        quests = new ArrayList<>();
        initRepeats();
    }


    private void beSureThatQuestsBuildLinkAreAtTheEnd() {
        // keep quests of type QuestBuildLink at the end of the list
        for (int i = quests.size() - 2; i >= 0; i--) {
            if (!(quests.get(i) instanceof QuestBuildLink)) continue;
            if (quests.get(i + 1) instanceof QuestBuildLink) continue;

            relocateQuest(i, quests.size() - 1);
        }
    }


    /**
     * Returns the first build-link quest whose parent is the given planet, or null when there is
     * none.
     */
    private QuestBuildLink detectQuestBuildLinkByParent(Planet planet) {
        for (Quest quest : quests) {
            if (!(quest instanceof QuestBuildLink)) continue;

            QuestBuildLink questBuildLink = (QuestBuildLink) quest;
            if (questBuildLink.parentPlanet == planet) return questBuildLink;
        }

        return null;
    }


    private void initRepeats() {
        repeatCheckToRemoveCompleteQuests = new RepeatYio<QuestController>(this, 30) {
            @Override
            public void performAction() {
                parent.checkToRemoveQuests();
            }
        };
    }


    private void logMineralBecameFreeAtRelocation(Mineral mineral) {
        if (!DebugFlags.logEnabled) return;

        System.out.println(mineral + " became free because of quest relocation");
    }


    private void notifyQuestsAboutMineralOwnerReset(Mineral mineral) {
        for (Quest quest : quests) {
            quest.onMineralResetOwner(mineral);
        }
    }


    private void notifyUnitsAboutMineralOwnerReset(Mineral mineral) {
        for (Unit unit : gameController.unitsManager.units) {
            Task task = unit.getTask();
            if (task == null || !task.needsMineral(mineral)) continue;

            unit.setTask(null);
        }
    }


    private void relocationActions(Quest quest) {
        // Only build quests that are still running trigger the release of minerals.
        if (!(quest instanceof QuestBuild)) return;
        if (quest.isComplete()) return;
        if (quest.cancelled) return;

        for (Mineral mineral : ((QuestBuild) quest).parentPlanet.getStoredMinerals()) {
            if (!mineral.isOwned()) continue;
            if (!(mineral.getOwner() instanceof Quest)) continue;
            // Minerals held by a completed quest stay put. Any other quest's ownership is reset,
            // not just that of the moved quest.
            if (((Quest) mineral.getOwner()).isComplete()) continue;

            logMineralBecameFreeAtRelocation(mineral);
            mineral.resetOwner();
            notifyQuestsAboutMineralOwnerReset(mineral);
            notifyUnitsAboutMineralOwnerReset(mineral);
        }

        // Every build quest reserves again, called in the new list order.
        for (Quest q : quests) {
            if (!(q instanceof QuestBuild)) continue;

            QuestBuild questBuild = (QuestBuild) q;
            questBuild.reserveFreeMineralsOnParent();
        }
    }


    public void addQuest(Quest quest) {
        Yio.addToEndByIterator(quests, quest);
        // The back-reference is set before begin, because a planet build quest's begin can read
        // the controller's quest list.
        quest.questController = this;
        quest.begin();

        beSureThatQuestsBuildLinkAreAtTheEnd();
    }


    void checkToRemoveQuests() {
        ListIterator<Quest> iterator = quests.listIterator();

        while (iterator.hasNext()) {
            Quest quest = iterator.next();
            // completionEnding runs once, just before the quest is removed in the same pass.
            if (quest.isComplete()) quest.completionEnding();

            if (quest.isComplete() || quest.cancelled) {
                quest.guaranteedEndingActions();
                Scenes.buildQueuePanel.notifyAboutQuestRemoval(quest);
                // Removal goes through the iterator so the list can shrink while it is being
                // walked.
                iterator.remove();
            }
        }
    }


    /**
     * Cancels every quest that owns no mineral stored on any player planet; the cancelled quests
     * leave the list at the next sweep.
     */
    public void debugActions() {
        ArrayList<Quest> list = new ArrayList<>();

        for (Planet planet : gameController.planetsManager.playerPlanets) {
            for (Mineral mineral : planet.getStoredMinerals()) {
                if (mineral.isFree()) continue;
                GameObject gameObject = mineral.getOwner();
                if (!(gameObject instanceof Quest)) continue;
                Quest quest = (Quest) gameObject;
                if (list.contains(quest)) continue;

                list.add(quest);
            }
        }

        for (int i = quests.size() - 1; i >= 0; i--) {
            Quest quest = quests.get(i);
            if (list.contains(quest)) continue;
            quest.cancel();
        }
    }


    public Quest findFirstQuestByPlanet(Planet planet) {
        for (Quest quest : quests) {
            if (quest.isPlanetNeededForCompletion(planet)) {
                return quest;
            }
        }

        // Null when no quest needs the planet.
        return null;
    }


    public void forceQuestsToComplete() {
        for (Quest quest : quests) {
            quest.forceToComplete();
        }
    }


    public ArrayList<Quest> getQuests() {
        return quests;
    }


    /**
     * Every quest other than thisQuest counts.
     */
    boolean isUnitHiredBySomeoneElse(Unit unit, Quest thisQuest) {
        for (Quest quest : quests) {
            if (quest == thisQuest) continue;

            // Only build quests are asked about hired units.
            if (!(quest instanceof QuestBuild)) continue;

            QuestBuild questBuild = (QuestBuild) quest;
            if (questBuild.isUnitHired(unit)) return true;
        }

        return false;
    }


    public void move() {
        for (Quest quest : quests) {
            quest.move();
        }

        repeatCheckToRemoveCompleteQuests.move();
    }


    public void notifyAboutPlanetDeletion(Planet planet) {
        for (Quest quest : quests) {
            if (quest.isPlanetNeededForCompletion(planet)) {
                // Cancelling only flags the quest; it is removed at the next sweep.
                quest.cancel();
            }
        }
    }


    public void relocateQuest(int oldIndex, int newIndex) {
        // Both indexes must lie within the current list, otherwise nothing moves.
        if (oldIndex < 0 || oldIndex >= quests.size()) return;
        if (newIndex < 0 || newIndex >= quests.size()) return;

        Quest quest = quests.get(oldIndex);
        Yio.removeByIterator(quests, quest);

        // newIndex counts positions after the quest has been taken out. Example: [A, B, C] with
        // oldIndex 0 and newIndex 2 becomes [B, C], the iterator steps past both, and the insert
        // gives [B, C, A].
        ListIterator<Quest> iterator = quests.listIterator();
        while (newIndex > 0) {
            iterator.next();
            newIndex--;
        }
        iterator.add(quest);

        relocationActions(quest);
    }


    public void showAllQuestsInConsole() {
        System.out.println("");
        System.out.println("Quests:");
        for (Quest quest : quests) {
            if (quest instanceof QuestBuild) {
                QuestBuild questBuild = (QuestBuild) quest;
                // Only build quests are printed.
                questBuild.showInConsole();
            }
        }
    }


    public void updatePointers(Planet oldPlanet, Planet newPlanet) {
        for (Quest quest : quests) {
            quest.checkToUpdatePlanet(oldPlanet, newPlanet);
        }
    }

}
