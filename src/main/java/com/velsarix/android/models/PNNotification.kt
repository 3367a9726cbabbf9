/*
 * Wraps a Firebase RemoteMessage whose data map holds two JSON strings, "pn_notification" (title
 * and body) and "pn_data" (every other field), and turns it into an Android notification. The
 * companion factories check that both keys are non-blank before calling the private constructor,
 * which decodes them and records whether the app was in the foreground. The getters read fields
 * with fallbacks: first the message's notification block, then message fields, then the data map,
 * then fixed defaults. toNotificationCompat combines these with the app config into intents,
 * channel, colour, icons, badge, picture style and actions, and it also stores the running badge
 * count.
 */
package com.velsarix.android.models

import android.R
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.IconCompat
import com.google.firebase.messaging.RemoteMessage
import com.velsarix.android.SdkLogHolder
import com.velsarix.android.PNHelpers
import com.velsarix.android.PNNotificationDismissedReceiver
import com.velsarix.android.PNNotificationOpenedReceiver
import com.velsarix.android.PNSettingsManager
import com.velsarix.android.PushSDK
import com.velsarix.android.badge.PNBadge
import com.velsarix.android.enums.PNNotificationBadgeBehavior
import com.velsarix.android.enums.PNSettingsKey
import com.velsarix.android.extensions.safeCall
import com.velsarix.android.providers.BitmapDownloader
import com.velsarix.android.providers.BitmapTransformer
import java.io.FileInputStream
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The constructor is private, so instances come only from fromRemoteMessage or fromData, which
 * check the payload keys first.
 */
class PNNotification private constructor(
        context: Context,
        message: RemoteMessage,
        notificationRawData: Map<String, String>,
        sdk: PushSDK
) {
    /**
     * Filled once in init from the "pn_data" JSON, and the setter is private. Getters look up
     * fields here by key, and a missing key usually gives a default or null.
     */
    var data: HashMap<String, JsonElement> = HashMap()
        private set
    private var message: RemoteMessage
    private var context: Context
    private var websdk: PushSDK

    /**
     * This initializer is declared before init, so it runs first. The !! throws if
     * "pn_notification" is absent, which the factory check rules out.
     */
    private val internals = json.decodeFromString<NotificationInternals>(notificationRawData["pn_notification"]!!)
    /**
     * Fixed when the object is constructed, not when it is displayed. toNotificationCompat uses it
     * to silence foreground notifications.
     */
    internal val receivedState: String

    init {
        this.context = context
        this.websdk = sdk
        this.message = message
        data = json.decodeFromString(notificationRawData["pn_data"]!!)
        receivedState = if (PNHelpers.isAppInForeground(context)) {
            "foreground"
        } else {
            "background"
        }
    }

    fun getAccentColor(): String? {
        // Returned as raw text. toNotificationCompat parses it inside safeCall, so a malformed
        // colour adds no colour to the builder.
        val colorString = this.data["small_icon_accent_color"]?.jsonPrimitive?.contentOrNull
        return colorString
    }

    fun getActions(): List<PNNotificationAction> {
        // A missing "pn_actions" key, or a null result from safeCall around the decode, both give
        // an empty list.
        return this.data["pn_actions"]?.let { actionsElement ->
            safeCall {
                extractActionsFromJsonElement(actionsElement)
            }
        } ?: emptyList()
    }

    /**
     * The count comes from the message's notificationCount first, then the data "badge" integer.
     * If neither exists, the result is null and no badge is applied. Behaviour is
     * case-insensitive: badge 3 with "Increment" gives (3, INCREMENT), and any other or missing
     * behaviour gives SET.
     */
    fun getBadgeConfig(): PNBadgeConfig? {
        var count = getNotification()?.notificationCount
        if (count == null) {
            count = data["badge"]?.jsonPrimitive?.intOrNull
        }
        return count?.let {
            val behaviorStr = data["badge_behavior"]?.jsonPrimitive?.contentOrNull?.lowercase()
            val behavior = when (behaviorStr) {
                "set" -> PNNotificationBadgeBehavior.SET
                "increment" -> PNNotificationBadgeBehavior.INCREMENT
                else -> PNNotificationBadgeBehavior.SET
            }
            PNBadgeConfig(it, behavior)
        }
    }

    fun getBadgeIconType(): Int {
        return this.data["badge_icon_size"]?.jsonPrimitive?.intOrNull ?: 1
    }

    fun getBody(): String? {
        return internals.body
    }

    fun getCategory(): String {
        return this.data["category"]?.jsonPrimitive?.contentOrNull ?: "alarm"
    }

    fun getChannelId(): String {
        return getNotification()?.channelId
                ?: data["channel_id"]?.jsonPrimitive?.contentOrNull
                ?: PNNotificationChannel.DEFAULT_CHANNEL.identifier
    }

    /**
     * Falls through four sources, and toIntOrNull skips non-numeric text. For example, tag "abc"
     * and collapseKey "42" give 42. The result is used as the PendingIntent request code.
     */
    fun getCollapseKey(): Int {
        return getNotification()?.tag?.toIntOrNull()
                ?: message.collapseKey?.toIntOrNull()
                ?: data["collapse_key"]?.jsonPrimitive?.intOrNull
                ?: getId()
    }

    fun getContentWebhookURL(): String? {
        return data["content_webhook_url"]?.jsonPrimitive?.contentOrNull
    }

    fun getGroupId(): String {
        return this.data["group_id"]?.jsonPrimitive?.contentOrNull ?: "pn_default_group"
    }

    fun getIconURL(): String? {
        return this.data["icon"]?.jsonPrimitive?.contentOrNull
    }

    fun getId(): Int {
        // Required field: the !! throws when the key is absent, and .int throws when the value is
        // not an integer. getCollapseKey and toSimpleObject depend on it.
        return this.data["notification_id"]!!.jsonPrimitive.int
    }

    fun getImageURL(): String? {
        return data["image"]?.jsonPrimitive?.contentOrNull
    }

    fun getLandingURL(): String {
        // Required field. A missing key throws, which also makes toSimpleObject and
        // toNotificationCompat throw.
        val url = data["landing_url"]!!.jsonPrimitive.content
        return url
    }

    fun getMeta(): PNNotificationMeta? {
        try {
            // An explicit JSON null is treated as no meta. A value that is not an object makes
            // jsonObject throw, and that is caught and logged as empty.
            if (data["meta"] == JsonNull) {
                return null
            }
            return data["meta"]?.jsonObject?.let { PNNotificationMeta(it) }
        } catch (throwable: Exception) {
            SdkLogHolder.logger.verbose("[" + PNNotification.TAG + "] meta field is empty")
        }
        return null
    }

    fun getMessage(): RemoteMessage {
        return this.message
    }

    fun getNotification(): RemoteMessage.Notification? {
        return message.notification
    }

    fun getPiid(): String {
        return data["piid"]!!.jsonPrimitive.content
    }

    fun getPriority(): Int {
        // The priority from the notification block wins over the message-level priority.
        return getNotification()?.notificationPriority ?: message.priority
    }

    /**
     * Resolves the icon in three steps: a "small_icon" URL or asset name, loaded through
     * processIconBitmap; then a bitmap file whose name is cached in settings; then a resource id
     * from getSmallIconResourceId.
     */
    private fun getSmallIcon(): IconCompat {
        val smallIconURL = getSmallIconURL()?.let { url ->
             loadImageBitmap(url, ::processIconBitmap)
        }

        if (smallIconURL != null) {
            return IconCompat.createWithBitmap(smallIconURL)
        }

        val cachedIconPath = websdk.settings.storage.preferences.getString(PNSettingsKey.NOTIFICATION_ICON_PATH.key, null)
        if (cachedIconPath != null) {
            SdkLogHolder.logger.verbose("[Small icon] Using small icon from app config store")
            var fileInput: FileInputStream? = null
            var bitmap: Bitmap? = null
            try {
                SdkLogHolder.logger.debug("[e][Small icon] getting bitmap $cachedIconPath")
                // openFileInput reads from the app's private files directory. The finally block
                // closes the stream even when decoding throws, and a null bitmap falls through to
                // the resource icon.
                fileInput = context.openFileInput(cachedIconPath)
                val options = BitmapFactory.Options().apply {
                    inPreferredConfig = Bitmap.Config.ARGB_8888
                }
                bitmap = BitmapFactory.decodeStream(fileInput, null, options)
            } catch (exception: Exception) {
                exception.message?.let { SdkLogHolder.logger.error(it) }
            } finally {
                fileInput?.close()
            }
            if (bitmap != null) {
                return IconCompat.createWithBitmap(bitmap)
            }
        }

        SdkLogHolder.logger.debug("[Small icon] Using local resource")
        return IconCompat.createWithResource(context, getSmallIconResourceId())
    }

    /**
     * The order is a manifest meta-data integer, then the stored NOTIFICATION_ICON_RESOURCE
     * setting, then the bundled push_small_icon drawable.
     */
    private fun getSmallIconResourceId(): Int {
        var smallIconResourceId: Int? = null;
        try {
            // Android 13 and later use the flags-object overload of getApplicationInfo, and older
            // versions use the int-flag overload.
            val applicationInfo = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getApplicationInfo(
                        context.packageName,
                        PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                )
            } else {
                context.packageManager.getApplicationInfo(
                        context.packageName,
                        PackageManager.GET_META_DATA
                )
            }

            // A value of 0 means the entry is unset, and takeIf turns it into null. If the app
            // declares no meta-data, metaData is null and the call throws into the catch below.
            smallIconResourceId = applicationInfo.metaData.getInt("com.velsarix.android.push.smallicon").takeIf { it != 0 }
        } catch (exception: Exception) {
            exception.message?.let { SdkLogHolder.logger.error(it) }
        }
        smallIconResourceId?.let {
            SdkLogHolder.logger.debug("[" + PNNotification.TAG + "] Small icon using meta directive $it")
            return it
        }
        websdk.settings.storage.getIntOrNull(PNSettingsKey.NOTIFICATION_ICON_RESOURCE.key)?.let {
            SdkLogHolder.logger.debug("[" + PNNotification.TAG + "] Small icon using notificationIconResource " +
                    websdk.settings.storage.getIntOrNull(PNSettingsKey.NOTIFICATION_ICON_RESOURCE.key))
            return it
        }
        SdkLogHolder.logger.debug("[Small icon] Using fallback icon")
        return com.velsarix.android.R.drawable.push_small_icon
    }

    fun getSmallIconURL(): String? {
        return this.data["small_icon"]?.jsonPrimitive?.contentOrNull
    }

    fun getTitle(): String {
        return internals.title ?: "New Content Available"
    }

    fun getTtl(): Int {
        return message.ttl
    }

    fun getVisibility(): Int {
        return data["visibility"]?.jsonPrimitive?.intOrNull ?: 1
    }

    fun isSilent(): Boolean {
        return data["silent"]?.jsonPrimitive?.booleanOrNull ?: false
    }

    /**
     * Calls every getter, so a missing "notification_id", "piid" or "landing_url" makes the whole
     * conversion throw.
     */
    fun toSimpleObject(): Map<String, *> {
        return hashMapOf(
                "id" to getId(),
                "piid" to getPiid(),
                "landingURL" to getLandingURL(),
                "imageURL" to getImageURL(),
                "contentWebhookURL" to getContentWebhookURL(),
                "actions" to getActions().map { it.toSimpleObject() },
                "badgeConfig" to getBadgeConfig()?.toSimpleObject(),
                "meta" to getMeta()?.toSimpleObject(),
                "title" to getTitle(),
                "body" to getBody(),
                "iconURL" to getIconURL(),
                "ttl" to getTtl(),
                "priority" to getPriority(),
                "collapseKey" to getCollapseKey(),
                "channelId" to getChannelId(),
                "groupId" to getGroupId(),
                "isSilent" to isSilent()
        )
    }

    internal fun toNotificationCompat(context: Context, appConfig: PNApplicationConfig?): Notification {

        // Inside apply, data refers to the Intent's data URI, not the class's data map. The whole
        // RemoteMessage travels as an extra, so the receiver can rebuild this object.
        var openIntent = Intent(context, PNNotificationOpenedReceiver::class.java).apply {
            data = Uri.parse(getLandingURL())
            putExtra("pn_message", message)
            putExtra("pn_action", "pn_action_default")
            putExtra("pn_click_behavior", this@PNNotification.getNotification()?.clickAction)
        }

        // The request code is the collapse key, and FLAG_UPDATE_CURRENT makes a later notification
        // with the same key replace these extras.
        val openPendingIntent = PendingIntent.getActivity(context, getCollapseKey(), openIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val dismissIntent = Intent(context, PNNotificationDismissedReceiver::class.java).apply {
            putExtra("pn_message", message)
            putExtra("pn_action", "pn_action_dismiss")
        }

        // Uses the negated collapse key as the request code. A key of 42 gives 42 for open and -42
        // for dismiss.
        val dismissPendingIntent = PendingIntent.getBroadcast(context, -getCollapseKey(), dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)


        // A channel other than "pn_default_channel" is used as is. Otherwise the app config's
        // default channel is used, or "pn_default_channel" when there is none.
        val defaultChannelId = appConfig?.channels?.find { it.isDefault }?.identifier
                ?: "pn_default_channel"
        val channelId = if(getChannelId() != "pn_default_channel") {
            this.getChannelId()
        } else { defaultChannelId }

        val builder = NotificationCompat.Builder(context, channelId)
                .setContentIntent(openPendingIntent)
                .setDeleteIntent(dismissPendingIntent)
                .setCategory(this.getCategory())
                .setPriority(this.getPriority())
                .setVisibility(this.getVisibility())
                .setChannelId(channelId)
                .setGroup(this.getGroupId())
                .setAutoCancel(true)
                .setContentTitle(this.getTitle())
                .setContentText(this.getBody())
                .setTicker(this.getBody())

        // The per-message accent colour takes precedence over the app config colour.
        val notificationColor = this.getAccentColor() ?: appConfig?.notificationColor
        if(notificationColor != null) {
            safeCall { Color.parseColor(notificationColor) }?.let { builder.setColor(it) }
        }

        builder.setSmallIcon(getSmallIcon())
        // These calls come after the builder chain above, so they override it: priority is always
        // high and visibility is always public, whatever the payload says.
        builder.setDefaults(Notification.DEFAULT_ALL).setPriority(Notification.PRIORITY_HIGH).setVisibility(Notification.VISIBILITY_PUBLIC)


        // Badge

        val badgeConfig = getBadgeConfig()
        // The running count lives in settings under BADGE_COUNT, starting at 0. With stored 2 and
        // config (3, INCREMENT), the count becomes 5. With SET it becomes 3. The new value is
        // saved and pushed to the launcher badge.
        if(badgeConfig != null) {
            val prefs = PNSettingsManager.factory.create(context)
            val badgeCount = prefs.storage.preferences.getInt(PNSettingsKey.BADGE_COUNT.key, 0)
            val count = when (badgeConfig.behavior) {
                PNNotificationBadgeBehavior.SET -> {
                    badgeConfig.count
                }
                PNNotificationBadgeBehavior.INCREMENT -> {
                    badgeConfig.count + badgeCount
                }
            }
            builder.setBadgeIconType(getBadgeIconType())
            builder.setNumber(count)
            prefs.storage.putValue(PNSettingsKey.BADGE_COUNT.key, count)
            PNBadge.setBadge(context, count)
        }


        // A failed or missing icon falls back to the picture bitmap, so one "image" URL can supply
        // both.
        val imageBitmap = this.getImageURL()?.let { loadImageBitmap(it, null) }
        var iconBitmap = this.getIconURL()?.let { loadImageBitmap(it, null) } ?: imageBitmap
        val useNotificationImageForAppIcon = appConfig?.useNotificationImageForIcon
                ?: false

        // Takes a centre square crop so the picture fits the large-icon slot.
        if(useNotificationImageForAppIcon) {
            iconBitmap?.let { iconBitmap = cropToSquare(it) }
        }

        iconBitmap?.let { builder.setLargeIcon(it) }

        if(imageBitmap != null) {
            val imageStyle = NotificationCompat.BigPictureStyle().bigPicture(imageBitmap)
            // When the picture also serves as the icon, the expanded view gets a blank ARGB_8888
            // bitmap of the same size as its large icon. The expanded view shows the picture, not
            // the same image twice.
            if(useNotificationImageForAppIcon && iconBitmap != null) {
                imageStyle.bigLargeIcon(
                        Bitmap.createBitmap(iconBitmap!!.width, iconBitmap!!.height, Bitmap.Config.ARGB_8888)
                )
            } else {
                imageStyle.bigLargeIcon(iconBitmap)
            }
            builder.setStyle(imageStyle)
        }

        val displayInForeground = appConfig?.shouldDisplayNotificationsInForeground
                ?: false
        // A foreground arrival is forced silent unless the app config allows foreground display.
        // Otherwise the payload's "silent" flag decides.
        val silent = if(receivedState == "foreground" && displayInForeground == false) {
            true
        } else {
            this.isSilent()
        }

        builder.setSilent(silent)

        // Action

        for(action in getActions()) {
            // Actions arrive sorted by ordinal. Any action whose conversion returns null is left
            // out.
            action.toNotificationCompatAction(context, this)?.run {
                builder.addAction(this)
            }
        }

        return builder.build()
    }

    /**
     * Blank input gives null. Only http and https URLs are downloaded, and customProcessor is
     * applied only on that network path. Any other text is treated as a local asset or drawable
     * name.
     */
    private fun loadImageBitmap(urlString: String, customProcessor: ((Bitmap) -> Bitmap)? = null): Bitmap? {
        if (urlString.isBlank()) return null
        val trimmedUrl = urlString.trim()
        return if (trimmedUrl.startsWith("http://") || trimmedUrl.startsWith("https://")) {
            // Network image
            BitmapDownloader.downloadBitmap(this.context, trimmedUrl, false, null, customProcessor)
        } else {
            // Local asset image
            loadBitmapByName(trimmedUrl)
        }
    }

    private fun processIconBitmap(originalBitmap: Bitmap): Bitmap {
        return BitmapTransformer.transform(websdk.applicationContext, originalBitmap)
    }

    /**
     * Tries the name as an asset path, then the name plus each extension in the listed order, then
     * a drawable. Any throwable ends the search with null.
     */
    fun loadBitmapByName(imageName: String): Bitmap? {
        try {
            // Possible cases for byname search;
            // 1. extension included
            // 2. extension is not included
            safeCall {
                loadAssetBitmap(imageName)
            }?.let { return it }

            for (extension in listOf(".png", ".webp", ".jpg", ".gif", ".bmp")) {
                safeCall {
                    loadAssetBitmapByPath(imageName, extension)
                }?.let { return it }
            }

            // Fallback to drawable resource
            val resourceId = getDrawableResourceId(imageName)
            if (resourceId != 0) {
                return BitmapFactory.decodeResource(context.resources, resourceId)
            }
        } catch (t: Throwable) {}
        return null
    }

    private fun loadAssetBitmap(imageName: String): Bitmap? {
        return context.assets.open(imageName).use { BitmapFactory.decodeStream(it) }
    }

    private fun loadAssetBitmapByPath(imageName: String, extension: String): Bitmap? {
        return context.assets.open("$imageName$extension").use { BitmapFactory.decodeStream(it) }
    }

    private fun getDrawableResourceId(imageName: String): Int {
        val trimmedName = imageName.trim()
        // matches needs the whole string to fit, so this rejects blank names and names that are
        // exactly one digit.
        if (trimmedName.isBlank() || trimmedName.matches(Regex("^[0-9]"))) return 0

        // getIdentifier returns 0 when the app has no drawable of that name, which sends the
        // lookup on to the platform drawables.
        val resourceId = context.resources.getIdentifier(trimmedName, "drawable", context.packageName)
        if (resourceId != 0) return resourceId

        // Fall back to a system drawable of the same name
        return safeCall { getSystemDrawableResourceId(imageName) } ?: 0

    }

    /**
     * Takes a centred square. A 400x300 bitmap gives size 300, x = 200 - 150 = 50, y = 150 - 150 =
     * 0.
     */
    private fun cropToSquare(bitmap: Bitmap): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val size = minOf(width, height)
        val x = width / 2 - size / 2
        val y = height / 2 - size / 2
        return Bitmap.createBitmap(bitmap, x, y, size, size)
    }

    companion object Factory {

        /**
         * Shared by all decoding, and ignoreUnknownKeys lets payloads carry extra fields without
         * failing.
         */
        private val json = Json { ignoreUnknownKeys = true }
        private val TAG = "PNNotification"

        fun fromRemoteMessage(context: Context, message: RemoteMessage, sdk: PushSDK): PNNotification? {
            val data = message.data
            return if (isPNNotificationPayload(data)) {
                PNNotification(context, message, message.data, sdk)
            } else {
                null
            }
        }

        /**
         * Same as fromRemoteMessage, but takes the key-value map separately from the message it is
         * paired with.
         */
        internal fun fromData(context: Context, message: RemoteMessage, data: Map<String, String>, sdk: PushSDK): PNNotification? {
            return if (isPNNotificationPayload(data)) {
                PNNotification(context, message, data, sdk)
            } else {
                null
            }
        }

        /**
         * Both keys must be present and non-blank. Otherwise the constructor's decoding would
         * fail.
         */
        fun isPNNotificationPayload(data: Map<String, String>): Boolean {
            return !data["pn_data"].isNullOrBlank() && !data["pn_notification"].isNullOrBlank()
        }

        /**
         * jsonArray throws when "pn_actions" is not an array. The array is re-serialized to text
         * and decoded with the shared Json, then sorted by ordinal.
         */
        private fun extractActionsFromJsonElement(actionsElement: JsonElement): List<PNNotificationAction> {
            val actionsJson =actionsElement.jsonArray
            val actionsArray = actionsJson.toString()
            val actions = json.decodeFromString<List<PNNotificationAction>>(actionsArray)
            return actions.sortedBy { it.ordinal  }
        }

        private fun getSystemDrawableResourceId(name: String): Int {
            // Reads a static field of android.R.drawable by reflection, and getField throws when
            // no field has that name.
            return R.drawable::class.java.getField(name).getInt(null)
        }
    }
}
