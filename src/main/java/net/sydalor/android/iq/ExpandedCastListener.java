/*
 * Reacts to remote media events for an ExpandedCastControlsFragment. Each callback logs its own
 * name verbosely under this class's log tag, and some also update the fragment. A metadata change
 * refreshes the action bar title. A request being sent shows a loading subtitle. A status update
 * checks whether a remote media client can still be obtained, finishes the hosting activity when
 * none is found, and then refreshes the device subtitle.
 */
package net.sydalor.android.iq;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.torneren.android.app.chromecast.ChromecastUtils;
import com.torneren.android.app.chromecast.ExpandedCastControlsFragment;
import com.torneren.android.app.utils.kotlinextensions.LogExtensionsKt;

import torneren.android.feature_common.R;

import timber.log.Timber;

public final class ExpandedCastListener implements RemoteMediaClient.Listener {

    public final ExpandedCastControlsFragment fragment;

    public ExpandedCastListener(ExpandedCastControlsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAdBreakStatusUpdated() {
        String tag = LogExtensionsKt.getLOG_TAG(this);
        Timber.Forest forest = Timber.Forest;
        // A Timber tag applies only to the next log call, so every callback sets it again right
        // before logging.
        forest.tag(tag);
        forest.v("onAdBreakStatusUpdated", new Object[0]);
    }

    @Override
    public final void onMetadataUpdated() {
        String tag = LogExtensionsKt.getLOG_TAG(this);
        Timber.Forest forest = Timber.Forest;
        forest.tag(tag);
        forest.v("onMetadataUpdated", new Object[0]);
        fragment.updateActionBarTitle();
    }

    @Override
    public final void onPreloadStatusUpdated() {
        String tag = LogExtensionsKt.getLOG_TAG(this);
        Timber.Forest forest = Timber.Forest;
        forest.tag(tag);
        forest.v("onPreloadStatusUpdated", new Object[0]);
    }

    @Override
    public final void onQueueStatusUpdated() {
        String tag = LogExtensionsKt.getLOG_TAG(this);
        Timber.Forest forest = Timber.Forest;
        forest.tag(tag);
        forest.v("onQueueStatusUpdated", new Object[0]);
    }

    @Override
    public final void onSendingRemoteMediaRequest() {
        String tag = LogExtensionsKt.getLOG_TAG(this);
        Timber.Forest forest = Timber.Forest;
        forest.tag(tag);
        forest.v("onSendingRemoteMediaRequest", new Object[0]);
        // The subtitle shows the loading string while the request is outstanding, until another
        // update overwrites that view.
        fragment.getBinding().expandedControlsSubtitleTV.setText(
                fragment.getResources().getString(R.string.loading_text));
    }

    @Override
    public final void onStatusUpdated() {
        String tag = LogExtensionsKt.getLOG_TAG(this);
        Timber.Forest forest = Timber.Forest;
        forest.tag(tag);
        forest.v("onStatusUpdated", new Object[0]);

        ChromecastUtils chromecastUtils = ChromecastUtils.INSTANCE;
        Context context = fragment.getContext();
        // Stays null when the fragment has no context, for example after detaching, and that is
        // handled the same as having no client.
        RemoteMediaClient remoteMediaClient = null;
        if (context != null) {
            remoteMediaClient = chromecastUtils.getRemoteMediaClient(context);
        }
        if (remoteMediaClient == null) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
        // This still runs after finish() is requested, because finish() does not end this method.
        fragment.updateCastDeviceSubtitle();
    }
}
