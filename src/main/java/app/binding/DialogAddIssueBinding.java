/*
 * Binds dialog_add_issue, whose ConstraintLayout root holds two buttons of a custom conversion
 * type, a content group, a cover image, two guidelines, a progress bar, and title and message
 * text. bind resolves all nine in alphabetical field order and hands them to the private
 * constructor. The first one not found aborts bind with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app7161.R;
import com.calnovo.baseapplication.library.presentation.view.custom.CalnovoConversionButton;

public final class DialogAddIssueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalnovoConversionButton btnCancel;

  @NonNull
  public final CalnovoConversionButton btnPositive;

  /**
   * Group is a ConstraintLayout helper, and here it is found and required by id like any ordinary
   * child view.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final ProgressBar pbFreePurchaseLoading;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each argument is stored once into a final field. bind has already checked that all nine are
   * non-null.
   */
  private DialogAddIssueBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalnovoConversionButton btnCancel, @NonNull CalnovoConversionButton btnPositive,
      @NonNull Group contentGroup, @NonNull ImageView ivCover, @NonNull Guideline leftGuide,
      @NonNull ProgressBar pbFreePurchaseLoading, @NonNull Guideline rightGuide,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPositive = btnPositive;
    this.contentGroup = contentGroup;
    this.ivCover = ivCover;
    this.leftGuide = leftGuide;
    this.pbFreePurchaseLoading = pbFreePurchaseLoading;
    this.rightGuide = rightGuide;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call so the dialog's root view, not the parent, is what reaches
    // bind.
    View root = inflater.inflate(R.layout.dialog_add_issue, parent, false);
    if (attachToParent) {
      // Calling with attachToParent set to true and a null parent throws a NullPointerException on
      // this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddIssueBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Nine lookups run in sequence, and a null at any point breaks to the throw below. If tv_title
    // alone is missing, eight lookups succeed first and then id holds R.id.tv_title. Because
    // tv_title is checked last, a missing title is reported only when every other view is present.
    missingId: {
      id = R.id.btn_cancel;
      CalnovoConversionButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      CalnovoConversionButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.content_group;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.left_guide;
      Guideline leftGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftGuide == null) {
        break missingId;
      }

      id = R.id.pb_free_purchase_loading;
      ProgressBar pbFreePurchaseLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbFreePurchaseLoading == null) {
        break missingId;
      }

      id = R.id.right_guide;
      Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here and throws ClassCastException if the layout's
      // top view has another type.
      return new DialogAddIssueBinding((ConstraintLayout) rootView, btnCancel, btnPositive,
          contentGroup, ivCover, leftGuide, pbFreePurchaseLoading, rightGuide, tvMessage, tvTitle);
    }
    // id still refers to the lookup that returned null, and its resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
