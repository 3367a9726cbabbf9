package com.torneren.android.feature_widget

import android.appwidget.AppWidgetManager
import android.widget.TextView
import androidx.work.WorkManager
import com.torneren.android.directWorkerParameters
import com.torneren.android.feature_widget.schedule.UpdateWidgetDataWorker
import com.torneren.android.useApiDomain
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class HTVAppWidgetProviderTest {
    @After
    fun tearDown() { StandInServer.stop() }

    @Test
    fun addedWidgetIsScheduledAndShowsTheWeatherFetchedFromTheServer() {
        val app = RuntimeEnvironment.getApplication()
        useApiDomain("http://localhost:${StandInServer.start(0)}")
        runBlocking { UpdateWidgetDataWorker(app, directWorkerParameters()).doWork() }
        val manager = shadowOf(AppWidgetManager.getInstance(app))

        val id = manager.createWidget(HTVAppWidgetProvider::class.java, R.layout.widget_layout_minimized)

        assertEquals("72°Partly Cloudy in Baltimore", manager.getViewFor(id).findViewById<TextView>(R.id.weather_description).text.toString())
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("widget_wbal_periodic_data_job").get().size)
    }
}
