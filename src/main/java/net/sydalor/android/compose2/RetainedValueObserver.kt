package net.sydalor.android.compose2

import androidx.compose.runtime.CancellationHandle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.retain.RetainedValuesStore
import net.sydalor.android.dispatch8.TaggedInvoker

/**
 * [RememberObserver] that tells [retainedStore] when its content leaves composition.
 * [contentEntered] records whether the store currently counts the content as composed.
 */
class RetainedValueObserver(
  val retainedStore : RetainedValuesStore,
  composer: Composer,
) : RememberObserver {
  val composerState: MutableState<Composer?> = mutableStateOf(composer)
  var contentEntered: Boolean = false
  var cancellationHandle: CancellationHandle? = null

  /**
   * Only cancels the pending callback. The store is told of an exit only from onForgotten, after
   * the content was counted as entered.
   */
  override fun onAbandoned() {
    cancellationHandle?.cancel()
  }

  override fun onForgotten() {
    cancellationHandle?.cancel()
    // Reports the exit only if the content was counted as entered. The flag is then cleared so a
    // later forget does not report it twice.
    if (contentEntered) {
      retainedStore.onContentExitComposition()
      contentEntered = false
    }
  }

  override fun onRemembered() {
    // Replaces any pending frame-end callback with a new one.
    val newHandle = composerState.value!!.scheduleFrameEndCallback(TaggedInvoker(this, 13))
    // The new callback is scheduled before the old one is cancelled, so at most one stays pending.
    // `!!` throws if composerState was cleared to null.
    cancellationHandle?.cancel()
    cancellationHandle = newHandle
  }

}
