package com.torneren.android.app.customview.appbar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torneren.android.app.application.HTVViewModel
import com.torneren.android.app.customview.appbar.carousel.Carousel
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.SingleLiveEvent

/**
 * State of the alert carousel in the appbar tray, shared by the tray and its pages.
 */
class AppbarViewModel(
    dispatchers: CoroutineDispatcherProvider,
    private val animationSettingsChecker: AnimationSettingsChecker,
) : HTVViewModel(dispatchers) {

    private val _alertCarouselRotating = MutableLiveData(true)
    val alertCarouselRotating: LiveData<Boolean> = _alertCarouselRotating

    val alertCarouselSlideEvent = SingleLiveEvent<Carousel.Direction>()

    private var pausedByUser = false

    /**
     * The user's play/pause choice; a pause stays until the user plays again.
     */
    fun setAlertsCarouselRotating(value: Boolean) {
        pausedByUser = !value
        _alertCarouselRotating.value = value
    }

    fun setAlertsCarouselSlideEvent(direction: Carousel.Direction) {
        alertCarouselSlideEvent.value = direction
    }

    /**
     * Rotation runs only while the user has not paused it and animations are on.
     */
    fun updateRotationBasedOnAccessibilitySettings() {
        _alertCarouselRotating.value = !pausedByUser && animationSettingsChecker.areAnimationsEnabled()
    }
}
