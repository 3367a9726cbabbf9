package com.torneren.android.feature_search

import com.torneren.android.awaitMain
import com.torneren.android.useApiDomain
import com.elnefen.magnumapi.network.model.type.ContentType
import com.torneren.android.awaitValue
import com.torneren.android.feature_search.presentation.Event
import com.torneren.android.feature_search.presentation.SearchViewModel
import com.torneren.android.feature_search.presentation.ViewState
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.torneren.android.feature_article_details.ui.ArticleDetailActivity
import com.torneren.android.feature_search.ui.SearchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    private val viewModel = useApiDomain("http://localhost:${StandInServer.start(0)}").let { GlobalContext.get().get<SearchViewModel>() }

    @After
    fun stop() = StandInServer.stop()

    private fun awaitResults() = viewModel.viewState.awaitValue { it !is ViewState.ShowResults || !it.pageLoading }

    @Test
    fun hitsArePagedAndAnArticleHitOpensItsArticle() {
        viewModel.onUserSubmittedNewQuery("the")
        val firstPage = (awaitResults() as ViewState.ShowResults).resultItems
        assertEquals(listOf(1000, 1001, 1002), firstPage.map { it.coid })
        viewModel.onScrolledToEndOfTheList()
        awaitResults()
        viewModel.onScrolledToEndOfTheList()
        // Eight hits in pages of three; once all are held, scrolling asks for no further page.
        assertEquals(8, (awaitResults() as ViewState.ShowResults).resultItems.size)
        viewModel.onScrolledToEndOfTheList()
        assertEquals(8, (viewModel.viewState.value as ViewState.ShowResults).resultItems.size)

        val hit = (viewModel.viewState.value as ViewState.ShowResults).resultItems.first { it.type == ContentType.gallery }
        viewModel.onItemClicked(hit)
        assertEquals(Event.LaunchArticleDetail(3001), viewModel.events.awaitValue { it is Event.LaunchArticleDetail })

        viewModel.onUserSubmittedNewQuery("nothing like this")
        assertEquals(ViewState.NoResults, awaitResults())
    }

    @Test
    fun tappedHitOnTheScreenOpensItsArticle() {
        val screen = Robolectric.buildActivity(SearchActivity::class.java).create().start().resume().get()
        screen.findViewById<EditText>(R.id.searchEdit).apply { setText("the") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        awaitMain(300) { list.adapter!!.itemCount > 0 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ArticleDetailActivity::class.java.name, started.component!!.className)
        assertEquals(1000, started.getIntExtra("itemId", 0))
    }
}
