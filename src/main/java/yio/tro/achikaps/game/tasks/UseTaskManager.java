/*
 * Pools task objects by type code so units reuse them instead of new ones being built each time.
 * Each getter asks getFreeTask for its code, casts the result to the matching class and fills it
 * through set; defaultValues hands every task back by clearing its used flag. The codes must match
 * what TaskFactory builds and what each task's initType assigns, such as 1 for idling and 7 for
 * planet work.
 */
package yio.tro.achikaps.game.tasks;

import java.util.ArrayList;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.WorkablePlanet;
import yio.tro.achikaps.game.quests.Quest;

public class UseTaskManager {

    ArrayList<Task> tasks = new ArrayList<>();
    TaskFactory taskFactory = new TaskFactory();
    /**
     * Created on the first getInstance call and then shared by all callers, including tasks that
     * request follow-up tasks.
     */
    private static UseTaskManager instance;


    public static UseTaskManager getInstance() {
        if (instance == null) {
            instance = new UseTaskManager();
        }
        return instance;
    }


    public void defaultValues() {
        for (Task task : tasks) {
            task.setUsed(false);
        }
    }


    /**
     * Returns the first unused task of this type after clearing it; only when none is free does
     * the factory make one, which then stays in the pool.
     */
    Task getFreeTask(int type) {
        for (Task task : tasks) {
            if (task.used) continue;
            if (task.type != type) continue;
            task.clear();
            task.setUsed(true);
            return task;
        }

        Task task = taskFactory.createTask(type);
        task.clear();
        task.setUsed(true);
        Yio.addByIterator(tasks, task);

        return task;
    }


    public TaskBringMineral getTaskBringMineral(Mineral mineral, Planet targetPlanet, Quest quest) {
        TaskBringMineral task = (TaskBringMineral) getFreeTask(2);
        task.set(mineral, targetPlanet, quest);
        return task;
    }


    public TaskCarryMineral getTaskCarryMineral(Mineral targetMineral) {
        TaskCarryMineral task = (TaskCarryMineral) getFreeTask(3);
        task.set(targetMineral);
        return task;
    }


    public TaskDropMineralSomewhere getTaskDropMineralSomewhere() {
        return (TaskDropMineralSomewhere) getFreeTask(4);
    }


    public TaskEmpty getTaskEmpty() {
        return (TaskEmpty) getFreeTask(0);
    }


    public TaskIdling getTaskIdling() {
        return (TaskIdling) getFreeTask(1);
    }


    public TaskMoveAlongWay getTaskMoveAlongWay() {
        return (TaskMoveAlongWay) getFreeTask(5);
    }


    public TaskRemoveJunk getTaskRemoveJunk(Planet targetPlanet, Mineral junkMineral, Quest masterQuest) {
        TaskRemoveJunk task = (TaskRemoveJunk) getFreeTask(6);
        task.set(targetPlanet, junkMineral, masterQuest);
        return task;
    }


    public TaskWorkOnPlanet getTaskWorkOnPlanet(WorkablePlanet planet) {
        TaskWorkOnPlanet task = (TaskWorkOnPlanet) getFreeTask(7);
        task.set(planet);
        return task;
    }


    /**
     * This is the pool's own list rather than a copy, so changes to it change the pool.
     */
    public ArrayList<Task> getTasks() {
        return tasks;
    }
}
