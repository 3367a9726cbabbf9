package com.torneren.android.app.activity.drawer

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout

import com.appboy.Appboy
import com.elnefen.magnumapi.network.model.config.AppConfig
import com.elnefen.magnumapi.network.model.config.MenuItem
import com.elnefen.magnumapi.network.model.config.MenuType
import com.torneren.android.app.R
import com.torneren.android.app.activity.HTVMainAppbarActivity
import com.torneren.android.app.ads_analytics.AnalyticsService
import com.torneren.android.app.ads_analytics.firebase.FirebaseEvent
import com.torneren.android.app.support.events.AppConfigUpdatedEvent
import com.torneren.android.app.support.events.logEventReceived
import com.torneren.android.app.support.events.registerToEventBus
import com.torneren.android.app.support.events.unregisterFromEventBus
import com.torneren.android.app.utils.launchFacebookByIdentifier
import com.torneren.android.app.utils.launchTwitterByIdentifier
import com.torneren.android.app.utils.kotlinextensions.isAccessibilityEnabled
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG

import java.util.Calendar

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

abstract class MainDrawerActivity : HTVMainAppbarActivity() {

    private val groupItems: ArrayList<MenuItem> = ArrayList()
    /**
     * Parallel to groupItems: entry i holds the children of group i. Every group add needs a
     * matching add here, even an empty list, or the indices shift.
     */
    private val childItems: ArrayList<ArrayList<MenuItem>> = ArrayList()

    private var drawerLayout: DrawerLayout? = null
    private var drawerListview: ExpandableListView? = null
    private var drawerSocialFooter: View? = null
    private var drawerCopyrightFooter: View? = null
    private var leftDrawer: View? = null
    private var drawerAdapter: ExpandableDrawerAdapter? = null
    private var mDrawerToggle: ActionBarDrawerToggle? = null
    /**
     * Hash of the config the current menu was built from. It is 0 when there is no config.
     */
    private var lastAppConfigHashCode = 0


    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean {

        // The toggle handles the hamburger click first. Only if it does not handle it does home
        // finish the activity.
        if (mDrawerToggle?.onOptionsItemSelected(item) == true) {
            return true
        }

        // Handle action buttons
        when (item.itemId) {
            android.R.id.home -> finish()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()

        registerToEventBus(this)

        updateDrawer()
    }

    override fun onResume() {
        super.onResume()
        // The drawer is always closed when the activity returns, for example after navigating from
        // it.
        closeDrawer()
    }

    private fun closeDrawer() {
        leftDrawer?.let { leftDrawer ->
            drawerLayout?.closeDrawer(leftDrawer)
        }
    }

    override fun onStop() {
        // Unregisters before super.onStop, mirroring the registration after super.onStart.
        unregisterFromEventBus(this)
        super.onStop()
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mDrawerToggle?.onConfigurationChanged(newConfig)
    }


    /**
     * Sticky, so the latest config is delivered as soon as onStart registers. MAIN because the
     * handler rebuilds views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED", "UNUSED_PARAMETER")
    fun onAppConfigUpdated(event: AppConfigUpdatedEvent) {
        logEventReceived(this, event)
        checkIfConfigChanged(event.appConfig)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        closeDrawer()
    }

    private fun checkIfConfigChanged(newAppConfig: AppConfig) {
        // Hash comparison decides whether to rebuild. An equal hash leaves the drawer as it is.
        if (lastAppConfigHashCode != newAppConfig.hashCode()) {
            // Config changed, re-set the nav menu
            updateDrawer()
        }
    }

    private fun getMenuItems() {
        val menuItems = app.appConfig?.menu
        // Items with a null type are dropped, so they never reach the drawer or the settings check
        // below.
        val filteredMenuItems = menuItems?.filter { it.type != null }
        // Recorded before rebuilding, so a later AppConfigUpdatedEvent carrying an equal config is
        // skipped.
        lastAppConfigHashCode = app.appConfig?.hashCode() ?: 0  // TODO: Do something other than 0

        // updateDrawer refreshes an existing adapter only through notifyDataSetChanged, so these
        // same list objects are refilled rather than replaced.
        groupItems.clear()
        childItems.clear()

        // Special drawer items that display there, but are NOT specified individually in your App.config
        // ( AKA: "Hardcoded items" )

        // 1. Close Drawer item
        if (isAccessibilityEnabled(this)) {
            // only show if accessibility is ON
            val drawerCloseString = resources.getString(R.string.drawer_close)
            hardcodeDrawerItem(null, drawerCloseString, CLOSE_DRAWER_DEEPLINK)
        }

        // 2. Basic navigational menu items, as specified by your App.config file
        filteredMenuItems?.forEach { addMenuItems(it) }

        // 3. do not sell my info - if enabled in config, add after the menu items
        val appConfig = app.appConfig
        if (appConfig?.ccpa_nav == true) {
            val appboyID = Appboy.getInstance(this).deviceId
            // A base of "a/b" becomes "a/b?coreappand=<device id>". With no base URL the item gets
            // an empty url.
            val ccpa_url = appConfig.ccpa_appurldroid?.let {
                it + "?coreappand=$appboyID"
            } ?: ""
            hardcodeDrawerItem(MenuType.ccpa, appConfig.ccpa_navtext.orEmpty(), null, ccpa_url)
        }
        // 4. Settings Menu item -- Only if not specified in your App.config
        val settingsConfigItem = filteredMenuItems?.firstOrNull { menuItem ->
            menuItem.type == MenuType.settings
        }
        // The built-in settings item is added only when the config has no settings entry, so it
        // never appears twice. Order is close item, config items, ccpa item, then settings last.
        if (settingsConfigItem == null) {
            val settingsString = resources.getString(R.string.navmenu_settings_label)
            hardcodeDrawerItem(MenuType.settings, settingsString, null)
        }

    }

    private fun hardcodeDrawerItem(type: MenuType?, text: String, deeplink: String?, url: String? = null) {
        val hardcodedItem = MenuItem(type = type, text = text, url = url, deeplink = deeplink)
        groupItems.add(hardcodedItem)
        childItems.add(ArrayList())
    }

    private fun addMenuItems(item: MenuItem) {

        // Hook on some group items
        groupItems.apply {
            add(item)
        }

        val childs = ArrayList<MenuItem>()
        val subsection = item.subsection
        // A null or empty subsection still adds an empty child list, which keeps childItems
        // aligned with groupItems.
        if (subsection?.isEmpty() == false) {
            for (i in subsection.indices) {
                childs.add(subsection[i])
            }
        }

        childItems.apply { add(childs) }
    }

    private fun setupDrawerSocial(socialFooterView: View?) {
        if (socialFooterView != null) {
            val facebook = socialFooterView.findViewById<View>(R.id.facebook_icon)
            facebook?.setOnClickListener { launchFacebookByIdentifier(this, app.appConfig?.connect_fb) }
        }

        if (socialFooterView != null) {
            val twitter = socialFooterView.findViewById<View>(R.id.twitter_icon)
            twitter?.setOnClickListener { launchTwitterByIdentifier(this, app.appConfig?.connect_twitter) }
        }
    }

    private fun setupDrawerCopyright(copyrightFooterView: View?) {
        val builder = StringBuilder().append("© ")
                .append(Calendar.getInstance().get(Calendar.YEAR))
                .append(' ')
        if (TextUtils.isEmpty(app.appConfig?.copyright))
            builder.append("Example Media Group")
        else
            builder.append(app.appConfig?.copyright.orEmpty())
        val copyright = copyrightFooterView?.findViewById<TextView>(R.id.drawer_copyright)
        if (copyright != null) {
            copyright.text = builder.toString()
        }
    }

    /**
     * Setup nav drawer with a pointer to the layout drawerLayout (ID = R.id.drawerLayout)
     */
    protected fun setupDrawer() {

        drawerLayout = findViewById<View>(R.id.drawerLayout) as DrawerLayout?
        drawerListview = findViewById<ExpandableListView>(R.id.drawerListview) as ExpandableListView?

        drawerSocialFooter = layoutInflater.inflate(R.layout.drawer_social_footer, null)
        drawerCopyrightFooter = layoutInflater.inflate(R.layout.drawer_copyright_footer, null)

        leftDrawer = drawerListview
        setupDrawerSocial(drawerSocialFooter)
        setupDrawerCopyright(drawerCopyrightFooter)

        // ActionBarDrawerToggle ties together the the proper interactions
        // between the navigation drawer and the action bar app icon.
        if (mDrawerToggle == null) {
            // Created once per activity. appbar must be a Toolbar for this cast.
            mDrawerToggle = object : ActionBarDrawerToggle(this, drawerLayout,
                    this.appbar as Toolbar, R.string.drawer_open,
                    R.string.drawer_closed) {

                /** Called when a drawer has settled in a completely closed state.  */
                override fun onDrawerClosed(drawerView: View) {
                    invalidateOptionsMenu() // creates call to onPrepareOptionsMenu()
                }

                /** Called when a drawer has settled in a completely open state.  */
                override fun onDrawerOpened(drawerView: View) {
                    firebaseAnalyticsManager.sendEvent(FirebaseEvent.UserInteractedWithHamburgerMenu())
                    AnalyticsService.Companion.getInstance()
                            .sendEvent(
                                    meta, "navigation", "header",
                                    "hamburger", 0L
                            )
                    invalidateOptionsMenu() // creates call to onPrepareOptionsMenu()
                }
            }
        }

        // Builds the adapter only if onStart could not, since the list view did not exist yet.
        if (drawerAdapter == null) {
            updateDrawer()
        }

        drawerListview?.setItemChecked(1, true)

        // Defer code dependent on restoration of previous instance state.
        mDrawerToggle?.syncState()

    }


    /**
     * Does nothing while drawerListview is null, as in onStart before setupDrawer. drawerAdapter
     * then stays null, so the next updateDrawer tries again.
     */
    private fun setDrawerAdapter() = drawerListview?.let { listView ->
        drawerAdapter = ExpandableDrawerAdapter(groupItems, childItems,
                this::navigateAsAppropriate, this::onExpandOrCollapseClicked)
        // Guards against adding the footers a second time when the adapter is rebuilt. They are
        // added before setAdapter, as older ListView versions require.
        if (listView.footerViewsCount == 0) {
            // Add the social and copyright footers
            listView.addFooterView(drawerSocialFooter, null, false)
            listView.addFooterView(drawerCopyrightFooter, null, false)
        }
        listView.setAdapter(drawerAdapter)

        // Needs mDrawerToggle to exist. Before setupDrawer this line is not reached, because
        // drawerListview is still null.
        drawerLayout?.addDrawerListener(mDrawerToggle!!)
    }

    private fun onExpandOrCollapseClicked(groupPosition: Int, isExpanded: Boolean) {
        // collapse the group
        if (isExpanded) {
            drawerListview?.collapseGroup(groupPosition)
        } else {
            // Expand the group!
            drawerListview?.expandGroup(groupPosition)
        }
        // With TalkBack on, selecting the group keeps focus on the expanded group rather than on
        // the hamburger button.
        if (isAccessibilityEnabled(this)) {
            // When opening groups and talk back is on, adding focus to the the action bar button
            // so the hamburger menu does not have focus over the expanded group
            drawerListview?.setSelectedGroup(groupPosition)
        }
    }

    private fun updateDrawer() {
        getMenuItems()
        if (drawerAdapter == null) {
            setDrawerAdapter()
        } else {
            drawerAdapter?.notifyDataSetChanged()
        }
    }

    private fun navigateAsAppropriate(menu: MenuItem) {
        //Check to see if this was the close drawer "menu" item
        val closedrawer = menu.deeplink == CLOSE_DRAWER_DEEPLINK

        // Handle the no deeplink scenario
        val dlHandled = closedrawer || app.deeplinkSolver.handleMenuItem(this, menu)

        if (dlHandled) {
            // leftDrawer is the drawer list view set in setupDrawer.
            drawerLayout?.closeDrawer(leftDrawer!!)
        } else {
            handleBadMenuType(menu)
        }
    }

    private fun handleBadMenuType(inMenu: MenuItem?) {
        showHtvToast("Oops! Something went wrong!")
        var errorLayer = "Undefined MenuItem from config.menu list."
        if (inMenu != null) {
            // A null type means the config value did not map to any MenuType.
            errorLayer = if (inMenu.type == null)
            // if type is null, then we could not map a menu.type to a proper MenuType
                "Undefined MenuType from config.menu list for : $inMenu"
            else
            // Not sure what went wrong, but just log the menu item
                "Unexpected issue with menu item: $inMenu"
        }
        val e: Throwable? = null
        Timber.tag(LOG_TAG)
        Timber.e(e, errorLayer)
    }

    // private data
    companion object {
        private const val CLOSE_DRAWER_DEEPLINK = "menu/close_drawer"
    }


}
