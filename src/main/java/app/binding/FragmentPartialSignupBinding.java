/*
 * Binds the partial sign-up screen: inflate creates the tree from R.layout.fragment_partial_signup
 * and bind resolves twelve child views by id, among them two EditText inputs, two indicator
 * ImageViews, several TextViews, a RecyclerView and a Button. The lookups run in a fixed order
 * inside a labeled block, and the first that returns null ends the bind with a
 * NullPointerException naming that id. The root ConstraintLayout is not looked up but cast and
 * exposed both as rootView and as fragmentPartialSignupTitle, so both fields refer to one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app7161.R;

/**
 * Instances come only from bind, reached through inflate or directly, and hold final references,
 * so a fresh binding is needed each time the layout is inflated again.
 */
public final class FragmentPartialSignupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPartialNext;

  @NonNull
  public final EditText etPartialAccountId;

  @NonNull
  public final EditText etPartialEmail;

  @NonNull
  public final ImageView fragmentPartialSignupAccountidOptionIndicator;

  @NonNull
  public final TextView fragmentPartialSignupAccountidOptionSubtitle;

  @NonNull
  public final ImageView fragmentPartialSignupEmailOptionIndicator;

  @NonNull
  public final TextView fragmentPartialSignupEmailOptionSubtitle;

  @NonNull
  public final TextView fragmentPartialSignupEmailOptionTitle;

  /**
   * Only located here; the caller must give it a layout manager and adapter before it can show any
   * items.
   */
  @NonNull
  public final RecyclerView fragmentPartialSignupExtraOptions;

  @NonNull
  public final TextView fragmentPartialSignupOptionAccounidTitle;

  @NonNull
  public final TextView fragmentPartialSignupSubtitle;

  /**
   * Same object as rootView; bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout fragmentPartialSignupTitle;

  @NonNull
  public final TextView textView2;

  /**
   * Parameters arrive in the order the fields are declared, and bind passes the root twice, once
   * as rootView and once as fragmentPartialSignupTitle.
   */
  private FragmentPartialSignupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPartialNext, @NonNull EditText etPartialAccountId,
      @NonNull EditText etPartialEmail, @NonNull ImageView fragmentPartialSignupAccountidOptionIndicator,
      @NonNull TextView fragmentPartialSignupAccountidOptionSubtitle,
      @NonNull ImageView fragmentPartialSignupEmailOptionIndicator,
      @NonNull TextView fragmentPartialSignupEmailOptionSubtitle,
      @NonNull TextView fragmentPartialSignupEmailOptionTitle,
      @NonNull RecyclerView fragmentPartialSignupExtraOptions,
      @NonNull TextView fragmentPartialSignupOptionAccounidTitle,
      @NonNull TextView fragmentPartialSignupSubtitle,
      @NonNull ConstraintLayout fragmentPartialSignupTitle, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.btnPartialNext = btnPartialNext;
    this.etPartialAccountId = etPartialAccountId;
    this.etPartialEmail = etPartialEmail;
    this.fragmentPartialSignupAccountidOptionIndicator = fragmentPartialSignupAccountidOptionIndicator;
    this.fragmentPartialSignupAccountidOptionSubtitle = fragmentPartialSignupAccountidOptionSubtitle;
    this.fragmentPartialSignupEmailOptionIndicator = fragmentPartialSignupEmailOptionIndicator;
    this.fragmentPartialSignupEmailOptionSubtitle = fragmentPartialSignupEmailOptionSubtitle;
    this.fragmentPartialSignupEmailOptionTitle = fragmentPartialSignupEmailOptionTitle;
    this.fragmentPartialSignupExtraOptions = fragmentPartialSignupExtraOptions;
    this.fragmentPartialSignupOptionAccounidTitle = fragmentPartialSignupOptionAccounidTitle;
    this.fragmentPartialSignupSubtitle = fragmentPartialSignupSubtitle;
    this.fragmentPartialSignupTitle = fragmentPartialSignupTitle;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartialSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form: the inflated root is neither given container layout parameters nor attached,
    // so the caller places it, for instance by returning binding.getRoot() as a fragment's view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartialSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size layout parameters for that container while
    // leaving attachment to the addView below, which needs parent non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_partial_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartialSignupBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still names the view that was missing, which
    // the error path turns into a resource name.
    int id;
    missingId: {
      id = R.id.btn_partial_next;
      Button btnPartialNext = ViewBindings.findChildViewById(rootView, id);
      if (btnPartialNext == null) {
        break missingId;
      }

      id = R.id.et_partial_account_id;
      EditText etPartialAccountId = ViewBindings.findChildViewById(rootView, id);
      if (etPartialAccountId == null) {
        break missingId;
      }

      id = R.id.et_partial_email;
      EditText etPartialEmail = ViewBindings.findChildViewById(rootView, id);
      if (etPartialEmail == null) {
        break missingId;
      }

      // Lookup order follows the constructor, not screen position; with both et_partial_email and
      // textView2 absent, id would be R.id.et_partial_email when the block is left, so only that
      // id appears in the message.
      id = R.id.fragment_partial_signup_accountid_option_indicator;
      ImageView fragmentPartialSignupAccountidOptionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPartialSignupAccountidOptionIndicator == null) {
        break missingId;
      }

      id = R.id.fragment_partial_signup_accountid_option_subtitle;
      TextView fragmentPartialSignupAccountidOptionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPartialSignupAccountidOptionSubtitle == null) {
        break missingId;
      }

      id = R.id.fragment_partial_signup_email_option_indicator;
      ImageView fragmentPartialSignupEmailOptionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPartialSignupEmailOptionIndicator == null) {
        break missingId;
      }

      id = R.id.fragment_partial_signup_email_option_subtitle;
      TextView fragmentPartialSignupEmailOptionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPartialSignupEmailOptionSubtitle == null) {
        break missingId;
      }

      id = R.id.fragment_partial_signup_email_option_title;
      TextView fragmentPartialSignupEmailOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPartialSignupEmailOptionTitle == null) {
        break missingId;
      }

      id = R.id.fragment_partial_signup_extra_options;
      RecyclerView fragmentPartialSignupExtraOptions = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPartialSignupExtraOptions == null) {
        break missingId;
      }

      id = R.id.fragment_partial_signup_option_accounid_title;
      TextView fragmentPartialSignupOptionAccounidTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPartialSignupOptionAccounidTitle == null) {
        break missingId;
      }

      id = R.id.fragment_partial_signup_subtitle;
      TextView fragmentPartialSignupSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPartialSignupSubtitle == null) {
        break missingId;
      }

      // This field needs no id check: it is the root itself, cast to ConstraintLayout, so a root
      // of another type throws a ClassCastException here before textView2 is looked up.
      ConstraintLayout fragmentPartialSignupTitle = (ConstraintLayout) rootView;

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new FragmentPartialSignupBinding((ConstraintLayout) rootView, btnPartialNext,
          etPartialAccountId, etPartialEmail, fragmentPartialSignupAccountidOptionIndicator,
          fragmentPartialSignupAccountidOptionSubtitle, fragmentPartialSignupEmailOptionIndicator,
          fragmentPartialSignupEmailOptionSubtitle, fragmentPartialSignupEmailOptionTitle,
          fragmentPartialSignupExtraOptions, fragmentPartialSignupOptionAccounidTitle,
          fragmentPartialSignupSubtitle, fragmentPartialSignupTitle, textView2);
    }
    // Reached only by a break; getResourceName maps the numeric id to its package:type/entry form
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
