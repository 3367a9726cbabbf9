/*
 * Holds a File and a selector. On invoke, it returns the result of one of eleven static calls made
 * on that file, or the file itself for kind 4.
 */
package net.sydalor.android.braze;

import bo.app.n4;
import bo.app.yf;

import com.braze.Braze;
import com.braze.support.BrazeFileUtils;
import com.braze.support.BrazeImageUtils;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class FileUtilsCall implements Function0 {
    public final int $kind;
    public final File $target;

    public FileUtilsCall(File file, int kind) {
        this.$kind = kind;
        this.$target = file;
    }

    @Override
    public final Object invoke() {
        int kind = this.$kind;
        File file = this.$target;
        // Starts as the file, so the shared return at the end yields whatever case 5 assigns.
        Object result = file;
        switch (kind) {
            case 0:
                return Braze.Companion.G(file);
            case 1:
                return n4.a(file);
            case 2:
                return yf.c(file);
            case 3:
                return yf.b(file);
            case 4:
                // Returns the stored File unchanged and makes no call.
                return file;
            case 5:
                // The only branch that breaks instead of returning. The value assigned here is
                // what the final return yields.
                result = BrazeFileUtils.m(file);
                break;
            case 6:
                return BrazeFileUtils.h(file);
            case 7:
                return BrazeFileUtils.b(file);
            case 8:
                return BrazeFileUtils.a(file);
            case 9:
                return BrazeFileUtils.d(file);
            case 10:
                return BrazeFileUtils.c(file);
            // Kind 11 and any unmatched value call BrazeImageUtils.a.
            default:
                return BrazeImageUtils.a(file);
        }
        return result;
    }
}
