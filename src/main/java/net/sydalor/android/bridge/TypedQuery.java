/*
 * Combines a threeten query, a measurement setting supplier, an image request mapper and a
 * stable-id lookup in one class, selected by kind. queryFrom converts an accessor into an instant,
 * date, time or zoned value, and get reads one setting through static zz accessors; both switch on
 * kind. apply and localToGlobal ignore kind.
 */
package net.sydalor.android.bridge;

import androidx.media3.common.Effect;
import androidx.recyclerview.widget.StableIdStorage;

import com.facebook.common.internal.Fn;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.android.gms.common.signatureverification.SignatureVerificationLogger;
import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.internal.measurement.zzpf;
import com.google.android.gms.internal.measurement.zzpl;
import com.google.android.gms.internal.measurement.zzpu;
import com.google.android.gms.internal.measurement.zzqj;
import com.google.android.gms.internal.measurement.zzqp;
import com.google.android.gms.internal.measurement.zzqs;
import com.google.android.gms.internal.measurement.zzrb;
import com.google.android.gms.measurement.internal.zzfy;

import java.util.List;

import net.sydalor.android.temporal.ParsedTemporal;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.YearMonth;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalQuery;
import org.threeten.bp.temporal.TemporalUnit;

public final class TypedQuery implements ValueSupplier, TemporalQuery, Fn, SignatureVerificationLogger, Effect,
        StableIdStorage.StableIdLookup {
    /**
     * Shared instances for kinds 0 to 16; in queryFrom all of them reach only the EPOCH_DAY
     * default, since its cases start at 17.
     */
    public static final TypedQuery KIND_0 = new TypedQuery(0);
    public static final TypedQuery KIND_1 = new TypedQuery(1);
    public static final TypedQuery KIND_2 = new TypedQuery(2);
    public static final TypedQuery KIND_3 = new TypedQuery(3);
    public static final TypedQuery KIND_4 = new TypedQuery(4);
    public static final TypedQuery KIND_5 = new TypedQuery(5);
    public static final TypedQuery KIND_6 = new TypedQuery(6);
    public static final TypedQuery KIND_7 = new TypedQuery(7);
    public static final TypedQuery KIND_8 = new TypedQuery(8);
    public static final TypedQuery KIND_9 = new TypedQuery(9);
    public static final TypedQuery KIND_10 = new TypedQuery(10);
    public static final TypedQuery KIND_11 = new TypedQuery(11);
    public static final TypedQuery KIND_12 = new TypedQuery(12);
    public static final TypedQuery KIND_13 = new TypedQuery(13);
    public static final TypedQuery KIND_14 = new TypedQuery(14);
    public static final TypedQuery KIND_15 = new TypedQuery(15);
    public static final TypedQuery KIND_16 = new TypedQuery(16);
    public final int kind;

    public TypedQuery(int kind) {
        this.kind = kind;
    }

    @Override // androidx.recyclerview.widget.StableIdStorage.StableIdLookup
    public long localToGlobal(long localId) {
        // Every local id maps to -1 whatever is passed; for example, 7 gives -1.
        return -1L;
    }

    @Override // com.facebook.common.internal.Fn
    public Object apply(Object object) {
        ImageRequest imageRequest = (ImageRequest) object;
        // A null request gives null instead of throwing; an argument that is not an ImageRequest
        // throws ClassCastException at the cast above.
        if (imageRequest != null) {
            return imageRequest.getSourceUri();
        }
        return null;
    }

    @Override // org.threeten.bp.temporal.TemporalQuery
    public Object queryFrom(TemporalAccessor temporalAccessor) {
        // Kinds 22, 23 and 25 have no case and take the default, like the shared constants.
        switch (kind) {
            case 17:
                // Each from call throws DateTimeException when the accessor cannot supply the
                // fields that type needs.
                return Instant.from(temporalAccessor);
            case 18:
                return LocalTime.from(temporalAccessor);
            case 19:
                return OffsetDateTime.from(temporalAccessor);
            case 20:
                return YearMonth.from(temporalAccessor);
            case 21:
                return ZonedDateTime.from(temporalAccessor);
            case 24:
                // Reports ParsedTemporal's flag as a Boolean; any other accessor answers FALSE
                // rather than null.
                if (temporalAccessor instanceof ParsedTemporal) {
                    return Boolean.valueOf(((ParsedTemporal) temporalAccessor).flag);
                }
                return Boolean.FALSE;
            case 26:
                // Delegates to the accessor with this query; a result that is not a TemporalUnit
                // throws ClassCastException.
                return (TemporalUnit) temporalAccessor.query(this);
            default:
                // Counts days from epoch day 0: day 1 is the following day and negative counts
                // reach earlier dates. Accessors lacking EPOCH_DAY give null.
                ChronoField chronoField = ChronoField.EPOCH_DAY;
                if (temporalAccessor.isSupported(chronoField)) {
                    return LocalDate.ofEpochDay(temporalAccessor.getLong(chronoField));
                }
                return null;
        }
    }

    @Override // net.sydalor.android.bridge.ValueSupplier
    public Object get() {
        // Every case but the default reads zzfy.a first, initializing zzfy if needed, then returns
        // one setting; cases 0, 5, 9 and 11 narrow it to int before boxing.
        switch (kind) {
            case 0:
                List flags = zzfy.a;
                // If zzaj returns a long, the cast keeps its low 32 bits, so 4294967297 becomes 1.
                return Integer.valueOf((int) zzpc.zzaj());
            case 1:
                List flags2 = zzfy.a;
                return zzpc.zzac();
            case 2:
                List flags3 = zzfy.a;
                return zzpc.zzj();
            case 3:
                List flags4 = zzfy.a;
                return zzpc.zzk();
            case 4:
                List flags5 = zzfy.a;
                return zzpc.zzZ();
            case 5:
                List flags6 = zzfy.a;
                return Integer.valueOf((int) zzpc.zzw());
            case 6:
                List flags7 = zzfy.a;
                return zzpc.zzC();
            case 7:
                List flags8 = zzfy.a;
                return zzpu.zzb();
            case 8:
                List flags9 = zzfy.a;
                return zzqj.zza();
            case 9:
                List flags10 = zzfy.a;
                return Integer.valueOf((int) zzpf.zza());
            case 10:
                List flags11 = zzfy.a;
                return zzrb.zzb();
            case 11:
                List flags12 = zzfy.a;
                return Integer.valueOf((int) zzpc.zzam());
            case 12:
                List flags13 = zzfy.a;
                return zzqp.zzh();
            case 13:
                List flags14 = zzfy.a;
                return zzpl.zzb();
            case 14:
                List flags15 = zzfy.a;
                return zzqp.zze();
            case 15:
                List flags16 = zzfy.a;
                return zzpc.zza();
            default:
                // Kind 16 and any kind without a case come here and get a new Boolean object on
                // each call, so compare results with equals.
                return new Boolean(zzqs.zza());
        }
    }
}
