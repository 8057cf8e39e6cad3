/*
 * Binds fragment_signin, a LinearLayout root holding a scroll view, a recycler view for auth
 * options, and title and subtitle text. bind resolves the four children in order and constructs
 * the holder only if all of them are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.audiencemedia.app7161.R;

/**
 * Typed views for fragment_signin.
 */
public final class FragmentSigninBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * R.id.content is also used by ActivityHomeBinding, where it is typed as a RelativeLayout; each
   * binding casts the found view to its own layout's type.
   */
  @NonNull
  public final ScrollView content;

  @NonNull
  public final RecyclerView fragmentSigninAuthOptionsRv;

  @NonNull
  public final TextView signInSubtitle;

  @NonNull
  public final TextView signInTitle;

  private FragmentSigninBinding(@NonNull LinearLayout rootView, @NonNull ScrollView content,
      @NonNull RecyclerView fragmentSigninAuthOptionsRv, @NonNull TextView signInSubtitle,
      @NonNull TextView signInTitle) {
    this.rootView = rootView;
    this.content = content;
    this.fragmentSigninAuthOptionsRv = fragmentSigninAuthOptionsRv;
    this.signInSubtitle = signInSubtitle;
    this.signInTitle = signInTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the check below so the inflater returns the LinearLayout root for
    // bind.
    View root = inflater.inflate(R.layout.fragment_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSigninBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // For example, if sign_in_subtitle is missing, content and the options list resolve, id
    // becomes R.id.sign_in_subtitle, and sign_in_title is never searched.
    missingId: {
      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fragment_signin_auth_options_rv;
      RecyclerView fragmentSigninAuthOptionsRv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSigninAuthOptionsRv == null) {
        break missingId;
      }

      id = R.id.sign_in_subtitle;
      TextView signInSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (signInSubtitle == null) {
        break missingId;
      }

      id = R.id.sign_in_title;
      TextView signInTitle = ViewBindings.findChildViewById(rootView, id);
      if (signInTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException; it runs only after
      // the four children are found.
      return new FragmentSigninBinding((LinearLayout) rootView, content, fragmentSigninAuthOptionsRv,
          signInSubtitle, signInTitle);
    }
    // The reported name is the failing id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
