/*
 * Applies text to the text field in one of three ways: autofill for kind 0, replacing the whole
 * text for kind 1, and replacing the selection for any other kind. When isEditable is false, every
 * branch returns false and touches nothing. Autofill replaces the text only when the data carries
 * a text value, but it still returns true and launches a completion coroutine.
 */
package net.sydalor.android.textfield

import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import androidx.compose.ui.autofill.FillableData
import androidx.compose.ui.text.AnnotatedString
import kotlinx.coroutines.launch

// Text replacement actions of the text field; each returns whether the field accepted the text.
class TextFieldReplaceLambda(
    @JvmField val isEditable: Boolean,
    @JvmField val node: TextFieldDecoratorModifierNode,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> {
            val data = p0 as FillableData
            if (!isEditable) {
                false
            } else {
                val textValue = data.textValue
                if (textValue != null) {
                    node.r.replaceAll(textValue)
                }
                node.O.value = true
                // The coroutine runs in the node's scope and is not awaited, so true is returned
                // before it finishes.
                node.coroutineScope.launch(block = AutofillCompletionLambda(node, null))
                true
            }
        }

        1 -> {
            val text = p0 as AnnotatedString
            if (!isEditable) {
                false
            } else {
                node.r.replaceAll(text)
                true
            }
        }

        else -> {
            val text = p0 as AnnotatedString
            if (!isEditable) {
                false
            } else {
                node.r.replaceSelectedText(text, true)
                true
            }
        }
    }
}
