/*
 * A two-argument fold step that compares each element of one context with the element under the
 * same key in flow.w and returns an updated integer count. For the w0_2.b_2.n key it walks the
 * element's parent chain and throws if the walk does not reach the stored element. For any other
 * key a mismatch replaces the count with Integer.MIN_VALUE and a match adds one.
 */
package flow;

import gd.p;

import pd.l_2;
import pd.w0_2;

import ud.q_2;

public final class InvariantChecker extends hd.g_2 implements p {
    public final td.f_2<?> flow;

    @Override
    public final Object f(Object value, Object element) {
        int count = ((Number) value).intValue();
        zc.f_2.b_2 it = (zc.f_2.b_2) element;
        zc.f_2.c_2 key = it.getKey();
        zc.f_2.b_2 firstTimeEmittingLocation = this.flow.w.a(key);
        int jobMarker = w0_2.c0;
        if (key == w0_2.b_2.n) {
            w0_2 collectJob = (w0_2) firstTimeEmittingLocation;
            w0_2 emissionParent = (w0_2) it;
            // Walk up through scope coroutines until the collecting job or a non-scope job is reached
            while (true) {
                if (emissionParent == null) {
                    emissionParent = null;
                    break;
                }
                if (emissionParent == collectJob || !(emissionParent instanceof q_2)) {
                    break;
                }
                // Each q_2 step moves to the parent of its w() handle; a null handle ends the walk
                // at null.
                l_2 handle = ((q_2) emissionParent).w();
                if (handle != null) {
                    emissionParent = handle.getParent();
                    continue;
                }
                emissionParent = null;
            }
            // If both sides are null, nothing is thrown and nothing is counted; a walk that stops
            // at a non-q_2 element other than collectJob throws.
            if (emissionParent != collectJob) {
                throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionParent + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
            }
            if (collectJob != null) {
                count++;
            }
        } else if (it != firstTimeEmittingLocation) {
            // Later increments leave the count far below zero, e.g. MIN_VALUE plus 3 is still
            // -2147483645.
            count = Integer.MIN_VALUE;
        } else {
            count++;
        }
        return Integer.valueOf(count);
    }

    public InvariantChecker(td.f_2<?> collector) {
        super(2);
        this.flow = collector;
    }

}
