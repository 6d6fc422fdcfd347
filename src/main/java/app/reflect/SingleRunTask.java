/*
 * Runs a step at most once. The first run resolves the step, marks the task started and hands the
 * resulting lifecycle to the executor wrapped in a CallbackRunner.
 */
package app.reflect;

import java.util.concurrent.Executor;

public class SingleRunTask implements Runnable {
    private final Executor executor;
    private boolean started = false;
    private Step step;

    public SingleRunTask(Step step, Executor executor) {
        this.step = step;
        this.executor = executor;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (!this.started) {
            Lifecycle2 lifecycle = this.step.resolve();
            this.started = true;
            this.executor.execute(new CallbackRunner(lifecycle));
            // Dropping the reference lets the step be collected; the started flag prevents any
            // second resolution.
            this.step = null;
            return;
        }
        // Every run after the first throws IllegalStateException, with its message built at run
        // time.
        int firstChar = 0x75671 ^ SeedMixRandom.nextInt();
        int seed = ConstantSourceA.nextInt();
        int secondChar = 0x9c699757 ^ seed;
        int thirdSeed = ConstantSourceA.nextInt();
        throw new IllegalStateException(StringDecoder.decodeTriple("", (char) firstChar, (char) secondChar, (char) (0x9c699736 ^ thirdSeed)));
    }

    public boolean isStarted() {
        return this.started;
    }
}
