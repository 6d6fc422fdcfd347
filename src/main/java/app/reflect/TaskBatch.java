package app.reflect;

import java.util.List;

/**
 * Tasks that MobileKeysImpl submits as one operation (written from it): they run in turn; the first that
 * fails ends the batch with its outcome, else the last one's outcome is the batch's.
 */
public class TaskBatch implements ExecutableTask {
    private final List<ExecutableTask> tasks;

    public TaskBatch(List<ExecutableTask> tasks) {
        this.tasks = tasks;
    }

    @Override
    public Lifecycle2 execute() {
        Lifecycle2 outcome = new ActiveLifecycle(true);
        for (ExecutableTask task : tasks) {
            outcome = task.execute();
            if (!outcome.isActive()) {
                break;
            }
        }
        return outcome;
    }
}
