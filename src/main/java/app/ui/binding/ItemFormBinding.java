/*
 * Binds a form whose root is a ConstraintLayout holding three buttons, two text inputs with their
 * layouts and a title text. bind looks up the eight children by id in a fixed order, throws with
 * the first missing id's resource name, and only then casts the given view to ConstraintLayout.
 * inflate builds the layout unattached, adds it to the parent only when asked, and binds the new
 * root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import viewres.Ids;
import viewres.Layouts;

public final class ItemFormBinding implements ViewBinding {
    public final Button firstButton;
    public final TextInputEditText firstInput;
    public final TextInputLayout firstLayout;
    public final Button secondButton;
    public final TextInputEditText secondInput;
    public final TextInputLayout secondLayout;
    /**
     * The view given to bind, cast to ConstraintLayout once every child has been found.
     */
    private final ConstraintLayout rootView;
    public final Button thirdButton;
    public final TextView titleText;

    /**
     * Layouts come last in the parameter list, after the title text, so argument position rather
     * than field order decides the assignment.
     */
    private ItemFormBinding(ConstraintLayout constraintLayout, Button button, TextInputEditText textInputEditText, Button button2, TextInputEditText textInputEditText2, Button button3, TextView textView, TextInputLayout textInputLayout, TextInputLayout textInputLayout2) {
        this.rootView = constraintLayout;
        this.firstButton = button;
        this.firstInput = textInputEditText;
        this.secondButton = button2;
        this.secondInput = textInputEditText2;
        this.thirdButton = button3;
        this.titleText = textView;
        this.firstLayout = textInputLayout;
        this.secondLayout = textInputLayout2;
    }

    public static ItemFormBinding bind(View view) {
        // i tracks the id being sought; the order is first button, first input, second button,
        // second input, third button, title, first layout, second layout, and the error names the
        // first of these that is absent.
        int i = Ids.firstButton;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = Ids.firstInput;
            TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, i);
            if (textInputEditText != null) {
                i = Ids.secondButton;
                Button button2 = (Button) ViewBindings.findChildViewById(view, i);
                if (button2 != null) {
                    i = Ids.secondInput;
                    TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(view, i);
                    if (textInputEditText2 != null) {
                        i = Ids.thirdButton;
                        Button button3 = (Button) ViewBindings.findChildViewById(view, i);
                        if (button3 != null) {
                            i = Ids.titleText;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView != null) {
                                i = Ids.firstLayout;
                                TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, i);
                                if (textInputLayout != null) {
                                    i = Ids.secondLayout;
                                    TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(view, i);
                                    if (textInputLayout2 != null) {
                                        // Casting view throws ClassCastException if the bound root
                                        // is not a ConstraintLayout.
                                        return new ItemFormBinding((ConstraintLayout) view, button, textInputEditText, button2, textInputEditText2, button3, textView, textInputLayout, textInputLayout2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItemFormBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the inflated root is not attached anywhere and its layout params are not
        // resolved against a parent.
        return inflate(layoutInflater, null, false);
    }

    public static ItemFormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so viewGroup, when given, only supplies layout params; attaching
        // is decided by z below.
        View inflate = layoutInflater.inflate(Layouts.itemForm, viewGroup, false);
        // If z is true while viewGroup is null, addView throws NullPointerException.
        if (z) {
            viewGroup.addView(inflate);
        }
        // Binding the inflated view, not the parent, makes getRoot return the new
        // ConstraintLayout.
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
