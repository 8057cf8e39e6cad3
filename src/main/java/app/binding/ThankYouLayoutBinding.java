/*
 * Resolves the seven views of thank_you_layout with bind, in alphabetical order of their ids, and
 * builds the binding only when all were found. Both inflate overloads inflate detached, attach on
 * request and then bind, so a caller gets the same checked binding whichever entry it uses.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app7161.R;

/**
 * Typed views for thank_you_layout. The toolbar (id toolbar) is not a field: the activity looks it
 * up itself.
 */
public final class ThankYouLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final ImageView ivPublicationCover;

  @NonNull
  public final Button readButton;

  @NonNull
  public final TextView tvOrderContainsContent;

  @NonNull
  public final TextView tvOrderContainsTitle;

  @NonNull
  public final TextView tvPublicationName;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Private: instances come only from bind, after all seven lookups succeeded.
   */
  private ThankYouLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button backButton,
      @NonNull ImageView ivPublicationCover, @NonNull Button readButton,
      @NonNull TextView tvOrderContainsContent, @NonNull TextView tvOrderContainsTitle,
      @NonNull TextView tvPublicationName, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.ivPublicationCover = ivPublicationCover;
    this.readButton = readButton;
    this.tvOrderContainsContent = tvOrderContainsContent;
    this.tvOrderContainsTitle = tvOrderContainsTitle;
    this.tvPublicationName = tvPublicationName;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThankYouLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes get no LayoutParams and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThankYouLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view this layout's root; with true, inflate would return
    // parent.
    View root = inflater.inflate(R.layout.thank_you_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThankYouLayoutBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the exception after the block names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Unchecked generic lookup: a view with this id of another type passes the null check and
      // throws ClassCastException at this assignment instead.
      id = R.id.iv_publication_cover;
      ImageView ivPublicationCover = ViewBindings.findChildViewById(rootView, id);
      if (ivPublicationCover == null) {
        break missingId;
      }

      id = R.id.read_button;
      Button readButton = ViewBindings.findChildViewById(rootView, id);
      if (readButton == null) {
        break missingId;
      }

      // findChildViewById searches at any depth below rootView, so nesting these texts in inner
      // containers doesn't change the lookups.
      id = R.id.tv_order_contains_content;
      TextView tvOrderContainsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderContainsContent == null) {
        break missingId;
      }

      id = R.id.tv_order_contains_title;
      TextView tvOrderContainsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderContainsTitle == null) {
        break missingId;
      }

      id = R.id.tv_publication_name;
      TextView tvPublicationName = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicationName == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Two Button and four TextView arguments share types, so their order must match the
      // constructor's; a swap would still compile.
      return new ThankYouLayoutBinding((LinearLayout) rootView, backButton, ivPublicationCover,
          readButton, tvOrderContainsContent, tvOrderContainsTitle, tvPublicationName, tvTotalPrice);
    }
    // E.g. with read_button and tv_total_price both absent, id holds R.id.read_button and the
    // message ends in id/read_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
