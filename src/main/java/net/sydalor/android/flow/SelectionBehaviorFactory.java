/*
 * Implements a four-argument Kotlin function whose kind picks between two unrelated builders. Kind
 * 0 regroups segment-processing inputs into one Triple. Every other kind constructs a Compose
 * PlatformSelectionBehaviorsImpl from a coroutine context, an Android context, a selected text
 * type and a locale list. Each argument is cast to its expected type, so a wrong type throws
 * ClassCastException.
 */
package net.sydalor.android.flow;

import android.content.Context;

import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl;
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt;
import androidx.compose.foundation.text.selection.SelectedTextType;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.text.intl.LocaleList;

import com.welredor.android.event.SegmentEventProcessorImpl;
import com.welredor.android.event.TransitionEventPublishingState;
import com.welredor.android.event.UserIdAndSessionId;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function4;

public final class SelectionBehaviorFactory implements Function4 {

    public final int kind;

    public SelectionBehaviorFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (kind) {
            case 0:
                Pair pair = (Pair) obj;
                UserIdAndSessionId userIdAndSessionId = (UserIdAndSessionId) obj2;
                Integer num = (Integer) obj3;
                TransitionEventPublishingState transitionEventPublishingState = (TransitionEventPublishingState) obj4;
                SegmentEventProcessorImpl.Companion companion = SegmentEventProcessorImpl.Companion;
                // All four inputs must be non-null, because getClass throws NullPointerException
                // on the first null one.
                pair.getClass();
                userIdAndSessionId.getClass();
                num.getClass();
                transitionEventPublishingState.getClass();
                // The order changes: the second argument leads, the pair comes second, and the
                // third and fourth are joined in a nested Pair, so (p, u, 3, s) gives Triple(u, p,
                // Pair(3, s)).
                return new Triple(userIdAndSessionId, pair, new Pair(num, transitionEventPublishingState));
            default:
                CoroutineContext coroutineContext = (CoroutineContext) obj;
                Context context = (Context) obj2;
                SelectedTextType selectedTextType = (SelectedTextType) obj3;
                LocaleList localeList = (LocaleList) obj4;
                ProvidableCompositionLocal providableCompositionLocal = PlatformSelectionBehaviors_androidKt.a;
                // Unlike kind 0, this branch does not null-check its inputs before passing them
                // on.
                return new PlatformSelectionBehaviorsImpl(coroutineContext, context, selectedTextType, localeList);
        }
    }
}
