/*
 * Abstract slot type whose subclasses implement emit, returning a boolean for each value passed.
 */
package flow;

public abstract class Emitter<F> {

    public abstract boolean emit(F f);

}
