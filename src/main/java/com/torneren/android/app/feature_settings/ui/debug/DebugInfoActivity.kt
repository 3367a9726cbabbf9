/*
 * Shows a debug information screen inside the shared appbar activity, with no ad container or
 * actionbar tray. onCreate inflates the view-binding layout and sets up the appbar. It then hosts
 * a Compose tree fed by a Koin-injected DebugInfoViewModel and asks that view model to load its
 * data. Taps in the composable come back to onItemClicked as plain text, so clipboard and toast
 * handling stay in the activity.
 */
package com.torneren.android.app.feature_settings.ui.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.torneren.android.app.activity.HTVMainAppbarActivity
import com.torneren.android.app.feature_settings.R
import com.torneren.android.app.feature_settings.databinding.ActivityDebugInfoBinding
import com.torneren.android.app.feature_settings.presentation.DebugInfoViewModel
import com.torneren.android.app.utils.kotlinextensions.copyToClipboard
import org.koin.androidx.viewmodel.ext.android.viewModel

class DebugInfoActivity : HTVMainAppbarActivity() {
    override val appbarId: Int = R.id.debugInfoAppbar
    /**
     * Both ids are null here, while the push screens supply layout ids for the ad container and
     * tray.
     */
    override val mobileAdhesionAdContainerId: Int? = null
    override val actionbarTrayId: Int? = null

    private val viewModel: DebugInfoViewModel by viewModel()

    private lateinit var binding: ActivityDebugInfoBinding

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, DebugInfoActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        handleTopAndBottomInsets(binding.root)
        setupAppbar(title = getString(R.string.debug_info_appbar_title))
        // The method reference lets the composable report only the tapped text; it never touches
        // the clipboard itself.
        binding.composeView.setContent { DebugInfoComposable(viewModel, ::onItemClicked) }
        // This runs on every onCreate, including re-creation after a configuration change. The
        // only input it passes is whether the app reports Braze support.
        viewModel.loadDebugInfo(app.hasBrazeSupport())
    }

    // Copies the tapped debug value and confirms it to the user
    private fun onItemClicked(text: String) {
        copyToClipboard(text)
        showHtvToast(getString(R.string.debug_info_copied_to_clipboard))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home (the appbar up arrow) closes the screen, but the return value still comes from the
        // superclass rather than a fixed true.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
