/*
 * Routes an Activity Result API callback to one of three handlers chosen by the variant passed at
 * construction, with the stored activity cast to whatever that variant expects. Variant 0 hands a
 * picked Uri to a WebView activity's pending file-chooser callback. Variant 1 forwards the result
 * to the function currently held in a Compose State. Any other variant leaves a splash screen
 * after an update flow. A variant paired with the wrong object type fails with ClassCastException
 * when the first result arrives.
 */
package net.sydalor.android.callbacks;

import android.net.Uri;
import android.webkit.ValueCallback;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.compose.runtime.State;

import com.elnefen.android.hub.androidutils.miscellaneous.LogExtensionsKt;
import com.torneren.android.app.activity.HtvWebViewActivity;
import com.torneren.android.feature_splash.SplashActivity;

import kotlin.jvm.functions.Function1;

import net.sydalor.android.util.LogUtil2;

import timber.log.Timber;

public final class ActivityResultHandler implements ActivityResultCallback {
    public final int variant;
    public final Object activity;

    public ActivityResultHandler(Object obj, int i) {
        this.variant = i;
        this.activity = obj;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        int variant = this.variant;
        Object activity = this.activity;
        switch (variant) {
            case 0: {
                HtvWebViewActivity webViewActivity = (HtvWebViewActivity) activity;
                // A non-null Uri is wrapped as a one-element array, while a null Uri (nothing
                // picked) is passed on as null rather than as an empty array.
                Uri uri = (Uri) obj;
                ValueCallback callback = webViewActivity.fileChooserCallback;
                if (uri != null) {
                    Uri[] uris = {uri};
                    if (callback != null) {
                        callback.onReceiveValue(uris);
                    }
                } else if (callback != null) {
                    callback.onReceiveValue(null);
                }
                // Cleared after every result, so the same callback is never answered twice; when
                // no callback is pending, the result is simply dropped.
                webViewActivity.fileChooserCallback = null;
                return;
            }
            // The State is read when the result arrives, not at construction, so whichever
            // function is stored in it at that moment receives the result.
            case 1:
                ((Function1) ((State) activity).getValue()).invoke(obj);
                return;
            default: {
                SplashActivity splashActivity = (SplashActivity) activity;
                ActivityResult result = (ActivityResult) obj;
                // -1 is Activity.RESULT_OK. Any other code, such as 0, is only logged at info
                // level with the activity's tag, and then the same route to the main activity is
                // taken, so the splash screen is finished in both cases.
                if (result.getResultCode() == -1) {
                    splashActivity.getNavigator().startMainActivity(splashActivity);
                    splashActivity.finish(false);
                } else {
                    String message = LogUtil2.concat("Update flow failed with the following result code: ", result.getResultCode());
                    String logTag = LogExtensionsKt.getLOG_TAG(splashActivity);
                    Timber.Forest forest = Timber.Forest;
                    forest.tag(logTag);
                    forest.i(message);
                    splashActivity.getNavigator().startMainActivity(splashActivity);
                    splashActivity.finish(false);
                }
                return;
            }
        }
    }
}
