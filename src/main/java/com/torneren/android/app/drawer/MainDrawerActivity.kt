/*
 * Builds the navigation drawer for activities that extend this class, turning the app config's
 * menu into a two-level list shown by ExpandableDrawerAdapter. A subclass calls setupDrawer to
 * bind the drawer views, footers and toggle. updateDrawerMenu then fills the parallel lists
 * menuItems and subsectionLists; the first call hands them to a new adapter, and later calls clear
 * and refill the same list objects and call notifyDataSetChanged. A coroutine started in onCreate
 * collects config emissions and rebuilds only when the config hash differs from the one recorded
 * at the last rebuild. Item clicks go through the deeplink solver, and accessibility hooks refresh
 * rows and send focus events when the drawer opens or closes.
 */
package com.torneren.android.app.drawer

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.AppCompatImageButton
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import com.braze.Braze
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.elnefen.magnumapi.network.model.config.AppConfig
import com.elnefen.magnumapi.network.model.config.MenuItem
import com.elnefen.magnumapi.network.model.config.MenuType
import com.torneren.android.app.activity.HTVMainAppbarActivity
import com.torneren.android.app.ads_analytics.firebase.FirebaseEvent
import com.torneren.android.app.utils.kotlinextensions.isAccessibilityEnabled
import torneren.android.feature_common.R
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.ArrayList
import java.util.Calendar

@StabilityInferred(parameters = 0)
abstract class MainDrawerActivity : HTVMainAppbarActivity() {

    /**
     * Stays null until setupDrawer runs, so every use goes through a safe call.
     */
    protected var drawerLayout: DrawerLayout? = null
    protected var drawerListView: ExpandableListView? = null
    /**
     * Created at most once, by the first updateDrawerMenu call that finds drawerListView bound.
     * Whether it is null decides if a rebuild creates an adapter or only notifies the existing
     * one.
     */
    private var drawerAdapter: ExpandableDrawerAdapter? = null
    /**
     * Points at the same view as drawerListView and is the view passed to closeDrawer in
     * onPostCreate and onResume.
     */
    private var navigationListView: ExpandableListView? = null
    private var socialFooterView: View? = null
    private var copyrightFooterView: View? = null
    /**
     * Created only once, because setupDrawer checks for null first, so calling setupDrawer again
     * keeps the same toggle and its listener.
     */
    var drawerToggle: ActionBarDrawerToggle? = null
    // Contains the current top level App Menu.
    private val menuItems = ArrayList<MenuItem>()
    // Mirror to "menuItems" but contains subsections of each of the top level sections.
    private val subsectionLists = ArrayList<ArrayList<MenuItem>>()
    /**
     * Hash of the config used for the last rebuild. It is 0 when no config was present, and
     * checkIfConfigChanged compares new emissions against it.
     */
    private var appConfigHash: Int = 0

    /**
     * Redraws the drawer rows whenever touch exploration is switched on or off.
     */
    private val touchExplorationListener = AccessibilityManager.TouchExplorationStateChangeListener {
        updateAccessibilityState()
    }

    fun updateAccessibilityState() {
        drawerAdapter?.notifyDataSetChanged()
    }

    //=========================================================================================
    // Android Overrides
    //=========================================================================================

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Passes the new configuration to the toggle so its indicator matches the new
        // configuration.
        drawerToggle?.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getSystemService(Context.ACCESSIBILITY_SERVICE)?.let { service ->
            if (service is AccessibilityManager) {
                // Registered here and removed again in onDestroy, so the listener is released
                // together with the activity.
                service.addTouchExplorationStateChangeListener(touchExplorationListener)
            }
        }

        // Rebuild the drawer whenever the AppConfig changes
        lifecycleScope.launch {
            // Null emissions are dropped, and collection is cancelled with lifecycleScope. An
            // emission whose hash equals the last rebuilt config causes no rebuild.
            app.appConfigFlow.filterNotNull().collect { appConfig ->
                checkIfConfigChanged(appConfig)
            }
        }
    }

    override fun onDestroy() {
        (getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)?.removeTouchExplorationStateChangeListener(
            touchExplorationListener
        )
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean {
        // The toggle gets the first chance at the item. When it consumes the item, the home check
        // below and super are both skipped.
        if (drawerToggle?.onOptionsItemSelected(item) == true) {
            return true
        }

        // Up finishes this activity but still falls through to super.
        if (item.itemId == android.R.id.home) {
            // up pressed - finish the activity
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Done both here and in onResume, so the drawer is shown closed when the activity is
        // created and again when it returns to the foreground.
        navigationListView?.let { drawerLayout?.closeDrawer(it) }
    }

    override fun onResume() {
        super.onResume()
        navigationListView?.let { drawerLayout?.closeDrawer(it) }
    }

    override fun onStart() {
        super.onStart()

        // Rebuilds on every start so config changes made while the activity was stopped are shown.
        // If setupDrawer has not run yet, no adapter is created here.
        updateDrawerMenu()
    }

    override fun onStop() {
        super.onStop()
    }

    //=========================================================================================
    // Drawer Methods
    //=========================================================================================

    protected fun setupDrawer() {
        drawerLayout =
            findViewById(com.torneren.android.app.R.id.drawerLayout)

        drawerListView =
            findViewById(com.torneren.android.app.R.id.drawerListview)

        // Inflated without a parent; they are attached to the list later, in updateDrawerMenu.
        socialFooterView = layoutInflater.inflate(com.torneren.android.app.R.layout.drawer_social_footer, null)
        copyrightFooterView = layoutInflater.inflate(com.torneren.android.app.R.layout.drawer_copyright_footer, null)

        // Kept as a separate reference to the same list view.
        navigationListView = drawerListView

        socialFooterView?.let { view ->
            view.findViewById<View?>(com.torneren.android.app.R.id.facebook_icon)?.setOnClickListener {
                onFacebookIconClicked()
            }
            view.findViewById<View?>(com.torneren.android.app.R.id.twitter_icon)?.setOnClickListener {
                onTwitterIconClicked()
            }
        }

        copyrightFooterView?.let { view ->
            val copyrightText = StringBuilder().apply {
                append("© ")
                append(Calendar.getInstance().get(Calendar.YEAR))
                append(" ")
                // isEmpty is true for both null and "", so either case uses the fallback.
                if (TextUtils.isEmpty(app.appConfig?.copyright)) {
                    append("Example Media Group")
                } else {
                    append(app.appConfig?.copyright ?: "")
                }
            }.toString()
            view.findViewById<TextView?>(com.torneren.android.app.R.id.drawer_copyright)?.text = copyrightText
        }

        if (drawerToggle == null) {
            drawerToggle = object : ActionBarDrawerToggle(
                /* host Activity */ this@MainDrawerActivity,
                /* DrawerLayout object */
                drawerLayout,
                /* toolbar */ appbar,
                /* "open drawer" description */ R.string.drawer_open,
                /* "close drawer" description */ R.string.drawer_closed
            ) {

                /**
                 * Called when the drawer has settled in a completely closed state.
                 */
                override fun onDrawerClosed(drawerView: View) {
                    super.onDrawerClosed(drawerView)
                    // Rebuild the options menu
                    invalidateOptionsMenu()
                    // The first image button in the appbar gets a focus event 450 ms after the
                    // drawer closes, so accessibility focus goes back to the menu button.
                    getHamburgerMenuIconView()?.let { view ->
                        receiveAccessibilityFocusAfterDrawerToggles(view)
                    }
                }

                /**
                 * Called when the drawer has settled in a completely open state.
                 */
                override fun onDrawerOpened(drawerView: View) {
                    super.onDrawerOpened(drawerView)
                    // The announcement is sent only when accessibility is enabled. The analytics
                    // event below is sent on every open.
                    if (this@MainDrawerActivity.isAccessibilityEnabled()) {
                        // announce that the drawer has opened
                        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
                        event.contentDescription = getString(R.string.drawer_open)
                        accessibilityManager?.sendAccessibilityEvent(event)
                    }
                    firebaseAnalyticsManager.sendEvent(FirebaseEvent.UserInteractedWithHamburgerMenu())
                    // Rebuild the options menu
                    invalidateOptionsMenu()
                    // Sends a focus event to the first visible drawer row, which is the close
                    // entry when the list is scrolled to the top.
                    forceFocusOnDrawerFirstChild()
                }
            }
        }

        // If new menu items need to be loaded, do so
        if (drawerAdapter == null) {
            // When an adapter already exists, it is not rebuilt here; onStart and config changes
            // keep it current.
            updateDrawerMenu()
        }

        // Mark the entry at position 1 as checked
        drawerListView?.setItemChecked(1, true)

        // Sets the hamburger indicator to match the drawer's current open or closed state.
        drawerToggle?.syncState()
    }

    private val accessibilityManager: AccessibilityManager?
        get() = getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager

    /**
     * Treats the first AppCompatImageButton child of the appbar as the menu button. Returns null
     * when the appbar is null or has no such child.
     */
    private fun getHamburgerMenuIconView(): View? =
        appbar?.children?.firstOrNull { it is AppCompatImageButton }

    /**
     * Uses the same 450 ms delay as forceFocusOnDrawerFirstChild.
     */
    private fun receiveAccessibilityFocusAfterDrawerToggles(view: View) {
        // send the TYPE_VIEW_FOCUSED event with a delay
        view.postDelayed({
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }, 450)
    }

    /**
     * getChildAt(0) is null when no rows are laid out yet; in that case nothing is sent.
     */
    private fun forceFocusOnDrawerFirstChild() {
        drawerListView?.let { lv ->
            lv.getChildAt(0)?.let { view ->
                // send the TYPE_VIEW_FOCUSED event with a delay
                view.postDelayed({
                    view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }, 450)
            }
        }
    }

    /**
     * The resulting order is: the synthetic close item, config items whose type is not null, an
     * optional ccpa item, then Settings if the config has none. For example, config [A, B with
     * null type] with ccpaNav false gives menuItems [Close, A, Settings] and subsectionLists [[],
     * copy of A's subsections, []].
     */
    private fun updateDrawerMenu() {
        val menuList = app.appConfig?.menu?.filter { it.type != null }

        // Update the appConfig hash to track if it has changed and the menu needs to be updated.
        appConfigHash = app.appConfig?.hashCode() ?: 0

        // Cleared in place rather than replaced, because the adapter was built from these same
        // list objects.
        menuItems.clear()
        subsectionLists.clear()

        // Load up all the menu items with subsections.
        menuItems.add(
            MenuItem(
                type = null,
                text = resources.getString(R.string.drawer_close),
                deeplink = CLOSE_DRAWER_DEEPLINK
            )
        )
        // Every add to menuItems is paired with an add here, so index i in both lists refers to
        // the same top-level entry.
        subsectionLists.add(ArrayList())

        menuList?.forEach { menuItem ->
            menuItems.add(menuItem)
            // Load up submenu items, if any
            val subsectionItems: List<MenuItem>? = menuItem.subsection
            // An empty list is still added when there are no subsections, which keeps the two
            // lists aligned.
            val sublist = ArrayList<MenuItem>()
            if (!subsectionItems.isNullOrEmpty()) {
                for (index in 0 until subsectionItems.size) {
                    sublist.add(subsectionItems[index])
                }
            }
            subsectionLists.add(sublist)
        }

        // Add the ccpa menu item, if ccpa is enabled by the AppConfig
        app.appConfig
            ?.takeIf { it.ccpaNav }
            ?.also { appConfig ->
                val brazeDeviceId = Braze.getInstance(this).deviceId
                // The ccpa URL is ccpaAppurldroid followed by "?coreappand=" and the analytics
                // device id. When ccpaAppurldroid is null, the endpoint is an empty string.
                val ccpaUrl: String =
                    appConfig.ccpaAppurldroid
                        ?.let { "$it?coreappand=$brazeDeviceId" } ?: ""

                menuItems.add(
                    MenuItem(
                        type = MenuType.ccpa,
                        text = appConfig.ccpaNavtext ?: "",
                        endpoint = ccpaUrl
                    )
                )
                // Empty sublist
                subsectionLists.add(ArrayList())
            }

        // Add Settings only if there is no Settings field already in the App Config
        menuList?.firstOrNull { menuType ->
            menuType.type == MenuType.settings
        } ?: run {
            menuItems.add(
                MenuItem(
                    type = MenuType.settings,
                    text = resources.getString(R.string.navmenu_settings_label)
                )
            )
            // Empty sublist
            subsectionLists.add(ArrayList())
        }

        // Copied to a local value so it can be smart-cast after the null check.
        val adapter = drawerAdapter
        if (adapter == null) {
            drawerListView?.let { lv ->

                drawerAdapter = ExpandableDrawerAdapter(
                    /* menuItems = */ menuItems,
                    /* subMenuItems = */ subsectionLists,
                    { menuItem -> onDrawerMenuItemClicked(menuItem) },
                    { menuItem -> onDrawerSubMenuItemClicked(menuItem) }
                )

                if (lv.footerViewsCount == 0) {
                    lv.addFooterView(socialFooterView, null, false)
                    lv.addFooterView(copyrightFooterView, null, false)
                }

                // Set the adapter to populate content
                lv.setAdapter(drawerAdapter)

                // When there is no toggle, this returns after the adapter is set, and no drawer
                // listener is registered.
                val toggle = drawerToggle
                if (toggle == null) {
                    Timber.tag(LOG_TAG).d("mDrawerToggle is null when trying to add drawer listener")
                    return
                }
                drawerLayout?.addDrawerListener(toggle)
            }
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Equal hashes are treated as an unchanged config, so no rebuild happens for them.
     */
    internal fun checkIfConfigChanged(appConfig: AppConfig) {
        val newHash = appConfig.hashCode()
        if (appConfigHash != newHash) {
            Timber.tag(LOG_TAG).d("AppConfig changed (hash: $appConfigHash -> $newHash), updating drawer")
            updateDrawerMenu()
        } else {
            Timber.tag(LOG_TAG).d("AppConfig unchanged (hash: $newHash), skipping drawer update")
        }
    }

    /**
     * The close item only closes the drawer; any other item goes through the deeplink solver, and
     * the drawer closes once a screen was opened.
     */
    private fun onDrawerMenuItemClicked(menuItem: MenuItem) {
        // The close item short-circuits and never reaches the solver. For any other item, the
        // solver's boolean result decides whether the drawer closes.
        val handled = menuItem.deeplink == CLOSE_DRAWER_DEEPLINK || deeplinkSolver.handleMenuItem(this, menuItem)
        if (handled) {
            drawerListView?.let { drawerLayout?.closeDrawer(it) }
        } else {
            // When the solver returns false, the drawer stays open, a toast is shown and the item
            // is logged as an error.
            showHtvToast("Oops! Something went wrong!")
            Timber.tag(LOG_TAG).e("Unexpected issue with menu item: $menuItem")
        }
    }

    /**
     * Sub-items follow exactly the same path as top-level items.
     */
    private fun onDrawerSubMenuItemClicked(menuItem: MenuItem) = onDrawerMenuItemClicked(menuItem)

    private fun onFacebookIconClicked() {
        // Passes the config's identifier unchanged, including null when there is no config.
        navigator.launchFacebookByIdentifier(this, app.appConfig?.connectFb)
    }

    private fun onTwitterIconClicked() {
        navigator.launchTwitterByIdentifier(this, app.appConfig?.connectTwitter)
    }

    companion object {
        /**
         * Marks the synthetic close item built in updateDrawerMenu, so onDrawerMenuItemClicked can
         * recognise it.
         */
        private const val CLOSE_DRAWER_DEEPLINK = "menu/close_drawer"
    }
}
