/*
 * Gives typed access to the eleven child views of the card layout. inflate creates the layout,
 * optionally attaches it to the parent and passes it to bind. bind resolves every child by ID and
 * builds the binding, or throws naming the first ID it could not find. Several field names differ
 * from the IDs they are read from, so trace a view through the Ids constant rather than the field
 * name.
 */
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

public final class CardBinding implements ViewBinding {
    /**
     * This is the view inflate created or the view passed to bind, cast to ConstraintLayout.
     * getRoot returns it.
     */
    private final ConstraintLayout root;

    public final ShapeableImageView accountAvatar;

    public final TextView name;

    public final ImageView flag;

    public final TextView score;

    public final ImageView accountLeagueClub;

    public final ImageView accountOtherClub;

    public final TextView headline;

    public final ImageView accountInternationalClub;

    public final TextView caption;

    public final TextView timestamp;

    public final View divider;

    private CardBinding(ConstraintLayout root, ShapeableImageView accountAvatar, TextView name,
            ImageView flag, TextView score, ImageView accountLeagueClub, ImageView accountOtherClub, TextView headline,
            ImageView accountInternationalClub, TextView caption, TextView timestamp, View divider) {
        this.root = root;
        this.accountAvatar = accountAvatar;
        this.name = name;
        this.flag = flag;
        this.score = score;
        this.accountLeagueClub = accountLeagueClub;
        this.accountOtherClub = accountOtherClub;
        this.headline = headline;
        this.accountInternationalClub = accountInternationalClub;
        this.caption = caption;
        this.timestamp = timestamp;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Checks the children in declaration order, accountAvatar first and divider last. The first missing
     * one ends the lookup, so a layout lacking both accountAvatar and divider reports only accountAvatar.
     */
    public static CardBinding bind(View rootView) {
        int id;
        missingId: {
            id = Ids.cardAvatar;
            ShapeableImageView accountAvatar = ViewBindings.findChildViewById(rootView, id);
            if (accountAvatar == null) {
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

            // accountLeagueClub is read from Ids.cardLogo, and accountOtherClub below is read from
            // Ids.cardIcon.
            id = Ids.cardLogo;
            ImageView accountLeagueClub = ViewBindings.findChildViewById(rootView, id);
            if (accountLeagueClub == null) {
                break missingId;
            }

            id = Ids.cardIcon;
            ImageView accountOtherClub = ViewBindings.findChildViewById(rootView, id);
            if (accountOtherClub == null) {
                break missingId;
            }

            id = Ids.cardHeadline;
            TextView headline = ViewBindings.findChildViewById(rootView, id);
            if (headline == null) {
                break missingId;
            }

            // accountInternationalClub is read from Ids.cardThumbnail.
            id = Ids.cardThumbnail;
            ImageView accountInternationalClub = ViewBindings.findChildViewById(rootView, id);
            if (accountInternationalClub == null) {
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
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Many neighbouring
            // parameters share a type, ImageView or TextView, so swapping two of them still
            // compiles and silently binds the wrong view.
            return new CardBinding((ConstraintLayout) rootView, accountAvatar, name, flag, score, accountLeagueClub,
                    accountOtherClub, headline, accountInternationalClub, caption, timestamp, divider);
        }
        // id still holds the ID whose lookup failed. For example, if name is missing, id is
        // Ids.cardName, because Ids.cardFlag has not yet been assigned.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a caller never receives a binding with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false returns the card root itself, not the parent, so bind searches the
        // right tree. Adding it afterwards has the same effect as attaching during inflation.
        View root = inflater.inflate(LayoutIds.card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
