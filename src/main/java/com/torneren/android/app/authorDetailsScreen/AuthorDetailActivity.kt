/*
 * Shows one author's detail screen: it reads the author's uuid and coid from the launching intent,
 * fetches the author off the main thread, then fills the header, the social buttons and a two-tab
 * pager with biography and stories. The loading, generic error and timeout views are switched so
 * only one state shows, and tapping either error view repeats the same fetch. An app bar offset
 * listener shrinks and fades the photo, and later the credentials block, as the header collapses.
 * getAuthorContent must run after the extras are read, because it reads authorUuid.
 */
package com.torneren.android.app.authorDetailsScreen

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
import com.elnefen.magnumapi.network.Failure
import com.elnefen.magnumapi.network.Success
import com.elnefen.magnumapi.network.exception.ApiException
import com.elnefen.magnumapi.network.exception.ApiTimeoutException
import com.elnefen.magnumapi.network.mapContents
import com.elnefen.magnumapi.network.model.content.Author
import com.elnefen.magnumapi.network.model.type.ContentType
import com.torneren.android.app.R
import com.torneren.android.app.ads_analytics.AnalyticsService
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.data.network.Api
import com.torneren.android.app.utils.ImageUtils
import com.torneren.android.app.utils.content.CropSelectionUtils
import com.torneren.android.app.utils.kotlinextensions.setAccessibilityInfo
import com.torneren.android.app.utils.kotlinextensions.setVisible
import com.torneren.android.app.utils.launchFacebookByIdentifier
import com.torneren.android.app.utils.launchTwitterByIdentifier
import kotlinx.android.synthetic.main.activity_detail_author.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.email

class AuthorDetailActivity : HTVActivity() {

    /**
     * Stays 0 when the intent has no coid. It picks the author only when authorUuid is empty, and
     * it is also sent with the Facebook log event.
     */
    private var authorCoid = 0
    private lateinit var authorUuid: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_author)
        authorNameTv.setAccessibilityInfo(true)
        findViewById<ImageView>(R.id.toolbarBackArrow).setOnClickListener { finish() }
        error_timeout_container.setOnClickListener { getAuthorContent() }
        error_container.setOnClickListener { getAuthorContent() }
        dataType = ContentType.author.name
        // The !! throws if the extra is missing. An empty string is accepted and switches the
        // fetch to the cache lookup by coid.
        authorUuid = intent.getStringExtra("authorUuid")!!
        authorCoid = intent.getIntExtra("authorCoid", 0)
        getAuthorContent()
        setupAppbarLayoutOffsetChangedListener()
    }

    private fun setupAppbarLayoutOffsetChangedListener() {
        appbarLayout.addOnOffsetChangedListener(object : OnOffsetChangedListener {
            // These flags record the last state applied, so repeated offset callbacks within the
            // same range do not restart an animation.
            var isPhotoHidden = false
            var isCredentialsHidden = false
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                val toolbarHeight = toolbar.height
                // verticalOffset is 0 when fully expanded and grows negative while scrolling up.
                // With a 200 px toolbar the offset is 90, so at verticalOffset -100 the transition
                // value is -10 and the photo hides.
                val toolbarOffset = (toolbarHeight * 0.45) // scroll up value needed in pixels for the image to be entirely hidden
                val transitionValue = (toolbarOffset + verticalOffset).toInt()
                if (transitionValue < 0) {
                    if (!isPhotoHidden) {
                        isPhotoHidden = true
                        hideView(authorImage)
                    }
                } else {
                    if (isPhotoHidden) {
                        isPhotoHidden = false
                        showView(authorImage)
                    }
                }

                // Credentials transition
                val credentialsTransitionValue = resources.getDimension(R.dimen.author_detail_image_dimension)
                // The credentials need the header to collapse a further image dimension before
                // hiding. With a 120 px dimension and the 200 px toolbar above, that happens once
                // verticalOffset drops below -210.
                val credentialsDistance = (transitionValue + credentialsTransitionValue).toInt()
                if (credentialsDistance < 0) {
                    if (!isCredentialsHidden) {
                        isCredentialsHidden = true
                        hideView(authorCredentials)
                    }
                } else {
                    if (isCredentialsHidden) {
                        isCredentialsHidden = false
                        showView(authorCredentials)
                    }
                }
            }
        })
    }

    private fun hideView(view: View) {
        applyCustomAnimation(view, 0f)
    }

    private fun showView(view: View) {
        applyCustomAnimation(view, 1f)
    }

    /**
     * A value of 0 shrinks the view to nothing and makes it transparent, and 1 restores it. The
     * view keeps its layout space either way. The animator starts on its own without start().
     */
    private fun applyCustomAnimation(view: View, newValue: Float) {
        view.animate()
            .scaleX(newValue)
            .scaleY(newValue)
            .alpha(newValue)
            .setDuration(200)
            .setInterpolator(FastOutSlowInInterpolator())
    }

    //Region API Calls

    private fun getAuthorContent() = launch(Dispatchers.Main) {
        loadingView.visibility = View.VISIBLE
        // The request runs on the Default dispatcher, and the coroutine resumes on Main to touch
        // views. An empty uuid uses the cached-or-fetched content by coid, mapped to Author;
        // otherwise the author is fetched by uuid.
        val result = withContext(Dispatchers.Default) {
            if (authorUuid.isEmpty()) Api.instance.getContentFromCacheOrPut(authorCoid).mapContents { it as? Author }
            else Api.instance.getAuthor(authorUuid)
        }
        // Success and Failure are the only handled results.
        when (result) {
            is Success -> onGetAuthorSuccess(result.data as Author)
            is Failure -> onGetAuthorFailure(result.error)
        }
    }

    private fun onGetAuthorSuccess(data: Author) {
        // meta and the adhesion ad are set up only when the response carries meta.
        data.meta?.let {
            meta = data.meta
            setupMobileAdhesionAd()
        }
        // This replaces the placeholder type set in onCreate and may become null.
        dataType = data.type?.name
        loadingView.visibility = View.GONE
        error_container.visibility = View.GONE
        error_timeout_container.visibility = View.GONE
        authorViewPager.visibility = View.VISIBLE

        setupAuthorUi(data)
        initContent(data)
        // The screen view uses the coid from the response, while the Facebook event below uses the
        // coid from the intent.
        sendScreenViewAnalytics(data.coid.toString())
        AnalyticsService.instance.sendFacebookLogEvent(dataType, authorCoid.toString())
    }

    private fun onGetAuthorFailure(apiException: ApiException) {
        apiException.printStackTrace()
        authorViewPager.visibility = View.GONE
        // Only a timeout gets its own retry view; any other ApiException shows the generic error
        // view.
        if (apiException is ApiTimeoutException) {
            error_timeout_container.visibility = View.VISIBLE
        } else {
            error_container.visibility = View.VISIBLE
        }
        loadingView.visibility = View.GONE
    }

    //Endregion

    private fun setupAuthorUi(author: Author) {
        // Asks for the crop closest to the size given by the integer resource.
        val imageUrl = CropSelectionUtils.getBestCrop(author.img,
                resources.getInteger(R.integer.author_detail_image_dimension))
        ImageUtils.setImage(authorImage, imageUrl)
        authorImage.contentDescription = "Picture of ${author.name}"
        authorNameTv.text = author.name
        authorTitleTv.text = author.title
        setupSocialButtons(author)
        error_timeout_container.setOnClickListener { getAuthorContent() }
        error_container.setOnClickListener { getAuthorContent() }
    }

    private fun initContent(author: Author) {
        // A new adapter is built on each success, so a retry replaces the tabs. The tab order is
        // biography, then stories.
        val adapter = CustomPagerAdapter(supportFragmentManager)
        adapter.addFrag(AuthorBiographyFragment().apply { biographyText = author.bio }, getString(R.string.author_nav_bio))
        adapter.addFrag(AuthorStoriesFragment().apply { this.author = author }, getString(R.string.author_nav_stories))
        authorViewPager.adapter = adapter
        tabLayout.setupWithViewPager(authorViewPager)
    }

    private fun setupSocialButtons(author: Author) {
        val hasTwitter = !author.twitter_username.isNullOrEmpty()
        // Facebook counts as present with either a uid or a username; the click handler below
        // prefers the uid.
        val hasFacebook = !author.facebook_username.isNullOrEmpty() || author.facebook_uid != null
        val hasEmail = !author.email.isNullOrEmpty()
        navTwitter.setVisible(hasTwitter)
        navFb.setVisible(hasFacebook)
        navEmail.setVisible(hasEmail)
        // With no contact at all, the whole row is hidden and no click listeners are attached.
        if (!hasTwitter && !hasFacebook && !hasEmail) {
            authorSocialLinks.visibility = View.GONE
        } else {
            navTwitter.setOnClickListener { launchTwitterByIdentifier(this, author.twitter_username) }
            navFb.setOnClickListener { launchFacebookByIdentifier(this, author.facebook_uid ?: author.facebook_username) }
            navEmail.setOnClickListener { author.email?.let { email(it) } }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
