/*
 * Binds the main screen's layout to typed view fields. inflate inflates the activity_main layout
 * unattached, optionally adds it to a parent, and passes the root to bind. bind looks up each
 * required child by id in a fixed order and either builds the binding or throws, naming the first
 * id it could not find. Every field is final and set only by the private constructor, which only
 * bind calls, so a binding exists only when all seven child views were found.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.res.Ids;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** The main shell: the app bar with its toolbar and centred title or logo, the content and the bottom navigation. */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * The layout's root, kept private and exposed through getRoot as a CoordinatorLayout.
     */
    private final CoordinatorLayout root;

    public final AppBarLayout appBarLayout;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final Toolbar toolbar;

    public final TextView toolbarCenteredTitle;

    public final ImageView toolbarCenteredImage;

    public final FrameLayout contentContainer;

    public final BottomNavigationView bottomNavigation;

    /**
     * Reached only from bind, after every view has been found, so no field here is null.
     */
    private ActivityMainBinding(CoordinatorLayout root, AppBarLayout appBarLayout,
            CollapsingToolbarLayout collapsingToolbar, Toolbar toolbar, TextView toolbarCenteredTitle,
            ImageView toolbarCenteredImage, FrameLayout contentContainer, BottomNavigationView bottomNavigation) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbar = toolbar;
        this.toolbarCenteredTitle = toolbarCenteredTitle;
        this.toolbarCenteredImage = toolbarCenteredImage;
        this.contentContainer = contentContainer;
        this.bottomNavigation = bottomNavigation;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * rootView must be the layout's root and a CoordinatorLayout, or the cast at the return throws
     * ClassCastException.
     */
    public static ActivityMainBinding bind(View rootView) {
        int id;
        // Each step sets id before it searches, so a break out of this block leaves id naming the
        // first missing view, and the views after it are never looked up.
        missingId: {
            id = Ids.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = Ids.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = Ids.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = Ids.toolbarCenteredTitle;
            TextView toolbarCenteredTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarCenteredTitle == null) {
                break missingId;
            }

            id = Ids.toolbarCenteredImage;
            ImageView toolbarCenteredImage = ViewBindings.findChildViewById(rootView, id);
            if (toolbarCenteredImage == null) {
                break missingId;
            }

            id = Ids.contentContainer;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = Ids.bottomNavigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            return new ActivityMainBinding((CoordinatorLayout) rootView, appBarLayout, collapsingToolbar, toolbar,
                    toolbarCenteredTitle, toolbarCenteredImage, contentContainer, bottomNavigation);
        }
        // Turns the numeric id into its resource name, so a missing toolbar is reported by its
        // full resource name rather than by a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * With no parent, the inflated root gets no layout params from a parent.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view afterwards, so bind gets the inflated root itself
        // rather than the parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
