/*
 * Covers the viewed-story history at two levels. One test goes through the app's Koin-provided
 * tracker and repository and then the history debug screen. The other builds its own database,
 * data source and repository so it can save 141 rows directly and check the trimming. The header
 * helper fills an ImageHeader in which only the id and the title vary.
 */
package com.torneren.android.feature_article_details

import com.torneren.android.awaitMain
import com.torneren.android.feature_article_details.data.history.ArticleDatabase
import com.torneren.android.feature_article_details.data.history.ArticleHistoryDBDataSource
import com.torneren.android.feature_article_details.data.history.ArticleHistoryMapper
import com.torneren.android.feature_article_details.domain.ArticleViewedInfo
import com.torneren.android.feature_article_details.domain.ArticlesViewedRepository
import com.torneren.android.feature_article_details.domain.ArticlesViewedTracker
import com.torneren.android.feature_article_details.domain.model.ImageHeader
import com.torneren.android.feature_article_details.ui.historyDebug.ArticleHistoryTestActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ArticleHistoryTest {
    /**
     * A database instance built here and used only by the trimming test, wrapped in a data source
     * with its mapper.
     */
    private val dataSource = ArticleDatabase.createNewInstance(RuntimeEnvironment.getApplication())
        .let { ArticleHistoryDBDataSource(it.articleHistoryDAO(), ArticleHistoryMapper()) }
    private val repository = ArticlesViewedRepository(dataSource)

    private fun header(coid: Int) = ImageHeader(
        coid, "", null, emptyList(), null, "News", "", "Story $coid", "", false, null, null, null, null, "", null, ""
    )

    @Test
    fun viewedArticlesAreRecordedAndListedOnTheHistoryScreen() {
        val tracker = GlobalContext.get().get<ArticlesViewedTracker>()
        // Starting a second article while the first is tracked, then stopping, is expected to
        // record both views.
        tracker.startTrackingArticleView(header(1000))
        tracker.startTrackingArticleView(header(1003))
        tracker.stopTrackingArticleView()
        val appRepository = GlobalContext.get().get<ArticlesViewedRepository>()
        // The rows are written off the main thread, so this sleeps 10 ms at a time until two are
        // listed, with no time limit.
        while (runBlocking { appRepository.getViewHistory() }.size < 2) Thread.sleep(10)

        val screen = Robolectric.buildActivity(ArticleHistoryTestActivity::class.java).setup().get()
        val rows = screen.binding.articleHistoryRecycler
        awaitMain(300) { rows.adapter!!.itemCount >= 2 }
        // The description must count the two rows recorded above.
        assertEquals("Showing 2 items", screen.binding.articleHistoryDesc.text.toString())
    }

    @Test
    fun pastOneHundredFortyRowsTheOldestAreTrimmedToOneHundred() = runBlocking {
        // Row i gets coid i and times i*1000 and i*1000+5, so coid 1 is the oldest and 141 the
        // newest.
        for (i in 1..141) dataSource.save(ArticleViewedInfo(i, i * 1000L, i * 1000L + 5))
        val kept = repository.getViewHistory().map { it.coid }
        // The 141st save passes 140 rows, so the 41 oldest (coids 1 to 41) are dropped, leaving a
        // hundred rows, 42 to 141. Sorting makes the check independent of the order in which the
        // repository returns them.
        assertEquals((42..141).toList(), kept.sorted())
    }
}
