package com.torneren.android.feature_author_details

import android.os.Looper
import com.elnefen.magnumapi.network.ApiServiceImpl
import com.elnefen.magnumapi.network.dewy.DewyApi
import com.torneren.android.app.utils.AndroidDispatchers
import com.torneren.android.feature_author_details.data.AuthorDetailsMapper
import com.torneren.android.feature_author_details.data.AuthorRemoteDataSource
import com.torneren.android.feature_author_details.data.AuthorRepositoryImpl
import com.torneren.android.feature_author_details.domain.AuthorDetails
import com.torneren.android.feature_author_details.domain.GetAuthorDetails
import com.torneren.android.feature_author_details.presentation.AuthorDetailViewModel
import com.torneren.android.feature_author_details.presentation.AuthorDetailViewModel.Event
import com.torneren.android.feature_author_details.presentation.AuthorDetailViewModel.ViewState
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class AuthorDetailViewModelTest {
    private val api = ApiServiceImpl({ "21201" }, "35android/15//5.8.34", DewyApi).apply {
        baseUrl = StandInServer.baseUrl() + "/api/v1/wbal"
    }
    private val viewModel = AuthorDetailViewModel(
        AndroidDispatchers,
        GetAuthorDetails(AndroidDispatchers, AuthorRepositoryImpl(AuthorRemoteDataSource(api)), AuthorDetailsMapper())
    )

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
        viewModel.fetchAuthorContent(AuthorDetails(uuid = "a-1", name = "", title = ""))
        val author = (settled() as ViewState.ShowingAuthorDetail).data
        assertEquals("Dana Reyes", author.name)
        assertEquals("Dana covers city hall and transportation.", author.biography)
        assertEquals(2, author.image!!.crops!!.size)

        viewModel.emailContact()
        assertEquals("dreyes@example.com", (viewModel.events.value as Event.SendEmail).email)
        viewModel.openTwitter()
        assertEquals("danareyes", (viewModel.events.value as Event.OpenTwitter).twitterId)
    }

    @Test
    fun unknownAuthorFailsWithoutTimeoutAndNoUuidShowsWhatWasPassed() {
        viewModel.fetchAuthorContent(AuthorDetails(uuid = "nobody", name = "", title = ""))
        assertFalse((settled() as ViewState.Failure).isTimeOut)

        viewModel.fetchAuthorContent(AuthorDetails(name = "Staff", title = "Newsroom"))
        assertEquals("Staff", (settled() as ViewState.ShowingAuthorDetail).data.name)
    }

    companion object {
        @BeforeClass @JvmStatic fun start() {
            StandInServer.start(0)
        }

        @AfterClass @JvmStatic fun stop() = StandInServer.stop()
    }
}
