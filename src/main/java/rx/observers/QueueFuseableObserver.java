package rx.observers;

import disposal.DisposableHelper;
import queue.FuseableQueue;
import plugins.RxPlugins;
import reactive.ReactiveObserver;
import disposable.Disposable;

/**
 * A base class for implementing FuseableQueue-Type Queue transform operators.
 * A {@link ReactiveObserver} which receives an upstream {@link
 * FuseableQueue} when subscribing and forwards events to a downstream
 * {@code ReactiveObserver}.
 * @param <T> the input value type and the element type of the FuseableQueue
 * @param <R> the output value type
 */
public abstract class QueueFuseableObserver<T, R> implements ReactiveObserver<T>, FuseableQueue<R> {

    /**
     * The downstream observer.
     */
    public final ReactiveObserver<? super R> downstream;

    /**
     * The upstream.
     */
    public Disposable upstream;

    /**
     * The upstream's FuseableQueue, can be null.
     */
    public FuseableQueue<T> queue;

    /**
     * Set once the source has terminated; later terminal signals are not
     * forwarded downstream.
     */
    public boolean done;

    /**
     * Construct a basic fuseable observer that forwards each method
     * signal to {@code downstream}. 
     *
     * @param downstream the actual consumer
     */
    public QueueFuseableObserver(ReactiveObserver<? super R> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void clear() {
        // Valid only when onSubscribe received a FuseableQueue; otherwise queue is still null.
        queue.clear();
    }

    @Override
    public final void dispose() {
        upstream.dispose();
    }

    @Override
    public final boolean isEmpty() {
        // Same precondition as clear: queue is set only for a fused upstream.
        return queue.isEmpty();
    }

    @Override
    public final boolean offer(R e) {
        // The fused queue is read-only toward downstream, so every offer throws.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final void onComplete() {
        // Only the first terminal signal reaches downstream; a later completion is dropped
        // silently.
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public final void onError(Throwable t) {
        if (done) {
            // A late error cannot go downstream, so it goes to the global handler instead of being
            // lost.
            RxPlugins.onError(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // Nothing is stored or forwarded unless validate accepts d against the current upstream.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            if (d instanceof FuseableQueue) {
                // Keep the fused view so that clear and isEmpty can delegate to it.
                this.queue = (FuseableQueue<T>)d;
            }
            // Downstream receives this wrapper, not d, so its dispose and queue calls pass through
            // here.
            downstream.onSubscribe(this);
        }
    }

}
