// Stand-in for the ad SDK's executors: "background" runs each task at once on the calling thread.
package executors;

import java.util.concurrent.Executor;

public final class AdExecutors {
    public static final Executor background = Runnable::run;

    private AdExecutors() {
    }
}
