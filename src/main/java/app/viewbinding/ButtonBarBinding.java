/*
 * Gives typed access to the four child views of the button-bar layout. inflate builds the layout
 * without attaching it, optionally adds it to the parent, then hands the root to bind. bind looks
 * up each required child by ID and either returns a binding or throws, naming the first ID it
 * could not find. The constructor is private, so a binding only comes from bind or inflate, which
 * means its fields are either all found or no binding exists.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Ids;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonBarBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final Button primaryButton;

    public final TextView message;

    public final Button secondaryButton;

    public final View spacer;

    private ButtonBarBinding(ConstraintLayout root, Button primaryButton, TextView message,
            Button secondaryButton, View spacer) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.message = message;
        this.secondaryButton = secondaryButton;
        this.spacer = spacer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Each lookup sets id before searching, so a break out of the labeled block leaves id holding
     * the ID that failed. The search order is primaryButton, message, secondaryButton, spacer. If
     * both message and spacer are absent, only the ID for message is reported.
     */
    public static ButtonBarBinding bind(View rootView) {
        int id;
        missingId: {
            id = Ids.primaryButton;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = Ids.buttonBarMessage;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = Ids.secondaryButton;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = Ids.buttonBarSpacer;
            View spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            // The cast expects a ConstraintLayout root. Any other root type fails here with
            // ClassCastException, even when every child was found.
            return new ButtonBarBinding((ConstraintLayout) rootView, primaryButton, message,
                    secondaryButton, spacer);
        }
        // The numeric id is turned into its resource name so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ButtonBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the inflated layout itself rather than the parent,
        // which is the view bind needs. The parent still supplies layout parameters.
        View root = inflater.inflate(LayoutIds.buttonBar, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }
}
