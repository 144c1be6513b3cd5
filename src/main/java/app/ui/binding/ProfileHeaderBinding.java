/*
 * Binds a header layout with an avatar made of an image, a frame and a shapeable image, three name
 * inputs with their layouts, and a divider. bind walks the ten child ids in one fixed order,
 * throws with the resource name of the first missing one, and casts the root to ConstraintLayout
 * only after all are found. Instances come only from bind, which takes a view tree that has
 * already been inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import viewres.Ids;

public final class ProfileHeaderBinding implements ViewBinding {
    public final ImageView avatarImage;
    public final FrameLayout avatarFrame;
    public final ShapeableImageView avatarShape;
    public final View divider;
    /**
     * Fields declare last name before first name, but the constructor takes first name first, so
     * argument position decides which view lands in which field.
     */
    public final TextInputEditText lastNameInput;
    public final TextInputLayout lastNameLayout;
    public final TextInputEditText firstNameInput;
    public final TextInputLayout firstNameLayout;
    public final TextInputEditText screenNameInput;
    public final TextInputLayout screenNameLayout;
    /**
     * The view given to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Parameter order: root, avatar views, first, last and screen name pairs, then the divider
     * last.
     */
    private ProfileHeaderBinding(ConstraintLayout constraintLayout, ImageView imageView, FrameLayout frameLayout, ShapeableImageView shapeableImageView, TextInputEditText textInputEditText, TextInputLayout textInputLayout, TextInputEditText textInputEditText2, TextInputLayout textInputLayout2, TextInputEditText textInputEditText3, TextInputLayout textInputLayout3, View view) {
        this.rootView = constraintLayout;
        this.avatarImage = imageView;
        this.avatarFrame = frameLayout;
        this.avatarShape = shapeableImageView;
        this.firstNameInput = textInputEditText;
        this.firstNameLayout = textInputLayout;
        this.lastNameInput = textInputEditText2;
        this.lastNameLayout = textInputLayout2;
        this.screenNameInput = textInputEditText3;
        this.screenNameLayout = textInputLayout3;
        this.divider = view;
    }

    public static ProfileHeaderBinding bind(View view) {
        // i is reassigned before every lookup so the final throw reports the id that actually
        // failed; with the avatar views and first name found but lastNameInput absent, the message
        // names lastNameInput.
        int i = Ids.avatarImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = Ids.avatarFrame;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
            if (frameLayout != null) {
                i = Ids.avatarShape;
                ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
                if (shapeableImageView != null) {
                    i = Ids.firstNameInput;
                    TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, i);
                    if (textInputEditText != null) {
                        i = Ids.firstNameLayout;
                        TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, i);
                        if (textInputLayout != null) {
                            i = Ids.lastNameInput;
                            TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(view, i);
                            if (textInputEditText2 != null) {
                                i = Ids.lastNameLayout;
                                TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(view, i);
                                if (textInputLayout2 != null) {
                                    i = Ids.screenNameInput;
                                    TextInputEditText textInputEditText3 = (TextInputEditText) ViewBindings.findChildViewById(view, i);
                                    if (textInputEditText3 != null) {
                                        i = Ids.screenNameLayout;
                                        TextInputLayout textInputLayout3 = (TextInputLayout) ViewBindings.findChildViewById(view, i);
                                        if (textInputLayout3 != null) {
                                            i = Ids.divider;
                                            // The divider is fetched as a plain View with no cast,
                                            // so any view type with this id satisfies it.
                                            View dividerView = ViewBindings.findChildViewById(view, i);
                                            if (dividerView != null) {
                                                // Casting view throws ClassCastException if the
                                                // bound root is not a ConstraintLayout.
                                                return new ProfileHeaderBinding((ConstraintLayout) view, imageView, frameLayout, shapeableImageView, textInputEditText, textInputLayout, textInputEditText2, textInputLayout2, textInputEditText3, textInputLayout3, dividerView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup, carrying the id held in i at that point.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
