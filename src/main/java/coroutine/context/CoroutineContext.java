/*
 * The core coroutine context model: a set of elements, each found through its key. An Element is
 * itself a context containing only itself. ElementDefaultsKt supplies the lookups for a single
 * element. Contexts are combined by folding the right-hand context's elements into the left one
 * through PlusFunction, so a right-hand element replaces a left one with the same key.
 */
package coroutine.context;

import gd.p;
import h7.e;

public interface CoroutineContext {
    interface Key<E extends Element> {}
    interface Element extends CoroutineContext{
        @Override
        <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key);

        CoroutineContext.Key<?> getKey();
        final class ElementDefaultsKt {
            public static  <E extends CoroutineContext.Element> E get(CoroutineContext.Element element, CoroutineContext.Key<E> key) {
                e.h(key, "key");
                // Returns the element cast to E when e.b is true for its key and the given key,
                // and null otherwise.
                return !e.b(element.getKey(), key) ? null : (E)element;
            }

            public static  CoroutineContext minusKey(CoroutineContext.Element element, CoroutineContext.Key<?> key) {
                e.h(key, "key");
                return e.b(element.getKey(), key) ? EmptyCoroutineContext.INSTANCE : element;
            }

            public static  CoroutineContext plus(CoroutineContext.Element element, CoroutineContext context) {
                e.h(context, "context");
                // Empty is detected by identity with INSTANCE. Any other context is folded,
                // starting from this element as the accumulator.
                return context == EmptyCoroutineContext.INSTANCE ? element : context.fold(element, PlusFunction.INSTANCE);
            }
        }
    }
     <R> R fold(R initial, p<? super R, ? super CoroutineContext.Element, ? extends R> operation);
     <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key);
     CoroutineContext minusKey(CoroutineContext.Key<?> key);
     CoroutineContext plus(CoroutineContext context);

    public static final class CoroutineContextDefaultsKt {
        public static  CoroutineContext plus(CoroutineContext coroutineContext, CoroutineContext context) {
            e.h(context, "context");
            return context == EmptyCoroutineContext.INSTANCE ? coroutineContext : context.fold(coroutineContext, PlusFunction.INSTANCE);
        }

    }
}
