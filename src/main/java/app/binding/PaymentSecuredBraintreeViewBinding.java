/*
 * Binds a small LinearLayout made of an image and a text to typed fields, exposing the root both
 * through getRoot and as secureWithBtLl. Inflation hands the root to bind, which requires both
 * children and otherwise throws NullPointerException with the missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app7161.R;

public final class PaymentSecuredBraintreeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.imageView2. That id must exist below this layout's root or bind fails.
   */
  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout secureWithBtLl;

  @NonNull
  public final TextView textView;

  private PaymentSecuredBraintreeViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView2, @NonNull LinearLayout secureWithBtLl,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.secureWithBtLl = secureWithBtLl;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSecuredBraintreeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSecuredBraintreeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is only ever added by hand, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.payment_secured_braintree_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSecuredBraintreeViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; its id is reported below.
    int id;
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so its ClassCastException can occur only after
      // imageView2 has been found.
      LinearLayout secureWithBtLl = (LinearLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // rootView and secureWithBtLl are both filled from the same cast root.
      return new PaymentSecuredBraintreeViewBinding((LinearLayout) rootView, imageView2,
          secureWithBtLl, textView);
    }
    // For example, if textView is missing, id equals R.id.textView at the break, and the message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
