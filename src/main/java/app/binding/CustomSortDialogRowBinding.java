/*
 * Binds custom_sort_dialog_row: one row made of a radio button, a title and a vertical guideline
 * under a ConstraintLayout root. bind requires all three children before building the holder and
 * otherwise throws a NullPointerException carrying the missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app7161.R;

public final class CustomSortDialogRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton sortRadiobutton;

  @NonNull
  public final TextView sortTitle;

  /**
   * The guideline is a view in the tree, so it is looked up and required like the others even
   * though it only serves as a layout anchor.
   */
  @NonNull
  public final Guideline verticalGuideline;

  private CustomSortDialogRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton sortRadiobutton, @NonNull TextView sortTitle,
      @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.sortRadiobutton = sortRadiobutton;
    this.sortTitle = sortTitle;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSortDialogRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSortDialogRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the row's root comes back. Adding it to the parent happens
    // below, only when asked.
    View root = inflater.inflate(R.layout.custom_sort_dialog_row, parent, false);
    if (attachToParent) {
      // The parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSortDialogRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order radio button, title, guideline, and only the first one missing is
    // named in the exception.
    missingId: {
      id = R.id.sort_radiobutton;
      RadioButton sortRadiobutton = ViewBindings.findChildViewById(rootView, id);
      if (sortRadiobutton == null) {
        break missingId;
      }

      id = R.id.sort_title;
      TextView sortTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortTitle == null) {
        break missingId;
      }

      id = R.id.vertical_guideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // Casts the root after the three lookups, so a ConstraintLayout root is required only once
      // the children exist.
      return new CustomSortDialogRowBinding((ConstraintLayout) rootView, sortRadiobutton, sortTitle,
          verticalGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
