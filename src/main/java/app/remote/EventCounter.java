/*
 * Keeps named integer counts. On flush, it passes each name and its current value to the
 * subclass's report method, then empties the map, all under one lock.
 */
package app.remote;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class EventCounter
{
    private final HashMap<String, AtomicInteger> counts = new HashMap<String, AtomicInteger>();
    private final Object lock = new Object();
    
    public final void flush() {
        synchronized (this.lock) {
            final Iterator<Map.Entry<String, AtomicInteger>> iterator = this.counts.entrySet().iterator();
            while (iterator.hasNext()) {
                final Map.Entry<String, AtomicInteger> entry = iterator.next();
                // report runs while the lock is held, so a report that calls flush again on the
                // same thread would clear the map in the middle of this iteration.
                this.report(entry.getKey(), entry.getValue().get());
            }
            this.counts.clear();
        }
    }
    
    protected abstract void report(final String name, final int count);
}
