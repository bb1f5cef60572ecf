/*
 * An element that wraps continuations and later releases them. Its shared Key.INSTANCE is the key
 * that PlusFunction looks up to keep an interceptor last.
 */
package coroutine.context;

public interface ContinuationInterceptor extends CoroutineContext.Element{
    public static final class Key implements CoroutineContext.Key <ContinuationInterceptor>{
        public static final ContinuationInterceptor.Key INSTANCE = new ContinuationInterceptor.Key();
    }
    /**
     * Set through beginInitialValue to 0. PlusFunction reads it without using the value.
     */
    int INITIAL_VALUE = ContinuationInterceptor.beginInitialValue();

    static int beginInitialValue() {
        return 0;
    }
     <T> Continuation2<T> interceptContinuation(Continuation2<? super T> continuation);
    void releaseInterceptedContinuation(Continuation2<?> continuation);
}
