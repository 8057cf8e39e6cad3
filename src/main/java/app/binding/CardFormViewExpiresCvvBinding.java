/*
 * Binds a layout that has no root of its own: inflate pours R.layout.card_form_view_expires_cvv
 * straight into the given parent and then binds that parent, so getRoot returns the caller's
 * container. bind collects the CVV input with its TextInputLayout and the month and year spinners,
 * throwing if any one is absent. There is no parent-less inflate overload; a container is always
 * required.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app7161.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

public final class CardFormViewExpiresCvvBinding implements ViewBinding {
  /**
   * Typed View rather than a layout class because it is whatever container the content was
   * inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputEditText cardCvvField;

  @NonNull
  public final TextInputLayout cardCvvTip;

  @NonNull
  public final AppCompatSpinner spinnerExpiresOnMonth;

  @NonNull
  public final AppCompatSpinner spinnerExpiresOnYear;

  private CardFormViewExpiresCvvBinding(@NonNull View rootView,
      @NonNull TextInputEditText cardCvvField, @NonNull TextInputLayout cardCvvTip,
      @NonNull AppCompatSpinner spinnerExpiresOnMonth, @NonNull AppCompatSpinner spinnerExpiresOnYear) {
    this.rootView = rootView;
    this.cardCvvField = cardCvvField;
    this.cardCvvTip = cardCvvTip;
    this.spinnerExpiresOnMonth = spinnerExpiresOnMonth;
    this.spinnerExpiresOnYear = spinnerExpiresOnYear;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFormViewExpiresCvvBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is parent, before any inflation, since
    // the content must be added to a container.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated children to parent, so the later lookups
    // search the parent's whole subtree, including any views it already held with the same ids.
    inflater.inflate(R.layout.card_form_view_expires_cvv, parent);
    return bind(parent);
  }

  @NonNull
  public static CardFormViewExpiresCvvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_cvv_field;
      TextInputEditText cardCvvField = ViewBindings.findChildViewById(rootView, id);
      if (cardCvvField == null) {
        break missingId;
      }

      id = R.id.card_cvv_tip;
      TextInputLayout cardCvvTip = ViewBindings.findChildViewById(rootView, id);
      if (cardCvvTip == null) {
        break missingId;
      }

      id = R.id.spinner_expires_on_month;
      AppCompatSpinner spinnerExpiresOnMonth = ViewBindings.findChildViewById(rootView, id);
      if (spinnerExpiresOnMonth == null) {
        break missingId;
      }

      id = R.id.spinner_expires_on_year;
      AppCompatSpinner spinnerExpiresOnYear = ViewBindings.findChildViewById(rootView, id);
      if (spinnerExpiresOnYear == null) {
        break missingId;
      }

      return new CardFormViewExpiresCvvBinding(rootView, cardCvvField, cardCvvTip,
          spinnerExpiresOnMonth, spinnerExpiresOnYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
