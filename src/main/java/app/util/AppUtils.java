package app.util;

import adapters.EditorHelpers;

import ads.AdDebugLogUpdater;

import analytics.AnalyticsLogger;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;

import animation.Playable;

import com.google.android.gms.internal.ads.zzbcz;
import com.google.android.gms.internal.ads.zzbrq;
import com.google.android.gms.internal.ads.zzbzs;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzbzv;
import com.google.android.gms.internal.ads.zzcaj;
import com.google.android.gms.internal.ads.zzfwb;

import common.PlatformChecks;
import common.UndeliveredException;

import config.AppConfig;

import continuations.ContinuationBase;
import continuations.ContinuationStep;

import coroutine.context.Continuation2;

import coroutines.CompletedWithError;
import coroutines.CompletedWithHandler;
import coroutines.ExceptionFallback;
import coroutines.ParentJob;
import coroutines.ResumableCoroutine;
import coroutines.Scope;
import coroutines.ServiceProvider;
import coroutines.SimpleJob;

import disposables.RunnableHandle;

import durations.DurationSupport;
import durations.DurationValue;
import durations.TimeScale;

import flags.FlagProvider;

import functional.FunctionHelpers;

import functions.BinaryCallback;
import functions.UnaryCallback;

import globals.AppContext;

import imaging.RecyclerUtils;

import intrinsics.ContextCoroutine;
import intrinsics.EmptyContextCoroutine;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

import jvm.ClassHolder;

import loading.LoadingStyleable;

import naming.NameMapper;

import newyear.photo.frame.editor.frame.ManagerCollage;

import platform.PlatformSupport;

import providers.ConfigSource;
import providers.ValueHolder;
import providers.ValueRegistry;
import providers.ValueSupplier;

import ranges.LongSpan;

import reflection.ClassDescriptor;

import results.Outcome;
import results.UnitValue;

import rx.RxPlugins;

import scopes.ContextBoundScope;
import scopes.NamedMarker;

import stickers.Sticker;

public class AppUtils implements ConfigSource, ValueSupplier, zzbzv {

    /**
     * No instance state, so firstHelper, secondHelper, fourthHelper and defaultHelper behave
     * identically and differ only by identity.
     */
    public static final AppUtils defaultHelper;
    public static final AppUtils firstHelper = new AppUtils();
    public static final AppUtils secondHelper = new AppUtils();
    public static final int[] shimmerAttrs;
    public static AppUtils thirdHelper;
    public static final String[] ecommerceEventNames;
    public static final String[] impressionEventNames;
    public static final String[] reservedEventNames;
    public static final String[] reservedParamNames;
    public static final int[] drawableAttrs;
    public static final int[] idDrawableAttrs;
    public static final int[] transitionAttrs;
    public static final int[] dialogPreferenceAttrs;
    public static final int[] entryAttrs;
    public static final int[] listPreferenceAttrs;
    public static final int[] preferenceAttrs;
    public static final int[] preferenceGroupAttrs;
    public static final int[] seekBarAttrs;
    public static final int[] simpleSummaryAttrs;
    public static final int[] switchAttrs;
    public static final int[] switchCompatAttrs;
    public static final int[] switchSummaryAttrs;
    public static final int[] previewAttrs;
    public static final int[] lottieAttrs;
    public static final int[] shapedImageAttrs;
    public static final AppUtils fourthHelper;
    public static final int[] emptyInts;
    public static final long[] emptyLongs;
    public static final Object[] emptyObjects;
    public static final NamedMarker conditionFalse;
    public static String[] easingNames;
    public static final int[] orientationAttrs;
    public static ManagerCollage.CollageTouchController collageCallback;
    public static int refCount;

    static {
        // Position in each attribute array is the attribute's index. Reordering entries shifts
        // every index derived from these arrays.
        shimmerAttrs = new int[]{
                newyear.photo.frame.editor.R.attr.shimmer_auto_start,
                newyear.photo.frame.editor.R.attr.shimmer_base_alpha,
                newyear.photo.frame.editor.R.attr.shimmer_base_color,
                newyear.photo.frame.editor.R.attr.shimmer_clip_to_children,
                newyear.photo.frame.editor.R.attr.shimmer_colored,
                newyear.photo.frame.editor.R.attr.shimmer_direction,
                newyear.photo.frame.editor.R.attr.shimmer_dropoff,
                newyear.photo.frame.editor.R.attr.shimmer_duration,
                newyear.photo.frame.editor.R.attr.shimmer_fixed_height,
                newyear.photo.frame.editor.R.attr.shimmer_fixed_width,
                newyear.photo.frame.editor.R.attr.shimmer_height_ratio,
                newyear.photo.frame.editor.R.attr.shimmer_highlight_alpha,
                newyear.photo.frame.editor.R.attr.shimmer_highlight_color,
                newyear.photo.frame.editor.R.attr.shimmer_intensity,
                newyear.photo.frame.editor.R.attr.shimmer_repeat_count,
                newyear.photo.frame.editor.R.attr.shimmer_repeat_delay,
                newyear.photo.frame.editor.R.attr.shimmer_repeat_mode,
                newyear.photo.frame.editor.R.attr.shimmer_shape,
                newyear.photo.frame.editor.R.attr.shimmer_tilt,
                newyear.photo.frame.editor.R.attr.shimmer_width_ratio
        };
        reservedEventNames = new String[]{
                "ad_activeview", "ad_click", "ad_exposure", "ad_query", "ad_reward",
                "adunit_exposure", "app_clear_data", "app_exception", "app_remove",
                "app_store_refund", "app_store_subscription_cancel",
                "app_store_subscription_convert", "app_store_subscription_renew",
                "app_upgrade", "app_update", "ga_campaign", "error", "first_open",
                "first_visit", "in_app_purchase", "notification_dismiss",
                "notification_foreground", "notification_open", "notification_receive",
                "os_update", "session_start", "session_start_with_rollout",
                "user_engagement", "ad_impression", "screen_view",
                "ga_extra_parameter", "app_background", "firebase_campaign"
        };
        impressionEventNames = new String[]{
                "ad_impression"
        };
        // Holds 33 entries, the same count as reservedEventNames. sanitizeEventName and
        // sanitizeParamName hand both lists to NameMapper.mapName in opposite order.
        reservedParamNames = new String[]{
                "_aa", "_ac", "_xa", "_aq", "_ar", "_xu", "_cd", "_ae", "_ui",
                "app_store_refund", "app_store_subscription_cancel",
                "app_store_subscription_convert", "app_store_subscription_renew",
                "_ug", "_au", "_cmp", "_err", "_f", "_v", "_iap", "_nd", "_nf",
                "_no", "_nr", "_ou", "_s", "_ssr", "_e", "_ai", "_vs", "_ep",
                "_ab", "_cmp"
        };
        ecommerceEventNames = new String[]{
                "purchase", "refund", "add_payment_info", "add_shipping_info",
                "add_to_cart", "add_to_wishlist", "begin_checkout", "remove_from_cart",
                "select_item", "select_promotion", "view_cart", "view_item",
                "view_item_list", "view_promotion", "ecommerce_purchase",
                "purchase_refund", "set_checkout_option", "checkout_progress",
                "select_content", "view_search_results"
        };
        drawableAttrs = new int[]{
                android.R.attr.dither, android.R.attr.visible, android.R.attr.variablePadding,
                android.R.attr.constantSize, android.R.attr.enterFadeDuration, android.R.attr.exitFadeDuration
        };
        idDrawableAttrs = new int[]{
                android.R.attr.id, android.R.attr.drawable
        };
        transitionAttrs = new int[]{
                android.R.attr.drawable, android.R.attr.toId, android.R.attr.fromId,
                android.R.attr.reversible
        };
        switchSummaryAttrs = new int[]{
                android.R.attr.summaryOn, android.R.attr.summaryOff,
                android.R.attr.disableDependentsState,
                newyear.photo.frame.editor.R.attr.disableDependentsState,
                newyear.photo.frame.editor.R.attr.summaryOff,
                newyear.photo.frame.editor.R.attr.summaryOn
        };
        dialogPreferenceAttrs = new int[]{
                android.R.attr.dialogTitle, android.R.attr.dialogMessage, android.R.attr.dialogIcon,
                android.R.attr.positiveButtonText, android.R.attr.negativeButtonText, android.R.attr.dialogLayout,
                newyear.photo.frame.editor.R.attr.dialogIcon,
                newyear.photo.frame.editor.R.attr.dialogLayout,
                newyear.photo.frame.editor.R.attr.dialogMessage,
                newyear.photo.frame.editor.R.attr.dialogTitle,
                newyear.photo.frame.editor.R.attr.negativeButtonText,
                newyear.photo.frame.editor.R.attr.positiveButtonText
        };
        simpleSummaryAttrs = new int[]{
                newyear.photo.frame.editor.R.attr.useSimpleSummaryProvider
        };
        listPreferenceAttrs = new int[]{
                android.R.attr.entries, android.R.attr.entryValues,
                newyear.photo.frame.editor.R.attr.entries, newyear.photo.frame.editor.R.attr.entryValues,
                newyear.photo.frame.editor.R.attr.useSimpleSummaryProvider
        };
        entryAttrs = new int[]{
                android.R.attr.entries, android.R.attr.entryValues,
                newyear.photo.frame.editor.R.attr.entries, newyear.photo.frame.editor.R.attr.entryValues
        };
        preferenceAttrs = new int[]{
                android.R.attr.icon, android.R.attr.persistent, android.R.attr.enabled,
                android.R.attr.layout, android.R.attr.title, android.R.attr.selectable, android.R.attr.key,
                android.R.attr.summary, android.R.attr.order, android.R.attr.widgetLayout, android.R.attr.dependency,
                android.R.attr.defaultValue, android.R.attr.shouldDisableView, android.R.attr.fragment,
                android.R.attr.singleLineTitle, android.R.attr.iconSpaceReserved,
                newyear.photo.frame.editor.R.attr.allowDividerAbove,
                newyear.photo.frame.editor.R.attr.allowDividerBelow,
                newyear.photo.frame.editor.R.attr.defaultValue,
                newyear.photo.frame.editor.R.attr.dependency,
                newyear.photo.frame.editor.R.attr.enableCopying,
                newyear.photo.frame.editor.R.attr.enabled,
                newyear.photo.frame.editor.R.attr.fragment,
                com.applovin.sdk.R.attr.icon,
                newyear.photo.frame.editor.R.attr.iconSpaceReserved,
                newyear.photo.frame.editor.R.attr.isPreferenceVisible,
                newyear.photo.frame.editor.R.attr.key,
                com.applovin.sdk.R.attr.layout,
                newyear.photo.frame.editor.R.attr.order,
                newyear.photo.frame.editor.R.attr.persistent,
                newyear.photo.frame.editor.R.attr.selectable,
                newyear.photo.frame.editor.R.attr.shouldDisableView,
                newyear.photo.frame.editor.R.attr.singleLineTitle,
                newyear.photo.frame.editor.R.attr.summary,
                com.applovin.sdk.R.attr.title,
                newyear.photo.frame.editor.R.attr.widgetLayout
        };
        preferenceGroupAttrs = new int[]{
                android.R.attr.orderingFromXml,
                newyear.photo.frame.editor.R.attr.initialExpandedChildrenCount,
                newyear.photo.frame.editor.R.attr.orderingFromXml
        };
        previewAttrs = new int[]{
                android.R.attr.maxWidth, android.R.attr.maxHeight,
                newyear.photo.frame.editor.R.attr.maxHeight,
                newyear.photo.frame.editor.R.attr.maxWidth
        };
        seekBarAttrs = new int[]{
                android.R.attr.layout, android.R.attr.max,
                newyear.photo.frame.editor.R.attr.adjustable,
                newyear.photo.frame.editor.R.attr.min, newyear.photo.frame.editor.R.attr.seekBarIncrement,
                newyear.photo.frame.editor.R.attr.showSeekBarValue,
                newyear.photo.frame.editor.R.attr.updatesContinuously
        };
        switchAttrs = new int[]{
                android.R.attr.summaryOn, android.R.attr.summaryOff,
                android.R.attr.disableDependentsState, android.R.attr.switchTextOn, android.R.attr.switchTextOff,
                newyear.photo.frame.editor.R.attr.disableDependentsState,
                newyear.photo.frame.editor.R.attr.summaryOff,
                newyear.photo.frame.editor.R.attr.summaryOn,
                newyear.photo.frame.editor.R.attr.switchTextOff,
                newyear.photo.frame.editor.R.attr.switchTextOn
        };
        switchCompatAttrs = new int[]{
                android.R.attr.summaryOn, android.R.attr.summaryOff,
                android.R.attr.disableDependentsState, android.R.attr.switchTextOn, android.R.attr.switchTextOff,
                newyear.photo.frame.editor.R.attr.disableDependentsState,
                newyear.photo.frame.editor.R.attr.summaryOff,
                newyear.photo.frame.editor.R.attr.summaryOn,
                newyear.photo.frame.editor.R.attr.switchTextOff,
                newyear.photo.frame.editor.R.attr.switchTextOn
        };
        lottieAttrs = new int[]{
                newyear.photo.frame.editor.R.attr.lottie_autoPlay,
                newyear.photo.frame.editor.R.attr.lottie_cacheComposition,
                newyear.photo.frame.editor.R.attr.lottie_clipToCompositionBounds,
                newyear.photo.frame.editor.R.attr.lottie_colorFilter,
                newyear.photo.frame.editor.R.attr.lottie_enableMergePathsForKitKatAndAbove,
                newyear.photo.frame.editor.R.attr.lottie_fallbackRes,
                newyear.photo.frame.editor.R.attr.lottie_fileName,
                newyear.photo.frame.editor.R.attr.lottie_ignoreDisabledSystemAnimations,
                newyear.photo.frame.editor.R.attr.lottie_imageAssetsFolder,
                newyear.photo.frame.editor.R.attr.lottie_loop,
                newyear.photo.frame.editor.R.attr.lottie_progress,
                newyear.photo.frame.editor.R.attr.lottie_rawRes,
                newyear.photo.frame.editor.R.attr.lottie_renderMode,
                newyear.photo.frame.editor.R.attr.lottie_repeatCount,
                newyear.photo.frame.editor.R.attr.lottie_repeatMode,
                newyear.photo.frame.editor.R.attr.lottie_speed,
                newyear.photo.frame.editor.R.attr.lottie_url
        };
        shapedImageAttrs = new int[]{
                newyear.photo.frame.editor.R.attr.siArrowPosition,
                newyear.photo.frame.editor.R.attr.siBorderAlpha,
                newyear.photo.frame.editor.R.attr.siBorderColor,
                newyear.photo.frame.editor.R.attr.siBorderType,
                newyear.photo.frame.editor.R.attr.siBorderWidth,
                newyear.photo.frame.editor.R.attr.siForeground,
                newyear.photo.frame.editor.R.attr.siRadius,
                newyear.photo.frame.editor.R.attr.siShape,
                newyear.photo.frame.editor.R.attr.siSquare,
                newyear.photo.frame.editor.R.attr.siStrokeCap,
                newyear.photo.frame.editor.R.attr.siStrokeJoin,
                newyear.photo.frame.editor.R.attr.siStrokeMiter,
                newyear.photo.frame.editor.R.attr.siTriangleHeight
        };
        fourthHelper = new AppUtils();
        emptyInts = new int[0];
        emptyLongs = new long[0];
        emptyObjects = new Object[0];
        conditionFalse = new NamedMarker("CONDITION_FALSE");
        easingNames = new String[]{"standard", "accelerate", "decelerate", "linear"};
        orientationAttrs = new int[]{
                android.R.attr.orientation
        };
        defaultHelper = new AppUtils();
        // Static fields initialise in textual order, so firstHelper and secondHelper exist before
        // this block runs and defaultHelper is created last.
        refCount = 1;
    }

    @Override
    public Object zza() {
        ValueHolder holder = ValueRegistry.DEFAULT;
        return FlagProvider.INSTANCE.zza_3().zzb();
    }

    @Override
    public Object zza(Object binder) {
        return zzbrq.zzb((IBinder) binder);
    }

    @Override
    public String getValue(String key, String name) {
        // Always returns null, whatever the key and name.
        return null;
    }

    public static void logHeadlessDebug(String str) {
        // Debug (3) and info (4) messages depend on the tag's loggable level. Errors and warnings
        // are always written.
        if (Log.isLoggable("FIAM.Headless", 3)) {
            Log.d("FIAM.Headless", str);
        }
    }

    public static void logHeadlessError(String str) {
        Log.e("FIAM.Headless", str);
    }

    public static void logHeadlessInfo(String str) {
        if (Log.isLoggable("FIAM.Headless", 4)) {
            Log.i("FIAM.Headless", str);
        }
    }

    public static void logHeadlessWarning(String str) {
        Log.w("FIAM.Headless", str);
    }

    public void logImagePickerDebug(String message) {
        Log.d("ImagePicker", message);
    }

    public void logImagePickerError(String message) {
        Log.e("ImagePicker", message);
    }

    /**
     * Renders each byte as a C-style escaped literal. Bell through carriage return, both quote
     * characters and the backslash get named escapes. Other bytes outside 32..126 become a
     * backslash followed by three octal digits, so 200 becomes \310.
     */
    public static String escapeBytes(Sticker sticker) {
        StringBuilder sb = new StringBuilder(sticker.size());
        for (int index = 0; index < sticker.size(); index++) {
            int value = sticker.byteAt(index);
            switch (value) {
                case 7:
                    sb.append("\\a");
                    continue;
                case 8:
                    sb.append("\\b");
                    continue;
                case 9:
                    sb.append("\\t");
                    continue;
                case 10:
                    sb.append("\\n");
                    continue;
                case 11:
                    sb.append("\\v");
                    continue;
                case 12:
                    sb.append("\\f");
                    continue;
                case 13:
                    sb.append("\\r");
                    continue;
                case '\"':
                    sb.append("\\\"");
                    continue;
                case '\'':
                    sb.append("\\'");
                    continue;
                case '\\':
                    sb.append("\\\\");
                    continue;
                default:
                    // Non-printable bytes are written as three octal digits
                    if (value < 32 || value > 126) {
                        sb.append('\\');
                        // The top digit is masked to 0..3, so a negative byte still yields three
                        // digits, for example -1 becomes \377.
                        sb.append((char) (((value >>> 6) & 3) + 48));
                        sb.append((char) (((value >>> 3) & 7) + 48));
                        // value is reused here so that the shared append below writes the last
                        // octal digit.
                        value = (value & 7) + 48;
                    }
                    sb.append((char) value);
                    continue;
            }
        }
        return sb.toString();
    }

    public static yb.b_2 createDefaultLoader() {
        FunctionHelpers.EmptyAction action = FunctionHelpers.EMPTY_ACTION;
        return new RunnableHandle(action);
    }

    /**
     * A hint is filled in only when there is a connection and the editor has no hint yet. The
     * nearest WithHint ancestor supplies it. The walk stops at the first parent that is not a
     * View, such as the view root.
     */
    public static InputConnection setHintFromParent(InputConnection inputConnection, EditorInfo editorInfo, View view) {
        if (inputConnection != null && editorInfo.hintText == null) {
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                if (parent instanceof WithHint) {
                    editorInfo.hintText = ((WithHint) parent).getHint();
                    break;
                }
            }
        }
        return inputConnection;
    }

    /**
     * The try covers both the handler lookup and the handler call. When either one throws, the
     * fallback still receives the exception, so a failing handler never swallows it.
     */
    public static final void handleCoroutineException(zc.f_2 coroutineContext, Throwable exception) {
        Throwable handlerError;
        try {
            ServiceProvider serviceProvider = coroutineContext.a(ServiceProvider.HandlerKey.INSTANCE);
            if (serviceProvider != null) {
                serviceProvider.handleException(exception);
                return;
            }
        } catch (Throwable caught) {
            handlerError = caught;
            // If the handler rethrew the very exception it was given, that exception goes to the
            // fallback as is. Otherwise the handler's error is wrapped, and the original is
            // attached to the wrapper as suppressed.
            if (exception != handlerError) {
                final RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
                addSuppressedException(runtimeException, exception);
                exception = runtimeException;
            }
            ExceptionFallback.handle(coroutineContext, exception);
            return;
        }
        ExceptionFallback.handle(coroutineContext, exception);
    }

    /**
     * Interception runs at most once per ContinuationStep, because the result is cached in
     * step.intercepted. With no interceptor, or when the interceptor returns null, the step itself
     * is cached and returned. Continuations of other types pass through unchanged.
     */
    public static final Continuation2 intercepted(Continuation2 continuation) {
        AppConfig.checkParameterNotNull(continuation, "<this>");
        ContinuationStep step = continuation instanceof ContinuationStep ? (ContinuationStep) continuation : null;
        if (step != null) {
            continuation = step.intercepted;
            if (continuation == null) {
                zc.f_2 context = step.getContext();
                int marker = zc.e.m0;
                zc.e interceptor = context.a(zc.e.a_2.n);
                if (interceptor == null || (continuation = interceptor.l(step)) == null) {
                    continuation = step;
                }
                step.intercepted = continuation;
            }
        }
        return continuation;
    }

    /**
     * str must be the same length as str2 or exactly one character longer, otherwise
     * IllegalArgumentException is thrown. For example, "ace" and "bd" give "abcde".
     */
    public static String interleave(String str, String str2) {
        int length = str.length() - str2.length();
        boolean validLength = true;
        if (length < 0 || length > 1) {
            validLength = false;
        }
        if (!validLength) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder sb = new StringBuilder(str.length() + str2.length());
        int index = 0;
        while (index < str.length()) {
            sb.append(str.charAt(index));
            if (str2.length() > index) {
                sb.append(str2.charAt(index));
            }
            index++;
        }
        return sb.toString();
    }

    public static boolean isNullOrEmpty(String str) {
        int flag = PlatformChecks.FLAG;
        return str == null || str.isEmpty();
    }

    /**
     * An empty argument list gives false. A null element throws.
     */
    public static boolean anyRunning(Playable... parts) {
        for (Playable part : parts) {
            if (part.isRunning()) {
                return true;
            }
        }
        return false;
    }

    public static void startAll(Playable... parts) {
        for (Playable part : parts) {
            part.start();
        }
    }

    public static void stopAll(Playable... parts) {
        for (Playable part : parts) {
            part.stop();
        }
    }

    /**
     * An int count in a unit ordered at or below SECONDS cannot leave the nanosecond range:
     * 2,147,483,647 s is about 2.15e18 ns, under the 4.61e18 ns bound in durationClamp. Coarser
     * units can exceed it, so they go through durationClamp's range check.
     */
    public static final long durationClampInt(int value, TimeScale unit) {
        AppConfig.checkParameterNotNull(unit, "unit");
        return unit.compareTo(TimeScale.SECONDS) <= 0 ? encodeNanosDuration(AnalyticsLogger.convertUnit(value, unit, TimeScale.NANOSECONDS)) : durationClamp(value, unit);
    }

    /**
     * A success paired with a cancellation handler is wrapped so that the handler travels with the
     * value. A failure is wrapped in CompletedWithError and any handler is dropped. unboxResult
     * turns that wrapper back into a failure value.
     */
    public static final Object recoverResult(Object obj, UnaryCallback onCancellation) {
        Throwable exception = Outcome.exceptionOf(obj);
        if (exception == null) {
            return onCancellation != null ? new CompletedWithHandler(obj, onCancellation) : obj;
        }
        return new CompletedWithError(exception);
    }

    public static int requirePositive(int value, String str) {
        if (value > 0) {
            return value;
        }
        // Zero is rejected too. The message reads, for example, "count > 0 required but it was 0".
        throw new IllegalArgumentException(str + " > 0 required but it was " + value);
    }

    public static String sanitizeParamName(String str) {
        return NameMapper.mapName(str, reservedParamNames, reservedEventNames);
    }

    /**
     * Any negative sum is treated as overflow and becomes Long.MAX_VALUE, so Long.MAX_VALUE + 1
     * returns Long.MAX_VALUE. Arguments are expected to be non-negative, because a negative
     * argument that makes the sum negative also yields Long.MAX_VALUE.
     */
    public static long addSaturated(long first, long second) {
        long sum = first + second;
        return sum < 0 ? Long.MAX_VALUE : sum;
    }

    /**
     * Lock-free decrement of an outstanding request count, retried until compareAndSet wins.
     * Long.MAX_VALUE means unbounded and is returned without being decreased. Producing more than
     * was requested reports an IllegalStateException to RxPlugins and stores 0 instead of a
     * negative count.
     */
    public static long consumeRequested(AtomicLong atomicLong, long produced) {
        long requested;
        long remaining;
        do {
            requested = atomicLong.get();
            if (requested == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            remaining = requested - produced;
            if (remaining < 0) {
                RxPlugins.onError(new IllegalStateException(EditorHelpers.concatKeyLong("More produced than requested: ", remaining)));
                remaining = 0;
            }
        } while (!atomicLong.compareAndSet(requested, remaining));
        return remaining;
    }

    /**
     * Returns the value before the add, so with 5 stored and amount 3 it stores 8 and returns 5.
     * Once the counter reaches Long.MAX_VALUE it never changes again, and addSaturated keeps a
     * large add from wrapping.
     */
    public static long getAndAddCapped(AtomicLong atomicLong, long amount) {
        long current;
        do {
            current = atomicLong.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
        } while (!atomicLong.compareAndSet(current, addSaturated(current, amount)));
        return current;
    }

    /**
     * Values whose magnitude fits under 4611686018426999999 ns, expressed in the caller's unit,
     * are kept as nanoseconds. That bound is below 2^62, so the left shift in encodeNanosDuration
     * cannot overflow the long. Anything larger falls through to the millisecond encoding, trading
     * precision for range.
     */
    public static final long durationClamp(long value, TimeScale unit) {
        AppConfig.checkParameterNotNull(unit, "unit");
        TimeScale nanoseconds = TimeScale.NANOSECONDS;
        // For SECONDS this bound converts to 4,611,686,018 s, so a value of 5,000,000,000 s lies
        // outside the span and takes the millisecond path.
        long maxInUnit = AnalyticsLogger.convertUnit(4611686018426999999L, nanoseconds, unit);
        if (new LongSpan(-maxInUnit, maxInUnit).contains(value)) {
            return encodeNanosDuration(AnalyticsLogger.convertUnit(value, unit, nanoseconds));
        }
        // Values outside the nanosecond range are stored as milliseconds
        TimeScale milliseconds = TimeScale.MILLISECONDS;
        AppConfig.checkParameterNotNull(milliseconds, "targetUnit");
        return encodeMillisDuration(AnalyticsLogger.clampMillis(milliseconds.timeUnit.convert(value, unit.timeUnit)));
    }

    /**
     * Adds a SimpleJob only when the context carries no job, so the returned scope always has a
     * job in its context.
     */
    public static final Scope withDefaultDispatcher(zc.f_2 coroutineContext) {
        int marker = ParentJob.INIT;
        if (coroutineContext.a(ParentJob.JobKey.INSTANCE) == null) {
            coroutineContext = coroutineContext.O(new SimpleJob(null));
        }
        return new ContextBoundScope(coroutineContext);
    }

    /**
     * Non-primitive classes are returned unchanged. For primitives the switch compares hash codes
     * first and then confirms with equals, so every constant must be the exact hashCode of its
     * name string.
     */
    public static final Class toBoxedClass(ClassDescriptor descriptor) {
        AppConfig.checkParameterNotNull(descriptor, "<this>");
        Class type = ((ClassHolder) descriptor).getJavaClass();
        if (type.isPrimitive()) {
            String name = type.getName();
            switch (name.hashCode()) {
                case -1325958191:
                    if (name.equals("double")) {
                        type = Double.class;
                        break;
                    }
                    break;
                case 104431:
                    if (name.equals("int")) {
                        type = Integer.class;
                        break;
                    }
                    break;
                case 3039496:
                    if (name.equals("byte")) {
                        type = Byte.class;
                        break;
                    }
                    break;
                case 3052374:
                    if (name.equals("char")) {
                        type = Character.class;
                        break;
                    }
                    break;
                case 3327612:
                    if (name.equals("long")) {
                        type = Long.class;
                        break;
                    }
                    break;
                case 3625364:
                    if (name.equals("void")) {
                        type = Void.class;
                        break;
                    }
                    break;
                case 64711720:
                    if (name.equals("boolean")) {
                        type = Boolean.class;
                        break;
                    }
                    break;
                case 97526364:
                    if (name.equals("float")) {
                        type = Float.class;
                        break;
                    }
                    break;
                case 109413500:
                    if (name.equals("short")) {
                        type = Short.class;
                        break;
                    }
                    break;
            }
        }
        return type;
    }

    // Durations are stored shifted left by one; a set low bit marks milliseconds
    public static final long encodeMillisDuration(long value) {
        DurationValue.Factory factory = DurationValue.FACTORY;
        int marker = DurationSupport.INIT;
        return (value << 1) + 1;
    }

    /**
     * A clear low bit marks nanoseconds. For example, 5 ns encodes as 10, while 5 ms encodes as 11
     * through encodeMillisDuration. Readers of the value must shift right by one and test the low
     * bit.
     */
    public static final long encodeNanosDuration(long value) {
        DurationValue.Factory factory = DurationValue.FACTORY;
        int marker = DurationSupport.INIT;
        return value << 1;
    }

    /**
     * Two nulls compare equal. Otherwise equality is decided by obj's own equals.
     */
    public static boolean equalsNullable(Object obj, Object obj2) {
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }

    /**
     * If creating or starting the coroutine throws, the completion is first resumed with that
     * failure and the error is then rethrown. Callers therefore see the error both ways. The
     * completion must be a ResumableCoroutine for this path to work.
     */
    public static void runSuspendBlock(BinaryCallback block, Object receiver, Continuation2 completion) {
        try {
            Continuation2 intercepted = intercepted(createCoroutine(block, receiver, completion));
            UnitValue unit = UnitValue.INSTANCE;
            AppConfig.resumeCancellable(intercepted, unit, null);
        } catch (Throwable error) {
            ((ResumableCoroutine) completion).resumeWith(AnalyticsLogger.createFailure(error));
            throw error;
        }
    }

    /**
     * Returns the exception that should eventually be thrown. It is unchanged, possibly null, when
     * the handler succeeds. A new UndeliveredException is created when none was pending or when
     * the pending one already has this error as its cause. Otherwise the handler's error is added
     * as suppressed to the pending exception.
     */
    public static final UndeliveredException callUndeliveredHandler(UnaryCallback handler, Object element, UndeliveredException exception) {
        UndeliveredException result = exception;
        try {
            handler.invoke(element);
        } catch (Throwable error) {
            if (exception == null || exception.getCause() == error) {
                result = new UndeliveredException("Exception in undelivered element handler for " + element, error);
            } else {
                addSuppressedException(exception, error);
                result = exception;
            }
        }
        return result;
    }

    public static String sanitizeEventName(String str) {
        return NameMapper.mapName(str, reservedEventNames, reservedParamNames);
    }

    /**
     * Zero is accepted. A negative value throws without a message.
     */
    public static int requireNonNegative(int value) {
        if (value >= 0) {
            return value;
        }
        throw new IllegalArgumentException();
    }

    public static Object requireNotNull(Object obj, Object obj2) {
        if (obj != null) {
            return obj;
        }
        // A null message object becomes the text "null".
        throw new NullPointerException(String.valueOf(obj2));
    }

    public static final Continuation2 createCoroutine(BinaryCallback block, Object receiver, Continuation2 completion) {
        AppConfig.checkParameterNotNull(completion, "completion");
        if (block instanceof ContinuationBase) {
            return ((ContinuationBase) block).create(receiver, completion);
        }
        zc.f_2 context = completion.getContext();
        return context == zc.g_2.n ? new EmptyContextCoroutine(completion, block, receiver) : new ContextCoroutine(completion, context, block, receiver);
    }

    public static final Object unboxResult(Object obj) {
        return obj instanceof CompletedWithError ? AnalyticsLogger.createFailure(((CompletedWithError) obj).cause) : obj;
    }

    /**
     * Valid up to Long.MAX_VALUE / 1,000,000, about 9.22e12 ms. Beyond that the product wraps.
     */
    public static final long millisToNanos(long millis) {
        return millis * 1000000;
    }

    /**
     * 5 gives 8, 8 gives 8 and 1 gives 1. Because Java masks shift counts to five bits, 0 and
     * negative inputs give 1. Inputs above 2^30 give Integer.MIN_VALUE.
     */
    public static int nextPowerOfTwo(int value) {
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }

    /**
     * Runs only when the zzbcz.zza flag is on. If the setting cannot be read, the error is logged
     * and nothing is updated.
     */
    public static void updateAdDebugLogging(Context context) {
        int flag = zzbzs.zza;
        if (((Boolean) zzbcz.zza.zze()).booleanValue()) {
            int developmentSettings;
            try {
                developmentSettings = Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0);
            } catch (Exception e) {
                zzbzt.zzk("Fail to determine debug setting.", e);
                return;
            }
            // An update is started only when developer options are on and zzbzs.zzl() is false.
            if (developmentSettings != 0 && !zzbzs.zzl()) {
                zzfwb update = new AdDebugLogUpdater(context).zzb();
                zzbzt.zzi("Updating ad debug logging enablement.");
                zzcaj.zza(update, "AdDebugLogUpdater.updateEnablement");
            }
        }
    }

    // Grows the byte size to the next (2^n - 12) so the array fills its allocation
    public static int idealLongArrayCapacity(int longArraySize) {
        int bytes = longArraySize * 8;
        for (int i = 4; i < 32; i++) {
            if (bytes <= (1 << i) - 12) {
                bytes = (1 << i) - 12;
                break;
            }
        }
        return bytes / 8;
    }

    /**
     * Only the first size elements are searched, and they must be sorted ascending. When there are
     * duplicates, any matching index may be returned.
     */
    public static int binarySearchLong(long[] longarray, int size, long value) {
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            // Unsigned shift for safety

            long midVal = longarray[mid];

            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid; // value found
            }
        }

        // For example, searching {1, 3, 5} for 4 ends with lo = 2 and returns ~2 = -3. The caller
        // recovers the insertion point with ~result.
        return ~lo; // value not found, return negative insertion point
    }

    public static int binarySearchInt(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            // The unsigned shift halves lo + hi correctly even when the sum overflows into the
            // sign bit.
            int mid = (lo + hi) >>> 1;
            int midVal = array[mid];

            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid; // value found
            }
        }

        return ~lo; // value not found, return negative insertion point
    }

    /**
     * Throwable.addSuppressed rejects self-suppression with IllegalArgumentException, so an
     * exception is never added to itself.
     */
    public static final void addSuppressedException(Throwable error, Throwable exception) {
        AppConfig.checkParameterNotNull(error, "<this>");
        AppConfig.checkParameterNotNull(exception, "exception");
        if (error != exception) {
            PlatformSupport.IMPL.addSuppressed(error, exception);
        }
    }

    /**
     * Sums the element hashes, with null counting as 0. The result does not depend on iteration
     * order and matches the Set.hashCode contract. Overflow wraps silently.
     */
    public static int setHashCode(Set set) {
        Iterator it = set.iterator();
        int h = 0;
        while (it.hasNext()) {
            Object next = it.next();
            h += next != null ? next.hashCode() : 0;
        }
        return h;
    }

    /**
     * Same rounding as idealLongArrayCapacity with 4-byte elements. For example, 10 ints are 40
     * bytes, which round up to 52 bytes, giving 13 ints.
     */
    public static int idealIntArrayCapacity(int intArraySize) {
        int bytes = intArraySize * 4;
        for (int i = 4; i < 32; i++) {
            if (bytes <= (1 << i) - 12) {
                bytes = (1 << i) - 12;
                break;
            }
        }
        return bytes / 4;
    }

    // Capacity for a hash map holding the given number of entries at load factor 0.75
    public static final int growCapacity(int expectedSize) {
        if (expectedSize >= 0) {
            if (expectedSize < 3) {
                expectedSize++;
            } else if (expectedSize < 1073741824) {
                expectedSize = (int) ((expectedSize / 0.75f) + 1.0f);
            } else {
                expectedSize = Integer.MAX_VALUE;
            }
        }
        return expectedSize;
    }

    public static Bitmap adjustHue(Bitmap bitmap) {
        return RecyclerUtils.applyFilter(AppContext.get(), bitmap, "@adjust hue 2.0");
    }

    /**
     * Replaces each %s with the next argument in order. A null template becomes "null" and a null
     * argument is written as "null". Arguments left over are appended in brackets, so ("a %s b",
     * 1, 2) gives "a 1 b [2]". Placeholders without an argument are left as they are.
     */
    public static String lenientFormat(String template, Object... args) {
        String str = String.valueOf(template);
        int i = 0;
        for (int argIndex = 0; argIndex < args.length; argIndex++) {
            Object arg = args[argIndex];
            if (arg == null) {
                arg = "null";
            } else {
                // An argument whose toString throws is logged and rendered as <Class@hash threw
                // ExceptionClass> instead of aborting the whole format.
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    String className = arg.getClass().getName();
                    String hash = Integer.toHexString(System.identityHashCode(arg));
                    // The extra 1 makes room for the '@' between class name and hash.
                    int prefixLength = className.length() + 1;
                    int capacity = String.valueOf(hash).length() + prefixLength;
                    String objectToString = new StringBuilder(capacity).append(className).append('@').append(hash).toString();
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    String description = String.valueOf(objectToString);
                    logger.log(level,
                            description.length() != 0 ? "Exception during lenientFormat for ".concat(description)
                            : new String("Exception during lenientFormat for "), e);
                    String exceptionName = e.getClass().getName();
                    // The 9 covers "<", " threw " and ">", that is 1 + 7 + 1 characters. The total
                    // is only a capacity hint.
                    int textLength = String.valueOf(objectToString).length() + 9;
                    int resultLength = exceptionName.length() + textLength;
                    arg = new StringBuilder(resultLength).append("<").append(objectToString).append(" threw ")
                            .append(exceptionName).append(">").toString();
                }
            }
            // Writes the string form back into the caller's varargs array, so an array passed
            // directly is modified.
            args[argIndex] = arg;
        }
        StringBuilder builder = new StringBuilder(args.length * 16 + str.length());
        int templateStart = 0;
        while (i < args.length) {
            int placeholderStart = str.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(str, templateStart, placeholderStart);
            builder.append(args[i]);
            templateStart = placeholderStart + 2;
            i++;
        }
        builder.append(str, templateStart, str.length());
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i]);
            i++;
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i]);
                i++;
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * Picks the external cache first, then Context.getCacheDir(), and finally a path built from
     * the package name. This method never returns null.
     */
    public static File getCacheDirectory(Context context, boolean preferExternal) {
        // If reading the storage state throws, the state stays empty, so the external branch is
        // skipped.
        String externalStorageState = "";
        try {
            externalStorageState = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
        } catch (IncompatibleClassChangeError e) {
        }

        File cacheDir = null;
        // 0 is PackageManager.PERMISSION_GRANTED. External storage is used only when it was
        // requested, is mounted and is writable by this app.
        if (preferExternal && "mounted".equals(externalStorageState) && context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            File appCacheDir = new File(new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data"), context.getPackageName());
            cacheDir = new File(appCacheDir, "cache");
            if (!cacheDir.exists()) {
                if (cacheDir.mkdirs()) {
                    try {
                        // A .nomedia file is written only when the directory is newly created.
                        // Failing to create it is logged and does not reject the directory.
                        new File(cacheDir, ".nomedia").createNewFile();
                    } catch (IOException e) {
                        LoadingStyleable.log(4, null, "Can't create \".nomedia\" file in application external cache directory");
                    }
                } else {
                    LoadingStyleable.log(5, null, "Unable to create external cache directory");
                    // When the directory cannot be created, the method falls back to internal
                    // cache storage instead of returning a directory that doesn't exist.
                    cacheDir = null;
                }
            }
        }

        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        if (cacheDir == null) {
            String cacheDirStr = android.support.v4.media.c_2.b("/data/data/").append(context.getPackageName()).append("/cache/").toString();
            LoadingStyleable.log(5, null, "Can't define system cache directory! '%s' will be used.", cacheDirStr);
            cacheDir = new File(cacheDirStr);
        }
        return cacheDir;
    }
}
