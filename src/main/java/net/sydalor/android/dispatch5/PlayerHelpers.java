/*
 * Groups unrelated callbacks and throw helpers behind one class. The kind field only steers
 * fromBundle and get. The other interface methods delegate to fixed targets whatever the kind. The
 * static helpers build a message by plain concatenation and throw a matching exception, so call
 * sites can raise errors in a single call.
 */
package net.sydalor.android.dispatch5;

import android.os.Bundle;
import android.os.ProfilingManager;

import androidx.media3.common.util.Consumer;

import com.google.common.io.BaseEncoding;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.file.FileSystems;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutorService;

import kotlin.NoWhenBranchMatchedException;

import net.sydalor.android.core.BundleStorable;
import net.sydalor.android.core.LoggerHolder;
import net.sydalor.android.core.Timeline2;
import net.sydalor.android.core.TrackGroups;
import net.sydalor.android.fileio.Consumer2;
import net.sydalor.android.id3.FrameFilter;
import net.sydalor.android.playback.AnalyticsListener2;
import net.sydalor.android.playback.PlaybackAnalytics;
import net.sydalor.android.selection.SelectionOverride;
import net.sydalor.android.util.EventFlags;
import net.sydalor.android.util.ListenerRegistry;

public final class PlayerHelpers implements BundleStorable.Creator, Consumer, Consumer2, ListenerRegistry.IterationCallback,
        FrameFilter.Predicate {
    public final int kind;

    /**
     * Hands the listener and the accumulated flags to PlaybackAnalytics.attachTo; the listener
     * must be an AnalyticsListener2 or the cast fails.
     */
    @Override
    public void onIterationFinished(Object listener, EventFlags flags) {
        PlaybackAnalytics.attachTo((AnalyticsListener2) listener, flags);
    }

    @Override
    public boolean evaluate(int first, int second, int third, int fourth, int fifth) {
        // All five values are passed through to FrameFilter.isAccepted in their original order.
        return FrameFilter.isAccepted(first, second, third, fourth, fifth);
    }

    public PlayerHelpers(int type) {
        this.kind = type;
    }

    public static Class profilingManagerClass() {
        return ProfilingManager.class;
    }

    public static ProfilingManager toProfilingManager(Object value) {
        return (ProfilingManager) value;
    }

    /**
     * Kotlin raises this exception when a when expression matches no branch.
     */
    public static void throwNoWhenBranch() {
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Pieces are joined with no separator, so message "bad: " with 1, 2 and 3 gives "bad: 123".
     */
    public static void throwIllegalArgumentFormatted(String message, Object first, Object second, Object third) {
        StringBuilder sb = new StringBuilder();
        sb.append(message);
        sb.append(first);
        sb.append(second);
        sb.append(third);
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * shutdown stops the executor from taking new tasks but does not wait for queued ones to
     * finish.
     */
    @Override
    public void accept(Object executor) {
        ((ExecutorService) executor).shutdown();
    }

    @Override
    public final BundleStorable fromBundle(Bundle bundle) {
        // Kinds 0 to 6 choose one bundle-backed type each. Every other kind, 16 and 17 included,
        // is decoded as a SelectionOverride.
        switch (this.kind) {
            case 0:
                return Timeline2.Period2.fromBundle(bundle);
            case 1:
                return Timeline2.Window2.fromBundle(bundle);
            case 2:
                return TrackGroups.Entry.fromBundle(bundle);
            case 3:
                return LoggerHolder.fromBundle(bundle);
            case 4:
                return LoggerHolder.Clipping.fromBundle(bundle);
            case 5:
                return LoggerHolder.LiveOffsets.fromBundle(bundle);
            case 6:
                return LoggerHolder.RequestDetails.fromBundle(bundle);
            default:
                return SelectionOverride.fromBundle(bundle);
        }
    }

    // Owner-only permissions for temporary files (16) and directories (17).
    @Override
    public FileAttribute get() throws IOException {
        // Any kind other than 16 or 17, including the bundle kinds, makes get throw an IOException
        // whose message names the default file system.
        switch (this.kind) {
            case 16:
                return PosixFilePermissions.asFileAttribute(PosixFilePermissions.fromString("rw-------"));
            case 17:
                return PosixFilePermissions.asFileAttribute(PosixFilePermissions.fromString("rwx------"));
            default:
                throw new IOException("unrecognized FileSystem type " + FileSystems.getDefault());
        }
    }

    public static void throwIllegalStateWithCause(Object first, Object second, Object third, Throwable cause) {
        // String concatenation prints null arguments as "null", and the cause is kept for the
        // stack trace.
        throw new IllegalStateException("" + first + second + third, cause);
    }

    /**
     * The message comes first and the value is appended after it.
     */
    public static void throwIllegalStateWithValue(Object value, String message) {
        StringBuilder sb = new StringBuilder();
        sb.append(message);
        sb.append(value);
        throw new IllegalStateException(sb.toString().toString());
    }

    public static void throwIllegalStateWithMessage(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalStateFormatted(String message, Object first, Object second) {
        StringBuilder sb = new StringBuilder();
        sb.append(message);
        sb.append(first);
        sb.append(second);
        throw new IllegalStateException(sb.toString().toString());
    }

    /**
     * The caller's own builder is extended in place, so it still holds the full message after the
     * throw.
     */
    public static void throwIllegalArgumentFromBuilder(StringBuilder sb, Object first, Object second) {
        sb.append(first);
        sb.append(second);
        String text = sb.toString();
        throw new IllegalArgumentException(text);
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwIllegalArgumentIndexed(int value, String message) {
        StringBuilder sb = new StringBuilder();
        sb.append(message);
        sb.append(value);
        String text = sb.toString();
        throw new IllegalArgumentException(text);
    }

    public static void throwIoException(String message) {
        // The checked IOException is caught at once and passed to rethrow, so it leaves this
        // method even though nothing is declared.
        try {
            throw new IOException(message);
        } catch (Throwable cause) {
            throw rethrow(cause);
        }
    }

    public static void throwIllegalStateWithParts(String message, Object first, Object second, Object third) {
        StringBuilder sb = new StringBuilder();
        sb.append(message);
        sb.append(first);
        sb.append(second);
        sb.append(third);
        String text = sb.toString();
        throw new IllegalStateException(text);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails, and the checked exception
        // propagates unchanged.
        throw (T) thrown;
    }

    /**
     * The order is message, then index, then value, so "at " with 3 and "x" gives "at 3x".
     */
    public static void throwIllegalArgumentWithValue(Object value, int index, String message) {
        StringBuilder sb = new StringBuilder();
        sb.append(message);
        sb.append(index);
        sb.append(value);
        String text = sb.toString();
        throw new IllegalArgumentException(text);
    }

    public static void throwIllegalArgumentWithChars(int value, String message, Object first, Object second, Object third) {
        StringBuilder sb = new StringBuilder();
        sb.append(message);
        sb.append(first);
        sb.append(second);
        sb.append(third);
        // The int is cast to char, so the message ends with that character rather than its digits.
        sb.append((char) value);
        String text = sb.toString();
        throw new IllegalArgumentException(text);
    }

    /**
     * Builds the text, then creates Guava's DecodingException through its String constructor by
     * reflection with access forced open. If that reflective step fails, an IllegalStateException
     * with the same text and the reflective cause is thrown instead; the DecodingException itself
     * is not caught by that handler.
     */
    public static void throwDecodingError(int value, String message) throws BaseEncoding.DecodingException {
        StringBuilder sb = new StringBuilder();
        sb.append(message);
        sb.append(value);
        String text = sb.toString();
        try {
            Constructor<BaseEncoding.DecodingException> constructor =
                    BaseEncoding.DecodingException.class.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
            throw constructor.newInstance(text);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(text, e);
        }
    }
}
