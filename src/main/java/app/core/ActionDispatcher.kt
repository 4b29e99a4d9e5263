/*
 * Routes many unrelated callback interfaces through one class. The integer kind chosen at
 * construction, together with the untyped target, decides what each call casts target to and acts
 * on. Most methods cast target to a single expected type, so each method must be called only on an
 * instance whose target has that type, or a ClassCastException follows. State such as the popup
 * handler, retry counters and stored deep-link values lives in the target, not here. Of the
 * methods, only logEvent, dispatchMenuItem and onMenuChanged branch on kind.
 */
package app.core

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import ads.AdsRuntime
import ads.LatencyMonitor
import adutil.AdExecutors
import adutil.AdLog
import appbar.ToolbarHost
import callback.LoadCallback
import adutil.AdPings
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.internal.ads.OverlayEvent
import com.google.android.gms.internal.ads.LatencyListener
import com.google.android.gms.internal.ads.ClientFlags
import com.google.android.gms.internal.ads.PayloadLoader
import com.google.android.gms.internal.ads.FutureCallback
import com.google.android.gms.internal.ads.StaticFlag
import androidx.room.util.performSuspending
import com.cydevik.buzzline.room.MyDatabase
import connect.ConnectionPlanner
import connect.Planner
import connect.PooledConnection
import connect.ResponseSource
import db.NewsDaoImpl
import deps.Dependency
import entity.ArticleEntity
import fragment.FragmentRegistry
import fragment.LaunchRecord
import java.io.IOException
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import jobs.DispatchTask
import loader.LoadTask
import menu.MenuListener
import androidx.appcompat.view.menu.MenuBuilder
import menu.PopupHost
import menu.PopupInfo
import androidx.core.view.MenuProvider
import overlay.OverlayController
import javax.inject.Provider
import queries.ArticleQuery
import request.RequestParams
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResult
import runtime.DurationListener
import selectors.SelectorPredicate
import settings.AdsSettings
import settings.RequestOptions
import signals.SignalGenerator
import startup.StartupTask
import storage.SchemaHelper
import app.tasks.CacheStore
import app.tasks.CompleteListener
import app.tasks.TaskCompletionSource
import app.tasks.Task
import text.TextViewHelper
import transport.TransportPipeline
import transport.TransportStep
import widget.ComponentFactory
import widget.Tuple7
import writes.WriteAction

/**
 * Multi-purpose callback whose behaviour depends on [kind]; [target] is the object it acts on.
 */
class ActionDispatcher :
    Provider<Any>,
    CompleteListener,
    LatencyListener,
    ResponseSource,
    ActivityResultCallback<Any?>,
    ComponentFactory,
    MenuListener,
    DurationListener,
    FutureCallback {

    /**
     * Selects the behaviour of the constructor and of the methods that branch on it; it is set
     * once and cannot change.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped object that each method casts to the type it needs; it stays null when the noTarget
     * constructor is used.
     */
    @JvmField
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // Kind 9 starts with request options holding one test device. Every other kind gets a
        // fresh Task.
        when (kind) {
            9 -> {
                val options = RequestOptions()
                target = options
                options.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB")
            }
            else -> target = Task()
        }
    }

    /**
     * Stores target as given, with no check that it fits the kind.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /** Leaves [target] unset. */
    constructor(kind: Int, noTarget: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 20 keeps the database's DAO as target; the suspend query and insert methods cast it
     * back.
     */
    constructor(application: Application) {
        kind = 20
        target = MyDatabase.getInstance(application).dao()
    }

    /**
     * Kind 4 keeps a read-only snapshot of the store's map. Because it is copied into a new
     * HashMap first, later changes to the store's map do not show through; a non-HashMap target
     * fails the cast.
     */
    constructor(store: CounterStore) {
        kind = 4
        target = Collections.unmodifiableMap(HashMap(store.target as HashMap<Any?, Any?>))
    }

    constructor(enabled: Boolean) {
        kind = 6
        target = AtomicBoolean(enabled)
    }

    constructor(view: TextView) {
        kind = 11
        target = TextViewHelper(view)
    }

    override fun getSession(): Planner = target as ConnectionPlanner

    /**
     * Keeps making connection attempts until one finishes, the call is canceled, or the planner
     * has no more to offer. An attempt that is not ready connects first, and completes only if
     * that step gave neither a follow-up nor a failure. A follow-up is pushed to the front of the
     * deferred queue and the loop starts over, while a failure is thrown into the catch below.
     */
    override fun readNext(): PooledConnection {
        val t = target as ConnectionPlanner

        // The first IOException is kept and each later one is attached to it as suppressed, so the
        // final throw carries every failure caught.
        var ioException: IOException? = null
        while (!t.call.isCanceled()) {
            try {
                val attempt = t.nextAttempt()
                if (!attempt.isReady()) {
                    var result = attempt.connect()
                    if (result.next == null && result.failure == null) {
                        result = attempt.completeConnect()
                    }
                    val next = result.next
                    val failure = result.failure
                    if (failure != null) {
                        throw failure
                    }
                    if (next != null) {
                        t.deferred.addFirst(next)
                        continue
                    }
                }
                return attempt.finish()
            } catch (e: IOException) {
                if (ioException == null) {
                    ioException = e
                } else {
                    ioException.addSuppressed(e)
                }
                // When the planner reports nothing more to try, the collected exception is
                // rethrown instead of looping again.
                if (!t.hasMore(null)) {
                    throw ioException
                }
            }
        }
        // Reached only when the call is canceled between attempts, including before the first one.
        throw IOException("Canceled")
    }

    /**
     * Elapsed time is wall-clock now minus startTime, so startTime must come from
     * System.currentTimeMillis; a start of 1000 and a now of 1250 record 250.
     */
    override fun recordLatency(eventType: Int, startTime: Long, name: String?) {
        val t = target as LatencyMonitor
        t.tracker.recordDetailed(eventType, System.currentTimeMillis() - startTime, null, null, name)
    }

    /**
     * Same elapsed-time rule as recordLatency, passed to the tracker without the extra detail
     * arguments.
     */
    override fun recordDuration(eventType: Int, startTime: Long) {
        val t = target as LatencyMonitor
        t.tracker.recordDuration(eventType, System.currentTimeMillis() - startTime)
    }

    /**
     * Removes every message and callback posted with this menu as token, which cancels a hover
     * action that postPending scheduled for it.
     */
    override fun cancelPending(token: MenuBuilder, unused: MenuItem) {
        val t = target as PopupHost
        t.handler.removeCallbacksAndMessages(token)
    }

    /** Schedules the hover action for the popup that follows the one holding [token]. */
    override fun postPending(token: MenuBuilder, entry: MenuItem) {
        val t = target as PopupHost
        val handler = t.handler
        // All pending work on the handler is cleared first, whatever its token, so only the newest
        // action from this method stays queued.
        handler.removeCallbacksAndMessages(null)
        val popups = t.popups
        val size = popups.size
        var index = -1
        for (i in 0 until size) {
            if (token === (popups[i] as PopupInfo).menu) {
                index = i
                break
            }
        }
        // A menu that is not among the popups schedules nothing.
        if (index == -1) return
        // Moves to the following popup. With three popups and a match at index 2, index becomes 3,
        // next is null, and the task is still posted with null.
        index++
        val next = if (index < popups.size) popups[index] as PopupInfo else null
        // Posted with the menu as token so cancelPending for that menu can remove it. It runs 200
        // ms later on the uptime clock, which does not count deep sleep.
        handler.postAtTime(DispatchTask(this, next, entry, token, 15, false), token, SystemClock.uptimeMillis() + 200L)
    }

    /**
     * Runs as a read-only Room call outside a transaction and casts the result to Int.
     */
    suspend fun getCountByCategory(category: String): Int {
        val t = target as NewsDaoImpl
        return performSuspending(t.db, true, false, ArticleQuery(category, 2)) as Int
    }

    /** Returns the result of the first query, or of the second one when the first finds nothing. */
    suspend fun fetchWithFallback(): ArticleEntity? {
        val t = target as NewsDaoImpl
        val first = performSuspending(t.db, true, false, SelectorPredicate(7)) as ArticleEntity?
        if (first != null) {
            return first
        }
        return performSuspending(t.db, true, false, SelectorPredicate(8)) as ArticleEntity?
    }

    /**
     * With shouldInsert true, all items are written in one write transaction. Otherwise each item
     * is looked up by id in its own read call, and only items with no stored row or an unequal one
     * are written. For example, three items with one stored unchanged write two rows. The write
     * call runs even when toUpdate ends up empty.
     */
    suspend fun insert(items: List<ArticleEntity>, shouldInsert: Boolean) {
        val t = target as NewsDaoImpl
        if (shouldInsert) {
            performSuspending(t.db, false, true, WriteAction(t, 2, items))
        } else {
            val toUpdate = ArrayList<ArticleEntity>()
            for (item in items) {
                val existing = performSuspending(t.db, true, false, ArticleQuery(item.id, 1)) as ArticleEntity?
                if (existing == null || existing != item) {
                    toUpdate.add(item)
                }
            }
            performSuspending(t.db, false, true, WriteAction(t, 2, toUpdate))
        }
    }

    /**
     * Kind 0 accepts only a null or empty event name, then logs "_err" with "auto", the params and
     * the current time; any other name throws. Other kinds treat target as a measurement service.
     * An empty name only logs a warning keyed by paramKey, while a non-empty name is posted to the
     * service's scheduler to run later.
     */
    fun logEvent(eventName: String?, paramKey: String?, params: Bundle?) {
        when (kind) {
            0 -> {
                val t = target as EventRecorder
                if (!TextUtils.isEmpty(eventName)) {
                    throw IllegalStateException("Unexpected call on client side")
                }
                t.logEvent("auto", "_err", params, true, true, System.currentTimeMillis())
            }
            else -> {
                val t = target as MeasurementService
                if (TextUtils.isEmpty(eventName)) {
                    val measurement = t.measurement
                    // When the measurement is missing, the warning is dropped without any other
                    // effect.
                    if (measurement != null) {
                        val logger = measurement.logger
                        Measurement.requireInitialized(logger)
                        logger.warning.log(paramKey, "AppId not known when logging event")
                    }
                } else {
                    t.scheduler().post(DispatchTask(this, eventName, paramKey, params))
                }
            }
        }
    }

    /**
     * True once sendEvent has stored a timestamp above zero; zero means no deep link has been
     * saved.
     */
    fun isEnabled(): Boolean {
        val t = target as Measurement
        val c = t.prefs
        Measurement.requirePresent(c)
        return c.deepLinkTimestamp.get() > 0L
    }

    /**
     * True only when a timestamp exists and is strictly older than the deepLinkExpiry setting. A
     * stored 1000, a now of 5000 and an expiry of 3000 give an age of 4000, which is above 3000,
     * so the result is true.
     */
    fun hasStoredTimestamp(): Boolean {
        if (isEnabled()) {
            val t = target as Measurement
            val now = System.currentTimeMillis()
            val c = t.prefs
            Measurement.requirePresent(c)
            if (now - c.deepLinkTimestamp.get() > t.config.getLong(null, Flags.deepLinkExpiry)) {
                return true
            }
        }
        return false
    }

    /**
     * The worker's thread check runs before anything else, and the method returns early while
     * suspended. A non-empty bundle becomes a URI string whose path is the event name, or "auto"
     * for an empty name, with one query parameter per key: name "open" and {a=1} give "open?a=1".
     * That string and the current time go into prefs, which isEnabled and hasStoredTimestamp read.
     */
    fun sendEvent(eventName: String, tracking: Bundle) {
        val t = target as Measurement
        val p = t.worker
        val c = t.prefs
        Measurement.requireInitialized(p)
        p.checkOnWorkerThread()
        if (t.isSuspended()) return
        val builder = if (tracking.isEmpty) {
            null
        } else {
            val path = if (!eventName.isEmpty()) eventName else "auto"
            val uriBuilder = Uri.Builder()
            uriBuilder.path(path)
            for (key in tracking.keySet()) {
                uriBuilder.appendQueryParameter(key, tracking.getString(key))
            }
            uriBuilder.build().toString()
        }
        // An empty bundle leaves builder null, so nothing is stored and the earlier deep link and
        // timestamp stay.
        if (TextUtils.isEmpty(builder)) return

        Measurement.requirePresent(c)
        c.deepLink.set(builder)
        val timer = c.deepLinkTimestamp
        timer.set(System.currentTimeMillis())
    }

    /**
     * A non-empty ad unit id becomes the session id unless the sessionIdOff flag is set. This step
     * runs before the code is handled, so for 8157 the id is set and then cleared. Codes 8160 to
     * 8162 share one failure callback that carries the code as its error value, and codes not
     * listed dispatch nothing.
     */
    fun onOverlayEvent(event: OverlayEvent) {
        val t = target as OverlayController
        val adUnitId = event.adUnitId
        val code = event.code
        if (!TextUtils.isEmpty(adUnitId)) {
            if (!(AdsSettings.instance.flags.get(ClientFlags.sessionIdOff) as Boolean)) {
                t.sessionId = adUnitId
            }
        }

        when (code) {
            8157 -> {
                t.sessionId = null
                t.sessionData = null
                t.active = false
            }
            8152 -> {
                t.dispatch("onLMDOverlayOpened", HashMap<String, String>())
            }
            8155 -> {
                t.dispatch("onLMDOverlayClose", HashMap<String, String>())
            }
            8153 -> {
                t.dispatch("onLMDOverlayClicked", HashMap<String, String>())
            }
            8160, 8161, 8162 -> {
                val map = HashMap<String, String>()
                map["error"] = code.toString()
                t.dispatch("onLMDOverlayFailedToOpen", map)
            }
        }
    }

    /**
     * Stores the bundle under the adapter's class name, replacing any earlier bundle for it. When
     * the bundle's _emulatorLiveAds flag is true, the test device added by the kind 9 constructor
     * is removed again.
     */
    fun putAdapterExtras(bundle: Bundle) {
        val options = target as RequestOptions
        options.extras.putBundle(AdMobAdapter::class.java.name, bundle)
        if (AdMobAdapter::class.java == AdMobAdapter::class.java && bundle.getBoolean("_emulatorLiveAds")) {
            options.testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB")
        }
    }

    /**
     * Ignores the result and completes the task of the completion source held inside the cache
     * store.
     */
    override fun onComplete(result: Any?) {
        ((target as CacheStore).value as TaskCompletionSource).task.complete()
    }

    /**
     * Takes and removes the newest launch record, then delivers the result with that record's
     * request code to the fragment it names. With no record, or with a fragment the store no
     * longer finds, it only logs a warning; in the second case the record is already consumed.
     */
    override fun onActivityResult(result: Any?) {
        val activityResult = result as ActivityResult
        val fr = target as FragmentRegistry

        val pr = fr.launchedRequests.pollLast() as LaunchRecord?
        if (pr == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + fr)
            return
        }
        val who = pr.who
        val requestCode = pr.requestCode

        val findFragmentByWho = fr.store.findByWho(who)
        if (findFragmentByWho == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who)
            return
        }
        findFragmentByWho.onActivityResult(requestCode, activityResult.resultCode, activityResult.data)
    }

    /**
     * Builds a new pipeline on each call from the seven tuple slots in order; a slot of the wrong
     * type fails the cast.
     */
    override fun createComponents(): Any {
        val t = target as Tuple7
        return TransportPipeline(
            t.first as Dependency,
            t.second as Dependency,
            t.third as Dependency,
            t.fourth as Dependency,
            t.fifth as TransportStep,
            t.sixth as TransportStep,
            t.seventh as StartupTask
        )
    }

    /**
     * Only kind 16 handles items, and it returns false when the bar has no click listener. Menu
     * providers are asked in order, and the first one that reports handling the item stops the
     * loop. When none does, the toolbar's click listener is reached through its cache store, and
     * its window callback gets the item with 0 as the first argument.
     */
    override fun dispatchMenuItem(token: MenuBuilder, item: MenuItem): Boolean {
        when (kind) {
            16 -> {
                val t = target as appbar.ActionMenuBar
                val menuBuilder = t.onMenuItemClickListener ?: return false
                val toolbar = (menuBuilder as CounterStore).target as appbar.MenuToolbar

                var executed = false
                for (callback in toolbar.menuHostHelper.menuProviders) {
                    if (callback.onMenuItemSelected(item)) {
                        executed = true
                        break
                    }
                }
                if (!executed) {
                    val overflowListener = toolbar.onMenuItemClickListener
                    if (overflowListener != null) {
                        val callback = (overflowListener as CacheStore).value as ToolbarHost
                        executed = callback.windowCallback.onMenuItemSelected(0, item)
                    }
                }
                return executed
            }
            else -> return false
        }
    }

    /**
     * Kind 16 only forwards the change to the bar's callback. Other kinds first let every menu
     * provider prepare the menu, skipping that only while the presenter shows its overflow; with
     * no presenter, they always prepare. The toolbar's own callback is told last in either case.
     */
    override fun onMenuChanged(token: MenuBuilder) {
        when (kind) {
            16 -> {
                val t = target as appbar.ActionMenuBar
                val menuPresenter = t.menuBuilderCallback
                if (menuPresenter != null) {
                    menuPresenter.onMenuChanged(token)
                }
            }
            else -> {
                val t = target as appbar.MenuToolbar
                val shouldRespondToUpdate = t.menuView.presenter?.let {
                    !it.isOverflowShowing()
                } ?: true
                if (shouldRespondToUpdate) {
                    val callbacks = t.menuHostHelper.menuProviders
                    for (callback in callbacks) {
                        callback.onPrepareMenu(token)
                    }
                }
                val menuForwarder = t.menuBuilderCallback
                if (menuForwarder != null) {
                    menuForwarder.onMenuChanged(token)
                }
            }
        }
    }

    /**
     * With the retry flag off, success only logs. With it on, success sends an "sgs" ping carrying
     * the current attempt count and sets initialized, which stops later onFailure calls from
     * retrying.
     */
    override fun onSuccess(result: Any?) {
        AdLog.info("Initialized webview successfully for SDKCore.")
        if (AdsSettings.instance.flags.get(ClientFlags.webViewInitRetry) as Boolean) {
            val t = target as SignalGenerator
            AdPings.send(
                t.context,
                "sgs",
                Pair("se", "query_g"),
                Pair("ad_format", "BANNER"),
                Pair("rtype", Integer.toString(6)),
                Pair("scar", "true"),
                Pair("sgi_rn", Integer.toString(t.attempts.get()))
            )
            t.initialized.set(true)
        }
    }

    /**
     * Always reports the error, pings "sgf" with its message and logs it before deciding on a
     * retry. No retry happens when the flag is off or a success was already recorded. The counter
     * is read and then incremented, so with a maximum of 2 the failures that read 0 and 1 retry
     * and the one that reads 2 stops.
     */
    override fun onFailure(e: Throwable) {
        AdsRuntime.instance.reporter.report("SignalGeneratorImpl." + "initializeWebViewForSignalCollection", e)
        val t = target as SignalGenerator
        val tries = t.attempts
        AdPings.send(
            t.context,
            "sgf",
            Pair("sgf_reason", e.message),
            Pair("se", "query_g"),
            Pair("ad_format", "BANNER"),
            Pair("rtype", Integer.toString(6)),
            Pair("scar", "true"),
            Pair("sgi_rn", Integer.toString(tries.get()))
        )
        AdLog.warn("Failed to initialize webview for loading SDKCore. ", e)

        val settings = AdsSettings.instance
        if (!(settings.flags.get(ClientFlags.webViewInitRetry) as Boolean) || t.initialized.get()) return
        val currentCount = tries.getAndIncrement()
        val maxCount = settings.flags.get(ClientFlags.webViewInitMaxRetries) as Int
        if (currentCount >= maxCount) return
        t.initializeWebView()
    }

    /**
     * Builds a fresh helper on each call, taking the context from the wrapped provider, which must
     * yield a Context.
     */
    override fun get(): Any {
        val context = (target as Provider<*>).get() as Context
        val intValue = Integer.valueOf(SchemaHelper.SCHEMA_VERSION)
        return SchemaHelper(intValue, context, "com.google.android.datatransport.events")
    }

    companion object {
        /**
         * Flags are initialized from the context before they are read. Loading runs on the
         * caller's thread unless both the static flag and the settings flag for background loading
         * are true; in that case a LoadTask goes to the shared background executor.
         */
        @JvmStatic
        fun loadAd(context: Context, params: RequestParams, callback: LoadCallback) {
            ClientFlags.initialize(context)
            if (!(StaticFlag.loadInBackground.value() as Boolean) || !(AdsSettings.instance.flags.get(ClientFlags.loadOnBgThread) as Boolean)) {
                PayloadLoader(context, 0, params.payload).load(callback)
                return
            }
            AdExecutors.background.execute(LoadTask(context, params, callback, 23))
        }
    }
}
