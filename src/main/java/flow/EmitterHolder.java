/*
 * Exposes the shared EmitFunctionRef instance under its generic function type, so callers get it
 * already typed.
 */
package flow;

public final class EmitterHolder {

    public static final gd.q_2<sd.c_2<Object>, Object, zc.d_2<? super xc.g_2>, Object> emitFunction = EmitFunctionRef.REFERENCE;

}
