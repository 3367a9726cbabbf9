/*
 * Suspend callback that asks the node's text field selection state to copy the current selection;
 * the coroutine scope it receives is not used.
 */
package net.sydalor.android.textfield

import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import kotlinx.coroutines.CoroutineScope

// Copies the current selection of the text field.
class TextFieldCopySuspendLambda(
    private val node: TextFieldDecoratorModifierNode,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        node.textFieldSelectionState.copy()
    }
}
