/*
 * Hosts the utility map full screen by adding a UtilityMapViewHolder to the layout root and
 * driving it from a UtilityMapViewModel. A state arrives as a serializable "utility_map" extra or
 * is created fresh, optionally focused on a content id. onNewIntent applies it, and onCreate calls
 * it once for the launch intent. Update events rebind the holder, and the collapse event returns
 * the state as the result.
 */
package com.torneren.android.app.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.torneren.android.app.R
import com.torneren.android.app.ads_analytics.BrazeAnalytics
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.databinding.ActivityUtilityMapBinding
import com.torneren.android.app.feed.views.utilitymap.UtilityMapViewHolder
import com.torneren.android.app.feed.views.utilitymap.UtilityMapViewModel
import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapState
import com.torneren.android.app.utils.doOnChange
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class UtilityMapActivity: HTVActivity() {
    private lateinit var binding: ActivityUtilityMapBinding
    private lateinit var utilityMapViewHolder: UtilityMapViewHolder
    override val mobileAdhesionAdContainerId: Int = R.id.ad_frag_container
    private val viewModel: UtilityMapViewModel by viewModel()
    private val brazeAnalytics: BrazeAnalytics by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Title and fullscreen window settings are applied before setContentView, since Android
        // requires window features to be requested before content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )


        binding = ActivityUtilityMapBinding.inflate(layoutInflater)
        setContentView(binding.root)

        utilityMapViewHolder =
            UtilityMapViewHolder.create(parent = binding.utilityMapRoot, utilityMapViewModel = viewModel)
        utilityMapViewHolder.isFullscreen = true
        binding.utilityMapRoot.addView(utilityMapViewHolder.itemView)
        // Each update event carries a state identifier, and the view model's state for it,
        // existing or new, is rebound to the holder.
        doOnChange(this, viewModel.onItemUpdatedEvent) { identifier ->
            utilityMapViewHolder.setupViewHolder(viewModel.getExistingStateForIdOrCreateNewOne(identifier), this)
        }
        // Collapsing hands the map's state back to the feed that opened it.
        doOnChange(this, viewModel.onCollapseMapEvent) { state ->
            setResult(RESULT_OK, Intent().putExtra("utility_map", state))
            finish()
        }

        // Sends the launch intent down the same path as later intents, so the holder gets its
        // first state here.
        onNewIntent(intent)
    }

    override fun onDestroy() {
        utilityMapViewHolder.onViewRecycled()
        super.onDestroy()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Deliberately does not restore the default saved view state.
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val state = intent.getSerializableExtra("utility_map") as? UtilityMapState
        // A missing extra yields -1, and takeIf also drops 0, so only positive ids become a focus
        // target; for example, 42 stays 42 and 0 becomes null.
        val idToMakeCenterOfFocus = intent.getIntExtra("utility_map_initially_selected_id", -1).takeIf { it > 0 }

        if (state == null) {
            // The identifier is the log tag plus the current time in milliseconds, keying the
            // fresh state by its creation time.
            val id = LOG_TAG + System.currentTimeMillis()
            // The lambda sets initialFocusedIndex, which is null when no valid id came in, and the
            // returned state is bound to the holder.
            viewModel.getExistingStateForIdOrCreateNewOne(identifier = id) {
                it.apply { initialFocusedIndex = idToMakeCenterOfFocus }
            }.also { newState ->
                utilityMapViewHolder.setupViewHolder(mapState = newState, htvActivity = this)
            }
        } else {
            viewModel.updateState(state)
            utilityMapViewHolder.setupViewHolder(mapState = state, htvActivity = this)
        }
    }

    override fun onStart() {
        super.onStart()
        brazeAnalytics.checkedNearMeMap()
    }

    companion object {
        /**
         * A null state makes onNewIntent create a fresh one instead.
         */
        fun createIntent(context: Context, utilityMapState: UtilityMapState?): Intent {
            val intent = Intent(context, UtilityMapActivity::class.java)
            intent.putExtra("utility_map", utilityMapState)

            return intent
        }

        /**
         * Without a content id no focus extra is written, so onNewIntent reads -1 and starts with
         * nothing focused.
         */
        fun createIntent(
            context: Context,
            contentIdToFocusAtStart: Int?
        ): Intent {
            val intent = Intent(context, UtilityMapActivity::class.java)
            contentIdToFocusAtStart?.let {
                intent.putExtra("utility_map_initially_selected_id", it)
            }

            return intent
        }
    }
}
