/*
 * Binds a LinearLayout row whose six children are looked up by ID; a seventh field, footer, refers
 * back to the root. inflate creates the row detached, adds it to the parent when asked, and calls
 * bind. bind throws, naming the first missing ID, unless all six children exist.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.Ids;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearItemBinding implements ViewBinding {
    /**
     * This is the same object as footer.
     */
    private final LinearLayout root;

    /**
     * Filled from Ids.linearItemIcon.
     */
    public final ImageView diceThumb;

    public final TextView title;

    public final TextView subtitle;

    public final TextView detail;

    /**
     * Unlike footer, container is a separate child found by ID.
     */
    public final LinearLayout container;

    public final TextView badge;

    /**
     * bind assigns footer from rootView with no ID lookup, so it can never be the missing view,
     * and footer == root always holds.
     */
    public final LinearLayout footer;

    private LinearItemBinding(LinearLayout root, ImageView diceThumb, TextView title, TextView subtitle,
            TextView detail, LinearLayout container, TextView badge, LinearLayout footer) {
        this.root = root;
        this.diceThumb = diceThumb;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.container = container;
        this.badge = badge;
        this.footer = footer;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static LinearItemBinding bind(View rootView) {
        int id;
        missingId: {
            // The order icon, title, subtitle, detail, container, badge decides which ID is
            // reported when several are missing.
            id = Ids.linearItemIcon;
            ImageView diceThumb = ViewBindings.findChildViewById(rootView, id);
            if (diceThumb == null) {
                break missingId;
            }

            id = Ids.linearItemTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = Ids.linearItemSubtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = Ids.linearItemDetail;
            TextView detail = ViewBindings.findChildViewById(rootView, id);
            if (detail == null) {
                break missingId;
            }

            id = Ids.linearItemContainer;
            // The found view is assigned as a LinearLayout; a view of another type under this ID
            // fails with ClassCastException.
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = Ids.linearItemBadge;
            TextView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            // The root layout itself is also bound as a view with its own ID.
            LinearLayout footer = (LinearLayout) rootView;

            // rootView is cast to LinearLayout twice, once here and once for footer, so a
            // non-LinearLayout root fails with ClassCastException.
            return new LinearItemBinding((LinearLayout) rootView, diceThumb, title, subtitle, detail,
                    container, badge, footer);
        }
        // id still holds the ID set just before the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LinearItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // false returns the row itself rather than the parent.
        View root = inflater.inflate(LayoutIds.linearItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
