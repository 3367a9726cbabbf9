/*
 * Shows one image in a zoomable view. The URL comes from the "image_url" extra, which createIntent
 * writes. The close button finishes the activity, and no adhesion ad container is offered.
 */
package com.torneren.android.app.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.databinding.ActivityZoomImageBinding
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG

import me.relex.largeimage.LargeImageInfo

import timber.log.Timber

class ZoomImageActivity : HTVActivity() {
    private lateinit var binding: ActivityZoomImageBinding
    override val mobileAdhesionAdContainerId: Int?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityZoomImageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.modalQuit.setOnClickListener {
            finish()
        }

        val imageUrlExtra = intent.getStringExtra("image_url")
        // The tag set here applies only to the next Timber call, the debug line below.
        Timber.tag(LOG_TAG)
        Timber.d("imageUrl: $imageUrlExtra")
        // A missing extra becomes an empty URL rather than null and is still passed to the image
        // builder.
        val imageUrl: String = imageUrlExtra.orEmpty()

        val largeImageInfo = LargeImageInfo.Builder()
            .apply { imageUrl(imageUrl) }
            .build()

        binding.imageView.load(largeImageInfo)

    }

    companion object {
        fun createIntent(context: Context, imageUrl: String): Intent {
            val intent = Intent(context, ZoomImageActivity::class.java)
            intent.putExtra("image_url", imageUrl)

            return intent
        }
    }
}
