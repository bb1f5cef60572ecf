/*
 * Base holder for an array of Emitter-typed slots, plus two int counters for subclasses to
 * maintain.
 */
package flow;

public abstract class SlotTable<S extends Emitter<?>> {
    public S[] slots;
    public int size;
    public int index;
}
