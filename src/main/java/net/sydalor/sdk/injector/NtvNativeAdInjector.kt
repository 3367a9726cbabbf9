/*
 * Binds an ad's title, author, preview text, images, date and ad-choices icon into a native ad
 * view, and sends taps on that view to one shared click handler. inject fills the injectable's
 * labels and images from the ad data, then attaches listeners to the preview image and the whole
 * view; both listeners end in handleClick. handleClick fires the click trackers, may dispatch an
 * impression, and then branches on the ad type. Native ads open a landing page through the section
 * adapter, display ads pass their click-out URL to the adapter, and story ads start the story
 * activity. A failure in inject marks the ad invalid and returns false, while a failure in
 * handleClick is reported and logged instead of thrown.
 */
package net.sydalor.sdk.injector

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import com.sydalor.core.CoreCompositeError
import com.sydalor.core.CoreErrorReporting
import com.sydalor.core.Log
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale
import net.sydalor.sdk.NtvAdData
import net.sydalor.sdk.analytics.TrackableEventNotifier
import net.sydalor.sdk.injectable.NtvInjectable
import net.sydalor.sdk.injectable.NtvInjectableType
import net.sydalor.sdk.injectable.NtvNativeAdInjectable
import net.sydalor.sdk.section.NtvSectionConfig
import net.sydalor.sdk.stories.NtvStoryAdActivity
import net.sydalor.sdk.utils.CustomTypefaceSpan
import net.sydalor.sdk.utils.NtvUtils
import net.sydalor.sdk.utils.findActivity

/**
 * The class given here is returned by getInjectClass. handleClick uses that value as the Intent
 * target when it looks up the injector registered for the landing-page template.
 */
class NtvNativeAdInjector<T : NtvNativeAdInjectable>(private val injectClass: Class<in T>) : NtvBaseInjector<T>(injectClass) {

    companion object {
        private const val NTV_AD_CHOICES_IMAGE = "https://assets.adsdk.example/adChoices.png"
        /**
         * Used only when the injectable's own formatDate returns null. It renders year, month and
         * day as digits separated by hyphens, with the US locale so the digits do not follow the
         * device locale.
         */
        private const val NTV_FEED_DATE_FORMAT_DEFAULT = "yyyy-MM-dd"

        /**
         * Used for taps on the whole ad view. The injector argument is not read, so this behaves
         * exactly like onInjectorClick.
         */
        @JvmStatic
        fun <T : NtvNativeAdInjectable> onViewClick(injector: NtvNativeAdInjector<T>, adData: NtvAdData, sectionConfig: NtvSectionConfig, view: View) {
            handleClick(view, adData, sectionConfig)
        }

        /**
         * Used for taps on the preview image. It forwards to the same handler as onViewClick.
         */
        @JvmStatic
        fun <T : NtvNativeAdInjectable> onInjectorClick(injector: NtvNativeAdInjector<T>, adData: NtvAdData, sectionConfig: NtvSectionConfig, view: View) {
            handleClick(view, adData, sectionConfig)
        }

        @JvmStatic
        fun handleClick(view: View, adData: NtvAdData, sectionConfig: NtvSectionConfig) {
            try {
                // Every third-party click tracker is sent. Trackers that pass the URL check get a
                // callback that reports HTTP failures, and the rest are sent without failure
                // reporting. A null tracker list skips this step.
                val impressionTracker = adData.coreAdData?.clickTrackers()
                impressionTracker?.let {
                    for (tracker in it) {
                        if (NtvUtils.isValidUrl(tracker)) {
                            val trackerCopy = tracker
                            com.sydalor.core.CoreRequestService.sendWithCallback(trackerCopy, { responseData ->
                                CoreErrorReporting.reportHttpFailure(responseData, "Failed third party click tracker", trackerCopy)
                            })
                        } else {
                            com.sydalor.core.CoreRequestService.send(tracker)
                        }
                    }
                }

                // The GAM click tracker follows the same rule: a URL that passes the check has its
                // failures reported, and any other value is still sent.
                adData.clickTrackerDFP?.let {
                    if (NtvUtils.isValidUrl(it)) {
                        com.sydalor.core.CoreRequestService.sendWithCallback(it, { responseData ->
                            CoreErrorReporting.reportHttpFailure(responseData, "Failed GAM click tracker", it)
                        })
                    } else {
                        com.sydalor.core.CoreRequestService.send(it)
                    }
                }

                // Only ads whose rateType is 4 also dispatch an impression for the tapped view on
                // click.
                if (adData.rateType == 4) {
                    TrackableEventNotifier.dispatchImpression(view, adData)
                }

                when (adData.adType) {
                    NtvAdData.AdType.NATIVE -> {
                        // The landing-page Intent targets the class of the injector found for this
                        // section and location. It carries the section URL under "sectionurl" and
                        // the location identifier under "id".
                        val injector = NtvInjectorService.getInjectorForTemplateType(NtvInjectableType.LANDING_PAGE, sectionConfig, adData.locationIdentifier)
                        val landingPageIntent = Intent(view.context, injector?.getInjectClass())

                        landingPageIntent.putExtra("sectionurl", adData.sectionUrl)
                        landingPageIntent.putExtra("id", adData.locationIdentifier)

                        // If the ad's container is not a ViewGroup, the handler logs and returns
                        // without opening a landing page. The trackers above have already fired by
                        // then.
                        val container = adData.coreAdData!!.containerView() as? ViewGroup
                        if (container == null) {
                            Log.error("Invalid container for Adline Landing Page: $container")
                            return
                        }

                        // The service keeps the container only through a weak reference, so it
                        // does not keep the view alive. The adapter is asked to show the landing
                        // page only when the ad has a section URL.
                        NtvInjectorService.setContainerRef(WeakReference(container))
                        adData.sectionUrl?.let {
                            sectionConfig.currentAdapter()?.needsDisplayLandingPage(landingPageIntent, it, container)
                        }
                    }
                    NtvAdData.AdType.DISPLAY -> {
                        val sectionURL = adData.sectionUrl
                        val clickURL = adData.sponsoredArticleURL
                        val container = adData.coreAdData!!.containerView() as? ViewGroup

                        // The click-out needs the section URL, the click URL and a ViewGroup
                        // container. If any of them is missing, the tap only fires trackers.
                        if (sectionURL != null && clickURL != null && container != null) {
                            sectionConfig.currentAdapter()?.needsDisplayClickOutURL(clickURL, sectionURL, container)
                        }
                    }
                    NtvAdData.AdType.STORY -> {

                        val context = view.context
                        // Scene-transition options are built only when an Activity is found from
                        // the view's context; otherwise a null bundle is passed. The story Intent
                        // carries the ad's HTML content, plus the ad data's hash code as a key.
                        val activity: Activity? = context.findActivity()

                        val bundle = if (activity != null) {
                            val options = ActivityOptions.makeSceneTransitionAnimation(activity)
                            options.toBundle()
                        } else {
                            null
                        }
                        //pass data to Activity
                        val intent = Intent(activity, NtvStoryAdActivity::class.java)
                                .putExtra("ntvStoryData", adData.genericHtmlContent)
                                .putExtra("ntvStoryKey", adData.hashCode())

                        activity!!.startActivity(intent, bundle)
                    }
                }
            } catch (e: Exception) {
                // Any exception from the trackers or routing is recorded as a composite error and
                // logged, so a tap never throws to the view's click dispatch.
                CoreErrorReporting.addError(CoreCompositeError(e, "NativeAdInjector clickHandler"))
                Log.exception("NativeAdInjector failed handle click", e)
            }
        }


        @JvmStatic
        fun openAdChoices(adData: NtvAdData, ntvInjectable: NtvNativeAdInjectable, view: View) {
            // Opens the ad-choices URL with ACTION_VIEW, using the context of the injectable's
            // root view rather than the tapped view.
            val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(adData.adChoicesUrl))
            ntvInjectable.view.context?.startActivity(intent)
        }
    }

    override fun getInjectClass(): Class<in T> {
        return injectClass
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun inject(ntvInjectable: NtvInjectable?, adData: NtvAdData?): Boolean {
        try {
            // If the injectable has the wrong type, this cast throws. The catch below then marks
            // the ad invalid and returns false.
            val injectable = ntvInjectable as NtvNativeAdInjectable

            associateView(ntvInjectable, injectable.titleLabel)
            injectable.titleLabel.text = adData!!.title

            // Display ads get a space and one extra character appended to the title. The span runs
            // from title length + 1 to title length + 2, which covers only that character and
            // draws it in the bundled font. For example, the title "Hello" gives a 7-character
            // string, and the span covers index 6.
            if (adData.adType == NtvAdData.AdType.DISPLAY) {
                val context = injectable.titleLabel.context
                val typeface = Typeface.createFromAsset(context?.assets, "fonts/click_out_icon.ttf")
                val clickoutString = SpannableString(adData.title + " \uE900")
                val customSpan = CustomTypefaceSpan(typeface)
                clickoutString.setSpan(customSpan, adData.title!!.length + 1, adData.title!!.length + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                injectable.titleLabel.text = clickoutString
            }

            var authorHtml = adData.authorName
            // With the flag set, an author "Ann" shows as "By Ann".
            if (injectable.shouldPrependAuthorByline) {
                authorHtml = "By " + authorHtml
            }

            injectable.authorLabel.text = authorHtml

            injectable.previewTextLabel?.text = adData.previewText
            // The section is looked up in the core cache by the ad's section URL. Both click
            // listeners capture it, and a failed cast aborts inject through the catch.
            val coreSection = com.sydalor.core.CoreCache.getSection(adData.sectionUrl)
            val currentSection: NtvSectionConfig = coreSection as NtvSectionConfig

            if (injectable.previewImageView != null) {
                // The preview image is cropped to fill its view. Its own tap listener routes the
                // click the same way as a tap on the whole view.
                NtvUtils.resizeAndSetImage(adData.previewImageURL, injectable.previewImageView, NtvAdData.NtvCropMode.ASPECT_FILL, true)

                injectable.previewImageView?.setOnClickListener {
                    onInjectorClick(this, adData, currentSection, it)
                }
            }

            if (injectable.authorImageView != null) {
                NtvUtils.resizeAndSetImage(adData.authorImageURL, injectable.authorImageView, NtvAdData.NtvCropMode.ASPECT_FIT, false)
            }
            val dateLabel = injectable.dateLabel
            if (dateLabel != null) {
                // The injectable's formatter wins. The default pattern is used only when that
                // formatter returns null and the ad has a date; if neither applies, the label is
                // set to null.
                var formattedDate: String? = injectable.formatDate(adData.date)
                if (formattedDate == null) {
                    formattedDate = adData.date?.let { SimpleDateFormat(NTV_FEED_DATE_FORMAT_DEFAULT, Locale.US).format(adData.date) }
                }

                injectable.dateLabel?.text = formattedDate
            }

            injectable.displaySponsoredIndicators(true)

            // The ad-choices icon is loaded and made clickable only when the ad has an ad-choices
            // URL; otherwise the icon is hidden. Nothing happens when the injectable has no such
            // image view.
            if (injectable.adChoicesImageView != null) {
                if (adData.adChoicesUrl != null) {
                    NtvUtils.resizeAndSetImage(NTV_AD_CHOICES_IMAGE, injectable.adChoicesImageView, NtvAdData.NtvCropMode.ASPECT_FIT, false)
                    injectable.adChoicesImageView?.isClickable = true
                    injectable.adChoicesImageView?.setOnClickListener {
                        openAdChoices(adData, injectable, it)
                    }
                } else {
                    injectable.adChoicesImageView?.visibility = View.GONE
                }
            }
            Utils.injectOrRemoveIsi(injectable.previewImageView, adData, injectable)
            injectable.view.setOnClickListener { onViewClick(this, adData, currentSection, it) }

            return true
        } catch (e: Exception) {
            // Any failure logs the injectable class name, marks the ad invalid with the cause and
            // returns false, so the caller can treat the injection as failed.
            Log.exception("Failed to inject native article ad with class: " + injectClass.name, e)
            adData!!.setInvalid(e)
            return false
        }

    }
}
