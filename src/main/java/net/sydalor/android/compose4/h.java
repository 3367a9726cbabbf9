/*
 * Implements one Function2 whose behaviour is fixed by an integer chosen at construction. Ids 0
 * through 15 turn Compose text styling values (locale lists, line height styles, paragraph, span
 * and link styles, platform paragraph styles, text motion) into saveable forms, mostly lists built
 * by passing each field through SaversKt.save with that field's saver, so a field's list index is
 * its place in the saved layout. Ids 16 through 22 and 25 through 28 are composable bodies that
 * render debug info screens, parts of a feature URL dialog and the push customization content from
 * fixed literal data. Ids 23, 24 and every other value accept an alert item and a Boolean and
 * return Unit. Some composable branches build new instances of this class as remembered item
 * callbacks, so the class supplies its own callback branches.
 */
package net.sydalor.android.compose4;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.EmojiSupportMatch;
import androidx.compose.ui.text.ParagraphStyle;
import androidx.compose.ui.text.PlatformParagraphStyle;
import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.text.Savers_androidKt;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextLinkStyles;
import androidx.compose.ui.text.UrlAnnotation;
import androidx.compose.ui.text.VerbatimTtsAnnotation;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.intl.Locale;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.style.Hyphens;
import androidx.compose.ui.text.style.LineBreak;
import androidx.compose.ui.text.style.LineHeightStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextDirection;
import androidx.compose.ui.text.style.TextGeometricTransform;
import androidx.compose.ui.text.style.TextIndent;
import androidx.compose.ui.text.style.TextMotion;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;

import com.elnefen.magnumapi.network.model.config.AlertsStandardItem;
import com.torneren.android.app.feature_settings.domain.models.DebugInfoItemData;
import com.torneren.android.app.feature_settings.presentation.DebugInfoViewState;
import com.torneren.android.app.feature_settings.presentation.push.PushCustomizationsViewState;
import com.torneren.android.app.feature_settings.ui.compose.ComposableSingletons$DebugInfoScreenKt;
import com.torneren.android.app.feature_settings.ui.compose.ComposableSingletons$FeatureUrlDialogKt;
import com.torneren.android.app.feature_settings.ui.compose.ComposableSingletons$PushCustomizationsScreenKt;
import com.torneren.android.app.feature_settings.ui.compose.DebugInfoScreenKt;
import com.torneren.android.app.feature_settings.ui.compose.FeatureUrlDialogKt;
import com.torneren.android.app.feature_settings.ui.compose.PushCustomizationsScreenKt;

import torneren.android.feature_common.R;

import net.sydalor.android.callbacks.hostMultiStation;
import net.sydalor.android.dispatch11.MiscSupplier;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Merged lambda bodies (text savers, previews and callbacks), selected by {@link #lambdaId}.
 */
public final class h implements Function2 {
    /**
     * Selects the branch that invoke runs. It is final and set only in the constructor, so an
     * instance behaves the same way for its whole life. Ids 0 to 28 each have their own case; any
     * other value, such as the 29 created in case 26, runs the default branch.
     */
    public final int lambdaId;

    /**
     * No range check is made here; an id outside 0 to 28 only shows its effect when invoke falls
     * through to the default branch and casts p1 to AlertsStandardItem.
     */
    public h(int i) {
        this.lambdaId = i;
    }

    /**
     * The meaning of p1 and p2 depends on lambdaId: for 0 to 15 p1 is a SaverScope and p2 the
     * value to save; for the composable branches p1 is a Composer and p2 the Integer change flags;
     * for 23, 24 and default p1 is an AlertsStandardItem and p2 a Boolean. Arguments of other
     * types raise ClassCastException at the first cast.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Assigned by case 23 and the default branch from p2; the Boolean cast there still throws
        // ClassCastException if p2 is of another type.
        Boolean bool;
        switch (this.lambdaId) {
            case 0:
                SaverScope saverScope = (SaverScope) p1;
                LocaleList localeList = (LocaleList) p2;
                Saver saver = SaversKt.a;
                // Saves every locale through the Locale saver and collects the results in the same
                // order; an empty LocaleList yields an empty ArrayList. Example: a list holding
                // two locales gives a two-element list whose index 0 is the saved form of the
                // first locale and index 1 that of the second.
                List localeList2 = localeList.getLocaleList();
                // Sized to the locale count up front, so the loop below fills it without the
                // backing array having to grow.
                ArrayList arrayList = new ArrayList(localeList2.size());
                int size = localeList2.size();
                int i = 0;
                // An indexed loop with get(i) keeps the saved order equal to the order of the
                // LocaleList.
                while (i < size) {
                    Locale locale = (Locale) localeList2.get(i);
                    Saver saver2 = SaversKt.getSaver(Locale.Companion);
                    arrayList.add(SaversKt.save(locale, saver2, saverScope));
                    i++;
                }
                return arrayList;
            case 1:
                SaverScope saverScope2 = (SaverScope) p1;
                Locale locale2 = (Locale) p2;
                Saver saver3 = SaversKt.a;
                // A Locale is saved as its BCP 47 language tag string; the SaverScope is not
                // consulted on this path.
                return locale2.toLanguageTag();
            case 2:
                SaverScope saverScope3 = (SaverScope) p1;
                LineHeightStyle lineHeightStyle = (LineHeightStyle) p2;
                Saver saver4 = SaversKt.a;
                // Three slots in fixed order: alignment at index 0, trim at 1, mode at 2. Each
                // value is a value class, so it is boxed first and then passed through its own
                // saver, SaversKt.D, E and F respectively.
                Object[] objArr = new Object[3];
                objArr[0] = SaversKt.save(LineHeightStyle.Alignment.box_impl(lineHeightStyle.getAlignment_PIaL0Z0()), SaversKt.D, saverScope3);
                objArr[1] = SaversKt.save(LineHeightStyle.Trim.box_impl(lineHeightStyle.getTrim_EVpEnUU()), SaversKt.E, saverScope3);
                objArr[2] = SaversKt.save(LineHeightStyle.Mode.box_impl(lineHeightStyle.getMode_lzQqcRY()), SaversKt.F, saverScope3);
                return CollectionsKt__CollectionsKt.arrayListOf(objArr);
            case 3:
                SaverScope saverScope4 = (SaverScope) p1;
                LineHeightStyle.Alignment alignment = (LineHeightStyle.Alignment) p2;
                Saver saver5 = SaversKt.a;
                // Cases 3, 4 and 5 unwrap a LineHeightStyle value class to its raw underlying
                // value, which becomes an Object on return; the SaverScope is not used.
                return alignment.unbox_impl();
            case 4:
                SaverScope saverScope5 = (SaverScope) p1;
                LineHeightStyle.Trim trim = (LineHeightStyle.Trim) p2;
                Saver saver6 = SaversKt.a;
                return trim.unbox_impl();
            case 5:
                SaverScope saverScope6 = (SaverScope) p1;
                LineHeightStyle.Mode mode = (LineHeightStyle.Mode) p2;
                Saver saver7 = SaversKt.a;
                return mode.unbox_impl();
            case 6:
                SaverScope saverScope7 = (SaverScope) p1;
                VerbatimTtsAnnotation verbatimTtsAnnotation = (VerbatimTtsAnnotation) p2;
                Saver saver8 = SaversKt.a;
                // Only the verbatim string is kept; it goes through the single-argument save, with
                // no saver and no scope.
                return SaversKt.save(verbatimTtsAnnotation.getVerbatim());
            case 7:
                SaverScope saverScope8 = (SaverScope) p1;
                ParagraphStyle paragraphStyle = (ParagraphStyle) p2;
                Saver saver9 = SaversKt.a;
                // Nine slots in fixed order: text align, text direction, line height, text indent,
                // platform style, line height style, line break, hyphens and text motion. Value
                // class fields (align, direction, line height, line break, hyphens) are boxed
                // before saving, while object fields go to their savers directly. Platform style,
                // line break and text motion use savers from Savers_androidKt; the rest come from
                // SaversKt.
                Object[] objArr2 = new Object[9];
                objArr2[0] = SaversKt.save(TextAlign.box_impl(paragraphStyle.getTextAlign_e0LSkKk()), SaversKt.getSaver(TextAlign.Companion), saverScope8);
                objArr2[1] = SaversKt.save(TextDirection.box_impl(paragraphStyle.getTextDirection_s_7X_co()), SaversKt.getSaver(TextDirection.Companion), saverScope8);
                objArr2[2] = SaversKt.save(TextUnit.box_impl(paragraphStyle.getLineHeight_XSAIIZE()), SaversKt.getSaver(TextUnit.Companion), saverScope8);
                objArr2[3] = SaversKt.save(paragraphStyle.getTextIndent(), SaversKt.getSaver(TextIndent.Companion), saverScope8);
                objArr2[4] = SaversKt.save(paragraphStyle.getPlatformStyle(), Savers_androidKt.getSaver(PlatformParagraphStyle.Companion), saverScope8);
                objArr2[5] = SaversKt.save(paragraphStyle.getLineHeightStyle(), SaversKt.getSaver(LineHeightStyle.Companion), saverScope8);
                objArr2[6] = SaversKt.save(LineBreak.box_impl(paragraphStyle.getLineBreak_rAG3T2k()), Savers_androidKt.getSaver(LineBreak.Companion), saverScope8);
                objArr2[7] = SaversKt.save(Hyphens.box_impl(paragraphStyle.getHyphens_vmbZdU8()), SaversKt.getSaver(Hyphens.Companion), saverScope8);
                objArr2[8] = SaversKt.save(paragraphStyle.getTextMotion(), Savers_androidKt.getSaver(TextMotion.Companion), saverScope8);
                return CollectionsKt__CollectionsKt.arrayListOf(objArr2);
            case 8:
                SaverScope saverScope9 = (SaverScope) p1;
                UrlAnnotation urlAnnotation = (UrlAnnotation) p2;
                Saver saver10 = SaversKt.a;
                // Only the URL string is kept, saved the same way as the verbatim string in case
                // 6.
                return SaversKt.save(urlAnnotation.getUrl());
            case 9:
                SaverScope saverScope10 = (SaverScope) p1;
                SpanStyle spanStyle = (SpanStyle) p2;
                Saver saver11 = SaversKt.a;
                // Fourteen slots in fixed order. Example: index 0 is the foreground color and
                // index 11 the background color, both boxed and passed through the Color saver;
                // index 1 and index 7 are font size and letter spacing through the TextUnit saver;
                // index 6 holds the font feature settings through the single-argument save.
                Object[] objArr3 = new Object[14];
                objArr3[0] = SaversKt.save(Color.box_impl(spanStyle.getColor_0d7_KjU()), SaversKt.getSaver(Color.Companion), saverScope10);
                objArr3[1] = SaversKt.save(TextUnit.box_impl(spanStyle.getFontSize_XSAIIZE()), SaversKt.getSaver(TextUnit.Companion), saverScope10);
                objArr3[2] = SaversKt.save(spanStyle.getFontWeight(), SaversKt.getSaver(FontWeight.Companion), saverScope10);
                objArr3[3] = SaversKt.save(spanStyle.getFontStyle_4Lr2A7w(), SaversKt.getSaver(FontStyle.Companion), saverScope10);
                objArr3[4] = SaversKt.save(spanStyle.getFontSynthesis_ZQGJjVo(), SaversKt.getSaver(FontSynthesis.Companion), saverScope10);
                // A fixed -1 always fills index 5, whatever the span style holds, which keeps
                // every later field at its index.
                objArr3[5] = SaversKt.save(-1);
                objArr3[6] = SaversKt.save(spanStyle.getFontFeatureSettings());
                objArr3[7] = SaversKt.save(TextUnit.box_impl(spanStyle.getLetterSpacing_XSAIIZE()), SaversKt.getSaver(TextUnit.Companion), saverScope10);
                objArr3[8] = SaversKt.save(spanStyle.getBaselineShift_5SSeXJ0(), SaversKt.getSaver(BaselineShift.Companion), saverScope10);
                objArr3[9] = SaversKt.save(spanStyle.getTextGeometricTransform(), SaversKt.getSaver(TextGeometricTransform.Companion), saverScope10);
                objArr3[10] = SaversKt.save(spanStyle.getLocaleList(), SaversKt.getSaver(LocaleList.Companion), saverScope10);
                objArr3[11] = SaversKt.save(Color.box_impl(spanStyle.getBackground_0d7_KjU()), SaversKt.getSaver(Color.Companion), saverScope10);
                objArr3[12] = SaversKt.save(spanStyle.getTextDecoration(), SaversKt.getSaver(TextDecoration.Companion), saverScope10);
                objArr3[13] = SaversKt.save(spanStyle.getShadow(), SaversKt.getSaver(Shadow.Companion), saverScope10);
                return CollectionsKt__CollectionsKt.arrayListOf(objArr3);
            case 10:
                SaverScope saverScope11 = (SaverScope) p1;
                TextLinkStyles textLinkStyles = (TextLinkStyles) p2;
                Saver saver12 = SaversKt.a;
                // Four slots: the default style at index 0, then focused, hovered and pressed. All
                // four go through the same saver SaversKt.i_2, so every slot has the same saved
                // shape.
                Object[] objArr4 = new Object[4];
                SpanStyle style = textLinkStyles.getStyle();
                Saver saver13 = SaversKt.i_2;
                objArr4[0] = SaversKt.save(style, saver13, saverScope11);
                objArr4[1] = SaversKt.save(textLinkStyles.getFocusedStyle(), saver13, saverScope11);
                objArr4[2] = SaversKt.save(textLinkStyles.getHoveredStyle(), saver13, saverScope11);
                objArr4[3] = SaversKt.save(textLinkStyles.getPressedStyle(), saver13, saverScope11);
                return CollectionsKt__CollectionsKt.arrayListOf(objArr4);
            case 11:
                SaverScope saverScope12 = (SaverScope) p1;
                PlatformParagraphStyle platformParagraphStyle = (PlatformParagraphStyle) p2;
                Saver saver14 = Savers_androidKt.a;
                // Two slots: index 0 is the include-font-padding flag, boxed as a Boolean and
                // saved without a saver; index 1 is the emoji support match, boxed and passed
                // through its own saver from Savers_androidKt.
                Object[] objArr5 = new Object[2];
                objArr5[0] = SaversKt.save(Boolean.valueOf(platformParagraphStyle.getIncludeFontPadding()));
                objArr5[1] = SaversKt.save(EmojiSupportMatch.box_impl(platformParagraphStyle.getEmojiSupportMatch__3YsG6Y()), Savers_androidKt.getSaver(EmojiSupportMatch.Companion), saverScope12);
                return CollectionsKt__CollectionsKt.arrayListOf(objArr5);
            case 12:
                SaverScope saverScope13 = (SaverScope) p1;
                EmojiSupportMatch emojiSupportMatch = (EmojiSupportMatch) p2;
                Saver saver15 = Savers_androidKt.a;
                // Unwraps the emoji support match value class to its raw value, as cases 3 to 5 do
                // for line height parts.
                return emojiSupportMatch.unbox_impl();
            case 13:
                SaverScope saverScope14 = (SaverScope) p1;
                LineBreak lineBreak = (LineBreak) p2;
                Saver saver16 = Savers_androidKt.a;
                // Unwraps the line break value class to its raw value; the scope is not used.
                return lineBreak.unbox_impl();
            case 14:
                SaverScope saverScope15 = (SaverScope) p1;
                TextMotion textMotion = (TextMotion) p2;
                Saver saver17 = Savers_androidKt.a;
                // Two slots: index 0 is the linearity, boxed and saved through Savers_androidKt.e,
                // and index 1 the subpixel positioning flag saved as a plain Boolean. The getters
                // with the $ui_text suffix are the text library's internal accessors as seen from
                // Java.
                Object[] objArr6 = new Object[2];
                objArr6[0] = SaversKt.save(TextMotion.Linearity.box_impl(textMotion.getLinearity_4e0Vf04$ui_text()), Savers_androidKt.e, saverScope15);
                objArr6[1] = SaversKt.save(Boolean.valueOf(textMotion.getSubpixelTextPositioning$ui_text()));
                return CollectionsKt__CollectionsKt.arrayListOf(objArr6);
            case 15:
                SaverScope saverScope16 = (SaverScope) p1;
                TextMotion.Linearity linearity = (TextMotion.Linearity) p2;
                Saver saver18 = Savers_androidKt.a;
                // Unwraps the linearity value class to its raw value.
                return linearity.unbox_impl();
            case 16:
                Composer composer = (Composer) p1;
                // p2 carries the Compose change flags for this composable group.
                int intValue2 = ((Integer) p2).intValue();
                ComposableSingletons$DebugInfoScreenKt composableSingletons$DebugInfoScreenKt = ComposableSingletons$DebugInfoScreenKt.INSTANCE;
                // The first argument is true unless the low two bits of the flags equal 2.
                // Example: flags 2 give 2 & 3 = 2, so the argument is false and the composer may
                // skip; flags 0 give true and the body runs. When it skips, skipToGroupEnd moves
                // the composer past this group so the slot positions stay in step.
                if (composer.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    // Tracing calls run only while a trace is in progress; the key and label name
                    // this group in the trace, and each start is matched by the traceEventEnd
                    // below.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2090776609, intValue2, -1, "com.torneren.android.app.feature_settings.ui.compose.ComposableSingletons$DebugInfoScreenKt.lambda$-2090776609.<anonymous> (DebugInfoScreen.kt:197)");
                    }
                    // Builds a view state from three items with fixed literal text, all flagged
                    // true, and renders DebugInfoScreenContent with it, passing null for the
                    // second argument.
                    DebugInfoItemData debugInfoItemData = new DebugInfoItemData("dBe12345-a1b2-c3d4-e5f6-123456789abc", true);
                    DebugInfoScreenKt.DebugInfoScreenContent(new DebugInfoViewState(debugInfoItemData, new DebugInfoItemData("device-id-abcdef-123456", true), new DebugInfoItemData("fIs98765-z9y8-x7w6-v5u4-987654321fed", true)), null, composer, 0, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Taken when shouldExecute returns false; nothing is drawn, and the group is
                    // skipped as a whole.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 17:
                Composer composer2 = (Composer) p1;
                int intValue3 = ((Integer) p2).intValue();
                ComposableSingletons$DebugInfoScreenKt composableSingletons$DebugInfoScreenKt2 = ComposableSingletons$DebugInfoScreenKt.INSTANCE;
                if (composer2.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1941850162, intValue3, -1, "com.torneren.android.app.feature_settings.ui.compose.ComposableSingletons$DebugInfoScreenKt.lambda$-1941850162.<anonymous> (DebugInfoScreen.kt:211)");
                    }
                    // Same layout as case 16, except the first two items share one message and are
                    // flagged false while the third stays true, so the screen shows two entries in
                    // the false state.
                    DebugInfoItemData debugInfoItemData2 = new DebugInfoItemData("Braze not supported by this station", false);
                    DebugInfoScreenKt.DebugInfoScreenContent(new DebugInfoViewState(debugInfoItemData2, new DebugInfoItemData("Braze not supported by this station", false), new DebugInfoItemData("fIs98765-z9y8-x7w6-v5u4-987654321fed", true)), null, composer2, 0, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 18:
                Composer composer3 = (Composer) p1;
                int intValue4 = ((Integer) p2).intValue();
                ComposableSingletons$DebugInfoScreenKt composableSingletons$DebugInfoScreenKt3 = ComposableSingletons$DebugInfoScreenKt.INSTANCE;
                if (composer3.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1416603301, intValue4, -1, "com.torneren.android.app.feature_settings.ui.compose.ComposableSingletons$DebugInfoScreenKt.lambda$1416603301.<anonymous> (DebugInfoScreen.kt:225)");
                    }
                    // Uses the same three items as case 16 under a different trace key, so two
                    // separate groups render an identical state.
                    DebugInfoItemData debugInfoItemData3 = new DebugInfoItemData("dBe12345-a1b2-c3d4-e5f6-123456789abc", true);
                    DebugInfoScreenKt.DebugInfoScreenContent(new DebugInfoViewState(debugInfoItemData3, new DebugInfoItemData("device-id-abcdef-123456", true), new DebugInfoItemData("fIs98765-z9y8-x7w6-v5u4-987654321fed", true)), null, composer3, 0, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 19:
                Composer composer4 = (Composer) p1;
                int intValue5 = ((Integer) p2).intValue();
                ComposableSingletons$FeatureUrlDialogKt composableSingletons$FeatureUrlDialogKt = ComposableSingletons$FeatureUrlDialogKt.INSTANCE;
                if (composer4.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(813832190, intValue5, -1, "com.torneren.android.app.feature_settings.ui.compose.ComposableSingletons$FeatureUrlDialogKt.lambda$813832190.<anonymous> (FeatureUrlDialog.kt:41)");
                    }
                    // Renders the fixed title text with the test tag feature_url_dialog_title so
                    // UI tests can locate it; the zero and null arguments, with the trailing mask,
                    // leave the other text parameters at their defaults.
                    TextKt.Text_Nvy7gAk("Feature URL", TestTagKt.testTag(Modifier.Companion, "feature_url_dialog_title"), 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 54, 0, 262140);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 20:
                Composer composer5 = (Composer) p1;
                int intValue6 = ((Integer) p2).intValue();
                ComposableSingletons$FeatureUrlDialogKt composableSingletons$FeatureUrlDialogKt2 = ComposableSingletons$FeatureUrlDialogKt.INSTANCE;
                if (composer5.shouldExecute((intValue6 & 3) != 2, intValue6 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(563907471, intValue6, -1, "com.torneren.android.app.feature_settings.ui.compose.ComposableSingletons$FeatureUrlDialogKt.lambda$563907471.<anonymous> (FeatureUrlDialog.kt:51)");
                    }
                    // The text comes from the string resource R.string.text_feature_url, read
                    // through the composer; a 14 sp font size is the only styling argument given
                    // beyond the text.
                    TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.text_feature_url, composer5, 0), null, 0L, null, TextUnitKt.getSp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 24576, 0, 262126);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 21:
                Composer composer6 = (Composer) p1;
                int intValue7 = ((Integer) p2).intValue();
                ComposableSingletons$FeatureUrlDialogKt composableSingletons$FeatureUrlDialogKt3 = ComposableSingletons$FeatureUrlDialogKt.INSTANCE;
                if (composer6.shouldExecute((intValue7 & 3) != 2, intValue7 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2036542875, intValue7, -1, "com.torneren.android.app.feature_settings.ui.compose.ComposableSingletons$FeatureUrlDialogKt.lambda$2036542875.<anonymous> (FeatureUrlDialog.kt:103)");
                    }
                    // Shows the dialog with a fixed string as its first argument and null for the
                    // other two.
                    FeatureUrlDialogKt.FeatureUrlDialog("preview-804.dev.example", null, null, composer6, 6, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 22:
                Composer composer7 = (Composer) p1;
                int intValue8 = ((Integer) p2).intValue();
                ComposableSingletons$FeatureUrlDialogKt composableSingletons$FeatureUrlDialogKt4 = ComposableSingletons$FeatureUrlDialogKt.INSTANCE;
                if (composer7.shouldExecute((intValue8 & 3) != 2, intValue8 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1497827266, intValue8, -1, "com.torneren.android.app.feature_settings.ui.compose.ComposableSingletons$FeatureUrlDialogKt.lambda$1497827266.<anonymous> (FeatureUrlDialog.kt:113)");
                    }
                    // All three arguments are null, so the dialog is shown with no first value, in
                    // contrast to case 21.
                    FeatureUrlDialogKt.FeatureUrlDialog(null, null, null, composer7, 0, 7);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 23:
                // Both casts run first, so a wrong p1 or p2 type fails here with
                // ClassCastException; calling getClass on p1 throws NullPointerException when p1
                // is null.
                bool = (Boolean) p2;
                ((AlertsStandardItem) p1).getClass();
                ComposableSingletons$PushCustomizationsScreenKt composableSingletons$PushCustomizationsScreenKt = ComposableSingletons$PushCustomizationsScreenKt.INSTANCE;
                return Unit.INSTANCE;
            case 24:
                // Behaves like case 23: casts p2 to Boolean, touches p1 so a null item throws
                // NullPointerException, and returns Unit.
                Boolean bool2 = (Boolean) p2;
                ((AlertsStandardItem) p1).getClass();
                ComposableSingletons$PushCustomizationsScreenKt composableSingletons$PushCustomizationsScreenKt2 = ComposableSingletons$PushCustomizationsScreenKt.INSTANCE;
                return Unit.INSTANCE;
            case 25:
                Composer composer8 = (Composer) p1;
                int intValue9 = ((Integer) p2).intValue();
                ComposableSingletons$PushCustomizationsScreenKt composableSingletons$PushCustomizationsScreenKt3 = ComposableSingletons$PushCustomizationsScreenKt.INSTANCE;
                if (composer8.shouldExecute((intValue9 & 3) != 2, intValue9 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1702905529, intValue9, -1, "com.torneren.android.app.feature_settings.ui.compose.ComposableSingletons$PushCustomizationsScreenKt.lambda$-1702905529.<anonymous> (PushCustomizationsScreen.kt:285)");
                    }
                    // Renders the push customization content in its Loading state, with an item
                    // callback and a supplier kept in composition slots.
                    PushCustomizationsViewState.Loading loading = PushCustomizationsViewState.Loading.INSTANCE;
                    // On the first composition the slot reads the Empty sentinel, so h(23) is
                    // created and stored; later recompositions read back that same instance, so
                    // the callback keeps its identity across recompositions.
                    Object rememberedValue = composer8.rememberedValue();
                    Composer.Companion companion = Composer.Companion;
                    if (rememberedValue == companion.getEmpty()) {
                        rememberedValue = new h(23);
                        composer8.updateRememberedValue(rememberedValue);
                    }
                    Function2 itemCallback = (Function2) rememberedValue;
                    // The second rememberedValue reads the next slot, so these two reads must stay
                    // in this order; swapped, each would receive the value stored by the other on
                    // recomposition. The supplier is cast to Function0 before use.
                    Object rememberedValue2 = composer8.rememberedValue();
                    if (rememberedValue2 == companion.getEmpty()) {
                        rememberedValue2 = new MiscSupplier(24);
                        composer8.updateRememberedValue(rememberedValue2);
                    }
                    PushCustomizationsScreenKt.PushCustomizationsContent(loading, itemCallback, (Function0) rememberedValue2, null, composer8, 438, 8);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 26:
                Composer composer9 = (Composer) p1;
                int intValue10 = ((Integer) p2).intValue();
                ComposableSingletons$PushCustomizationsScreenKt composableSingletons$PushCustomizationsScreenKt4 = ComposableSingletons$PushCustomizationsScreenKt.INSTANCE;
                if (composer9.shouldExecute((intValue10 & 3) != 2, intValue10 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1644092630, intValue10, -1, "com.torneren.android.app.feature_settings.ui.compose.ComposableSingletons$PushCustomizationsScreenKt.lambda$1644092630.<anonymous> (PushCustomizationsScreen.kt:297)");
                    }
                    // Same shape as case 25 but with the Empty state; the item callback h(29) has
                    // no case of its own and runs the default branch.
                    PushCustomizationsViewState.Empty empty = PushCustomizationsViewState.Empty.INSTANCE;
                    Object rememberedValue3 = composer9.rememberedValue();
                    Composer.Companion companion2 = Composer.Companion;
                    if (rememberedValue3 == companion2.getEmpty()) {
                        rememberedValue3 = new h(29);
                        composer9.updateRememberedValue(rememberedValue3);
                    }
                    Function2 itemCallback2 = (Function2) rememberedValue3;
                    Object rememberedValue4 = composer9.rememberedValue();
                    if (rememberedValue4 == companion2.getEmpty()) {
                        // MiscSupplier(26) fills the supplier slot here, differing from case 25
                        // only in its id.
                        rememberedValue4 = new MiscSupplier(26);
                        composer9.updateRememberedValue(rememberedValue4);
                    }
                    PushCustomizationsScreenKt.PushCustomizationsContent(empty, itemCallback2, (Function0) rememberedValue4, null, composer9, 438, 8);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 27:
                Composer composer10 = (Composer) p1;
                int intValue11 = ((Integer) p2).intValue();
                ComposableSingletons$PushCustomizationsScreenKt composableSingletons$PushCustomizationsScreenKt5 = ComposableSingletons$PushCustomizationsScreenKt.INSTANCE;
                if (composer10.shouldExecute((intValue11 & 3) != 2, intValue11 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-457154218, intValue11, -1, "com.torneren.android.app.feature_settings.ui.compose.ComposableSingletons$PushCustomizationsScreenKt.lambda$-457154218.<anonymous> (PushCustomizationsScreen.kt:309)");
                    }
                    // Empty state again; the item callback is built from hostMultiStation(0)
                    // rather than from this class, and is cast to Function2 when read back.
                    PushCustomizationsViewState.Empty empty2 = PushCustomizationsViewState.Empty.INSTANCE;
                    Object rememberedValue5 = composer10.rememberedValue();
                    Composer.Companion companion3 = Composer.Companion;
                    if (rememberedValue5 == companion3.getEmpty()) {
                        rememberedValue5 = new hostMultiStation(0);
                        composer10.updateRememberedValue(rememberedValue5);
                    }
                    Function2 itemCallback3 = (Function2) rememberedValue5;
                    Object rememberedValue6 = composer10.rememberedValue();
                    if (rememberedValue6 == companion3.getEmpty()) {
                        // Supplier slot filled with MiscSupplier(23) on first composition and
                        // reused afterward.
                        rememberedValue6 = new MiscSupplier(23);
                        composer10.updateRememberedValue(rememberedValue6);
                    }
                    PushCustomizationsScreenKt.PushCustomizationsContent(empty2, itemCallback3, (Function0) rememberedValue6, null, composer10, 438, 8);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer10.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 28:
                Composer composer11 = (Composer) p1;
                int intValue12 = ((Integer) p2).intValue();
                ComposableSingletons$PushCustomizationsScreenKt composableSingletons$PushCustomizationsScreenKt6 = ComposableSingletons$PushCustomizationsScreenKt.INSTANCE;
                if (composer11.shouldExecute((intValue12 & 3) != 2, intValue12 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-774184676, intValue12, -1, "com.torneren.android.app.feature_settings.ui.compose.ComposableSingletons$PushCustomizationsScreenKt.lambda$-774184676.<anonymous> (PushCustomizationsScreen.kt:321)");
                    }
                    // Empty state with h(24) as the item callback, so items run case 24, and
                    // MiscSupplier(25) as the supplier.
                    PushCustomizationsViewState.Empty empty3 = PushCustomizationsViewState.Empty.INSTANCE;
                    Object rememberedValue7 = composer11.rememberedValue();
                    Composer.Companion companion4 = Composer.Companion;
                    if (rememberedValue7 == companion4.getEmpty()) {
                        rememberedValue7 = new h(24);
                        composer11.updateRememberedValue(rememberedValue7);
                    }
                    Function2 itemCallback4 = (Function2) rememberedValue7;
                    Object rememberedValue8 = composer11.rememberedValue();
                    if (rememberedValue8 == companion4.getEmpty()) {
                        rememberedValue8 = new MiscSupplier(25);
                        composer11.updateRememberedValue(rememberedValue8);
                    }
                    PushCustomizationsScreenKt.PushCustomizationsContent(empty3, itemCallback4, (Function0) rememberedValue8, null, composer11, 438, 8);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer11.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // Reached by h(29) from case 26 and by any id outside 0 to 28; behaves like case
                // 23, casting both arguments and throwing NullPointerException on a null item
                // before returning Unit.
                bool = (Boolean) p2;
                ((AlertsStandardItem) p1).getClass();
                ComposableSingletons$PushCustomizationsScreenKt composableSingletons$PushCustomizationsScreenKt7 = ComposableSingletons$PushCustomizationsScreenKt.INSTANCE;
                return Unit.INSTANCE;
        }
    }
}
