/*
 * Shows one author's profile screen. The author arrives as a serializable intent extra and is
 * handed to the view model, and from then on the activity only reacts to what the view model
 * emits. View states switch among the loading view, the generic error view, the timeout error view
 * and the content. Showing content fills the name, title, HTML biography, image crop and social
 * buttons. Button taps and retries go to the view model, which sends events back that launch
 * Twitter, Facebook or the email helper.
 */
package com.torneren.android.feature_author_details.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elnefen.magnumapi.network.model.content.support.ImageStub
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.ui.compose.setInteropContent
import com.torneren.android.app.utils.ImageUtils
import com.torneren.android.app.utils.content.CropSelectionUtils
import com.torneren.android.app.utils.doOnChange
import com.torneren.android.app.utils.email
import com.torneren.android.app.utils.kotlinextensions.HtmlListTagHandler
import com.torneren.android.app.utils.kotlinextensions.replaceBrokenHtmlListTags
import com.torneren.android.app.utils.kotlinextensions.setVisible
import com.torneren.android.feature_author_details.R
import com.torneren.android.feature_author_details.databinding.ActivityDetailAuthorBinding
import com.torneren.android.feature_author_details.domain.AuthorDetails
import com.torneren.android.feature_author_details.presentation.AuthorDetailViewModel
import com.torneren.android.feature_author_details.presentation.AuthorDetailViewModel.Event
import com.torneren.android.feature_author_details.presentation.AuthorDetailViewModel.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel

class AuthorDetailActivity : HTVActivity() {
    companion object {
        /**
         * The extra key "author" must match the key read back in onCreate, and the author is
         * stored as a Serializable for that read.
         */
        fun createIntent(context: Context, author: AuthorDetails): Intent {
            return Intent(context, AuthorDetailActivity::class.java).apply {
                putExtra("author", author)
            }
        }
    }

    override val mobileAdhesionAdContainerId = R.id.ad_frag_container


    lateinit var binding: ActivityDetailAuthorBinding
    private var author: AuthorDetails? = null
    override val pgType = "author"


    private val viewModel: AuthorDetailViewModel by viewModel()


    private fun handleEvent(event: Event) {
        when (event) {
            is Event.OpenFacebook -> navigator.launchFacebookByIdentifier(this, event.facebookId)
            is Event.OpenTwitter -> navigator.launchTwitterByIdentifier(this, event.twitterId)
            is Event.SendEmail -> email(this, event.email)
        }
    }

    /**
     * Failure hides the bio scroll and the loading view that other states may have shown, while
     * Loading leaves the bio scroll as it is.
     */
    private fun onViewStateChanged(state: ViewState) {
        when (state) {

            is ViewState.Loading -> {
                binding.errorView.visibility = View.GONE
                binding.errorTimeoutView.visibility = View.GONE
                binding.loadingView.visibility = View.VISIBLE
            }
            is ViewState.ShowingAuthorDetail -> {
                val authorDetail = state.data
                // meta is stored on the activity before setupMobileAdhesionAd runs, and that
                // happens only for authors that carry meta.
                if (authorDetail.meta != null) {
                    meta = authorDetail.meta
                    setupMobileAdhesionAd()
                }

                sendScreenViewAnalytics(authorDetail.uuid)

                binding.loadingView.visibility = View.GONE
                binding.errorView.visibility = View.GONE
                binding.errorTimeoutView.visibility = View.GONE
                binding.authorBioScroll.visibility = View.VISIBLE
                // The integer resource sets the target size for choosing a crop from the author's
                // image, and bestCrop may be null when it is passed to setImage.
                val dimension = resources.getInteger(R.integer.author_detail_image_dimension)
                val bestCrop: ImageStub? =
                    CropSelectionUtils.getBestCrop(authorDetail.image, dimension)

                binding.authorNameTv.text = authorDetail.name
                binding.authorTitleTv.text = authorDetail.title
                // A null biography becomes empty. Newlines become <br /> because HTML parsing
                // treats them as plain whitespace, so "a\nb" renders as two lines instead of "a
                // b". List tags are repaired first and then rendered by HtmlListTagHandler.
                binding.authorBioTv.text = Html.fromHtml(
                    (authorDetail.biography.orEmpty()).replace(
                        "\n",
                        "<br />"
                    ).replaceBrokenHtmlListTags(),
                    Html.FROM_HTML_MODE_LEGACY,
                    null,
                    HtmlListTagHandler()
                )

                ImageUtils.setImage(binding.authorImage, bestCrop)
                binding.authorImage.contentDescription = "Picture of ${authorDetail.name}"

                // Each button shows only when its value is neither null nor empty. The row hides
                // when all three are missing, so an author with only an email gets a row with just
                // the email button.
                val hasTwitterNav = !authorDetail.twitterIdentifier.isNullOrEmpty()
                val hasFacebookNav = !authorDetail.facebookIdentifier.isNullOrEmpty()
                val hasEmailNav = !authorDetail.email.isNullOrEmpty()

                binding.authorSocialLinks.run {
                    navTwitter.setVisible(hasTwitterNav)
                    navFb.setVisible(hasFacebookNav)
                    navEmail.setVisible(hasEmailNav)
                    root.setVisible(hasTwitterNav || hasFacebookNav || hasEmailNav)
                }

            }
            is ViewState.Failure -> {
                // A timeout shows the no-connection screen and any other failure shows the generic
                // screen, so exactly one of the two is visible.
                val isTimeout = state.isTimeOut
                binding.authorBioScroll.visibility = View.GONE
                binding.loadingView.visibility = View.GONE
                binding.errorTimeoutView.setVisible(isTimeout)
                binding.errorView.setVisible(!isTimeout)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDetailAuthorBinding.inflate(layoutInflater)
        val viewRoot = binding.root
        setContentView(viewRoot)

        handleTopAndBottomInsets(viewRoot)

        dataType = "author"
        // Either branch yields null when the extra is missing, and the older branch also yields
        // null when the extra is not an AuthorDetails.
        author = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("author", AuthorDetails::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("author") as? AuthorDetails
        }

        binding.loadingView.setInteropContent { LoadingScreen() }


        // Both error screens retry through onRetryPressed and differ only in the timeout screen's
        // no-connection icon.
        binding.errorView.setInteropContent {
            ErrorScreen(
                torneren.android.feature_common.R.string.generic_error,
                modifier = Modifier.padding(16.dp),
                onClick = viewModel::onRetryPressed
            )
        }

        binding.errorTimeoutView.setInteropContent {
            ErrorScreen(
                torneren.android.feature_common.R.string.generic_error,
                icon = torneren.android.feature_common.R.drawable.ic_no_connection,
                modifier = Modifier.padding(16.dp),
                onClick = viewModel::onRetryPressed
            )
        }

        binding.toolbarBackArrow.setOnClickListener { onBackPressed() }
        binding.appbarLayout.addOnOffsetChangedListener(AppBarLayoutOffsetChangedListener(binding = binding))

        binding.authorSocialLinks.navTwitter.setOnClickListener { viewModel.openTwitter() }
        binding.authorSocialLinks.navFb.setOnClickListener { viewModel.openFacebook() }
        binding.authorSocialLinks.navEmail.setOnClickListener { viewModel.emailContact() }

        // A VerifyError is printed and swallowed, so the screen still opens, but links in the bio
        // stay non-clickable.
        try {
            binding.authorBioTv.movementMethod = LinkMovementMethod.getInstance()
        } catch (error: VerifyError) {
            error.printStackTrace()
        }
        // Both observers are attached before fetchAuthorContent is called with the author, which
        // may be null.
        doOnChange(this, viewModel.viewState, ::onViewStateChanged)
        doOnChange(this, viewModel.events, ::handleEvent)
        viewModel.fetchAuthorContent(author)
        // The callback is enabled from the start and simply finishes the activity, and the toolbar
        // arrow reaches it through onBackPressed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }
}
