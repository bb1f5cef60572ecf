package coroutine.context;

import gd.l_2;
import h7.e;

/**
 * A key type that records a base key and a cast function for elements. In topmostKey, it keeps the
 * root of any chain of such keys instead of the immediate base.
 */
abstract public class AbstractCoroutineContextKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    public final l_2<CoroutineContext.Element, E> castFunction;
    public final CoroutineContext.Key<?> topmostKey;

    public AbstractCoroutineContextKey(CoroutineContext.Key<B> baseKey, l_2<? super CoroutineContext.Element, ? extends E> safeCast) {
        e.h(baseKey, "baseKey");
        // The unchecked cast only narrows the stored type. tryCast returns whatever the given
        // function returns.
        this.castFunction = (l_2<CoroutineContext.Element, E>) (l_2) safeCast;
        // Flattens chains: if C's base is B and B's base is A, then C.topmostKey is A, not B.
        this.topmostKey = baseKey instanceof AbstractCoroutineContextKey ? ((AbstractCoroutineContextKey<?, ?>)baseKey).topmostKey : baseKey;
    }

    public final E tryCast(CoroutineContext.Element element) {
        e.h(element, "element");
        return castFunction.invoke(element);
    }
}
