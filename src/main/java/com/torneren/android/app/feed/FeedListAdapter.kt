/*
 * Adapts a list of feed units to a RecyclerView, with FeedListViewUtils creating and binding every
 * row and view holders calling back into this adapter for clicks, scrolling, height reports and ad
 * setup. setFeedRenderingData replaces the whole list, stores the feed type and weather, starts
 * page tracking at most once while a tracker or tracking job exists, and then redraws everything.
 * The adapter watches the activity lifecycle: onStart resumes tracking and refreshes ad rows,
 * onStop pauses tracking and empties the ad view cache, and onDestroy closes the tracker and
 * cancels its coroutines. The attached RecyclerView is held only between attach and detach, and
 * the posting, scrolling and relayout calls do nothing while it is null.
 */
package com.torneren.android.app.feed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.elnefen.magnumapi.network.dewy.FullWeather
import com.elnefen.magnumapi.network.model.content.support.MediaStub
import com.elnefen.magnumapi.network.model.unit.FeedUnit
import com.elnefen.magnumapi.network.model.unit.MrecUnit
import com.elnefen.magnumapi.network.model.unit.OlympicRecUnit
import com.elnefen.magnumapi.network.model.unit.UtilityMapUnit
import com.elnefen.magnumapi.network.model.unit.WeatherExtendedCarouselUnit
import com.elnefen.magnumapi.network.model.unit.WeatherHourlyCarouselUnit
import com.elnefen.magnumapi.network.model.unit.WeatherWeekendUnit
import com.torneren.android.app.ads_analytics.IWelredorManager
import com.torneren.android.app.ads_analytics.WelredorArticleData
import com.torneren.android.app.ads_analytics.SPONSORED_SIZE_ARRAY
import com.torneren.android.app.ads_analytics.getMrecSizes
import com.torneren.android.app.ads_analytics.setupAd
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.feed.views.StoryViewHolder
import com.torneren.android.app.feed.views.TopStoryViewHolder
import com.torneren.android.app.feed.views.gridbox.GridBoxType
import com.torneren.android.app.feed.views.utilitymap.UtilityMapViewHolder
import com.torneren.android.app.feed.views.utilitymap.UtilityMapViewModel
import com.torneren.android.app.feed.views.webview.FeedWebViewHolder
import com.torneren.android.app.utils.INavigator
import com.torneren.android.app.utils.StationResourceResolver
import com.torneren.android.app.utils.ViewCache
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.utils.kotlinextensions.isScreenReaderEnabled
import com.welredor.android.PageTracker
import torneren.android.feature_common.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class FeedListAdapter @JvmOverloads constructor(
	val activity: HTVActivity,
	val adViewCache: ViewCache<Int>? = null,
	val utilityMapViewModel: UtilityMapViewModel,
	private val currentLocationClickListener: GetCurrentLocationButtonClickListener? = null,
	private val changeLocationClickListener: ChangeLocationButtonClickListener? = null,
	private val navigator: INavigator,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DefaultLifecycleObserver, KoinComponent,
	CoroutineScope {
	/**
	 * A SupervisorJob keeps one failed child from cancelling the scope, and Dispatchers.Main lets
	 * the tracking launch assign fields read by UI callbacks; onDestroy cancels the whole context.
	 */
	override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

	/**
	 * Backing list for every position-based call; setFeedRenderingData is the only place that
	 * replaces it, and it follows up with notifyDataSetChanged.
	 */
	private val units = ArrayList<FeedUnit>()

	/**
	 * Heights reported through setViewHeight, keyed by adapter position rather than by unit; a
	 * position with no entry counts as zero when summing.
	 */
	private val itemHeights = mutableMapOf<Int, Int>()
	/**
	 * Stays empty until render data arrives, and a blank value stops setFeedRenderingData from
	 * starting page tracking.
	 */
	var feedType: String = ""
		private set

	init {
		// Registering in init means lifecycle callbacks reach the adapter from construction,
		// before any data is set.
		activity.lifecycle.addObserver(this)
	}

	/**
	 * Only non-null weather overwrites this, so render data without weather keeps the previous
	 * forecast.
	 */
	var weatherData: FullWeather.BodyResponse? = null
		private set
	/**
	 * Assigned asynchronously by trackPageJob, so resume and pause calls before that job finishes
	 * do nothing.
	 */
	var welredorPageTracker: PageTracker? = null
	private var trackPageJob: Job? = null
	private val welredorManager: IWelredorManager by inject()
	private val stationResourceResolver by inject<StationResourceResolver>()

	private var recyclerView: RecyclerView? = null

	fun getItem(position: Int): FeedUnit? {
		return units.getOrNull(position)
	}

	override fun getItemCount() = units.size
	/**
	 * Ids equal positions, so an id names a slot, not a particular unit.
	 */
	override fun getItemId(position: Int): Long {
		return position.toLong()
	}

	/**
	 * An out-of-range position passes null to getViewTypeInt, because getItem uses getOrNull.
	 */
	override fun getItemViewType(position: Int) = FeedListViewUtils.getViewTypeInt(getItem(position))

	fun isEmpty() = itemCount == 0

	override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
		super.onAttachedToRecyclerView(recyclerView)
		this.recyclerView = recyclerView
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// The binder gets the summed height of the rows above this one: with heights 100 at 0 and
		// 250 at 1, position 2 receives 350.
		FeedListViewUtils.setupView(holder, activity, this, feedType, getItemHeightBeforeThisPosition(position), position)
	}

	fun onChangeLocationButtonClicked() {
		changeLocationClickListener?.onChangeLocationClick()
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// The nullable cast yields null when no list is attached; an attached list must use
		// CustomLayoutManager for the cast to succeed.
		return FeedListViewUtils.getViewHolder(
			parent,
			viewType,
			this,
			recyclerView?.layoutManager as CustomLayoutManager?
		)
	}

	override fun onDestroy(owner: LifecycleOwner) {
		super.onDestroy(owner)
		welredorPageTracker?.close()
		welredorPageTracker = null
		// The tracker is closed and cleared first, then the cancel stops any trackPage call still
		// pending.
		coroutineContext.cancel()
	}

	override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
		this.recyclerView = null
		super.onDetachedFromRecyclerView(recyclerView)
	}

	fun onFilmstripItemClicked(
		type: GridBoxType,
		mediaStub: MediaStub
	) {
		// Each grid box type opens its own target; Commerce uses the stub's link URL instead of
		// the stub.
		when (type) {
			GridBoxType.Hurricane -> navigator.startHurricaneActivity(activity, mediaStub)
			GridBoxType.Details -> navigator.startBrowseDetailActivity(activity, mediaStub)
			GridBoxType.Commerce -> navigator.launchBrowser(activity, mediaStub.linkUrl)
		}
	}

	// Sum of the recorded heights of all items above the given position
	private val getItemHeightBeforeThisPosition
		get() = { position: Int -> (0 until position).sumOf { itemHeights[it] ?: 0 } }

	fun onGetCurrentLocationButtonClicked() {
		currentLocationClickListener?.onGetCurrentLocationClicked()
	}

	override fun onStart(owner: LifecycleOwner) {
		super.onStart(owner)
		welredorPageTracker?.resume()
		// Ad rows are redrawn on start because onStop emptied the ad view cache.
		postForMatchingUnits { it is OlympicRecUnit || it is MrecUnit }
	}

	override fun onStop(owner: LifecycleOwner) {
		super.onStop(owner)
		welredorPageTracker?.pause()
		// Dropping cached ad views makes the next bind build them again.
		adViewCache?.clear()
	}

	fun onUtilityMapInfoUpdated(identifier: String) {
		// Only the utility map unit whose tag equals the identifier is redrawn.
		postForMatchingUnits { it is UtilityMapUnit && it.tag == identifier }
	}

	private fun postForMatchingUnits(predicate: (FeedUnit) -> Boolean) {
		units.forEachIndexed { pos, unit ->
			if (predicate(unit)) {
				// Posting defers the change notice past the current layout pass; the position is
				// the index at scan time.
				recyclerView?.post { notifyItemChanged(pos) }
			}
		}
	}

	override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
		// Only holder types that release resources are forwarded; other holders need nothing on
		// recycling.
		when (holder) {
			is TopStoryViewHolder -> holder.onViewRecycled()
			is StoryViewHolder -> holder.onViewRecycled()
			is UtilityMapViewHolder -> holder.onViewRecycled()
			is FeedWebViewHolder -> holder.onViewRecycled()
		}
	}

	fun scrollToUnit(condition: (FeedUnit) -> Boolean) {
		// If no unit matches, indexOfFirst gives -1 and nothing scrolls; a layout manager that is
		// not a LinearLayoutManager also stops the scroll.
		units.indexOfFirst(condition)
			.takeIf { it != -1 }
			?.let { index -> (recyclerView?.layoutManager as? LinearLayoutManager)?.to(index) }
			?.let { (layoutManager, index) ->
				// With a screen reader enabled, jump straight to the target position,
				// offset by the feed unit margin, instead of smooth scrolling.
				if (activity.isScreenReaderEnabled()) {
					// The negative margin offset places the unit one margin below the list top
					// instead of flush against it.
					layoutManager.scrollToPositionWithOffset(
						index,
						-activity.resources.getDimensionPixelSize(R.dimen.feed_unit_margin)
					)
				} else {
					val scroller = object : LinearSmoothScroller(activity) {
						// SNAP_TO_START ends the smooth scroll with the target's top aligned to
						// the list's top.
						override fun getVerticalSnapPreference() = SNAP_TO_START
					}.apply {
						targetPosition = index
					}
					layoutManager.startSmoothScroll(scroller)
				}
			}
	}

	fun setFeedRenderingData(
		feedRenderData: FeedViewModel.FeedRenderData,
	) {
		units.clear()
		units.addAll(feedRenderData.units)
		feedType = feedRenderData.feedType
		feedRenderData.weatherData?.let { weatherData = it }
		// Tracking starts only with no tracker, no active job and a non-blank feed type: a first
		// call with an empty type skips it, a later call with a real type starts it.
		if (welredorPageTracker == null && trackPageJob?.isActive != true && feedType.isNotBlank()) {
			val stationName = activity.getString(stationResourceResolver.apiStationResId)
			val sectionName = feedType
			// The same section name fills both placeholders, so the log always shows feedType and
			// sectionName as equal.
			Timber.tag(LOG_TAG).d("FeedListAdapter: Tracking feed page, feedType='$sectionName', sectionName='$sectionName'")
			val articleData = WelredorArticleData(stationName, id = null, sections = listOf(sectionName))
			// The tracker is stored only when trackPage returns; until then the active job keeps
			// later calls from launching another.
			trackPageJob = launch {
				welredorPageTracker = welredorManager.trackPage(articleData, sectionName)
			}
		}
		// The whole list is replaced, so every row is redrawn instead of only changed items.
		notifyDataSetChanged()
	}

	// The weather lead's forecast buttons scroll to the unit that holds that forecast.
	fun openHourlyForecast() = scrollToUnit { it is WeatherHourlyCarouselUnit }

	fun openTenDayForecast() = scrollToUnit { it is WeatherExtendedCarouselUnit }

	fun openWeekendForecast() = scrollToUnit { it is WeatherWeekendUnit }

	/**
	 * The text tab of an extended carousel grew or shrank: the list lays out again so the pager
	 * wraps the new height.
	 */
	fun toggleExpanded(unit: FeedUnit) {
		// contains uses equality, so a unit no longer in the list triggers no relayout.
		if (units.contains(unit)) recyclerView?.requestLayout()
	}

	fun setViewHeight(position: Int, height: Int) {
		// A later report for the same position overwrites the earlier height.
		itemHeights[position] = height
	}

	fun setupMrecAd(viewholderPosition: Int, adContainer: ViewGroup, onFinishLoading: (Boolean) -> Unit) {
		// MREC slots take their sizes from the app config and the literal slot key "4", and
		// setupAd reports its load result through onFinishLoading.
		val pgType = activity.pgType
		val appConfig = activity.app.appConfig
		Timber.tag(LOG_TAG).v("setupMrecAd. activity = ${activity.LOG_TAG} pgtype = $pgType")
		val mrecSizes = getMrecSizes(appConfig = appConfig)
		setupAd(activity, adViewCache, viewholderPosition, null, adContainer, mrecSizes, "4", pgType, onAdLoaded = onFinishLoading)
	}

	/**
	 * Uses the same config-derived MREC sizes but the "olympicrec" key; the log line still reads
	 * setupMrecAd.
	 */
	fun setupOlympicRecAd(viewholderPosition: Int, adContainer: ViewGroup, onFinishLoading: (Boolean) -> Unit) {
		val pgType = activity.pgType
		val appConfig = activity.app.appConfig
		Timber.tag(LOG_TAG).v("setupMrecAd. activity = ${activity.LOG_TAG} pgtype = $pgType")
		val mrecSizes = getMrecSizes(appConfig = appConfig)
		setupAd(activity, adViewCache, viewholderPosition, null, adContainer, mrecSizes, "olympicrec", pgType, onAdLoaded = onFinishLoading)
	}

	/**
	 * Sponsor slots use the fixed SPONSORED_SIZE_ARRAY and key "7" with no config lookup.
	 */
	fun setupSponsorAd(viewholderPosition: Int, adContainer: ViewGroup, onFinishLoading: (Boolean) -> Unit) {
		val pgType = activity.pgType
		Timber.tag(LOG_TAG).v("setupSponsorAd. activity = ${activity.LOG_TAG} pgtype = $pgType")
		setupAd(activity, adViewCache, viewholderPosition, null, adContainer, SPONSORED_SIZE_ARRAY,
			"7", pgType, onAdLoaded = onFinishLoading)
	}
}
