/*
 * Turns feed units into RecyclerView rows for the feed adapter in three steps. getViewTypeInt maps
 * a unit to an int view type, getViewHolder builds the holder for that int, and setupView binds
 * the item at a position into the holder. The three must agree, because setupView picks its branch
 * by holder class and casts the adapter's item to the unit class that produced that holder's type.
 * Some holders are private classes built here over view bindings; the rest come from their own
 * create factories.
 */
package com.torneren.android.app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elnefen.magnumapi.network.model.content.support.MediaStub
import com.elnefen.magnumapi.network.model.type.SectionStyle
import com.elnefen.magnumapi.network.model.unit.CommerceUnit
import com.elnefen.magnumapi.network.model.unit.FeedUnit
import com.elnefen.magnumapi.network.model.unit.HurricaneThreatMeterUnit
import com.elnefen.magnumapi.network.model.unit.MrecUnit
import com.elnefen.magnumapi.network.model.unit.NewsTeamUnit
import com.elnefen.magnumapi.network.model.unit.OlympicRecUnit
import com.elnefen.magnumapi.network.model.unit.OnAirPromoUnit
import com.elnefen.magnumapi.network.model.unit.StoryUnit
import com.elnefen.magnumapi.network.model.unit.TabUnit
import com.elnefen.magnumapi.network.model.unit.TabboxUnit
import com.elnefen.magnumapi.network.model.unit.TopStoryUnit
import com.elnefen.magnumapi.network.model.unit.UtilityMapUnit
import com.elnefen.magnumapi.network.model.unit.VL1BoxUnit
import com.elnefen.magnumapi.network.model.unit.WeatherExtendedCarouselUnit
import com.elnefen.magnumapi.network.model.unit.WeatherHomeUnit
import com.elnefen.magnumapi.network.model.unit.WeatherHourlyCarouselUnit
import com.elnefen.magnumapi.network.model.unit.WeatherLeadUnit
import com.elnefen.magnumapi.network.model.unit.WeatherLocationUnit
import com.elnefen.magnumapi.network.model.unit.WeatherWeekendUnit
import com.elnefen.magnumapi.network.model.unit.WebviewUnit
import com.google.android.material.tabs.TabLayout
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.customview.sizechangedlistener.SizeChangeListenerLayout
import com.torneren.android.app.databinding.FeedTabLayoutBinding
import com.torneren.android.app.databinding.LayoutBlankBinding
import com.torneren.android.app.databinding.RowWeatherWeekendBinding
import com.torneren.android.app.databinding.UnitFilmstripModuleBinding
import com.torneren.android.app.databinding.UnitWeatherHourlyCarouselBinding
import com.torneren.android.app.databinding.UnitWeatherHourlyCarouselItemBinding
import com.torneren.android.app.databinding.UnitWeatherWeekendBinding
import com.torneren.android.app.feed.views.FeedTabbedUnitViewHolder
import com.torneren.android.app.feed.views.MrecUnitViewHolder
import com.torneren.android.app.feed.views.OlympicRecUnitViewHolder
import com.torneren.android.app.feed.views.OnAirPromoViewHolder
import com.torneren.android.app.feed.views.StoryViewHolder
import com.torneren.android.app.feed.views.TopStoryViewHolder
import com.torneren.android.app.feed.views.VL1BoxViewHolder
import com.torneren.android.app.feed.views.WeatherHomeViewHolder
import com.torneren.android.app.feed.views.WeatherLeadViewHolder
import com.torneren.android.app.feed.views.WeatherLocationViewHolder
import com.torneren.android.app.feed.views.extendedcarousel.WeatherExtendedCarouselViewHolder
import com.torneren.android.app.feed.views.gridbox.GridBoxItemViewHolder
import com.torneren.android.app.feed.views.gridbox.GridBoxType
import com.torneren.android.app.feed.views.hourlycarousel.WeatherHourlyItemViewHolder
import com.torneren.android.app.feed.views.hurricane.HurricaneThreatMeterViewHolder
import com.torneren.android.app.feed.views.newsteam.NewsTeamViewHolder
import com.torneren.android.app.feed.views.newsteam.NewsTeamWeatherViewHolder
import com.torneren.android.app.feed.views.tab.TabViewHolder
import com.torneren.android.app.feed.views.utilitymap.UtilityMapViewHolder
import com.torneren.android.app.feed.views.webview.FeedWebViewHolder
import com.torneren.android.app.feed.views.weekend.WeatherWeekendRowViewHolder
import com.torneren.android.app.feed.weather.WeatherActivity

/**
 * The feed's view types: which holder each unit kind gets, and how each holder is bound. Unit
 * kinds the feed does not draw get an empty row.
 */
internal object FeedListViewUtils {
    /**
     * These are the view type ints; each must be distinct and handled in getViewHolder, and any
     * int it does not handle, BLANK included, gives an empty row.
     */
    private const val BLANK = 0
    private const val STORY = 1
    private const val TOP_STORY = 2
    private const val VL1BOX = 3
    private const val ON_AIR_PROMO = 4
    private const val MREC = 5
    private const val OLYMPIC_REC = 6
    private const val WEATHER_HOME = 7
    private const val WEATHER_LEAD = 8
    private const val WEATHER_LOCATION = 9
    private const val WEATHER_EXTENDED = 10
    private const val WEATHER_HOURLY = 11
    private const val WEATHER_WEEKEND = 12
    private const val HURRICANE = 13
    private const val NEWS_TEAM = 14
    private const val NEWS_TEAM_WEATHER = 15
    private const val TAB = 16
    private const val TABBOX = 17
    private const val COMMERCE = 18
    private const val UTILITY_MAP = 19
    private const val WEBVIEW = 20
    private const val FILMSTRIP = 21

    /**
     * Branches are tested in order, so a unit matching more than one class takes the first; a null
     * unit or an unlisted class gives BLANK. Two classes split on a field. A NewsTeamUnit with
     * weather style gives 15 rather than 14. A TabUnit with filmstrip set gives 21 rather than 16,
     * whatever else the tab holds.
     */
    fun getViewTypeInt(unit: FeedUnit?): Int = when (unit) {
        is TopStoryUnit -> TOP_STORY
        is StoryUnit -> STORY
        is VL1BoxUnit -> VL1BOX
        is OnAirPromoUnit -> ON_AIR_PROMO
        is MrecUnit -> MREC
        is OlympicRecUnit -> OLYMPIC_REC
        is WeatherHomeUnit -> WEATHER_HOME
        is WeatherLeadUnit -> WEATHER_LEAD
        is WeatherLocationUnit -> WEATHER_LOCATION
        is WeatherExtendedCarouselUnit -> WEATHER_EXTENDED
        is WeatherHourlyCarouselUnit -> WEATHER_HOURLY
        is WeatherWeekendUnit -> WEATHER_WEEKEND
        is HurricaneThreatMeterUnit -> HURRICANE
        is NewsTeamUnit -> if (unit.style == SectionStyle.weather) NEWS_TEAM_WEATHER else NEWS_TEAM
        is TabUnit -> if (unit.filmstrip) FILMSTRIP else TAB
        is TabboxUnit -> TABBOX
        is CommerceUnit -> COMMERCE
        is UtilityMapUnit -> UTILITY_MAP
        is WebviewUnit -> WEBVIEW
        else -> BLANK
    }

    /**
     * layoutManager may be null and goes only to the utility map holder; adapter goes to the
     * holders that call back into it.
     */
    fun getViewHolder(
        parent: ViewGroup,
        viewType: Int,
        adapter: FeedListAdapter,
        layoutManager: CustomLayoutManager?
    ): RecyclerView.ViewHolder {
        // The inflater serves only the holders built here over view bindings; each binding is
        // inflated with attachToParent false, since RecyclerView attaches rows itself.
        val inflater = LayoutInflater.from(parent.context)
        val holder = when (viewType) {
            STORY -> StoryViewHolder.create(parent)
            TOP_STORY -> TopStoryViewHolder.create(parent)
            VL1BOX -> VL1BoxViewHolder.create(parent)
            ON_AIR_PROMO -> OnAirPromoViewHolder.create(parent)
            MREC -> MrecUnitViewHolder.create(parent, adapter)
            OLYMPIC_REC -> OlympicRecUnitViewHolder.create(parent, adapter)
            WEATHER_HOME -> WeatherHomeViewHolder.create(parent)
            WEATHER_LEAD -> WeatherLeadViewHolder.create(parent)
            WEATHER_LOCATION -> WeatherLocationViewHolder.create(parent)
            WEATHER_EXTENDED -> WeatherExtendedCarouselViewHolder.create(parent, adapter)
            WEATHER_HOURLY -> HourlyCarouselViewHolder(UnitWeatherHourlyCarouselBinding.inflate(inflater, parent, false))
            WEATHER_WEEKEND -> WeekendViewHolder(UnitWeatherWeekendBinding.inflate(inflater, parent, false))
            HURRICANE -> HurricaneThreatMeterViewHolder.create(parent)
            NEWS_TEAM -> NewsTeamViewHolder.create(parent)
            NEWS_TEAM_WEATHER -> NewsTeamWeatherViewHolder.create(parent)
            TAB -> TabViewHolder.create(parent)
            TABBOX -> TabboxViewHolder(FeedTabLayoutBinding.inflate(inflater, parent, false))
            // Commerce and filmstrip rows share GridBoxViewHolder; setupView tells them apart by
            // the unit's class, not by view type.
            COMMERCE -> GridBoxViewHolder(UnitFilmstripModuleBinding.inflate(inflater, parent, false), adapter)
            // The utility map holder takes the adapter's shared map view model, the same one
            // setupView asks for each map unit's state.
            UTILITY_MAP -> UtilityMapViewHolder.create(parent, adapter.utilityMapViewModel, layoutManager)
            WEBVIEW -> FeedWebViewHolder.create(parent)
            FILMSTRIP -> GridBoxViewHolder(UnitFilmstripModuleBinding.inflate(inflater, parent, false), adapter)
            else -> BlankViewHolder(LayoutBlankBinding.inflate(inflater, parent, false))
        }
        // Each row reports its height, which the rows below it hand to their click analytics.
        val reportHeight = { _: RecyclerView.ViewHolder ->
            if (holder.layoutPosition != RecyclerView.NO_POSITION) adapter.setViewHeight(holder.layoutPosition, holder.itemView.height)
        }
        (holder.itemView as? SizeChangeListenerLayout)?.setSizeChangeCallback { reportHeight(holder) }
        (holder as? TabViewHolder)?.onViewSizeChanged = reportHeight
        // Only holders rooted in a SizeChangeListenerLayout, and TabViewHolder, ever report a
        // height. The position check means no height is stored for a row that has no layout
        // position yet.
        return holder
    }

    /**
     * [feedDistance] is the height of the rows above this one, which the click analytics report.
     */
    fun setupView(
        holder: RecyclerView.ViewHolder,
        activity: HTVActivity,
        adapter: FeedListAdapter,
        feedType: String,
        feedDistance: Int,
        position: Int
    ) {
        // A position with no item binds nothing and leaves the holder as it was.
        val unit = adapter.getItem(position) ?: return
        // Each cast relies on the holder having been created for this item's view type; an item
        // whose class does not match its holder throws ClassCastException. BlankViewHolder has no
        // branch, so blank rows are never bound. A UtilityMapUnit without a tag is looked up under
        // the empty key, so all untagged map units pass the same key and share whatever state it
        // returns.
        when (holder) {
            is StoryViewHolder -> holder.setupView(unit as StoryUnit, activity, feedType, feedDistance)
            is TopStoryViewHolder -> holder.setupView(unit as TopStoryUnit, activity, feedType, feedDistance)
            is VL1BoxViewHolder -> holder.setupView(unit as VL1BoxUnit, activity, feedDistance)
            is OnAirPromoViewHolder -> holder.setupView(unit as OnAirPromoUnit, activity, feedDistance)
            is MrecUnitViewHolder -> holder.setupView(position)
            is OlympicRecUnitViewHolder -> holder.setupView(position)
            is WeatherHomeViewHolder -> holder.setupView(unit as WeatherHomeUnit, activity, feedDistance, adapter, position)
            is WeatherLeadViewHolder -> holder.setupView(unit as WeatherLeadUnit, activity, activity is WeatherActivity, feedDistance, adapter)
            is WeatherLocationViewHolder -> holder.setupView(unit as WeatherLocationUnit, activity, adapter)
            is WeatherExtendedCarouselViewHolder -> holder.setupView(unit)
            is HourlyCarouselViewHolder -> holder.setupView(unit as WeatherHourlyCarouselUnit)
            is WeekendViewHolder -> holder.setupView(unit as WeatherWeekendUnit)
            is HurricaneThreatMeterViewHolder -> holder.setupView(unit as HurricaneThreatMeterUnit, adapter, feedDistance, activity)
            is NewsTeamViewHolder -> holder.setupView(unit as NewsTeamUnit, activity)
            is NewsTeamWeatherViewHolder -> holder.setupView(unit as NewsTeamUnit, activity)
            is TabViewHolder -> holder.setupView(unit as TabUnit, activity, true, feedType, feedDistance)
            is TabboxViewHolder -> holder.setupView(unit as TabboxUnit, activity, feedType, feedDistance)
            // A filmstrip tab that scrolls holds hurricane images; one that does not, stories.
            is GridBoxViewHolder -> if (unit is TabUnit) {
                // unit.media may be null; the grid holder then shows no cells.
                holder.setupView(unit.media, if (unit.scrollable) GridBoxType.Hurricane else GridBoxType.Details, activity, feedDistance)
            } else {
                // Any unit reaching a grid holder that is not a TabUnit is taken to be a
                // CommerceUnit, since getViewHolder builds this holder only for COMMERCE and
                // FILMSTRIP.
                holder.setupView((unit as CommerceUnit).media, GridBoxType.Commerce, activity, feedDistance)
            }
            is UtilityMapViewHolder -> holder.setupViewHolder(
                adapter.utilityMapViewModel.getExistingStateForIdOrCreateNewOne((unit as UtilityMapUnit).tag ?: ""), activity
            )
            is FeedWebViewHolder -> holder.setupView(unit as WebviewUnit)
        }
    }

    /**
     * This is the row for unlisted unit kinds; it is never bound.
     */
    private class BlankViewHolder(binding: LayoutBlankBinding) : RecyclerView.ViewHolder(binding.root)

    /** The next hours, side by side. */
    private class HourlyCarouselViewHolder(private val binding: UnitWeatherHourlyCarouselBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Every bind installs a new layout manager and adapter, so a recycled holder shows only
         * the new unit's items; the headline text is the same for every unit.
         */
        fun setupView(unit: WeatherHourlyCarouselUnit) {
            binding.weatherHourlyHeadlineTv.text = "Hourly Forecast"
            binding.weatherHourlyRecycler.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            binding.weatherHourlyRecycler.adapter = object : RecyclerView.Adapter<WeatherHourlyItemViewHolder>() {
                override fun getItemCount() = unit.items.size
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = WeatherHourlyItemViewHolder(
                    UnitWeatherHourlyCarouselItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
                // Rows read the items of the unit captured at bind time, one row per item; for
                // example, 12 items give 12 rows.
                override fun onBindViewHolder(holder: WeatherHourlyItemViewHolder, position: Int) = holder.setupView(unit.items[position])
            }
        }
    }

    /** The day parts of the weekend, one per row. */
    private class WeekendViewHolder(private val binding: UnitWeatherWeekendBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * This works like the hourly carousel but scrolls vertically, the LinearLayoutManager
         * default, with one row per day part.
         */
        fun setupView(unit: WeatherWeekendUnit) {
            binding.weekendUnitHeadlineTv.text = "Weekend Forecast"
            binding.weekendRecycler.layoutManager = LinearLayoutManager(itemView.context)
            binding.weekendRecycler.adapter = object : RecyclerView.Adapter<WeatherWeekendRowViewHolder>() {
                override fun getItemCount() = unit.dayParts.size
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = WeatherWeekendRowViewHolder(
                    RowWeatherWeekendBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
                override fun onBindViewHolder(holder: WeatherWeekendRowViewHolder, position: Int) = holder.setupView(unit.dayParts[position])
            }
        }
    }

    /** A tab box: one tab unit per tab, each page drawn as a tab unit. */
    private class TabboxViewHolder(binding: FeedTabLayoutBinding) : FeedTabbedUnitViewHolder(binding.root) {
        override val tabHost: TabLayout = binding.tabLayout
        override val viewPager: ViewPager = binding.tabPager
        /**
         * getTabTitleViewPairs reads activity, so building pages before the four-argument
         * setupView has stored it throws UninitializedPropertyAccessException.
         */
        private lateinit var activity: HTVActivity
        /**
         * These defaults hold until setupView stores the values of the current bind.
         */
        private var feedType = ""
        private var feedDistance = 0

        /**
         * Builds a fresh TabViewHolder page for each tab on every call; a null tab list gives no
         * tabs, and a null title gives an empty one. Pages pass false where a top-level tab row
         * passes true.
         */
        override fun getTabTitleViewPairs(feedUnit: FeedUnit): List<Pair<String, ViewGroup>> =
            (feedUnit as TabboxUnit).tabs.orEmpty().map { tab ->
                val page = TabViewHolder.create(itemView.context)
                page.setupView(tab, activity, false, feedType, feedDistance)
                (tab.title ?: "") to page.binding.root
            }

        /**
         * The bind values are stored first because getTabTitleViewPairs reads them and the
         * inherited setupView(unit) is called last.
         */
        fun setupView(unit: TabboxUnit, activity: HTVActivity, feedType: String, feedDistance: Int) {
            this.activity = activity
            this.feedType = feedType
            this.feedDistance = feedDistance
            setupView(unit)
        }
    }

    /** Commerce items or a filmstrip tab's media as a row of grid box cells, two and a half to a screen width. */
    private class GridBoxViewHolder(private val binding: UnitFilmstripModuleBinding, private val adapter: FeedListAdapter) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Each bind replaces the layout manager and adapter; the adapter keeps this bind's media,
         * type, activity and feedDistance.
         */
        fun setupView(unitMedia: Array<MediaStub>?, type: GridBoxType, activity: HTVActivity, feedDistance: Int) {
            // A null media array shows an empty strip.
            val media: Array<MediaStub> = unitMedia ?: emptyArray()
            // Cell width is the screen width divided by 2.5, truncated: a 1080-pixel-wide screen
            // gives 432-pixel cells, so two cells and part of a third fit.
            val itemWidth = (itemView.resources.displayMetrics.widthPixels / 2.5).toInt()
            binding.recyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            binding.recyclerView.adapter = object : RecyclerView.Adapter<GridBoxItemViewHolder>() {
                override fun getItemCount() = media.size
                // Clicks go to the adapter's onFilmstripItemClicked; the width is also written to
                // the new cell's layout params so the cell takes itemWidth in the horizontal list.
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    GridBoxItemViewHolder.create(parent, itemWidth, adapter::onFilmstripItemClicked).also {
                        it.itemView.layoutParams.width = itemWidth
                    }
                override fun onBindViewHolder(holder: GridBoxItemViewHolder, position: Int) =
                    holder.setupView(activity, media[position], feedDistance, type)
            }
        }
    }
}
