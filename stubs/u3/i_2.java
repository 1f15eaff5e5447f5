// Stand-in for Play services' task: a result that is already complete, either successful (a result) or failed (an exception).
package u3;

import android.app.Activity;

public class i_2<T> {
    private final T result;
    private final Exception exception;

    /** A failed task when exception is not null, otherwise a successful one with this result. */
    public i_2(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** isSuccessful */
    public boolean p() {
        return exception == null;
    }

    /** The result; throws IllegalStateException when the task failed. */
    public T l() {
        if (exception != null) {
            // Play services throws RuntimeExecutionException instead.
            throw new IllegalStateException(exception);
        }
        return result;
    }

    /** The result; throws the failure when it is of the given type, else IllegalStateException. */
    public <X extends Throwable> T m(Class<X> exceptionType) throws X {
        if (exceptionType.isInstance(exception)) {
            throw exceptionType.cast(exception);
        }
        return l();
    }

    /** Adds a completion listener: called at once. */
    public i_2<T> b(Activity activity, e_2<T> listener) {
        // Synchronous, unlike Play services' main-thread callback.
        listener.a(this);
        return this;
    }

    /** Adds a success listener: called at once if the task succeeded. */
    public i_2<T> g(g_2<T> listener) {
        if (p()) {
            listener.a(result);
        }
        return this;
    }
}
