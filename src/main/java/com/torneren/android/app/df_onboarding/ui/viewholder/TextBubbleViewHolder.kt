/*
 * Binds a chat row that shows one text message as HTML inside a bubble, with link text drawn in a
 * medium typeface and made tappable. The TextView is itself the bubble, so the base class aligns
 * it and sets its background directly. setup runs the base alignment first and then, for a Text
 * message, stores it and sets the colour and styled text. setText parses the HTML, lays a typeface
 * span over each link and turns link handling on only when links exist.
 */
package com.torneren.android.app.df_onboarding.ui.viewholder

import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.torneren.android.app.R
import com.torneren.android.app.df_onboarding.presentation.ChatMessage
import com.torneren.android.app.utils.CustomTypefaceSpan
import com.torneren.android.app.utils.HtmlListTagHandler
import com.torneren.android.app.utils.kotlinextensions.inflate
import com.torneren.android.app.utils.kotlinextensions.replaceBrokenHtmlListTags
import kotlinx.android.extensions.LayoutContainer

class TextBubbleViewHolder constructor(override val containerView: View) : ChatBubbleViewHolder(containerView), LayoutContainer {

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): TextBubbleViewHolder {
            val v = parent.inflate(R.layout.chat_text_item)
            return TextBubbleViewHolder(v)
        }
    }

    /*
     * /////////////////////////////////////////////////////////////////////////////////////////////
     * VIEWS
     * /////////////////////////////////////////////////////////////////////////////////////////////
     */

    override val rootConstraintLayout: ConstraintLayout get() = containerView.findViewById(R.id.chatBubble_root)
    override val bubbleView: View get() = containerView.findViewById(R.id.chatBubble_messageTV)

    /*
     * /////////////////////////////////////////////////////////////////////////////////////////////
     * VARS
     * /////////////////////////////////////////////////////////////////////////////////////////////
     */

    private val urlTypeface: Typeface by lazy { ResourcesCompat.getFont(itemView.context, R.font.sf_pro_text_medium)!! }

    private lateinit var currentItem: ChatMessage.Text

    /*
     * /////////////////////////////////////////////////////////////////////////////////////////////
     * INITIALIZERS
     * /////////////////////////////////////////////////////////////////////////////////////////////
     */

    init {
        initializeConstraints()
    }

    override fun setup(msg: ChatMessage) {
        super.setup(msg)

        (msg as? ChatMessage.Text)?.let { chatItem ->
            currentItem = chatItem

            setTextColor()
            setText()
        }
    }

    /*
     * /////////////////////////////////////////////////////////////////////////////////////////////
     * DISPLAY
     * /////////////////////////////////////////////////////////////////////////////////////////////
     */

    private fun setText() {
        // A null text becomes empty, and raw newlines become <br /> because HTML parsing treats
        // them as plain whitespace.
        val originalText = (currentItem.text ?: "").replace("\n", "<br />")

        // From API 24 the list tags are first rewritten by replaceBrokenHtmlListTags and the text
        // is parsed in legacy mode, while older versions parse the text unchanged. Both paths pass
        // HtmlListTagHandler, which receives the tags the parser does not handle itself.
        val html = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            Html.fromHtml(originalText.replaceBrokenHtmlListTags(), Html.FROM_HTML_MODE_LEGACY, null, HtmlListTagHandler())
        else
            Html.fromHtml(originalText, null, HtmlListTagHandler())

        val spannable: Spannable = html as Spannable
        val urls = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        // For example, "Visit <a href=...>site</a>" parses to "Visit site" with a URLSpan over
        // 6..10, and the typeface span is then set over the same 6..10 range.
        urls.forEach { urlSpan ->
            val start: Int = spannable.getSpanStart(urlSpan)
            val end: Int = spannable.getSpanEnd(urlSpan)
            spannable.setSpan(CustomTypefaceSpan(urlTypeface), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }

        containerView.findViewById<TextView>(R.id.chatBubble_messageTV).text = spannable
        try {
            // Clearing the movement method when there are no links keeps a recycled holder from
            // carrying link handling over from an earlier message. A VerifyError from this
            // assignment is printed, and the previous movement method is kept.
            containerView.findViewById<TextView>(R.id.chatBubble_messageTV).movementMethod = if (urls.isNotEmpty())
                LinkMovementMethod.getInstance()
            else
                null
        } catch (e: VerifyError) {
            e.printStackTrace()
        }
    }

    private fun setTextColor() {
        val textColor = if (currentItem.isReceived) R.color.very_dark_gray else R.color.white
        containerView.findViewById<TextView>(R.id.chatBubble_messageTV).setTextColor(ResourcesCompat.getColor(containerView.context.resources, textColor, null))
    }

}
