/*
 * Binds a layout whose root is a MenuItemView and has no looked-up children. bind only checks for
 * null and casts, storing that one object as both root and item. inflate creates it detached,
 * optionally adds it to the parent, and calls bind.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.res.LayoutIds;
import com.cysanix.rugby.rfl.ui.more.MenuItemView;
import androidx.viewbinding.ViewBinding;

public final class MenuItemBinding implements ViewBinding {
    private final MenuItemView root;

    public final MenuItemView item;

    private MenuItemBinding(MenuItemView root, MenuItemView item) {
        this.root = root;
        this.item = item;
    }

    @Override
    public MenuItemView getRoot() {
        return root;
    }

    public static MenuItemBinding bind(View rootView) {
        // A cast of null would succeed, so without this check bind would return a binding whose
        // root and item are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a MenuItemView throws ClassCastException here.
        MenuItemView item = (MenuItemView) rootView;

        // root and item are the same object.
        return new MenuItemBinding(item, item);
    }

    public static MenuItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.menuItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
