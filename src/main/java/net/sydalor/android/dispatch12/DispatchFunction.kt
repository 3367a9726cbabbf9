/*
 * Wraps a payload and an opcode as a no-argument function, and each invocation casts the payload
 * to the type that opcode expects, runs the matching action and returns its result. Opcode 10
 * returns Unit. The object keeps no state of its own, so it can be invoked any number of times,
 * but opcodes 10 and 11 change the payload they act on. A payload of the wrong type for its opcode
 * only fails, with ClassCastException, when the function is invoked.
 */
package net.sydalor.android.dispatch12

import android.content.pm.ResolveInfo
import android.database.sqlite.SQLiteOpenHelper
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.gestures.Scrollable2DNode
import androidx.compose.material.BackdropScaffoldKt
import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material.BottomSheetScaffoldKt
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.DrawerKt
import androidx.compose.material.DrawerState
import androidx.compose.material.SwipeableState
import androidx.compose.ui.unit.Dp
import androidx.sqlite.db.SupportSQLiteCompat
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper

import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.braze.IBrazeDeeplinkHandler
import com.braze.ui.BrazeDeeplinkHandler
import com.braze.ui.BrazeWebViewClient
import com.braze.ui.actions.UriAction
import com.welredor.android.internal.errorreporting.ErrorRecorder

import java.io.File
import java.net.URI
import java.util.Collections

import net.sydalor.android.database.DatabaseOpenHelper
import net.sydalor.android.database.DefaultErrorHandler
import net.sydalor.android.tracking.ClosableResource
import net.sydalor.android.tracking.UiCallbackDispatcher
import net.sydalor.android.channel.ChannelItem
import net.sydalor.android.layout.BoundsState

import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter

import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath
import okio.internal.ResourceFileSystem
import okio.internal.openZip

import kotlinx.coroutines.channels.Channel

/**
 * Both fields are fixed at construction, so one instance always runs the same action on the same
 * payload.
 */
class DispatchFunction(@JvmField val payload: Any?, @JvmField val opcode: Int) : Function0<Any?> {
  override operator fun invoke(): Any? {
    when(opcode) {
      0 -> return RealWebSocket.b(payload as RealWebSocket)
      1 -> return RealWebSocket.a(payload as WebSocketWriter)
      2 -> {
        // Builds a fresh open helper on every call; the caller owns the returned helper.
        val receiver = payload as FrameworkSQLiteOpenHelper
        val databaseName = receiver.c
        // If receiver.c is null or receiver.e is false, receiver.c is passed as it stands.
        // Otherwise it becomes a path under the no-backup files directory: c = "app.db" gives
        // "<noBackupDir>/app.db".
        val supportSQLiteOpenHelper: SQLiteOpenHelper =
            if (databaseName == null || !receiver.e)
                DatabaseOpenHelper(receiver.b, receiver.c, DefaultErrorHandler(),
                    receiver.d, receiver.f)
            else
                DatabaseOpenHelper(receiver.b,
                    File(SupportSQLiteCompat.Api21Impl.getNoBackupFilesDir(receiver.b), databaseName).absolutePath,
                    DefaultErrorHandler(), receiver.d, receiver.f)
        // Write-ahead logging is set from receiver.h after construction and before the helper
        // leaves this method.
        supportSQLiteOpenHelper.setWriteAheadLoggingEnabled(receiver.h)
        return supportSQLiteOpenHelper
      }
      3 -> return BrazeDeeplinkHandler.Companion.a(payload as IBrazeDeeplinkHandler)
      4 -> return BrazeWebViewClient.e(payload as BrazeWebViewClient)
      5 -> {
        val receiver = payload as BackdropScaffoldState
        var tmp: BackdropScaffoldState.Companion = BackdropScaffoldState.Companion
        // toPx needs a density scope, which the value returned by a() supplies here, so the Dp
        // constant is converted for that state's density.
        return with(receiver.a()) { Dp(BackdropScaffoldKt.b).toPx() }
      }
      6 -> {
        val receiver = payload as BottomSheetScaffoldState
        var tmp: Float = BottomSheetScaffoldKt.a
        // requireOffset fails rather than returning a value when the sheet has no offset yet.
        return receiver.bottomSheetState.requireOffset()
      }
      7 -> {
        val receiver = payload as DrawerState
        var tmp: DrawerState.Companion = DrawerState.Companion
        return with(receiver.a()) { Dp(DrawerKt.c).toPx() }
      }
      8 -> {
        val receiver = payload as SwipeableState
        val tmp: SwipeableState.Companion = SwipeableState.Companion
        return receiver.`getAnchors$material`()
      }
      9 -> return UriAction.b(payload as ResolveInfo)
      10 -> {
        val receiver = payload as ClosableResource
        // After the first call closeable is null, so a repeated call skips close and only marks
        // the resource closed again.
        receiver.closeable?.close()
        receiver.closeable = null
        receiver.closed = true
        return Unit
      }
      // tryReceive does not suspend. An empty or closed channel yields a failed result, which
      // getOrNull turns into null.
      11 -> return (payload as Channel<*>).tryReceive().getOrNull() as ChannelItem?
      12 -> return (payload as Scrollable2DNode).isAttached
      13 -> {
        val receiver = payload as BoundsState
        // True only once both the rectangle and the size have been recorded; either one missing
        // gives false.
        return receiver.rectState.value != null && receiver.sizeState.value != null
      }
      14 -> {
        val receiver = payload as ResourceFileSystem
        val classLoader = receiver.b
        val fileSystem: FileSystem = receiver.c
        // Plain directories on the class path
        val dirUrls = classLoader.getResources("")
        val destination = ArrayList<Pair<FileSystem, Path>>()
        for (url in Collections.list(dirUrls)) {
          // Only URLs with the "file" protocol are kept, as directory roots; any other protocol is
          // dropped.
          val result = if (url.protocol != "file") null else fileSystem to File(url.toURI()).toOkioPath()
          if (result != null) {
            destination.add(result)
          }
        }
        // Jar files found through their manifest
        val manifestDirUrls = classLoader.getResources("META-INF/MANIFEST.MF")
        val manifestDestination = ArrayList<Pair<FileSystem, Path>>()
        for (url in Collections.list(manifestDirUrls)) {
          val urlString = url.toString()
          // For "jar:file:/x/lib.jar!/META-INF/MANIFEST.MF", lastIndexOf finds the "!", and
          // substring(4, bangIndex) strips "jar:" to leave "file:/x/lib.jar" for URI.create.
          val bangIndex = if (urlString.startsWith("jar:file:")) urlString.lastIndexOf("!") else -1
          val result = if (bangIndex != -1)
            // Each matching jar is opened as a zip file system and paired with
            // ResourceFileSystem.e.
            openZip(File(URI.create(urlString.substring(4, bangIndex))).toOkioPath(), fileSystem,
                UiCallbackDispatcher(27)) to ResourceFileSystem.e
          else
            null
          if (result != null) {
            manifestDestination.add(result)
          }
        }
        // Directory roots come first in the list and jar file systems after them.
        return destination + manifestDestination
      }
      15 -> {
        val activity = payload as ApsInterstitialActivity
        var tmp: ApsInterstitialActivity.Companion = ApsInterstitialActivity.Companion
        val tmpImageView = ImageView(activity)
        tmpImageView.setImageDrawable(AppCompatResources.getDrawable(activity,
            com.amazon.aps.ads.R.drawable.mraid_close))
        return tmpImageView
      }
      // Builds the failure message from the recorded cause in field e.
      16 -> return ("Could not add error to table: ") + (payload as ErrorRecorder.RecordErrorFailure.Other).e
      17 -> return (payload as CharArray).iterator()
      18 -> return (payload as FloatArray).iterator()
      19 -> return (payload as BooleanArray).iterator()
      20 -> return (payload as Array<*>).iterator()
      21 -> return (payload as DoubleArray).iterator()
      else -> return (payload as Iterable<*>).iterator()
    }
  }
}
