/*
 * Binds the forgot password layout's back and send buttons, email input, email input layout,
 * title, description and title container to typed fields. inflate produces the RelativeLayout root
 * and passes it to bind, which checks seven children in field order and then constructs the
 * instance. A missing child raises NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app7161.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * emailField and emailTip have separate ids. Both are required and bound independently, so
   * dropping either from the layout makes bind fail.
   */
  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final TextInputLayout emailTip;

  @NonNull
  public final TextView forgotPasswordDescription;

  @NonNull
  public final TextView forgotPasswordTitle;

  @NonNull
  public final Button sendButton;

  /**
   * A child RelativeLayout, distinct from the private root of the same type.
   */
  @NonNull
  public final RelativeLayout titleContainer;

  private FragmentForgotPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull TextInputEditText emailField,
      @NonNull TextInputLayout emailTip, @NonNull TextView forgotPasswordDescription,
      @NonNull TextView forgotPasswordTitle, @NonNull Button sendButton,
      @NonNull RelativeLayout titleContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emailField = emailField;
    this.emailTip = emailTip;
    this.forgotPasswordDescription = forgotPasswordDescription;
    this.forgotPasswordTitle = forgotPasswordTitle;
    this.sendButton = sendButton;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false plus a non-null parent gives the root LayoutParams suited to parent while still
    // returning the root itself, which bind needs for its RelativeLayout cast.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; its id is reported below.
    int id;
    missingId: {
      // Order only decides which id is reported. With both back_button and send_button missing,
      // the message names back_button, because the block breaks at the first null.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.email_field;
      // findChildViewById calls findViewById on each direct child, so views deeper in the tree are
      // found too. Only the root itself is never matched.
      TextInputEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.email_tip;
      TextInputLayout emailTip = ViewBindings.findChildViewById(rootView, id);
      if (emailTip == null) {
        break missingId;
      }

      id = R.id.forgot_password_description;
      TextView forgotPasswordDescription = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordDescription == null) {
        break missingId;
      }

      id = R.id.forgot_password_title;
      TextView forgotPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTitle == null) {
        break missingId;
      }

      id = R.id.send_button;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The root cast happens only here, so a wrong root type surfaces as ClassCastException after
      // every child check has passed.
      return new FragmentForgotPasswordBinding((RelativeLayout) rootView, backButton, emailField,
          emailTip, forgotPasswordDescription, forgotPasswordTitle, sendButton, titleContainer);
    }
    // id always holds the R.id constant set just before the failed lookup, so getResourceName
    // resolves a name that belongs to this layout's ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
