/*
 * Downloads an image from a URL, decodes it, and optionally passes it through a processing
 * function. It can then save the image as a PNG in app-private storage, reporting the file name to
 * a completion function. The async entry runs that path on its own worker thread with saving
 * switched on, then hands the result to a callback. Exceptions during download, decoding,
 * processing or saving are logged and turn into a null bitmap.
 */
package com.velsarix.android.providers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.velsarix.android.SdkLogHolder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


public abstract class BitmapDownloader {
    public static final int DEFAULT_VALUE = 0;

    public static void downloadBitmapAsync(Context appContext, String fileUrl, Function1<Bitmap, Bitmap> processImage, Function1<String, Unit> completion, Function1<Bitmap, Unit> callback) {
        // Each call gets a new single-thread executor. shutdown still lets the queued task finish,
        // after which the thread ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> downloadBitmapCallback(callback, appContext, fileUrl, true, completion, processImage));
        executor.shutdown();
    }

    public static final void downloadBitmapCallback(Function1 callback, Context appContext, String fileUrl, boolean saveToFile, Function1 completion, Function1 processImage) {
        // With a null callback, nothing is downloaded at all.
        if (callback != null) {
            callback.invoke(downloadBitmap(appContext, fileUrl, saveToFile, completion, processImage));
        }
    }

    public static void saveBitmap(Context appContext, Bitmap bitmap, Function1 completion) throws IOException {
        SdkLogHolder.logger.debug("[d] Saving bitmap");
        FileOutputStream fos = null;

        try {
            // The file name is the current time in milliseconds plus ".png". Two saves within the
            // same millisecond share a name, and MODE_PRIVATE replaces the earlier file.
            String fileId = (new Date()).getTime() + ".png";
            fos = appContext.openFileOutput(fileId, Context.MODE_PRIVATE);
            // PNG is lossless, so compress ignores the quality argument.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            SdkLogHolder.logger.debug("[d] Saved bitmap " + fileId);
            if (completion != null) {
                // The completion function receives the bare file name inside app storage, not a
                // full path.
                completion.invoke(fileId);
            }
        } finally {
            if (fos != null) {
                fos.close();
            }

            if (fos != null) {
                fos.flush();
            }
        }
    }

    public static Bitmap downloadBitmap(Context appContext, String fileUrl, boolean saveToFile, Function1 completion, Function1 processImage) {
        try {
            InputStream input = null;
            Bitmap bitmap;

            try {
                SdkLogHolder.logger.debug("[d] Downloading fileUrl: " + fileUrl);
                input = new URL(fileUrl).openStream();
                // decodeStream returns null for data it cannot decode. processImage then receives
                // null, and with saving on, compress throws; the catch below turns that into a
                // null result.
                bitmap = BitmapFactory.decodeStream(input);
                if (processImage != null) {
                    bitmap = (Bitmap) processImage.invoke(bitmap);
                }

                if (saveToFile) {
                    saveBitmap(appContext, bitmap, completion);
                }
            } catch (Exception e) {
                // The finally block still closes the stream after this early return.
                SdkLogHolder.logger.error("[d] " + (e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString()));
                return null;
            } finally {
                if (input != null) {
                    input.close();
                }
            }

            return bitmap;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception (e.g. from closing the stream) without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write "throw".
        throw (T) thrown;
    }
}
