/*
 * Gathers small static helpers for strings, hashes, spans and maps together with one class that
 * implements many unrelated single-method interfaces, so a single instance can be handed to
 * whichever API expects any of them. The int selector fixed at construction picks the branch taken
 * in apply_2 and invoke; the other interface methods ignore it. In apply_2, selector 6 rebuilds an
 * F_2.b_2 from a Bundle, including nested ad-group bundles, 9 and 10 forward a v4_2 to two b_2
 * calls, and any other value returns an extractor's implementation class name. Other methods parse
 * a three-field JSON record, load an extractor constructor by reflection, and switch on
 * RemoteFeatureFlag once a settings query has produced a value.
 */
package app.bridge3;

import app.analytics.PlaybackListener;
import app.bridge.FeatureGate;
import app.bridge.NameSupplier;
import app.bridge.SettingsManager;
import app.cache.CacheConfig;
import app.cache.CacheStore;
import app.belvera.WeakErrorTracker;
import app.extractor.ContentExtractor;
import app.extractor.ExtractorFactory;
import app.features.RemoteFeatureFlag;
import app.functions.Mapper;
import app.json.JsonParsing;
import app.media.Checks;
import app.media.ListenerRegistry;
import app.media.ValueConsumer;
import app.report.BuildIdInfo;
import app.util.MapUtils;

import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.JsonReader;

import androidx.compose.foundation.text.selection.M_2;
import androidx.compose.foundation.text.selection.k_2;
import androidx.compose.foundation.text.selection.m_2;
import androidx.compose.ui.graphics.colorspace.i_2;
import androidx.media3.common.F_2;
import androidx.media3.common.r_2;
import androidx.media3.common.t_2;
import androidx.media3.session.k2_2;

import com.applovin.impl.v4_2;
import com.bytedance.sdk.component.adexpress.dynamic.tV.lEW;
import com.google.android.gms.internal.ads.zzea;
import com.google.android.gms.measurement.internal.zzio;
import com.google.android.recaptcha.internal.zzln;
import com.google.common.collect.P0_2;
import com.google.gson.internal.h_2;
import com.mbridge.msdk.foundation.same.report.l_2;
import com.vungle.ads.internal.util.FileUtility;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Only apply_2 and invoke read selector, so an instance built for one of these interfaces behaves
 * the same in every other interface method whatever its selector is.
 */
public final class MediaBridgeHelper implements m_2, i_2, com.google.common.base.f_2, ValueConsumer, Mapper, h_2,
        FileUtility.ObjectInputStreamProvider, ListenerRegistry.Event, FeatureGate.Callback, CacheConfig.Handler,
        ExtractorFactory.Loader.ConstructorSource, JsonParsing.ObjectParser {
    /**
     * Fixed at construction; apply_2 branches on 6, 9 and 10 and invoke on 19 and 20, and any
     * other value goes to each method's default branch.
     */
    public final int selector;

    public MediaBridgeHelper(int selector) {
        this.selector = selector;
    }

    /**
     * Adds the result of zzln.zzA(first) to the other two ints; int addition wraps silently on
     * overflow.
     */
    public static int hashTriple(int first, int second, int hash) {
        return zzln.zzA(first) + second + hash;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, and the sum is taken before
     * multiplying, so enabled=true, addend=0 and multiplier=31 give 1231*31 = 38161.
     */
    public static int combineHash(int addend, int multiplier, boolean enabled) {
        return ((Boolean.hashCode(enabled) + addend) * multiplier);
    }

    public static l_2 createLibraryInfo(String libPath) {
        return new l_2.b_2(libPath).a();
    }

    /**
     * Mutates the caller's builder: the long is appended first, then the string, and the whole
     * buffer is returned, including anything already in it, so a builder holding "id=" with 42 and
     * "ms" gives "id=42ms".
     */
    public static String appendLongAndString(long longValue, String before, StringBuilder builder) {
        builder.append(longValue);
        builder.append(before);
        String formatted = builder.toString();
        return formatted;
    }

    /**
     * No separator goes before the first element or after the last: {"a","b","c"} gives "a,b,c", a
     * one-element array gives that element alone, an empty array gives an empty string, and a null
     * element is appended as the text null.
     */
    public static String joinWithComma(CharSequence[] elements) {
        StringBuilder result = new StringBuilder();
        if (elements.length > 0) {
            result.append(elements[0]);
            int lastIndex = 1;
            for (int i = lastIndex; i < elements.length; i++) {
                result.append(",");
                result.append(elements[i]);
            }
        }
        String joined = result.toString();
        return joined;
    }

    /**
     * Returns the builder rather than a String so the caller can keep appending; a null argument
     * is appended as the text null.
     */
    public static StringBuilder concatStrings(String prefix, String value) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        return builder;
    }

    /**
     * Argument order differs from setSpan: style comes first here and is wrapped in a new
     * StyleSpan, while the range and flags are passed through unchanged.
     */
    public static void setStyleSpan(int style, SpannableStringBuilder spannable, int spanStart, int spanEnd, int flags) {
        spannable.setSpan(new StyleSpan(style), spanStart, spanEnd, flags);
    }

    /**
     * The map is raw, so both ints are autoboxed to Integer; firstKey is written before secondKey,
     * so if the two keys are equal the map ends up holding secondValue.
     */
    public static void putTwoEntries(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    /**
     * The message goes unchanged to zza on the object reached through recorder.zzaW().zze().
     */
    public static void logError(zzio recorder, String message) {
        recorder.zzaW().zze().zza(message);
    }

    /**
     * The text passed on is prefix followed by output; String.valueOf turns a null output into the
     * text null, while a null prefix makes concat throw NullPointerException.
     */
    public static void reportError(String output, String prefix, String tag) {
        zzea.zzf(tag, prefix.concat(String.valueOf(output)));
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null result from point.NV().MY() matches a
     * null providerName.
     */
    public static boolean sameName(lEW point, String providerName) {
        return TextUtils.equals(point.NV().MY(), providerName);
    }

    @Override
    public Constructor getConstructor() throws ClassNotFoundException, NoSuchMethodException {
        // The class is resolved by name on every call: ClassNotFoundException if it is absent,
        // ClassCastException from asSubclass if it is not a ContentExtractor, and
        // NoSuchMethodException unless it has a public no-argument constructor.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(ContentExtractor.class).getConstructor();
    }

    @Override
    public void accept(Object argument) {
        ((k2_2) argument).h();
    }

    @Override
    public Object apply_2(Object input) {
        // A cast failure in any branch throws ClassCastException, so the input type must match the
        // selector the instance was built with.
        switch (selector) {
            // Input must be a Bundle; absent keys fall back to the defaults given here: window
            // index 0, buffered position 0, isPlayingAd false, and the same negative constant that
            // contentDurationUs uses below.
            case 6:
                Bundle bundle = (Bundle) input;
                int currentWindowIndex = bundle.getInt(F_2.b_2.h, 0);
                long contentPositionMs = bundle.getLong(F_2.b_2.i, -9223372036854775807L);
                long contentBufferedPositionMs = bundle.getLong(F_2.b_2.j, 0L);
                boolean isPlayingAd = bundle.getBoolean(F_2.b_2.k, false);
                Bundle adPlaybackStateBundle = bundle.getBundle(F_2.b_2.l);
                androidx.media3.common.a_2 adPlaybackState;
                // Without the nested bundle, the shared a_2.f instance is used instead of building
                // a new one.
                if (adPlaybackStateBundle != null) {
                    ArrayList adGroupBundleList = adPlaybackStateBundle.getParcelableArrayList(androidx.media3.common.a_2.h);
                    androidx.media3.common.a_2.a_3[] adGroups;
                    // A missing group list gives zero groups rather than an error.
                    if (adGroupBundleList == null) {
                        adGroups = new androidx.media3.common.a_2.a_3[0];
                    } else {
                        adGroups = new androidx.media3.common.a_2.a_3[adGroupBundleList.size()];
                        // Each element must be a Bundle, and group i is built from element i, so
                        // the list's order is kept.
                        for (int i = 0; i < adGroupBundleList.size(); i++) {
                            Bundle adGroupBundle = (Bundle) adGroupBundleList.get(i);
                            long timeUs = adGroupBundle.getLong(androidx.media3.common.a_2.a_3.l);
                            int count = adGroupBundle.getInt(androidx.media3.common.a_2.a_3.m);
                            int originalCount = adGroupBundle.getInt(androidx.media3.common.a_2.a_3.s);
                            ArrayList urisList = adGroupBundle.getParcelableArrayList(androidx.media3.common.a_2.a_3.n);
                            ArrayList mediaItemsList = adGroupBundle.getParcelableArrayList(androidx.media3.common.a_2.a_3.t);
                            int[] states = adGroupBundle.getIntArray(androidx.media3.common.a_2.a_3.o);
                            long[] durationsUs = adGroupBundle.getLongArray(androidx.media3.common.a_2.a_3.p);
                            long contentResumeOffsetUs = adGroupBundle.getLong(androidx.media3.common.a_2.a_3.q);
                            boolean isServerSideInserted = adGroupBundle.getBoolean(androidx.media3.common.a_2.a_3.r);
                            ArrayList failedAdUris = adGroupBundle.getStringArrayList(androidx.media3.common.a_2.a_3.u);
                            boolean isDisabled = adGroupBundle.getBoolean(androidx.media3.common.a_2.a_3.v);
                            // Absent arrays are replaced with empty ones, so the a_3 constructor
                            // never receives null for states, durations or failed URIs.
                            if (states == null) {
                                states = new int[0];
                            }
                            r_2[] mediaItems;
                            // Media-item bundles take priority over the URI list: URIs are read
                            // only when mediaItemsList is absent, and with neither list the group
                            // gets no items.
                            if (mediaItemsList != null) {
                                mediaItems = new r_2[mediaItemsList.size()];
                                for (int j = 0; j < mediaItemsList.size(); j++) {
                                    Bundle mediaItemBundle = (Bundle) mediaItemsList.get(j);
                                    r_2 mediaItem;
                                    // A null entry keeps its slot as null instead of being
                                    // dropped, so later items keep their indices.
                                    if (mediaItemBundle == null) {
                                        mediaItem = null;
                                    } else {
                                        mediaItem = r_2.a(mediaItemBundle);
                                    }
                                    mediaItems[j] = mediaItem;
                                }
                            } else if (urisList != null) {
                                mediaItems = new r_2[urisList.size()];
                                for (int k = 0; k < urisList.size(); k++) {
                                    Uri uri = (Uri) urisList.get(k);
                                    r_2 mediaItem;
                                    if (uri == null) {
                                        mediaItem = null;
                                    } else {
                                        // Each non-null URI is wrapped in a new r_2 built from
                                        // fresh builders, an empty string, an empty stream-key
                                        // list and an empty P0_2, with r_2.g_2.d and t_2.K as
                                        // fixed arguments.
                                        r_2 defaultItem = r_2.g;
                                        r_2.b_2.a_2 clippingBuilder = new r_2.b_2.a_2();
                                        r_2.d_2.a_2 drmBuilder = new r_2.d_2.a_2();
                                        List emptyStreamKeys = Collections.EMPTY_LIST;
                                        P0_2 subtitlesBestList = P0_2.of();
                                        r_2.e_2.a_2 liveBuilder = new r_2.e_2.a_2();
                                        r_2.g_2 requestMetadata = r_2.g_2.d;
                                        boolean isValid = true;
                                        // checkState fails only when drmBuilder.b is set while
                                        // drmBuilder.a is null; an r_2.d_2 is created only when
                                        // drmBuilder.a is non-null, and null is passed otherwise.
                                        if (!(drmBuilder.b == null || drmBuilder.a != null)) {
                                            isValid = false;
                                        }
                                        Checks.checkState(isValid);
                                        r_2.f_2 playbackProperties = new r_2.f_2(uri, null, drmBuilder.a != null ? new r_2.d_2(drmBuilder) : null, null, emptyStreamKeys, null, subtitlesBestList, -9223372036854775807L);
                                        r_2 mediaItem2 = new r_2("", new r_2.c_2(clippingBuilder), playbackProperties, new r_2.e_2(liveBuilder), t_2.K, requestMetadata);
                                        mediaItem = mediaItem2;
                                    }
                                    mediaItems[k] = mediaItem;
                                }
                            } else {
                                mediaItems = new r_2[0];
                            }
                            if (durationsUs == null) {
                                durationsUs = new long[0];
                            }
                            String[] failedAdMediaItemUriStrings;
                            if (failedAdUris == null) {
                                failedAdMediaItemUriStrings = new String[0];
                            } else {
                                // Passing a zero-length array makes toArray allocate a String[]
                                // sized to the list.
                                failedAdMediaItemUriStrings = (String[]) failedAdUris.toArray(new String[0]);
                            }
                            adGroups[i] = new androidx.media3.common.a_2.a_3(timeUs, count, originalCount, states, mediaItems, durationsUs, contentResumeOffsetUs, isServerSideInserted, failedAdMediaItemUriStrings, isDisabled);
                        }
                    }
                    // Top-level defaults are 0 for adGroupTimesUs and removedAdGroupCount, and the
                    // same negative constant as contentPositionMs for contentDurationUs.
                    long adGroupTimesUs = adPlaybackStateBundle.getLong(androidx.media3.common.a_2.i, 0L);
                    long contentDurationUs = adPlaybackStateBundle.getLong(androidx.media3.common.a_2.j, -9223372036854775807L);
                    int removedAdGroupCount = adPlaybackStateBundle.getInt(androidx.media3.common.a_2.k, 0);
                    adPlaybackState = new androidx.media3.common.a_2(adGroups, adGroupTimesUs, contentDurationUs, removedAdGroupCount);
                } else {
                    adPlaybackState = androidx.media3.common.a_2.f;
                }
                F_2.b_2 playerState = new F_2.b_2();
                // The two leading nulls and the values read above are passed to i, and the object
                // is returned after that single call.
                playerState.i(null, null, currentWindowIndex, contentPositionMs, contentBufferedPositionMs, adPlaybackState, isPlayingAd);
                return playerState;
            // Cases 9 and 10 both take a v4_2 and differ only in calling b_2.H or b_2.D.
            case 9:
                v4_2 v4Var = (v4_2) input;
                return com.applovin.impl.sdk.ad.b_2.H(v4Var);
            case 10:
                v4_2 v4Var_2 = (v4_2) input;
                return com.applovin.impl.sdk.ad.b_2.D(v4Var_2);
            // Every other selector, including 19, 20 and 21 set by the listener constructors,
            // treats the input as a ContentExtractor and returns only the simple name of its
            // implementation's class, not the full package name.
            default:
                ContentExtractor extractor = (ContentExtractor) input;
                return extractor.getImplementation().getClass().getSimpleName();
        }
    }

    @Override
    public androidx.compose.foundation.text.selection.l_2 d(M_2 handleInfo) {
        k_2 selectionInfo = handleInfo.c;
        return new androidx.compose.foundation.text.selection.l_2(selectionInfo.a(selectionInfo.a), selectionInfo.a(selectionInfo.b),
                handleInfo.b() == androidx.compose.foundation.text.selection.f_2.CROSSED);
    }

    @Override
    public void handle(CacheStore cacheStore) {
    }

    @Override
    public Object g() {
        // A new, empty ArrayDeque is returned on each call, so callers never share one.
        return new ArrayDeque();
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        reader.beginObject();
        String group = null;
        String type = null;
        String org = null;
        while (reader.hasNext()) {
            String str2 = reader.nextName();
            switch (str2) {
                case "arch":
                    String arch = reader.nextString();
                    if (arch == null) {
                        throw new NullPointerException("Null arch");
                    }
                    org = arch;
                    break;
                case "buildId":
                    String str = reader.nextString();
                    if (str == null) {
                        throw new NullPointerException("Null buildId");
                    }
                    type = str;
                    break;
                case "libraryName":
                    group = reader.nextString();
                    if (group == null) {
                        throw new NullPointerException("Null libraryName");
                    }
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();
        // All three fields are required; BuildIdInfo receives them in the order arch, libraryName,
        // buildId, which is org, group, type here.
        if (org != null) {
            if (group != null) {
                if (type != null) {
                    return new BuildIdInfo(org, group, type);
                }
            }
        }

        // Missing names are listed in the fixed order arch, libraryName, buildId, each with a
        // leading space, so with only arch present the builder holds " libraryName buildId" before
        // MapUtils.withPrefix adds the message prefix.
        StringBuilder sb = new StringBuilder();
        if (org == null) {
            sb.append(" arch");
        }

        if (group == null) {
            sb.append(" libraryName");
        }

        if (type == null) {
            sb.append(" buildId");
        }

        throw new IllegalStateException(MapUtils.withPrefix(sb, "Missing required properties:"));
    }

    @Override
    public void invoke(Object input) {
        int mode = selector;
        // A null input passes the cast but makes getClass throw NullPointerException in every
        // branch, and any other type fails the cast with ClassCastException.
        PlaybackListener inputs = (PlaybackListener) input;
        switch (mode) {
            case 19:
                inputs.getClass();
                return;
            case 20:
                inputs.getClass();
                return;
            default:
                inputs.getClass();
                return;
        }
    }

    @Override
    public void onCompleted(boolean valueAfterInitialization) {
        // Nothing happens unless the argument is true; the work is guarded twice by
        // WeakErrorTracker.isTracked, first for RemoteFeatureFlag.class and then for the INSTANCE.
        if (valueAfterInitialization) {
            RemoteFeatureFlag flag = RemoteFeatureFlag.INSTANCE;
            if (!WeakErrorTracker.isTracked(RemoteFeatureFlag.class)) {
                try {
                    flag.getClass();
                    // When the instance is tracked, the query is skipped, but a setting stored by
                    // an earlier call still switches enabled on below.
                    if (!WeakErrorTracker.isTracked(flag)) {
                        try {
                            NameSupplier settingsQueryResult = SettingsManager.querySettings(com.facebook.d_2.b(), false);
                            if (settingsQueryResult != null) {
                                RemoteFeatureFlag.setting = settingsQueryResult.name;
                            }

                        } catch (Throwable th) {
                            // A Throwable from the query is reported against the instance and does
                            // not stop the check that follows; one thrown anywhere else in the
                            // block is reported against the class.
                            WeakErrorTracker.reportCrash(flag, th);
                        }
                    }
                    // Only switches the flag on; it is never reset here.
                    if (RemoteFeatureFlag.setting != null) {
                        RemoteFeatureFlag.enabled = true;
                    }
                } catch (Throwable th) {
                    WeakErrorTracker.reportCrash(RemoteFeatureFlag.class, th);
                }
            }
        }

    }

    @Override
    public double k(double x) {
        float[] values = androidx.compose.ui.graphics.colorspace.e_2.a;
        // Delegates to e_2.b with e_2.c and x, so the result depends only on x.
        return androidx.compose.ui.graphics.colorspace.e_2.b(androidx.compose.ui.graphics.colorspace.e_2.c, x);
    }

    @Override
    public ObjectInputStream provideObjectInputStream(InputStream inputStream) throws IOException {
        // Delegates to FileUtility.a, and any IOException from it reaches the caller unchanged.
        return FileUtility.a(inputStream);
    }

    public MediaBridgeHelper(PlaybackListener.EventData eventData, long value) {
        // Selector 21 matches no case in either apply_2 or invoke, so both methods take their
        // default branches.
        this.selector = 21;
    }

    public MediaBridgeHelper(PlaybackListener.EventData eventData, androidx.media3.exoplayer.f_2 info) {
        // Selector 19 routes invoke to its first case; apply_2 still takes its default branch.
        this.selector = 19;
    }

    public MediaBridgeHelper(PlaybackListener.EventData eventData, boolean value) {
        // Selector 20 routes invoke to its second case; apply_2 still takes its default branch.
        this.selector = 20;
    }
}
