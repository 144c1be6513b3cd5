package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.Ids;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed view references for the card layout. bind guarantees that all eleven child fields are
 * non-null.
 */
public final class CardBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ShapeableImageView avatar;

    public final TextView name;

    public final ImageView flag;

    public final TextView score;

    public final ImageView logo;

    public final ImageView icon;

    public final TextView headline;

    public final ImageView thumbnail;

    public final TextView caption;

    public final TextView timestamp;

    public final View divider;

    private CardBinding(ConstraintLayout root, ShapeableImageView avatar, TextView name,
            ImageView flag, TextView score, ImageView logo, ImageView icon, TextView headline,
            ImageView thumbnail, TextView caption, TextView timestamp, View divider) {
        this.root = root;
        this.avatar = avatar;
        this.name = name;
        this.flag = flag;
        this.score = score;
        this.logo = logo;
        this.icon = icon;
        this.headline = headline;
        this.thumbnail = thumbnail;
        this.caption = caption;
        this.timestamp = timestamp;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Checks the children in declaration order, avatar first and divider last. The first missing
     * one ends the lookup, so a layout lacking both avatar and divider reports only avatar.
     */
    public static CardBinding bind(View rootView) {
        // Tracks the ID under lookup so the thrown message names the missing view.
        int id;
        missingId: {
            id = Ids.cardAvatar;
            // This ID must hold a ShapeableImageView. A plain ImageView here throws
            // ClassCastException at this assignment, before the null check.
            ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = Ids.cardName;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = Ids.cardFlag;
            ImageView flag = ViewBindings.findChildViewById(rootView, id);
            if (flag == null) {
                break missingId;
            }

            id = Ids.cardScore;
            TextView score = ViewBindings.findChildViewById(rootView, id);
            if (score == null) {
                break missingId;
            }

            id = Ids.cardLogo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = Ids.cardIcon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = Ids.cardHeadline;
            TextView headline = ViewBindings.findChildViewById(rootView, id);
            if (headline == null) {
                break missingId;
            }

            id = Ids.cardThumbnail;
            ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = Ids.cardCaption;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = Ids.cardTimestamp;
            TextView timestamp = ViewBindings.findChildViewById(rootView, id);
            if (timestamp == null) {
                break missingId;
            }

            id = Ids.cardDivider;
            // divider is typed as a plain View, so any view class under this ID is accepted.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new CardBinding((ConstraintLayout) rootView, avatar, name, flag, score, logo,
                    icon, headline, thumbnail, caption, timestamp, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With false, the card root rather than parent is passed to bind. attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(LayoutIds.card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
