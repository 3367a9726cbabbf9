/*
 * Parses the raw default app config with AppGson.CUSTOM and builds an ExpandableDrawerAdapter over
 * its menu and subsections, with two callbacks that record what opens. It then drives a row click,
 * an expand-icon click and a child click through an ExpandableListView. Last, it checks the order
 * of the recorded entries and the child's title.
 */
package com.torneren.android.app.drawer

import android.widget.ExpandableListView
import android.widget.TextView
import com.elnefen.magnumapi.network.gson.AppGson
import com.elnefen.magnumapi.network.model.config.AppConfig
import com.elnefen.magnumapi.network.model.config.MenuItem
import com.torneren.android.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The drawer menu of the baked app config: a row opens its item, the expand icons open its subsections. */
@RunWith(RobolectricTestRunner::class)
class ExpandableDrawerAdapterTest {
    @Test
    fun menuRowsOpenTheirItemsAndExpandSubsections() {
        val app = RuntimeEnvironment.getApplication()
        val config = app.resources.openRawResource(R.raw.appconfig_default).reader()
            .use { AppGson.CUSTOM.fromJson(it, AppConfig::class.java) }
        val menu = ArrayList(config.menu!!)
        val opened = mutableListOf<String?>()
        // Child lists are copied per group in menu order, so they line up with group positions; a
        // null subsection becomes an empty list.
        val adapter = ExpandableDrawerAdapter(menu, ArrayList(menu.map { ArrayList(it.subsection.orEmpty()) }),
            { opened += "item:" + it.text }, { opened += "sub:" + it.text })
        val list = ExpandableListView(app).apply { setAdapter(adapter) }
        // The test assumes this group has at least two subsections, since it reads child 1.
        val news = menu.indexOfFirst { !it.subsection.isNullOrEmpty() }

        adapter.getGroupView(0, false, null, list).performClick()
        val newsRow = adapter.getGroupView(news, false, null, list)
        // The expand-icon container, not the row itself, is what toggles the group here.
        newsRow.findViewById<android.view.View>(R.id.expandIconsContainer)!!.performClick()
        assertTrue(list.isGroupExpanded(news))
        val child = adapter.getChildView(news, 1, true, null, list)
        child.findViewById<TextView>(R.id.drawerItemTitleBt)!!.performClick()

        val sub: MenuItem = menu[news].subsection!![1]
        // Entries are prefixed so that the list tells item callbacks apart from subsection
        // callbacks.
        assertEquals(listOf("item:" + menu[0].text, "sub:" + sub.text), opened)
        assertEquals(sub.text, child.findViewById<TextView>(R.id.drawerItemTitleBt)!!.text.toString())
    }
}
