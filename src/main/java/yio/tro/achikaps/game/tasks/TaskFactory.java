/*
 * Maps a type number from 0 to 7 to a new task of the matching class, creating a fresh object on
 * each call.
 */
package yio.tro.achikaps.game.tasks;

/**
 * Creates a task by its type number; each number matches the type its class sets in initType.
 */
public class TaskFactory {


    public Task createTask(int type) {
        switch (type) {
            case 0:
                return new TaskEmpty();
            case 1:
                return new TaskIdling();
            case 2:
                return new TaskBringMineral();
            case 3:
                return new TaskCarryMineral();
            case 4:
                return new TaskDropMineralSomewhere();
            case 5:
                return new TaskMoveAlongWay();
            case 6:
                return new TaskRemoveJunk();
            case 7:
                return new TaskWorkOnPlanet();
        }
        // An unknown number is logged and falls back to an empty task, so callers never receive
        // null.
        System.out.println("TaskFactory.createTask(): unknown type " + type);
        return new TaskEmpty();
    }
}
