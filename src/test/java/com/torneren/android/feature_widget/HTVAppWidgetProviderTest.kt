package com.torneren.android.feature_widget

import android.appwidget.AppWidgetManager
import android.widget.TextView
import androidx.work.WorkManager
import com.elnefen.magnumapi.network.dewy.DewyApi
import com.torneren.android.app.application.widget.WidgetViewPendingIntentCreatorImpl
import com.torneren.android.app.data.network.Api
import com.torneren.android.app.utils.preferences.WidgetPreferences
import com.torneren.android.feature_widget.data.WidgetDataStore
import com.torneren.android.feature_widget.domain.WidgetDataUpdater
import com.torneren.android.feature_widget.schedule.WidgetScheduler
import com.torneren.android.feature_widget.ui.WidgetRemoteViewFactory
import com.torneren.android.feature_widget.ui.WidgetUIUpdater
import com.torneren.android.feature_widget.ui.WidgetViewPendingIntentCreator
import com.torneren.android.standInApiService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class HTVAppWidgetProviderTest : KoinComponent {
    @After
    fun tearDown() { stopKoin(); StandInServer.stop() }

    @Test
    fun addedWidgetIsScheduledAndShowsTheWeatherFetchedFromTheServer() {
        val app = RuntimeEnvironment.getApplication()
        StandInServer.start(0)
        DewyApi.setApiMode("feature")
        Api.init(standInApiService(), null, "", StandInServer.baseUrl(), "wbal")
        // the widget definitions the app's widgetModule does not hold yet (the decompiled module's)
        loadKoinModules(module {
            single<WidgetDataStore> { WidgetPreferences(get()) }
            single<WidgetViewPendingIntentCreator> { WidgetViewPendingIntentCreatorImpl() }
            single { WidgetScheduler("wbal") }
            single { WidgetRemoteViewFactory() }
            single { WidgetUIUpdater(androidContext(), get(), get()) }
        })
        runBlocking { get<WidgetDataUpdater>().execute() }
        val manager = shadowOf(AppWidgetManager.getInstance(app))

        val id = manager.createWidget(HTVAppWidgetProvider::class.java, R.layout.widget_layout_minimized)

        assertEquals("74°Partly Cloudy in Annapolis", manager.getViewFor(id).findViewById<TextView>(R.id.weather_description).text.toString())
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("widget_wbal_periodic_data_job").get().size)
    }
}
