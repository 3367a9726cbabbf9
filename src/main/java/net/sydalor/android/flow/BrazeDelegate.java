/*
 * Defers producing a value from a stored string until invoke is called, as a Kotlin Function0. The
 * kind picks one of thirty branches. Kind 0 builds session id text here, kinds 1 to 28 pass the
 * string to a static helper on one of several classes from the Braze push and storage packages,
 * and every other kind goes to FeatureFlagsDataStoreProvider$Companion.b. What those helpers
 * return is up to them; this class only routes the argument.
 */
package net.sydalor.android.flow;

import com.braze.push.BrazeFirebaseMessagingService;
import com.braze.push.BrazeNotificationActionUtils;
import com.braze.push.BrazeNotificationStyleFactory;
import com.braze.push.BrazeNotificationUtils;
import com.braze.push.BrazePushReceiver;
import com.braze.storage.BannersDataStoreProvider$Companion;
import com.braze.storage.ContentCardsDataStoreProvider$Companion;
import com.braze.storage.DataStoreProvider;
import com.braze.storage.FeatureFlagsDataStoreProvider$Companion;
import com.welredor.android.event.SessionIdProviderImpl;

import kotlin.jvm.functions.Function0;

import net.sydalor.android.text.LogFormatter;

public final class BrazeDelegate implements Function0 {

    // Selects which message builder runs with the stored argument.
    public final int kind;

    public final String argument;

    /**
     * Arguments come as (argument, kind). Nothing checks the range of kind here, so an
     * out-of-range value only shows up at invoke time, where it lands in the default branch.
     */
    public BrazeDelegate(String str, int i) {
        this.kind = i;
        this.argument = str;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        String str = this.argument;
        // Nothing is cached, so each invoke runs the selected helper again.
        switch (kind) {
            case 0:
                SessionIdProviderImpl.Companion companion = SessionIdProviderImpl.Companion;
                // Example: argument "abc" is passed to LogFormatter.concat after the "SESSION:
                // session id is: " prefix.
                return LogFormatter.concat("SESSION: session id is: ", str);
            // Kinds 1 to 9 all call methods of BrazeFirebaseMessagingService.Companion, each with
            // the same stored string.
            case 1:
                return BrazeFirebaseMessagingService.Companion.m(str);
            case 2:
                return BrazeFirebaseMessagingService.Companion.h(str);
            case 3:
                return BrazeFirebaseMessagingService.Companion.l(str);
            case 4:
                return BrazeFirebaseMessagingService.Companion.f(str);
            case 5:
                return BrazeFirebaseMessagingService.Companion.b(str);
            case 6:
                return BrazeFirebaseMessagingService.Companion.d(str);
            case 7:
                return BrazeFirebaseMessagingService.Companion.n(str);
            case 8:
                return BrazeFirebaseMessagingService.Companion.i(str);
            case 9:
                return BrazeFirebaseMessagingService.Companion.c(str);
            // Kinds 10 and 11 go to BrazeNotificationActionUtils, 12 to
            // BrazeNotificationStyleFactory.Companion, and 13 to 20 to BrazeNotificationUtils.
            case 10:
                return BrazeNotificationActionUtils.k(str);
            case 11:
                return BrazeNotificationActionUtils.h(str);
            case 12:
                return BrazeNotificationStyleFactory.Companion.q(str);
            case 13:
                return BrazeNotificationUtils.l(str);
            case 14:
                return BrazeNotificationUtils.n(str);
            case 15:
                return BrazeNotificationUtils.W(str);
            case 16:
                return BrazeNotificationUtils.B(str);
            case 17:
                return BrazeNotificationUtils.p0(str);
            case 18:
                return BrazeNotificationUtils.h(str);
            case 19:
                return BrazeNotificationUtils.q(str);
            case 20:
                return BrazeNotificationUtils.t(str);
            // Kinds 21 to 23 use BrazePushReceiver.Companion; kinds 24 to 28 use the data store
            // provider classes.
            case 21:
                return BrazePushReceiver.Companion.r(str);
            case 22:
                return BrazePushReceiver.Companion.g(str);
            case 23:
                return BrazePushReceiver.Companion.o(str);
            case 24:
                return BannersDataStoreProvider$Companion.e(str);
            case 25:
                return ContentCardsDataStoreProvider$Companion.d(str);
            case 26:
                return DataStoreProvider.e(str);
            case 27:
                return DataStoreProvider.f(str);
            case 28:
                return DataStoreProvider.c(str);
            // Reached for kind 29 and for any other value outside 0 to 28, including negatives.
            default:
                return FeatureFlagsDataStoreProvider$Companion.b(str);
        }
    }
}
