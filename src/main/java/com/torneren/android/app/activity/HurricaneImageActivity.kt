package com.torneren.android.app.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

import com.elnefen.magnumapi.network.model.content.support.MediaStub
import com.torneren.android.app.databinding.ActivityHurricaneImageBinding
import com.torneren.android.app.utils.ImageUtils
import com.torneren.android.app.utils.content.CropSelectionUtils
import com.torneren.android.app.utils.display.getDisplayDimensions

class HurricaneImageActivity: AppCompatActivity() {
    private lateinit var binding: ActivityHurricaneImageBinding

    companion object {
        /**
         * The extra key must stay the same as the one onCreate reads, or the activity finishes
         * immediately.
         */
        fun createIntent(context: Context, item: MediaStub): Intent {
            val intent = Intent(context, HurricaneImageActivity::class.java)
            intent.putExtra("hurricaneMedia", item)

            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHurricaneImageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val image = intent.getSerializableExtra("hurricaneMedia") as MediaStub?

        if(image == null) {
            finish()
        } else {
            binding.quitHurricane.setOnClickListener {
                finish()
            }

            // The screen width lets getBestCrop pick among the item's crops, which may be null.
            val screenWidth = getDisplayDimensions(this).width
            ImageUtils.setImage(
                binding.screenImage,
                CropSelectionUtils.getBestCrop(image.crops?.values, screenWidth),
                true
            )

            binding.creditTv.text = image.copyright
            binding.captionTv.text = image.headline

            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            })
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if(item.itemId == android.R.id.home)
            finish()

        return super.onOptionsItemSelected(item)
    }
}
