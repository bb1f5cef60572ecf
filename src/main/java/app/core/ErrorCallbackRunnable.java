/*
 * Hands a stored Throwable to the presenter's view when run, casting that view to ImageListView;
 * if the delegate reports no attached view, the error is dropped.
 */
package app.core;

public final class ErrorCallbackRunnable implements Runnable {
  public final Throwable error;
  public final ForwardingPresenter presenter;

  public ErrorCallbackRunnable(ForwardingPresenter forwardingPresenter, Throwable th) {
    this.presenter = forwardingPresenter;
    this.error = th;
  }

  @Override
  public final void run() {
    if (this.presenter.delegate.isViewAttached()) {
      ((ImageListView) this.presenter.delegate.view).onError(this.error);
    }
  }
}
