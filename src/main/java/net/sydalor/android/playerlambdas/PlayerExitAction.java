/*
 * Function0 behind the video player fragment's exit paths: one instance finishes the hosting
 * activity, and another runs the fragment's picture-in-picture callback. Both return Unit and
 * quietly do nothing when their precondition is missing.
 */
package net.sydalor.android.playerlambdas;

import androidx.fragment.app.FragmentActivity;

import com.elnefen.android.hub.androidutils.miscellaneous.LogExtensionsKt;
import com.torneren.android.app.application.HTVActivity;
import com.torneren.android.app.videoplayer.fragment.HTVCoreVideoPlayerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import timber.log.Timber;

public final class PlayerExitAction implements Function0 {
    // 0 closes the hosting activity, any other value enters picture-in-picture
    public final int kind;
    public final HTVCoreVideoPlayerFragment fragment;

    public PlayerExitAction(HTVCoreVideoPlayerFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                FragmentActivity activity = fragment.getActivity();
                // getActivity can be null once the fragment is detached. Only an HTVActivity host
                // is finished, and any other host is left alone.
                var htvActivity = activity instanceof HTVActivity ? (HTVActivity)activity : null;
                if (htvActivity != null) {
                    htvActivity.finish(false);
                }
                return Unit.INSTANCE;
            }
            default: {
                // The callback is attempted only when canUsePip allows it, and a null callback is
                // skipped.
                if (fragment.canUsePip()) {
                    try {
                        Function0<Unit> onPipClicked = fragment.getOnPipClicked();
                        if (onPipClicked != null) {
                            onPipClicked.invoke();
                        }
                    } catch (Exception e) {
                        // Exceptions from the callback are logged under the fragment's log tag and
                        // not rethrown, so the caller continues. The tag set on the Timber forest
                        // applies to the next log call.
                        String logTag = LogExtensionsKt.getLOG_TAG(fragment);
                        Timber.Forest forest = Timber.Forest;
                        forest.tag(logTag);
                        forest.e(e, "Failed to enter PIP mode");
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
