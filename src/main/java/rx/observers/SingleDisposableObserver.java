package rx.observers;

import java.util.concurrent.atomic.AtomicReference;

import disposal.DisposableHelper;
import reactive.SingleObserver;
import disposable.Disposable;

/**
 * Wraps a downstream SingleObserver and forwards signals to it, while
 * storing the received Disposable in a shared AtomicReference.
 * @param <T> the value type received
 */
public final class SingleDisposableObserver<T> 
implements SingleObserver<T> {

    /**
     * The target AtomicReference to store the Disposable received in
     * onSubscribe.
     */
    public final AtomicReference<Disposable> disposableRef;

    /**
     * The wrapped downstream SingleObserver to receive the signals.
     */
    public final SingleObserver<? super T> downstream;

    /**
     * @param disposableRef reference to the AtomicReference
     * @param downstream downstream consumer
     */
    public SingleDisposableObserver(
            AtomicReference<Disposable> disposableRef,
            SingleObserver<? super T> downstream) {
        this.disposableRef = disposableRef;
        this.downstream = downstream;
    }

    /**
     * Terminal signals are forwarded unchanged, with no once-only guard in this class.
     */
    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The Disposable goes only into the shared reference. This class never calls
        // downstream.onSubscribe, so the reference's owner controls cancellation.
        DisposableHelper.replace(disposableRef, d);
    }

    @Override
    public void onSuccess(T value) {
        downstream.onSuccess(value);
    }

}
