/*
 * Gives a screen typed access to the views of the add payment method layout without repeated id
 * lookups. Both inflate overloads create the layout and hand its root to bind. bind resolves each
 * required child by id, wraps the app bar and the nested forms in their own binding objects, and
 * passes everything to the private constructor. Because the constructor is private and bind throws
 * instead of returning partial results, every public field of a built instance is non-null and is
 * set only once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app7161.R;

import common.AppBarBinding;

/**
 * Binding for the add payment method screen. It covers 21 required views, including the app bar
 * and three included forms that are wrapped in their own binding types.
 */
public final class ActivityAddPaymentMethodBinding implements ViewBinding {
  /**
   * The inflated layout root returned by getRoot. bind fills it and activityPaymentInfoRoot from
   * the same cast root view, so the two fields always refer to one object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout activityPaymentInfoRoot;

  /**
   * Wraps the included app bar, so its inner views are reached through this nested binding rather
   * than through fields on this class.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final LinearLayout billingInfoFormContainer;

  /**
   * This nested binding is built from the view under billing_info_form_view_id.
   * billingInfoFormContainer is a separate LinearLayout found by its own id, so both ids must be
   * present.
   */
  @NonNull
  public final BillingInfoFormBinding billingInfoFormViewId;

  @NonNull
  public final RelativeLayout billingInfoRl;

  @NonNull
  public final LinearLayout cardFormContainer;

  @NonNull
  public final CardFormViewBinding cardFormViewId;

  @NonNull
  public final LinearLayout cardHeaderContainer;

  @NonNull
  public final RelativeLayout creditCardRl;

  @NonNull
  public final CardView mainContent;

  @NonNull
  public final LinearLayout paymentInfoFooter;

  @NonNull
  public final LinearLayout paypalFormContainer;

  @NonNull
  public final PaypalFormBinding paypalFormViewId;

  @NonNull
  public final RelativeLayout paypalHeaderContainer;

  @NonNull
  public final RelativeLayout paypalRl;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * radioCards and radioPaypal are bound independently. Nothing in this class links their checked
   * states.
   */
  @NonNull
  public final RadioButton radioCards;

  @NonNull
  public final RadioButton radioPaypal;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvBillingTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to obtain an instance, and the non-null promise on every
   * field rests on bind's checks.
   */
  private ActivityAddPaymentMethodBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activityPaymentInfoRoot, @NonNull AppBarBinding appBar,
      @NonNull LinearLayout billingInfoFormContainer,
      @NonNull BillingInfoFormBinding billingInfoFormViewId, @NonNull RelativeLayout billingInfoRl,
      @NonNull LinearLayout cardFormContainer, @NonNull CardFormViewBinding cardFormViewId,
      @NonNull LinearLayout cardHeaderContainer, @NonNull RelativeLayout creditCardRl,
      @NonNull CardView mainContent, @NonNull LinearLayout paymentInfoFooter,
      @NonNull LinearLayout paypalFormContainer, @NonNull PaypalFormBinding paypalFormViewId,
      @NonNull RelativeLayout paypalHeaderContainer, @NonNull RelativeLayout paypalRl,
      @NonNull ProgressBar progressBar, @NonNull RadioButton radioCards,
      @NonNull RadioButton radioPaypal, @NonNull ScrollView scrollView,
      @NonNull TextView tvBillingTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.activityPaymentInfoRoot = activityPaymentInfoRoot;
    this.appBar = appBar;
    this.billingInfoFormContainer = billingInfoFormContainer;
    this.billingInfoFormViewId = billingInfoFormViewId;
    this.billingInfoRl = billingInfoRl;
    this.cardFormContainer = cardFormContainer;
    this.cardFormViewId = cardFormViewId;
    this.cardHeaderContainer = cardHeaderContainer;
    this.creditCardRl = creditCardRl;
    this.mainContent = mainContent;
    this.paymentInfoFooter = paymentInfoFooter;
    this.paypalFormContainer = paypalFormContainer;
    this.paypalFormViewId = paypalFormViewId;
    this.paypalHeaderContainer = paypalHeaderContainer;
    this.paypalRl = paypalRl;
    this.progressBar = progressBar;
    this.radioCards = radioCards;
    this.radioPaypal = radioPaypal;
    this.scrollView = scrollView;
    this.tvBillingTitle = tvBillingTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. With a null parent, the inflater builds no LayoutParams from the
   * root's layout_ attributes, so whoever adds the root later decides its params.
   */
  @NonNull
  public static ActivityAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the view is added by hand afterwards. Passing
    // parent still builds LayoutParams suited to that parent. If attachToParent is true with a
    // null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_payment_method,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if bind throws, the root has already been added to parent
    // and stays there.
    return bind(root);
  }

  @NonNull
  public static ActivityAddPaymentMethodBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; its id is reported below.
    int id;
    missingId: {
      // findChildViewById only searches below the root, so the root's own entry comes from a cast.
      // That cast throws ClassCastException if the layout root is not a CoordinatorLayout.
      CoordinatorLayout activityPaymentInfoRoot = (CoordinatorLayout) rootView;

      // Lookups run in field order and stop at the first miss. For example, if app_bar exists but
      // billing_info_form_container does not, id holds the container's id when the break fires,
      // and no later view is checked.
      id = R.id.app_bar;
      // Included layouts are fetched as plain View and then handed to their own bind, so each
      // nested binding receives the included root, not this layout's root.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.billing_info_form_container;
      // findChildViewById is generic, so the declared type is an unchecked cast. A view of another
      // class under this id throws ClassCastException here instead of producing the missing-view
      // message.
      LinearLayout billingInfoFormContainer = ViewBindings.findChildViewById(rootView, id);
      if (billingInfoFormContainer == null) {
        break missingId;
      }

      id = R.id.billing_info_form_view_id;
      View billingInfoFormViewId = ViewBindings.findChildViewById(rootView, id);
      if (billingInfoFormViewId == null) {
        break missingId;
      }
      BillingInfoFormBinding binding_billingInfoFormViewId = BillingInfoFormBinding.bind(billingInfoFormViewId);

      id = R.id.billing_info_rl;
      RelativeLayout billingInfoRl = ViewBindings.findChildViewById(rootView, id);
      if (billingInfoRl == null) {
        break missingId;
      }

      id = R.id.card_form_container;
      LinearLayout cardFormContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardFormContainer == null) {
        break missingId;
      }

      id = R.id.card_form_view_id;
      // Like the app bar, each included form is null-checked as a raw View first, so a missing
      // form is reported by this class before its nested bind runs.
      View cardFormViewId = ViewBindings.findChildViewById(rootView, id);
      if (cardFormViewId == null) {
        break missingId;
      }
      CardFormViewBinding binding_cardFormViewId = CardFormViewBinding.bind(cardFormViewId);

      id = R.id.card_header_container;
      LinearLayout cardHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardHeaderContainer == null) {
        break missingId;
      }

      id = R.id.credit_card_rl;
      RelativeLayout creditCardRl = ViewBindings.findChildViewById(rootView, id);
      if (creditCardRl == null) {
        break missingId;
      }

      id = R.id.main_content;
      CardView mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.payment_info_footer;
      LinearLayout paymentInfoFooter = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoFooter == null) {
        break missingId;
      }

      id = R.id.paypal_form_container;
      LinearLayout paypalFormContainer = ViewBindings.findChildViewById(rootView, id);
      if (paypalFormContainer == null) {
        break missingId;
      }

      id = R.id.paypal_form_view_id;
      View paypalFormViewId = ViewBindings.findChildViewById(rootView, id);
      if (paypalFormViewId == null) {
        break missingId;
      }
      PaypalFormBinding binding_paypalFormViewId = PaypalFormBinding.bind(paypalFormViewId);

      id = R.id.paypal_header_container;
      RelativeLayout paypalHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (paypalHeaderContainer == null) {
        break missingId;
      }

      id = R.id.paypal_rl;
      RelativeLayout paypalRl = ViewBindings.findChildViewById(rootView, id);
      if (paypalRl == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Both radio buttons are required, so a layout that has only one of the two options still
      // fails bind with the other's id.
      id = R.id.radio_cards;
      RadioButton radioCards = ViewBindings.findChildViewById(rootView, id);
      if (radioCards == null) {
        break missingId;
      }

      id = R.id.radio_paypal;
      RadioButton radioPaypal = ViewBindings.findChildViewById(rootView, id);
      if (radioPaypal == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_billing_title;
      TextView tvBillingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingTitle == null) {
        break missingId;
      }

      // tv_title is also used as an id in other layouts. The lookup is confined to this root's
      // subtree, so the shared id does not clash.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again to fill rootView, which together with activityPaymentInfoRoot gives
      // two fields for one object.
      return new ActivityAddPaymentMethodBinding((CoordinatorLayout) rootView,
          activityPaymentInfoRoot, binding_appBar, billingInfoFormContainer,
          binding_billingInfoFormViewId, billingInfoRl, cardFormContainer, binding_cardFormViewId,
          cardHeaderContainer, creditCardRl, mainContent, paymentInfoFooter, paypalFormContainer,
          binding_paypalFormViewId, paypalHeaderContainer, paypalRl, progressBar, radioCards,
          radioPaypal, scrollView, tvBillingTitle, tvTitle);
    }
    // Reached only through a break, since the block otherwise ends in return. id still holds the
    // last id assigned, which is the one whose lookup returned null, and getResourceName turns it
    // into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch surfaces as NullPointerException, not as a null result, so a caller that
    // wants to recover must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
