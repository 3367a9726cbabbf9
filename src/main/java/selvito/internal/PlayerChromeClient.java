/*
 * Bridges the player WebView's chrome events to the host app: it turns JavaScript console errors
 * into typed API exceptions and lets WebView content take over the activity window in fullscreen.
 * Each console error is matched to the head listener of the player view's JS console listener
 * queue. That listener's callback info picks one of three exception families, and the queue is
 * advanced after the error is reported. Showing a custom view records the activity's orientation
 * and system UI flags, lays the view over the decor view and sets fullscreen flags; hiding removes
 * it and restores the recorded values. customView and customViewCallback are the state shared
 * between show and hide, and a non-null customView marks fullscreen as active.
 */
package selvito.internal;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import app.settings.ApiCallInfo;
import app.settings.BaseApiCallInfo;
import app.settings.CommandRecord;
import app.settings.ExceptionCallback;

import com.quadator.connatixplayersdk.external.exceptions.BaseAPIException;
import com.quadator.connatixplayersdk.external.exceptions.ElementsAPIException;
import com.quadator.connatixplayersdk.external.exceptions.PlayspaceAPIException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class PlayerChromeClient extends WebChromeClient {

    /**
     * Used both to find the hosting activity and to reach the console listener queue; fixed for
     * the life of this client.
     */
    public final BasePlayerView playerView;
    /**
     * Requested orientation recorded before going fullscreen and written back by onHideCustomView.
     * It is also set in the constructor, so a hide with no prior show restores the starting value.
     */
    public int savedOrientation;
    /**
     * Decor view system UI flags, recorded and restored alongside savedOrientation; 0 when no
     * activity, window or decor view could be found.
     */
    public int savedSystemUiVisibility;
    
    /**
     * View supplied by the WebView while it is shown fullscreen, null otherwise; onShowCustomView
     * treats non-null as already showing.
     */
    public View customView;
    /**
     * Callback for the current custom view, told once when the view is hidden and then cleared.
     */
    public CustomViewCallback customViewCallback;

    public PlayerChromeClient(BasePlayerView view) {
        playerView = view;

        // Resolves the activity from the view's context. When none is found, the saved values fall
        // back to unspecified orientation and flags 0.
        Activity activity = BasePlayerView.findActivity(view, view.getContext());
        savedOrientation = activity != null ? activity.getRequestedOrientation() : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        savedSystemUiVisibility = activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null
                ? activity.getWindow().getDecorView().getSystemUiVisibility()
                : 0;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // A new 1x1 ARGB_8888 bitmap, whose pixels start fully transparent, is returned as the
        // poster instead of null.
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }

    // Forwards JS errors to the error callback of the oldest pending API call.
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Only ERROR messages are dispatched. Every path returns true, so the WebView treats each
        // message, skipped or not, as handled by this client.
        if (consoleMessage == null || consoleMessage.messageLevel() != ConsoleMessage.MessageLevel.ERROR) {
            return true;
        }

        CallbackQueue callbackQueue = playerView.getJsConsoleListenerQueue();
        // Reads the head of the queue without taking it out; the queue is only advanced by next()
        // at the end, after delivery. With an empty queue the error is dropped and the queue is
        // left as it is.
        ConsoleListener listener = (ConsoleListener) (!callbackQueue.listeners.isEmpty() ? CollectionsKt.first(callbackQueue.listeners) : null);
        if (listener == null) {
            return true;
        }

        String errorMessage = consoleMessage.message();

        ExceptionCallback exceptionCallback = listener.exceptionCallback;
        // The listener's callback info decides the exception family. The three instanceof checks
        // that follow are separate ifs, not an else chain, so each type the object matches gets
        // its own dispatch.
        BaseApiCallInfo baseCallInfo = exceptionCallback instanceof BaseApiCallInfo ? (BaseApiCallInfo) exceptionCallback : null;

        if (baseCallInfo != null) {
            Function1<? super BaseAPIException, Unit> exceptionCallbackBase = baseCallInfo.errorCallback;
            String source = "InternalSelvitoPlayer";
            if (exceptionCallbackBase != null) {
                Object startParam = listener.firstParam;

                // Dispatch depends on the declaration order of the apiMethod enum: ordinal 0 maps
                // to PlayJSError, 1 to PauseJSError and so on. Reordering or inserting constants
                // in that enum changes which error is raised. An ordinal with no case throws
                // NoWhenBranchMatchedException, and next() is then never reached.
                switch (baseCallInfo.apiMethod.ordinal()) {
                    case 0:
                        exceptionCallbackBase.invoke(new BaseAPIException.PlayJSError(source, errorMessage));
                        break;

                    case 1:
                        exceptionCallbackBase.invoke(new BaseAPIException.PauseJSError(source, errorMessage));
                        break;

                    case 2:
                        // The call's first argument is carried into the exception. For example, a
                        // first param of "0.5" gives 0.5f, and a null param gives -1f. Text that
                        // is not a float makes parseFloat throw before the queue advances.
                        exceptionCallbackBase.invoke(new BaseAPIException.SetVolumeJSError(source,
                                startParam != null && startParam.toString() != null ? Float.parseFloat(startParam.toString()) : -1f,
                                errorMessage));
                        break;

                    case 3:
                        exceptionCallbackBase.invoke(new BaseAPIException.GetVolumeJSError(source, errorMessage));
                        break;

                    case 4:
                        // Same pattern with an int: "3" becomes 3 and null becomes -1. Text that
                        // is not an integer makes parseInt throw NumberFormatException.
                        exceptionCallbackBase.invoke(new BaseAPIException.SetQualityJSError(source,
                                startParam != null && startParam.toString() != null ? Integer.parseInt(startParam.toString()) : -1,
                                errorMessage));
                        break;

                    case 5:
                        exceptionCallbackBase.invoke(new BaseAPIException.GetQualityJSError(source, errorMessage));
                        break;

                    case 6:
                        exceptionCallbackBase.invoke(new BaseAPIException.DisableAdvertisingJSError(source, errorMessage));
                        break;

                    case 7:
                        exceptionCallbackBase.invoke(new BaseAPIException.EnableAdvertisingJSError(source, errorMessage));
                        break;

                    case 8:
                        // Macros are passed on as text, and a null param becomes the empty string.
                        exceptionCallbackBase.invoke(new BaseAPIException.SetMacrosJSError(source,
                                startParam != null && startParam.toString() != null ? startParam.toString() : "",
                                errorMessage));
                        break;

                    case 9:
                        exceptionCallbackBase.invoke(new BaseAPIException.SetPreRollBreakJSError(source,
                                startParam != null && startParam.toString() != null ? Integer.parseInt(startParam.toString()) : -1,
                                errorMessage));
                        break;

                    case 10:
                        exceptionCallbackBase.invoke(new BaseAPIException.SetPostRollBreakJSError(source,
                                startParam != null && startParam.toString() != null ? Integer.parseInt(startParam.toString()) : -1,
                                errorMessage));
                        break;

                    // Ordinals 11 and 12 raise no error callback, yet the queue is still advanced
                    // below.
                    case 11:
                    case 12:
                        break;

                    case 13:
                        exceptionCallbackBase.invoke(new BaseAPIException.GetSessionDataConfigJSError(source, errorMessage));
                        break;

                    case 14:
                        exceptionCallbackBase.invoke(new BaseAPIException.UpdateConnectionTypeJSError(source,
                                startParam != null && startParam.toString() != null ? Integer.parseInt(startParam.toString()) : -1,
                                errorMessage));
                        break;

                    case 15:
                        exceptionCallbackBase.invoke(new BaseAPIException.GetConnectionTypeJSError(source, errorMessage));
                        break;

                    case 16:
                        exceptionCallbackBase.invoke(new BaseAPIException.IsViewableJSError(source, errorMessage));
                        break;

                    case 17:
                        exceptionCallbackBase.invoke(new BaseAPIException.GetMacroValueJSError(source, errorMessage));
                        break;

                    case 18:
                        exceptionCallbackBase.invoke(new BaseAPIException.SetLineItemMetadataJSError(source, errorMessage));
                        break;

                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
        }

        ApiCallInfo elementsCallInfo = null;
        // Rereads the same callback info, this time for the Elements family.
        exceptionCallback = listener.exceptionCallback;

        if (exceptionCallback instanceof ApiCallInfo) {
            elementsCallInfo = (ApiCallInfo) exceptionCallback;
        }

        if (elementsCallInfo != null) {
            Function1<? super ElementsAPIException, Unit> exceptionCallbackElements = elementsCallInfo.errorCallback;
            String source = "InternalSelvitoPlayer";

            if (exceptionCallbackElements != null) {
                Object startParam = listener.firstParam;

                // Same ordinal-based dispatch as above, against the Elements method enum, so its
                // declaration order matters in the same way.
                switch (elementsCallInfo.apiMethod.ordinal()) {
                    case 0:
                        exceptionCallbackElements.invoke(new ElementsAPIException.GetPlayerTypeJSError(source, errorMessage));
                        break;

                    case 1:
                        exceptionCallbackElements.invoke(new ElementsAPIException.GetPlaylistIdJSError(source, errorMessage));
                        break;

                    case 2:
                        exceptionCallbackElements.invoke(new ElementsAPIException.GetPlaylistDetailsJSError(source, errorMessage));
                        break;

                    case 3:
                        exceptionCallbackElements.invoke(new ElementsAPIException.SetPlaylistDetailsJSError(source, errorMessage));
                        break;

                    case 4:
                        exceptionCallbackElements.invoke(new ElementsAPIException.GetVideoDetailsJSError(source, errorMessage));
                        break;

                    case 5:
                        exceptionCallbackElements.invoke(new ElementsAPIException.SetVideoPositionJSError(source, errorMessage));
                        break;

                    case 6:
                        exceptionCallbackElements.invoke(new ElementsAPIException.GetApiConfigJSError(source, errorMessage));
                        break;

                    case 7:
                        exceptionCallbackElements.invoke(new ElementsAPIException.TrackCustomClickJSError(source, errorMessage));
                        break;

                    case 8:
                        exceptionCallbackElements.invoke(new ElementsAPIException.GetVideoCurrentPositionJSError(source, errorMessage));
                        break;

                    case 9:
                        exceptionCallbackElements.invoke(new ElementsAPIException.GetVideoDurationJSError(source, errorMessage));
                        break;

                    case 10:
                        exceptionCallbackElements.invoke(new ElementsAPIException.GetVideoIndexJSError(source, errorMessage));
                        break;

                    case 11:
                        exceptionCallbackElements.invoke(new ElementsAPIException.SetVideoIndexJSError(source, errorMessage));
                        break;

                    case 12:
                        exceptionCallbackElements.invoke(new ElementsAPIException.SetAutoQualityJSError(source, errorMessage));
                        break;

                    case 13:
                        exceptionCallbackElements.invoke(new ElementsAPIException.ToggleFullscreenJSError(source, errorMessage));
                        break;

                    case 14:
                        // The first param is read as a boolean: only text equal to "true",
                        // ignoring case, gives true. For example, "TRUE" gives true, while "yes"
                        // or null gives false.
                        exceptionCallbackElements.invoke(new ElementsAPIException.ToggleSubtitlesJSError(source,
                                startParam != null && startParam.toString() != null ? Boolean.parseBoolean(startParam.toString()) : false,
                                errorMessage));
                        break;

                    case 15:
                        exceptionCallbackElements.invoke(new ElementsAPIException.GetSubtitlesJSError(source, errorMessage));
                        break;

                    case 16:
                        exceptionCallbackElements.invoke(new ElementsAPIException.SetSubtitleJSError(source, errorMessage));
                        break;

                    case 17:
                        exceptionCallbackElements.invoke(new ElementsAPIException.GetAvailableQualitiesJSError(source, errorMessage));
                        break;

                    case 18:
                        exceptionCallbackElements.invoke(new ElementsAPIException.LoadExternalMediaJSError(source, errorMessage));
                        break;

                    case 19:
                        exceptionCallbackElements.invoke(new ElementsAPIException.SetSizeJSError(source, errorMessage));
                        break;

                    case 20:
                        exceptionCallbackElements.invoke(new ElementsAPIException.GetSizeJSError(source, errorMessage));
                        break;

                    case 21:
                        exceptionCallbackElements.invoke(new ElementsAPIException.ToggleFullscreenButtonJSError(source, errorMessage));
                        break;

                    case 22:
                        exceptionCallbackElements.invoke(new ElementsAPIException.PrevVideoJSError(source, errorMessage));
                        break;

                    case 23:
                        exceptionCallbackElements.invoke(new ElementsAPIException.NextVideoJSError(source, errorMessage));
                        break;

                    case 24:
                        exceptionCallbackElements.invoke(new ElementsAPIException.DisableAdsInBackgroundJSError(source, errorMessage));
                        break;

                    case 25:
                        exceptionCallbackElements.invoke(new ElementsAPIException.EnableAdsInBackgroundJSError(source, errorMessage));
                        break;

                    case 26:
                        // Targeting text is passed through unchanged, and a null param becomes "".
                        exceptionCallbackElements.invoke(new ElementsAPIException.UpdateJsQueryTargetingJSError(source,
                                startParam != null && startParam.toString() != null ? startParam.toString() : "",
                                errorMessage));
                        break;

                    case 27:
                        exceptionCallbackElements.invoke(new ElementsAPIException.RemoveJsQueryTargetingJSError(source, errorMessage));
                        break;

                    case 28:
                        exceptionCallbackElements.invoke(new ElementsAPIException.UpdateDynamicCuePointsJSError(source, errorMessage));
                        break;

                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
        }

        CommandRecord storyCallInfo = null;
        exceptionCallback = listener.exceptionCallback;

        if (exceptionCallback instanceof CommandRecord) {
            storyCallInfo = (CommandRecord) exceptionCallback;
        }

        if (storyCallInfo != null) {
            Function1<? super PlayspaceAPIException, Unit> exceptionCallbackPlayspace = storyCallInfo.errorCallback;
            String source = "InternalSelvitoPlayer";

            if (exceptionCallbackPlayspace != null) {
                Object startParam = listener.firstParam;
                // Playspace calls can carry two arguments; only the SetCtaLabel case below reads
                // the second.
                Object endParam = listener.secondParam;

                switch (storyCallInfo.apiMethod.ordinal()) {
                    case 0:
                        exceptionCallbackPlayspace.invoke(new PlayspaceAPIException.GetStoryPositionJSError(source, errorMessage));
                        break;

                    case 1:
                        exceptionCallbackPlayspace.invoke(new PlayspaceAPIException.SetStoryPositionJSError(source, errorMessage));
                        break;

                    case 2:
                        exceptionCallbackPlayspace.invoke(new PlayspaceAPIException.GetStoryIdJSError(source, errorMessage));
                        break;

                    case 3:
                        exceptionCallbackPlayspace.invoke(new PlayspaceAPIException.GetStoryTimelineJSError(source, errorMessage));
                        break;

                    case 4:
                        exceptionCallbackPlayspace.invoke(new PlayspaceAPIException.GetLayoutJSError(source, errorMessage));
                        break;

                    case 5:
                        exceptionCallbackPlayspace.invoke(new PlayspaceAPIException.SetLayoutJSError(source, errorMessage));
                        break;

                    case 6:
                        // The first param is parsed as an int (null gives -1) and the second is
                        // used as text (null gives ""). For example, params 2 and "Buy" give 2 and
                        // "Buy".
                        exceptionCallbackPlayspace.invoke(new PlayspaceAPIException.SetCtaLabelJSError(source,
                                startParam != null && startParam.toString() != null ? Integer.parseInt(startParam.toString()) : -1,
                                endParam != null && endParam.toString() != null ? endParam.toString() : "",
                                errorMessage));
                        break;

                    case 7:
                        exceptionCallbackPlayspace.invoke(new PlayspaceAPIException.GetStoryMetadataJSError(source, errorMessage));
                        break;

                    case 8:
                        exceptionCallbackPlayspace.invoke(new PlayspaceAPIException.GetApiConfigJSError(source, errorMessage));
                        break;

                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
        }

        // Reached only when a head listener existed and no dispatch threw. It also runs when no
        // family matched or the error callback was null.
        playerView.getJsConsoleListenerQueue().next();

        return true;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // The activity is looked up on each call, so it follows the view's current context rather
        // than the one seen in the constructor.
        Activity activity = BasePlayerView.findActivity(playerView, playerView.getContext());

        // Acts as a toggle: if a custom view is already shown, this call hides it, reports the new
        // view as hidden to the WebView and returns.
        if (customView != null) {
            onHideCustomView();
            // Here callback belongs to the new view. The old view is torn down, which also tells
            // its own callback, and then the new view is reported hidden at once. A second request
            // therefore exits fullscreen instead of stacking views.
            callback.onCustomViewHidden();

            return;
        }

        customView = view;
        // Recorded before the flags are changed below, so onHideCustomView puts back what the
        // activity had before fullscreen.
        savedSystemUiVisibility = activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null
                ? activity.getWindow().getDecorView().getSystemUiVisibility()
                : 0;

        savedOrientation = activity != null ? activity.getRequestedOrientation() : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        customViewCallback = callback;

        // Only a FrameLayout decor view can take the overlay with FrameLayout.LayoutParams.
        FrameLayout decorView = activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() instanceof FrameLayout
                ? (FrameLayout) activity.getWindow().getDecorView() : null;

        if (decorView != null) {
            // MATCH_PARENT on both axes, so the view covers the decor view. If the decor view is
            // not a FrameLayout, no view is added, but the UI flags below are still applied.
            decorView.addView(customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        View windowDecorView = activity != null && activity.getWindow() != null ? activity.getWindow().getDecorView() : null;

        // Returning here when there is no window still leaves customView and the callback
        // recorded, so the next show call treats fullscreen as active and toggles it off.
        if (windowDecorView == null) {
            return;
        }

        // Immersive fullscreen with hidden navigation bar
        windowDecorView.setSystemUiVisibility(2054);
    }

    @Override
    public void onHideCustomView() {
        // Undoes onShowCustomView: it removes the overlay, restores the flags, then the
        // orientation, and finally tells the callback.
        Activity activity = BasePlayerView.findActivity(playerView, playerView.getContext());

        FrameLayout decorView = activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() instanceof FrameLayout
                ? (FrameLayout) activity.getWindow().getDecorView() : null;

        if (decorView != null) {
            decorView.removeView(customView);
        }

        // Cleared before the callback runs, so an onShowCustomView triggered from that callback
        // starts a fresh show instead of toggling.
        customView = null;

        View windowDecorView = activity != null && activity.getWindow() != null ? activity.getWindow().getDecorView() : null;

        if (windowDecorView != null) {
            windowDecorView.setSystemUiVisibility(savedSystemUiVisibility);
        }

        if (activity != null) {
            // Restores the orientation recorded at show time, or the constructor's value if no
            // show has happened.
            activity.setRequestedOrientation(savedOrientation);
        }

        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }

        // Once cleared, a second hide call finds it null and does not notify the same callback
        // again.
        customViewCallback = null;
    }
}
