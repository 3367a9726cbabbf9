/*
 * Supplies the two nested Compose lambdas run by DebugInfoActivity's compose view. The kind 0
 * instance passes a remembered kind 1 instance to AppTheme as its content. The kind 1 instance
 * remembers a callback bound to the activity and hands it to DebugInfoScreen. Each body runs only
 * when the composer does not skip it, and it is wrapped in trace events only while tracing is in
 * progress.
 */
package net.sydalor.android.debuginfo2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.torneren.android.app.feature_settings.ui.compose.DebugInfoScreenKt;
import com.torneren.android.app.feature_settings.ui.debug.DebugInfoActivity;
import com.torneren.android.app.ui.compose.AppThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import net.sydalor.android.http.ReferenceDispatchFunction;

// Compose content of DebugInfoActivity: kind 0 wraps the screen in the app theme,
// any other kind renders the debug info screen itself.
public final class DebugInfoComposable implements Function2 {
   public final int kind;
   public final DebugInfoActivity activity;

   public DebugInfoComposable(DebugInfoActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   private final Object invokeThemedContent(Composer composer, int changed) {
      DebugInfoActivity.Companion companion = DebugInfoActivity.Companion;
      // When the low two bits of changed equal 2, as with changed = 2, the first argument is false
      // and the composer may skip the body. With 0, 1 or 3 in those bits, the body runs.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1408058753, changed, -1,
                  "com.torneren.android.app.feature_settings.ui.debug.DebugInfoActivity.setupComposeView.<anonymous> (DebugInfoActivity.kt:36)");
         }

         // The inner lambda is a new kind 1 instance bound to the same activity. It is remembered
         // under -1630401738, the same number that its own traceEventStart uses.
         AppThemeKt.AppTheme((Function2) ComposableLambdaKt.rememberComposableLambda(-1630401738, true,
               new DebugInfoComposable(this.activity, 1), composer, 54), composer, 6);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // Skipping keeps the content this group emitted on a previous composition.
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   private final Object invokeDebugInfoScreen(Composer composer, int changed) {
      DebugInfoActivity.Companion companion = DebugInfoActivity.Companion;
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1630401738, changed, -1,
                  "com.torneren.android.app.feature_settings.ui.debug.DebugInfoActivity.setupComposeView.<anonymous>.<anonymous> (DebugInfoActivity.kt:37)");
         }

         // The callback is rebuilt only when the activity instance has changed or nothing has been
         // remembered yet, so recompositions reuse the same function object.
         boolean changedInstance = composer.changedInstance(this.activity);
         Object remembered = composer.rememberedValue();
         if (changedInstance || remembered == Composer.Companion.getEmpty()) {
            remembered = new ReferenceDispatchFunction(this.activity, 22);
            composer.updateRememberedValue(remembered);
         }

         // The remembered callback is passed as the second argument; the first argument is null.
         DebugInfoScreenKt.DebugInfoScreen(null, (Function1) (KFunction) remembered, composer, 0, 1);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // changed arrives boxed and is unboxed through the Integer cast before the chosen body runs.
      switch (this.kind) {
         case 0: {
            return this.invokeThemedContent((Composer) composer, (Integer) changed);
         }
         default: {
            return this.invokeDebugInfoScreen((Composer) composer, (Integer) changed);
         }
      }
   }
}
