package app.reactive;

import disposables.Disposable;
import functions.Observer;
import observers.CallbackObserver;
import sources.ReactiveSource;

/**
 * Source that is connected through {@link #subscribeActual}; {@link #execute} returns the resulting
 * {@link Disposable}.
 *
 * @param <T> type of item emitted by the source.
 */
public abstract class DeferredValue<T> extends ReactiveSource<T> {

  /**
   * Subscribes a fresh CallbackObserver and returns whatever Disposable it holds once
   * subscribeActual has returned.
   */
  public final Disposable execute() {
    CallbackObserver subscriber = new CallbackObserver();
    subscribeActual(subscriber);
    return subscriber.disposable;
  }

  public abstract void subscribeActual(Observer<? super Disposable> subscriber);
}
