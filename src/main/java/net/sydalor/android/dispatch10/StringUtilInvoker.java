/*
 * Defers one single-argument call on the captured string. The mode chooses it from a fixed table
 * spanning storage companions, a notification model, support utility classes and LogFormatter.
 * invoke() reads the value once into a local, passes it to the chosen static method and returns
 * that method's result. The string is bound at construction, so every invoke() repeats the same
 * call with the same input.
 */
package net.sydalor.android.dispatch10;

import com.braze.storage.FeatureFlagsDataStoreProvider$Companion;
import com.braze.storage.SessionStorageDataStoreProvider$Companion;
import com.braze.storage.TriggerDataStoreProvider$Companion;
import com.braze.support.BrazeFileUtils;
import com.braze.support.BrazeImageUtils;
import com.braze.support.BrazeLogger;
import com.braze.support.DateTimeUtils;
import com.braze.support.JsonUtils;
import com.braze.support.PermissionUtils;
import com.braze.support.ReflectionUtils;
import com.braze.support.ValidationUtils;
import com.braze.support.WebContentUtils;
import com.velsarix.android.models.PNNotification;

import kotlin.jvm.functions.Function0;

import net.sydalor.android.text.LogFormatter;

public final class StringUtilInvoker implements Function0 {

    public final int mode;
    public final String value;

    /**
     * The arguments come in the order (value, mode), the reverse of the field order. The mode is
     * not range-checked.
     */
    public StringUtilInvoker(String value, int i) {
        this.mode = i;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // A null value is passed through as is. How null is handled depends on each target method,
        // not on this class.
        String str = this.value;
        switch (this.mode) {
            case 0:
                return FeatureFlagsDataStoreProvider$Companion.j(str);
            case 1:
                return SessionStorageDataStoreProvider$Companion.c(str);
            case 2:
                return TriggerDataStoreProvider$Companion.g(str);
            case 3:
                return TriggerDataStoreProvider$Companion.j(str);
            case 4:
                // Modes 4 and 5 pass a fixed message prefix to LogFormatter.concat together with value.
                return LogFormatter.concat("Deleted identity for ", str);
            case 5:
                return LogFormatter.concat("USER: update to: ", str);
            // From mode 6 on, the targets are other classes: mode 6 a notification model, modes
            // 7–26 the support utility classes in import order, and modes 27, 28 and the default
            // branch classes referenced by their fully qualified names.
            case 6:
                return PNNotification.c(str);
            case 7:
                return BrazeFileUtils.g(str);
            case 8:
                return BrazeFileUtils.k(str);
            case 9:
                return BrazeImageUtils.p(str);
            case 10:
                return BrazeLogger.a(str);
            case 11:
                return BrazeLogger.f(str);
            case 12:
                return BrazeLogger.h(str);
            case 13:
                return BrazeLogger.g(str);
            case 14:
                return BrazeLogger.b(str);
            case 15:
                return DateTimeUtils.b(str);
            case 16:
                return JsonUtils.e(str);
            case 17:
                return JsonUtils.g(str);
            case 18:
                return PermissionUtils.f(str);
            case 19:
                return PermissionUtils.j(str);
            case 20:
                return ReflectionUtils.d(str);
            case 21:
                return ValidationUtils.i(str);
            case 22:
                return ValidationUtils.a(str);
            case 23:
                return ValidationUtils.l(str);
            case 24:
                return WebContentUtils.k(str);
            case 25:
                return WebContentUtils.g(str);
            case 26:
                return WebContentUtils.d(str);
            case 27:
                return com.braze.support.b_2.a(str);
            case 28:
                return com.braze.support.c_2.a(str);
            // Mode 29, and every value outside 0..28, falls here.
            default:
                return com.braze.support.c_2.b(str);
        }
    }
}
