package com.torneren.android.app.application.appconfig

import com.torneren.android.awaitMain
import com.torneren.android.useApiDomain
import com.elnefen.android.hub.Either
import com.elnefen.magnumapi.network.model.config.AppConfig
import com.torneren.android.app.application.appconfig.sources.AppConfigDeviceStorageSource
import com.torneren.android.Now
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import server.StandInServer
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app config loads from the first source that has one and is refreshed from the API on each tick while the app is started. */
@RunWith(RobolectricTestRunner::class)
class AppConfigManagerImplTest {
    private class Repo(val configs: MutableMap<ConfigSource, AppConfig>) : AppConfigRepo {
        val asked = mutableListOf<ConfigSource>()
        val stored = mutableListOf<AppConfig>()
        override suspend fun loadFrom(source: ConfigSource): Either<Throwable, AppConfig> {
            asked += source
            return configs[source]?.let { Either.Right(it) } ?: Either.Left(IllegalStateException("none"))
        }
        override suspend fun store(appConfig: AppConfig): Either<Throwable, Unit> {
            stored += appConfig
            return Either.Right(Unit)
        }
    }

    @Test
    fun startsFromTheFirstSourceThatLoadsAndStoresOnlyChangedApiConfigs() {
        val baked = AppConfig(copyright = "baked")
        val repo = Repo(mutableMapOf(ConfigSource.BakedInFile to baked, ConfigSource.Api to baked))
        val manager = AppConfigManagerImpl(repo, Now)
        manager.initialize()
        assertEquals(listOf(ConfigSource.DeviceStorage, ConfigSource.BakedInFile), repo.asked)
        assertEquals(baked, manager.appConfigFlow.value)

        manager.updateFromServer(1)
        assertTrue(repo.stored.isEmpty())

        val fresh = AppConfig(copyright = "fresh")
        repo.configs[ConfigSource.Api] = fresh
        manager.updateFromServer(2)
        assertEquals(listOf(fresh), repo.stored)
        assertEquals(fresh, manager.appConfig)
        assertEquals(fresh, manager.appConfigFlow.value)
    }

    @Test
    fun failsWhenNoSourceHasAConfig() {
        val error = runCatching { AppConfigManagerImpl(Repo(mutableMapOf()), Now).initialize() }.exceptionOrNull()
        assertTrue(error is IllegalStateException)
    }

    @Test
    fun deviceStorageReadsBackWhatItStored() = runBlocking {
        val source = AppConfigDeviceStorageSource(RuntimeEnvironment.getApplication())
        assertTrue(source.loadAppConfig() is Either.Left)
        val config = AppConfig(copyright = "stored", closingsEnabled = true)
        source.store(config)
        assertEquals(Either.Right(config), source.loadAppConfig())
    }

    @Test
    fun tickerLoadsTheServersConfigOnceTheAppIsStarted() {
        val koin = GlobalContext.get()
        val manager = koin.get<AppConfigManager>()
        useApiDomain("http://localhost:${StandInServer.start(0)}")
        assertEquals("https://api.example.com", manager.appConfig!!.domain)

        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_START)
        awaitMain { manager.appConfig!!.domain == StandInServer.baseUrl() }
        assertEquals(StandInServer.baseUrl(), manager.appConfig!!.domain)
    }
}
