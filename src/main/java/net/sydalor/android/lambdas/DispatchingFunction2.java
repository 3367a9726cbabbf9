/*
 * Bundles many unrelated two-argument callbacks into one Function2 class, with the int given to
 * the constructor choosing which body invoke runs. The bodies cover Koin factories for the
 * closings feature, saver functions that turn lazy list, grid, staggered grid, carousel,
 * anchored-drag and pull-to-refresh state into saveable values, composable content for the alerts
 * and closings screens, key builders for list items, and two coroutine-context folds. The only
 * state is the kind, which is final and set once. Each call casts its arguments to the types its
 * case expects, so arguments of any other type make invoke throw ClassCastException.
 */
package net.sydalor.android.lambdas;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.GridItemSpan;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.foundation.lazy.grid.LazyGridSpanKt;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.material3.carousel.CarouselPagerState;
import androidx.compose.material3.carousel.CarouselState;
import androidx.compose.material3.internal.AnchoredDraggableState;
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.unit.IntRect;

import com.torneren.android.app.ui.compose.AppThemeKt;
import com.torneren.android.app.utils.CoroutineDispatcherProvider;
import com.torneren.android.feature_closings.data.ClosingsDetailsMapper;
import com.torneren.android.feature_closings.di.ClosingsModuleKt;
import com.torneren.android.feature_closings.domain.ClosingsRepository;
import com.torneren.android.feature_closings.domain.GetClosingsDetails;
import com.torneren.android.feature_closings.domain.models.ClosingsListItem;
import com.torneren.android.feature_closings.presentation.ClosingsViewModel;
import com.torneren.android.feature_closings.ui.ComposableSingletons$ClosingsActivityKt;
import com.torneren.android.feature_closings.ui.compose.ClosingsScreenKt;
import com.torneren.android.feature_closings.ui.compose.ComposableSingletons$ClosingsScreenKt;
import com.torneren.android.feature_weather_alerts.domain.models.WeatherAlert;
import com.torneren.android.feature_weather_alerts.ui.ComposableSingletons$AlertsActivityKt;
import com.torneren.android.feature_weather_alerts.ui.compose.AlertsScreenKt;
import com.torneren.android.feature_weather_alerts.ui.compose.ComposableSingletons$AlertsScreenKt;

import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.RangesKt;

import net.sydalor.android.errors.WhenErrors;
import net.sydalor.android.text.LogFormatter;
import net.sydalor.android.functions.DispatchingFunction1;
import net.sydalor.android.saveable.MapSaveable;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Two-argument lambda whose body is selected by {@code kind}.
 */
public final class DispatchingFunction2 implements Function2 {
    /**
     * Chooses the body that invoke runs; 0 to 28 each have their own case and every other value
     * falls through to the search bar content in the default branch.
     */
    public final int kind;

    /**
     * Any int is accepted without a check, because unknown values are valid and select the default
     * body.
     */
    public DispatchingFunction2(int i) {
        this.kind = i;
    }

    /**
     * Runs only the case chosen by kind and returns its value, which is a new object, a saveable
     * value, a key string, a context, null or Unit depending on the case.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        // Stays null unless a case assigns it, so case 22 returns null for an empty map and case
        // 27 returns null when no branch matched.
        Object result = null;
        // The ternaries that use these two flags reduce to plain comparisons, so cases 11, 19, 24,
        // 28 and the default decide skipping by the same rule as cases 10 and 23.
        boolean falseFlag = false;
        boolean trueFlag = true;
        switch (kind) {
            case 0:
                {
                    // Koin factory: both arguments must be non-null, since the getClass calls
                    // throw NullPointerException on null, and the mapper is built with no
                    // dependencies.
                    Scope scope = (Scope) first;
                    ParametersHolder holder = (ParametersHolder) second;
                    org.koin.core.module.Module module = ClosingsModuleKt.closingsModule;
                    scope.getClass();
                    holder.getClass();
                    return new ClosingsDetailsMapper();
                }
            case 1:
                {
                    Scope scope = (Scope) first;
                    ParametersHolder holder = (ParametersHolder) second;
                    org.koin.core.module.Module module = ClosingsModuleKt.closingsModule;
                    scope.getClass();
                    holder.getClass();
                    // Resolves the dispatcher provider, repository and mapper from the scope by
                    // Kotlin class with no qualifier and no parameters, so each must have a
                    // definition in the scope or Koin throws before the use case is built.
                    return new GetClosingsDetails((CoroutineDispatcherProvider) scope.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcherProvider.class),
                            null, null),
                            (ClosingsRepository) scope.get(Reflection.getOrCreateKotlinClass(ClosingsRepository.class),
                            null, null),
                            (ClosingsDetailsMapper) scope.get(Reflection.getOrCreateKotlinClass(ClosingsDetailsMapper.class),
                            null, null));
                }
            case 2:
                {
                    Scope scope = (Scope) first;
                    ParametersHolder holder = (ParametersHolder) second;
                    org.koin.core.module.Module module = ClosingsModuleKt.closingsModule;
                    scope.getClass();
                    holder.getClass();
                    // Builds the view model from the dispatcher provider and the use case made by
                    // case 1, so case 1 must be registered in the same scope for this lookup to
                    // succeed.
                    return new ClosingsViewModel((CoroutineDispatcherProvider) scope.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcherProvider.class),
                            null, null),
                            (GetClosingsDetails) scope.get(Reflection.getOrCreateKotlinClass(GetClosingsDetails.class),
                            null, null));
                }
            case 3:
                {
                    SaverScope scope = (SaverScope) first;
                    // LazyListState saver: packs the first visible item index and its scroll
                    // offset into a two-element list, for example index 12 scrolled 40 pixels into
                    // that item gives [12, 40].
                    Integer[] integers = new Integer[2];
                    LazyListState state = (LazyListState) second;
                    LazyListState.Companion companion = LazyListState.Companion;
                    integers[0] = state.getFirstVisibleItemIndex();
                    integers[1] = state.getFirstVisibleItemScrollOffset();
                    return CollectionsKt__CollectionsKt.listOf(integers);
                }
            case 4:
                {
                    // Same two-integer list as case 3 for another LazyListState; the SaverScope
                    // argument is cast but not used.
                    SaverScope scope = (SaverScope) first;
                    Integer[] integers = new Integer[2];
                    LazyListState state = (LazyListState) second;
                    integers[0] = state.getFirstVisibleItemIndex();
                    integers[1] = state.getFirstVisibleItemScrollOffset();
                    return CollectionsKt__CollectionsKt.listOf(integers);
                }
            case 5:
                {
                    // Third copy of the LazyListState saver, producing the same [index, offset]
                    // list.
                    SaverScope scope = (SaverScope) first;
                    Integer[] integers = new Integer[2];
                    LazyListState state = (LazyListState) second;
                    integers[0] = state.getFirstVisibleItemIndex();
                    integers[1] = state.getFirstVisibleItemScrollOffset();
                    return CollectionsKt__CollectionsKt.listOf(integers);
                }
            case 6:
                {
                    SaverScope scope = (SaverScope) first;
                    // CarouselPagerState saver: stores the current page, the page offset fraction
                    // and a third value read from the state.
                    Object[] values = new Object[3];
                    CarouselPagerState state = (CarouselPagerState) second;
                    CarouselPagerState.Companion companion = CarouselPagerState.Companion;
                    values[0] = state.getCurrentPage();
                    // The fraction is clamped into the range -0.5 to 0.5, so a value of 0.7 is
                    // saved as 0.5 and -0.9 as -0.5, while 0.3 stays as it is.
                    values[1] = RangesKt.coerceIn(state.getCurrentPageOffsetFraction(), -0.5F, 0.5F);
                    values[2] = state.O.getValue();
                    return CollectionsKt__CollectionsKt.listOf(values);
                }
            case 7:
                {
                    SaverScope scope = (SaverScope) first;
                    // CarouselState saver: stores the current page, its offset fraction and the
                    // page count as a three-element list, with no clamping, unlike case 6.
                    Object[] values = new Object[3];
                    CarouselState state = (CarouselState) second;
                    values[0] = state.a.getCurrentPage();
                    values[1] = state.a.getCurrentPageOffsetFraction();
                    values[2] = state.a.getPageCount();
                    return CollectionsKt__CollectionsKt.listOf(values);
                }
            case 8:
                {
                    ((Long) first).longValue();
                    ((Long) second).longValue();
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    ((Boolean) first).booleanValue();
                    ((Integer) second).intValue();
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    // Composable content for the alerts activity: second is the changed bitmask,
                    // and when its low two bits equal 2 no inputs changed, so shouldExecute may
                    // skip the group.
                    Composer composer = (Composer) first;
                    int intValue = (Integer) second;
                    ComposableSingletons$AlertsActivityKt singletons = ComposableSingletons$AlertsActivityKt.INSTANCE;
                    // Bit 0 of the mask goes to the composer as the second argument; when the
                    // group is skipped, skipToGroupEnd keeps the slot table aligned with the last
                    // composition.
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            // Trace start and end are called only while tracing is in progress,
                            // and they must stay paired around the body.
                            ComposerKt.traceEventStart(-2139929009, intValue, -1,
                                    "com.torneren.android.feature_weather_alerts.ui.ComposableSingletons$AlertsActivityKt.lambda$-2139929009.<anonymous> (AlertsActivity.kt:81)");
                        }
                        // Draws the alerts screen with its defaults: null for the first parameter
                        // plus a defaults mask of 1.
                        AlertsScreenKt.AlertsScreen(null, composer, 0, 1);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    Composer composer = (Composer) first;
                    int intValue = (Integer) second;
                    ComposableSingletons$AlertsActivityKt singletons = ComposableSingletons$AlertsActivityKt.INSTANCE;
                    if (composer.shouldExecute((intValue & 3) != 2 ? true : falseFlag, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-847654310, intValue, -1,
                                    "com.torneren.android.feature_weather_alerts.ui.ComposableSingletons$AlertsActivityKt.lambda$-847654310.<anonymous> (AlertsActivity.kt:80)");
                        }
                        // Wraps the alerts screen content lambda, held in a static field of the
                        // singletons holder, in the app theme; case 10 is that content.
                        AppThemeKt.AppTheme((Function2) ComposableSingletons$AlertsActivityKt.alertsScreenContent, composer, 6);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    // Grid span callback: every item takes exactly one cell whatever its index,
                    // and the span is boxed because the callback must return an Object.
                    LazyGridItemSpanScope scope = (LazyGridItemSpanScope) first;
                    ((Integer) second).intValue();
                    return GridItemSpan.box_impl(LazyGridSpanKt.GridItemSpan(1));
                }
            case 13:
                {
                    // LazyGridState saver, producing the same [first visible index, scroll offset]
                    // list as the list savers.
                    SaverScope scope = (SaverScope) first;
                    Integer[] integers = new Integer[2];
                    LazyGridState state = (LazyGridState) second;
                    LazyGridState.Companion companion = LazyGridState.Companion;
                    integers[0] = state.getFirstVisibleItemIndex();
                    integers[1] = state.getFirstVisibleItemScrollOffset();
                    return CollectionsKt__CollectionsKt.listOf(integers);
                }
            case 14:
                {
                    // Second copy of the LazyGridState saver.
                    SaverScope scope = (SaverScope) first;
                    Integer[] integers = new Integer[2];
                    LazyGridState state = (LazyGridState) second;
                    integers[0] = state.getFirstVisibleItemIndex();
                    integers[1] = state.getFirstVisibleItemScrollOffset();
                    return CollectionsKt__CollectionsKt.listOf(integers);
                }
            case 15:
                {
                    // Third copy of the LazyGridState saver.
                    SaverScope scope = (SaverScope) first;
                    Integer[] integers = new Integer[2];
                    LazyGridState state = (LazyGridState) second;
                    integers[0] = state.getFirstVisibleItemIndex();
                    integers[1] = state.getFirstVisibleItemScrollOffset();
                    return CollectionsKt__CollectionsKt.listOf(integers);
                }
            case 16:
                {
                    SaverScope scope = (SaverScope) first;
                    // AnchoredDraggableState saver: only the current anchor value is stored, not
                    // the drag offset.
                    return ((AnchoredDraggableState) second).getCurrentValue();
                }
            case 17:
                {
                    // Both rectangles are cast and then ignored, so the callback always returns
                    // Unit.
                    IntRect rect = (IntRect) first;
                    IntRect otherRect = (IntRect) second;
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    // Key for an alert row, built from the alert type and its position; for
                    // example index 3 with type FLOOD gives FLOOD_3, and because the index is
                    // included, two alerts of the same type get different keys.
                    int intValue = (Integer) first;
                    WeatherAlert alert = (WeatherAlert) second;
                    int marker = AlertsScreenKt.initMarker;
                    // Throws NullPointerException if the alert is null, before any key is built.
                    alert.getClass();
                    return alert.getType() + "_" + intValue;
                }
            case 19:
                {
                    Composer composer = (Composer) first;
                    int intValue = (Integer) second;
                    ComposableSingletons$AlertsScreenKt singletons = ComposableSingletons$AlertsScreenKt.INSTANCE;
                    if (composer.shouldExecute((intValue & 3) == 2 ? false : trueFlag, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1547343569, intValue, -1,
                                    "com.torneren.android.feature_weather_alerts.ui.compose.ComposableSingletons$AlertsScreenKt.lambda$-1547343569.<anonymous> (AlertsScreen.kt:418)");
                        }
                        AlertsScreenKt.AlertsPlaceholder(composer, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    // Fold step that builds a context's readable form: an empty accumulator takes
                    // the element text alone, and later elements are joined by a comma and a
                    // space, so folding A then B gives "A, B".
                    String text = (String) first;
                    CoroutineContext.Element element = (CoroutineContext.Element) second;
                    text.getClass();
                    element.getClass();
                    return text.length() == 0 ? element.toString() : text + ", " + element;
                }
            case 21:
                {
                    // Fold step behind adding two coroutine contexts: the element first replaces
                    // any entry with the same key, and the result is returned.
                    CoroutineContext context = (CoroutineContext) first;
                    CoroutineContext.Element element = (CoroutineContext.Element) second;
                    CoroutineContext combined = element;
                    context.getClass();
                    combined.getClass();
                    // If removing the element's key leaves nothing, the element alone is the
                    // result; for example adding a dispatcher to a context holding only another
                    // dispatcher returns just the new one.
                    CoroutineContext removed = context.minusKey(element.getKey());
                    EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
                    if (removed != empty) {
                        // Keep the interceptor last so it can be found quickly
                        ContinuationInterceptor.Key key = ContinuationInterceptor.Key;
                        // When the rest holds no interceptor, the element is simply appended on
                        // the right.
                        ContinuationInterceptor interceptor = removed.get(key);
                        if (interceptor == null) {
                            combined = new CombinedContext(removed, element);
                        } else {
                            CoroutineContext left = removed.minusKey(key);
                            // If the interceptor was the only other entry, the result is element
                            // then interceptor; otherwise the rest without the interceptor, then
                            // the element, then the interceptor, so the interceptor always ends up
                            // outermost.
                            if (left == empty) {
                                combined = new CombinedContext(combined, interceptor);
                            } else {
                                combined = new CombinedContext(new CombinedContext(left, element), interceptor);
                            }
                        }
                    }
                    return combined;
                }
            case 22:
                {
                    SaverScope scope = (SaverScope) first;
                    // Saver for the map-backed saveable holder: an empty map is turned into null,
                    // so nothing is stored when there is no saved state.
                    Map map = ((MapSaveable) second).performSave();
                    return !map.isEmpty() ? map : result;
                }
            case 23:
                {
                    // Composable content for the closings activity, with the same skip rule as
                    // case 10, drawing the closings screen with its defaults.
                    Composer composer = (Composer) first;
                    int intValue = (Integer) second;
                    ComposableSingletons$ClosingsActivityKt singletons = ComposableSingletons$ClosingsActivityKt.INSTANCE;
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1545315509, intValue, -1,
                                    "com.torneren.android.feature_closings.ui.ComposableSingletons$ClosingsActivityKt.lambda$-1545315509.<anonymous> (ClosingsActivity.kt:88)");
                        }
                        ClosingsScreenKt.ClosingsScreen(null, composer, 0, 1);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    Composer composer = (Composer) first;
                    int intValue = (Integer) second;
                    ComposableSingletons$ClosingsActivityKt singletons = ComposableSingletons$ClosingsActivityKt.INSTANCE;
                    // Wraps the closings screen content lambda from the singletons holder in the
                    // app theme; case 23 is that content.
                    if (composer.shouldExecute((intValue & 3) != 2 ? true : falseFlag, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(547646998, intValue, -1,
                                    "com.torneren.android.feature_closings.ui.ComposableSingletons$ClosingsActivityKt.lambda$547646998.<anonymous> (ClosingsActivity.kt:87)");
                        }
                        AppThemeKt.AppTheme((Function2) ComposableSingletons$ClosingsActivityKt.closingsScreenContent, composer, 6);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 25:
                {
                    SaverScope scope = (SaverScope) first;
                    // LazyStaggeredGridState saver: stores two int arrays, indices and scroll
                    // offsets, both read from one field of the state, as a two-element list.
                    int[][] arrays = new int[2][];
                    LazyStaggeredGridState state = (LazyStaggeredGridState) second;
                    arrays[0] = state.c.getIndices();
                    arrays[1] = state.c.getScrollOffsets();
                    return CollectionsKt__CollectionsKt.listOf(arrays);
                }
            case 26:
                {
                    SaverScope scope = (SaverScope) first;
                    // Pull-to-refresh saver: returns the Float held by the state, and the cast
                    // throws if the stored value is not a Float.
                    return (Float) ((PullToRefreshStateImpl) second).a.getValue();
                }
            case 27:
                {
                    // Key for a closings list row: a header key depends only on its letter, and an
                    // institution key joins the name with the position.
                    int intValue = (Integer) first;
                    ClosingsListItem item = (ClosingsListItem) second;
                    int marker = ClosingsScreenKt.initMarker;
                    item.getClass();
                    if (item instanceof ClosingsListItem.Header) {
                        result = LogFormatter.concat("header_", ((ClosingsListItem.Header) item).getLetter());
                    } else if (item instanceof ClosingsListItem.InstitutionDetail) {
                        // For example, an institution named Lincoln High at index 4 gives
                        // institution_Lincoln High_4, so two institutions with the same name still
                        // get distinct keys.
                        result = "institution_" + ((ClosingsListItem.InstitutionDetail) item).getName() + "_" + intValue;
                    } else {
                        // Reached only for a subtype other than Header and InstitutionDetail;
                        // result is still null if this call returns.
                        WhenErrors.noBranchMatched();
                    }
                    return result;
                }
            case 28:
                {
                    // Composable that draws the closings placeholder, using the same skip rule as
                    // the other content lambdas.
                    Composer composer = (Composer) first;
                    int intValue = (Integer) second;
                    ComposableSingletons$ClosingsScreenKt singletons = ComposableSingletons$ClosingsScreenKt.INSTANCE;
                    if (composer.shouldExecute((intValue & 3) == 2 ? false : trueFlag, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-632494855, intValue, -1,
                                    "com.torneren.android.feature_closings.ui.compose.ComposableSingletons$ClosingsScreenKt.lambda$-632494855.<anonymous> (ClosingsScreen.kt:433)");
                        }
                        ClosingsScreenKt.ClosingsPlaceholder(composer, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Preview-style content for the closings search bar, shown with an empty query
                    // and fixed placeholder text.
                    Composer composer = (Composer) first;
                    int intValue = (Integer) second;
                    ComposableSingletons$ClosingsScreenKt singletons = ComposableSingletons$ClosingsScreenKt.INSTANCE;
                    if (composer.shouldExecute((intValue & 3) != 2 ? true : falseFlag, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(625322152, intValue, -1,
                                    "com.torneren.android.feature_closings.ui.compose.ComposableSingletons$ClosingsScreenKt.lambda$625322152.<anonymous> (ClosingsScreen.kt:476)");
                        }
                        // The callback is remembered so that every recomposition passes the same
                        // instance; the Empty sentinel marks the first composition, when it is
                        // created and stored.
                        Object onQueryChange = composer.rememberedValue();
                        if (onQueryChange == Composer.Companion.getEmpty()) {
                            onQueryChange = new DispatchingFunction1(5);
                            composer.updateRememberedValue(onQueryChange);
                        }
                        ClosingsScreenKt.ClosingsSearchBar("", "Search 45 closings", (Function1) onQueryChange, composer, 438);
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
}
