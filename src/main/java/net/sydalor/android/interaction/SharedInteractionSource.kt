package net.sydalor.android.interaction

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A MutableInteractionSource backed by a SharedFlow that buffers up to 16
 * interactions and drops the oldest ones when the buffer is full.
 */
class SharedInteractionSource : MutableInteractionSource {
	/**
	 * There is no replay, so a new collector sees only later interactions. When the 16 extra slots
	 * are full, the oldest buffered interaction is dropped, so tryEmit does not fail and emit does
	 * not suspend.
	 */
	private val _interactions = MutableSharedFlow<Interaction>(
		extraBufferCapacity = 16,
		onBufferOverflow = BufferOverflow.DROP_OLDEST
	)

	override val interactions: Flow<Interaction>
		get() = _interactions

	override suspend fun emit(interaction: Interaction) {
		_interactions.emit(interaction)
	}

	override fun tryEmit(interaction: Interaction): Boolean =
		_interactions.tryEmit(interaction)
}
