/*
 * A single shared zc.d_2 that ignores whatever b receives and reports zc.g_2.n as its context.
 */
package flow;

public final class EmptyContinuation implements zc.d_2<Object> {

    public static final EmptyContinuation EMPTY = new EmptyContinuation();

    @Override
    public final void b(Object o) {

    }

    @Override
    public final zc.f_2 getContext() {
        return zc.g_2.n;
    }

}
