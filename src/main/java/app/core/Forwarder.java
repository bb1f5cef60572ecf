package app.core;

/**
 * Receiver of a media scan's results (see ForwardingPresenter).
 */
public interface Forwarder {
}
