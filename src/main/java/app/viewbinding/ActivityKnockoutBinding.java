/*
 * Holds typed references to the views of the activity_knockout layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree detached and pass it to bind; the
 * one-argument form gives no parent. bind looks up each required child by id and throws if one is
 * absent, so callers reach the tabs and round columns through the fields and the root through
 * getRoot.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import app.res.Ids;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityKnockoutBinding implements ViewBinding {
    private final LinearLayout root;

    public final TabLayout tabs;

    /** The bracket's round columns, side by side. */
    public final LinearLayout rounds;

    private ActivityKnockoutBinding(LinearLayout root, TabLayout tabs, LinearLayout rounds) {
        this.root = root;
        this.tabs = tabs;
        this.rounds = rounds;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityKnockoutBinding bind(View rootView) {
        int id;
        // The labelled block lets a failed lookup jump straight to the error path, with id still
        // holding the id that was not found; if tabs is missing, rounds is never looked up.
        missingId: {
            id = Ids.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = Ids.rounds;
            LinearLayout rounds = ViewBindings.findChildViewById(rootView, id);
            if (rounds == null) {
                break missingId;
            }

            return new ActivityKnockoutBinding((LinearLayout) rootView, tabs, rounds);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityKnockoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityKnockoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false still uses parent for layout params, so bind runs on
        // the layout's own root; attachToParent true with a null parent makes addView fail.
        View root = inflater.inflate(LayoutIds.activity_knockout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
