/*
 * Resolves the four billing input fields of billing_info_form once, so a caller reads or fills the
 * form through typed references. Both inflate overloads end in bind, which checks address, city,
 * country and zip in that order; the first absent id ends the lookups with an exception, so a
 * returned binding always holds all four inputs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app7161.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Typed views for billing_info_form: the four billing address fields.
 */
public final class BillingInfoFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText billingAddressField;

  @NonNull
  public final TextInputEditText billingCityField;

  @NonNull
  public final TextInputEditText billingCountryField;

  @NonNull
  public final TextInputEditText billingZipField;

  /**
   * Private, so bind is the only way in and every field is set from a non-null lookup.
   */
  private BillingInfoFormBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText billingAddressField, @NonNull TextInputEditText billingCityField,
      @NonNull TextInputEditText billingCountryField, @NonNull TextInputEditText billingZipField) {
    this.rootView = rootView;
    this.billingAddressField = billingAddressField;
    this.billingCityField = billingCityField;
    this.billingCountryField = billingCountryField;
    this.billingZipField = billingZipField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingInfoFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingInfoFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach true would return parent, and bind would then search the wrong view,
    // so attaching is done separately below.
    View root = inflater.inflate(R.layout.billing_info_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingInfoFormBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the exception after the block names the first missing
    // view.
    int id;
    missingId: {
      // If city and zip are both absent, the exception names billing_city_field, since the block
      // leaves at the first null and never reaches zip.
      id = R.id.billing_address_field;
      TextInputEditText billingAddressField = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressField == null) {
        break missingId;
      }

      id = R.id.billing_city_field;
      TextInputEditText billingCityField = ViewBindings.findChildViewById(rootView, id);
      if (billingCityField == null) {
        break missingId;
      }

      id = R.id.billing_country_field;
      TextInputEditText billingCountryField = ViewBindings.findChildViewById(rootView, id);
      if (billingCountryField == null) {
        break missingId;
      }

      id = R.id.billing_zip_field;
      TextInputEditText billingZipField = ViewBindings.findChildViewById(rootView, id);
      if (billingZipField == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; the lookups above searched only below
      // it.
      return new BillingInfoFormBinding((LinearLayout) rootView, billingAddressField,
          billingCityField, billingCountryField, billingZipField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
