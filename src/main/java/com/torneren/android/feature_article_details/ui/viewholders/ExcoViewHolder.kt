/*
 * Hosts a web-view player in the article list and keeps it in step with the host activity. Each
 * instance registers as an observer of the activity lifecycle when it is built. It forwards pause
 * and resume to the web view, and on destroy it destroys the web view and unregisters. As the web
 * view's fullscreen listener, it moves the custom fullscreen view into the window's decor view and
 * hides the inline player. Hiding reverses those steps. `fullscreenView` and `fullscreenCallback`
 * carry the state between the two calls.
 */
package com.torneren.android.feature_article_details.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.android.hub.LOG_TAG
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.feature_article_details.databinding.ArticleDetailExcoBinding
import com.torneren.android.feature_article_details.domain.model.ArticleExcoPlayer
import com.torneren.android.feature_article_details.ui.customview.FullscreenListener

class ExcoViewHolder(
    private val binding: ArticleDetailExcoBinding,
    private val activity: HTVActivity
) : RecyclerView.ViewHolder(binding.root), LifecycleEventObserver, FullscreenListener {

    /**
     * Non-null only while a fullscreen view is shown. `onHideFullscreen` does nothing when it is
     * null, so a repeated hide has no effect.
     */
    private var fullscreenView: View? = null
    private var fullscreenCallback: WebChromeClient.CustomViewCallback? = null
    private val contentFrame: FrameLayout = activity.findViewById(android.R.id.content)

    init {
        // This registration lasts until the activity reaches `ON_DESTROY`, where the holder
        // removes itself.
        activity.lifecycle.addObserver(this)
        binding.excoWebView.fullscreenListener = this
    }

    override fun onShowFullscreen(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        // A null view is ignored, and its callback is not stored.
        view ?: return

        fullscreenView = view
        fullscreenCallback = callback
        
        // The decor view is cast to `FrameLayout`, and the cast throws `ClassCastException` if it
        // is some other type.
        activity.window.decorView.let { decorView ->
            (decorView as FrameLayout).apply {
                addView(view, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ))
                
                // Pads the fullscreen view by the system-bar insets so its content stays clear of
                // the status and navigation bars. Returning `CONSUMED` stops those insets from
                // being dispatched on to its children.
                ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
                    val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                    v.setPadding(insets.left, insets.top, insets.right, insets.bottom)
                    WindowInsetsCompat.CONSUMED
                }
                
                // Requests an inset pass now that the view is attached, so the padding listener
                // runs right away.
                ViewCompat.requestApplyInsets(view)
            }
        }

        // The inline player stays hidden until `onHideFullscreen` restores it.
        binding.excoWebView.visibility = View.GONE
        
        println("$LOG_TAG D: ExcoViewHolder: Fullscreen view added with safe margins")
    }

    override fun onHideFullscreen() {
        fullscreenView?.let { view ->
            activity.window.decorView.let { decorView ->
                (decorView as FrameLayout).removeView(view)
            }

            binding.excoWebView.visibility = View.VISIBLE

            fullscreenView = null
            // The web view's callback is told only after the view has been detached and the inline
            // player shown again.
            fullscreenCallback?.onCustomViewHidden()
            fullscreenCallback = null

            println("$LOG_TAG D: ExcoViewHolder: Fullscreen view removed")
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                println("$LOG_TAG D: ExcoViewHolder: ON_RESUME")
                // `WebView.onResume` and `onPause` resume and pause the web view's processing
                // together with the activity.
                binding.excoWebView.onResume()
            }
            Lifecycle.Event.ON_PAUSE -> {
                println("$LOG_TAG D: ExcoViewHolder: ON_PAUSE")
                binding.excoWebView.onPause()
            }
            Lifecycle.Event.ON_DESTROY -> {
                println("$LOG_TAG D: ExcoViewHolder: ON_DESTROY")
                // The web view is destroyed before the observer is removed, so later lifecycle
                // events no longer reach it.
                binding.excoWebView.destroy()
                activity.lifecycle.removeObserver(this)
            }
            else -> {
                println("$LOG_TAG D: ExcoViewHolder: ${event.name}")
            }
        }
    }

    fun setupView(content: ArticleExcoPlayer) {
        println("$LOG_TAG D: ExcoViewHolder: Setting up EXCO player with ID: YOUR_EXCO_PLAYER_ID")
        binding.excoWebView.loadExcoPlayer("YOUR_EXCO_PLAYER_ID")
    }

    companion object {
        fun create(
            parent: ViewGroup,
            activity: HTVActivity
        ): ExcoViewHolder {
            // `attachToParent` is false because RecyclerView attaches item views itself.
            val binding = ArticleDetailExcoBinding.inflate(
                LayoutInflater.from(parent.context), 
                parent, 
                false
            )
            return ExcoViewHolder(binding, activity)
        }
    }
}
