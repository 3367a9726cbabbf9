/*
 * Routes many unrelated callback and factory roles through one class: each constructor sets an
 * integer kind and fills three untyped slots (first, second, third), and every interface method
 * casts those slots to the types its role expects. The roles include package metadata as JSON, a
 * grouping collector, a cue timeline lookup, mediation ad load results, shadow renderer caches, a
 * route category string, floating action button sizes and consent wiring. A method behaves
 * correctly only on an instance built by the constructor that fills its slots; on any other
 * instance the casts throw ClassCastException. The builder-style setters must run before the
 * factory methods that read what they store. The shadow methods and clearCache share two renderer
 * maps and one scratch key, all guarded by the instance's lock.
 */
package net.sydalor.android.ads

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.location.LocationManager
import android.os.RemoteException
import android.view.ViewGroup

import androidx.collection.MutableScatterMap
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.shadow.AndroidShadowContext
import androidx.compose.ui.graphics.shadow.DropShadowPainter
import androidx.compose.ui.graphics.shadow.DropShadowRenderer
import androidx.compose.ui.graphics.shadow.DropShadowRendererProvider
import androidx.compose.ui.graphics.shadow.InnerShadowPainter
import androidx.compose.ui.graphics.shadow.InnerShadowRenderer
import androidx.compose.ui.graphics.shadow.InnerShadowRendererProvider
import androidx.compose.ui.graphics.shadow.PlatformShadowContext
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.mediarouter.media.MediaRouter

import com.amazon.device.ads.DtbCommonUtils
import com.amazon.device.ads.DtbLog
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.internal.client.zzba
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.internal.util.client.zzu
import com.google.android.gms.ads.internal.util.zze
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationInterscrollerAd
import com.google.android.gms.ads.nonagon.signalgeneration.zzat
import com.google.android.gms.ads.nonagon.signalgeneration.zzw
import com.google.android.gms.ads.nonagon.signalgeneration.zzx
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.internal.CastUtils
import com.google.android.gms.cast.internal.zzah
import com.google.android.gms.cast.internal.zzak
import com.google.android.gms.cast.internal.zzn
import com.google.android.gms.cast.internal.zzy
import com.google.android.gms.cast.zzbm
import com.google.android.gms.common.api.ApiMetadata
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.ads.d0
import com.google.android.gms.internal.ads.zzang
import com.google.android.gms.internal.ads.zzaow
import com.google.android.gms.internal.ads.zzbih
import com.google.android.gms.internal.ads.zzbiq
import com.google.android.gms.internal.ads.zzbkj
import com.google.android.gms.internal.ads.zzbtt
import com.google.android.gms.internal.ads.zzbtu
import com.google.android.gms.internal.ads.zzbvi
import com.google.android.gms.internal.ads.zzbvt
import com.google.android.gms.internal.ads.zzbwd
import com.google.android.gms.internal.ads.zzbwm
import com.google.android.gms.internal.ads.zzbxo
import com.google.android.gms.internal.ads.zzcbp
import com.google.android.gms.internal.ads.zzcbq
import com.google.android.gms.internal.ads.zzcfv
import com.google.android.gms.internal.ads.zzcga
import com.google.android.gms.internal.ads.zzcku
import com.google.android.gms.internal.ads.zzcmq
import com.google.android.gms.internal.ads.zzcns
import com.google.android.gms.internal.ads.zzcoi
import com.google.android.gms.internal.ads.zzcyz
import com.google.android.gms.internal.ads.zzdba
import com.google.android.gms.internal.ads.zzdcb
import com.google.android.gms.internal.ads.zzdde
import com.google.android.gms.internal.ads.zzdnn
import com.google.android.gms.internal.ads.zzdno
import com.google.android.gms.internal.ads.zzdt
import com.google.android.gms.internal.ads.zzdtu
import com.google.android.gms.internal.ads.zzdzl
import com.google.android.gms.internal.ads.zzea
import com.google.android.gms.internal.ads.zzeaa
import com.google.android.gms.internal.ads.zzehj
import com.google.android.gms.internal.ads.zzehn
import com.google.android.gms.internal.ads.zzeho
import com.google.android.gms.internal.ads.zzehp
import com.google.android.gms.internal.ads.zzeij
import com.google.android.gms.internal.ads.zzeir
import com.google.android.gms.internal.ads.zzekg
import com.google.android.gms.internal.ads.zzelv
import com.google.android.gms.internal.ads.zzens
import com.google.android.gms.internal.ads.zzeph
import com.google.android.gms.internal.ads.zzffg
import com.google.android.gms.internal.ads.zzffh
import com.google.android.gms.internal.ads.zzfhk
import com.google.android.gms.internal.ads.zzfkf
import com.google.android.gms.internal.ads.zzfl
import com.google.android.gms.internal.ads.zzflf
import com.google.android.gms.internal.ads.zzflw
import com.google.android.gms.internal.ads.zzfoa
import com.google.android.gms.internal.ads.zzfog
import com.google.android.gms.internal.ads.zzfok
import com.google.android.gms.internal.ads.zzfpw
import com.google.android.gms.internal.ads.zzgtj
import com.google.android.gms.internal.ads.zzimt
import com.google.android.gms.internal.ads.zzinc
import com.google.android.gms.internal.ads.zzjc
import com.google.android.gms.internal.ads.zznn
import com.google.android.gms.internal.ads.zznp
import com.google.android.gms.internal.ads.zzsy
import com.google.android.gms.internal.ads.zzv
import com.google.android.gms.internal.ads.zzxb
import com.google.android.gms.internal.ads.zzxg
import com.google.android.gms.internal.ads.zzxu
import com.google.android.gms.internal.ads.zzxv
import com.google.android.gms.internal.cast.zzbt
import com.google.android.gms.internal.cast.zzff
import com.google.android.gms.internal.consent_sdk.zzap
import com.google.android.gms.internal.consent_sdk.zzav
import com.google.android.gms.internal.consent_sdk.zzax
import com.google.android.gms.internal.consent_sdk.zzaz
import com.google.android.gms.internal.consent_sdk.zzbe
import com.google.android.gms.internal.consent_sdk.zzbf
import com.google.android.gms.internal.consent_sdk.zzbs
import com.google.android.gms.internal.consent_sdk.zzby
import com.google.android.gms.internal.consent_sdk.zzca
import com.google.android.gms.internal.consent_sdk.zzce
import com.google.android.gms.internal.consent_sdk.zztf
import com.google.android.gms.internal.consent_sdk.zztg
import com.google.android.gms.internal.consent_sdk.zzth
import com.google.android.gms.internal.consent_sdk.zzti
import com.google.android.gms.internal.consent_sdk.zztk
import com.google.android.gms.internal.tasks.zza
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Function
import io.reactivex.internal.operators.completable.b0

import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.Objects

import net.sydalor.android.adscore.AdClockFactory
import net.sydalor.android.adscore.AdComponent
import net.sydalor.android.adscore.AdExecutorFactory
import net.sydalor.android.adscore.AdLoaderComponent
import net.sydalor.android.adscore.AudioStreamEventCallback
import net.sydalor.android.adscore.HandlerExecutor
import net.sydalor.android.adscore.MediationCallbackAdapter
import net.sydalor.android.adscore.Orderings
import net.sydalor.android.cast.StatusCallback
import net.sydalor.android.consent.ConsentComponent
import net.sydalor.android.consent.DefaultClockFactory
import net.sydalor.android.consent.DefaultExecutorFactory
import net.sydalor.android.fab.FabSize
import net.sydalor.android.fab.WrapContentSize
import net.sydalor.android.location.LocationCache
import net.sydalor.android.measurement.UploadCallback
import net.sydalor.android.signals.SignalComponent
import net.sydalor.android.storage.DatabaseTask
import net.sydalor.android.tasks.CancelHandler
import net.sydalor.android.util.Warnings
import net.sydalor.android.view.ParentSize

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements every interface at once; which overrides are meaningful depends on the constructor
 * used, and kind only matters inside accept, onFailure, onSuccess_2 and zza(Any?).
 */
class AdBridge : BiConsumer<Any?, Any?>, UploadCallback, OnCompleteListener<Any?>, PlatformShadowContext,
    DropShadowRendererProvider, InnerShadowRendererProvider, zzang, zzcga, MediationAdLoadCallback<Any?, Any?>,
    zzffg, zzehj, zzw, zzcmq, zzfok, zzdno, zzfhk, zzea, zzdt, RemoteCall<Any?, Any?>,
    CallbackToFutureAdapter.Resolver<Any?>, zzaz, FabSize {

    // Selects which of the shared callbacks this instance serves.
    @JvmField
    val kind: Int

    /**
     * Holds role data such as the metadata JSONObject, the immutable cue list, the drop-shadow
     * renderer map or the AdComponent, depending on the constructor.
     */
    @JvmField
    var first: Any? = null

    /**
     * Holds role data such as the app label, the sorted event times, the reusable shadow lookup
     * key or the floating action button.
     */
    @JvmField
    var third: Any? = null

    /**
     * Holds role data such as the package name, the interleaved start and end times or the
     * inner-shadow renderer map.
     */
    @JvmField
    var second: Any? = null

    /**
     * Process-wide shared instance.
     */
    companion object {
        /**
         * Filled lazily by getInstance; as a public var it can also be replaced or cleared from
         * outside.
         */
        @JvmField
        var instance: AdBridge? = null

        @JvmField
        var lastInstance: AdBridge? = null

        /**
         * Synchronized on the companion so two threads cannot both see null and build two
         * instances; only the first Context passed in is used, and later contexts are ignored.
         */
        @Synchronized
        @JvmStatic
        fun getInstance(context: Context): AdBridge {
            if (instance == null) {
                instance = AdBridge(context)
            }
            return instance!!
        }
    }

    /**
     * Throws ClassCastException unless second holds a zzfkf.
     */
    override fun zzb_4(): zzfkf {
        return second as zzfkf
    }

    /**
     * On a kind 12 instance, second is the instance itself, so the loader receives this object as
     * its second argument.
     */
    override fun zzb(): zzehp? {
        return AdLoaderComponent(first as AdComponent?, second as AdBridge?)
    }

    /**
     * Builder step: stores the value for zza_3 and returns this so calls can be chained.
     */
    override fun zzb(zzatVar: zzat?): zzw {
        third = zzatVar
        return this
    }

    /**
     * Builder step: the string is kept in second for zza_5.
     */
    override fun zzb(c10: String): zzffg {
        second = c10
        return this
    }

    /**
     * Builder step: kept in second; zza_3 reads it back as both a check argument and a d0
     * argument.
     */
    override fun zzc(zzdcbVar: zzdcb?): zzw {
        second = zzdcbVar
        return this
    }

    /**
     * Builder step: the context is kept in third for zza_5.
     */
    override fun zzc(context: Context): zzffg {
        third = context
        return this
    }

    /**
     * The key lands in second, not in a slot named by parameter order; callers must match this
     * layout.
     */
    constructor(kind: Int, key: String?, first: Any?, third: Any?) {
        this.kind = kind
        this.first = first
        this.third = third
        this.second = key
    }

    /**
     * Arguments map straight onto the slots of the same name.
     */
    constructor(first: Any?, second: Any?, kind: Int, third: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * The flag is accepted but not stored.
     */
    constructor(third: Any?, first: Any?, second: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Prepares a kind 24 instance for buildCategory: namespaces go to first, the prefix to second
     * and the optional application id to third.
     */
    constructor(prefix: String?, applicationId: String?, namespaces: Collection<*>?) {
        kind = 24
        second = prefix
        third = applicationId
        first = namespaces
    }

    /**
     * Kind 12: second is set to this before zzb() can run, and third holds the zzeij value that
     * zza_4 later wraps with zzimt.zzc.
     */
    constructor(e: AdComponent) {
        kind = 12
        second = this
        first = e
        val zzeir1 = zzeir.zzc(e.registryProvider)
        this.third = zzeij.zza(
            e.contextProvider,
            zzfoa.zza(),
            AdExecutorFactory.instance,
            e.requestProvider,
            zzeir1,
            e.listenerProvider,
            AdClockFactory.instance,
            e.clockProvider
        )
    }

    /**
     * Only the component is stored; second and third stay null until the builder setters fill
     * them.
     */
    constructor(oeVar: AdComponent, i: Int) {
        kind = i
        first = oeVar
    }

    /**
     * Kind 20: first keeps the zzfl.zzd handler, second the callback, third the zzsy; registration
     * happens inside the constructor, so the callback is live once construction returns.
     */
    constructor(e: zzsy) {
        kind = 20
        third = e
        val handler = zzfl.zzd(null)
        first = handler
        val callback = AudioStreamEventCallback(this)
        second = callback
        // Throws NullPointerException before any registration if zzfl.zzd returned null.
        Objects.requireNonNull(handler)
        val executor = HandlerExecutor(2, handler)
        e.a.registerStreamEventCallback(executor, callback)
    }

    /**
     * Requires zzb(zzat) and zzc(zzdcb) to have run; both stored values go to zzinc.zzc with their
     * expected classes before d0 is built.
     */
    override fun zza_3(): zzx? {
        zzinc.zzc(second as zzdcb?, zzdcb::class.java)
        zzinc.zzc(third as zzat?, zzat::class.java)
        zzcyz()
        return d0(
            first as AdComponent?,
            third as zzat?,
            zzdba(),
            zzeaa(),
            second as zzdcb?
        )
    }

    /**
     * Kind 3 for onResponse: the string goes to second, the list to first and the zzpg to third.
     */
    constructor(zzpgVar: com.google.android.gms.measurement.internal.zzpg, dVar: String?, list: ArrayList<*>?) {
        kind = 3
        second = dVar
        first = list
        third = zzpgVar
    }

    /**
     * Needs a kind 12 instance, since third must be the zzeij built there; this instance itself is
     * passed as one of the zzeho.zza arguments.
     */
    override fun zza_4(): zzehn? {
        val component = first as AdComponent
        return zzeho.zza(
            zzcns.zzd(component.clientModule),
            zzfog.zzc(),
            zzfoa.zzc(),
            zzimt.zzc(third as zzeij?),
            zzcoi.zzd(component.clientModule), this,
            component.signalProvider.zzb() as zzdzl?
        )
    }

    /**
     * Kind 7 timeline: with cues a spanning 10 to 20 and b spanning 15 to 30, second becomes [10,
     * 20, 15, 30] and third the sorted copy [10, 15, 20, 30].
     */
    constructor(list: ArrayList<*>) {
        kind = 7
        // The defensive copy keeps later changes to the caller's list from shifting the indices
        // that second pairs with.
        first = Collections.unmodifiableList(ArrayList(list))
        val length = list.size
        // Two slots per cue: index 2i holds the start (zzb) and 2i+1 the end (zzc) of cue i.
        second = LongArray(length + length)
        for (i in list.indices) {
            val aow = list.get(i) as zzaow
            second.run {
                (this as LongArray)[i + i] = aow.zzb
            }
            second.run {
                (this as LongArray)[i + i + 1] = aow.zzc
            }
        }
        // second stays in cue order so zzc can pair entries with cues by index, while third is
        // sorted for zza and zzb.
        third = Arrays.copyOf(second as LongArray, (second as LongArray).size) as LongArray
        Arrays.sort(third as LongArray)
    }

    /**
     * Requires zzc(Context) and zzb(String) to have filled third and second before the
     * SignalComponent is built.
     */
    override fun zza_5(): zzffh? {
        zzinc.zzc(third as Context?, Context::class.java)
        zzinc.zzc(second as String?, String::class.java)
        return SignalComponent(
            first as AdComponent?, third as Context?,
            second as String?
        )
    }

    /**
     * Reads the form provider that the kind 26 constructor stored in third and filled at its end.
     */
    override fun zza_6(): zzbe? {
        return (third as zztf).zzb() as zzbe
    }

    /**
     * Wraps the database with second, third and the constant 24 into a DatabaseTask, hands it to
     * store.c.execute, and returns null whatever the task's outcome.
     */
    override fun zza_8(obj: Any?): Any? {
        val store = first as zzekg
        val task = DatabaseTask(
            obj as SQLiteDatabase?,
            second as String?,
            24,
            third as zzu?
        )
        store.c.execute(task)
        return null
    }

    /**
     * Kind 26 consent wiring: formProvider is created empty and passed to zzce.zzc before zztf.zza
     * gives it its contents at the end, so those steps must keep this order.
     */
    constructor(c: ConsentComponent, params: zzbs) {
        kind = 26
        val consentProvider: zztk = zztg.zza(zzca.zza(c.applicationFactory))
        first = consentProvider
        val paramsProvider: zzth = zzti.zza(params)
        second = paramsProvider
        val formProvider = zztf()
        third = formProvider
        val application: zzth = c.applicationFactory
        val clock: zzav = DefaultClockFactory.instance
        val executor: zzax = DefaultExecutorFactory.instance
        val store: zztk = c.storeFactory
        val paramsFactory: zzap = c.paramsFactory
        val consentStatus: zztk = c.consentFactory
        val zzbyVar = zzby.zzc(
            consentProvider,
            clock, zzce.zzc(
                application, consentProvider, clock, executor, store,
                paramsFactory, formProvider, consentStatus
            )
        )
        zztf.zza(
            formProvider, zztg.zza(
                zzbf.zza(
                    application, c.executorFactory,
                    consentProvider, consentStatus,
                    paramsProvider, zzbyVar, c.loggerFactory
                )
            )
        )
    }

    /**
     * Returns the number of event times.
     */
    override fun zza(): Int {
        // Twice the cue count, since each cue adds one start and one end time.
        return (third as LongArray).size
    }

    /**
     * On success, zzd.a.zza goes to zze.zzh().zzc only when both are non-null, then zzf.zzb runs;
     * on failure, an error text goes to zzf.zzd inside zzeph(1, ...).
     */
    override fun zza(z: Boolean, i: Int, c10: String?, c102: String?) {
        val zzd =
            first as zzdtu
        val zze =
            second as zzcku
        val zzf = third as zzcfv

        if (z) {
            val zzfw = zzd.a.zza
            if (zzfw != null) {
                if (zze.zzh() != null) {
                    zze.zzh().zzc(zzfw)
                }
            }
            zzf.zzb()
        } else {
            // The capacity is only a starting size, since append grows the buffer, and toString on
            // a null String? yields "null", so null descriptions or URLs print as "null".
            val sb = StringBuilder(
                i.toString().length + 63 + c10.toString().length + 15 + c102.toString().length
            )
            sb.append("Html video Web View failed to load. Error code: ")
            sb.append(i)
            sb.append(", Description: ")
            sb.append(c10)
            sb.append(", Failing URL: ")
            sb.append(c102)
            zzf.zzd(
                zzeph(
                    1,
                    sb.toString()
                )
            )
        }
    }

    /**
     * All three slots stay null.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Kind 4: context in first, LocationManager in second and a fresh LocationCache in third.
     */
    constructor(context: Context, location: LocationManager) {
        kind = 4
        this.third = LocationCache()
        first = context
        second = location
    }

    /**
     * Sets zzs(z) on the zzflw, then calls zzd() when clientJarVersion is below the value read
     * through zzba.zzc().zzd(zzbiq.zzbt), otherwise zze(context); a zzflf becomes a zzdnn carrying
     * its cause.
     */
    @Throws(zzdnn::class)
    override fun zza(z: Boolean, context: Context?, zzdde: zzdde?) {
        try {
            val zzf =
                (first as zzelv).zzb as zzflw
            zzf.zzs(z)
            val zzm = (third as zzens).c.clientJarVersion
            val zzbq: zzbih = zzbiq.zzbt
            // The cast to Int throws ClassCastException if the value read is not an Int.
            if (zzm < (zzba.zzc().zzd(zzbq) as Int)) {
                zzf.zzd()
            } else {
                zzf.zze(context)
            }
        } catch (e: zzflf) {
            zze.zza
            zzo.zzh("Cannot show interstitial.")
            throw zzdnn(e.cause)
        }
    }

    /**
     * Kind 0: for versionCode 42 and versionName "1.2" the JSON becomes {"lbl": label, "pn":
     * package, "v": "42", "vn": "1.2"}; if the package lookup fails, v and vn are omitted.
     */
    constructor(context: Context) {
        kind = 0
        first = JSONObject()
        val packageName = context.packageName
        second = packageName
        val pm = context.packageManager
        val applicationInfo = context.applicationInfo
        third = pm.getApplicationLabel(applicationInfo) as String
        var packageInfo: PackageInfo?
        try {
            packageInfo = pm.getPackageInfo(packageName, 0)
        } catch (ne: PackageManager.NameNotFoundException) {
            DtbLog.error("Package " + second as String + " not found")
            packageInfo = null
        }
        // Empty defaults make isNullOrEmpty drop v and vn when no PackageInfo was found;
        // versionName may also be null on a found package.
        var versionName: String? = ""
        var versionCode = ""
        if (packageInfo != null) {
            versionName = packageInfo.versionName
            versionCode = Integer.toString(packageInfo.versionCode)
        }
        // Keys put before a JSONException stay in the object, and the constructor still completes.
        try {
            (first as JSONObject).put(
                "lbl",
                third as String?
            )
            (first as JSONObject).put(
                "pn",
                second as String?
            )
            if (!DtbCommonUtils.isNullOrEmpty(versionCode)) {
                (first as JSONObject).put(
                    "v",
                    versionCode
                )
            }
            if (!DtbCommonUtils.isNullOrEmpty(versionName)) {
                (first as JSONObject).put(
                    "vn",
                    versionName
                )
            }
        } catch (e: JSONException) {
            DtbLog.error("JSON exception while buildinf package native data")
        }
    }

    /**
     * Kind 3: str and map are ignored, and zzpg.t always receives true along with the stored
     * string in second and the list in first.
     */
    override fun onResponse(str: String?, j: Int, message: Throwable?, return_value: ByteArray?, map: Map<*, *>?) {
        val cachedAppHashSet = second as String?
        val appHashSet = first as ArrayList<*>?
        (third as com.google.android.gms.measurement.internal.zzpg).t(
            true,
            j,
            message,
            return_value,
            cachedAppHashSet,
            appHashSet
        )
    }

    /**
     * Dispatches on kind: 1 groups values into a multimap, 23 and the remaining kinds issue
     * service calls that settle the TaskCompletionSource passed as u.
     */
    override fun accept(t: Any?, u: Any?) {
        when (kind) {
            // Grouping collector: third maps the value to a key, first builds a new collection for
            // an unseen key, and second maps the value to the stored element; with a first-letter
            // key, "apple" is added under 'a', and 'a' gets a new collection only the first time.
            1 -> {
                val multiMap = t as MutableMap<Any?, Any?>
                val key = (third as Function<Any?, Any?>).apply(u)
                var collection = multiMap.get(key) as MutableCollection<Any?>?
                if (collection == null) {
                    collection = (first as Function<Any?, Any?>).apply(key) as MutableCollection<Any?>
                    multiMap.put(key, collection)
                }
                val apply = (second as Function<Any?, Any?>).apply(u)
                collection.add(apply)
            }
            // Kind 23: the service call uses the string from second and the LaunchOptions from
            // third; the source is stored only after it.
            23 -> {
                val taskCompletionSource = u as TaskCompletionSource<Any?>
                val zzbm = first as zzbm
                val str = second as String?
                val launchOptions = third as LaunchOptions?
                val client = t as zzy
                zzbm.e()
                (client.service as zzah).zzn(
                    str,
                    launchOptions,
                    zzff.zza(client.context)
                )
                // Under zzbm.h, zzbm.f(2477) is called first when a source is already stored, so
                // only the newest source is kept.
                synchronized(zzbm.h) {
                    if (zzbm.e != null) {
                        zzbm.f(2477)
                    }
                    zzbm.e = taskCompletionSource
                }
            }
            else -> {
                // Default kind: StatusCallback ties first and the source together, and the service
                // receives the string array from third and the string from second.
                val zzn = first as zzn
                val taskCompletionSource = u as TaskCompletionSource<Any?>
                val client = t as com.google.android.gms.cast.internal.zzo
                val callback = StatusCallback(zzn, taskCompletionSource)
                val service = client.service as zzak
                val metadata: ApiMetadata = zzff.zza(client.context)
                service.zze(callback, third as Array<String>?, second as String?, null, metadata)
            }
        }
    }

    /**
     * Posts a b0 built from the zzbt in first, both route infos and the completer, and returns
     * what post returns as the resolver's result.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val zzbtVar = first as zzbt
        return zzbtVar.b.post(
            b0(
                15,
                zzbtVar,
                second as MediaRouter.RouteInfo?,
                third as MediaRouter.RouteInfo?,
                completer,
                false
            )
        )
    }

    /**
     * Both padding values come straight from the button held in third; first and second are not
     * read here.
     */
    override fun getPaddingEnd(): Int {
        return (third as ExtendedFloatingActionButton).T
    }

    override fun getPaddingStart(): Int {
        return (third as ExtendedFloatingActionButton).S
    }

    /**
     * Empties both renderer maps without discarding them, so the next obtain call reuses them, and
     * drops the scratch key, which is rebuilt on demand.
     */
    override fun clearCache() {
        synchronized(this) {
            (first as MutableScatterMap<*, *>?)?.clear()

            (second as MutableScatterMap<*, *>?)?.clear()

            third = null
        }
    }

    /**
     * Passing this as the context makes the painter obtain renderers from this instance's caches.
     */
    override fun createDropShadowPainter(shape: Shape, shadow: Shadow): DropShadowPainter =
        DropShadowPainter(shape, shadow, this)

    override fun createInnerShadowPainter(shape: Shape, shadow: Shadow): InnerShadowPainter =
        InnerShadowPainter(shape, shadow, this)

    /**
     * Builds the route category from the prefix, the optional application id and the
     * namespaces, ending with the IPv6 flag. Returns null when the id or namespaces are invalid.
     */
    fun buildCategory(): String? {
        // Always yields five slash-separated segments: prefix, id, namespaces, an empty segment
        // and ALLOW_IPV6; prefix "P" with id "ab" and no namespaces gives "P/AB///ALLOW_IPV6", and
        // with neither gives "P////ALLOW_IPV6".
        val sb = StringBuilder(second as String)
        val third1 = third as String?
        if (third1 != null) {
            val upperCase = third1.uppercase(Locale.ROOT)
            // The id must be non-empty and hexadecimal after uppercasing; "ab12" passes as "AB12",
            // and "xyz" or "" is reported and yields null.
            if (!upperCase.matches(Regex("[A-F0-9]+"))) {
                Warnings.report(
                    "Invalid application ID: ".plus(third1)
                )
                return null
            }
            sb.append("/")
            sb.append(upperCase)
        }
        val collection = first as Collection<String?>?
        var hasAppId = 0
        if (collection != null) {
            // A non-null but empty collection is reported and yields null, which differs from
            // passing no collection at all.
            if (collection.isEmpty()) {
                Warnings.report(
                    "Must specify at least one namespace"
                )
                return null
            }
            hasAppId = if (third1 == null) 0 else 1
            // Without an id, the extra slash leaves an empty id segment: prefix "P" with namespace
            // n gives "P//" + zzc(n).
            if (third1 == null) {
                sb.append("/")
            }
            sb.append("/")
            // z2 marks the first entry, so commas go only between entries: [a, b] becomes zzc(a) +
            // "," + zzc(b).
            var z2 = true
            for (str in collection) {
                CastUtils.throwIfInvalidNamespace(str)
                if (!z2) {
                    sb.append(",")
                }
                sb.append(CastUtils.zzc(str))
                z2 = false
            }
        } else if (third1 != null) {
            hasAppId = 1
        }
        // Adds the empty id and namespace segments when no namespaces were given; together with
        // the next check, a missing id adds two slashes and a present one adds one.
        if (1 != hasAppId && collection == null) {
            sb.append("/")
        }
        if (collection == null) {
            sb.append("/")
        }
        sb.append("//ALLOW_IPV6")
        return sb.toString()
    }

    /**
     * -1 (MATCH_PARENT) takes the parent's height, while 0 and -2 (WRAP_CONTENT) take the wrapped
     * view's measured height; any other value is an exact size.
     */
    override fun getHeight(): Int {
        return when (val height = (third as ExtendedFloatingActionButton).c0) {
            -1 -> (first as ParentSize).height
            0, -2 -> (second as WrapContentSize).view.measuredHeight
            else -> height
        }
    }

    /**
     * A zero width or height becomes -2, so the returned params wrap content instead of collapsing
     * to zero.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val button = third as ExtendedFloatingActionButton
        val width = button.b0
        val height = button.c0
        return ViewGroup.LayoutParams(
            if (width == 0) -2 else width,
            if (height != 0) height else -2
        )
    }

    /**
     * Same mapping as getHeight, except the wrap-content case reads WrapContentSize.width rather
     * than a measured view size.
     */
    override fun getWidth(): Int {
        return when (val width = (third as ExtendedFloatingActionButton).b0) {
            -1 -> (first as ParentSize).width
            0, -2 -> (second as WrapContentSize).width
            else -> width
        }
    }

    /**
     * One mutable scratch key is reused for lookups under the instance lock; on a miss, a copy of
     * the key is stored, because storing the scratch key itself would let the next call's mutation
     * change an entry already in the map.
     */
    override fun obtainDropShadowRenderer(
        shape: Shape,
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
        shadow: Shadow,
    ): DropShadowRenderer = synchronized(this) {
        val shadowKey = third as AndroidShadowContext.ShadowKey?
            ?: AndroidShadowContext.ShadowKey().also {
                third = it
            }

        shadowKey.shape = shape
        shadowKey.size = size
        shadowKey.layoutDirection = layoutDirection
        shadowKey.density = density.density
        // The offset is stripped before lookup, so drop shadows that differ only in offset share
        // one renderer.
        shadowKey.shadow = shadow.copyWithoutOffset()
        (first as MutableScatterMap<AndroidShadowContext.ShadowKey, DropShadowRenderer>?
            ?: MutableScatterMap<AndroidShadowContext.ShadowKey, DropShadowRenderer>().also {
                first = it
            })[shadowKey] ?: run {
            // The outline is built only on a cache miss.
            val outline =
                shape.createOutline(size, layoutDirection, density)
            val shadowRenderer = DropShadowRenderer(shadow, outline)
            (first as MutableScatterMap<AndroidShadowContext.ShadowKey, DropShadowRenderer>?
                ?: MutableScatterMap<AndroidShadowContext.ShadowKey, DropShadowRenderer>().also {
                    first = it
                })[shadowKey.copy()] = shadowRenderer
            shadowRenderer
        }
    }

    override fun obtainInnerShadowRenderer(
        shape: Shape,
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
        shadow: Shadow,
    ): InnerShadowRenderer {
        // Same caching scheme as the drop-shadow path, but in the second map and with the shadow
        // kept whole, so inner shadows that differ only in offset get separate renderers.
        return synchronized(this) {
            val shadowKey = third as AndroidShadowContext.ShadowKey?
                ?: AndroidShadowContext.ShadowKey().also { third = it }
            shadowKey.shape = shape
            shadowKey.size = size
            shadowKey.layoutDirection = layoutDirection
            shadowKey.density = density.density
            shadowKey.shadow = shadow

            (second as MutableScatterMap<AndroidShadowContext.ShadowKey, InnerShadowRenderer>?
                ?: MutableScatterMap<AndroidShadowContext.ShadowKey, InnerShadowRenderer>().also {
                    second = it
                })[shadowKey] ?: run {
                val outline =
                    shape.createOutline(size, layoutDirection, density)
                val shadowRenderer =
                    InnerShadowRenderer(shadow, outline)
                (second as MutableScatterMap<AndroidShadowContext.ShadowKey, InnerShadowRenderer>?
                    ?: MutableScatterMap<AndroidShadowContext.ShadowKey, InnerShadowRenderer>().also {
                        second = it
                    })[shadowKey.copy()] =
                    shadowRenderer
                shadowRenderer
            }
        }
    }

    /**
     * Removes all pending callbacks and messages from first, then forwards the outcome: the result
     * on success, a null delivery to the CancelHandler on cancellation (leaving the source unset),
     * and the exception otherwise.
     */
    override fun onComplete(task: Task<Any?>) {
        val zza = first as zza
        zza.removeCallbacksAndMessages(null)
        val taskCompletionSource =
            second as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            // trySet variants do not throw when the source has already been settled elsewhere.
            taskCompletionSource.trySetResult(task.result)
        } else if (task.isCanceled) {
            (third as CancelHandler).callback.deliver(null)
        } else {
            val exception = task.exception
            // A failed, non-cancelled task is expected to carry an exception; if none is present,
            // this throws NullPointerException instead of settling the source.
            Objects.requireNonNull(exception)
            taskCompletionSource.trySetException(exception as Exception)
        }
    }

    /**
     * Kind 9 logs the adapter class name with the error's code, message and domain, then reports
     * the error to the zzbvi in first through three calls; other kinds pass only adError.zza() to
     * the zzbwm in first.
     */
    override fun onFailure(adError: AdError) {
        when (kind) {
            9 -> {
                try {
                    val str = (second as Adapter).javaClass.canonicalName
                    val code = adError.code
                    val message = adError.message
                    val domain = adError.domain
                    val sb = StringBuilder(
                        str.toString().length + 41 + code.toString().length + 17 +
                            message.toString().length + 16 + domain.toString().length
                    )
                    sb.append(str)
                    sb.append("failed to load mediation ad: ErrorCode = ")
                    sb.append(code)
                    sb.append(". ErrorMessage = ")
                    sb.append(message)
                    sb.append(". ErrorDomain = ")
                    sb.append(domain)
                    zzo.zzd(sb.toString())
                    val zzbvi = first as zzbvi
                    zzbvi.zzx(adError.zza())
                    zzbvi.zzw(adError.code, adError.message)
                    zzbvi.zzg(adError.code)
                } catch (remoteException: RemoteException) {
                    // A RemoteException stops the remaining zzbvi calls and is only logged.
                    zzo.zzg("", remoteException)
                }
            }
            else -> {
                try {
                    (first as zzbwm).zzg(adError.zza())
                } catch (e: RemoteException) {
                    zzo.zzg("", e)
                }
            }
        }
    }

    /**
     * Kind 9 stores the ad in third and returns a zzbvt even if zzj fails; other kinds return null
     * for a null ad after reporting it through zzf, and otherwise store the ad, call zze and
     * return a MediationCallbackAdapter over second.
     */
    override fun onSuccess_2(v: Any?): Any? {
        when (kind) {
            9 -> {
                val zzbvi = first as zzbvi
                val ad = v as MediationInterscrollerAd?
                try {
                    (third as zzbwd).k = ad
                    zzbvi.zzj()
                } catch (e: RemoteException) {
                    zzo.zzg("", e)
                }
                return zzbvt(zzbvi)
            }
            else -> {
                val zzbwm = first as zzbwm
                val mediationAppOpenAd =
                    v as MediationAppOpenAd?
                return if (mediationAppOpenAd == null) {
                    zzo.zzi("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.")
                    try {
                        zzbwm.zzf("Adapter returned null.")
                    } catch (remoteException: RemoteException) {
                        zzo.zzg("", remoteException)
                    }
                    null
                } else {
                    try {
                        (third as zzbxo).e = mediationAppOpenAd
                        zzbwm.zze()
                    } catch (remoteException2: RemoteException) {
                        zzo.zzg("", remoteException2)
                    }
                    val final = second as zzbvi?
                    MediationCallbackAdapter(final, 19)
                }
            }
        }
    }

    /**
     * Kind 8 swaps the engine under zzbtu.a; kinds 17 and 19 and the default pass the three slots,
     * cast to their own types, to the argument's method.
     */
    override fun zza(zzbsp: Any?) {
        when (kind) {
            8 -> {
                zze.zza(
                    "loadNewJavascriptEngine (success): Trying to acquire lock"
                )
                val zzbtu = third as zzbtu
                synchronized(zzbtu.a) {
                    zze.zza(
                        "loadNewJavascriptEngine (success): Lock acquired"
                    )
                    // Resets zzbtu.i and, comparing by identity, calls zzc on the previous engine
                    // only when it differs from the new one, so re-installing the same engine
                    // keeps it alive.
                    zzbtu.i = 0
                    if (zzbtu.h != null && first as zzbtt? !== zzbtu.h) {
                        zze.zza(
                            "New JS engine is loaded, marking previous one as destroyable."
                        )
                        zzbtu.h.zzc()
                    }
                    zzbtu.h = first as zzbtt?
                    if (zzbkj.zzd.zze() as Boolean) {
                        val zze = zzbtu.e
                        if (zze != null) {
                            val zzfpw = second as zzfpw
                            zzfpw.zzd(true)
                            zze.zzb(zzfpw.zzm())
                        }
                    }
                }
                zze.zza(
                    "loadNewJavascriptEngine (success): Lock released"
                )
            }
            17 -> (zzbsp as zzcbq).zze(
                first as zzcbp?, second as String?, third as String?
            )
            19 -> (zzbsp as zznp).zzl(
                first as zznn?, second as zzv?, third as zzjc?
            )
            else -> {
                // The first argument to zzak is fixed at 0, and zzb is read from the zzxu in
                // first.
                val zzb1 = (first as zzxu).zzb
                (zzbsp as zzxv).zzak(
                    0,
                    zzb1,
                    second as zzxb?,
                    third as zzxg?
                )
            }
        }
    }

    /**
     * Valid indices run from 0 to twice the cue count minus one; with times [10, 15, 20, 30],
     * zzb(2) returns 20.
     */
    override fun zzb(i: Int): Long {
        zzgtj.zza(i >= 0)
        val times = third as LongArray
        zzgtj.zza(i < times.size)
        return times[i]
    }

    /**
     * Intervals are half-open: for a (10 to 20) and b (15 to 30), j = 15 selects both, and j = 20
     * selects only b.
     */
    override fun zzc(j: Long): List<*>? {
        val arrayList = ArrayList<Any?>()
        val arrayList2 =
            ArrayList<zzaow>()
        for (i in (first as List<zzaow>).indices) {
            if ((second as LongArray)[i * 2] <= j && j < (second as LongArray)[i * 2 + 1]) {
                val obj = (first as List<zzaow>)[i]
                val zzcx = obj.zza
                // Cues with this zze value are held back; the rest keep list order in the result.
                if (zzcx.zze == -3.4028235E38f) {
                    arrayList2.add(obj)
                } else {
                    arrayList.add(zzcx)
                }
            }
        }
        // The held-back cues are sorted by Orderings.cueOrder and appended after all other cues.
        Collections.sort(
            arrayList2,
            Orderings.cueOrder
        )
        for (i2 in arrayList2.indices) {
            val zzw = arrayList2[i2].zza.zza()
            // i2.inv() equals -(i2 + 1), so sorted positions 0, 1, 2 are rebuilt with -1, -2, -3.
            zzw.zzf(i2.inv(), 1)
            arrayList.add(zzw.zzr())
        }
        return arrayList
    }
}
