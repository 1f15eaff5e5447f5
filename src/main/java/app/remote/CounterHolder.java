/*
 * Holds an atomically swappable EventCounter reference; flushCounters flushes whichever counter is
 * current and does nothing while none is set.
 */
package app.remote;

import java.util.concurrent.atomic.AtomicReference;

public abstract class CounterHolder
{
    private final AtomicReference<EventCounter> counterRef = new AtomicReference<EventCounter>();
    
    public final void flushCounters() {
        final EventCounter eventCounter = this.counterRef.get();
        if (eventCounter != null) {
            eventCounter.flush();
        }
    }
}
