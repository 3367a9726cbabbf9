/*
 * Packs four unrelated two-argument callbacks into one Function2, with type choosing the body and
 * the five captured objects cast to whatever that body needs. Type 0 logs and applies an
 * environment update through QueryManager, type 1 finishes a directory visit, type 2 emits a
 * layout node that hosts content plus a text context menu, and any other type draws dropdown menu
 * content. The two invoke arguments also change meaning per type: a QueryManager and UserState, a
 * Path and IOException, or a Composer and an Integer of changed flags. Each cast throws
 * ClassCastException if the constructor got objects that do not match the type.
 */
package net.sydalor.android.engine;

import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider;
import androidx.compose.material.AndroidMenu_androidKt;
import androidx.compose.material.MenuKt;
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
import androidx.compose.ui.window.PopupProperties;

import com.welredor.android.engine.EngineTracker;
import com.welredor.android.engine.model.Environment;
import com.welredor.android.engine.model.LookalikeData;
import com.welredor.android.rhinoengine.NativeStateSyncEngine;
import com.welredor.queryengine.queries.PartialEnvironment;
import com.welredor.queryengine.queries.QueryManager;
import com.welredor.queryengine.queries.UserState;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import net.sydalor.android.collections.ListUtils;
import net.sydalor.android.collections.MapUtils;
import net.sydalor.android.compose.ComposeNodeHelper;
import net.sydalor.android.files.FileVisitHelper;
import net.sydalor.android.state.MutableStateSetter;

public final class ComposeLambda implements Function2 {
    // Captured values; their meaning depends on the selected type.
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * 0 syncs the environment, 1 handles a finished directory visit, 2 emits the context-menu box,
     * and any other value emits the dropdown content.
     */
    public final int type;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object o, Object o1) {
        int type = this.type;
        Object first = this.first;
        Object second = this.second;
        Object third = this.third;
        Object fourth = this.fourth;
        Object fifth = this.fifth;
        switch (type) {
            case 0: {
                NativeStateSyncEngine engine = (NativeStateSyncEngine) first;
                Map map = (Map) second;
                LookalikeData data = (LookalikeData) third;
                Set set = (Set) fourth;
                Set set1 = (Set) fifth;
                QueryManager manager = (QueryManager) o;
                UserState state = (UserState) o1;
                // Tracking runs only when the engine's EngineTracker is set, and it runs before
                // the update, so the entry is recorded even if updateEnvironment then throws.
                EngineTracker tracker = engine.e;
                if (tracker != null) {
                    // The tracked environment is built from the map with the fourth captured set,
                    // while the update below uses the fifth set, so the logged and applied values
                    // can differ; both use the same LookalikeData conversion.
                    tracker.trackCall("updateEnvironment",
                            MapUtils.mapOf(TuplesKt.to("environment",
                            engine.h.toJson(new Environment(null, null, NativeStateSyncEngine.d(map, set),
                            NativeStateSyncEngine.a(data), 3, null)))));
                }
                // Returns whatever updateEnvironment yields for this UserState; nothing here keeps
                // the result.
                return manager.updateEnvironment(state,
                        new PartialEnvironment(null, null, NativeStateSyncEngine.d(map, set1),
                        NativeStateSyncEngine.a(data), 3, null));
            }
            case 1: {
                ArrayList list = (ArrayList) first;
                Function3 function = (Function3) second;
                Path path = (Path) third;
                Path path1 = (Path) fourth;
                Path path2 = (Path) fifth;
                Path path3 = (Path) o;
                IOException exception = (IOException) o1;
                // The last list entry is dropped on both outcomes, so the list shrinks by one on
                // every call, even when an error is reported.
                ListUtils.removeLast(list);
                // A null exception means the visit ended normally and traversal continues;
                // otherwise the handler gets the captured function, the three captured paths, the
                // current path and the exception, and its result becomes the visit result.
                return exception == null ? FileVisitResult.CONTINUE
                        : FileVisitHelper.handleVisitError(function, path, path1, path2, path3, exception);
            }
            case 2: {
                Modifier modifier = (Modifier) first;
                MutableState state = (MutableState) second;
                Function2 function = (Function2) third;
                BasicTextContextMenuProvider provider = (BasicTextContextMenuProvider) fourth;
                Function0 function1 = (Function0) fifth;
                Composer composer = (Composer) o;
                int intValue = (Integer) o1;
                // With intValue 2 the low two bits equal 2, so the first argument is false and the
                // composer may skip to the group end; with 0, 1 or 3 it is true and the body runs.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1070596993, intValue, -1,
                                "androidx.compose.foundation.text.contextmenu.internal.ProvideBothDefaultProviders.<anonymous> (PlatformDefaultTextContextMenuProviders.android.kt:76)");
                    }
                    // The setter is created only on the first pass, while the slot is still empty,
                    // and the same instance is reused on every recomposition.
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new MutableStateSetter(state, 8);
                        composer.updateRememberedValue(remembered);
                    }
                    // The remembered setter, built from the captured state, becomes the
                    // onGloballyPositioned callback on the caller's modifier.
                    Modifier modifier1 = OnGloballyPositionedModifierKt.onGloballyPositioned(modifier,
                            (Function1) remembered);
                    // Box measure policy aligned to the top start, with true as the second
                    // argument.
                    MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(),
                            true);
                    int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                    CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier modifier2 = ComposedModifierKt.materializeModifier(composer, modifier1);
                    ComposeUiNode.Companion companion = ComposeUiNode.Companion;
                    Function0<ComposeUiNode> constructor = companion.getConstructor();
                    // Emitting a node needs an applier; with none, invalidApplier is called before
                    // any node call below.
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    // While inserting, a new node is created from the constructor; on
                    // recomposition the existing node is reused instead.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    // The measure policy, composition locals, key hash and modifier are written to
                    // the node before its children are composed.
                    Composer composer1 = Updater.constructor_impl(composer);
                    ComposeNodeHelper.applyMeasurePolicy(companion, composer1, policy, composer1,
                            currentCompositionLocalMap);
                    Updater.set_impl(composer1, modifier2,
                            ComposeNodeHelper.applyCompositeKeyHash(companion, composer1, hashCode, composer1));
                    // Both calls sit between the node's start and endNode, so the captured content
                    // and then the context menu become children of this box.
                    function.invoke(composer, 0);
                    provider.ContextMenu(function1, composer, 6);
                    composer.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                // The body returns Unit whether it ran or skipped.
                return Unit.INSTANCE;
            }
            default: {
                MutableTransitionState state = (MutableTransitionState) first;
                MutableState state1 = (MutableState) second;
                ScrollState state2 = (ScrollState) third;
                Modifier modifier = (Modifier) fourth;
                Function3 function = (Function3) fifth;
                Composer composer = (Composer) o;
                int intValue = (Integer) o1;
                PopupProperties properties = AndroidMenu_androidKt.a;
                // Same skip check as type 2.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1788768427, intValue, -1,
                                "androidx.compose.material.DropdownMenu.<anonymous> (AndroidMenu.android.kt:92)");
                    }
                    // The captured objects are passed in order: transition state, second state,
                    // scroll state, modifier and content.
                    MenuKt.DropdownMenuContent(state, state1, state2, modifier, function, composer,
                            MutableTransitionState.$stable | 0x30, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Arguments are stored in order as first to fifth, with the variant selector last.
     */
    public ComposeLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
    }
}
