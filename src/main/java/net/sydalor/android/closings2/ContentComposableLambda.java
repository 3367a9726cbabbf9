/*
 * Implements a two-argument composable body whose behaviour is chosen by kind. Kind 0 renders the
 * closings screen content for a ClosingsViewState. Every other kind builds a top-start box layout
 * node that hosts the given content and then a text context menu. The four Object fields carry the
 * captured values, which are cast per kind on each invoke, so the constructor must receive them in
 * the order and types the chosen branch expects or the casts fail. Both branches take a Composer
 * and an Integer of change flags.
 */
package net.sydalor.android.closings2;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;

import com.torneren.android.app.ui.compose.CommonComponentsKt;
import com.torneren.android.feature_closings.presentation.ClosingsViewState;
import com.torneren.android.feature_closings.ui.compose.ClosingsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import net.sydalor.android.dispatch5.PlayerHelpers;
import net.sydalor.android.node.ComposeNodeHelper;
import net.sydalor.android.state.MutableStateSetter;
import net.sydalor.android.state.StateResetAction;

/**
 * One instance is one composable body; its kind and captures are set once at construction and
 * never reassigned.
 */
public final class ContentComposableLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 for the closings content, any other value for the context
     * menu host.
     */
    public final int kind;
    /**
     * For kind 0 this is the ClosingsViewState; otherwise it is the Modifier applied to the host
     * node.
     */
    public final Object first;
    /**
     * For kind 0 this is the Function0 handed to ErrorView; otherwise it is the MutableState
     * shared by both remembered callbacks.
     */
    public final Object second;
    /**
     * For kind 0 this is the String handed to ClosingsListWithSearch; otherwise it is the content
     * invoked inside the node.
     */
    public final Object third;
    /**
     * For kind 0 this is the Function1 handed to ClosingsListWithSearch; otherwise it is the
     * provider whose ContextMenu is composed after the content.
     */
    public final Object fourth;

    public ContentComposableLambda(int i, Object obj, Object obj2, Object obj3, Object obj4) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                ClosingsViewState closingsViewState = (ClosingsViewState) this.first;
                Function0 function0 = (Function0) this.second;
                String str = (String) this.third;
                Function1 function1 = (Function1) this.fourth;
                int i = ClosingsScreenKt.initFlag;
                // The body runs only when shouldExecute agrees, given the low two change bits;
                // otherwise skipToGroupEnd keeps what this group emitted last time.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Trace start and end are each guarded by isTraceInProgress, so no trace
                    // events are recorded while tracing is off.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1046425862, intValue, -1, "com.torneren.android.feature_closings.ui.compose.ClosingsScreenContent.<anonymous> (ClosingsScreen.kt:121)");
                    }
                    // Each state subtype gets its own replace group with a distinct key, so
                    // switching from, say, Loading to ShowFailureMessage replaces the emitted
                    // content rather than reusing its slots.
                    if (closingsViewState instanceof ClosingsViewState.Loading) {
                        composer.startReplaceGroup(1200296488);
                        CommonComponentsKt.LoadingView(null, null, "closings_loading_view", composer, 384, 3);
                        composer.endReplaceGroup();
                    } else if (closingsViewState instanceof ClosingsViewState.ShowNoClosingsMessage) {
                        composer.startReplaceGroup(1200468972);
                        ClosingsScreenKt.NoClosingsMessage(composer, 0);
                        composer.endReplaceGroup();
                    } else if (closingsViewState instanceof ClosingsViewState.ShowFailureMessage) {
                        composer.startReplaceGroup(1200591949);
                        ClosingsViewState.ShowFailureMessage showFailureMessage = (ClosingsViewState.ShowFailureMessage) closingsViewState;
                        // isTimeOut picks both message and tag: a timeout shows
                        // loading_timeout_text tagged closings_error_timeout_view, any other
                        // failure shows loading_error_text tagged closings_error_view.
                        String stringResource = StringResources_androidKt.stringResource(showFailureMessage.isTimeOut() ? torneren.android.feature_common.R.string.loading_timeout_text : torneren.android.feature_common.R.string.loading_error_text, composer, 0);
                        CommonComponentsKt.ErrorView(stringResource, function0, null, null, 0, null, showFailureMessage.isTimeOut() ? "closings_error_timeout_view" : "closings_error_view", composer, 0, 60);
                        composer.endReplaceGroup();
                    } else if (closingsViewState instanceof ClosingsViewState.ShowClosingListAndSearchMessage) {
                        composer.startReplaceGroup(1201298005);
                        // Only this branch uses the list data and the String and Function1
                        // captures.
                        ClosingsScreenKt.ClosingsListWithSearch(((ClosingsViewState.ShowClosingListAndSearchMessage) closingsViewState).getData(), str, function1, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        // Any other subtype still opens and closes a group before
                        // PlayerHelpers.throwNoWhenBranch, and this path returns null instead of
                        // Unit.
                        composer.startReplaceGroup(592907748);
                        composer.endReplaceGroup();
                        PlayerHelpers.throwNoWhenBranch();
                        return null;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                Modifier modifier = (Modifier) this.first;
                MutableState mutableState = (MutableState) this.second;
                Function2 function2 = (Function2) this.third;
                BasicTextContextMenuProvider basicTextContextMenuProvider = (BasicTextContextMenuProvider) this.fourth;
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(274270255, intValue2, -1, "androidx.compose.foundation.text.contextmenu.provider.ProvideBasicTextContextMenu.<anonymous> (BasicTextContextMenuProvider.kt:87)");
                    }
                    // Remembered once: on first composition the slot holds the Empty marker, so a
                    // MutableStateSetter over the shared state is created and stored, and later
                    // recompositions reuse that same instance.
                    Object rememberedValue = composer2.rememberedValue();
                    Composer.Companion companion = Composer.Companion;
                    if (rememberedValue == companion.getEmpty()) {
                        rememberedValue = new MutableStateSetter(mutableState, 9);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    // The remembered setter becomes the onGloballyPositioned callback, so it
                    // receives the layout coordinates whenever the node is globally positioned.
                    Modifier onGloballyPositioned = OnGloballyPositionedModifierKt.onGloballyPositioned(modifier, (Function1) rememberedValue);
                    MeasurePolicy maybeCachedBoxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), true);
                    int hashCodeOf = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
                    CompositionLocalMap currentCompositionLocalMap = composer2.getCurrentCompositionLocalMap();
                    Modifier materializeModifier = ComposedModifierKt.materializeModifier(composer2, onGloballyPositioned);
                    ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
                    Function0<ComposeUiNode> constructor = companion2.getConstructor();
                    // A node is emitted only with an applier present; a null applier goes to
                    // ComposablesKt.invalidApplier before any node work.
                    if (composer2.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer2.startReusableNode();
                    // While inserting, a fresh node is built from the ComposeUiNode constructor;
                    // on recomposition the existing node is reused instead.
                    if (composer2.getInserting()) {
                        composer2.createNode(constructor);
                    } else {
                        composer2.useNode();
                    }
                    // The measure policy, composition locals, composite key hash and modifier are
                    // written after either path, so a created node and a reused node end with the
                    // same settings.
                    Composer constructor_impl = Updater.constructor_impl(composer2);
                    ComposeNodeHelper.setMeasurePolicyAndLocals(companion2, constructor_impl, maybeCachedBoxMeasurePolicy, constructor_impl, currentCompositionLocalMap);
                    Updater.set_impl(constructor_impl, materializeModifier, ComposeNodeHelper.updateCompositeKeyHash(companion2, constructor_impl, hashCodeOf, constructor_impl));
                    // The content runs between startReusableNode and endNode, so whatever it emits
                    // becomes children of this box, placed before the context menu.
                    function2.invoke(composer2, 0);
                    // This uses the same remember-once pattern: a StateResetAction over the shared
                    // state is created on first composition only and passed to ContextMenu as its
                    // Function0.
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (rememberedValue2 == companion.getEmpty()) {
                        rememberedValue2 = new StateResetAction(mutableState, 11);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    basicTextContextMenuProvider.ContextMenu((Function0) rememberedValue2, composer2, 6);
                    // Closes the node opened by startReusableNode; it must come after both the
                    // content and the menu.
                    composer2.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
