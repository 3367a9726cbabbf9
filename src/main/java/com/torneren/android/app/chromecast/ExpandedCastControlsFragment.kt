/*
 * Shows the expanded remote-playback screen for the current cast session. A UIMediaController from
 * the cast framework is bound to the layout's background image, loading bar, time labels, seek bar
 * and buttons, so it updates them from the remote player and sends their taps back to it. A
 * post-update listener on that controller refreshes the subtitle with the receiver's name and the
 * action-bar title with the media title. The controller is created in onCreateView, bound in
 * onViewCreated, loses its listener in onDestroyView and is disposed in onDestroy, while the view
 * binding exists only between onCreateView and onDestroyView.
 */
package com.torneren.android.app.chromecast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.R
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController
import com.torneren.android.app.application.HTVFragment
import torneren.android.feature_common.databinding.FragmentCastExpandedControlsBinding
import java.util.Objects

class ExpandedCastControlsFragment: HTVFragment() {
    private var _binding: FragmentCastExpandedControlsBinding? = null
    /**
     * Throws IllegalArgumentException when read before onCreateView or after onDestroyView,
     * because _binding is null outside that window.
     */
    private val binding: FragmentCastExpandedControlsBinding
        get() = requireNotNull(_binding)

    // Called by the media controller after its own listener has handled a remote update
    private val remoteMediaClientListener = object : RemoteMediaClient.Listener {
        // A status change can mean a different receiver or a different item, so both the subtitle
        // and the title are redrawn.
        override fun onStatusUpdated() {
            updateCastDeviceSubtitle()
            updateActionBarTitle()
        }

        // A metadata change only needs the title redrawn.
        override fun onMetadataUpdated() {
            updateActionBarTitle()
        }

        // The interface requires every callback to be implemented, so the events this screen
        // ignores get empty bodies.
        override fun onQueueStatusUpdated() {}

        override fun onPreloadStatusUpdated() {}

        override fun onSendingRemoteMediaRequest() {}

        override fun onAdBreakStatusUpdated() {}
    }
    /**
     * Created in onCreateView; a previous instance is disposed when replaced, and the last one in
     * onDestroy.
     */
    lateinit var mUIMediaController: UIMediaController

    /**
     * Falls back to an empty string when there is no session, no device, or a null or empty
     * friendly name, so a name from an earlier session is cleared rather than left on screen; with
     * a name present the cast framework's cast_casting_to_device string is formatted around it.
     */
    private fun updateCastDeviceSubtitle() {
        var textToDisplay = ""
        val castSession: CastSession? = CastContext.getSharedInstance(requireContext()).sessionManager.currentCastSession
        if (castSession != null) {
            val friendlyName: String? = if (castSession.castDevice != null) {
                castSession.castDevice?.friendlyName
            } else {
                null
            }
            if (!friendlyName.isNullOrEmpty()) {
                textToDisplay = resources.getString(R.string.cast_casting_to_device, friendlyName)
            }
        }
        binding.expandedControlsSubtitleTV.text = textToDisplay
    }

    /**
     * Reads the title only while the client has a media session; when no title is found the action
     * bar keeps its current title. The host activity must be an AppCompatActivity, or the cast
     * throws ClassCastException.
     */
    private fun updateActionBarTitle() {
        val mediaInfo = context?.let { ChromecastUtils.getRemoteMediaClient(it) }?.let { client ->
            if(client.hasMediaSession())
                client.mediaInfo
            else
                null
        }

        val title = mediaInfo?.metadata?.getString(MediaMetadata.KEY_TITLE)
        if(title != null)
            (activity as AppCompatActivity).supportActionBar?.title = title
    }

    /**
     * Fills the subtitle and title once at start, because the listener only fires on later remote
     * changes.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        updateCastDeviceSubtitle()
        updateActionBarTitle()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val castSession: CastSession? = CastContext.getSharedInstance(requireContext())
            .sessionManager.currentCastSession

        // With no current session there is nothing to control, so the host activity is finished.
        if (castSession == null) {
            // No cast session anymore, so close the screen
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCastExpandedControlsBinding.inflate(inflater, container, false)

        // Disposing the previous controller first releases its bindings to the views of the old
        // layout and keeps it from calling the listener alongside the new controller.
        if (::mUIMediaController.isInitialized) {
            mUIMediaController.setPostRemoteMediaClientListener(null)
            mUIMediaController.dispose()
        }

        // requireNonNull throws NullPointerException if the fragment has no activity at this
        // point.
        mUIMediaController = UIMediaController(Objects.requireNonNull(activity))
        mUIMediaController.setPostRemoteMediaClientListener(remoteMediaClientListener)

        return binding.root
    }

    /**
     * The controller is disposed only here, which releases its view bindings before the fragment
     * goes away.
     */
    override fun onDestroy() {
        mUIMediaController.setPostRemoteMediaClientListener(null)
        mUIMediaController.dispose()

        super.onDestroy()
    }

    override fun onDestroyView() {
        mUIMediaController.setPostRemoteMediaClientListener(null)
        // The listener is detached before the binding is dropped, so a late remote update cannot
        // reach the binding getter while it is null.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bind controls to the background and loading indicator
        mUIMediaController.bindImageViewToImageOfCurrentItem(
            binding.expandedControlsBgIV, -1, torneren.android.feature_common.R.drawable.bg_gallery_gradient
        )
        mUIMediaController.bindViewToLoadingIndicator(binding.expandedControlsLoadingBar)

        // Bind controls to the duration, current time indicator, and seek bar
        mUIMediaController.bindTextViewToStreamPosition(binding.expandedControlsCurrentTimeTV, true)
        mUIMediaController.bindTextViewToStreamDuration(binding.expandedControlsDurationTV)
        mUIMediaController.bindSeekBar(binding.expandedControlsSeekbar)

        // Bind controls to the main buttons
        val pauseDrawable =
            AppCompatResources.getDrawable(requireActivity(), torneren.android.feature_common.R.drawable.vector_pause_circle)

        // Each drawable must resolve, or requireNotNull throws IllegalArgumentException before any
        // button is bound.
        requireNotNull(pauseDrawable)

        val playDrawable =
            AppCompatResources.getDrawable(requireActivity(), torneren.android.feature_common.R.drawable.vector_play_circle)

        requireNotNull(playDrawable)

        val stopDrawable =
            AppCompatResources.getDrawable(requireActivity(), torneren.android.feature_common.R.drawable.vector_stop_circle)

        requireNotNull(stopDrawable)

        mUIMediaController.bindImageViewToPlayPauseToggle(
            binding.expandedControlsPlayPauseBt,
            playDrawable, pauseDrawable,
            stopDrawable, null, false
        )

        // Bind controls to the secondary buttons
        mUIMediaController.bindViewToClosedCaption(binding.expandedControlsCCBt)
        // The step is in milliseconds, so each tap skips 30 seconds back or ahead.
        mUIMediaController.bindViewToRewind(binding.expandedControlsRewindBt, 30000L)
        mUIMediaController.bindViewToForward(binding.expandedControlsForwardBt, 30000L)
        // INVISIBLE rather than GONE keeps the button's space, so the neighbouring buttons do not
        // shift.
        binding.expandedControlsVolumeBt.visibility = View.INVISIBLE

    }
    
}
