/*
 * Composable content for the article detail screen's error states, as a Function2 of a Composer
 * and the changed-flags Integer. Kind 0 draws an ErrorView with a header and a message taken from
 * string resources; any other kind draws an ErrorTimeoutView. Both pass the view an
 * ArticleDetailLambda for the same activity (kind 0 or 1), which calls the view model's
 * onErrorClicked. That lambda is remembered in the composition and is rebuilt only when the
 * activity instance changes. Both branches return Unit.
 */
package net.sydalor.android.article;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.torneren.android.app.ui.compose.CommonComponentsKt;
import com.torneren.android.feature_article_details.ui.ArticleDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ArticleDetailComposeContent implements Function2 {
	public final int kind;
	public final ArticleDetailActivity activity;

	public ArticleDetailComposeContent(final ArticleDetailActivity activity, final int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	public final Object invoke(final Object composer, final Object _changed) {
		Composer composer2 = (Composer)composer;
		int n = (Integer)_changed;
		ArticleDetailActivity activity = this.activity;
		boolean shouldExecute3 = true;
		switch (kind) {
			case 0:
				// If the low two bits of n equal 2, the inputs are unchanged and the body may be
				// skipped: n = 2 gives false, while n = 1 or 3 gives true; bit 0 also goes to
				// shouldExecute.
				boolean shouldExecute = (n & 0x3) != 0x2;
				final ArticleDetailActivity.Companion companion = ArticleDetailActivity.Companion;
				if (composer2.shouldExecute(shouldExecute, n & 0x1)) {
					if (ComposerKt.isTraceInProgress()) {
						// The start and end trace calls are both guarded by the same check, so
						// they pair up only while a trace is running.
						ComposerKt.traceEventStart(-208349566, n, -1, "com.torneren.android.feature_article_details.ui.ArticleDetailActivity.setupComposeViews.<anonymous> (ArticleDetailActivity.kt:199)");
					}
					String stringResource = StringResources_androidKt.stringResource(torneren.android.feature_common.R.string.loading_error_text_header, composer2, 0);
					String stringResource2 = StringResources_androidKt.stringResource(torneren.android.feature_common.R.string.loading_error_text, composer2, 0);
					boolean instanceChanged = composer2.changedInstance(activity);
					Object rememberedValue = composer2.rememberedValue();
					// The lambda is rebuilt when the activity changed or nothing is stored yet
					// (the Empty sentinel), then stored so later recompositions reuse the same
					// instance.
					if (instanceChanged || rememberedValue == Composer.Companion.getEmpty()) {
						rememberedValue = new ArticleDetailLambda(activity, 0);
						composer2.updateRememberedValue((Object)rememberedValue);
					}

					// The message, callback and header are passed by position; the nulls and zero
					// that follow are left to the callee's defaults.
					CommonComponentsKt.ErrorView(stringResource2, (Function0)rememberedValue, null, stringResource, 0, null, null, composer2, 0, 116);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}

				}else{
					// When the body is skipped, the group is jumped over so the previously
					// composed output stays in place.
					composer2.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			default:
				boolean shouldExecute4;
				// Same skip test as kind 0, written through a flag: n & 3 == 2 gives false.
				if ((n & 0x3) != 0x2) {
					shouldExecute4 = shouldExecute3;
				}else{
					shouldExecute4 = false;
				}
				final ArticleDetailActivity.Companion companion2 = ArticleDetailActivity.Companion;
				if (composer2.shouldExecute(shouldExecute4, n & 0x1)) {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(-1102284477, n, -1, "com.torneren.android.feature_article_details.ui.ArticleDetailActivity.setupComposeViews.<anonymous> (ArticleDetailActivity.kt:207)");
					}
					boolean changedInstance = composer2.changedInstance(activity);
					Object rememberedValue2 = composer2.rememberedValue();
					if (changedInstance || rememberedValue2 == Composer.Companion.getEmpty()) {
						// Kind 1 here gives the same onErrorClicked action as kind 0, but as its
						// own remembered instance.
						rememberedValue2 = new ArticleDetailLambda(activity, 1);
						composer2.updateRememberedValue((Object)rememberedValue2);
					}

					CommonComponentsKt.ErrorTimeoutView((Function0)rememberedValue2, null, null, composer2, 0, 6);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}

				}else{
					composer2.skipToGroupEnd();
				}
				return Unit.INSTANCE;
		}
	}
}
