package numeric;

/**
 * Small arithmetic helpers.
 */
public final class MathUtils {
    private MathUtils() {
    }

    /**
     * (to - from) * fraction + base: the point a fraction of the way along an edge, from base.
     */
    public static float interpolate(float to, float from, float fraction, float base) {
        return (to - from) * fraction + base;
    }
}
