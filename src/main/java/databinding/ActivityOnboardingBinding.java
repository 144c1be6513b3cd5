/*
 * Wraps the activity_onboarding layout, whose FrameLayout root is also the container field. bind
 * therefore needs no child lookups: it checks for null, casts the root and stores it twice.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.res.LayoutIds;
import androidx.viewbinding.ViewBinding;

/** Onboarding: the container its steps are shown in, which is the root itself. */
public final class ActivityOnboardingBinding implements ViewBinding {
    private final FrameLayout root;

    public final FrameLayout fragmentContainer;

    private ActivityOnboardingBinding(FrameLayout root, FrameLayout fragmentContainer) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * A null root throws at once with the message rootView. A root that is not a FrameLayout
     * throws ClassCastException at the cast.
     */
    public static ActivityOnboardingBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        FrameLayout fragmentContainer = (FrameLayout) rootView;
        return new ActivityOnboardingBinding(fragmentContainer, fragmentContainer);
    }

    /**
     * Uses a null parent with no attaching, so the root gets no parent layout params.
     */
    public static ActivityOnboardingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityOnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.activity_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
