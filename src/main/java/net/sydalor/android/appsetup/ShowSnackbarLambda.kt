/*
 * Shows a five-second snackbar for a push message on the given view, with a push-specific
 * background color. A click on the snackbar goes to a NotificationClickListener, which receives
 * the activity, notification id, optional launch intent and the snackbar itself. A title, when
 * present, is rendered as HTML above the message.
 */
package net.sydalor.android.appsetup

import android.content.Intent
import android.text.Html
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.utils.kotlinextensions.HtmlListTagHandler
import com.torneren.android.app.utils.kotlinextensions.replaceBrokenHtmlListTags
import torneren.android.feature_common.R
import java.util.Locale

internal suspend fun showSnackbar(
    title: String?, message: String, view: View, activity: HTVActivity,
    relatedNotificationId: Int, launchActivityIntent: Intent?
) {
    val messageSpanned =
        when (title) {
            // Without a title the message is shown as plain text and is not parsed as HTML.
            null -> message

            else -> {
                // A fixed Locale.US keeps the uppercasing the same on every device locale.
                val titleUpper = title.uppercase(Locale.US)
                // For example, title "Storm" and message "a\nb" give "<b>STORM</b><br/>a<br />b",
                // because HTML parsing would otherwise collapse raw newlines into spaces.
                val messageFormatted = "<b>$titleUpper</b><br/>$message"
                    .replace("\n", "<br />")
                Html.fromHtml(
                    messageFormatted.replaceBrokenHtmlListTags(),
                    0,
                    null,
                    HtmlListTagHandler()
                )
            }
        }
    // The duration is a custom length in milliseconds, here 5000.
    val snackbar = Snackbar.make(view, messageSpanned, 5 * 1000)
    snackbar.view.setBackgroundColor(ContextCompat.getColor(activity, R.color.push_snackbar_bg))
    snackbar.view.setOnClickListener(
        NotificationClickListener(
            activity,
            relatedNotificationId,
            launchActivityIntent,
            snackbar
        )
    )
    snackbar.show()
}
