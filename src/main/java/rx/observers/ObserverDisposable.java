/*
 * Terminal observer for a completable source that keeps its upstream Disposable in itself, since
 * the class is an AtomicReference. Completion or error swaps in the DISPOSED marker with lazySet
 * without disposing the stored upstream; an error is also wrapped in UnhandledErrorException and
 * handed to RxPlugins.
 */
package rx.observers;

import java.util.concurrent.atomic.AtomicReference;

import disposal.DisposableHelper;
import plugins.RxPlugins;
import reactive.CompletableObserver;
import disposable.Disposable;
import errors.UnhandledErrorException;

/**
 * A {@link CompletableObserver} that holds its upstream {@link Disposable}
 * and reports errors it receives to {@link RxPlugins}.
 */
public final class ObserverDisposable 
extends AtomicReference<Disposable>
implements CompletableObserver, Disposable {

    @Override
    public void onError(Throwable e) {
        lazySet(DisposableHelper.DISPOSED);
        RxPlugins.onError(new UnhandledErrorException(e));
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public void onComplete() {
        lazySet(DisposableHelper.DISPOSED);
    }

}
