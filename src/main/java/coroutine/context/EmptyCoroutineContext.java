package coroutine.context;

import gd.p;
import h7.e;

import java.io.Serializable;

/**
 * The context with no elements. Folding returns the initial value untouched, lookups give null,
 * minusKey returns itself and plus returns the other context unchanged. INSTANCE is the value that
 * plus and PlusFunction compare against by identity.
 */
public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
    @Override
    public final <R> R fold(R initial, p<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        // The operation is never called, so folding this context into another in plus leaves the
        // accumulator as it is.
        return initial;
    }

    @Override
    public final <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        e.h(key, "key");
        return null;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        e.h(context, "context");
        return context;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        e.h(key, "key");
        return this;
    }

    @Override
    public final int hashCode() {
        // Every instance hashes to 0 and has the same string, matching the fact that all instances
        // hold nothing.
        return 0;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }

   public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

}
