/*
 * Pairs a Throwable with a wrapped zc.f_2: code holding this object can read failure, while I, L,
 * O and a give exactly what the delegate gives.
 */
package flow;

import gd.p;

// Holds a failure next to a context and delegates every context operation to that context.
public final class FailedContext implements zc.f_2 {

    /**
     * None of the overrides reads this field; it is only carried for code that reads it directly.
     */
    public final Throwable failure;

    public final zc.f_2 delegate;

    public FailedContext(Throwable throwable, zc.f_2 delegate) {
        this.failure = throwable;
        this.delegate = delegate;
    }

    @Override
    public final <R> R I(R initial, p<? super R, ? super zc.f_2.b_2, ? extends R> operation) {
        return delegate.I(initial, operation);
    }

    @Override
    public final zc.f_2 L(zc.f_2.c_2<?> key) {
        return delegate.L(key);
    }

    @Override
    public final zc.f_2 O(zc.f_2 context) {
        return delegate.O(context);
    }

    @Override
    public final <E extends zc.f_2.b_2> E a(zc.f_2.c_2<E> key) {
        return delegate.a(key);
    }
}
