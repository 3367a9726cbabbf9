/*
 * Shows a debug list of viewed-article history. onCreate inflates the view binding, wires a
 * vertical RecyclerView to a single adapter instance, and then registers updateViewState with
 * doOnChange for the view model's viewState. Each ShowWholeHistory state replaces the adapter's
 * items and updates the item count in the description label.
 */
package com.torneren.android.feature_article_details.ui.historyDebug

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.utils.doOnChange
import com.torneren.android.feature_article_details.databinding.ActivityDebugHistoryBinding
import com.torneren.android.feature_article_details.presentation.ArticleHistoryDebugViewModel
import com.torneren.android.feature_article_details.presentation.ArticleHistoryDebugViewModel.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel

class ArticleHistoryTestActivity : HTVActivity() {
    lateinit var binding: ActivityDebugHistoryBinding
    private val adapter: ArticleHistoryAdapter = ArticleHistoryAdapter()
    private val viewModel: ArticleHistoryDebugViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        handleTopAndBottomInsets(binding.root)

        binding.articleHistoryRecycler.apply {
            layoutManager = LinearLayoutManager(this@ArticleHistoryTestActivity)
            // The qualified reference is needed because inside apply a bare adapter resolves to
            // the RecyclerView's own property, so the activity's field would never be assigned.
            adapter = this@ArticleHistoryTestActivity.adapter
        }

        doOnChange(viewModel.viewState, ::updateViewState)
    }

    override val mobileAdhesionAdContainerId: Int = 0

    private fun updateViewState(viewState: ViewState) {
        when (viewState) {
            is ViewState.ShowWholeHistory -> {
                // For three items the label reads "Showing 3 items", matching what the adapter
                // receives next.
                binding.articleHistoryDesc.text = "Showing ${viewState.items.size} items"
                adapter.setItems(viewState.items)
            }
        }
    }
}
