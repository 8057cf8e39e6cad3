/*
 * Binds the cart summary row: bind finds a cover ImageView, an optional Guideline and an included
 * cart view, which it binds in turn through PurchaseCartViewBinding.bind so the nested views are
 * reachable as purchaseCartViewId. The root is kept as a plain View and handed out as both
 * rootView and purchaseCartSummaryView. Only the cover image and the included view are required;
 * leftGuide may be null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app7161.R;

public final class PurchaseCartSummaryViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivCover;

  /**
   * Nullable because bind never checks it; callers must test for null before using the guideline.
   */
  @Nullable
  public final Guideline leftGuide;

  @NonNull
  public final View purchaseCartSummaryView;

  @NonNull
  public final PurchaseCartViewBinding purchaseCartViewId;

  private PurchaseCartSummaryViewBinding(@NonNull View rootView, @NonNull ImageView ivCover,
      @Nullable Guideline leftGuide, @NonNull View purchaseCartSummaryView,
      @NonNull PurchaseCartViewBinding purchaseCartViewId) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.leftGuide = leftGuide;
    this.purchaseCartSummaryView = purchaseCartSummaryView;
    this.purchaseCartViewId = purchaseCartViewId;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseCartSummaryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseCartSummaryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.purchase_cart_summary_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseCartSummaryViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The guideline is optional and may be absent from this layout
      Guideline leftGuide = ViewBindings.findChildViewById(rootView, R.id.left_guide);

      // id is not updated for the guideline lookup above, so a missing guideline can never reach
      // the error path; id still names iv_cover until this line.
      id = R.id.purchase_cart_view_id;
      View purchaseCartViewId = ViewBindings.findChildViewById(rootView, id);
      if (purchaseCartViewId == null) {
        break missingId;
      }
      PurchaseCartViewBinding binding_purchaseCartViewId = PurchaseCartViewBinding.bind(purchaseCartViewId);

      // rootView fills both the root and purchaseCartSummaryView slots, so those two fields are
      // one object and no cast is made.
      return new PurchaseCartSummaryViewBinding(rootView, ivCover, leftGuide, rootView,
          binding_purchaseCartViewId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
