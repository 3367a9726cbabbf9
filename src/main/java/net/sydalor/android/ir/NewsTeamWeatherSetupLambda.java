/*
 * Compose content lambda for NewsTeamWeatherViewHolder, with two behaviours chosen by phase. Phase
 * 0 applies AppTheme around a remembered composable lambda, which is a phase 1 copy of this object
 * holding the same title, teams, holder and context. Any other phase renders NewsTeamWeatherUnit
 * with those values and a click handler remembered across recompositions. Each phase first checks
 * the changed bits in the int argument and skips its group when the composer allows. The structure
 * mirrors the plain news team lambda; only the keys, the handler code 11 and the rendered unit
 * differ.
 */
package net.sydalor.android.ir;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.torneren.android.app.feed.views.newsteam.NewsTeamWeatherViewHolder;
import com.torneren.android.app.feed.views.newsteam.compose.NewsTeamComposeKt;
import com.torneren.android.app.ui.compose.AppThemeKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import net.sydalor.android.dispatch4.ClickHandlerLambda;

public final class NewsTeamWeatherSetupLambda implements Function2 {
    /**
     * 0 builds the themed wrapper; every other value renders the weather unit itself.
     */
    public final int phase;
    public final String title;
    public final List teams;
    public final NewsTeamWeatherViewHolder holder;
    public final Context context;

    public NewsTeamWeatherSetupLambda(String str, List list, NewsTeamWeatherViewHolder newsTeamWeatherViewHolder, Context context, int i) {
        this.phase = i;
        this.title = str;
        this.teams = list;
        this.holder = newsTeamWeatherViewHolder;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.phase) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                NewsTeamWeatherViewHolder.Companion companion = NewsTeamWeatherViewHolder.Companion;
                // The first argument is false only when intValue & 3 is 2, for example intValue 2
                // or 6, which is the one case where skipping is possible.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1870607551, intValue, -1, "com.torneren.android.app.feed.views.newsteam.NewsTeamWeatherViewHolder.setupView.<anonymous> (NewsTeamWeatherViewHolder.kt:35)");
                    }
                    // The remember key matches the trace key in the default branch, tying the
                    // remembered inner lambda to that traced group.
                    AppThemeKt.AppTheme((Function2) ComposableLambdaKt.rememberComposableLambda(-2077830294, true, new NewsTeamWeatherSetupLambda(this.title, this.teams, this.holder, this.context, 1), composer, 54), composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                int intValue = (Integer) obj2;
                NewsTeamWeatherViewHolder.Companion companion = NewsTeamWeatherViewHolder.Companion;
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2077830294, intValue, -1, "com.torneren.android.app.feed.views.newsteam.NewsTeamWeatherViewHolder.setupView.<anonymous>.<anonymous> (NewsTeamWeatherViewHolder.kt:36)");
                    }
                    NewsTeamWeatherViewHolder newsTeamWeatherViewHolder = this.holder;
                    Context context = this.context;
                    // The bitwise | evaluates both changedInstance calls instead of stopping at
                    // the first true result, so both inputs are always checked.
                    boolean changedInstance = composer2.changedInstance(newsTeamWeatherViewHolder) | composer2.changedInstance(context);
                    Object nextSlot = composer2.rememberedValue();
                    // The handler is rebuilt when either captured object changed or when no value
                    // has been remembered yet; otherwise the old one is reused, keeping the
                    // weather unit's callback stable across recompositions.
                    if (changedInstance || nextSlot == Composer.Companion.getEmpty()) {
                        // Handler code 11 is used here, while the plain news team lambda passes 10
                        // for the same holder-and-context handler.
                        nextSlot = new ClickHandlerLambda(11, newsTeamWeatherViewHolder, context);
                        composer2.updateRememberedValue(nextSlot);
                    }
                    // The remembered handler is cast to Function1 for the click callback, and null
                    // is passed as the third argument.
                    NewsTeamComposeKt.NewsTeamWeatherUnit(this.title, this.teams, null, (Function1) nextSlot, composer2, 0, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping leaves the weather unit from the last composition unchanged.
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
