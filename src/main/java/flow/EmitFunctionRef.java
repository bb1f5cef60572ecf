/*
 * A singleton function reference whose three-argument c casts the target to sd.c_2 and forwards
 * the value and continuation to its a method, labelled emit through the superclass descriptor.
 */
package flow;

import gd.q_2;

public final class EmitFunctionRef extends hd.f_2 implements q_2 {
    public static final EmitFunctionRef REFERENCE = new EmitFunctionRef();

    public EmitFunctionRef() {
        super(3, sd.c_2.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;");
    }

    @Override
    public final Object c(Object target, Object value, Object continuation) {
        // Arguments of the wrong type fail here with ClassCastException.
        sd.c_2 collector = (sd.c_2) target;
        return collector.a(value, (zc.d_2) continuation);
    }
}
