/*
 * Binds six text inputs and the six layouts wrapping them from an inflated view tree into final
 * fields. bind looks up each view by id in a fixed order, input before layout for each pair, and
 * stops at the first one it cannot find, putting that id's resource name in the exception. inflate
 * adds the layout to a required parent and then binds against that parent, so getRoot returns the
 * parent rather than the inflated layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import viewres.Ids;
import viewres.Layouts;

public final class InputsFormBinding implements ViewBinding {
    public final TextInputEditText input1;
    public final TextInputEditText input2;
    public final TextInputEditText input3;
    public final TextInputEditText input4;
    public final TextInputEditText input5;
    public final TextInputEditText input6;
    public final TextInputLayout layout1;
    public final TextInputLayout layout2;
    public final TextInputLayout layout3;
    public final TextInputLayout layout4;
    public final TextInputLayout layout5;
    public final TextInputLayout layout6;
    /**
     * Whatever view bind received; through inflate this is the parent ViewGroup.
     */
    private final View rootView;

    /**
     * Private, so only bind creates instances; parameters alternate input then layout, which
     * differs from the field declaration order.
     */
    private InputsFormBinding(View view, TextInputEditText textInputEditText, TextInputLayout textInputLayout, TextInputEditText textInputEditText2, TextInputLayout textInputLayout2, TextInputEditText textInputEditText3, TextInputLayout textInputLayout3, TextInputEditText textInputEditText4, TextInputLayout textInputLayout4, TextInputEditText textInputEditText5, TextInputLayout textInputLayout5, TextInputEditText textInputEditText6, TextInputLayout textInputLayout6) {
        this.rootView = view;
        this.input1 = textInputEditText;
        this.layout1 = textInputLayout;
        this.input2 = textInputEditText2;
        this.layout2 = textInputLayout2;
        this.input3 = textInputEditText3;
        this.layout3 = textInputLayout3;
        this.input4 = textInputEditText4;
        this.layout4 = textInputLayout4;
        this.input5 = textInputEditText5;
        this.layout5 = textInputLayout5;
        this.input6 = textInputEditText6;
        this.layout6 = textInputLayout6;
    }

    public static InputsFormBinding bind(View view) {
        // i always holds the id being looked up, so the throw at the end names exactly the first
        // missing view; for example, if input1 and layout1 are found but input2 is not, i is still
        // Ids.input2 when the nesting falls through.
        int i = Ids.input1;
        // findChildViewById searches the descendants of view; if an id matches a view of another
        // type, the cast throws ClassCastException instead of the missing-view error.
        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, i);
        if (textInputEditText != null) {
            i = Ids.layout1;
            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, i);
            if (textInputLayout != null) {
                i = Ids.input2;
                TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(view, i);
                if (textInputEditText2 != null) {
                    i = Ids.layout2;
                    TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(view, i);
                    if (textInputLayout2 != null) {
                        i = Ids.input3;
                        TextInputEditText textInputEditText3 = (TextInputEditText) ViewBindings.findChildViewById(view, i);
                        if (textInputEditText3 != null) {
                            i = Ids.layout3;
                            TextInputLayout textInputLayout3 = (TextInputLayout) ViewBindings.findChildViewById(view, i);
                            if (textInputLayout3 != null) {
                                i = Ids.input4;
                                TextInputEditText textInputEditText4 = (TextInputEditText) ViewBindings.findChildViewById(view, i);
                                if (textInputEditText4 != null) {
                                    i = Ids.layout4;
                                    TextInputLayout textInputLayout4 = (TextInputLayout) ViewBindings.findChildViewById(view, i);
                                    if (textInputLayout4 != null) {
                                        i = Ids.input5;
                                        TextInputEditText textInputEditText5 = (TextInputEditText) ViewBindings.findChildViewById(view, i);
                                        if (textInputEditText5 != null) {
                                            i = Ids.layout5;
                                            TextInputLayout textInputLayout5 = (TextInputLayout) ViewBindings.findChildViewById(view, i);
                                            if (textInputLayout5 != null) {
                                                i = Ids.input6;
                                                TextInputEditText textInputEditText6 = (TextInputEditText) ViewBindings.findChildViewById(view, i);
                                                if (textInputEditText6 != null) {
                                                    i = Ids.layout6;
                                                    TextInputLayout textInputLayout6 = (TextInputLayout) ViewBindings.findChildViewById(view, i);
                                                    if (textInputLayout6 != null) {
                                                        // Reached only when all twelve lookups returned
                                                        // non-null.
                                                        return new InputsFormBinding(view, textInputEditText, textInputLayout, textInputEditText2, textInputLayout2, textInputEditText3, textInputLayout3, textInputEditText4, textInputLayout4, textInputEditText5, textInputLayout5, textInputEditText6, textInputLayout6);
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
            }
        }
        // Every failed lookup falls through to here with i set to the id that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static InputsFormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // A parent is required because the layout is attached to it and the lookups then run
        // against it.
        if (viewGroup != null) {
            // With a non-null root, this two-argument inflate attaches the inflated views to
            // viewGroup.
            layoutInflater.inflate(Layouts.inputsForm, viewGroup);
            // Searching the parent also finds views with these ids that were already in it, so a
            // parent holding an earlier copy of this layout may yield those views first.
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
