/*
 * A base for coroutine context elements that each act as a context holding only themselves. The
 * key given at construction is returned by getKey. get, minusKey and plus delegate to
 * ElementDefaultsKt, which compares that key.
 */
package coroutine.context;

import gd.p;

abstract public class AbstractCoroutineContextElement implements CoroutineContext.Element {
    public final CoroutineContext.Key<?> key;
    public AbstractCoroutineContextElement(CoroutineContext.Key<?> key){
        this.key = key;
    }
    @Override
    public final <R> R fold(R acc, p<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        // An element is its own only entry, so the operation runs once with acc and this element.
        return operation.f(acc, this);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        // Returns the empty context when the key is this element's key, and this element
        // otherwise.
        return CoroutineContext.Element.ElementDefaultsKt.minusKey(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        // Adding the empty context returns this element. Any other context is folded into it with
        // PlusFunction.
        return CoroutineContext.Element.ElementDefaultsKt.plus(this, context);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.ElementDefaultsKt.get(this, key);
    }

    @Override
    public final CoroutineContext.Key<?> getKey() {
        return key;
    }
}
