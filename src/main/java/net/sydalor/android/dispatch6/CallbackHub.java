/*
 * Acts as one shared callback for three interfaces and also holds static helpers that build a
 * message and throw. The kind field, fixed at construction, changes behavior only in create and
 * onFailure, and accept ignores it. Apart from the two cast helpers, each static method ends by
 * throwing, so none of them returns normally. In each message the text follows the append order,
 * which is not always the parameter order.
 */
package net.sydalor.android.dispatch6;

import android.content.pm.ApkChecksum;
import android.net.http.HttpEngine;
import android.os.Bundle;

import com.braze.location.GooglePlayLocationUtils;
import com.google.ads.interactivemedia.v3.internal.zzadn;
import com.google.ads.interactivemedia.v3.internal.zzado;
import com.google.ads.interactivemedia.v3.internal.zzvw;
import com.google.android.gms.internal.ads.zzflf;
import com.google.android.gms.tasks.OnFailureListener;

import java.io.IOException;

import net.sydalor.android.data.BundleRecord;
import net.sydalor.android.data.BundleSnapshot;
import net.sydalor.android.data.EventRelay;
import net.sydalor.android.model.BundleStorable;
import net.sydalor.android.util.Observer2;

public final class CallbackHub implements Observer2, BundleStorable.Factory, OnFailureListener {
    /**
     * Checked only by create (18 versus anything else) and onFailure (25 versus anything else).
     */
    public final int kind;

    public CallbackHub(int kind) {
        this.kind = kind;
    }

    /**
     * A plain cast: an object of another type throws ClassCastException, and null passes through
     * as null.
     */
    public static final ApkChecksum asApkChecksum(Object obj) {
        return (ApkChecksum) obj;
    }

    public static final HttpEngine asHttpEngine(Object obj) {
        return (HttpEngine) obj;
    }

    public static void throwAssertion(Object obj) {
        throw new AssertionError(obj);
    }

    public static void throwFormattedArgumentError(String str, Object obj, Object obj2) {
        // The message is str, then obj, then obj2, with no separators. For example, "bad: ", 3 and
        // "x" give "bad: 3x", and a null argument appends as "null".
        String message = new StringBuilder(str).append(obj).append(obj2).toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwFormattedStateError(String str, Object obj, Object obj2, Object obj3) {
        String message = new StringBuilder(str).append(obj).append(obj2).append(obj3).toString();
        throw new IllegalStateException(message);
    }

    public static void throwInvalidWireType() throws zzadn {
        throw new zzadn("Protocol message tag had invalid wire type.");
    }

    @Override
    public BundleStorable create(Bundle bundle) {
        // Kind 18 builds a BundleRecord from the bundle, and every other kind, including 0, builds
        // a BundleSnapshot.
        switch (this.kind) {
            case 18:
                return BundleRecord.fromBundle(bundle);
            default:
                return BundleSnapshot.fromBundle(bundle);
        }
    }

    @Override
    public void accept(Object event) {
        // The event must be an EventRelay.Event, or the cast throws ClassCastException.
        EventRelay.relay((EventRelay.Event) event);
    }

    @Override
    public void onFailure(Exception exception) {
        // Kind 25 reports the exception through GooglePlayLocationUtils.p, and all other kinds
        // report through D.
        switch (this.kind) {
            case 25:
                GooglePlayLocationUtils.p(exception);
                return;
            default:
                GooglePlayLocationUtils.D(exception);
                return;
        }
    }

    public static void throwIndexedArgumentError(int index, String str, Object obj, Object obj2) {
        // The index comes first in the parameter list but is appended last. For example, index 2,
        // str "at ", obj "k" and obj2 "=" give "at k=2".
        StringBuilder builder = new StringBuilder(str);
        builder.append(obj);
        builder.append(obj2);
        builder.append(index);
        throw new IllegalArgumentException(builder.toString());
    }

    public static void throwIndexedStateError(int index, String str, Object obj, Object obj2) {
        // Builds str, obj, obj2 and then index, in that order, as in throwIndexedArgumentError.
        StringBuilder builder = new StringBuilder(str);
        builder.append(obj);
        builder.append(obj2);
        builder.append(index);
        throw new IllegalArgumentException(builder.toString());
    }

    public static void throwIoError(Object obj, String str) {
        StringBuilder builder = new StringBuilder(str);
        builder.append(obj);
        // The throw keyword lets the compiler treat this line as the end of the method, even
        // though sneakyThrow itself never returns.
        throw sneakyThrow(new IOException(builder.toString()));
    }

    public static void throwMessageError(int capacity, int value, Object obj, Object obj2, Object obj3) {
        // Capacity only sizes the builder's initial buffer and does not appear in the message, and
        // value goes right after obj. For example, obj "len ", value 5, obj2 " > " and obj3 4 give
        // "len 5 > 4".
        String message = new StringBuilder(capacity).append(obj).append(value).append(obj2).append(obj3).toString();
        throw new zzvw(message);
    }

    public static void throwNullPointer(String str) {
        throw new NullPointerException(str);
    }

    public static void throwQuotedStateError(Object obj, String str) {
        // No closing quote is appended here, unlike in throwQuotedStateMessage.
        StringBuilder builder = new StringBuilder(str);
        builder.append(obj);
        throw new IllegalStateException(builder.toString());
    }

    public static void throwQuotedStateMessage(Object obj, String str) {
        StringBuilder builder = new StringBuilder(str);
        builder.append(obj);
        // The closing single quote means a str ending in an opening quote yields a quoted value,
        // e.g. "Unknown key '" plus x gives "Unknown key 'x'".
        builder.append('\'');
        throw new IllegalStateException(builder.toString());
    }

    public static void throwStateMessage(Object obj, String str) {
        // Builds the same text as throwQuotedStateMessage: str, then obj, then a closing quote.
        StringBuilder builder = new StringBuilder(str);
        builder.append(obj);
        builder.append('\'');
        throw new IllegalStateException(builder.toString());
    }

    public static void throwStateError(Object obj, String str, Object obj2, Object obj3, Object obj4, Object obj5) {
        // Obj is appended straight after str, followed by obj2 through obj5 in order, with no
        // separators.
        StringBuilder builder = new StringBuilder(str);
        builder.append(obj);
        builder.append(obj2);
        builder.append(obj3);
        builder.append(obj4);
        builder.append(obj5);
        throw new IllegalStateException(builder.toString());
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    public static void throwWrapped(Throwable cause) throws zzflf {
        throw new zzflf(cause);
    }

    public static void throwArgumentError(Object obj, String str, Object obj2, Object obj3, Object obj4) {
        // Uses the same layout as throwStateError (str, obj, then obj2 to obj4 with no
        // separators), but as an IllegalArgumentException.
        StringBuilder builder = new StringBuilder(str);
        builder.append(obj);
        builder.append(obj2);
        builder.append(obj3);
        builder.append(obj4);
        throw new IllegalArgumentException(builder.toString());
    }

    public static void throwArgumentMessage(String str) {
        throw new IllegalArgumentException(str);
    }

    public static void throwParseError(String str) throws zzado {
        throw new zzado(str);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast is not checked at run time. The IOException therefore
        // leaves throwIoError without a throws clause, and the declared RuntimeException result is
        // never produced.
        throw (T) thrown;
    }
}
