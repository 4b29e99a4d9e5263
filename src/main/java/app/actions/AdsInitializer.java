package app.actions;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import android.os.RemoteException;

import kotlin.ResultKt;
import com.google.android.gms.internal.ads.X7;
import com.google.android.gms.internal.ads.Xa;
import com.google.android.gms.internal.ads.im;
import com.google.android.gms.internal.ads.x8;
import com.cydevik.buzzline.MainActivity;

import m2.H0_2;
import m2.I0_2;
import m2.J0_2;
import m2.s_2;

import q2.b_2;
import q2.i_2;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class AdsInitializer extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MainActivity activity;

   public AdsInitializer(MainActivity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new AdsInitializer(this.activity, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      CoroutineScope scope = (CoroutineScope) p1;
      AdsInitializer initializer = (AdsInitializer) this.create(scope, (Continuation) p2);
      Unit unit = Unit.INSTANCE;
      initializer.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object results) {
      CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(results);
      MainActivity mainActivity = this.activity;
      J0_2 settingManager = J0_2.c();
      // Initialize the Mobile Ads SDK only once
      synchronized(settingManager.a) {
         if (settingManager.c) {
            return Unit.INSTANCE;
         }

         if (settingManager.d) {
            return Unit.INSTANCE;
         }

         settingManager.c = true;
      }

      synchronized(settingManager.e) {
         try {
            settingManager.b(mainActivity);
            settingManager.f.s0(new im(1, settingManager));
            settingManager.f.k0(new Xa());
         } catch (RemoteException e) {
            i_2.j("MobileAdsSettingManager initialization failed", e);
         }

         X7.a(mainActivity);
         // Both flags must be true to run on a background executor; otherwise setup blocks the
         // calling thread.
         if ((Boolean) x8.a.s() && (Boolean) s_2.d.c.a(X7.hb)) {
            i_2.d("Initializing on bg thread");
            b_2.a.execute(new I0_2(settingManager, 0));
         } else if ((Boolean) x8.b.s() && (Boolean) s_2.d.c.a(X7.hb)) {
            b_2.b.execute(new I0_2(settingManager, 1));
         } else {
            i_2.d("Initializing on calling thread");
            settingManager.a();
         }

         new H0_2(mainActivity);
         new H0_2(mainActivity);
         new H0_2(mainActivity);
      }

      return Unit.INSTANCE;
   }
}
