/*
 * Binds the payment method call-to-action layout, a ConstraintLayout holding an image, a title, a
 * message and an add button, to typed fields. bind requires the four children, then reuses the
 * root as paymentMethodCallToActionRoot. The private constructor stores both the root and that
 * alias.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app7161.R;

public final class PaymentMethodCallToActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addPaymentButton;

  @NonNull
  public final ImageView addPaymentIv;

  @NonNull
  public final TextView addPaymentMessageTv;

  @NonNull
  public final TextView addPaymentTitleTv;

  /**
   * The same object as rootView. It is exposed publicly because rootView itself is private and
   * reachable only through getRoot.
   */
  @NonNull
  public final ConstraintLayout paymentMethodCallToActionRoot;

  private PaymentMethodCallToActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addPaymentButton, @NonNull ImageView addPaymentIv,
      @NonNull TextView addPaymentMessageTv, @NonNull TextView addPaymentTitleTv,
      @NonNull ConstraintLayout paymentMethodCallToActionRoot) {
    this.rootView = rootView;
    this.addPaymentButton = addPaymentButton;
    this.addPaymentIv = addPaymentIv;
    this.addPaymentMessageTv = addPaymentMessageTv;
    this.addPaymentTitleTv = addPaymentTitleTv;
    this.paymentMethodCallToActionRoot = paymentMethodCallToActionRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodCallToActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root carries no LayoutParams until it is added somewhere. At that point
    // addView without params applies the receiving parent's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodCallToActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's root, never parent, so bind receives the
    // view this binding describes.
    View root = inflater.inflate(R.layout.payment_method_call_to_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodCallToActionBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; its id is reported below.
    int id;
    missingId: {
      id = R.id.add_payment_button;
      // A failed lookup stops the block at once. For example, a layout that has the button but
      // lacks add_payment_iv fails with add_payment_iv in the message, and the two text views are
      // never checked.
      Button addPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentButton == null) {
        break missingId;
      }

      id = R.id.add_payment_iv;
      ImageView addPaymentIv = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentIv == null) {
        break missingId;
      }

      id = R.id.add_payment_message_tv;
      TextView addPaymentMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentMessageTv == null) {
        break missingId;
      }

      id = R.id.add_payment_title_tv;
      TextView addPaymentTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentTitleTv == null) {
        break missingId;
      }

      // The root is not looked up by id, because findChildViewById searches only below it. The
      // cast throws ClassCastException for a root that is not a ConstraintLayout.
      ConstraintLayout paymentMethodCallToActionRoot = (ConstraintLayout) rootView;

      return new PaymentMethodCallToActionBinding((ConstraintLayout) rootView, addPaymentButton,
          addPaymentIv, addPaymentMessageTv, addPaymentTitleTv, paymentMethodCallToActionRoot);
    }
    // Reached only through break, because the block otherwise ends in return. id at this point is
    // the one whose view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
