package com.torneren.android.feature_closings

import androidx.lifecycle.ViewModelProvider
import com.torneren.android.app.feed.main.MainActivity
import com.torneren.android.app.utils.Navigator
import com.torneren.android.layOutAtPhoneSize
import com.torneren.android.awaitMain
import com.torneren.android.awaitValue
import com.torneren.android.feature_closings.domain.models.ClosingsListItem
import com.torneren.android.feature_closings.presentation.ClosingsViewModel
import com.torneren.android.feature_closings.presentation.ClosingsViewState
import com.torneren.android.composeNodes
import com.torneren.android.feature_closings.ui.ClosingsActivity
import com.torneren.android.useApiDomain
import com.torneren.android.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class ClosingsViewModelTest {
    @Before fun server() = useApiDomain("http://localhost:${StandInServer.start(0)}")

    @After
    fun stop() = StandInServer.stop()

    @Test
    fun closingsFromTheApiThenSearchThenFailure() {
        // The closings screen, opened from the main screen as the app opens it, fetches the closings and shows them.
        Navigator.startClosingsActivity(Robolectric.buildActivity(MainActivity::class.java).create().start().get())
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ClosingsActivity::class.java.name, started?.component?.className)
        // It is shown only once it took its closings: its spinner's frames would keep the looper busy for good.
        val controller = Robolectric.buildActivity(ClosingsActivity::class.java, started).create()
        val screen = controller.get()
        val viewModel = ViewModelProvider(screen)[ClosingsViewModel::class.java]
        fun awaitState() = viewModel.viewState.awaitValue { it != null && it !is ClosingsViewState.Loading }

        val list = (awaitState() as ClosingsViewState.ShowClosingListAndSearchMessage).data
        assertEquals("Showing closings and delays for all schools and businesses", list.searchMessage)
        assertEquals(ClosingsListItem.Header("A"), list.closingsList.first())
        assertEquals(
            ClosingsListItem.InstitutionDetail("Avalon Senior Center", "Towson, MD", "AM: Opening at 10 AM\nPM: Activities cancelled"),
            list.closingsList[2]
        )
        // The screen shows the list once it took the state and is laid out (no layout pass runs here on its own).
        controller.start().postCreate(null).resume().visible()
        val root = screen.window.decorView
        assertTrue(awaitMain(20) {
            layOutAtPhoneSize(root)
            composeNodes(screen.window).any { "Avalon Senior Center" in it.texts }
        })
        // A search keeps only the institutions whose name holds the text, whatever its case.
        viewModel.filterList("HARBOR")
        val found = (viewModel.viewState.value as ClosingsViewState.ShowClosingListAndSearchMessage).data
        assertEquals(listOf("Harbor County Public Schools"), found.closingsList.map { (it as ClosingsListItem.InstitutionDetail).name })

        StandInServer.stop()
        viewModel.fetchClosings()
        assertEquals(ClosingsViewState.ShowFailureMessage(isTimeOut = false), awaitState())
    }
}
