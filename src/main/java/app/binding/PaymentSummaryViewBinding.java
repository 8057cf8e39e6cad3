/*
 * Resolves payment_summary_view's two buttons and its included payment information block, which
 * bind turns into a nested PaymentInformationViewBinding, so callers reach that block's text views
 * as paymentInformationViewId.tvCity and the like. Lookups stop at the first absent id, and the
 * nested bind can also throw with an id from its own layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app7161.R;

/**
 * Typed views for payment_summary_view: the stored payment information with its update and delete
 * buttons. The root is also the paymentSummaryRoot field.
 */
public final class PaymentSummaryViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final PaymentInformationViewBinding paymentInformationViewId;

  @NonNull
  public final LinearLayout paymentSummaryRoot;

  /**
   * Private: instances come only from bind, after every lookup succeeded.
   */
  private PaymentSummaryViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnUpdate, @NonNull PaymentInformationViewBinding paymentInformationViewId,
      @NonNull LinearLayout paymentSummaryRoot) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnUpdate = btnUpdate;
    this.paymentInformationViewId = paymentInformationViewId;
    this.paymentSummaryRoot = paymentSummaryRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSummaryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSummaryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false means inflate returns the new root; with true it would return parent and bind
    // would search the wrong tree.
    View root = inflater.inflate(R.layout.payment_summary_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSummaryViewBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the exception after the block names the first missing
    // view.
    int id;
    missingId: {
      // btn_delete is checked first, so with both buttons absent the exception names btn_delete.
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.payment_information_view_id;
      View paymentInformationViewId = ViewBindings.findChildViewById(rootView, id);
      if (paymentInformationViewId == null) {
        break missingId;
      }
      // Nested bind: an exception from here may name any of the ten ids of
      // payment_information_view, none of them set in this method.
      PaymentInformationViewBinding binding_paymentInformationViewId =
          PaymentInformationViewBinding.bind(paymentInformationViewId);

      // The root carries this field's id, and the lookups only search descendants, so the root is
      // cast instead.
      LinearLayout paymentSummaryRoot = (LinearLayout) rootView;

      // The cast assumes a LinearLayout root and is applied for both the root and the
      // paymentSummaryRoot arguments.
      return new PaymentSummaryViewBinding((LinearLayout) rootView, btnDelete, btnUpdate,
          binding_paymentInformationViewId, paymentSummaryRoot);
    }
    // E.g. btn_update absent with btn_delete present: id holds R.id.btn_update and the message
    // ends in id/btn_update.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
