/*
 * A cancellation exception that keeps the sd.c_2 instance given at construction and skips stack
 * trace capture by installing an empty trace.
 */
package flow;

import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException {
    /**
     * Marked transient, so this reference is left out if the exception is serialized.
     */
    public final transient sd.c_2<?> collector;

    public AbortFlowException(sd.c_2<?> collector) {
        super("Flow was aborted, no more elements needed");
        this.collector = collector;
    }

    // No stack trace is captured for this exception.
    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
