/*
 * Forwarder implementation that only holds the AsyncHost given to it.
 */
package app.core;

public final class ForwardingPresenter implements Forwarder {
    public final AsyncHost delegate;

    public ForwardingPresenter(AsyncHost asyncHost) {
        this.delegate = asyncHost;
    }
}
