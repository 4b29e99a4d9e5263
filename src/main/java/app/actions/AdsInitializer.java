/*
 * Starts the Mobile Ads SDK at most once per process for the main activity, as the body of a
 * Kotlin coroutine. The first lock makes concurrent callers check and claim the isInitializing
 * flag as one step. The second lock then covers client setup, flag loading and the actual start.
 * Flags pick whether the start runs on one of two background executors or on the calling thread.
 */
package app.actions;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import android.os.RemoteException;

import kotlin.ResultKt;
import com.google.android.gms.internal.ads.ClientFlags;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.InitializationListener;
import com.google.android.gms.internal.ads.StaticFlag;
import com.cydevik.buzzline.MainActivity;

import adclient.ContextHelper;
import adclient.InitializationTask;
import adclient.MobileAdsSettingManager;
import settings.AdsSettings;

import adutil.AdExecutors;
import adutil.AdLog;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class AdsInitializer extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MainActivity activity;

   /**
    * The arity 2 passed to the superclass matches Function2: a coroutine scope and a continuation.
    */
   public AdsInitializer(MainActivity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Each launch gets a fresh instance that carries the same activity, so no coroutine state is
      // shared between runs.
      return new AdsInitializer(this.activity, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      CoroutineScope scope = (CoroutineScope) p1;
      // invoke builds a fresh copy through create and runs its body directly, returning Unit
      // whatever the body returns.
      AdsInitializer initializer = (AdsInitializer) this.create(scope, (Continuation) p2);
      Unit unit = Unit.INSTANCE;
      initializer.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object results) {
      CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // If the coroutine was resumed with a failure, its exception is rethrown here before any
      // work starts.
      ResultKt.throwOnFailure(results);
      MainActivity mainActivity = this.activity;
      MobileAdsSettingManager settingManager = MobileAdsSettingManager.getInstance();
      // Initialize the Mobile Ads SDK only once
      synchronized(settingManager.lock) {
         // isInitializing is set inside the same lock that checks it, so only one of two
         // concurrent callers gets past these early returns.
         if (settingManager.isInitializing) {
            return Unit.INSTANCE;
         }

         if (settingManager.isInitialized) {
            return Unit.INSTANCE;
         }

         settingManager.isInitializing = true;
      }

      synchronized(settingManager.settingManagerLock) {
         try {
            settingManager.ensureClient(mainActivity);
            settingManager.client.addInitializationListener(new InitializationListener(1, settingManager));
            settingManager.client.setAdapterCreator(new AdapterCreator());
         } catch (RemoteException e) {
            AdLog.warn("MobileAdsSettingManager initialization failed", e);
         }

         // Flags are loaded here, ahead of the initOnBgThread reads that choose the thread.
         ClientFlags.initialize(mainActivity);
         // Example: initOnFirstExecutor false, initOnSecondExecutor true and initOnBgThread true
         // skips this branch and queues task kind 1 on the second executor. If both static flags
         // are false, initialize runs synchronously while settingManagerLock is held.
         if ((Boolean) StaticFlag.initOnFirstExecutor.value() && (Boolean) AdsSettings.instance.flags.get(ClientFlags.initOnBgThread)) {
            AdLog.info("Initializing on bg thread");
            AdExecutors.background.execute(new InitializationTask(settingManager, 0));
         } else if ((Boolean) StaticFlag.initOnSecondExecutor.value() && (Boolean) AdsSettings.instance.flags.get(ClientFlags.initOnBgThread)) {
            AdExecutors.secondBackground.execute(new InitializationTask(settingManager, 1));
         } else {
            AdLog.info("Initializing on calling thread");
            settingManager.initialize();
         }

         new ContextHelper(mainActivity);
         new ContextHelper(mainActivity);
         new ContextHelper(mainActivity);
      }

      return Unit.INSTANCE;
   }
}
