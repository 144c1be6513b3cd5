/*
 * A focusable compound view that shows a text label over an icon, taken from XML attributes or set
 * in code, and swaps to a focused icon and text colour while it holds focus. The constructor reads
 * the attributes, inflates the binding, makes this view the only focus target and installs the
 * focus listener. The listener and the setters all go through updateLabel and updateIcon, which
 * read the shared label, icon, focusedIcon and focused fields.
 */
package com.alletec.doris.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import c6.R;

import d6.IconButtonBinding;

public class IconButton extends ConstraintLayout {
    private IconButtonBinding binding;
    private String label;
    private Drawable icon;
    private Drawable focusedIcon;
    /**
     * Records the last focus change; updateIcon reads it to choose which drawable to show.
     */
    private boolean focused = false;
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                binding.label.setTextColor(getResources().getColor(R.color.iconFocused));
            } else {
                binding.label.setTextColor(getResources().getColor(R.color.iconUnfocused));
            }
            // It is set before updateIcon so that the drawable swap matches the new focus state.
            focused = hasFocus;
            updateIcon();
        }
    };

    public IconButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconButton(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public IconButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // When attrs is null, the label and both icons stay null, so no text or image shows until
        // the setters are called.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(
                    attrs, R.styleable.IconButton, defStyleAttr, defStyleRes);

            try {
                label = a.getString(R.styleable.IconButton_label);
                icon = a.getDrawable(R.styleable.IconButton_icon);
                focusedIcon = a.getDrawable(R.styleable.IconButton_focusedIcon);

            } finally {
                // Recycled in finally so the TypedArray is released even if reading an attribute
                // throws.
                a.recycle();
            }
        }

        // Inflated after the attributes are read but before updateLabel and updateIcon, since both
        // of them dereference binding.
        binding = IconButtonBinding.inflate(LayoutInflater.from(context), this, true);
        // Children cannot take focus, so the whole button is one focus target and the listener on
        // this view receives every focus change.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setFocusableInTouchMode(true);
        setFocusable(true);
        setOnFocusChangeListener(focusListener);
        updateLabel();
        updateIcon();
    }

    public void setLabel(String label) {
        this.label = label;
        updateLabel();
    }

    public void setFocusedIcon(Drawable focusedIcon) {
        this.focusedIcon = focusedIcon;
        updateIcon();
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
        updateIcon();
    }

    private void updateLabel() {
        binding.label.setText(label);
    }

    /**
     * If no focused icon was set, focusing clears the image instead of keeping the normal icon.
     */
    private void updateIcon() {
        if (focused) {
            binding.icon.setImageDrawable(focusedIcon);
        } else {
            binding.icon.setImageDrawable(icon);
        }
    }
}
