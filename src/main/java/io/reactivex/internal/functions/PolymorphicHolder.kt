/*
 * Packs many unrelated helpers into one class: an integer kind picked at construction selects the
 * role, and the two untyped slots, primary and secondary, hold that role's state. Roles include a
 * text accumulator, a linked queue, serializer caches, view-type and stable-id lookup tables,
 * view-bound matching, window-inset merging, frame scheduling and ad-callback forwarding. Each
 * method casts the slots to the types its role expects, so a method may only be called on an
 * instance built or filled for that role; otherwise the cast throws ClassCastException. Interface
 * methods shared by several roles branch on kind to pick the right slot interpretation.
 */
package io.reactivex.internal.functions

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Rect
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.util.SparseArray
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.collection.LongSparseArray
import androidx.collection.MutableObjectList
import androidx.collection.MutableScatterMap
import androidx.collection.ObjectList
import androidx.compose.runtime.MovableContent
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.collection.MultiValueMap
import androidx.constraintlayout.core.PriorityGoalRow
import androidx.constraintlayout.core.SolverVariable
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.dynamicanimation.animation.FrameCallbackScheduler
import androidx.media3.common.util.Log
import androidx.recyclerview.widget.StableIdStorage.IsolatedStableIdStorage
import androidx.recyclerview.widget.StableIdStorage.StableIdLookup
import androidx.recyclerview.widget.ViewTypeStorage.SharedIdRangeViewTypeStorage
import androidx.recyclerview.widget.ViewTypeStorage.ViewTypeLookup
import androidx.recyclerview.widget.k0
import androidx.viewpager.widget.ViewPager
import com.amazon.aps.bidder.adapter.ApsBidderAdapter
import com.amazon.aps.bidder.listeners.ApsBidderSDKInitializationListener
import com.amazon.aps.bidder.status.ApsBidderSDKInitializationStatus
import com.amazon.aps.shared.APSAnalytics
import com.amazon.aps.shared.ApsMetrics
import com.amazon.aps.shared.analytics.APSEventSeverity
import com.amazon.aps.shared.analytics.APSEventType
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.internal.util.client.zze
import com.google.android.gms.ads.internal.util.client.zzf
import com.google.android.gms.ads.internal.util.client.zzt
import com.google.android.gms.ads.internal.util.zzbl
import com.google.android.gms.ads.internal.util.zzs
import com.google.android.gms.ads.mediation.MediationBannerListener
import com.google.android.gms.ads.mediation.MediationNativeListener
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.moduleinstall.internal.zaf
import com.google.android.gms.common.moduleinstall.internal.zay
import com.google.android.gms.common.moduleinstall.internal.zaz
import com.google.android.gms.internal.ads.zzati
import com.google.android.gms.internal.ads.zzatn
import com.google.android.gms.internal.measurement.zzda
import com.google.android.gms.internal.measurement.zzo
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.measurement.internal.zzht
import com.google.android.gms.measurement.internal.zzjp
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers
import com.google.firebase.crashlytics.internal.settings.Settings
import com.google.firebase.crashlytics.internal.settings.SettingsController
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Function
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ParametrizedSerializerCache
import kotlinx.serialization.internal.SerializerCache
import net.sydalor.android.adrequest.AdListener2
import net.sydalor.android.bridge2.SwitchCallback
import net.sydalor.android.frame.FrameCallbackWrapper
import net.sydalor.android.layout.LayoutAccessor
import net.sydalor.android.layout.ListNode
import net.sydalor.android.layout.ViewBoundsHolder
import net.sydalor.android.moduleinstall.ServiceCallback
import net.sydalor.android.moduleinstall.TaskCallback
import net.sydalor.android.queue.QueueNode
import net.sydalor.android.serialization.SerializerHolder
import net.sydalor.android.serialization.SerializerListCache
import net.sydalor.android.serialization.TypeKeyHolder
import net.sydalor.android.tasks.MultiTaskCallable
import net.sydalor.android.urlloading.UrlLoader
import org.json.JSONObject
import org.jsoup.internal.StringUtil
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * Implements many callback and lookup interfaces so one object can be passed wherever any of them
 * is expected; which interface the caller uses decides how primary and secondary are read.
 */
class PolymorphicHolder : BiConsumer<Any?, Any?>, RemoteCall<Any?, Any?>,
    zzati, zze, zzo, zzjp,
    SerializerCache<Any?>, ParametrizedSerializerCache<Any?>,
    OnApplyWindowInsetsListener, ApsBidderSDKInitializationListener,
    SuccessContinuation<Void?, Any?>, CustomEventBannerListener, CustomEventNativeListener,
    StableIdLookup, ViewTypeLookup, FrameCallbackScheduler {

    // Common fields; their meaning depends on kind
    @JvmField val kind: Int
    @JvmField var primary: Any? = null
    @JvmField var secondary: Any? = null

    /**
     * Starts with both slots null, which the text-accumulator methods treat as no content and the
     * queue methods treat as an empty queue.
     */
    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    /**
     * The first value goes to secondary and the second to primary, the reverse order of
     * constructor(kind, d1, c).
     */
    constructor(secondaryValue: Any?, primaryValue: Any?, marker: Boolean, kind: Int) {
        this.kind = kind
        this.secondary = secondaryValue
        this.primary = primaryValue
    }

    /**
     * Kind 5 keeps the URL string and the listener that zza(zzatn) uses to report a load failure.
     */
    constructor(bl: zzbl, c: String, d1: AdListener2) {
        this.kind = 5
        this.primary = c
        this.secondary = d1
    }

    /**
     * toString for kind 28 prints the nine entries only if primary is later set to a
     * SolverVariable; this constructor leaves primary null.
     */
    constructor(d1: PriorityGoalRow) {
        this.kind = 28
        this.secondary = d1
    }

    /**
     * Kind 24 pairs the shared id storage, whose counter hands out global ids, with a per-instance
     * map from local to global ids used by localToGlobal(Long).
     */
    constructor(d1: IsolatedStableIdStorage) {
        this.kind = 24
        this.secondary = d1
        this.primary = LongSparseArray<Long>()
    }

    /**
     * Kind 22 holds the context for updateWifiLock; secondary stays null until a lock is first
     * created.
     */
    constructor(context: Context) {
        this.kind = 22
        this.primary = context
    }

    /**
     * One ViewBoundsHolder is reused for every test, so each call to findMatchingView or
     * matchesView overwrites all its fields before calling matches().
     */
    constructor(c: LayoutAccessor) {
        this.kind = 25
        this.primary = c
        val viewBounds = ViewBoundsHolder().apply {
            flags = 0
        }
        this.secondary = viewBounds
    }

    /**
     * Kind 9 cache for get(KClass): primary is the serializer factory, secondary maps Java classes
     * to SerializerHolder entries.
     */
    constructor(c: (KClass<*>) -> KSerializer<*>?) {
        this.kind = 9
        this.primary = c
        this.secondary = ConcurrentHashMap<Any, Any>()
    }

    /**
     * Kind 10 cache for get(KClass, List<KType>): secondary maps each Java class to a
     * SerializerListCache keyed further by type arguments.
     */
    constructor(c: (KClass<*>, List<KType>) -> KSerializer<*>?) {
        this.kind = 10
        this.primary = c
        this.secondary = ConcurrentHashMap<Any, Any>()
    }

    constructor(kind: Int, d1: Any?, c: Any?) {
        this.kind = kind
        this.primary = d1
        this.secondary = c
    }

    /**
     * Copies two parallel lists into arrays of the first list's size; the second list must be at
     * least that long and the elements must be Int and Float, or the loop throws.
     */
    constructor(arrayList: ArrayList<*>, arrayList2: ArrayList<*>) {
        this.kind = 11
        val size = arrayList.size
        this.primary = IntArray(size)
        this.secondary = FloatArray(size)
        for (i in 0 until size) {
            (primary as IntArray)[i] = arrayList[i] as Int
            (secondary as FloatArray)[i] = (arrayList2[i] as Float).toFloat()
        }
    }

    /**
     * Two values are placed at positions 0 and 1, the ends of the range.
     */
    constructor(i1: Int, i2: Int) {
        this.kind = 11
        this.primary = intArrayOf(i1, i2)
        this.secondary = floatArrayOf(0f, 1f)
    }

    /**
     * Three values are spaced evenly: positions 0, 0.5 and 1.
     */
    constructor(i1: Int, i2: Int, i3: Int) {
        this.kind = 11
        this.primary = intArrayOf(i1, i2, i3)
        this.secondary = floatArrayOf(0f, 0.5f, 1f)
    }

    /**
     * Kind 12 keeps the ViewPager and a scratch Rect that onApplyWindowInsets reuses on every call
     * instead of allocating one.
     */
    constructor(d1: ViewPager) {
        this.kind = 12
        this.secondary = d1
        this.primary = Rect()
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 21 prepares the two scatter maps that removeReference reads.
            21 -> {
                this.primary = MultiValueMap<Any, Any>().map
                this.secondary = MultiValueMap<Any, Any>().map
            }
            // Kind 23 needs only a lock object; append2, takeFirst and removeByKind synchronize on
            // it and throw NullPointerException if it is null.
            23 -> {
                this.secondary = Any()
            }
            // Choreographer.getInstance() throws on a thread without a Looper, so kind 29 must be
            // built on a looper thread; isCurrentThread later compares against this Looper's
            // thread.
            29 -> {
                this.primary = Choreographer.getInstance()
                this.secondary = Looper.myLooper()
            }
            else -> {
                this.primary = LinkedHashMap<Any?, Any?>()
                this.secondary = LinkedHashMap<Any?, Any?>()
            }
        }
    }

    /**
     * The first piece is kept as a plain String in primary; only the second append borrows a
     * pooled StringBuilder into secondary, seeds it with that String and clears primary. For
     * example, 'a' then 'b' leaves primary "a" after the first call and a builder holding "ab"
     * after the second.
     */
    fun appendChar(c: Char) {
        val b = secondary as StringBuilder?
        if (b != null) {
            b.append(c)
        } else if (primary as String? != null) {
            secondary = StringUtil.borrowBuilder().apply { append(primary as String) }
            primary = null
            (secondary as StringBuilder).append(c)
        } else {
            primary = c.toString()
        }
    }

    /**
     * Same two-stage scheme as appendChar; a lone first string is stored by reference, so a single
     * append costs no builder.
     */
    fun appendString(str: String) {
        val b = secondary as StringBuilder?
        if (b != null) {
            b.append(str)
        } else if (primary as String? != null) {
            secondary = StringUtil.borrowBuilder().apply { append(primary as String) }
            primary = null
            (secondary as StringBuilder).append(str)
        } else {
            primary = str
        }
    }

    /**
     * Returns the borrowed builder to the StringUtil pool and clears both slots, so the
     * accumulator reads as empty afterwards.
     */
    fun release() {
        val b = secondary as StringBuilder?
        if (b != null) {
            StringUtil.releaseBuilderVoid(b)
            secondary = null
        }
        primary = null
    }

    fun hasContent(): Boolean = secondary as StringBuilder? != null || primary as String? != null

    /**
     * Turns the builder into a String, caches it in primary and hands the builder back to the
     * pool, so repeated calls return the cached string and a later append starts a new builder
     * seeded from it. With no content it returns an empty string.
     */
    fun toText(): String {
        val b = secondary as StringBuilder?
        if (b != null) {
            primary = b.toString()
            StringUtil.releaseBuilder(secondary as StringBuilder)
            secondary = null
            return primary as String
        }
        return primary as String? ?: ""
    }

    /**
     * Head lives in primary and tail in secondary. notifyAll wakes any thread waiting on this
     * object's monitor for new nodes.
     */
    @Synchronized
    fun enqueue(node: QueueNode) {
        val tail = secondary as QueueNode?
        if (tail != null) {
            tail.next = node
            secondary = node
        } else if (primary as QueueNode? != null) {
            throw IllegalStateException("Head present, but no tail")
        } else {
            secondary = node
            primary = node
        }
        (this as java.lang.Object).notifyAll()
    }

    /**
     * Clears the tail when the last node leaves, so the next enqueue takes the empty-queue branch
     * instead of finding a head without a tail.
     */
    @Synchronized
    fun removeHead(): QueueNode? {
        val head = primary as QueueNode?
        if (head != null) {
            primary = head.next
            if (primary == null) {
                secondary = null
            }
        }
        return head
    }

    /**
     * This list keeps no tail pointer, so each append walks from the head to the last node,
     * costing time linear in the list length.
     */
    fun append2(node: ListNode) {
        synchronized(secondary!!) {
            val head = primary as ListNode?
            if (head != null) {
                var tail: ListNode = head
                while (tail.next != null) {
                    tail = tail.next!!
                }
                tail.next = node
            } else {
                primary = node
            }
        }
    }

    /**
     * The removed node keeps its next link; only the head pointer moves.
     */
    fun takeFirst(): ListNode? {
        synchronized(secondary!!) {
            val head = primary as ListNode?
            if (head != null) {
                primary = head.next
                return head
            }
        }
        return null
    }

    /**
     * Works in two passes under the lock: first drops matching nodes at the head, then walks the
     * rest with a trailing prev pointer. For what values [1, 2, 1, 3] and target 1, the head 1 is
     * recycled, prev becomes 2, the inner 1 is unlinked so 2 points to 3, leaving [2, 3].
     */
    fun removeByKind(targetKind: Int) {
        synchronized(secondary!!) {
            // strip from head
            var head: ListNode? = primary as ListNode?
            while (head != null && head.what == targetKind) {
                primary = head.next
                head.recycle()
                head = primary as ListNode?
            }
            var prev = head
            var curr = prev?.next
            while (curr != null) {
                val nxt = curr.next
                if (curr.what == targetKind) {
                    // prev is non-null here because the head pass stopped at a node that does not
                    // match and curr starts after it.
                    prev!!.next = nxt
                    curr.recycle()
                } else {
                    prev = curr
                }
                curr = nxt
            }
        }
    }

    /**
     * Finds the nested map stored under the primary string and returns the value for key; a
     * missing map or key gives null.
     */
    override fun zza_3(key: String?): String? {
        val map = (secondary as zzht).b[primary as String] as Map<*, *>?
        return if (map != null && map.containsKey(key)) map[key] as String? else null
    }

    /**
     * Creates the lock lazily, only when z is true. With reference counting off, one release
     * undoes any number of acquires. The lock is held only while both flags are true; any other
     * combination releases it, and with no lock yet and z false nothing happens.
     */
    fun updateWifiLock(z: Boolean, z2: Boolean) {
        val context = primary as Context
        var wl = secondary as WifiManager.WifiLock?
        if (z && wl == null) {
            // Any result other than 0 ends the call without creating a lock.
            if (context.checkSelfPermission("android.permission.WAKE_LOCK") != 0) {
                Log.w("WifiLockManager", "WAKE_LOCK permission not granted, can't acquire wake lock for playback")
                return
            }
            val wm = context.applicationContext.getSystemService("wifi") as WifiManager?
            if (wm == null) {
                Log.w("WifiLockManager", "WifiManager is null, therefore not creating the WifiLock.")
                return
            }
            val lock = wm.createWifiLock(3, "ExoPlayer:WifiLockManager")
            secondary = lock
            lock.setReferenceCounted(false)
            wl = lock
        }
        if (wl == null) return
        if (z && z2) {
            wl.acquire()
        } else {
            wl.release()
        }
    }

    /**
     * View types are shared across adapters, so local and global ids are the same number.
     */
    override fun globalToLocal(id: Int): Int = id

    @Suppress("UNCHECKED_CAST")
    override fun localToGlobal(id: Int): Int {
        val tracker = primary as k0
        val a = (secondary as SharedIdRangeViewTypeStorage).a as SparseArray<MutableList<Any?>>
        var list = a.get(id)
        if (list == null) {
            list = ArrayList<Any?>()
            a.put(id, list)
        }
        if (!list.contains(tracker)) {
            list.add(tracker)
        }
        return id
    }

    @Suppress("UNCHECKED_CAST")
    override fun dispose() {
        val storage = secondary as SharedIdRangeViewTypeStorage
        val tracker = primary as k0
        val a = storage.a as SparseArray<MutableList<Any?>>
        for (i in a.size() - 1 downTo 0) {
            val list = a.valueAt(i)
            if (list.remove(tracker) && list.isEmpty()) {
                a.removeAt(i)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(kc: KClass<Any>): KSerializer<Any?>? {
        val cache = secondary as ConcurrentHashMap<Class<*>, Any>
        val javaClass = kc.java
        var holder = cache[javaClass]
        if (holder == null) {
            holder = SerializerHolder((primary as (KClass<*>) -> KSerializer<*>?).invoke(kc))
            val prevValue = cache.putIfAbsent(javaClass, holder)
            if (prevValue != null) {
                holder = prevValue
            }
        }
        return (holder as SerializerHolder).serializer as KSerializer<Any?>?
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(kc: KClass<Any>, types: List<KType>): Result<KSerializer<Any?>?> {
        val cache = secondary as ConcurrentHashMap<Class<*>, Any>
        val javaClass = kc.java
        var listCache = cache[javaClass]
        if (listCache == null) {
            listCache = SerializerListCache()
            val prevValue = cache.putIfAbsent(javaClass, listCache)
            if (prevValue != null) listCache = prevValue
        }
        val keys = types.map { TypeKeyHolder(it) }
        val serializers = (listCache as SerializerListCache).serializers as ConcurrentHashMap<Any, Any>
        var result = serializers[keys]
        if (result == null) {
            val computedResult = runCatching {
                (primary as (KClass<*>, List<KType>) -> KSerializer<*>?).invoke(kc, types)
            }
            result = serializers.putIfAbsent(keys, computedResult) ?: computedResult
        }
        return result as Result<KSerializer<Any?>?>
    }

    override fun isStored(kc: KClass<*>): Boolean =
        (secondary as ConcurrentHashMap<*, *>).containsKey(kc.java)

    /**
     * Both branches report SUCCESS as soon as the request is handed off; kind 6 calls zzs.zzO with
     * the stored context and string, other kinds start a UrlLoader.
     */
    override fun zza(s: String?): zzt {
        return when (kind) {
            6 -> {
                zzs.zza
                com.google.android.gms.ads.internal.zzt.zzc()
                zzs.zzO(primary as Context?, secondary as String?, s)
                zzt.SUCCESS
            }
            else -> {
                UrlLoader(primary as zzf?, secondary as Context?, s).start()
                zzt.SUCCESS
            }
        }
    }

    /**
     * Blocks on the network executor until MultiTaskCallable returns the settings JSON. When there
     * is JSON it is parsed, cached with its expiry, the instance identifier is saved to shared
     * preferences, and the new settings are published and used to complete the pending task;
     * trySetResult has no effect if that task is already complete. A null JSON leaves everything
     * as it was, and the returned task is the same in both cases.
     */
    override fun then(result: Void?): Task<Any?> {
        val controller = secondary as SettingsController
        val json = (primary as CrashlyticsWorkers).network.executor
            .submit(MultiTaskCallable(this, 1)).get() as JSONObject?
        if (json != null) {
            val settings: Settings = controller.c.parseSettingsJson(json)
            controller.e.writeCachedSettings(settings.expiresAtMillis, json)
            Logger.getLogger().d("Loaded settings: $json")
            val installationID = controller.b.f
            val editor: SharedPreferences.Editor = CommonUtils.getSharedPrefs(controller.a).edit()
            editor.putString("existing_instance_identifier", installationID)
            editor.apply()
            controller.h.set(settings)
            (controller.i.get() as TaskCompletionSource<Settings>).trySetResult(settings)
        }
        return Tasks.forResult<Any?>(null)
    }

    override fun zza(str: zzatn) {
        val url = primary as String?
        val s = str.toString()
        // The extra 21 is the 20 characters of "Failed to load URL: " plus the newline, so the
        // builder is sized exactly.
        val len = url.toString().length + 21 + s.length
        val message = StringBuilder(len).append("Failed to load URL: ")
            .append(url).append("\n").append(s).toString()
        com.google.android.gms.ads.internal.util.zze.zza
        com.google.android.gms.ads.internal.util.client.zzo.zzi(message)
        (secondary as AdListener2).zzc(null)
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(target: Any?, input: Any?) {
        when (kind) {
            0 -> {
                (target as MutableMap<Any?, Any?>).put(
                    (secondary as Function<Any?, Any?>).apply(input),
                    (primary as Function<Any?, Any?>).apply(input)
                )
            }
            else -> {
                val client = target as zaz
                val taskCallback = TaskCallback(
                    primary as zay?,
                    input as TaskCompletionSource<Any?>?
                )
                ((client.getService()) as zaf).zai(taskCallback, secondary as ServiceCallback?)
            }
        }
    }

    /**
     * A RemoteException from the forwarded call is logged through the service when it has one and
     * is not rethrown.
     */
    override fun interceptEvent(str: String?, str2: String?, bundle: Bundle?, j: Long) {
        try {
            (primary as zzda).zze(str, str2, bundle, j)
        } catch (e: RemoteException) {
            val service = (secondary as AppMeasurementDynamiteService).b
            if (service != null) {
                service.zzaV().zze().zzb("Event interceptor threw exception", e)
            }
        }
    }

    /**
     * Compares against the thread of the Looper captured at construction, not the Looper of the
     * calling thread.
     */
    override fun isCurrentThread(): Boolean =
        Thread.currentThread() === (secondary as Looper).getThread()

    /**
     * Records the init outcome under a name built from the SDK name; on success it asks the
     * adapter for a signal, otherwise it logs a fatal event.
     */
    override fun OnInitializationComplete(apsBidderAdapter: ApsBidderSDKInitializationStatus, apsSdkError: String?) {
        val sdkName = primary as String?
        ApsMetrics.customEvent("${sdkName}_SDK_INIT", apsBidderAdapter.toString(), null)
        if (apsBidderAdapter == ApsBidderSDKInitializationStatus.SUCCESS) {
            (secondary as ApsBidderAdapter).getSignal()
        } else {
            APSAnalytics.logEvent(
                APSEventSeverity.FATAL,
                APSEventType.EXCEPTION, "Error on Initializing : $sdkName SDK"
            )
        }
    }

    /**
     * Scans children from from toward toExclusive, stepping by +1 or -1. A match under mask1
     * returns at once, while a match under mask2 is only remembered and later matches overwrite
     * it. For example, from 0 to 3 with children 1 and 2 matching only mask2, the result is child
     * 2. With from equal to toExclusive the loop never runs and the result is null.
     */
    fun findMatchingView(from: Int, toExclusive: Int, mask1: Int, mask2: Int): View? {
        val bounds = secondary as ViewBoundsHolder
        val accessor = primary as LayoutAccessor
        val parentStart = accessor.getParentStart()
        val parentEnd = accessor.getParentEnd()
        val dir = if (toExclusive > from) 1 else -1
        var bestView: View? = null
        var i = from
        while (i != toExclusive) {
            val view = accessor.getChildAt(i)
            val childStart = accessor.getChildStart(view)
            val childEnd = accessor.getChildEnd(view)
            bounds.parentStart = parentStart
            bounds.parentEnd = parentEnd
            bounds.childStart = childStart
            bounds.childEnd = childEnd
            if (mask1 != 0) {
                bounds.flags = mask1
                if (bounds.matches()) return view
            }
            if (mask2 != 0) {
                bounds.flags = mask2
                if (bounds.matches()) bestView = view
            }
            i += dir
        }
        return bestView
    }

    /**
     * Tests a single view against the parent bounds with a fixed flag set, reusing the shared
     * ViewBoundsHolder.
     */
    fun matchesView(view: View): Boolean {
        val bounds = secondary as ViewBoundsHolder
        val accessor = primary as LayoutAccessor
        val parentStart = accessor.getParentStart()
        val parentEnd = accessor.getParentEnd()
        val childStart = accessor.getChildStart(view)
        val childEnd = accessor.getChildEnd(view)
        bounds.parentStart = parentStart; bounds.parentEnd = parentEnd
        bounds.childStart = childStart; bounds.childEnd = childEnd; bounds.flags = 24579
        return bounds.matches()
    }

    @Suppress("UNCHECKED_CAST")
    fun removeReference(reference: MovableContentStateReference) {
        val movableContentToReferences = primary as MutableScatterMap<Any, Any>
        val refs = (secondary as MutableScatterMap<Any, Any>)[reference]
        if (refs != null) {
            if (refs is MutableObjectList<*>) {
                val list: ObjectList<*> = refs
                list.forEach { content ->
                    MultiValueMap<Any, Any>(movableContentToReferences).removeValueIf(
                        content as MovableContent<*>,
                        SwitchCallback(reference, 12)
                    )
                }
            } else {
                MultiValueMap<Any, Any>(movableContentToReferences).removeValueIf(
                    refs as MovableContent<*>,
                    SwitchCallback(reference, 12)
                )
            }
        }
    }

    override fun onAdLoaded(nativeAd: UnifiedNativeAdMapper?) {
        com.google.android.gms.ads.internal.util.client.zzo.zzd("Custom event adapter called onAdLoaded.")
        ((secondary) as MediationNativeListener).onAdLoaded(primary as CustomEventAdapter?, nativeAd)
    }

    @Suppress("UNCHECKED_CAST")
    override fun localToGlobal(i: Long): Long {
        val ids = primary as LongSparseArray<Long>
        var globalId = ids.get(i)
        if (globalId == null) {
            globalId = (secondary as IsolatedStableIdStorage).a++
            ids.put(i, globalId)
        }
        return globalId
    }

    /**
     * Kind 19 reports to a banner listener; every other kind assumes secondary is a native
     * listener. The adapter in primary is passed along as the source.
     */
    override fun onAdFailedToLoad(adError: AdError?) {
        when (kind) {
            19 -> {
                com.google.android.gms.ads.internal.util.client.zzo.zzd("Custom event adapter called onAdFailedToLoad.")
                ((secondary) as MediationBannerListener).onAdFailedToLoad(primary as CustomEventAdapter?, adError)
            }
            else -> {
                com.google.android.gms.ads.internal.util.client.zzo.zzd("Custom event adapter called onAdFailedToLoad.")
                ((secondary) as MediationNativeListener).onAdFailedToLoad(primary as CustomEventAdapter?, adError)
            }
        }
    }

    override fun onAdClicked() {
        when (kind) {
            19 -> {
                com.google.android.gms.ads.internal.util.client.zzo.zzd("Custom event adapter called onAdClicked.")
                ((secondary) as MediationBannerListener).onAdClicked(primary as CustomEventAdapter?)
            }
            else -> {
                com.google.android.gms.ads.internal.util.client.zzo.zzd("Custom event adapter called onAdClicked.")
                ((secondary) as MediationNativeListener).onAdClicked(primary as CustomEventAdapter?)
            }
        }
    }

    override fun onAdClosed() {
        when (kind) {
            19 -> {
                com.google.android.gms.ads.internal.util.client.zzo.zzd("Custom event adapter called onAdClosed.")
                ((secondary) as MediationBannerListener).onAdClosed(primary as CustomEventAdapter?)
            }
            else -> {
                com.google.android.gms.ads.internal.util.client.zzo.zzd("Custom event adapter called onAdClosed.")
                ((secondary) as MediationNativeListener).onAdClosed(primary as CustomEventAdapter?)
            }
        }
    }

    override fun onAdFailedToLoad(errorCode: Int) {
        when (kind) {
            19 -> {
                com.google.android.gms.ads.internal.util.client.zzo.zzd("Custom event adapter called onAdFailedToLoad.")
                ((secondary) as MediationBannerListener).onAdFailedToLoad(primary as CustomEventAdapter?, errorCode)
            }
            else -> {
                com.google.android.gms.ads.internal.util.client.zzo.zzd("Custom event adapter called onAdFailedToLoad.")
                ((secondary) as MediationNativeListener).onAdFailedToLoad(primary as CustomEventAdapter?, errorCode)
            }
        }
    }

    override fun onAdImpression() {
        com.google.android.gms.ads.internal.util.client.zzo.zzd("Custom event adapter called onAdImpression.")
        ((secondary) as MediationNativeListener).onAdImpression(primary as CustomEventAdapter?)
    }

    override fun onAdLeftApplication() {
        when (kind) {
            19 -> {
                com.google.android.gms.ads.internal.util.client.zzo.zzd("Custom event adapter called onAdLeftApplication.")
                ((secondary) as MediationBannerListener).onAdLeftApplication(primary as CustomEventAdapter?)
            }
            else -> {
                com.google.android.gms.ads.internal.util.client.zzo.zzd("Custom event adapter called onAdLeftApplication.")
                ((secondary) as MediationNativeListener).onAdLeftApplication(primary as CustomEventAdapter?)
            }
        }
    }

    /**
     * Stores the loaded view on the adapter before notifying, so the listener can read it from the
     * adapter.
     */
    override fun onAdLoaded(view: View?) {
        com.google.android.gms.ads.internal.util.client.zzo.zzd("Custom event adapter called onAdLoaded.")
        val adapter = primary as CustomEventAdapter
        adapter.a = view
        ((secondary) as MediationBannerListener).onAdLoaded(adapter)
    }

    override fun onAdOpened() {
        when (kind) {
            19 -> {
                com.google.android.gms.ads.internal.util.client.zzo.zzd("Custom event adapter called onAdOpened.")
                ((secondary) as MediationBannerListener).onAdOpened(primary as CustomEventAdapter?)
            }
            else -> {
                com.google.android.gms.ads.internal.util.client.zzo.zzd("Custom event adapter called onAdOpened.")
                ((secondary) as MediationNativeListener).onAdOpened(primary as CustomEventAdapter?)
            }
        }
    }

    /**
     * Returns the inset result as is when it is already consumed. Otherwise each child receives
     * the same unconsumed insets, and the Rect keeps per side the smallest value any child
     * returned. For example, a parent left inset of 40 with children returning 40 and 0 gives 0.
     * Those minimums replace the system window insets in the returned value.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val viewGroup: ViewGroup = this.secondary as ViewPager
        val applied = ViewCompat.onApplyWindowInsets(view, windowInsets)
        if (applied.isConsumed()) {
            return applied
        }
        val rect: Rect = this.primary as Rect
        rect.left = applied.getSystemWindowInsetLeft()
        rect.top = applied.getSystemWindowInsetTop()
        rect.right = applied.getSystemWindowInsetRight()
        rect.bottom = applied.getSystemWindowInsetBottom()
        val childCount: Int = viewGroup.childCount
        for (i: Int in 0 until childCount) {
            val childWindowInsets: WindowInsetsCompat = ViewCompat.dispatchApplyWindowInsets(
                viewGroup.getChildAt(i),
                applied
            )
            rect.left = kotlin.math.min(childWindowInsets.getSystemWindowInsetLeft(), rect.left)
            rect.top = kotlin.math.min(childWindowInsets.getSystemWindowInsetTop(), rect.top)
            rect.right = kotlin.math.min(childWindowInsets.getSystemWindowInsetRight(), rect.right)
            rect.bottom = kotlin.math.min(childWindowInsets.getSystemWindowInsetBottom(), rect.bottom)
        }
        return applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom)
    }

    /**
     * Wraps the Runnable because Choreographer accepts only frame callbacks.
     */
    override fun postFrameCallback(runnable: Runnable) {
        (primary as Choreographer).postFrameCallback(FrameCallbackWrapper(1, runnable))
    }

    override fun toString(): String = when (kind) {
        // Reads the accumulated text without releasing the builder, unlike toText, so appending
        // can continue afterwards.
        17 -> {
            val sbTmp = secondary as StringBuilder?
            val str = if (sbTmp != null) {
                sbTmp.toString()
            } else {
                (primary as String?) ?: ""
            }
            str
        }
        // Lists the first nine entries of the SolverVariable in primary, then the variable itself;
        // with primary null only the brackets and "null" are printed.
        28 -> {
            var s = "[ "
            if (primary as SolverVariable? != null) {
                for (i in 0 until 9) s = s + " " + (primary as SolverVariable).e[i]
            }
            s + "] " + (primary as SolverVariable?)
        }
        else -> super.toString()
    }
}
