/*
 * Binds fragment_elratec_rules to typed fields. inflate() builds the view tree and hands its root
 * to bind(), which looks up the rules container and wraps both in a binding. A layout that lacks
 * the container, or has some other root type, fails at bind time instead of later on use.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * Views of fragment_elratec_rules: the container of the rule rows.
 */
public final class FragmentElratecRulesBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout rulesContainer;

  private FragmentElratecRulesBinding(ConstraintLayout rootView, LinearLayout rulesContainer) {
    this.rootView = rootView;
    this.rulesContainer = rulesContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from the XML are not resolved against any
   * parent.
   */
  public static FragmentElratecRulesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentElratecRulesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the inflater never attaches. When
    // attachToParent is true the root is added by hand below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_elratec_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException with the resource name of the missing id when rootView has no such
   * child. rootView is cast to ConstraintLayout, so a root of another type throws
   * ClassCastException.
   */
  public static FragmentElratecRulesBinding bind(View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    missingId: {
      id = R.id.rulesContainer;
      LinearLayout rulesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rulesContainer == null) {
        break missingId;
      }

      return new FragmentElratecRulesBinding((ConstraintLayout) rootView, rulesContainer);
    }
    // Reached only after a failed lookup, when id still holds the id of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
