package com.torneren.android.feature_widget.schedule

import com.torneren.android.directWorkerParameters
import androidx.work.ListenableWorker
import com.elnefen.android.hub.Either
import com.elnefen.magnumapi.network.model.data.WidgetData
import com.elnefen.magnumapi.network.model.type.WeatherIconType
import com.torneren.android.feature_widget.data.WidgetDataStore
import com.torneren.android.feature_widget.data.WidgetRemoteDataSource
import com.torneren.android.feature_widget.domain.WidgetDataUpdater
import com.torneren.android.feature_widget.domain.WidgetRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UpdateWidgetDataWorkerTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun dataWorkerSavesWhatTheRemoteSourceReturns() = runBlocking {
        val fetched = WidgetData("wbal", "21201", WeatherIconType.sunny, "Sunny", "Baltimore", "MD", "71")
        var saved: WidgetData? = null
        val remote = object : WidgetRemoteDataSource {
            override suspend fun getWidgetData(): Either<Throwable, WidgetData> = Either.Right(fetched)
        }
        val store = object : WidgetDataStore {
            override fun getWidgetData() = saved
            override fun saveWidgetData(widgetData: WidgetData) { saved = widgetData }
        }
        loadKoinModules(module { factory { WidgetDataUpdater(WidgetRepository(remote, store)) } })
        val params = directWorkerParameters()

        val result = UpdateWidgetDataWorker(RuntimeEnvironment.getApplication(), params).doWork()

        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals(fetched, saved)
    }
}
