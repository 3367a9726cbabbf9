package com.torneren.android.feature_article_details

import android.os.Looper
import com.torneren.android.app.utils.AndroidDispatchers
import com.torneren.android.feature_article_details.data.history.ArticleDatabase
import com.torneren.android.feature_article_details.data.history.ArticleHistoryDBDataSource
import com.torneren.android.feature_article_details.data.history.ArticleHistoryMapper
import com.torneren.android.feature_article_details.domain.ArticleViewedInfo
import com.torneren.android.feature_article_details.domain.ArticlesViewedRepository
import com.torneren.android.feature_article_details.domain.ArticlesViewedTracker
import com.torneren.android.feature_article_details.domain.model.ImageHeader
import com.torneren.android.feature_article_details.presentation.ArticleHistoryDebugViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ArticleHistoryTest {
    private val dataSource = ArticleDatabase.createNewInstance(RuntimeEnvironment.getApplication())
        .let { ArticleHistoryDBDataSource(it.articleHistoryDAO(), ArticleHistoryMapper()) }
    private val repository = ArticlesViewedRepository(dataSource)

    private fun header(coid: Int) = ImageHeader(
        coid, "", null, emptyList(), null, "News", "", "Story $coid", "", false, null, null, null, null, "", null, ""
    )

    @Test
    fun viewedArticlesAreRecordedAndListedOnTheHistoryScreen() {
        val tracker = ArticlesViewedTracker(AndroidDispatchers, repository)
        tracker.startTrackingArticleView(header(1000))
        tracker.startTrackingArticleView(header(1003))
        tracker.stopTrackingArticleView()
        while (runBlocking { repository.getViewHistory() }.size < 2) Thread.sleep(10)

        val viewModel = ArticleHistoryDebugViewModel(AndroidDispatchers, repository)
        var items = emptyList<ArticleViewedInfo>()
        while (items.isEmpty()) {
            shadowOf(Looper.getMainLooper()).idle()
            items = (viewModel.viewState.value as ArticleHistoryDebugViewModel.ViewState.ShowWholeHistory).items
        }
        assertEquals(setOf(1000, 1003), items.map { it.coid }.toSet())
    }

    @Test
    fun pastOneHundredFortyRowsTheOldestAreTrimmedToOneHundred() = runBlocking {
        for (i in 1..141) dataSource.save(ArticleViewedInfo(i, i * 1000L, i * 1000L + 5))
        val kept = repository.getViewHistory().map { it.coid }
        assertEquals((42..141).toList(), kept.sorted())
    }
}
