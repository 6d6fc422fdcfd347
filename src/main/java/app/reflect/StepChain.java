/*
 * Resolves a non-empty list of steps in order and returns a single combined lifecycle.
 */
package app.reflect;

import java.util.Iterator;
import java.util.List;

public class StepChain implements Step {
    private final List<Step> steps;

    /**
     * An empty list throws IllegalStateException, so resolve always has at least one result. The
     * list is kept by reference, not copied.
     */
    public StepChain(List<Step> list) {
        if (!list.isEmpty()) {
            this.steps = list;
            return;
        }
        int firstChar = 0xe746d2c1 ^ ConstantSourceB.nextInt();
        int seed = ConstantSourceA.nextInt();
        int secondChar = 0x9c699735 ^ seed;
        throw new IllegalStateException(StringDecoder.decodePair("", (char) firstChar, (char) secondChar));
    }

    // Resolves steps in order and stops at the first inactive result
    @Override
    public Lifecycle2 resolve() {
        // For steps A active, B inactive and C, the result is B and C is never resolved. When all
        // are active, the last result is returned.
        Iterator<Step> it = this.steps.iterator();
        Lifecycle2 lifecycle2 = null;
        while (it.hasNext() && (lifecycle2 = it.next().resolve()).isActive()) {
        }
        return lifecycle2;
    }
}
