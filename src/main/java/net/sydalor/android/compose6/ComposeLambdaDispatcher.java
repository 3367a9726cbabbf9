/*
 * Routes many two-argument Kotlin lambdas through one class and picks the behaviour from the kind
 * fixed at construction. Composable cases take a Composer and a packed changed-flags int, run
 * their body only when the composer says work is needed, and wrap it in optional trace events.
 * Saver cases read the current value from swipe, drawer, sheet or draggable state, and intrinsic
 * cases forward a size to an IntrinsicMeasurable. The default branch builds a WeatherAlertsMapper
 * from a dependency-injection scope. Each branch casts its arguments without checks, so argument
 * types that don't match the kind throw ClassCastException.
 */
package net.sydalor.android.compose6;

import androidx.compose.foundation.gestures.AnchoredDraggableState;
import androidx.compose.material.ComposableSingletons$ScaffoldKt;
import androidx.compose.material.ComposableSingletons$TabRowKt;
import androidx.compose.material.DismissState;
import androidx.compose.material.DismissValue;
import androidx.compose.material.DrawerState;
import androidx.compose.material.FixedThreshold;
import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.material.SwipeableState;
import androidx.compose.material.TabRowDefaults;
import androidx.compose.material.internal.ComposableSingletons$ExposedDropdownMenuPopup_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.IntRect;

import com.torneren.android.app.feature_settings.ui.compose.PushCustomizationsScreenKt;
import com.torneren.android.app.feature_settings.ui.push.ComposableSingletons$PushCustomizationsActivityKt;
import com.torneren.android.app.ui.compose.AppThemeKt;
import com.torneren.android.app.ui.compose.CommonComponentsKt;
import com.torneren.android.feature_author_details.ui.ComposableSingletons$AuthorDetailActivityKt;
import com.torneren.android.feature_splash.ui.compose.ComposableSingletons$SplashScreenKt;
import com.torneren.android.feature_splash.ui.compose.SplashScreenKt;
import com.torneren.android.feature_weather_alerts.data.WeatherAlertsMapper;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ComposeLambdaDispatcher implements Function2 {
    /**
     * Picks the branch in invoke; 0 to 28 have their own cases and every other value reaches the
     * default mapper factory.
     */
    public final int kind;

    public ComposeLambdaDispatcher(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                ComposableSingletons$ScaffoldKt composableSingletons$ScaffoldKt = ComposableSingletons$ScaffoldKt.INSTANCE;
                // The low two bits equal 2 when no parameter changed, which lets the composer skip
                // the body, and bit 0 is passed as the composer's second input; for example flags
                // 6 give 6 & 3 = 2, so a skip is allowed, while flags 1 give 1 & 3 = 1, so the
                // body runs.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Start and end tracing are each guarded by isTraceInProgress, so no trace
                    // work happens when tracing is off, and the start and end calls stay paired
                    // around the body.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1624772335, intValue, -1, "androidx.compose.material.ComposableSingletons$ScaffoldKt.lambda$-1624772335.<anonymous> (Scaffold.kt:306)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                // When the body is skipped, skipToGroupEnd moves the composer past this group's
                // recorded content rather than leaving the group unvisited.
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            // Same shape as case 0, with a different trace key and an empty body between start and
            // end.
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                ComposableSingletons$ScaffoldKt composableSingletons$ScaffoldKt2 = ComposableSingletons$ScaffoldKt.INSTANCE;
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1341284559, intValue2, -1, "androidx.compose.material.ComposableSingletons$ScaffoldKt.lambda$-1341284559.<anonymous> (Scaffold.kt:308)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                composer2.skipToGroupEnd();
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                ComposableSingletons$TabRowKt composableSingletons$TabRowKt = ComposableSingletons$TabRowKt.INSTANCE;
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1216856915, intValue3, -1, "androidx.compose.material.ComposableSingletons$TabRowKt.lambda$-1216856915.<anonymous> (TabRow.kt:143)");
                    }
                    // Draws a default divider; default mask 7 (binary 111) sends the null, zero
                    // and 0L arguments for the first three parameters to their defaults.
                    TabRowDefaults.INSTANCE.Divider_9IZ8Weo(null, 0.0f, 0L, composer3, 3072, 7);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                composer3.skipToGroupEnd();
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                ComposableSingletons$TabRowKt composableSingletons$TabRowKt2 = ComposableSingletons$TabRowKt.INSTANCE;
                if (composer4.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-222041980, intValue4, -1, "androidx.compose.material.ComposableSingletons$TabRowKt.lambda$-222041980.<anonymous> (TabRow.kt:234)");
                    }
                    // Same divider as case 2, under a separate trace key.
                    TabRowDefaults.INSTANCE.Divider_9IZ8Weo(null, 0.0f, 0L, composer4, 3072, 7);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                composer4.skipToGroupEnd();
                return Unit.INSTANCE;
            case 4:
                SaverScope saverScope = (SaverScope) obj;
                // Saving keeps only the state's current value, so no other part of the state is
                // saved by this branch.
                return (DismissValue) ((DismissState) obj2).getCurrentValue();
            case 5:
                SaverScope saverScope2 = (SaverScope) obj;
                return ((DrawerState) obj2).getCurrentValue();
            case 6:
                IntRect intRect = (IntRect) obj;
                IntRect intRect2 = (IntRect) obj2;
                // Reads neither rectangle and returns Unit for any input.
                return Unit.INSTANCE;
            case 7:
                SaverScope saverScope3 = (SaverScope) obj;
                return ((ModalBottomSheetState) obj2).getCurrentValue();
            case 8:
                // Intrinsic cases pass the given cross-axis size to the measurable and box the int
                // result; for example kind 8 with 100 returns the child's minimum height for a
                // width of 100.
                return Integer.valueOf(((IntrinsicMeasurable) obj).minIntrinsicHeight(((Number) obj2).intValue()));
            case 9:
                return Integer.valueOf(((IntrinsicMeasurable) obj).maxIntrinsicWidth(((Number) obj2).intValue()));
            case 10:
                return Integer.valueOf(((IntrinsicMeasurable) obj).minIntrinsicWidth(((Number) obj2).intValue()));
            case 11:
                return Integer.valueOf(((IntrinsicMeasurable) obj).maxIntrinsicHeight(((Number) obj2).intValue()));
            case 12:
                // Each call creates a new FixedThreshold of 56 dp.
                return new FixedThreshold(Dp.constructor_impl(56), null);
            case 13:
                ((Number) obj).floatValue();
                ((Number) obj2).floatValue();
                SwipeableState.Companion companion = SwipeableState.Companion;
                return Float.valueOf(0.0f);
            case 14:
                SaverScope saverScope4 = (SaverScope) obj;
                return ((SwipeableState) obj2).getCurrentValue();
            case 15:
                // Kinds 15 to 18 repeat the intrinsic queries of 8 to 11 in a different order: max
                // width, min height, max height, min width.
                return Integer.valueOf(((IntrinsicMeasurable) obj).maxIntrinsicWidth(((Number) obj2).intValue()));
            case 16:
                return Integer.valueOf(((IntrinsicMeasurable) obj).minIntrinsicHeight(((Number) obj2).intValue()));
            case 17:
                return Integer.valueOf(((IntrinsicMeasurable) obj).maxIntrinsicHeight(((Number) obj2).intValue()));
            case 18:
                return Integer.valueOf(((IntrinsicMeasurable) obj).minIntrinsicWidth(((Number) obj2).intValue()));
            case 19:
                Pair pair = (Pair) obj;
                Pair pair2 = (Pair) obj2;
                // Two pairs count as equal when their first elements hold the same Boolean, and
                // the second elements are ignored; for example (true, a) and (true, b) give true,
                // while a null first element throws on unboxing.
                return Boolean.valueOf(((Boolean) pair.getFirst()).booleanValue() == ((Boolean) pair2.getFirst()).booleanValue());
            case 20:
                SaverScope saverScope5 = (SaverScope) obj;
                // Kinds 20, 21 and 22 behave identically, each saving an AnchoredDraggableState's
                // current value.
                return ((AnchoredDraggableState) obj2).getCurrentValue();
            case 21:
                SaverScope saverScope6 = (SaverScope) obj;
                return ((AnchoredDraggableState) obj2).getCurrentValue();
            case 22:
                SaverScope saverScope7 = (SaverScope) obj;
                return ((AnchoredDraggableState) obj2).getCurrentValue();
            case 23:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Number) obj2).intValue();
                ComposableSingletons$ExposedDropdownMenuPopup_androidKt composableSingletons$ExposedDropdownMenuPopup_androidKt = ComposableSingletons$ExposedDropdownMenuPopup_androidKt.INSTANCE;
                if (composer5.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1578637197, intValue5, -1, "androidx.compose.material.internal.ComposableSingletons$ExposedDropdownMenuPopup_androidKt.lambda$-1578637197.<anonymous> (ExposedDropdownMenuPopup.android.kt:287)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                composer5.skipToGroupEnd();
                return Unit.INSTANCE;
            case 24:
                Offset offset = (Offset) obj;
                IntRect intRect3 = (IntRect) obj2;
                // true only when a known offset lies outside the bounds
                if (offset != null) {
                    // Offset packs x in the high 32 bits and y in the low 32 bits as float bit
                    // patterns, so the shift and the mask recover the two coordinates.
                    long packedOffset = offset.unbox_impl();
                    // The comparisons are strict, so a point exactly on the left, right, top or
                    // bottom edge counts as inside and gives false.
                    if (Float.intBitsToFloat((int) (packedOffset >> 32)) < intRect3.getLeft() || Float.intBitsToFloat((int) (packedOffset >> 32)) > intRect3.getRight() || Float.intBitsToFloat((int) (packedOffset & 4294967295L)) < intRect3.getTop() || Float.intBitsToFloat((int) (4294967295L & packedOffset)) > intRect3.getBottom()) {
                        return true;
                    }
                }
                return false;
            case 25:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Number) obj2).intValue();
                ComposableSingletons$PushCustomizationsActivityKt composableSingletons$PushCustomizationsActivityKt = ComposableSingletons$PushCustomizationsActivityKt.INSTANCE;
                if (composer6.shouldExecute((intValue6 & 3) != 2, intValue6 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1925981197, intValue6, -1, "com.torneren.android.app.feature_settings.ui.push.ComposableSingletons$PushCustomizationsActivityKt.lambda$-1925981197.<anonymous> (PushCustomizationsActivity.kt:82)");
                    }
                    // Renders PushCustomizationsScreen with default mask 1, so the null first
                    // argument falls back to its default.
                    PushCustomizationsScreenKt.PushCustomizationsScreen(null, composer6, 0, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                composer6.skipToGroupEnd();
                return Unit.INSTANCE;
            case 26:
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Number) obj2).intValue();
                ComposableSingletons$PushCustomizationsActivityKt composableSingletons$PushCustomizationsActivityKt2 = ComposableSingletons$PushCustomizationsActivityKt.INSTANCE;
                if (composer7.shouldExecute((intValue7 & 3) != 2, intValue7 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-177135352, intValue7, -1, "com.torneren.android.app.feature_settings.ui.push.ComposableSingletons$PushCustomizationsActivityKt.lambda$-177135352.<anonymous> (PushCustomizationsActivity.kt:81)");
                    }
                    // Passes the lambda held in lambdaFirst as AppTheme's content, so the theme
                    // wraps whatever that lambda draws.
                    AppThemeKt.AppTheme((Function2) ComposableSingletons$PushCustomizationsActivityKt.lambdaFirst, composer7, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                composer7.skipToGroupEnd();
                return Unit.INSTANCE;
            case 27:
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Number) obj2).intValue();
                ComposableSingletons$SplashScreenKt composableSingletons$SplashScreenKt = ComposableSingletons$SplashScreenKt.INSTANCE;
                if (composer8.shouldExecute((intValue8 & 3) != 2, intValue8 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(330899470, intValue8, -1, "com.torneren.android.feature_splash.ui.compose.ComposableSingletons$SplashScreenKt.lambda$330899470.<anonymous> (SplashScreen.kt:27)");
                    }
                    // Shows the splash screen with the error_data drawable resource.
                    SplashScreenKt.SplashScreen(torneren.android.feature_common.R.drawable.error_data, composer8, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                composer8.skipToGroupEnd();
                return Unit.INSTANCE;
            case 28:
                Composer composer9 = (Composer) obj;
                int intValue9 = ((Number) obj2).intValue();
                ComposableSingletons$AuthorDetailActivityKt composableSingletons$AuthorDetailActivityKt = ComposableSingletons$AuthorDetailActivityKt.INSTANCE;
                if (composer9.shouldExecute((intValue9 & 3) != 2, intValue9 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-430751859, intValue9, -1, "com.torneren.android.feature_author_details.ui.ComposableSingletons$AuthorDetailActivityKt.lambda$-430751859.<anonymous> (AuthorDetailActivity.kt:91)");
                    }
                    // The text is resolved through the composer from a string resource, and
                    // default mask 5 (binary 101) sends the first and third parameters, passed as
                    // null, to their defaults.
                    CommonComponentsKt.LoadingView(null, StringResources_androidKt.stringResource(torneren.android.feature_common.R.string.loading_text, composer9, 0), null, composer9, 0, 5);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                composer9.skipToGroupEnd();
                return Unit.INSTANCE;
            default:
                // Every kind outside 0 to 28 lands here and gets a new WeatherAlertsMapper on each
                // call; nothing is taken from the scope or the parameters.
                Scope scope = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                return new WeatherAlertsMapper();
        }
    }
}
