/*
 * A workgroup tagged INDEX_IDLE; whenever one of its units asks for work, it gets the idling task
 * from UseTaskManager's instance.
 */
package yio.tro.achikaps.game.workgroups;

import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.tasks.UseTaskManager;

/**
 * Units without a job: they just idle around the planets.
 */
public class WorkgroupIdle extends Workgroup{


    @Override
    protected void initIndex() {
        index = INDEX_IDLE;
    }


    @Override
    public void unitAsksForTask(Unit unit) {
        unit.setTask(UseTaskManager.getInstance().getTaskIdling());
    }
}
