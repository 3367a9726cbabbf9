/*
 * Shows a dialog for editing a feature URL. The text field starts from featureUrl and keeps edits
 * in local state. OK passes the current text to onConfirm, while Cancel, the back button and taps
 * outside all call onDismiss. The dialog never hides itself; the caller closes it by no longer
 * composing it.
 */
package com.torneren.android.app.feature_settings.ui.compose

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.window.DialogProperties

@Composable
fun FeatureUrlDialog(
    featureUrl: String = "",
    onDismiss: () -> Unit = {},
    onConfirm: (String) -> Unit = {},
) {
    // remember keeps only the first featureUrl, so a new featureUrl passed in while the dialog
    // stays shown does not replace the text being edited.
    var textFieldValue by remember { mutableStateOf(featureUrl) }

    AlertDialog(
        modifier = Modifier.testTag("feature_url_dialog"),
        onDismissRequest = onDismiss,
        title = { Text(text = "Feature URL") },
        text = {
            OutlinedTextField(
                value = textFieldValue,
                onValueChange = { textFieldValue = it },
            )
        },
        confirmButton = {
            TextButton(onClick = { onConfirm(textFieldValue) }) {
                // OK does not also call onDismiss, so closing the dialog after a confirm is left
                // to the onConfirm handler.
                Text(text = "OK")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = "Cancel")
            }
        },
        properties =
            DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
            ),
    )
}
