/*
 * Wraps one zero-argument call as a Kotlin Function0, with the call fixed at construction by an
 * integer mode. Every invoke() runs the same switch branch again. Some branches forward to static
 * no-argument methods on imported storage-provider companions and model classes. Three read a
 * Compose singleton holder and return Unit, and four return fixed log-message strings. The mode is
 * the object's only state, so one instance can be passed anywhere a Function0 is expected.
 */
package net.sydalor.android.dispatch10;

import com.braze.storage.TriggerDataStoreProvider$Companion;
import com.torneren.android.app.ui.compose.ComposableSingletons$CcpaDoNotSellButtonKt;
import com.torneren.android.app.ui.compose.ComposableSingletons$CommonComponentsKt;
import com.velsarix.android.models.FrequencyCapWithOccurrenceLimit;
import com.velsarix.android.models.OrTrigger;
import com.velsarix.android.models.PNAnimationConfig;
import com.velsarix.android.models.PNAppMessage;
import com.velsarix.android.models.PNAppMessageConditions;
import com.velsarix.android.models.PNAppMessageConfig;
import com.velsarix.android.models.PNAppMessageDisplayConditions;
import com.velsarix.android.models.PNAppMessageInteraction;
import com.velsarix.android.models.PNAppMessageInteractionType;
import com.velsarix.android.models.PNAppMessagePositionConfig;
import com.velsarix.android.models.PNAppMessageTheme;
import com.velsarix.android.models.PNApplicationConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConstantInvoker implements Function0 {
    /**
     * Chooses the branch in invoke(). It is final, so the branch cannot change after construction.
     */
    public final int mode;

    public ConstantInvoker(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke() {
        // Modes 0 to 28 each have their own branch. Any other value, such as 29 or -1, falls to
        // the default branch and returns PNApplicationConfig.c().
        switch (this.mode) {
            case 0:
                return TriggerDataStoreProvider$Companion.d();
            case 1:
                return TriggerDataStoreProvider$Companion.h();
            case 2:
                return TriggerDataStoreProvider$Companion.b();
            case 3:
                return TriggerDataStoreProvider$Companion.k();
            // Modes 4 and 5 run the same code. Modes 4, 5 and 6 all give the caller Unit.INSTANCE,
            // not the singleton they read.
            case 4: {
                ComposableSingletons$CcpaDoNotSellButtonKt singletons = ComposableSingletons$CcpaDoNotSellButtonKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 5: {
                ComposableSingletons$CcpaDoNotSellButtonKt singletons = ComposableSingletons$CcpaDoNotSellButtonKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 6: {
                ComposableSingletons$CommonComponentsKt singletons = ComposableSingletons$CommonComponentsKt.INSTANCE;
                return Unit.INSTANCE;
            }
            // Modes 7 to 10 return string literals directly, with no side effect. Java interns
            // literals, so every call returns the same String instance.
            case 7:
                return "Error while handling alias expiry";
            case 8:
                return "Error publishing alias";
            case 9:
                return "USER: not found, generating";
            case 10:
                return "USER: new user";
            // Modes 11 to 28 each forward to a no-argument static method of a model class and
            // return its value unchanged.
            case 11:
                return FrequencyCapWithOccurrenceLimit.a();
            case 12:
                return OrTrigger.a();
            case 13:
                return PNAnimationConfig.Disabled.a();
            case 14:
                return PNAnimationConfig.Enabled.a();
            case 15:
                return PNAppMessage.a();
            case 16:
                return PNAppMessage.b();
            case 17:
                return PNAppMessageConditions.a();
            case 18:
                return PNAppMessageConfig.a();
            case 19:
                return PNAppMessageDisplayConditions.a();
            case 20:
                return PNAppMessageDisplayConditions.b();
            case 21:
                return PNAppMessageInteraction.a();
            case 22:
                return PNAppMessageInteraction.b();
            case 23:
                return PNAppMessageInteractionType.a();
            case 24:
                return PNAppMessagePositionConfig.a();
            case 25:
                return PNAppMessagePositionConfig.b();
            case 26:
                return PNAppMessageTheme.a();
            case 27:
                return PNApplicationConfig.a();
            case 28:
                return PNApplicationConfig.b();
            default:
                return PNApplicationConfig.c();
        }
    }
}
