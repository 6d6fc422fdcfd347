package com.oblevex.justinmobile.obscured;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A task represents a full process.
 * 
 * 
 */
public class Task2 implements Serializable {

	private static final long serialVersionUID = 2324535129909715649L;

	private static final String TAG = ClassNames.tagFor(Task2.class);

    /**
     * Incremented under the class lock, so tasks made on separate threads get distinct ids.
     */
    private static volatile long idCounter = 1;

    private final AtomicBoolean done = new AtomicBoolean(false);

    private transient CountDownLatch doneLatch = new CountDownLatch(1);

    private final String id;

    private State2 state;

    private Event2 currentEvent;

    private StateMachine machine;

    public Task2() {
        // The id includes the runtime class name, so tasks of different subclasses never compare
        // equal.
        id = nextId() + ":" + this.getClass().getSimpleName();
    }

    public Task2(String id) {
        this.id = id + ":" + this.getClass().getSimpleName();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        doneLatch = new CountDownLatch(done.get() ? 0 : 1);
    }

    /**
     * All implementations must define an equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) { return true; }
        if (obj == null) { return false; }
        if (getClass() != obj.getClass()) { return false; }
        final Task2 other = (Task2) obj;
        if (id == null) {
            if (other.id != null) { return false; }
        } else if (!id.equals(other.id)) { return false; }
        return true;
    }

    public Event2 getEvent() {
        return currentEvent;
    }

    /**
     * Get the state this task is in.
     * 
     * @return State
     */
    public State2 getState() {
        return state;
    }

    public String getId() {
        return id;
    }

    public boolean hasState() {
        return state != null;
    }

    /**
     * All implementation must define a hash code.
     */
    @Override
    public int hashCode() {
        // Throws when id is null, although equals accepts a null id.
        return id.hashCode();
    }

    public boolean isDone() {return done.get();}

    void setEvent(Event2 e) {
        this.currentEvent = e;
    }

    protected void setMachine(StateMachine<? extends Task2> machine) {
        this.machine = machine;
    }

    public void setState(State2 state) {
        this.state = state;
    }

    @Override
    public String toString() {return id;}

    /**
     * Mark the task done.
     */
    protected void markDone() {
        // The flag is set before the latch is released, so a thread woken from awaitDone sees
        // isDone true.
        done.set(true);
        doneLatch.countDown();
    }

    protected long nextId() {
        synchronized (Task2.class) {
            return idCounter++;
        }
    }

    /**
     * Wait for the task to be done (marked as done by a state machine).
     */
    protected void awaitDone() {
        try {
            doneLatch.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag and returns even though the task may not be done.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Dispatch an event into the state machine.
     * 
     * @param event
     * @throws TaskException
     */
    public void dispatch(Event2 event) throws TaskException {
        machine.process(event, this);
    }

    /**
     * True only after a state is set and before markDone.
     */
    public boolean isPending() {return hasState() && !done.get(); }

    public boolean tryDispatch(Event2 event) {return machine.handleEvent(event, this);}

    @SuppressWarnings("unused")
	public List<Transition> getTransitions() {
        return machine.transitionsFrom(state);
    }
}
