/*
 * Supplies the two composable bodies the search-location screen shows on failure, chosen by kind.
 * Kind 0 draws an error view with the loading-error header and text, and any other kind draws a
 * timeout view. Each body follows the Compose skip check and opens and closes a trace section only
 * while tracing is on. It also remembers its click callback in the composition, so the same
 * instance is reused until the activity instance changes.
 */
package net.sydalor.android.search2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.torneren.android.app.ui.compose.CommonComponentsKt;
import com.torneren.android.feature_search_location.ui.SearchLocationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SearchLocationComposeContent implements Function2 {
    public final int kind;
    public final SearchLocationActivity activity;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        SearchLocationActivity searchLocationActivity = this.activity;
        // This starts as true so that the body runs unless the changed flags below report nothing
        // new.
        boolean z = true;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                SearchLocationActivity.Companion companion = SearchLocationActivity.Companion;
                // Low two bits equal to 2 mean no argument changed, which lets shouldExecute skip.
                // For example, 2 gives false, while 0, 1 or 3 keep it true; the lowest bit is
                // passed on as the second argument.
                if ((intValue & 3) == 2) {
                    z = false;
                }
                if (composer.shouldExecute(z, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-418145317, intValue, -1, "com.torneren.android.feature_search_location.ui.SearchLocationActivity.setupComposeViews.<anonymous> (SearchLocationActivity.kt:88)");
                    }
                    String header = StringResources_androidKt.stringResource(torneren.android.feature_common.R.string.loading_error_text_header, composer, 0);
                    String stringResource = StringResources_androidKt.stringResource(torneren.android.feature_common.R.string.loading_error_text, composer, 0);
                    // A new SearchLocationFunction of kind 1 is built only if the activity
                    // instance differs from the last composition or the slot is still empty.
                    // Otherwise the stored one is reused, so ErrorView receives a stable callback
                    // across recompositions.
                    boolean changedInstance = composer.changedInstance(searchLocationActivity);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new SearchLocationFunction(searchLocationActivity, 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // The body text goes first and the header fourth; the remembered callback is
                    // the view's action.
                    CommonComponentsKt.ErrorView(stringResource, (Function0) rememberedValue, null, header, 0, null, null, composer, 0, 116);
                    if (ComposerKt.isTraceInProgress()) {
                        // The trace section is closed only when tracing is active, keeping start
                        // and end paired.
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping keeps this group's previous output instead of running the body
                    // again.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                SearchLocationActivity.Companion companion2 = SearchLocationActivity.Companion;
                if ((intValue2 & 3) == 2) {
                    z = false;
                }
                if (composer2.shouldExecute(z, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(950469714, intValue2, -1, "com.torneren.android.feature_search_location.ui.SearchLocationActivity.setupComposeViews.<anonymous> (SearchLocationActivity.kt:96)");
                    }
                    // This uses the same remember pattern, with SearchLocationFunction kind 2 as
                    // the timeout view's callback, rebuilt only when the activity changes.
                    boolean changedInstance2 = composer2.changedInstance(searchLocationActivity);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new SearchLocationFunction(searchLocationActivity, 2);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    // Unlike kind 0, no string resources are read here; the timeout view gets only
                    // the callback.
                    CommonComponentsKt.ErrorTimeoutView((Function0) rememberedValue2, null, null, composer2, 0, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    public SearchLocationComposeContent(SearchLocationActivity searchLocationActivity, int i) {
        this.kind = i;
        this.activity = searchLocationActivity;
    }
}
