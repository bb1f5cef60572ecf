/*
 * A continuation that exposes its coroutine context and takes a result through resumeWith.
 */
package coroutine.context;

public interface Continuation2<T> {
    CoroutineContext getContext();
    void resumeWith(Object result);
}
