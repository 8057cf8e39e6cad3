/*
 * Binds payment_summary by finding three included layouts and wrapping each in its own binding,
 * then the progress bar, and only then building this binding. The chain goes deeper:
 * PaymentSummaryViewBinding.bind wraps its own include with PaymentInformationViewBinding.bind, so
 * one bind call here walks several layouts, and any missing id in them stops it with an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app7161.R;

/**
 * Typed views for payment_summary: a progress bar and three included views, of which the screen
 * shows one at a time. The toolbar (id toolbar) is not a field.
 */
public final class PaymentSummaryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ErrorViewBinding errorViewId;

  /**
   * Built by PaymentMethodCallToActionBinding.bind from the view with id
   * payment_method_call_to_action_id.
   */
  @NonNull
  public final PaymentMethodCallToActionBinding paymentMethodCallToActionId;

  @NonNull
  public final PaymentSummaryViewBinding paymentSummaryViewId;

  @NonNull
  public final ProgressBar progressBar;

  private PaymentSummaryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ErrorViewBinding errorViewId,
      @NonNull PaymentMethodCallToActionBinding paymentMethodCallToActionId,
      @NonNull PaymentSummaryViewBinding paymentSummaryViewId, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.errorViewId = errorViewId;
    this.paymentMethodCallToActionId = paymentMethodCallToActionId;
    this.paymentSummaryViewId = paymentSummaryViewId;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is this layout's root and not parent.
    View root = inflater.inflate(R.layout.payment_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSummaryBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the exception after the block names the first missing
    // view.
    int id;
    missingId: {
      // Found by the include's id, which overrides the id of error_view's root, so this is the
      // included root itself, which ErrorViewBinding then also exposes as errorView.
      id = R.id.error_view_id;
      View errorViewId = ViewBindings.findChildViewById(rootView, id);
      if (errorViewId == null) {
        break missingId;
      }
      // A nested bind throws its own exception naming an id from the included layout, so the
      // message below only covers ids set in this method.
      ErrorViewBinding binding_errorViewId = ErrorViewBinding.bind(errorViewId);

      id = R.id.payment_method_call_to_action_id;
      View paymentMethodCallToActionId = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodCallToActionId == null) {
        break missingId;
      }
      PaymentMethodCallToActionBinding binding_paymentMethodCallToActionId =
          PaymentMethodCallToActionBinding.bind(paymentMethodCallToActionId);

      id = R.id.payment_summary_view_id;
      View paymentSummaryViewId = ViewBindings.findChildViewById(rootView, id);
      if (paymentSummaryViewId == null) {
        break missingId;
      }
      PaymentSummaryViewBinding binding_paymentSummaryViewId =
          PaymentSummaryViewBinding.bind(paymentSummaryViewId);

      // Looked up after the includes, so a layout lacking both an include and the progress bar
      // reports the include.
      id = R.id.payment_summary_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout.
      return new PaymentSummaryBinding((CoordinatorLayout) rootView, binding_errorViewId,
          binding_paymentMethodCallToActionId, binding_paymentSummaryViewId, progressBar);
    }
    // E.g. with payment_summary_view_id absent, id holds that value and the message ends in
    // id/payment_summary_view_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
