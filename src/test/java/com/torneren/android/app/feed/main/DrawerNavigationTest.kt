package com.torneren.android.app.feed.main

import android.widget.ExpandableListView
import com.elnefen.magnumapi.network.model.config.MenuItem
import com.torneren.android.app.R
import com.torneren.android.app.feed.weather.WeatherActivity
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
    fun weatherItemOpensTheWeatherScreen() {
        val main = Robolectric.buildActivity(MainActivity::class.java).create().start().get()
        val list = main.findViewById<ExpandableListView>(R.id.drawerListview)
        val adapter = list.expandableListAdapter
        val weather = (0 until adapter.groupCount).first { (adapter.getGroup(it) as MenuItem).text == "Weather" }
        adapter.getGroupView(weather, false, null, list).performClick()

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WeatherActivity::class.java.name, started.component!!.className)
        assertEquals("weather", started.getStringExtra("adTag"))
    }
}
