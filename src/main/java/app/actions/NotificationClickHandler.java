package app.actions;

import D5.d_2;

import F5.g_2;

import N5.p_2;

import X5.u_2;

import android.content.Intent;

import com.bumptech.glide.c_2;
import com.cydevik.buzzline.MainActivity;

import z5.m_2;

import E5.a_2;

public final class NotificationClickHandler extends g_2 implements p_2 {
   public final MainActivity activity;
   public final Intent intent;

   public NotificationClickHandler(Intent intent, MainActivity activity, d_2 completion) {
      super(2, completion);
      this.intent = intent;
      this.activity = activity;
   }

   @Override
   public final d_2 l(d_2 completion, Object value) {
      // Each completion gets a fresh handler carrying the same intent and activity.
      return new NotificationClickHandler(this.intent, this.activity, completion);
   }

   @Override
   public final Object g(Object p1, Object p2) {
      u_2 scope = (u_2) p1;
      // The body never suspends, so g runs it at once and always yields unit.
      NotificationClickHandler handler = (NotificationClickHandler) this.l((d_2) p2, scope);
      m_2 unit = m_2.a;
      handler.n(unit);
      return unit;
   }

   @Override
   public final Object n(Object results) {
      a_2 coroutine_suspended = a_2.COROUTINE_SUSPENDED;
      c_2.C(results);
      String articleID = this.intent.getStringExtra("NOTIFICATION_ARTICLE_ID_TAG");
      // A missing or empty article ID sends no broadcast.
      if (articleID != null && articleID.length() != 0) {
         Intent notificationIntent = new Intent("NOTIFICATION_PRESSED_BROADCAST_RECEIVER_TAG");
         // The receiver reads the ID back under the same key it came in with.
         notificationIntent.putExtra("NOTIFICATION_ARTICLE_ID_TAG", articleID);
         this.activity.sendBroadcast(notificationIntent);
      }

      return m_2.a;
   }
}
