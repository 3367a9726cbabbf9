/*
 * One adapter class answers six unrelated callback interfaces, with the mode field choosing
 * behavior where a method has more than one. isIncluded, getSources and construct each switch on
 * mode, while then, log and onStreamIdChanged ignore it. The static helpers build a message from a
 * prefix and a value and then throw. Those that create checked exceptions pass them through
 * rethrowUnchecked, so no throws clause is needed.
 */
package net.sydalor.android.support2;

import android.os.RemoteException;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.text.TextInclusionStrategy;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ima.ImaServerSideAdInsertionMediaSource;

import com.google.android.gms.internal.measurement.zzmr;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.gson.JsonIOException;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;
import com.elnefen.magnumapi.network.interceptor.LogInterceptor;

import java.io.File;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;

import net.sydalor.android.source.Client;
import net.sydalor.android.source.Descriptor;
import net.sydalor.android.video.VideoDescriptors;
import net.sydalor.android.audio.AudioDescriptors;

import okhttp3.logging.HttpLoggingInterceptor;

public final class MultiRoleAdapter implements HttpLoggingInterceptor.Logger, Client, ImaServerSideAdInsertionMediaSource.StreamEventListener, TextInclusionStrategy, Continuation, ObjectConstructor {
    /**
     * Read by three switches: 12 and 13 in isIncluded, 1 in getSources, and 24 to 28 in construct.
     * Any other value falls to each default branch.
     */
    public final int mode;

    public MultiRoleAdapter(int mode) {
        this.mode = mode;
    }

    /**
     * The coordinator is not stored. Mode 22 matches no case, so this instance gets center
     * containment, audio descriptors and ArrayList from the switches.
     */
    public MultiRoleAdapter(SessionReportingCoordinator coordinator) {
        this.mode = 22;
    }

    @Override
    public final boolean isIncluded(Rect bounds, Rect container) {
        switch (this.mode) {
            case 12:
                // Mode 12: any overlap counts, so a rect only partly inside the container is
                // included.
                return bounds.overlaps(container);
            case 13:
                // Mode 13: all four edges must lie within the container, with touching allowed,
                // and an empty container rejects everything. Example: with a container of
                // (0,0,100,100), bounds (0,10,100,50) pass, while bounds (-1,10,50,50) fail on the
                // left edge.
                if (container.isEmpty() || bounds.getLeft() < container.getLeft() || bounds.getRight() > container.getRight() || bounds.getTop() < container.getTop() || bounds.getBottom() > container.getBottom()) {
                    return false;
                }
                return true;
            default:
                // Other modes test only the center of bounds. Bounds (90,0,130,20) have center
                // (110,10), which lies outside a (0,0,100,100) container, so it is excluded
                // despite overlapping.
                return container.contains_k_4lQ0M(bounds.getCenter_F1C5BW0());
        }
    }

    @Override // net.sydalor.android.source.Client
    public final Descriptor[] getSources() {
        switch (this.mode) {
            case 1:
                // Mode 1 returns video descriptors; every other mode, including 22, returns audio
                // descriptors.
                return VideoDescriptors.getDescriptors();
            default:
                return AudioDescriptors.getDescriptors();
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {

            // Returns Boolean true when the report was enqueued, even if its file could not be
            // deleted afterwards. It returns false only when the task failed, and the failure's
            // exception goes to the warning log.
            if (task.isSuccessful()) {
                CrashlyticsReportWithSessionId crashlyticsReportWithSessionId = (CrashlyticsReportWithSessionId) task.getResult();
                Logger.getLogger().d("Crashlytics report successfully enqueued to DataTransport: " + crashlyticsReportWithSessionId.getSessionId());
                File reportFile = crashlyticsReportWithSessionId.getReportFile();
                if (!reportFile.delete()) {
                    Logger.getLogger().w("Crashlytics could not delete report file: " + reportFile.getPath());
                    return true;
                }
                Logger.getLogger().d("Deleted report file: " + reportFile.getPath());
                return true;
            }
            Logger.getLogger().w("Crashlytics report could not be enqueued to DataTransport", task.getException());
            return false;
        }

    @Override
    public final Object construct() {
        // Modes 24 to 28 yield empty maps of the listed types, where LinkedTreeMap is Gson's
        // insertion-ordered map. Every other mode, 22 and 0 included, yields an empty ArrayList.
        switch (this.mode) {
            case 24:
                return new LinkedTreeMap();
            case 25:
                return new LinkedHashMap();
            case 26:
                return new TreeMap();
            case 27:
                return new ConcurrentHashMap();
            case 28:
                return new ConcurrentSkipListMap();
            default:
                return new ArrayList();
        }
    }

    @Override
    public final void log(String str) {
        // Every line from the OkHttp logging interceptor goes to LogInterceptor.log, whatever the
        // mode.
        LogInterceptor.log(str);
    }

    @Override
    public final void onStreamIdChanged(MediaItem mediaItem, String str) {
    }



    /**
     * Each helper below is declared void but always throws, so a caller can use it as a statement.
     * Example: throwIllegalStateWithIndex(3, "index ") throws IllegalStateException("index 3").
     */
    public static void throwIllegalStateWithIndex(int index, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(index).toString().toString());
    }

    /**
     * obj.toString() is called directly, so a null obj throws NullPointerException before the
     * JsonIOException is built.
     */
    public static void throwJsonIOException(Object obj, String prefix) {
        throw new JsonIOException(new StringBuilder(prefix).append((Object) obj.toString()).toString());
    }

    /**
     * append(Object) is used here, so a null value becomes the text "null" rather than failing.
     */
    public static void throwKotlinReflectionErrorWithMessage(Object value, String prefix) {
        throw new KotlinReflectionInternalError(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwIllegalArgumentWithDouble(String prefix, double value) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwIllegalArgument(Object value, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).toString());
    }

    /**
     * GeneralSecurityException is checked. Throwing and catching it here and passing it to
     * rethrowUnchecked lets it escape unchanged, cause included, without a throws clause.
     */
    public static void throwGeneralSecurityWithCause(String message, Throwable cause) {
        try {
            throw new GeneralSecurityException(message, cause);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public static void throwFormattedIllegalArgument(String formatString, Object[] args) {
        throw new IllegalArgumentException(String.format(formatString, args).toString());
    }

    /**
     * Message layout: beforeBox, box, betweenBoxes, decomposeBox, then a closing parenthesis.
     */
    public static void throwKotlinReflectionError(String beforeBox, Object box, Object betweenBoxes, Object decomposeBox) {
        StringBuilder sb = new StringBuilder(beforeBox);
        sb.append(box).append(betweenBoxes).append(decomposeBox).append(')');
        throw new KotlinReflectionInternalError(sb.toString());
    }

    /**
     * A null argument throws NullPointerException instead of IllegalStateException.
     */
    public static void throwIllegalState(Object str) {
        throw new IllegalStateException(str.toString());
    }

    /**
     * Unlike the other helpers, this one declares its checked InterruptedException, so callers
     * must handle it.
     */
    public static void throwInterrupted() throws InterruptedException {
        throw new InterruptedException();
    }

    public static void throwIllegalStateWithMessage(Object obj, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(obj).toString());
    }

    public static void throwGeneralSecurity(String str) {
        try {
            throw new GeneralSecurityException(str);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * zzmr takes the same route through rethrowUnchecked as throwGeneralSecurity, and so does the
     * checked RemoteException below.
     */
    public static void throwMeasurementException(String str) {
        try {
            throw new zzmr(str);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public static void throwRemoteException() {
        try {
            throw new RemoteException();
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // The cast to T is erased, so no check runs and th is thrown as is. The RuntimeException
        // return type never produces a value, but it lets callers write throw rethrowUnchecked(th)
        // so the compiler sees the path end.
        throw (T) th;
    }
}
