package app.reflect;

/**
 * Runnable implementation which handles application level callbacks given an input outcome descriptor.
 */
public class CallbackRunner implements Runnable {
    /**
     * Its stop() delivers the outcome, so running this task fires the application callback.
     */
    private final Lifecycle2 outcome;


    public CallbackRunner(Lifecycle2 outcome) {
        this.outcome = outcome;
    }

    @Override
    public void run() {
        outcome.stop();
    }
}
