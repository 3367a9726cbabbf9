/*
 * One class serves several unrelated callback roles, and the kind fixed at construction picks its
 * behaviour. queryFrom turns a temporal accessor into a threeten value, and get reads one
 * measurement setting through static zz accessors; both switch on kind. The flag, scale,
 * compositor and popup methods ignore kind. They either return fixed answers or pass the call
 * straight to the Android view or window manager. Instances hold no state besides kind.
 */
package net.sydalor.android.bridge;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.compose.ui.window.PopupLayoutHelper;
import androidx.core.flagging.AconfigPackageCompat;
import androidx.media3.common.OverlaySettings;
import androidx.media3.common.VideoCompositorSettings;
import androidx.media3.common.util.Size;

import com.google.android.gms.internal.measurement.zzow;
import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.internal.measurement.zzpr;
import com.google.android.gms.internal.measurement.zzpu;
import com.google.android.gms.internal.measurement.zzqg;
import com.google.android.gms.internal.measurement.zzqp;
import com.google.android.gms.internal.measurement.zzrq;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;

import java.util.List;

import kotlin.collections.CollectionsKt__CollectionsKt;

import net.sydalor.android.media.DefaultOverlaySettings;
import net.sydalor.android.temporal.ParsedTemporal;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.MonthDay;
import org.threeten.bp.Period;
import org.threeten.bp.Year;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.chrono.Chronology;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalQuery;

public class ChronoQuery implements ValueSupplier, TemporalQuery, AconfigPackageCompat, VideoCompositorSettings,
        PopupLayoutHelper, HeartBeatConsumer {
    /**
     * Shared instances for kinds 0 to 15; get gives each of kinds 0 to 14 its own setting, and
     * kind 15 takes get's default branch.
     */
    public static final ChronoQuery KIND_0 = new ChronoQuery(0);
    public static final ChronoQuery KIND_1 = new ChronoQuery(1);
    public static final ChronoQuery KIND_2 = new ChronoQuery(2);
    public static final ChronoQuery KIND_3 = new ChronoQuery(3);
    public static final ChronoQuery KIND_4 = new ChronoQuery(4);
    public static final ChronoQuery KIND_5 = new ChronoQuery(5);
    public static final ChronoQuery KIND_6 = new ChronoQuery(6);
    public static final ChronoQuery KIND_7 = new ChronoQuery(7);
    public static final ChronoQuery KIND_8 = new ChronoQuery(8);
    public static final ChronoQuery KIND_9 = new ChronoQuery(9);
    public static final ChronoQuery KIND_10 = new ChronoQuery(10);
    public static final ChronoQuery KIND_11 = new ChronoQuery(11);
    public static final ChronoQuery KIND_12 = new ChronoQuery(12);
    public static final ChronoQuery KIND_13 = new ChronoQuery(13);
    public static final ChronoQuery KIND_14 = new ChronoQuery(14);
    public static final ChronoQuery KIND_15 = new ChronoQuery(15);
    /**
     * Selects the branch taken by queryFrom and get; it stays fixed for the life of the instance.
     */
    public final int kind;

    public ChronoQuery(int kind) {
        this.kind = kind;
    }

    @Override // androidx.core.flagging.AconfigPackageCompat
    public boolean getBooleanFlagValue(String flagName, boolean defaultValue) {
        // getClass is called only so that a null flag name throws NullPointerException; any
        // non-null name yields defaultValue unchanged.
        flagName.getClass();
        return defaultValue;
    }

    /**
     * Returns 1.0 for every input, so scaling through this instance leaves values as they are.
     */
    public float getScaleFactor(float value) {
        return 1.0f;
    }

    @Override // androidx.media3.common.VideoCompositorSettings
    public Size getOutputSize(List list) {
        // Uses the first input's size as the output size; an empty list throws
        // IndexOutOfBoundsException.
        return (Size) list.get(0);
    }

    @Override // androidx.media3.common.VideoCompositorSettings
    public OverlaySettings getOverlaySettings(int inputId, long presentationTimeUs) {
        // A new DefaultOverlaySettings is built on each call, the same for every input id and
        // timestamp.
        return new DefaultOverlaySettings();
    }

    @Override // androidx.compose.ui.window.PopupLayoutHelper
    public void getWindowVisibleDisplayFrame(View view, Rect rect) {
        // The view fills rect in place with its window's visible display frame; nothing is
        // returned.
        view.getWindowVisibleDisplayFrame(rect);
    }

    @Override // org.threeten.bp.temporal.TemporalQuery
    public Object queryFrom(TemporalAccessor temporalAccessor) {
        // Cases 16 to 25 are reached only by instances built with those kinds; every KIND_
        // constant falls to the default offset branch.
        switch (kind) {
            case 16:
                return DayOfWeek.from(temporalAccessor);
            case 17:
                return LocalDateTime.from(temporalAccessor);
            case 18:
                return MonthDay.from(temporalAccessor);
            case 19:
                return Year.from(temporalAccessor);
            case 20:
                return ZoneOffset.from(temporalAccessor);
            // ParsedTemporal exposes its period field directly; any other accessor yields
            // Period.ZERO rather than null.
            case 23:
                if (temporalAccessor instanceof ParsedTemporal) {
                    return ((ParsedTemporal) temporalAccessor).period;
                }
                return Period.ZERO;
            case 25:
                // Hands this query to the accessor and lets it choose the chronology; a result of
                // another type throws ClassCastException at the cast.
                return (Chronology) temporalAccessor.query(this);
            default:
                // Reads the offset in seconds when the field is supported: for example, 3600
                // becomes ZoneOffset +01:00 and -18000 becomes -05:00. Accessors without the field
                // give null rather than an exception.
                ChronoField chronoField = ChronoField.OFFSET_SECONDS;
                if (temporalAccessor.isSupported(chronoField)) {
                    return ZoneOffset.ofTotalSeconds(temporalAccessor.get(chronoField));
                }
                return null;
        }
    }

    @Override // androidx.compose.ui.window.PopupLayoutHelper
    public void setGestureExclusionRects(View view, int width, int height) {
        // Excludes one rectangle from system gestures, anchored at the view's top-left and
        // spanning width by height, so 300 by 200 gives Rect(0, 0, 300, 200).
        view.setSystemGestureExclusionRects(CollectionsKt__CollectionsKt.mutableListOf(new Rect(0, 0, width, height)));
    }

    @Override // androidx.compose.ui.window.PopupLayoutHelper
    public void updateViewLayout(WindowManager windowManager, View view, ViewGroup.LayoutParams layoutParams) {
        // Applies the new layout params to a view that must already be added to that window
        // manager.
        windowManager.updateViewLayout(view, layoutParams);
    }

    @Override // net.sydalor.android.bridge.ValueSupplier
    public Object get() {
        // Each case reads zzfy.a before the setting, which makes the JVM initialize zzfy if it has
        // not been initialized yet.
        switch (kind) {
            case 0:
                List flags = zzfy.a;
                // The setting is narrowed by an int cast before boxing; if zzp returns a long,
                // 2147483648 wraps to -2147483648.
                Object valueOf = Integer.valueOf((int) zzpc.zzp());
                return valueOf;
            case 1:
                List flags2 = zzfy.a;
                Object valueOf2 = zzpc.zzaa();
                return valueOf2;
            case 2:
                List flags3 = zzfy.a;
                Object valueOf3 = zzpc.zzaw();
                return valueOf3;
            case 3:
                List flags4 = zzfy.a;
                Object valueOf4 = Integer.valueOf((int) zzpc.zzar());
                return valueOf4;
            case 4:
                List flags5 = zzfy.a;
                Object valueOf5 = Integer.valueOf((int) zzpc.zzX());
                return valueOf5;
            case 5:
                List flags6 = zzfy.a;
                Object valueOf6 = zzpc.zzc();
                return valueOf6;
            case 6:
                List flags7 = zzfy.a;
                Object valueOf7 = zzpu.zzc();
                return valueOf7;
            case 7:
                List flags8 = zzfy.a;
                Object valueOf8 = zzpu.zzd();
                return valueOf8;
            case 8:
                List flags9 = zzfy.a;
                Object valueOf9 = zzrq.zza();
                return valueOf9;
            case 9:
                List flags10 = zzfy.a;
                Object valueOf10 = zzpr.zzc();
                return valueOf10;
            case 10:
                List flags11 = zzfy.a;
                Object valueOf11 = zzqp.zzg();
                return valueOf11;
            case 11:
                List flags12 = zzfy.a;
                Object valueOf12 = zzqp.zzi();
                return valueOf12;
            case 12:
                List flags13 = zzfy.a;
                Object valueOf13 = zzqp.zzf();
                return valueOf13;
            case 13:
                List flags14 = zzfy.a;
                Object valueOf14 = zzow.zza();
                return valueOf14;
            case 14:
                List flags15 = zzfy.a;
                Object valueOf15 = Integer.valueOf((int) zzpc.zzan());
                return valueOf15;
            default:
                // Kind 15 and any kind without a case end here. new Boolean gives a distinct
                // object on each call, so compare results with equals, not ==.
                Object valueOf16 = new Boolean(zzqg.zza());
                return valueOf16;
        }
    }
}
