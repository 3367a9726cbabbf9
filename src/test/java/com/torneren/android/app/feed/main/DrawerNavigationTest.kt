/*
 * Builds the main activity without resuming it and finds each named group in the drawer's adapter.
 * It clicks that group's row, then checks the started intent's target class and its adTag extra.
 * Last, it sets up that screen from the intent.
 */
package com.torneren.android.app.feed.main

import android.widget.ExpandableListView
import com.elnefen.magnumapi.network.model.config.MenuItem
import com.torneren.android.app.R
import com.torneren.android.app.feed.weather.WeatherActivity
import com.torneren.android.feature_closings.ui.ClosingsActivity
import com.torneren.android.feature_search.ui.SearchActivity
import com.torneren.android.feature_weather_alerts.ui.AlertsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A drawer item of the app config's menu opens the screen it names, through the deeplink solver and the navigator. */
@RunWith(RobolectricTestRunner::class)
class DrawerNavigationTest {
    @Test
    fun menuItemsOpenTheirScreens() {
        // create().start() stops short of resume, and at that point the drawer list already holds
        // its adapter.
        val main = Robolectric.buildActivity(MainActivity::class.java).create().start().get()
        val list = main.findViewById<ExpandableListView>(R.id.drawerListview)
        val adapter = list.expandableListAdapter
        val app = shadowOf(RuntimeEnvironment.getApplication())
        mapOf(
            "Weather" to WeatherActivity::class.java, "School Closings" to ClosingsActivity::class.java,
            "Weather Alerts" to AlertsActivity::class.java, "Search" to SearchActivity::class.java,
        ).forEach { (text, screen) ->
            val item = (0 until adapter.groupCount).first { (adapter.getGroup(it) as MenuItem).text == text }
            adapter.getGroupView(item, false, null, list).performClick()
            val started = app.nextStartedActivity
            // The item text is used as the assertion message, so a failure names the item.
            assertEquals(text, screen.name, started?.component?.className)
            assertEquals(text, (adapter.getGroup(item) as MenuItem).adTag, started.getStringExtra("adTag"))
            // Checks that the opened screen can be created, started and resumed from the intent it
            // was given.
            Robolectric.buildActivity(screen, started).setup()
        }
    }
}
