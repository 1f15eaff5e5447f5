/*
 * Checks that flushing a fresh EventCounter calls report zero times, by collecting every reported
 * name=count pair in a list and expecting it empty.
 */
package app.remote;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EventCounterTest {
    @Test
    public void flushOfANewCounterReportsNothing() {
        final List<String> reported = new ArrayList<>();
        new EventCounter() {
            @Override
            protected void report(String name, int count) {
                reported.add(name + "=" + count);
            }
        }.flush();
        assertEquals(0, reported.size());
    }
}
