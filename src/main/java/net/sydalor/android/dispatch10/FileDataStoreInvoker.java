/*
 * Defers a call on DataStoreProvider.Companion that takes an integer and a file. Which of the two
 * calls runs is set by the constructor overload used, not by a mode argument.
 */
package net.sydalor.android.dispatch10;

import com.braze.storage.DataStoreProvider;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class FileDataStoreInvoker implements Function0 {

    public final int mode;
    public final int version;
    public final File file;

    /**
     * The (File, int) overload sets mode 0, so invoke() calls d(version, file).
     */
    public FileDataStoreInvoker(File file, int i) {
        this.mode = 0;
        this.file = file;
        this.version = i;
    }

    /**
     * The (int, File) overload sets mode 1, so invoke() calls c(version, file). Swapping the
     * argument order therefore changes which call runs.
     */
    public FileDataStoreInvoker(int i, File file) {
        this.mode = 1;
        this.version = i;
        this.file = file;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                File file = this.file;
                return DataStoreProvider.Companion.d(this.version, file);
            default:
                return DataStoreProvider.Companion.c(this.version, this.file);
        }
    }
}
