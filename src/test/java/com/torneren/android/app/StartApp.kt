package com.torneren.android.app

import com.torneren.android.startAppWithPushSdkAt
import com.torneren.android.useApiDomain
import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.text.Html
import android.util.Base64
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.common.text.Cue
import androidx.media3.ui.SubtitleView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.torneren.android.app.utils.ShadowDeviceGeocoder
import com.torneren.android.app.utils.ShadowFusedLocationClient
import com.torneren.android.app.utils.ShadowLoadingWebView
import com.torneren.android.app.utils.ShadowPlayServicesPresent
import java.io.File
import java.time.Duration
import java.time.Instant
import java.util.Locale
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWebView
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.util.ReflectionHelpers

/**
 * The README's start command (`./start [TARGET]`): plays Android's part and nothing more. Robolectric
 * creates the Application from the manifest when this starts the app's process; this opens TARGET
 * (nothing: the launcher activity; an activity class of the manifest; a URI: the activity that handles it),
 * lets the app run, and for each screen the app navigates to saves a screenshot (target/screens/) and
 * prints what it shows (with any popup over it).
 * The device is in Annapolis (a GPS fix, Play services' fused provider, a geocoder), has Play services (and Firebase set
 * up as at a phone's process start) and a web view that loads pages, and its user allows the permissions that the app
 * asks for.
 * Not a test: surefire runs it only when asked by name (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp", shadows = [ShadowFusedLocationClient::class, ShadowDeviceGeocoder::class, ShadowPlayServicesPresent::class, ShadowLoadingWebView::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartApp {
    private lateinit var app: android.app.Application
    private val out = File("target/screens").apply { mkdirs() }
    private var current: ActivityController<out Activity>? = null

    @Test
    fun start() {
        // The backends are the stand-in server of stubs/. The push SDK, which the app starts with its process, is pointed
        // at it through its own settings before that; the app is pointed at it through its own API-mode setting ("feature"
        // with a free domain), as the settings screen does, once it runs.
        val standIn = "http://localhost:${server.StandInServer.start(0)}"
        app = startAppWithPushSdkAt(standIn)
        // Android creates the manifest's content providers (androidx.startup's) at process start; Robolectric does not.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java)
        // The device is on a connected Wi-Fi network with internet, as a phone on Wi-Fi is (Robolectric's default active
        // network is a mobile one without the internet capability).
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        useApiDomain(standIn)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER)
            .apply { latitude = 38.98; longitude = -76.49; time = System.currentTimeMillis() })
        ShadowDeviceGeocoder.place = Address(Locale.US).apply { postalCode = "21401"; locality = "Annapolis"; adminArea = "Maryland" }
        var screens = 0
        for (step in System.getProperty("start").orEmpty().split('\t')) {
            var intent = when {
                step.isEmpty() -> app.packageManager.getLaunchIntentForPackage(app.packageName)
                step.contains("://") -> Intent(Intent.ACTION_VIEW, Uri.parse(step)).setPackage(app.packageName)
                step.matches(Regex("""[\w$]+(\.[\w$]+)+""")) -> Intent().setClassName(app, step)
                step.startsWith("type:") -> type(current!!.get(), step.removePrefix("type:"))
                step.startsWith("push:") -> push(step.removePrefix("push:"))
                else -> tap(current!!.get(), step)
            }
            while (intent != null && screens < (System.getProperty("start.screens") ?: "6").toInt()) {
                val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)
                    ?.activityInfo?.let { android.content.ComponentName(it.packageName, it.name) }
                    ?: error("no activity of the manifest handles $intent")
                println("== screen ${++screens}: ${component.className}")
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(component.className) as Class<out Activity>
                // Not setup(): its visible() idles the looper until nothing is due, which a screen's loading animation never
                // lets happen. The window is shown as visible() shows it, and settle() runs the looper for a bounded time.
                // The screen it replaces goes to the background (paused, then stopped), as on Android.
                current?.pause()
                val next = Robolectric.buildActivity(cls, intent.setComponent(component)).create().start().resume()
                current?.stop()
                current = next
                val activity = next.get()
                showWindow(activity)
                settle()
                show(activity, "%02d-%s".format(screens, cls.simpleName))
                intent = shadowOf(app).nextStartedActivity
            }
        }
    }

    /** Taps the view of the screen that shows this text or description, or has the id "id:NAME" (or its clickable parent); the screen it opens. */
    private fun tap(activity: Activity, text: String): Intent? {
        println("== tap: $text")
        val view = find(activity.window.decorView, text) ?: error("no view of ${activity.javaClass.simpleName} shows \"$text\"")
        (generateSequence(view) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: view).performClick()
        // An id step taps an icon button (a player's controls, which hide a few seconds after they show): the user's
        // next touch comes a second later, after a turn of the device too.
        if (text.startsWith("id:")) settle(1) else settle()
        turn()
        // The system's permission dialog, which the app's request opens: the user allows (precise location comes with
        // coarse, as on Android 12+).
        if (shadowOf(app).peekNextStartedActivity()?.action == "android.content.pm.action.REQUEST_PERMISSIONS") {
            shadowOf(app).nextStartedActivity
            val request = shadowOf(activity).lastRequestedPermission
            val asked = request.requestedPermissions
            shadowOf(app).grantPermissions(*asked, *if (Manifest.permission.ACCESS_FINE_LOCATION in asked) arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION) else emptyArray())
            println("  (allowed ${asked.joinToString()})")
            activity.onRequestPermissionsResult(request.requestCode, asked, IntArray(asked.size))
            settle()
        }
        // A tap that opens no screen (a drawer, a dialog) changes this one: it is drawn (which moves a drawer's slide on,
        // as a device's frames do) and shown.
        return shadowOf(app).nextStartedActivity ?: run {
            println("  (opened no screen)")
            show(current!!.get(), "%s-after-%s".format(activity.javaClass.simpleName, text.replace(Regex("\\W+"), "_")))
            null
        }
    }

    /**
     * Turns the device when the screen asks for the other orientation (its requestedOrientation), as Android does: the
     * configuration changes, and a screen that does not handle the change itself is recreated; the runner follows it.
     */
    private fun turn() {
        val controller = current ?: return
        val landscape = when (controller.get().requestedOrientation) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> true
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> false
            else -> return
        }
        if (landscape == (app.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)) return
        val before = controller.get()
        RuntimeEnvironment.setQualifiers(if (landscape) "+land" else "+port")
        controller.configurationChange()
        val activity = controller.get()
        println("== the device turned to ${if (landscape) "landscape" else "portrait"}" + if (activity !== before) " (the screen was recreated)" else "")
        showWindow(activity)
        settle(1)
    }

    /**
     * Types the text into the text field of the screen (a search field once it is open) and ends with the field's own
     * keyboard action, as the keyboard's action key sends it; what the screen then shows.
     */
    private fun type(activity: Activity, text: String): Intent? {
        println("== type: $text")
        val field = field(activity.window.decorView) ?: error("no text field shows on ${activity.javaClass.simpleName}")
        field.setText(text)
        field.onEditorAction(field.imeOptions and EditorInfo.IME_MASK_ACTION)
        settle()
        show(activity, "typed-${activity.javaClass.simpleName}")
        return shadowOf(app).nextStartedActivity
    }

    /**
     * FCM hands the app's messaging service (the manifest's) a push with this data ("key=value&..."); the user taps the
     * notification that it posts, which opens the next screen.
     */
    private fun push(data: String): Intent? {
        println("== push: $data")
        val name = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
            .single().serviceInfo.name
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(name) as Class<out FirebaseMessagingService>).create().get()
        val fields = Uri.parse("?$data").let { uri -> uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() } }
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java))
        val before = shown.allNotifications.size
        service.onMessageReceived(RemoteMessage.Builder("to").setData(fields).build())
        settle()
        val notification = shown.allNotifications.drop(before).lastOrNull() ?: error("the push posted no notification")
        println("  notification: \"${shadowOf(notification).contentTitle}\" \"${shadowOf(notification).contentText}\" (tapped)")
        return shadowOf(notification.contentIntent).savedIntents.last()
    }

    private fun field(view: View): EditText? = when {
        view.visibility != View.VISIBLE -> null
        view is EditText -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { field(view.getChildAt(it)) }
        else -> null
    }

    private fun find(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        (view as? TextView)?.text?.toString() == text || view.contentDescription?.toString() == text -> view
        view.id != View.NO_ID && text == "id:" + runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Runs the main looper (and so the app's timers) while background work finishes: start.seconds of the app's time,
     * and no longer than that in real time (Instant, which Robolectric leaves real), as a screen's endless animation
     * makes each round slow.
     */
    private fun settle(seconds: Long = (System.getProperty("start.seconds") ?: "8").toLong()) {
        // Frames come at their vsync time on the app's clock; otherwise each frame moves the clock on itself, and an
        // endless animation keeps idleFor from ever reaching its end.
        ShadowChoreographer.setPaused(true)
        val end = Instant.now().plusSeconds(seconds)
        repeat((seconds * 10).toInt()) {
            if (Instant.now().isAfter(end)) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Shows the screen's window as ActivityController.visible() does, without its idling of the looper. */
    private fun showWindow(activity: Activity) {
        ReflectionHelpers.setField(Activity::class.java, activity, "mDecor", activity.window.decorView)
        ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, activity, "makeVisible")
    }

    /** Draws the screen at the display's size (the config's qualifiers, turned with the device) and prints what it shows. */
    private fun show(activity: Activity, name: String) {
        val root = activity.window.decorView
        val (width, height) = activity.resources.displayMetrics.run { widthPixels to heightPixels }
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("title: ${activity.title}   screenshot: target/screens/$name.png")
        dump(root, "  ")
        // A window the app shows over the screen (a popup) shows on it too.
        Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views
            .filter { (it.layoutParams as? WindowManager.LayoutParams)?.token == root.windowToken }
            .forEach { println("  over it, a window:"); dump(it, "    ") }
        if (activity.isFinishing) println("  (finishing)")
    }

    private fun dump(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        if (view.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN != 0) println("$indent(full screen: the system bars are hidden)")
        when (view) {
            is Toolbar -> view.title?.let { println("${indent}toolbar: $it") }
            is TextView -> view.text?.takeIf { it.isNotBlank() }?.let { println("$indent\"$it\"") }
            is SubtitleView -> ReflectionHelpers.getField<List<Cue>>(view, "cues").forEach { println("${indent}caption: \"${it.text}\"") }
            is WebView -> shadowOf(view).run { lastLoadedUrl ?: lastLoadDataWithBaseURL?.baseUrl ?: lastLoadData?.let(::page) }
                ?.let { println("${indent}web view: $it") }
        }
        if (view is ViewRootForTest) semantics(view.semanticsOwner.unmergedRootSemanticsNode, indent)
        if (view is RecyclerView) println("${indent}list: ${view.adapter?.itemCount ?: 0} items")
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), if (view is RecyclerView) "$indent| " else indent)
    }

    /** The text of a page that a web view loaded as data. */
    private fun page(data: ShadowWebView.LoadData): String =
        Html.fromHtml(if (data.encoding == "base64") String(Base64.decode(data.data, Base64.DEFAULT)) else data.data, 0)
            .toString().replace(Regex("\\s+"), " ").trim()

    private fun semantics(node: SemanticsNode, indent: String) {
        val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        texts.filter { it.isNotBlank() }.forEach { println("$indent\"$it\"") }
        node.children.forEach { semantics(it, indent) }
    }
}
