package app.actions;

import D5.d_2;

import F5.g_2;

import N5.p_2;

import X5.u_2;

import android.os.RemoteException;

import com.bumptech.glide.c_2;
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

import z5.m_2;

import E5.a_2;

public final class AdsInitializer extends g_2 implements p_2 {
   public final MainActivity activity;

   public AdsInitializer(MainActivity activity, d_2 completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final d_2 l(d_2 completion, Object value) {
      return new AdsInitializer(this.activity, completion);
   }

   @Override
   public final Object g(Object p1, Object p2) {
      u_2 scope = (u_2) p1;
      AdsInitializer initializer = (AdsInitializer) this.l((d_2) p2, scope);
      m_2 unit = m_2.a;
      initializer.n(unit);
      return unit;
   }

   @Override
   public final Object n(Object results) {
      a_2 coroutine_suspended = a_2.COROUTINE_SUSPENDED;
      c_2.C(results);
      MainActivity mainActivity = this.activity;
      J0_2 settingManager = J0_2.c();
      // Initialize the Mobile Ads SDK only once
      synchronized(settingManager.a) {
         if (settingManager.c) {
            return m_2.a;
         }

         if (settingManager.d) {
            return m_2.a;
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

      return m_2.a;
   }
}
