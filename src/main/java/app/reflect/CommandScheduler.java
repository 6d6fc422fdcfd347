/*
 * Keeps four single-slot delay timers, one each for read, write, descriptor and notify operations,
 * and passes each fired operation with its timestamp to one consumer. initialize must run first,
 * because it builds the four DelayedTask queues with this scheduler as their callback and stores
 * the consumer. An enqueue call schedules a TimedValue on its queue and fails if one is already
 * pending, while a drain call cancels a pending one. When a task fires, onResult casts the result
 * and dispatch hands its value and timestamp to the consumer.
 */
package app.reflect;

import org.slf4j.Logger;

public class CommandScheduler implements Callback2 {

    public interface TimedConsumer<T> {
        void accept(T value, long timestamp);
    }
    private static final Logger logger = LoggerHelper.loggerFor(CommandScheduler.class);
    private DelayedTask<TimedValue<ConnectionCallback>> descriptorQueue;
    private DelayedTask<TimedValue<ConnectionCallback>> notifyQueue;
    private DelayedTask<TimedValue<ConnectionCallback>> readQueue;
    private DelayedTask<TimedValue<ConnectionCallback>> writeQueue;
    private TimedConsumer<ConnectionCallback> consumer;

    public CommandScheduler() {
        super();
    }

    /**
     * Throws a recoverable GattException, whose message starts with the operation's description,
     * when the queue already holds a pending task, so each operation kind has at most one task
     * scheduled at a time.
     */
    private static void enqueueInto(DelayedTask<TimedValue<ConnectionCallback>> queue, ConnectionCallback operation) {
        if (queue.isPending()) {
            throw new GattException(operation.description + StringDecoder.decodeTriple("", (char)(0x756e5 ^ SeedMixRandom.nextInt()), (char)(0xe746d28d ^ LaggedRandom.nextInt()), (char)(0x7f185ee3 ^ XorShiftRandom.nextInt())), true);
        }
        TimedValue timedValue = new TimedValue(operation, queue.getDelay());
        queue.getDelay();
        queue.scheduleWithCallback(timedValue);
    }

    /**
     * Cancels only when a task is pending; draining an idle queue does nothing, so repeated drains
     * have no effect.
     */
    private static void drainQueue(DelayedTask<TimedValue<ConnectionCallback>> queue, ConnectionCallback operation) {
        if (queue.isPending()) {
            queue.cancel();
        }
    }

    @Override
    public void onResult(Object result) {
        // A result that is not a TimedValue fails this cast with a ClassCastException.
        this.dispatch((TimedValue)result);
    }

    /**
     * Not synchronized itself; each drain takes the lock separately, so another thread may enqueue
     * between two of these drains.
     */
    public void flushAll() {
        this.drainDescriptor();
        this.drainNotify();
        this.drainRead();
        this.drainWrite();
    }

    public synchronized void enqueueRead() {
        CommandScheduler.enqueueInto(this.readQueue, ConnectionCallback.READ);
    }

    public synchronized void drainRead() {
        CommandScheduler.drainQueue(this.readQueue, ConnectionCallback.READ);
    }

    public synchronized void enqueueNotify() {
        CommandScheduler.enqueueInto(this.notifyQueue, ConnectionCallback.NOTIFY);
    }

    public synchronized void drainNotify() {
        CommandScheduler.drainQueue(this.notifyQueue, ConnectionCallback.NOTIFY);
    }

    /**
     * The queues and consumer stay null until this runs, so any enqueue, drain or dispatch made
     * earlier throws a NullPointerException.
     */
    public void initialize(BleConnectionState handler, TimedConsumer<ConnectionCallback> consumer, long readDelay, long writeDelay, long descriptorDelay, long notifyDelay) {
        this.consumer = consumer;
        this.readQueue = new DelayedTask<TimedValue<ConnectionCallback>>(handler, this, readDelay, true);
        this.writeQueue = new DelayedTask<TimedValue<ConnectionCallback>>(handler, this, writeDelay, true);
        this.descriptorQueue = new DelayedTask<TimedValue<ConnectionCallback>>(handler, this, descriptorDelay, true);
        this.notifyQueue = new DelayedTask<TimedValue<ConnectionCallback>>(handler, this, notifyDelay, true);
    }

    public synchronized void enqueueDescriptor() {
        CommandScheduler.enqueueInto(this.descriptorQueue, ConnectionCallback.DESCRIPTOR);
    }

    public synchronized void drainDescriptor() {
        CommandScheduler.drainQueue(this.descriptorQueue, ConnectionCallback.DESCRIPTOR);
    }

    public synchronized void enqueueWrite() {
        CommandScheduler.enqueueInto(this.writeQueue, ConnectionCallback.WRITE);
    }

    public synchronized void drainWrite() {
        CommandScheduler.drainQueue(this.writeQueue, ConnectionCallback.WRITE);
    }

    public void dispatch(TimedValue<ConnectionCallback> timedValue) {
        this.consumer.accept(timedValue.getValue(), timedValue.getTimestamp());
    }
}
