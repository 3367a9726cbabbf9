package com.torneren.android.feature_closings

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.torneren.android.awaitValue
import com.torneren.android.feature_closings.domain.models.ClosingsListItem
import com.torneren.android.feature_closings.presentation.ClosingsViewModel
import com.torneren.android.feature_closings.presentation.ClosingsViewState
import com.torneren.android.composeNodes
import com.torneren.android.feature_closings.ui.compose.ClosingsScreen
import com.torneren.android.useApiDomain
import com.torneren.android.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class ClosingsViewModelTest {
    private val viewModel = useApiDomain("http://localhost:${StandInServer.start(0)}").let { GlobalContext.get().get<ClosingsViewModel>() }

    @After
    fun stop() = StandInServer.stop()

    private fun awaitState() = viewModel.viewState.awaitValue { it != null && it !is ClosingsViewState.Loading }

    @Test
    fun closingsFromTheApiThenSearchThenFailure() {
        viewModel.fetchClosings()
        val list = (awaitState() as ClosingsViewState.ShowClosingListAndSearchMessage).data
        assertEquals("Showing closings and delays for all schools and businesses", list.searchMessage)
        assertEquals(ClosingsListItem.Header("A"), list.closingsList.first())
        assertEquals(
            ClosingsListItem.InstitutionDetail("Avalon Senior Center", "Towson, MD", "AM: Opening at 10 AM\nPM: Activities cancelled"),
            list.closingsList[2]
        )
        // The screen shows the state the view model holds (no request runs while it draws).
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        screen.setContent { ClosingsScreen(viewModel) }
        assertTrue(composeNodes(screen.window).any { "Avalon Senior Center" in it.texts })
        // A search keeps only the institutions whose name holds the text, whatever its case.
        viewModel.filterList("HARBOR")
        val found = (viewModel.viewState.value as ClosingsViewState.ShowClosingListAndSearchMessage).data
        assertEquals(listOf("Harbor County Public Schools"), found.closingsList.map { (it as ClosingsListItem.InstitutionDetail).name })

        StandInServer.stop()
        viewModel.fetchClosings()
        assertEquals(ClosingsViewState.ShowFailureMessage(isTimeOut = false), awaitState())
    }
}
