/*
 * Compose content lambda for NewsTeamViewHolder, with two behaviours chosen by phase. Phase 0
 * wraps the content in AppTheme and passes it a remembered composable lambda, which is a phase 1
 * copy of this object carrying the same title, teams, holder and context. Any other phase renders
 * NewsTeamUnit with those values and a remembered click handler. Both phases read the Compose
 * changed bits from the int argument and skip their group when the composer allows it.
 */
package net.sydalor.android.ir;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.torneren.android.app.feed.views.newsteam.NewsTeamViewHolder;
import com.torneren.android.app.feed.views.newsteam.compose.NewsTeamComposeKt;
import com.torneren.android.app.ui.compose.AppThemeKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import net.sydalor.android.dispatch4.ClickHandlerLambda;

public final class NewsTeamSetupLambda implements Function2 {
    /**
     * 0 selects the themed outer wrapper; any other value selects the inner NewsTeamUnit content.
     */
    public final int phase;
    public final String title;
    public final List teams;
    public final NewsTeamViewHolder holder;
    public final Context context;

    public NewsTeamSetupLambda(String str, List list, NewsTeamViewHolder newsTeamViewHolder, Context context, int i) {
        this.phase = i;
        this.title = str;
        this.teams = list;
        this.holder = newsTeamViewHolder;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.phase) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                NewsTeamViewHolder.Companion companion = NewsTeamViewHolder.Companion;
                // The first argument is false only when the low two bits equal 2, as with intValue
                // 2 or 6, and only then may the composer skip; bit 0 is passed alongside.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-860417759, intValue, -1, "com.torneren.android.app.feed.views.newsteam.NewsTeamViewHolder.setupView.<anonymous> (NewsTeamViewHolder.kt:34)");
                    }
                    // The key given to rememberComposableLambda equals the trace key used by the
                    // phase 1 branch, so the remembered inner lambda is the one traced below.
                    AppThemeKt.AppTheme((Function2) ComposableLambdaKt.rememberComposableLambda(-1102256372, true, new NewsTeamSetupLambda(this.title, this.teams, this.holder, this.context, 1), composer, 54), composer, 6);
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
                NewsTeamViewHolder.Companion companion = NewsTeamViewHolder.Companion;
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1102256372, intValue, -1, "com.torneren.android.app.feed.views.newsteam.NewsTeamViewHolder.setupView.<anonymous>.<anonymous> (NewsTeamViewHolder.kt:35)");
                    }
                    NewsTeamViewHolder newsTeamViewHolder = this.holder;
                    Context context = this.context;
                    // The non-short-circuit | makes both changedInstance calls run every time, so
                    // the composer checks both holder and context on each pass.
                    boolean changedInstance = composer2.changedInstance(newsTeamViewHolder) | composer2.changedInstance(context);
                    Object nextSlot = composer2.rememberedValue();
                    // A new ClickHandlerLambda is created only on first composition or when holder
                    // or context changed; otherwise the stored instance is reused, so NewsTeamUnit
                    // receives the same callback object.
                    if (changedInstance || nextSlot == Composer.Companion.getEmpty()) {
                        nextSlot = new ClickHandlerLambda(10, newsTeamViewHolder, context);
                        composer2.updateRememberedValue(nextSlot);
                    }
                    // Passes null as the third argument, with the remembered handler cast to a
                    // one-argument function as the click callback.
                    NewsTeamComposeKt.NewsTeamUnit(this.title, this.teams, null, (Function1) nextSlot, composer2, 0, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When skipped, the previously composed NewsTeamUnit stays as it was.
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
