package adapters;

import android.graphics.Path;
import android.os.Parcel;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import app.core.PathUtils;
import ipc.BinderInterface;
import providers.DefaultServiceProvider;
import services.ServiceProvider;

/**
 * Small static helpers for string building, list filling and mapping numeric codes to names.
 */
public final class EditorHelpers {

    /**
     * Maps codes 1..7 to layer type names. Any other code returns the four-letter string "null",
     * not a null reference.
     */
    public static String layerTypeName(int type) {
        switch (type) {
            case 1:
                return "PRE_COMP";
            case 2:
                return "SOLID";
            case 3:
                return "IMAGE";
            case 4:
                return "NULL";
            case 5:
                return "SHAPE";
            case 6:
                return "TEXT";
            case 7:
                return "UNKNOWN";
            default:
                return "null";
        }
    }

    /**
     * Maps codes 1..6 to signed degrees, for example 4 gives -90. Any other code throws
     * NullPointerException, because that is what "throw null" does.
     */
    public static int rotationDegrees(int rotation) {
        switch (rotation) {
            case 1:
                return 90;
            case 2:
                return 180;
            case 3:
                return 270;
            case 4:
                return -90;
            case 5:
                return -180;
            case 6:
                return -270;
            default:
                throw null;
        }
    }

    public static com.anythink.core.d.a_2 fetchAdFromPlacement(com.anythink.core.d.b_2 adPlacement) {
        return adPlacement.b(com.anythink.core.common.b.o_2.a().o());
    }

    public static com.anythink.core.d.b_2 createAdConfig() {
        return com.anythink.core.d.b_2.a(com.anythink.core.common.b.o_2.a().f());
    }

    /**
     * Maps 1 to 96, 2 to 512 and 3 to -1. Any other code throws NullPointerException.
     */
    public static int mapSizeLimit(int size) {
        switch (size) {
            case 1:
                return 96;
            case 2:
                return 512;
            case 3:
                return -1;
            default:
                throw null;
        }
    }

    /**
     * Joins the parts without separators of its own, for example ("k", 5, ":", 7) gives "k5:7".
     */
    public static String concatKeyInt(String prefix, int id, String separator, int value) {
        return prefix + id + separator + value;
    }

    public static String concatKeyLong(String prefix, long value) {
        return prefix + value;
    }

    public static String concatFour(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    /**
     * Always yields exactly one DefaultServiceProvider. The iterator comes from a fixed-size
     * Arrays.asList list, so remove() throws UnsupportedOperationException. Any failure while
     * building it is rethrown as ServiceConfigurationError, keeping the message and cause.
     */
    public static Iterator loadProviders() {
        try {
            return Arrays.asList(new ServiceProvider[]{new DefaultServiceProvider()}).iterator();
        } catch (Throwable throwable) {
            throw new ServiceConfigurationError(throwable.getMessage(), throwable);
        }
    }

    /**
     * Maps 1..3 to FIRST, SECOND and THIRD. Any other code throws NullPointerException.
     */
    public static String orderName(int order) {
        switch (order) {
            case 1:
                return "FIRST";
            case 2:
                return "SECOND";
            case 3:
                return "THIRD";
            default:
                throw null;
        }
    }

    /**
     * The collage gets its points from pathPoints, but the returned Path is built from the
     * separate points list.
     */
    public static Path applyPathPoints(java.util.ArrayList pathPoints,
                                       newyear.photo.frame.editor.frame.ImageViewCollage collage,
                                       java.util.ArrayList points) {
        collage.setListPointOfPath(PathUtils.toPointList(pathPoints));
        return PathUtils.toPath(points);
    }

    /**
     * Appends to the caller's builder and returns its whole content, including anything already in
     * it.
     */
    public static String appendIntAndString(java.lang.StringBuilder stringBuilder, int number, String text) {
        stringBuilder.append(number);
        stringBuilder.append(text);
        return stringBuilder.toString();
    }

    public static String appendTwoStrings(java.lang.StringBuilder stringBuilder, String first, String second) {
        stringBuilder.append(first);
        stringBuilder.append(second);
        return stringBuilder.toString();
    }

    public static String appendThreeStrings(java.lang.StringBuilder stringBuilder, String first, String second, String third) {
        stringBuilder.append(first);
        stringBuilder.append(second);
        stringBuilder.append(third);
        return stringBuilder.toString();
    }

    public static StringBuilder buildFiveStrings(String a, String b, String c, String d, String e) {
        return new java.lang.StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    /**
     * Maps 1 to 3, 2 to 1 and 3 to 2. Any other code throws NullPointerException.
     */
    public static int mapNetworkType(int constraint) {
        switch (constraint) {
            case 1:
                return 3;
            case 2:
                return 1;
            case 3:
                return 2;
            default:
                throw null;
        }
    }

    /**
     * Maps 1 to 96, 2 to 384 and 3 to -1. Any other code throws NullPointerException.
     */
    public static int mapCacheSize(int cacheSize) {
        switch (cacheSize) {
            case 1:
                return 96;
            case 2:
                return 384;
            case 3:
                return -1;
            default:
                throw null;
        }
    }

    /**
     * Integer division runs before the multiply, so it truncates: (7, 2, 3, 1) gives 7/2=3, then
     * 3*3=9, then 10. A divisor of 0 throws ArithmeticException.
     */
    public static int scaleAndOffset(int value, int divisor, int multiplier, int offset) {
        int scaled = value / divisor * multiplier;
        return scaled + offset;
    }

    /**
     * Maps 1..5 from newest to oldest protocol name. Any other code throws NullPointerException.
     */
    public static String tlsVersionName(int version) {
        switch (version) {
            case 1:
                return "TLSv1.3";
            case 2:
                return "TLSv1.2";
            case 3:
                return "TLSv1.1";
            case 4:
                return "TLSv1";
            case 5:
                return "SSLv3";
            default:
                throw null;
        }
    }

    public static void logConcatEvent(String merged, String suffix, com.applovin.impl.sdk.x_2 sdk, String eventName) {
        sdk.b(eventName, merged + suffix);
    }

    /**
     * Appends to the caller's builder. The Bundle is added through its string form, after the
     * separator.
     */
    public static void logBundleEvent(com.applovin.impl.mediation.g_2 errorInfo,
                                      java.lang.StringBuilder sb,
                                      String separator,
                                      android.os.Bundle extraInfo,
                                      com.applovin.impl.sdk.x_2 sdk,
                                      String eventName) {
        sb.append(com.applovin.impl.mediation.g_2.b(errorInfo));
        sb.append(separator);
        sb.append(extraInfo);
        sdk.c(eventName, sb.toString());
    }

    /**
     * Adds (x1, y1) first and then (x2, y2). The parameter order interleaves the list argument, so
     * check call sites when editing.
     */
    public static void addPointPair(float x1, float y1, java.util.ArrayList points, float x2, float y2) {
        points.add(new android.graphics.PointF(x1, y1));
        points.add(new android.graphics.PointF(x2, y2));
    }

    public static void addGradientItem(int resId, java.util.ArrayList gradients) {
        gradients.add(new GradientAdapter.GradientItem(resId));
    }

    public static void appendThreeToBuilder(StringBuilder builder, String number, String type, String size) {
        builder.append(number);
        builder.append(type);
        builder.append(size);
    }

    public static void appendWithChar(StringBuilder builder, String prefix, char separator, String suffix) {
        builder.append(prefix);
        builder.append(separator);
        builder.append(suffix);
    }

    /**
     * Codes other than 1 and 2 return the string "null".
     */
    public static String workPolicyName(int policy) {
        switch (policy) {
            case 1:
                return "RUN_AS_NON_EXPEDITED_WORK_REQUEST";
            case 2:
                return "DROP_WORK_REQUEST";
            default:
                return "null";
        }
    }

    public static String interpolatorName(int value) {
        switch (value) {
            case 1:
                return "EXPONENTIAL";
            case 2:
                return "LINEAR";
            default:
                return "null";
        }
    }

    public static String resultStatusName(int status) {
        switch (status) {
            case 1:
                return "OK";
            case 2:
                return "TRANSIENT_ERROR";
            case 3:
                return "FATAL_ERROR";
            case 4:
                return "INVALID_PAYLOAD";
            default:
                return "null";
        }
    }

    /**
     * Code 2 is MEDIUM here but NORMAL in toPriorityName. Codes outside 1..4 return the string
     * "null".
     */
    public static String toLogPriorityName(int priority) {
        switch (priority) {
            case 1:
                return "LOW";
            case 2:
                return "MEDIUM";
            case 3:
                return "HIGH";
            case 4:
                return "IMMEDIATE";
            default:
                return "null";
        }
    }

    public static String toPriorityName(int priority) {
        switch (priority) {
            case 1:
                return "LOW";
            case 2:
                return "NORMAL";
            case 3:
                return "HIGH";
            case 4:
                return "IMMEDIATE";
            default:
                return "null";
        }
    }

    /**
     * Recycles the parcel after reading the binder, so callers must not touch the parcel once this
     * returns.
     */
    public static BinderInterface readInterface(Parcel parcel) {
        BinderInterface result = BinderInterface.BinderStub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }
}
