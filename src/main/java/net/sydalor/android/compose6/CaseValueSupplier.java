/*
 * Returns one fixed value for each integer kind chosen at construction, so one class can serve as
 * many distinct no-argument Kotlin suppliers. invoke switches on kind: some cases build Compose
 * text defaults, some forward to external factory methods, several return fixed log or error
 * messages, many return Unit, and one makes a fresh random UUID. Nothing changes after
 * construction, so the same instance can be invoked any number of times.
 */
package net.sydalor.android.compose6;

import androidx.compose.material.Typography;
import androidx.compose.material.TypographyKt;

import com.braze.ui.actions.UriAction;
import com.braze.ui.actions.brazeactions.BrazeActionParser;

import java.util.NoSuchElementException;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CaseValueSupplier implements Function0 {
    /**
     * Selects the branch in invoke; kinds 0 to 28 have their own case and any other value falls to
     * the default message.
     */
    public final int kind;

    public CaseValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TypographyKt.getDefaultTextStyle();
            case 1:
                // Typography with every style left at its default
                return new Typography(null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, 16383, null);
            case 2:
                return UriAction.k();
            case 3:
                return UriAction.l();
            case 4:
                return UriAction.i();
            case 5:
                return UriAction.c();
            case 6:
                return "Starting Welredor v1.11.3";
            case 7:
                return "Error closing welredor";
            case 8:
                return "PageTracker closed due to creation of a new PageTracker.\nWelredor currently only supports a single active tracker instance.";
            case 9:
                return "AdTracker completed due to creation of a new AdTracker.\nWelredor currently only supports a single active tracker instance.";
            case 10:
                return "MediaTracker stopped due to creation of a new MediaTracker.\nWelredor currently only supports a single active tracker instance.";
            case 11:
                return Unit.INSTANCE;
            case 12:
                return Unit.INSTANCE;
            case 13:
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                return Unit.INSTANCE;
            case 17:
                return Unit.INSTANCE;
            case 18:
                return Unit.INSTANCE;
            case 19:
                return Boolean.TRUE;
            case 20:
                return Unit.INSTANCE;
            case 21:
                // Generates a new random UUID on every call, so two calls with kind 21 give
                // different values.
                return UUID.randomUUID();
            case 22:
                return "DEFAULT_TEST_TAG";
            case 23:
                // Returns null, so callers of this kind must accept a null result.
                return null;
            case 24:
                return BrazeActionParser.f();
            case 25:
                return "Error publishing errors";
            case 26:
                // Throws instead of returning, so any caller that invokes kind 26 must handle
                // NoSuchElementException.
                throw new NoSuchElementException("Missing SDK configuration");
            case 27:
                return "Error successfully added to database";
            case 28:
                return "Could not add error, error quota reached";
            // Reached for negative kinds and for any kind above 28.
            default:
                return "Not available";
        }
    }
}
