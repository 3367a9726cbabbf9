/*
 * Tests AuthorDetailViewModel, taken from Koin once the API domain points at a StandInServer
 * started when the test instance is built. Each test asks for an author's content, then waits
 * through settled for the first state that is not loading. It then reads the data, events or
 * failure from that state.
 */
package com.torneren.android.feature_author_details

import android.os.Looper
import com.torneren.android.feature_author_details.domain.AuthorDetails
import com.torneren.android.feature_author_details.presentation.AuthorDetailViewModel
import com.torneren.android.feature_author_details.presentation.AuthorDetailViewModel.Event
import com.torneren.android.feature_author_details.presentation.AuthorDetailViewModel.ViewState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.torneren.android.useApiDomain
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class AuthorDetailViewModelTest {
    /**
     * The server starts and the domain is set inside the initializer, before the view model is
     * fetched from Koin.
     */
    private val viewModel = useApiDomain("http://localhost:${StandInServer.start(0)}").let { GlobalContext.get().get<AuthorDetailViewModel>() }

    @After
    fun stop() = StandInServer.stop()

    /**
     * Loops with no time limit. It idles the main looper and returns the first state that is
     * neither null nor Loading, sleeping 10 ms between tries so background work can finish.
     */
    private fun settled(): ViewState {
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = viewModel.viewState.value
            if (state != null && state !is ViewState.Loading) return state
            Thread.sleep(10)
        }
    }

    @Test
    fun authorProfileShowsBioImageSocialLinkAndEmail() {
        // Only the uuid is set; the name, biography and image checked below come from the server.
        viewModel.fetchAuthorContent(AuthorDetails(uuid = "a-1", name = "", title = ""))
        val author = (settled() as ViewState.ShowingAuthorDetail).data
        assertEquals("Dana Reyes", author.name)
        assertEquals("Dana covers city hall and transportation.", author.biography)
        assertEquals(2, author.image!!.crops!!.size)

        viewModel.emailContact()
        // The email and Twitter events are expected in events.value right after each call, with no
        // idling in between.
        assertEquals("dreyes@example.com", (viewModel.events.value as Event.SendEmail).email)
        viewModel.openTwitter()
        assertEquals("danareyes", (viewModel.events.value as Event.OpenTwitter).twitterId)
    }

    @Test
    fun unknownAuthorFailsWithoutTimeoutAndNoUuidShowsWhatWasPassed() {
        viewModel.fetchAuthorContent(AuthorDetails(uuid = "nobody", name = "", title = ""))
        assertFalse((settled() as ViewState.Failure).isTimeOut)

        // Without a uuid, the state must show the name that was passed in.
        viewModel.fetchAuthorContent(AuthorDetails(name = "Staff", title = "Newsroom"))
        assertEquals("Staff", (settled() as ViewState.ShowingAuthorDetail).data.name)
    }
}
