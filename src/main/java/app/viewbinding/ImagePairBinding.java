/*
 * Binds a ConstraintLayout holding two ImageViews, left and right. inflate creates the layout
 * detached, adds it to the parent only when asked, and then calls bind. bind resolves both images
 * by ID and throws naming the first one it cannot find.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Ids;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImagePairBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ImageView leftImage;

    public final ImageView rightImage;

    private ImagePairBinding(ConstraintLayout root, ImageView leftImage, ImageView rightImage) {
        this.root = root;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * leftImage is looked up first. If both images are missing, the error names only
     * Ids.leftImage.
     */
    public static ImagePairBinding bind(View rootView) {
        int id;
        missingId: {
            id = Ids.leftImage;
            ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }

            id = Ids.rightImage;
            ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            // Cast to ConstraintLayout. A root of any other type throws ClassCastException.
            return new ImagePairBinding((ConstraintLayout) rootView, leftImage, rightImage);
        }
        // id is the value set just before the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ImagePairBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With false, inflate returns the new layout rather than the parent, so bind gets the view
        // that holds leftImage and rightImage.
        View root = inflater.inflate(LayoutIds.imagePair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
