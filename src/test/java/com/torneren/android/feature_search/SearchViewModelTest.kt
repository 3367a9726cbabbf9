package com.torneren.android.feature_search

import com.torneren.android.awaitMain
import com.torneren.android.awaitValue
import com.torneren.android.useApiDomain
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.torneren.android.feature_article_details.ui.ArticleDetailActivity
import com.torneren.android.feature_search.presentation.SearchViewModel
import com.torneren.android.feature_search.presentation.ViewState
import com.torneren.android.feature_search.ui.SearchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    @Before fun server() = useApiDomain("http://localhost:${StandInServer.start(0)}")

    @After fun stop() = StandInServer.stop()

    @Test
    fun tappedHitOnTheScreenOpensItsArticle() {
        val screen = Robolectric.buildActivity(SearchActivity::class.java).create().start().resume().get()
        // Masking imeOptions with IME_MASK_ACTION keeps only the field's action bits, so the
        // search fires as the keyboard's action key would fire it.
        screen.findViewById<EditText>(R.id.searchEdit).apply { setText("the"); onEditorAction(imeOptions and EditorInfo.IME_MASK_ACTION) }
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        awaitMain(300) { list.adapter!!.itemCount > 0 }
        // The server is gone when the list's end shows (laid out), so page 2 fails: its spinner must go off again.
        val viewModel = screen.getViewModel<SearchViewModel>()
        val firstPage = viewModel.viewState.value
        StandInServer.stop()
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // The identity check skips the first-page state, which may already have pageLoading false.
        viewModel.viewState.awaitValue { it !== firstPage && (it as? ViewState.ShowResults)?.pageLoading == false }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.loadingSpinner).visibility)
        list.getChildAt(0).performClick()
        // Idling runs the click's posted main-thread work, so the started intent is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ArticleDetailActivity::class.java.name, started.component!!.className)
        assertEquals(1000, started.getIntExtra("itemId", 0))
    }
}
