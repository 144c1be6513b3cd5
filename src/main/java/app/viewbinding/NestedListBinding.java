/*
 * Wraps the nested_list layout, a FrameLayout root holding one RecyclerView, so callers reach the
 * list without their own lookups. inflate creates the tree and hands it to bind, which can also be
 * called directly on a view that already exists.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.res.Ids;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed view references for the nested list layout: a horizontal list of cards inside a row of an
 * outer list.
 */
public final class NestedListBinding implements ViewBinding {
    private final FrameLayout root;

    public final RecyclerView recyclerView;

    private NestedListBinding(FrameLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static NestedListBinding bind(View rootView) {
        int id;
        missingId: {
            // The view is found under the nestedRecyclerView id, though the field is named
            // recyclerView; renaming the id in the layout means changing this lookup.
            id = Ids.nestedRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root view must be a FrameLayout, or this cast throws ClassCastException.
            return new NestedListBinding((FrameLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static NestedListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.nested_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
