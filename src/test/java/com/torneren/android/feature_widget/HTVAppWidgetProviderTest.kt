package com.torneren.android.feature_widget

import android.appwidget.AppWidgetManager
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.work.WorkManager
import com.torneren.android.directWorkerParameters
import com.torneren.android.feature_widget.schedule.UpdateWidgetDataWorker
import com.torneren.android.useApiDomain
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class HTVAppWidgetProviderTest {
    @After
    fun tearDown() { StandInServer.stop() }

    @Test
    fun addedWidgetIsScheduledAndShowsTheWeatherFetchedFromTheServer() {
        val app = RuntimeEnvironment.getApplication()
        useApiDomain("http://localhost:${StandInServer.start(0)}")
        // The worker is built from directWorkerParameters and called, not enqueued, so its data is
        // in place before createWidget renders the widget.
        runBlocking { UpdateWidgetDataWorker(app, directWorkerParameters()).doWork() }
        val manager = shadowOf(AppWidgetManager.getInstance(app))

        val id = manager.createWidget(HTVAppWidgetProvider::class.java, R.layout.widget_layout_minimized)

        // No space separates the degree sign from the condition text in the expected string.
        assertEquals("72°Partly Cloudy in Baltimore", manager.getViewFor(id).findViewById<TextView>(R.id.weather_description).text.toString())
        // get() blocks on the returned future until WorkManager answers.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("widget_wbal_periodic_data_job").get().size)
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun widgetResizedTallerThanTheThresholdOnADenseScreenShowsTheTopStory() {
        val app = RuntimeEnvironment.getApplication()
        useApiDomain("http://localhost:${StandInServer.start(0)}")
        runBlocking { UpdateWidgetDataWorker(app, directWorkerParameters()).doWork() }
        val manager = AppWidgetManager.getInstance(app)
        val id = shadowOf(manager).createWidget(HTVAppWidgetProvider::class.java, R.layout.widget_layout_minimized)

        // The launcher gives the height in dp: 120 dp is above the 110 dp threshold, so the expanded layout shows the top story.
        manager.updateAppWidgetOptions(id, bundleOf(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT to 120))

        val topStory = shadowOf(manager).getViewFor(id).findViewById<TextView>(R.id.top_story).text.toString()
        // Passing topStory as the message puts the actual text in a failure report. startsWith
        // allows anything after the headline.
        assertTrue(topStory, topStory.startsWith("Top Story Water main break closes downtown street"))
    }
}
