package app.reflect;

/** One step of a task: resolving it runs it and gives its state, which says whether the next step runs. */
public interface Step {
    Lifecycle2 resolve();
}
