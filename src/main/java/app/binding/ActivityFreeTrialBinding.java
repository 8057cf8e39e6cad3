/*
 * Wraps the activity_free_trial layout in a typed holder. inflate builds the view tree and hands
 * its root to bind, which looks up six required child views by id and passes them, with the root
 * cast to FrameLayout, to the private constructor. Every public view field is final and set once
 * there, so a binding either holds all six views or is never created. A missing child ends bind
 * with a NullPointerException naming the first absent id, and a root of another type ends it with
 * a ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app7161.R;

/**
 * Instances come only from the static inflate and bind methods, because the constructor is
 * private.
 */
public final class ActivityFreeTrialBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, kept private and exposed through getRoot typed as a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView activityFreeTrialContainerCv;

  @NonNull
  public final Button activityFreeTrialCtaB;

  @NonNull
  public final TextView activityFreeTrialDisclaimerTv;

  @NonNull
  public final LinearLayout activityFreeTrialLoadingContainerLl;

  @NonNull
  public final ProgressBar activityFreeTrialLoadingPb;

  @NonNull
  public final TextView activityFreeTrialMessageTv;

  /**
   * Stores the views without checks, since bind has already confirmed each one is non-null before
   * calling it.
   */
  private ActivityFreeTrialBinding(@NonNull FrameLayout rootView,
      @NonNull CardView activityFreeTrialContainerCv, @NonNull Button activityFreeTrialCtaB,
      @NonNull TextView activityFreeTrialDisclaimerTv,
      @NonNull LinearLayout activityFreeTrialLoadingContainerLl,
      @NonNull ProgressBar activityFreeTrialLoadingPb, @NonNull TextView activityFreeTrialMessageTv) {
    this.rootView = rootView;
    this.activityFreeTrialContainerCv = activityFreeTrialContainerCv;
    this.activityFreeTrialCtaB = activityFreeTrialCtaB;
    this.activityFreeTrialDisclaimerTv = activityFreeTrialDisclaimerTv;
    this.activityFreeTrialLoadingContainerLl = activityFreeTrialLoadingContainerLl;
    this.activityFreeTrialLoadingPb = activityFreeTrialLoadingPb;
    this.activityFreeTrialMessageTv = activityFreeTrialMessageTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreeTrialBinding inflate(@NonNull LayoutInflater inflater) {
    // Covers the standalone case with no parent container, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreeTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params can be generated for it. Attaching stays
    // false here and is done below, because inflating with attach set to true would return the
    // parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_free_trial, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreeTrialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below, and success
    // returns from inside it. Lookups run in field order. If the disclaimer is absent, the first
    // two lookups succeed, id ends as R.id.activity_free_trial_disclaimer_tv, and that name is
    // reported even if later views are also missing.
    missingId: {
      id = R.id.activity_free_trial_container_cv;
      CardView activityFreeTrialContainerCv = ViewBindings.findChildViewById(rootView, id);
      if (activityFreeTrialContainerCv == null) {
        break missingId;
      }

      id = R.id.activity_free_trial_cta_b;
      Button activityFreeTrialCtaB = ViewBindings.findChildViewById(rootView, id);
      if (activityFreeTrialCtaB == null) {
        break missingId;
      }

      id = R.id.activity_free_trial_disclaimer_tv;
      TextView activityFreeTrialDisclaimerTv = ViewBindings.findChildViewById(rootView, id);
      if (activityFreeTrialDisclaimerTv == null) {
        break missingId;
      }

      id = R.id.activity_free_trial_loading_container_ll;
      LinearLayout activityFreeTrialLoadingContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (activityFreeTrialLoadingContainerLl == null) {
        break missingId;
      }

      id = R.id.activity_free_trial_loading_pb;
      ProgressBar activityFreeTrialLoadingPb = ViewBindings.findChildViewById(rootView, id);
      if (activityFreeTrialLoadingPb == null) {
        break missingId;
      }

      id = R.id.activity_free_trial_message_tv;
      TextView activityFreeTrialMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (activityFreeTrialMessageTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a FrameLayout, and it
      // is reached only after all six children are found.
      return new ActivityFreeTrialBinding((FrameLayout) rootView, activityFreeTrialContainerCv,
          activityFreeTrialCtaB, activityFreeTrialDisclaimerTv, activityFreeTrialLoadingContainerLl,
          activityFreeTrialLoadingPb, activityFreeTrialMessageTv);
    }
    // Reached only through a break, so id holds the id of the lookup that failed; getResourceName
    // turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
