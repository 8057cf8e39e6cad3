/*
 * Binds the thank-you screen layout: inflate creates the view tree from
 * R.layout.activity_bundle_thank_you and hands its root to bind, which looks up each required
 * child by id and packs them into a holder of final references. The root RelativeLayout is exposed
 * twice, privately as rootView for getRoot and publicly as activityThankYou, and the toolbar child
 * is wrapped in its own AppBarBinding. Either bind returns with every field non-null or it throws,
 * so callers never see a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app7161.R;

import common.AppBarBinding;

public final class ActivityBundleThankYouBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityThankYou;

  @NonNull
  public final AppBarBinding toolbarThankYou;

  @NonNull
  public final TextView tvReadyMessage;

  @NonNull
  public final TextView tvWelcomeMessage;

  @NonNull
  public final Button tyExploreButton;

  private ActivityBundleThankYouBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityThankYou, @NonNull AppBarBinding toolbarThankYou,
      @NonNull TextView tvReadyMessage, @NonNull TextView tvWelcomeMessage,
      @NonNull Button tyExploreButton) {
    this.rootView = rootView;
    this.activityThankYou = activityThankYou;
    this.toolbarThankYou = toolbarThankYou;
    this.tvReadyMessage = tvReadyMessage;
    this.tvWelcomeMessage = tvWelcomeMessage;
    this.tyExploreButton = tyExploreButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBundleThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBundleThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply layout parameters without adding the view; the
    // optional addView below does the attaching, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bundle_thank_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBundleThankYouBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for any missing view: each failed lookup breaks out with id
    // still set to that view's resource id, so the exception names the first absent view in lookup
    // order.
    missingId: {
      // The root itself serves as activityThankYou, so it needs no lookup; a root that is not a
      // RelativeLayout fails here with a ClassCastException.
      RelativeLayout activityThankYou = (RelativeLayout) rootView;

      id = R.id.toolbar_thank_you;
      View toolbarThankYou = ViewBindings.findChildViewById(rootView, id);
      if (toolbarThankYou == null) {
        break missingId;
      }
      AppBarBinding binding_toolbarThankYou = AppBarBinding.bind(toolbarThankYou);

      id = R.id.tv_ready_message;
      TextView tvReadyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvReadyMessage == null) {
        break missingId;
      }

      id = R.id.tv_welcome_message;
      TextView tvWelcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeMessage == null) {
        break missingId;
      }

      id = R.id.ty_explore_button;
      Button tyExploreButton = ViewBindings.findChildViewById(rootView, id);
      if (tyExploreButton == null) {
        break missingId;
      }

      return new ActivityBundleThankYouBinding((RelativeLayout) rootView, activityThankYou,
          binding_toolbarThankYou, tvReadyMessage, tvWelcomeMessage, tyExploreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
