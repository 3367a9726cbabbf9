/*
 * Captures a string and a kind code as a no-argument function. On invoke, the kind picks one of
 * thirty outcomes: most codes pass the string to a static helper and return whatever that helper
 * returns, while a few build the result directly. Code 24 returns the text itself, code 28
 * prefixes it with a fixed message, and any code outside 0 to 28 wraps it in a call-style text
 * through LogFormatter.
 */
package net.sydalor.android.dispatch6;

import bo.app.zf;

import com.braze.enums.DelayedInitializationAnalyticsBehavior;
import com.braze.enums.Gender;
import com.braze.images.DefaultBrazeImageLoader;
import com.braze.location.BrazeInternalLocationApi;
import com.braze.models.inappmessage.InAppMessageHtmlBase;
import com.braze.models.outgoing.BrazeProperties;
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageWebViewClientListener;
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer;
import com.braze.ui.inappmessage.views.InAppMessageBaseView;
import com.braze.ui.support.UriUtils;
import com.welredor.android.event.SegmentEventProcessorImpl;

import kotlin.jvm.functions.Function0;

import net.sydalor.android.text.LogFormatter;

public final class StringDispatch implements Function0 {
    public final int kind;
    public final String text;

    public StringDispatch(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        String text = this.text;
        switch (kind) {
            case 0:
                return zf.d(text);
            case 1:
                return zf.e(text);
            case 2:
                return zf.f(text);
            case 3:
                return DelayedInitializationAnalyticsBehavior.Companion.a(text);
            case 4:
                return Gender.Companion.a(text);
            case 5:
                return DefaultBrazeImageLoader.h(text);
            case 6:
                return DefaultBrazeImageLoader.l(text);
            case 7:
                return DefaultBrazeImageLoader.f(text);
            case 8:
                return DefaultBrazeImageLoader.b(text);
            case 9:
                return DefaultBrazeImageLoader.a(text);
            case 10:
                return DefaultBrazeImageLoader.g(text);
            case 11:
                return DefaultBrazeImageLoader.c(text);
            case 12:
                return DefaultBrazeImageLoader.e(text);
            case 13:
                return DefaultBrazeImageLoader.p(text);
            case 14:
                return DefaultInAppMessageWebViewClientListener.g(text);
            case 15:
                return DefaultInAppMessageWebViewClientListener.b(text);
            case 16:
                return DefaultInAppMessageWebViewClientListener.c(text);
            case 17:
                return BrazeInternalLocationApi.g(text);
            case 18:
                return BackgroundInAppMessagePreparer.d(text);
            case 19:
                return BackgroundInAppMessagePreparer.l(text);
            case 20:
                return BackgroundInAppMessagePreparer.j(text);
            case 21:
                return BackgroundInAppMessagePreparer.b(text);
            case 22:
                return BackgroundInAppMessagePreparer.p(text);
            case 23:
                return InAppMessageBaseView.Companion.a(text);
            case 24:
                // Returns the captured string unchanged, so this kind behaves as a plain supplier
                // of the text.
                return text;
            case 25:
                return UriUtils.a(text);
            case 26:
                return InAppMessageHtmlBase.p(text);
            case 27:
                return BrazeProperties.e(text);
            case 28:
                // String.concat throws NullPointerException when the argument is null, so this
                // kind requires a non-null text.
                return "Unable to enrich from source ".concat(text);
            default:
                SegmentEventProcessorImpl.Companion companion = SegmentEventProcessorImpl.Companion;
                // Every kind other than 0 to 28 reaches this branch. The text is given to
                // LogFormatter.concat between the prefix naming the processor method and a closing
                // parenthesis.
                return LogFormatter.concat("SegmentEventProcessor::initialiseWithUser(", text, ")");
        }
    }
}
