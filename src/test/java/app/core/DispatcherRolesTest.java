/*
 * Tests ActionDispatcher and NewsFetcher. Both choose their behavior from an integer kind or index
 * set at construction, and each test pairs a kind with a target built for it. ActionDispatcher is
 * checked across connection planning, latency records, delayed submenu opening, event logging and
 * deep links. It is also checked on overlay events and ad request extras, task cancelation,
 * fragment activity results, transport parts, menu dispatch and web-view init retries. NewsFetcher
 * is checked for flag defaults, its TLS socket helper, ad overlay launching and package
 * signatures. Some tests switch flags in the shared AdsSettings instance, and resetFlags puts
 * those flags back after every test.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import app.tasks.CacheStore;
import app.tasks.TaskCompletionSource;
import appbar.ActionMenuBar;
import appbar.MenuToolbar;
import appbar.ToolbarHost;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.OverlayEvent;
import com.google.android.gms.internal.ads.OverlayStartListener;
import com.google.android.gms.internal.ads.ClientFlags;
import connect.ConnectionPlanner;
import connect.PooledConnection;
import fragment.FragmentRegistry;
import fragment.LaunchRecord;
import menu.MenuListener;
import menu.PopupHost;
import menu.PopupInfo;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import overlay.OverlayController;
import settings.RequestOptions;
import signals.SignalGenerator;
import storage.SchemaHelper;
import text.TextViewHelper;
import transport.TransportPipeline;
import widget.Tuple7;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The non-repository roles of ActionDispatcher and NewsFetcher, each on input made for it. */
@RunWith(RobolectricTestRunner.class)
public class DispatcherRolesTest {
    /**
     * Application context from Robolectric, used to build views, menus, database helpers and to
     * capture started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs after every test, including failed ones, so flags switched on by a test cannot leak
     * into the next.
     */
    @After
    public void resetFlags() {
        settings.AdsSettings.instance.flags.set(ClientFlags.webViewInitRetry, Boolean.FALSE);
        settings.AdsSettings.instance.flags.set(ClientFlags.webViewInitMaxRetries, 3);
        settings.AdsSettings.instance.flags.set(ClientFlags.trackedStart, Boolean.FALSE);
    }

    // ---- readNext / getSession ----

    private static ConnectionPlanner.Attempt attempt(String route, ConnectionPlanner.Result result) {
        // Fake plan step: it is ready only when it has no connect result, and finishing yields a
        // connection labeled with its route, so a test can tell which step produced the
        // connection.
        return new ConnectionPlanner.Attempt() {
            public boolean isReady() { return result == null; }
            public ConnectionPlanner.Result connect() { return result; }
            // Completing a connect gives a result with neither a follow-up step nor a failure.
            public ConnectionPlanner.Result completeConnect() { return new ConnectionPlanner.Result(null, null); }
            public PooledConnection finish() { return new PooledConnection(route); }
        };
    }

    /**
     * The call is never executed; the planner is only given it, and the cancelation check below
     * uses its canceled state.
     */
    private static Call call() {
        return new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1/").build());
    }

    @Test
    public void readNextTriesDeferredFollowUpFirstAndKeepsFailuresAsSuppressed() throws IOException {
        ConnectionPlanner.Attempt followUp = attempt("follow-up", null);
        // Trace: "a" fails with "first", then "b" returns a ready follow-up step; expecting
        // "follow-up" rather than "c" shows that this follow-up is tried before the rest of the
        // plan.
        ConnectionPlanner planner = new ConnectionPlanner(call(), Arrays.asList(
                attempt("a", new ConnectionPlanner.Result(null, new IOException("first"))),
                attempt("b", new ConnectionPlanner.Result(followUp, null)),
                attempt("c", null)));
        // The cast to Object selects the (int, Object) constructor over the single-argument ones
        // used later for CounterStore, boolean and TextView.
        ActionDispatcher dispatcher = new ActionDispatcher(1, (Object) planner);
        assertSame(planner, dispatcher.getSession());
        assertEquals("follow-up", dispatcher.readNext().route);

        ConnectionPlanner failing = new ConnectionPlanner(call(), Arrays.asList(
                attempt("a", new ConnectionPlanner.Result(null, new IOException("first"))),
                attempt("b", new ConnectionPlanner.Result(null, new IOException("second")))));
        try {
            new ActionDispatcher(1, (Object) failing).readNext();
            fail();
        } catch (Exception e) { // Kotlin declares no checked exception
            assertTrue(e instanceof IOException);
            assertEquals("first", e.getMessage());
            // When every step fails, the first failure is thrown and each later one is attached to
            // it as suppressed.
            assertEquals("second", e.getSuppressed()[0].getMessage());
        }

        Call canceled = call();
        // Canceling the call before readNext makes it throw IOException("Canceled") even though
        // step "a" is ready.
        canceled.cancel();
        try {
            new ActionDispatcher(1, (Object) new ConnectionPlanner(canceled, Arrays.asList(attempt("a", null)))).readNext();
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof IOException);
            assertEquals("Canceled", e.getMessage());
        }
    }

    // ---- i / c latency records ----

    @Test
    public void latencyRecordsElapsedTime() {
        ads.LatencyMonitor monitor = new ads.LatencyMonitor();
        ActionDispatcher dispatcher = new ActionDispatcher(2, (Object) monitor);
        // Each call adds one record to the tracker: the event type, the given name and an elapsed
        // time of now minus the start, here at least 100 ms for the load record.
        dispatcher.recordLatency(5, System.currentTimeMillis() - 100, "load");
        dispatcher.recordDuration(6, System.currentTimeMillis() - 50);
        assertEquals(2, monitor.tracker.records.size());
        assertEquals("load", monitor.tracker.records.get(0).name);
        assertTrue(monitor.tracker.records.get(0).elapsedMillis >= 100);
        assertEquals(6, monitor.tracker.records.get(1).eventType);
    }

    // ---- postPending / cancelPending ----

    @Test
    public void hoverOpensNextSubMenuAfter200msUnlessCanceled() {
        MenuBuilder first = new MenuBuilder(app);
        MenuBuilder second = new MenuBuilder(app);
        List<MenuItem> selected = new ArrayList<>();
        first.setCallback(new MenuBuilder.Callback() {
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) { selected.add(item); return true; }
            public void onMenuModeChange(MenuBuilder menu) {}
        });
        MenuItem item = first.addSubMenu("more").getItem();
        PopupHost host = new PopupHost();
        host.popups.add(new PopupInfo(first));
        host.popups.add(new PopupInfo(second));
        // Kind 3 over a host whose popups are opened in the order first, second; a hover on an
        // item of the first menu is expected to open it after a delay.
        ActionDispatcher dispatcher = new ActionDispatcher(3, (Object) host);

        dispatcher.postPending(first, item);
        // After 199 ms the delayed open is still pending; one more ms reaches 200 ms, and the item
        // is then selected through the first menu's callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertTrue(selected.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Arrays.asList(item), selected);

        dispatcher.postPending(first, item);
        // Canceling with the same menu token drops the pending open, so after 500 ms the selection
        // count stays at 1.
        dispatcher.cancelPending(first, item);
        dispatcher.postPending(new MenuBuilder(app), item); // a token of no open popup schedules nothing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, selected.size());
    }

    // ---- logEvent ----

    @Test
    public void logEventKindZeroAcceptsOnlyAnEmptyName() {
        EventRecorder recorder = new EventRecorder();
        ActionDispatcher dispatcher = new ActionDispatcher(0, (Object) recorder);
        // Kind 0 accepts only an empty name and records it as "auto:_err"; any other name throws
        // IllegalStateException.
        dispatcher.logEvent("", null, null);
        assertEquals(Arrays.asList("auto:_err"), recorder.events);
        try {
            dispatcher.logEvent("open", null, null);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Unexpected call on client side", e.getMessage());
        }
    }

    @Test
    public void logEventPostsNamedEventsAndWarnsWithoutName() throws Exception {
        MeasurementService service = new MeasurementService();
        ActionDispatcher dispatcher = new ActionDispatcher(3, (Object) service);
        // Without a measurement the call returns quietly; once one exists, a null name produces a
        // warning that includes the app id.
        dispatcher.logEvent(null, "app-1", null); // no measurement yet: nothing happens
        service.measurement = new Measurement();
        dispatcher.logEvent(null, "app-1", null);
        assertEquals(Arrays.asList("AppId not known when logging event, app-1"), service.measurement.logger.warning.messages);
        dispatcher.logEvent("share", "app-1", new Bundle());
        // The test waits on an empty task posted to the same scheduler before it checks the event
        // queued by the named call.
        service.scheduler().post(() -> {}).get();
        // A named event is recorded as its name followed by the bundle's string form.
        assertEquals(Arrays.asList("share" + new Bundle()), service.events);
    }

    // ---- isEnabled / hasStoredTimestamp / sendEvent ----

    @Test
    public void deepLinkIsStoredWithItsTimestampAndExpires() {
        Measurement measurement = new Measurement();
        ActionDispatcher dispatcher = new ActionDispatcher(5, (Object) measurement);
        // isEnabled turns true only once a deep link has been stored.
        assertFalse(dispatcher.isEnabled());
        Bundle tracking = new Bundle();
        tracking.putString("a", "1");
        dispatcher.sendEvent("open", tracking);
        // The stored link is the event name followed by "?" and the bundle's key=value pairs:
        // "open" with a=1 gives "open?a=1".
        assertEquals("open?a=1", measurement.prefs.deepLink.get());
        assertTrue(dispatcher.isEnabled());
        assertFalse(dispatcher.hasStoredTimestamp());

        dispatcher.sendEvent("other", new Bundle()); // empty bundle keeps the stored link
        assertEquals("open?a=1", measurement.prefs.deepLink.get());

        measurement.prefs.deepLinkTimestamp.set(System.currentTimeMillis() - 10_000);
        measurement.config.values.put(Flags.deepLinkExpiry.name, 5_000L);
        // The stored timestamp is 10,000 ms old and the configured expiry is 5,000 ms, and in that
        // case the method returns true.
        assertTrue(dispatcher.hasStoredTimestamp());

        measurement.suspended = true;
        // While the measurement is suspended, even a non-empty tracking bundle leaves the stored
        // link unchanged.
        dispatcher.sendEvent("", tracking);
        assertEquals("open?a=1", measurement.prefs.deepLink.get());
    }

    // ---- onOverlayEvent / putAdapterExtras / loadAd ----

    @Test
    public void overlayEventsAdapterExtrasAndLoad() {
        OverlayController controller = new OverlayController();
        ActionDispatcher overlay = new ActionDispatcher(8, (Object) controller);
        // Code 8152 with "unit-1" stores the session id and dispatches the opened event; 8161
        // dispatches the failed-to-open event with its code, and its empty id does not replace
        // "unit-1".
        overlay.onOverlayEvent(new OverlayEvent(8152, "unit-1"));
        overlay.onOverlayEvent(new OverlayEvent(8161, ""));
        assertEquals("unit-1", controller.sessionId);
        assertEquals(Arrays.asList("onLMDOverlayOpened", "onLMDOverlayFailedToOpen{error=8161}"), controller.dispatched);
        controller.active = true;
        // Code 8157 clears both the session id and the active flag.
        overlay.onOverlayEvent(new OverlayEvent(8157, null));
        assertNull(controller.sessionId);
        assertFalse(controller.active);

        // The kind-9 constructor creates its own RequestOptions, which start with one test device
        // id.
        ActionDispatcher request = new ActionDispatcher(9);
        RequestOptions options = (RequestOptions) request.target;
        assertTrue(options.testDevices.contains("B3EEABB8EE11C2BE770B684D95219ECB"));
        Bundle extras = new Bundle();
        extras.putBoolean("_emulatorLiveAds", true);
        // The extras are stored under the AdMob adapter's class name, and with "_emulatorLiveAds"
        // set true the test device list ends up empty.
        request.putAdapterExtras(extras);
        assertSame(extras, options.extras.getBundle("com.google.ads.mediation.admob.AdMobAdapter"));
        assertTrue(options.testDevices.isEmpty());

        List<Object> loaded = new ArrayList<>();
        // The static loadAd passes the payload carried by the request params to the callback.
        ActionDispatcher.loadAd(app, new request.RequestParams("ad-payload"), loaded::add);
        assertEquals(Arrays.asList("ad-payload"), loaded);
    }

    // ---- onComplete (kind 7) ----

    @Test
    public void onCompleteCancelsTheHeldSourceTask() {
        TaskCompletionSource source = new TaskCompletionSource();
        // onComplete(null) on the CacheStore completes the held source's task as canceled.
        new ActionDispatcher(7, (Object) new CacheStore(source)).onComplete(null);
        assertTrue(source.task.complete);
        assertTrue(source.task.canceled);
    }

    // ---- onActivityResult ----

    public static class ResultFragment extends Fragment {
        final List<Object> results = new ArrayList<>();

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            results.add(requestCode + "/" + resultCode + "/" + data.getAction());
        }
    }

    @Test
    public void activityResultGoesToLastLaunchAndWarnsOtherwise() {
        FragmentRegistry registry = new FragmentRegistry();
        ActionDispatcher dispatcher = new ActionDispatcher(10, (Object) registry);
        ActivityResult result = new ActivityResult(Activity.RESULT_OK, new Intent("done"));

        // With no launch records the dispatcher only warns, naming the registry by its toString.
        dispatcher.onActivityResult(result);
        assertTrue(warned("No Activities were started for result for " + registry));

        // A record whose fragment id is not active gives a warning naming that id, and no
        // delivery.
        registry.launchedRequests.add(new LaunchRecord("ghost", 1));
        dispatcher.onActivityResult(result);
        assertTrue(warned("Activity result delivered for unknown Fragment ghost"));

        ResultFragment fragment = new ResultFragment();
        registry.store.active.put("f1", fragment);
        registry.launchedRequests.add(new LaunchRecord("ghost", 2));
        registry.launchedRequests.add(new LaunchRecord("f1", 3));
        // The last record, f1 with request code 3, receives the result; RESULT_OK is -1, giving
        // "3/-1/done", and afterwards the "ghost" record is last, so f1's record was taken off the
        // end.
        dispatcher.onActivityResult(result);
        assertEquals(Arrays.asList("3/-1/done"), fragment.results);
        assertEquals("ghost", registry.launchedRequests.peekLast().who);
    }

    /**
     * Scans the FragmentManager log tag for an exact message, because the dispatcher reports
     * problems only through logging.
     */
    private static boolean warned(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FragmentManager")) {
            if (message.equals(item.msg)) return true;
        }
        return false;
    }

    // ---- createComponents / get / kind-4, 6, 11 constructors ----

    @Test
    public void transportPartsAndConstructors() {
        deps.Dependency d = new deps.Dependency() {};
        transport.TransportStep s = new transport.TransportStep() {};
        startup.StartupTask t = new startup.StartupTask() {};
        // Kind 12 builds a pipeline from seven parts; startup comes from the seventh slot, and
        // secondStep is one of the two step slots, both of which hold s here.
        TransportPipeline pipeline = (TransportPipeline) new ActionDispatcher(12, (Object) new Tuple7(d, d, d, d, s, s, t)).createComponents();
        assertSame(t, pipeline.startup);
        assertSame(s, pipeline.secondStep);

        javax.inject.Provider<Object> source = () -> app;
        // Kind 13 builds a SchemaHelper from a provider of the app context; opening the writable
        // database shows the helper can create it, and it is closed so the database is not left
        // open.
        SchemaHelper helper = (SchemaHelper) new ActionDispatcher(13, (Object) source).get();
        assertEquals(SchemaHelper.SCHEMA_VERSION, helper.schemaVersion);
        assertEquals("com.google.android.datatransport.events", helper.getDatabaseName());
        assertTrue(helper.getWritableDatabase().isOpen());
        helper.close();

        HashMap<Object, Object> map = new HashMap<>();
        map.put("k", 1);
        // The CounterStore constructor sets kind 4 and keeps a snapshot of the map, so changing
        // "k" to 2 afterward leaves the target at 1.
        ActionDispatcher snapshot = new ActionDispatcher(new CounterStore(map));
        map.put("k", 2);
        assertEquals(4, snapshot.kind);
        assertEquals(1, ((Map<?, ?>) snapshot.target).get("k"));

        // The boolean constructor sets kind 6 and wraps the value in an AtomicBoolean.
        ActionDispatcher flag = new ActionDispatcher(true);
        assertEquals(6, flag.kind);
        assertTrue(((AtomicBoolean) flag.target).get());

        TextView view = new TextView(app);
        // The TextView constructor sets kind 11 and wraps the view in a TextViewHelper that holds
        // that same view.
        ActionDispatcher text = new ActionDispatcher(view);
        assertEquals(11, text.kind);
        assertSame(view, ((TextViewHelper) text.target).textView);
    }

    // ---- dispatchMenuItem / onMenuChanged ----

    private static MenuProvider provider(boolean handles, List<String> log) {
        return new MenuProvider() {
            public void onCreateMenu(android.view.Menu menu, android.view.MenuInflater inflater) {}
            public boolean onMenuItemSelected(MenuItem item) { log.add("selected " + handles); return handles; }
            public void onPrepareMenu(android.view.Menu menu) { log.add("prepare"); }
        };
    }

    @Test
    public void menuItemsGoToHandlersThenWindowCallback() {
        List<String> log = new ArrayList<>();
        MenuToolbar toolbar = new MenuToolbar(app);
        ActionMenuBar bar = new ActionMenuBar(app);
        // The bar's click listener wraps the toolbar, which is how kind 16 reaches the toolbar's
        // menu providers.
        bar.onMenuItemClickListener = new CounterStore(toolbar);
        MenuBuilder menu = new MenuBuilder(app);
        MenuItem item = menu.add("x");
        ActionDispatcher dispatcher = new ActionDispatcher(16, (Object) bar);

        toolbar.menuHostHelper.menuProviders.add(provider(false, log));
        // Dynamic proxy standing in for a window callback: it logs the method name with its first
        // argument and answers true.
        Window.Callback window = (Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {Window.Callback.class}, (p, m, a) -> {
                    log.add(m.getName() + " " + a[0]);
                    return Boolean.TRUE;
                });
        // The toolbar's own listener wraps the window callback, which is reached only when no
        // provider handles the item.
        toolbar.onMenuItemClickListener = new CacheStore(new ToolbarHost(window));
        assertTrue(dispatcher.dispatchMenuItem(menu, item));
        // Trace: the single provider declines ("selected false"), so the item falls through to the
        // window's onMenuItemSelected with first argument 0, and dispatch returns true.
        assertEquals(Arrays.asList("selected false", "onMenuItemSelected 0"), log);

        log.clear();
        toolbar.menuHostHelper.menuProviders.add(provider(true, log));
        assertTrue(dispatcher.dispatchMenuItem(menu, item));
        // Providers are asked in the order added, and once the second one handles the item the
        // window callback is not reached.
        assertEquals(Arrays.asList("selected false", "selected true"), log);
        // A bar with no click listener cannot dispatch the item, so the result is false.
        assertFalse(new ActionDispatcher(16, (Object) new ActionMenuBar(app)).dispatchMenuItem(menu, item));

        // onMenuChanged: kind 16 forwards to the presenter callback; the toolbar form prepares unless the overflow shows
        List<String> changes = new ArrayList<>();
        MenuListener forwarder = new MenuListener() {
            public void cancelPending(MenuBuilder m, MenuItem i) {}
            public void postPending(MenuBuilder m, MenuItem i) {}
            public boolean dispatchMenuItem(MenuBuilder m, MenuItem i) { return false; }
            public void onMenuChanged(MenuBuilder m) { changes.add("changed"); }
        };
        bar.menuBuilderCallback = forwarder;
        // Kind 16 forwards the change to the bar's menuBuilderCallback.
        dispatcher.onMenuChanged(menu);
        assertEquals(Arrays.asList("changed"), changes);

        log.clear();
        changes.clear();
        toolbar.menuBuilderCallback = forwarder;
        ActionDispatcher toolbarForm = new ActionDispatcher(17, (Object) toolbar);
        toolbarForm.onMenuChanged(menu);
        toolbar.menuView.presenter = new appbar.OverflowPresenter();
        toolbar.menuView.presenter.overflowShowing = true;
        toolbarForm.onMenuChanged(menu);
        // Kind 17 forwards both times, but only the first call, with no overflow showing, prepares
        // the menu: each of the two providers logs "prepare" once.
        assertEquals(Arrays.asList("prepare", "prepare"), log);
        assertEquals(Arrays.asList("changed", "changed"), changes);
    }

    // ---- p / q signal collection ----

    @Test
    public void webViewInitRetriesAtMostTheFlagCountAndNotAfterSuccess() {
        AtomicInteger calls = new AtomicInteger();
        SignalGenerator failing = new SignalGenerator(app, () -> {
            calls.incrementAndGet();
            throw new IllegalStateException("no webview");
        });
        // The dispatcher set as the generator's callback receives init failures, which is where
        // the retries come from.
        failing.callback = new ActionDispatcher(14, (Object) failing);

        failing.initializeWebView(); // flag off: no retry
        assertEquals(1, calls.get());
        // A failure is reported once, with the method name and the exception text.
        assertTrue(ads.AdsRuntime.instance.reporter.reports.contains(
                "SignalGeneratorImpl.initializeWebViewForSignalCollection: java.lang.IllegalStateException: no webview"));

        settings.AdsSettings.instance.flags.set(ClientFlags.webViewInitRetry, Boolean.TRUE);
        settings.AdsSettings.instance.flags.set(ClientFlags.webViewInitMaxRetries, 3);
        calls.set(0);
        failing.initializeWebView();
        // Trace with retry on and max 3: 1 first call + 3 retries = 4 init calls, matching the
        // attempts counter.
        assertEquals(4, calls.get()); // the first try and three retries
        assertEquals(4, failing.attempts.get());

        AtomicInteger okCalls = new AtomicInteger();
        SignalGenerator succeeding = new SignalGenerator(app, () -> okCalls.incrementAndGet());
        ActionDispatcher callback = new ActionDispatcher(14, (Object) succeeding);
        succeeding.callback = callback;
        succeeding.initializeWebView();
        assertTrue(succeeding.initialized.get());
        // A successful init sends one ping, matched here as its exact query string.
        assertTrue(adutil.AdPings.pings.contains("sgs?se=query_g&ad_format=BANNER&rtype=6&scar=true&sgi_rn=0"));
        // A failure reported after success must not start another init, so the call count stays at
        // 1.
        callback.onFailure(new RuntimeException("late"));
        assertEquals(1, okCalls.get()); // no retry after success
    }

    // ---- NewsFetcher: flags, TLS helper, ad overlay, signatures ----

    @Test
    public void flagValuesByIndex() {
        // NewsFetcher(index) returns the default of the flag at that index; index -1 falls back to
        // false.
        assertEquals(500, new NewsFetcher(0).getFlagValue());
        assertEquals("", new NewsFetcher(2).getFlagValue());
        assertEquals(86400000L, new NewsFetcher(8).getFlagValue());
        assertEquals(Boolean.TRUE, new NewsFetcher(11).getFlagValue());
        assertEquals(10, new NewsFetcher(16).getFlagValue());
        assertEquals(Boolean.FALSE, new NewsFetcher(-1).getFlagValue());
        assertFalse(FlagRegistry.all.isEmpty());
    }

    /** An unconnected TLS socket that does nothing. */
    public static class PlainSocket extends SSLSocket {
        public String[] getSupportedCipherSuites() { return new String[0]; }
        public String[] getEnabledCipherSuites() { return new String[0]; }
        public void setEnabledCipherSuites(String[] s) {}
        public String[] getSupportedProtocols() { return new String[0]; }
        public String[] getEnabledProtocols() { return new String[0]; }
        public void setEnabledProtocols(String[] s) {}
        public javax.net.ssl.SSLSession getSession() { return null; }
        public void addHandshakeCompletedListener(javax.net.ssl.HandshakeCompletedListener l) {}
        public void removeHandshakeCompletedListener(javax.net.ssl.HandshakeCompletedListener l) {}
        public void startHandshake() {}
        public void setUseClientMode(boolean b) {}
        public boolean getUseClientMode() { return true; }
        public void setNeedClientAuth(boolean b) {}
        public boolean getNeedClientAuth() { return false; }
        public void setWantClientAuth(boolean b) {}
        public boolean getWantClientAuth() { return false; }
        public void setEnableSessionCreation(boolean b) {}
        public boolean getEnableSessionCreation() { return true; }
    }

    /** A socket whose class is named like the platform's OpenSSL socket, with the methods OkHttp's adapter needs. */
    public static class OpenSSLSocketImpl extends PlainSocket {
        public void setUseSessionTickets(boolean on) {}
        public void setHostname(String host) {}
        public byte[] getAlpnSelectedProtocol() { return null; }
        public void setAlpnProtocols(byte[] protocols) {}
    }

    /**
     * A subclass, so finding OpenSSLSocketImpl requires walking up the superclass chain.
     */
    public static class VendorSocket extends OpenSSLSocketImpl {}

    @Test
    public void tlsHelperFindsOpenSslSuperclassOrThrows() throws Exception {
        NewsFetcher fetcher = new NewsFetcher(23);
        SSLSocket plain = new PlainSocket();
        // A plain socket is not matched, and creating a helper for it throws AssertionError with
        // the stated message prefix.
        assertFalse(fetcher.matchesSocket(plain));
        try {
            fetcher.create(plain);
            fail();
        } catch (AssertionError e) {
            assertTrue(e.getMessage().startsWith("No OpenSSLSocketImpl superclass of socket of type"));
        }
        // A helper created from a VendorSocket matches another VendorSocket instance.
        assertTrue(fetcher.create(new VendorSocket()).matchesSocket(new VendorSocket()));
        assertNotNull(fetcher.create(new OpenSSLSocketImpl()));
        // An empty hook target is not supported, and onEvicted on one must not throw.
        assertFalse(fetcher.isSupported(new hooks.HookTarget() {}));
        fetcher.onEvicted(new hooks.HookTarget() {}, true);
    }

    @Test
    public void adOverlayRunsInPlaceForAppOpenElseStartsAdActivity() {
        List<String> clicks = new ArrayList<>();
        AdOverlayInfoParcel appOpen = new AdOverlayInfoParcel();
        appOpen.overlayType = 4;
        appOpen.clickListener = () -> clicks.add("clicked");
        appOpen.activityHolder = () -> null;
        appOpen.launchInfo = new AdOverlayInfoParcel.LaunchInfo();
        appOpen.launchInfo.targetUri = Uri.parse("https://ads.example/landing");
        // Overlay type 4 with launch info does not open an ad activity: a VIEW intent for the
        // target URI is started and the click listener runs once.
        NewsFetcher.openAdOverlay(app, appOpen, true, new OverlayStartListener());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(appOpen.launchInfo.targetUri, started.getData());
        assertEquals(Arrays.asList("clicked"), clicks);

        AdOverlayInfoParcel banner = new AdOverlayInfoParcel();
        banner.overlayType = 1;
        banner.versionInfo.useClientJar = true;
        // Any other type starts the ad activity. The intent carries the client-jar extra and the
        // overlay bundle, and it has FLAG_ACTIVITY_NEW_TASK because it is started from the
        // application context, not from an activity.
        NewsFetcher.openAdOverlay(app, banner, false, new OverlayStartListener());
        started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.google.android.gms.ads.AdActivity", started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("com.google.android.gms.ads.internal.overlay.useClientJar", false));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNotNull(started.getBundleExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo"));

        // With trackedStart on, the listener keeps the intent it started, so its component must
        // match the one that was started.
        settings.AdsSettings.instance.flags.set(ClientFlags.trackedStart, Boolean.TRUE);
        OverlayStartListener tracked = new OverlayStartListener();
        NewsFetcher.openAdOverlay(app, banner, false, tracked);
        assertEquals(shadowOf(app).getNextStartedActivity().getComponent(), tracked.lastIntent.getComponent());
    }

    @Test
    public void signaturesOfUnknownPackageThrow() {
        try {
            // An unknown package name must surface the package manager's NameNotFoundException,
            // which is checked by type.
            new NewsFetcher(23).getSignatures(app.getPackageManager(), "no.such.package");
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof PackageManager.NameNotFoundException);
        }
    }
}
