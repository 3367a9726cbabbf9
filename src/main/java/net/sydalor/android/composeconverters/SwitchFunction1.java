/*
 * One Function1 class that runs one of many small conversions or actions, chosen by an integer
 * case index fixed at construction. Each call casts its argument to the type that case expects, so
 * passing the wrong type throws ClassCastException. Cases that only cause an effect return
 * Unit.INSTANCE, and the others return the computed object. The work covers Compose animation,
 * snapshot, semantics and text-field helpers, accessibility node setup, JSON builder
 * configuration, view creation, serializer construction and content parsing. Cases 0 to 28 are
 * explicit, and any other index, negative ones included, goes to the default content parser.
 */
package net.sydalor.android.composeconverters;

import android.content.Context;
import android.os.Build;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorConvertersKt;
import androidx.compose.foundation.AndroidOverscroll_androidKt;
import androidx.compose.foundation.OverscrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.internal.selection.SelectionMovementDeletionContext;
import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.snapshots.GlobalSnapshot;
import androidx.compose.runtime.snapshots.SnapshotIdSet;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.ProgressBarRangeInfo;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.input.ImeAction;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.savedstate.serialization.SavedStateConfigurationKt;
import androidx.savedstate.serialization.serializers.MutableStateFlowSerializer;
import androidx.savedstate.serialization.serializers.SparseArraySerializer;

import com.google.gson.JsonElement;
import com.elnefen.magnumapi.network.gson.ContentDeserializer;
import com.elnefen.magnumapi.network.model.type.ContentType;
import com.torneren.android.app.drawer.ExpandableDrawerGroupItemViewHolder;
import com.velsarix.android.extensions.HashUtils2;
import com.velsarix.android.extensions.JsonConfig;
import com.velsarix.android.extensions.JsonConversions;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.modules.SerializersModule;

import net.sydalor.android.viewhelpers.ViewHelperApi34;
import net.sydalor.android.viewhelpers.ViewHelperLegacy;

public final class SwitchFunction1 implements Function1 {
   /**
    * Picks the branch that invoke runs on every call for the life of the instance, because the
    * field is final.
    */
   public final int caseIndex;

   public SwitchFunction1(int caseIndex) {
      this.caseIndex = caseIndex;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.caseIndex) {
      case 0:
         AnimationVector1D vector = (AnimationVector1D)value;
         TwoWayConverter floatConverter = VectorConvertersKt.a;
         // Returns the vector's single float component, boxed because invoke returns Object.
         return vector.getValue();
      case 1:
         int stable = GlobalSnapshot.$stable;
         // Notify every registered observer while holding the snapshot lock
         synchronized (SnapshotKt.getLock()) {
            // The list is fetched, sized and walked while the lock is held, and each function in
            // it gets the same argument; its size is read once before the loop.
            List observers = SnapshotKt.i;
            int size = observers.size();
            for (int i = 0; i < size; i++) {
               ((Function1)observers.get(i)).invoke(value);
            }
         }
         return Unit.INSTANCE;
      case 2:
         SnapshotIdSet snapshotIds = (SnapshotIdSet)value;
         SwitchFunction1 snapshotFunction = SnapshotKt.a;
         return Unit.INSTANCE;
      case 3:
         AccessibilityNodeInfoCompat nodeInfo = (AccessibilityNodeInfoCompat)value;
         ExpandableDrawerGroupItemViewHolder.Companion companion = ExpandableDrawerGroupItemViewHolder.Companion;
         // Announces the node as a button and removes the expand and collapse actions, so
         // accessibility services don't offer them on this item.
         nodeInfo.setRoleDescription("Button");
         nodeInfo.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_COLLAPSE);
         nodeInfo.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_EXPAND);
         return Unit.INSTANCE;
      case 4:
         // Unboxing the argument means a null Byte throws NullPointerException before any
         // formatting.
         return HashUtils2.formatHexByte((Byte)value);
      case 5:
         return JsonConfig.configureJson((JsonBuilder)value);
      case 6:
         return JsonConversions.configureEncoding((JsonBuilder)value);
      case 7:
         SurfaceView surfaceView = (SurfaceView)value;
         return Unit.INSTANCE;
      case 8:
         // Builds a new TextureView tied to the Context passed in.
         return new TextureView((Context)value);
      case 9:
         TextureView textureView = (TextureView)value;
         return Unit.INSTANCE;
      case 10:
         ((ContentDrawScope)value).drawContent();
         return Unit.INSTANCE;
      case 11:
         Placeable.PlacementScope placementScope = (Placeable.PlacementScope)value;
         return Unit.INSTANCE;
      case 12:
         ((Long)value).longValue();
         return Unit.INSTANCE;
      case 13:
         CompositionLocalAccessorScope accessorScope = (CompositionLocalAccessorScope)value;
         ProvidableCompositionLocal overscrollLocal = OverscrollKt.a;
         // The overscroll factory is obtained through the accessor scope passed in.
         return AndroidOverscroll_androidKt.defaultOverscrollFactory(accessorScope);
      case 14:
         // Marks the semantics node as an indeterminate progress indicator, one with no known
         // current value.
         SemanticsPropertiesKt.setProgressBarRangeInfo((SemanticsPropertyReceiver)value, ProgressBarRangeInfo.Companion.getIndeterminate());
         return Unit.INSTANCE;
      case 15:
         // The argument becomes the initial scroll position, and a null Integer fails on unboxing.
         return new ScrollState((Integer)value);
      case 16:
         ((Long)value).longValue();
         return Unit.INSTANCE;
      case 17:
         ((Long)value).longValue();
         return Unit.INSTANCE;
      case 18:
         View view = (View)value;
         // API 34 and later get their own implementation
         return Build.VERSION.SDK_INT >= 34 ? new ViewHelperApi34(view) : new ViewHelperLegacy(view);
      case 19:
         TextFieldBuffer buffer = (TextFieldBuffer)value;
         // Commits any pending input-method composition in the buffer before the call returns.
         buffer.commitComposition$foundation();
         return Unit.INSTANCE;
      case 20:
         List ignoredList = (List)value;
         return Unit.INSTANCE;
      case 21:
         ImeAction imeAction = (ImeAction)value;
         return Unit.INSTANCE;
      case 22:
         ((SelectionMovementDeletionContext)value).moveCursorLeftByChar();
         return Unit.INSTANCE;
      case 23:
         ((SelectionMovementDeletionContext)value).moveCursorRightByChar();
         return Unit.INSTANCE;
      case 24:
         List stateFlowSerializers = (List)value;
         SerializersModule serializersModule = SavedStateConfigurationKt.a;
         // Only the first serializer in the list is used for the wrapped value, and
         // CollectionsKt.first throws NoSuchElementException on an empty list.
         return new MutableStateFlowSerializer<>((KSerializer)CollectionsKt.first(stateFlowSerializers));
      case 25:
         List sparseArraySerializers = (List)value;
         // Same rule as the state-flow case: the first list entry is the element serializer, and
         // an empty list throws.
         return new SparseArraySerializer<>((KSerializer)CollectionsKt.first(sparseArraySerializers));
      case 26:
         return ContentDeserializer.typeName((ContentType)value);
      case 27:
         return ContentDeserializer.parseImage((JsonElement)value);
      case 28:
         return ContentDeserializer.parseGallery((JsonElement)value);
      default:
         // Reached by every index not matched above, not only 29.
         return ContentDeserializer.parseContent((JsonElement)value);
      }
   }
}
