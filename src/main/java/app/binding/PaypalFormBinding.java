/*
 * Binds paypal_form: bind finds the single message text below the root and wraps both, throwing
 * when that text is absent; inflate adds the root to a parent only on request.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app7161.R;

/**
 * Typed views for paypal_form: one line telling how a PayPal payment goes on.
 */
public final class PaypalFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPaypalMessage;

  private PaypalFormBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPaypalMessage) {
    this.rootView = rootView;
    this.tvPaypalMessage = tvPaypalMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaypalFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaypalFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view this form's root, which is what bind searches.
    View root = inflater.inflate(R.layout.paypal_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaypalFormBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the exception after the block names the first missing
    // view.
    int id;
    missingId: {
      // findChildViewById skips rootView itself, so the layout root can't be the view carrying
      // tv_paypal_message.
      id = R.id.tv_paypal_message;
      TextView tvPaypalMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPaypalMessage == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another type ends in ClassCastException.
      return new PaypalFormBinding((LinearLayout) rootView, tvPaypalMessage);
    }
    // With one lookup, every failure here reports id/tv_paypal_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
