package com.torneren.android.feature_widget.schedule

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.elnefen.android.hub.Either
import com.elnefen.magnumapi.network.model.data.WidgetData
import com.elnefen.magnumapi.network.model.type.WeatherIconType
import com.torneren.android.feature_widget.data.WidgetDataStore
import com.torneren.android.feature_widget.data.WidgetRemoteDataSource
import com.torneren.android.feature_widget.domain.WidgetDataUpdater
import com.torneren.android.feature_widget.domain.WidgetRepository
import java.util.UUID
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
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
        startKoin { modules(module { factory { WidgetDataUpdater(WidgetRepository(remote, store)) } }) }
        val direct = Executor { it.run() }
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, direct,
            Dispatchers.Unconfined, WorkManagerTaskExecutor(direct), object : WorkerFactory() {
                override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) = null
            },
            { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") }
        )

        val result = UpdateWidgetDataWorker(RuntimeEnvironment.getApplication(), params).doWork()

        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals(fetched, saved)
    }
}
