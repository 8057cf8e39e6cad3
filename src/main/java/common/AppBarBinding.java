package common;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for an app bar included in a screen's layout: the AppBarLayout app_bar, or a whole
 * CalnovoToolbar. It only wraps the view it is given; the toolbar's own views are reached through
 * CalnovoToolbar.
 */
public final class AppBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private AppBarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarBinding bind(@NonNull View rootView) {
    // Nothing is looked up, so the only check is that a view was given at all.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new AppBarBinding(rootView);
  }
}
