/*
 * Launches implicit intents and hides the soft keyboard. Both launchers catch
 * ActivityNotFoundException and return false instead of throwing.
 */
package com.torneren.android.app.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import timber.log.Timber

/**
 * Opens [url] in the app that handles it. False when no app can.
 */
fun Context.browse(url: String, newTask: Boolean = false): Boolean = try {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    // Required when the receiver is not an activity, such as the application context.
    if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
    true
} catch (e: ActivityNotFoundException) {
    // Only a missing handler is caught; other exceptions from startActivity still propagate.
    Timber.tag(LOG_TAG).w(e, "No app to browse $url")
    false
}

/**
 * Opens an email draft to [address]. False when no email app is installed.
 */
fun email(context: Context, address: String, subject: String = "", body: String = ""): Boolean {
    // A bare mailto: URI keeps SENDTO to email apps, and the recipient travels in EXTRA_EMAIL as a
    // one-element array.
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        .putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
    // An empty subject or body is left out instead of being sent as an empty extra.
    if (subject.isNotEmpty()) intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    if (body.isNotEmpty()) intent.putExtra(Intent.EXTRA_TEXT, body)
    return try {
        context.startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}

fun hideKeyboard(view: View) {
    val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
}
