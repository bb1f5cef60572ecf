package coroutine.context;

import gd.p;
import h7.e;
import hd.g_2;

/**
 * Combines one element into an accumulated context, used as the fold operation by the plus
 * methods. Any existing element with the same key is dropped first. The new element goes last,
 * except that an interceptor found in the rest is moved after it, so the interceptor always ends
 * the chain.
 */
public final class PlusFunction extends g_2 implements p<CoroutineContext, CoroutineContext.Element, CoroutineContext> {
    public PlusFunction() {
        super(2);
    }

    @Override
    public final CoroutineContext f(CoroutineContext acc, CoroutineContext.Element element) {
        e.h(acc, "acc");
        e.h(element, "element");
        CoroutineContext result = element;
        // Removing the element's key first is what lets a later element replace an earlier one
        // with the same key.
        CoroutineContext combined = acc.minusKey(element.getKey());
        EmptyCoroutineContext removed = EmptyCoroutineContext.INSTANCE;
        // If nothing is left, the result is the new element alone.
        if (combined != removed) {
            ContinuationInterceptor.Key key = ContinuationInterceptor.Key.INSTANCE;
            int i = ContinuationInterceptor.INITIAL_VALUE;
            // the interceptor is always kept as the last element
            ContinuationInterceptor interceptor = combined.get(key);
            if (interceptor == null) {
                result = new CombinedContext(combined, element);
            } else {
                CoroutineContext left = combined.minusKey(key);
                if (left == removed) {
                    // With acc = [I] and element B, the rest is empty and the result is (B, I).
                    result = new CombinedContext(element, interceptor);
                } else {
                    // With acc = [A, I] and element B, the result is ((A, B), I). When B is itself
                    // an interceptor, the old one was already removed above, so B ends up last.
                    result = new CombinedContext(new CombinedContext(left, element), interceptor);
                }
            }
        }
        return result;
    }

    public static final PlusFunction INSTANCE = new PlusFunction();
}
