/*
 * Builds and shows a snackbar by hand telling the user there is no internet, after dismissing the
 * progress dialog. It finds a host ViewGroup by walking up from the activity's parentLayout. It
 * then inflates one of two snackbar content layouts, chosen by two theme attributes, and styles
 * the message and a Dismiss action. The display duration comes from the accessibility settings,
 * and which path is used depends on the API level. invoke creates a new instance for each launch
 * and always returns Unit.
 */
package app.access;

import com.cydevik.buzzline.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.cydevik.buzzline.MainActivity;

import snackbar.SnackbarWrapper;
import snackbar.SnackbarClickListener;

import actions.ActionHandler;

import compat.LegacyHtml;

import accessibility.AccessibilityTimeouts;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class ShowNoInternetSnackbar extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public ShowNoInternetSnackbar(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowNoInternetSnackbar(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ShowNoInternetSnackbar showNoInternetSnackbar = (ShowNoInternetSnackbar) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        showNoInternetSnackbar.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        MainActivity mainActivity = this.activity;
        mainActivity.dismissProgressDialog();
        MainActivity mainActivity2 = this.activity;
        View view = mainActivity2.parentLayout;
        // parentLayout is a late-initialised property; if it is unset, this throws
        // UninitializedPropertyAccessException, and the throw null after it is never reached.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("parentLayout");
            throw null;
        }
        int[] attrs = SnackbarWrapper.ATTRS;
        // Walk up to a CoordinatorLayout or the content FrameLayout; another FrameLayout serves as fallback.
        ViewGroup viewGroup = null;
        do {
            if (view instanceof CoordinatorLayout) {
                viewGroup = (ViewGroup) view;
                break;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    viewGroup = (ViewGroup) view;
                    break;
                }
                // A FrameLayout that is not the content frame is only remembered, and the walk
                // goes on. A higher CoordinatorLayout or content frame replaces it, and if neither
                // turns up, the outermost FrameLayout seen is used.
                viewGroup = (ViewGroup) view;
            }
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        } while (view != null);
        // With no CoordinatorLayout or FrameLayout anywhere in the ancestry there is nothing to
        // attach the snackbar to, so this throws IllegalArgumentException.
        if (viewGroup == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(SnackbarWrapper.ATTRS);
        // getResourceId returns -1 when the attribute is unset in the theme. Both indexes must
        // resolve for the mtrl layout to be chosen; if either is -1, the design layout is used.
        int resourceId = obtainStyledAttributes.getResourceId(0, -1);
        int resourceId2 = obtainStyledAttributes.getResourceId(1, -1);
        // recycle releases the TypedArray once both ids have been read, so it must not be touched
        // after this line.
        obtainStyledAttributes.recycle();
        int layoutResId = (resourceId == -1 || resourceId2 == -1) ? R.layout.design_layout_snackbar_include : R.layout.mtrl_layout_snackbar_include;
        // attachToRoot is false, so the inflated layout is not added to viewGroup here; it is
        // handed to SnackbarWrapper instead.
        SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) inflater.inflate(layoutResId, viewGroup, false);
        SnackbarWrapper snackbarWrapper = new SnackbarWrapper(context, viewGroup, snackbarContentLayout, snackbarContentLayout);
        ((SnackbarContentLayout) snackbarWrapper.view.getChildAt(0)).getMessageView()
                .setText("No internet. Kindly connect to a Wi-Fi or mobile network to continue using the app.");
        View view2 = snackbarWrapper.view;
        Intrinsics.checkNotNullExpressionValue(view2, "getView(...)");
        view2.setBackgroundColor(this.activity.getColor(R.color.snackbar_background));
        View findViewById = view2.findViewById(R.id.snackbar_text);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        ((TextView) findViewById).setMaxLines(8);
        ((SnackbarContentLayout) snackbarWrapper.view.getChildAt(0)).getActionView().setTextColor(-1);
        // From API 24 the label comes from LegacyHtml.dismissLabel(); older versions parse the
        // bold markup with the single-argument Html.fromHtml.
        Spanned fromHtml = Build.VERSION.SDK_INT >= 24 ? LegacyHtml.dismissLabel() : Html.fromHtml("<b>Dismiss</b>");
        Intrinsics.checkNotNull(fromHtml);
        ActionHandler actionHandler = new ActionHandler(4, snackbarWrapper);
        Button actionView = ((SnackbarContentLayout) snackbarWrapper.view.getChildAt(0)).getActionView();
        // An empty label hides the action button, clears its listener and sets hasAction to false.
        // A non-empty label shows the button and sends clicks through SnackbarClickListener with
        // the ActionHandler built above.
        if (TextUtils.isEmpty(fromHtml)) {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
            snackbarWrapper.hasAction = false;
        } else {
            snackbarWrapper.hasAction = true;
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(fromHtml);
            actionView.setOnClickListener(new SnackbarClickListener(snackbarWrapper, 0, actionHandler));
        }
        AccessibilityManager accessibilityManager = snackbarWrapper.accessibilityManager;
        int duration;
        // On API 29 and up, the duration comes from recommendedTimeout with flags (hasAction ? 4 :
        // 0) | 3, which is 7 with an action and 3 without. Below API 29, an action with touch
        // exploration enabled gets -2, and every other case gets 0.
        if (Build.VERSION.SDK_INT >= 29) {
            duration = AccessibilityTimeouts.recommendedTimeout(accessibilityManager, (snackbarWrapper.hasAction ? 4 : 0) | 3);
        } else if (snackbarWrapper.hasAction && accessibilityManager.isTouchExplorationEnabled()) {
            duration = -2;
        } else {
            duration = 0;
        }
        snackbarWrapper.setDuration(duration);
        snackbarWrapper.show();
        return Unit.INSTANCE;
    }
}
