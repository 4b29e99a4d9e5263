/*
 * Coroutine body that reads a notification article ID from an intent and re-sends it as an
 * app-wide broadcast under a fixed action, for whichever receiver listens for it.
 */
package app.actions;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import android.content.Intent;

import kotlin.ResultKt;
import com.cydevik.buzzline.MainActivity;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class NotificationClickHandler extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MainActivity activity;
   public final Intent intent;

   /**
    * Arity 2 matches Function2: a coroutine scope and a continuation.
    */
   public NotificationClickHandler(Intent intent, MainActivity activity, Continuation completion) {
      super(2, completion);
      this.intent = intent;
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new NotificationClickHandler(this.intent, this.activity, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      CoroutineScope scope = (CoroutineScope) p1;
      // A fresh copy is made through create and its body is run directly; Unit is returned.
      NotificationClickHandler handler = (NotificationClickHandler) this.create(scope, (Continuation) p2);
      Unit unit = Unit.INSTANCE;
      handler.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object results) {
      CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(results);
      String articleID = this.intent.getStringExtra("NOTIFICATION_ARTICLE_ID_TAG");
      // An intent without the extra, or with an empty one, sends no broadcast.
      if (articleID != null && articleID.length() != 0) {
         Intent notificationIntent = new Intent("NOTIFICATION_PRESSED_BROADCAST_RECEIVER_TAG");
         // The ID is put under the same extra key it arrived under, so the receiver reads it by
         // the same name.
         notificationIntent.putExtra("NOTIFICATION_ARTICLE_ID_TAG", articleID);
         this.activity.sendBroadcast(notificationIntent);
      }

      return Unit.INSTANCE;
   }
}
