/*
 * Inflates or wraps activity_toc_list and resolves its list, refresh layout, empty-view stub and
 * error view once, so callers hold typed references instead of repeating lookups. Both inflate
 * overloads end in bind, which checks the ids in a fixed order and throws at the first absent one,
 * so a returned binding never has a missing view. The error view is wrapped by
 * ErrorViewBinding.bind into a nested binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app7161.R;

/**
 * Typed views for activity_toc_list. The toolbar (id toolbar) is not a field: the activity looks it
 * up itself.
 */
public final class ActivityTocListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Stored unexpanded; once a caller inflates the stub it leaves the hierarchy, and this reference
   * no longer points at a live view.
   */
  @NonNull
  public final ViewStub viewstubEmptyView;

  @NonNull
  public final ErrorViewBinding viewstubErrorView;

  private ActivityTocListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ViewStub viewstubEmptyView, @NonNull ErrorViewBinding viewstubErrorView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewstubEmptyView = viewstubEmptyView;
    this.viewstubErrorView = viewstubErrorView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTocListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTocListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so inflate returns the new root rather than parent, and bind
    // searches the right tree; parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_toc_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTocListBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the exception after the block names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.viewstub_empty_view;
      ViewStub viewstubEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (viewstubEmptyView == null) {
        break missingId;
      }

      id = R.id.viewstub_error_view;
      View viewstubErrorView = ViewBindings.findChildViewById(rootView, id);
      if (viewstubErrorView == null) {
        break missingId;
      }
      // This nested bind does its own lookups and can throw with an id from error_view rather than
      // one from this layout.
      ErrorViewBinding binding_viewstubErrorView = ErrorViewBinding.bind(viewstubErrorView);

      // The cast assumes the layout root is a CoordinatorLayout; bind on another view type ends in
      // ClassCastException.
      return new ActivityTocListBinding((CoordinatorLayout) rootView, recyclerView,
          swipeRefreshLayout, viewstubEmptyView, binding_viewstubErrorView);
    }
    // E.g. with swipe_refresh_layout absent, id still holds R.id.swipe_refresh_layout, and
    // getResourceName gives a package:type/entry name ending in id/swipe_refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
