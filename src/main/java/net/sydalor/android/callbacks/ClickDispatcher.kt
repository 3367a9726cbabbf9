/*
 * Routes clicks from unrelated views through one listener class. The integer [action], fixed at
 * construction, picks a branch, which casts [target] and [payload] to the types it needs and calls
 * into them. Nothing is checked at construction, so a mismatched pairing fails only on click, with
 * a cast exception. Branches keep no state between clicks, and only branches 4, 5, 7 and 8 pass
 * the clicked view on.
 */
package net.sydalor.android.callbacks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.braze.ui.inappmessage.views.InAppMessageFullView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.elnefen.magnumapi.network.model.content.DetailContent
import com.elnefen.magnumapi.network.model.content.support.AuthorStub
import com.torneren.android.app.activity.FetchHtmlContentAndDisplay
import com.torneren.android.app.activity.HtvWebViewActivity
import com.torneren.android.app.databinding.UnitUtilityMapBinding
import com.torneren.android.app.feed.views.TopStoryViewHolder
import com.torneren.android.app.feed.views.WeatherHomeViewHolder
import com.torneren.android.app.feed.views.utilitymap.UtilityMapViewHolder
import com.torneren.android.app.utils.INavigator
import com.torneren.android.feature_article_details.domain.model.ArticleCommerce
import com.torneren.android.feature_article_details.ui.viewholders.CommerceViewHolder
import com.torneren.android.feature_article_details.ui.viewholders.ListicleViewHolder
import com.torneren.android.feature_gallery.ui.recycler.GalleryImageSlideViewHolder
import com.torneren.android.feature_search_location.ui.list.LocationsListViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.sydalor.sdk.NtvAdData
import net.sydalor.sdk.injectable.NtvNativeAdInjectable
import net.sydalor.sdk.injectable.NtvVideoAdInjectable
import net.sydalor.sdk.injector.NtvNativeAdInjector
import net.sydalor.sdk.injector.NtvVideoAdInjector

/**
 * Click listener shared by several views; [action] selects which handler runs.
 */
class ClickDispatcher(
    val action: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {
    /**
     * Any action outside 0 to 10, negatives included, reaches the final branch, so an unassigned
     * code is treated as a locations-list click.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> { // FetchHtmlContentAndDisplay
                val holder = target as HtvWebViewActivity
                val hash = payload as Int
                // Here launch is the CoroutineScope extension, so the activity serves as the scope
                // and onClick returns before the fetch finishes.
                holder.launch(Dispatchers.Main) {
                    FetchHtmlContentAndDisplay(holder, hash)
                }
            }
            // Branches 1 and 2 both open the author's detail screen, and each reads its context
            // and navigator from its own holder type's fields.
            1 -> { // TopStoryViewHolder
                val holder = target as TopStoryViewHolder
                val author = payload as AuthorStub
                val context = holder.context
                val navigator = holder.navigatorLazy.value as INavigator
                navigator.startAuthorDetailActivity(context, author)
            }
            2 -> { // WeatherHomeViewHolder
                val holder = target as WeatherHomeViewHolder
                val author = payload as AuthorStub
                val navigator = holder.navigator.value as INavigator
                val activity = holder.itemContext
                navigator.startAuthorDetailActivity(activity, author)
            }
            3 -> { // GalleryImageSlideViewHolder
                val holder = target as GalleryImageSlideViewHolder
                val url = payload as String
                val navigator = holder.navigator
                val context = holder.itemView.context
                navigator.launchBrowser(context, url)
            }
            4 -> { // Nativo Ad Integration
                // Here target is ad data rather than a holder, and branch 5 repeats this with the
                // video injectable and injector.
                val data = target as NtvAdData
                val triggerView = payload as NtvNativeAdInjectable
                NtvNativeAdInjector.a(data, triggerView, view)
            }
            5 -> { // Nativo Ad Integration Video
                val data = target as NtvAdData
                val triggerView = payload as NtvVideoAdInjectable
                NtvVideoAdInjector.a(data, triggerView, view)
            }
            6 -> { // UtilityMapViewHolder
                val holder = target as UtilityMapViewHolder
                val binding = payload as UnitUtilityMapBinding
                val state = holder.currentMapState
                // The refetch is requested for the state the holder currently shows, and then the
                // search button is hidden; nothing here shows it again.
                holder.viewModel.fetchNewInfoForState(state, true, false)
                binding.searchButton.visibility = View.GONE
            }
            7 -> { // InAppMessageFullView
                val holder = target as InAppMessageFullView
                val actionThing = payload as View
                InAppMessageFullView.j(holder, actionThing, view)
            }
            8 -> { // Snackbar action
                val holder = target as Snackbar
                val listener = payload as View.OnClickListener
                // The listener runs while the snackbar is still shown, and then the dismissal is
                // reported as DISMISS_EVENT_ACTION, which tells it apart from swipe or timeout
                // dismissals.
                listener.onClick(view)
                holder.dispatchDismiss(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION)
            }
            9 -> { // CommerceViewHolder
                // Roles are swapped here: target is the nullable item and payload is the holder.
                // The holder cast runs even when the item is null, and a null item then makes the
                // click a no-op.
                val itemEntry = target as ArticleCommerce.Item?
                val holder = payload as CommerceViewHolder
                if (itemEntry != null) holder.onItemClicked(itemEntry)
            }
            10 -> { // ListicleViewHolder
                val holder = target as ListicleViewHolder
                val content = payload as DetailContent
                val activity = holder.activity
                val navigator = holder.navigator.value as INavigator
                navigator.startFullScreenVideo(activity, content)
            }
            else -> { // LocationsListViewHolder
                @Suppress("UNCHECKED_CAST")
                val listener = target as (Int) -> Unit
                val holder = payload as LocationsListViewHolder
                // NO_POSITION (-1), when the holder is no longer bound, is not passed on.
                val position = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION) listener(position)
            }
        }
    }
}
