/*
 * Binds a ConstraintLayout row holding a label, a SwitchMaterial toggle and a description. inflate
 * creates the row, attaches it to the parent only when asked, and passes the root to bind. bind
 * resolves the three children by ID in that order, and throws naming the first one missing instead
 * of returning a partly filled binding.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.res.Ids;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwitchRowBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final TextView label;

    public final SwitchMaterial toggle;

    public final TextView description;

    private SwitchRowBinding(ConstraintLayout root, TextView label, SwitchMaterial toggle,
            TextView description) {
        this.root = root;
        this.label = label;
        this.toggle = toggle;
        this.description = description;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * If label and description are both absent, only Ids.switchLabel is reported, because the
     * first failed lookup breaks out of the block.
     */
    public static SwitchRowBinding bind(View rootView) {
        int id;
        missingId: {
            id = Ids.switchLabel;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = Ids.switchToggle;
            // A view under Ids.switchToggle that is not a SwitchMaterial fails with
            // ClassCastException, not with the missing-view error.
            SwitchMaterial toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            id = Ids.switchDescription;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws.
            return new SwitchRowBinding((ConstraintLayout) rootView, label, toggle, description);
        }
        // This line runs only after a break, when id holds the ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SwitchRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // false makes inflate return the row itself, and adding it afterwards requires a non-null
        // parent.
        View root = inflater.inflate(LayoutIds.switchRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
