/*
 * Builds the home news screen once its view exists. It binds the fragment_home_news layout,
 * attaches a NewsAdapter to the RecyclerView, and sets up two ViewModels: a LambdaRequestViewModel
 * scoped to this fragment and a NewsItemViewModel scoped to the host activity. Their LiveData feed
 * handlers that fill the adapter, and those handlers share the isLoaded and headlinesSent refs. It
 * also sets up pull-to-refresh, a sliding panel that ignores touch, back-press handling and a
 * coroutine that rotates headline text. A broadcast receiver is registered in onViewCreated and
 * removed in onDestroyView.
 */
package com.cydevik.buzzline.fragments.home;

import kotlin.jvm.internal.Intrinsics;

import app.counter.NewsAdapter;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.SavedStateViewModelFactory;
import app.counter.NewsListObserver;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.binding.SlidingPanelBinding;

import kotlin.collections.CollectionsKt;

import com.cydevik.buzzline.MainActivity;
import com.cydevik.buzzline.R;
import com.cydevik.buzzline.viewmodels.NewsItemViewModel;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import androidx.fragment.app.FragmentActivity;

import androidx.activity.ComponentActivity;

import androidx.core.content.ContextCompat;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import app.core.NewsFetcher;

import androidx.databinding.DataBindingUtil;

import kotlinx.coroutines.CoroutineStart;

import fragment.BaseFragment;
import androidx.fragment.app.FragmentManager;

import homenews.BackPressCallback;
import homenews.FunctionObserver;
import app.news.ticker.HeadlineRotator;
import homenews.HomeNewsHelper;
import homenews.NewsItemsHandler;
import homenews.PanelListener;
import homenews.ReminderPressedReceiver;

import java.util.LinkedHashSet;
import java.util.List;

import lambdarequest.LambdaRequestViewModel;

import app.actions.NavigationListener;


import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Ref.ObjectRef;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class NewsFragment extends BaseFragment {
    /**
     * Stays null until onViewCreated creates it; onDestroyView tests it so that a view torn down
     * before that point skips unregistering.
     */
    public ReminderPressedReceiver reminderReceiver;
    /**
     * Keeps ids in insertion order and ignores a second add of the same id.
     */
    public final LinkedHashSet insertedIds = new LinkedHashSet();
    public HomeNewsHelper panelListener;
    /**
     * Assigned in onViewCreated; every later read checks it for null and throws an
     * uninitialized-property error instead of continuing.
     */
    public SlidingPanelBinding binding;
    public MainActivity mainActivity;

    public NewsFragment() {
        // The same layout id is passed to the binding mapper in onViewCreated, so the two must
        // stay in step.
        contentLayoutId = R.layout.fragment_home_news;
    }

    @Override
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The mapper returns null for a layout id it does not know and throws for a wrong root
        // tag; the next line turns a null result into an exception.
        SlidingPanelBinding bind = (SlidingPanelBinding) DataBindingUtil.mapper.getDataBinder(view, R.layout.fragment_home_news);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
        this.binding = bind;
        MainActivity activity = (MainActivity) requireActivity();
        this.mainActivity = activity;
        NewsFetcher counterRequest = new NewsFetcher(23);

        SlidingPanelBinding slidingPanelBinding = binding;
        // Each read of binding repeats this null test, which throws rather than returning, so code
        // below it can rely on a non-null binding.
        if (slidingPanelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        NewsAdapter adapter = new NewsAdapter(activity, slidingPanelBinding);
        SlidingPanelBinding slidingPanelBinding1 = binding;
        if (slidingPanelBinding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        slidingPanelBinding1.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        SlidingPanelBinding slidingPanelBinding2 = binding;
        if (slidingPanelBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        slidingPanelBinding2.recyclerView.setAdapter(adapter);
        // A mutable boolean box, starting false, handed to both LiveData observers so a change
        // made by one is seen by the other.
        final Ref.BooleanRef isLoaded = new Ref.BooleanRef();

        ViewModelStore viewModelStore = getViewModelStore();
        // ViewModels need a host, so a detached fragment fails here before any factory is built.
        if (host == null) {
            throw new IllegalStateException("Can't access ViewModels from detached fragment");
        }
        // The factory is built once and cached on the fragment, so later lookups reuse it instead
        // of walking the context chain again.
        if (this.defaultFactory == null) {
            // Unwrap the context chain until the Application is found
            Context applicationContext = requireContext().getApplicationContext();
            Application application;
            while (true) {
                // An Application is itself a ContextWrapper, so the wrapper test must come first;
                // a chain that ends in a plain Context without passing an Application leaves
                // application null.
                if (!(applicationContext instanceof ContextWrapper)) {
                    application = null;
                    break;
                }
                if (applicationContext instanceof Application) {
                    application = (Application) applicationContext;
                    break;
                }
                applicationContext = ((ContextWrapper) applicationContext).getBaseContext();
            }
            // This only warns: a null application still yields a factory.
            if (application == null && FragmentManager.isLoggingEnabled(Log.DEBUG)) {
                Log.d("FragmentManager",
                        "Could not find Application instance from Context " + requireContext().getApplicationContext()
                        + ", you will need CreationExtras to use AndroidViewModel with the default ViewModelProvider.Factory");
            }
            // The fragment's arguments become the default saved state for ViewModels this factory
            // creates.
            this.defaultFactory = new SavedStateViewModelFactory(application, this, arguments);
        }
        SavedStateViewModelFactory factory = this.defaultFactory;
        CreationExtras extras = getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullParameter(factory, "factory");
        // Built on the fragment's own store, so the LambdaRequestViewModel lives as long as this
        // fragment rather than the activity.
        ViewModelProvider fragmentProvider = new ViewModelProvider(viewModelStore, factory, extras);
        KClass requestClass = Reflection.getOrCreateKotlinClass(LambdaRequestViewModel.class);
        String requestName = requestClass.getQualifiedName();
        // Kotlin returns no qualified name for local or anonymous classes, and without one there
        // is no key to store the ViewModel under.
        if (requestName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The prefix plus the class name is the key ViewModelProvider.get(Class) uses by default,
        // so a plain get(Class) on this store returns this same instance.
        LambdaRequestViewModel lambdaRequestViewModel2 = (LambdaRequestViewModel) fragmentProvider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(requestName), LambdaRequestViewModel.class);

        // Observing with the view's lifecycle owner stops delivery when the view is destroyed,
        // even if the fragment itself stays alive.
        lambdaRequestViewModel2.resultData.observe(getViewLifecycleOwner(), new FunctionObserver(new NewsListObserver(adapter, isLoaded, this, 1), 0));

        // A holder that starts empty and is handed only to NewsItemsHandler, so its contents
        // persist across that observer's calls.
        final ObjectRef headlinesSent = new ObjectRef();
        ComponentActivity hostActivity = requireActivity();
        ViewModelStore activityStore = hostActivity.getViewModelStore();
        ViewModelProvider.Factory activityFactory = hostActivity.getDefaultViewModelProviderFactory();
        CreationExtras activityExtras = hostActivity.getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullParameter(activityStore, "store");
        Intrinsics.checkNotNullParameter(activityFactory, "factory");
        // Built on the activity's store, so the NewsItemViewModel is shared with anything else
        // using that store and outlives this fragment's view.
        ViewModelProvider activityProvider = new ViewModelProvider(activityStore, activityFactory, activityExtras);
        KClass newsItemClass = Reflection.getOrCreateKotlinClass(NewsItemViewModel.class);
        String newsItemName = newsItemClass.getQualifiedName();
        if (newsItemName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        NewsItemViewModel newsItemViewModel = (NewsItemViewModel) activityProvider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(newsItemName), NewsItemViewModel.class);

        // This handler receives the fragment-scoped request ViewModel, the fetcher and the
        // activity, so news items arriving here can start a further request.
        newsItemViewModel.getNewsItemLiveData().observe(getViewLifecycleOwner(), new FunctionObserver(
                new NewsItemsHandler(headlinesSent, isLoaded, this, lambdaRequestViewModel2, counterRequest, activity), 0));

        SlidingPanelBinding slidingPanelBinding3 = binding;
        if (slidingPanelBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SwipeRefreshLayout swipeRefreshLayout = slidingPanelBinding3.swipeRefresh;
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "swipeRefreshLayout");
        // The refresh spinner cycles through these three colors while it is active.
        swipeRefreshLayout.setColorSchemeResources(R.color.color_home_accent_orange, R.color.color_home_subtitle, R.color.color_home_accent_grey);
        SlidingPanelBinding slidingPanelBinding4 = binding;
        if (slidingPanelBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // A pull to refresh uses the same ViewModel, fetcher and activity instances as the
        // observers above.
        slidingPanelBinding4.swipeRefresh.setOnRefreshListener(new NavigationListener(newsItemViewModel, this, counterRequest, activity));
        SlidingPanelBinding slidingPanelBinding5 = binding;
        if (slidingPanelBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Turns off dragging the panel by touch.
        slidingPanelBinding5.slidingPanel.setTouchEnabled(false);
        SlidingPanelBinding slidingPanelBinding6 = binding;
        if (slidingPanelBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SlidingUpPanelLayout slidingLayout = slidingPanelBinding6.slidingPanel;
        PanelListener slideListener = new PanelListener(this);
        synchronized (slidingLayout) {
            slidingLayout.addPanelSlideListener(slideListener);
        }
        // Tying the callback to the view's lifecycle owner removes it automatically when the view
        // is destroyed.
        activity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new BackPressCallback(this));
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner());
        SlidingPanelBinding slidingPanelBinding7 = binding;
        if (slidingPanelBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView txtAnim = slidingPanelBinding7.primaryText;
        Intrinsics.checkNotNullExpressionValue(txtAnim, "txtAnim");
        // Five fixed headlines; the first is shown at once so the text view is not blank before
        // the rotator coroutine starts.
        List headlines = CollectionsKt.listOf(new String[]{"Stay ahead of the trends\u2014breaking news, lifestyle, and more at your fingertips!",
                "Never miss a beat! Get the latest updates from around the world.",
                "More than news\u2014explore stories that matter to you.",
                "Fast, reliable, and insightful\u2014BuzzLine keeps you informed on the go!",
                "Breaking news, trending topics, and exclusive content\u2014all in one app."});
        txtAnim.setText((CharSequence) headlines.get(0));

        // Runs on the main dispatcher because it updates txtAnim, and ends with the view that holds it.
        BuildersKt.launch(lifecycleScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new HeadlineRotator(headlines, txtAnim, null));

        this.reminderReceiver = new ReminderPressedReceiver(this, activity, adapter);
        // The action string must match the one on the broadcast intent, and RECEIVER_NOT_EXPORTED
        // limits delivery to broadcasts from this app.
        IntentFilter intentFilter = new IntentFilter("NOTIFICATION_PRESSED_BROADCAST_RECEIVER_TAG");
        FragmentActivity compatActivity = requireActivity();
        ReminderPressedReceiver receiver = this.reminderReceiver;
        if (receiver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reminderNotificationPressedBroadcastReceiver");
            throw null;
        }
        // Registered here and unregistered in onDestroyView, so a recreated view registers only its own.
        ContextCompat.registerReceiver(compatActivity, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public final void onDestroyView() {
        if (reminderReceiver != null) {
            // Unregisters from the activity, the same context the receiver was registered on.
            Context context = requireActivity();
            ReminderPressedReceiver receiver = reminderReceiver;
            if (receiver != null) {
                context.unregisterReceiver(receiver);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("reminderNotificationPressedBroadcastReceiver");
                throw null;
            }
        }
        super.onDestroyView();
        called = true;
    }
}
