/*
 * Shows a biography, given as HTML, in one TextView with links that respond to taps. biographyText
 * is read only in onViewCreated, so it must be set before the view is created.
 */
package com.torneren.android.app.authorDetailsScreen

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.torneren.android.app.R
import com.torneren.android.app.utils.kotlinextensions.HtmlListTagHandler
import com.torneren.android.app.utils.kotlinextensions.replaceBrokenHtmlListTags

class AuthorBiographyFragment : Fragment() {

    var biographyText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The retained instance outlives configuration changes, which keeps biographyText, a value
        // that is never written to a bundle.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_author_bio, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setting the movement method may throw a VerifyError, which is logged and ignored
        try {
            this.view!!.findViewById<TextView>(R.id.authorBioTv)!!.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: VerifyError) {
            e.printStackTrace()
        }
        // Null is shown as empty text. Newlines become <br /> because HTML parsing turns them into
        // spaces: "a\nb" becomes "a<br />b".
        val html = (biographyText ?: "").replace("\n", "<br />")
        // From API 24 the string first goes through replaceBrokenHtmlListTags and is parsed in
        // legacy mode; older versions parse it unchanged. Both paths use the list tag handler.
        this.view!!.findViewById<TextView>(R.id.authorBioTv)!!.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html.replaceBrokenHtmlListTags(), Html.FROM_HTML_MODE_LEGACY, null, HtmlListTagHandler())
        } else {
            Html.fromHtml(html, null, HtmlListTagHandler())
        }
    }
}
