package torneren.android.feature_common.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The view bindings inflate the app's layouts and report a layout that lacks a required view. */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun inflatesLayoutAndBindsItsViews() {
        val binding = ToastBinding.inflate(LayoutInflater.from(context))
        assertEquals(binding.toastLayoutRoot, binding.root)
        binding.toastText.text = "Saved"
        assertEquals("Saved", binding.toastText.text.toString())
    }

    @Test
    fun missingRequiredViewNamesIt() {
        val error = runCatching { ToastBinding.bind(LinearLayout(context)) }.exceptionOrNull()
        assertTrue(error is NullPointerException)
        assertTrue(error!!.message!!.startsWith("Missing required view with ID: "))
        assertTrue(error.message!!.endsWith("toast_text"))
    }
}
