/*
 * Gives this fragment a Hilt component and fills its members from it. Each onAttach overload
 * builds, once, a context wrapper over the host's context and then calls inject(), which injects
 * only on its first call. The component manager is made lazily under componentLock.
 * generatedComponent() and the injection go through it. getContext() and the layout inflater hand
 * out Hilt context wrappers, and view models come from Hilt's fragment factory, built over the
 * default one.
 */
package app.bridge2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base for BridgeArticleFragment. inject() casts this to that subclass, so it is the only class meant
 * to extend this base.
 */
public abstract class BaseFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Made on first attach and kept for the fragment's life; getContext() returns it.
     */
    private ContextWrapper componentContext;

    private final Object componentLock = new Object();

    /**
     * Volatile, so the unlocked null test in componentManager() sees a manager that another thread
     * has fully built.
     */
    private volatile FragmentComponentManager componentManager;

    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A first attach has no wrapper and passes; a later attach to a different activity fails
        // checkState with the message below.
        boolean attachedToSameActivity = true;
        ContextWrapper contextWrapper = this.componentContext;
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity)
            attachedToSameActivity = false;
        Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    /**
     * Package-private, so only classes in app.bridge2 can extend this base.
     */
    BaseFragment() {
    }

    /**
     * Read once, with the wrapper; when true, getContext() still returns the wrapper after the
     * host context is gone.
     */
    private boolean disableGetContextFix;

    private void initializeComponentContext() {
        // The null test makes this safe to repeat, so both onAttach overloads and getContext() can
        // call it.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked: the lock is only taken while no manager exists, and the second test
        // stops two threads from each creating one.
        if (this.componentManager == null)
            synchronized (this.componentLock) {
                if (this.componentManager == null)
                    this.componentManager = createComponentManager();
            }
        return this.componentManager;
    }

    // Before attach there is no context, unless the fix is disabled
    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.disableGetContextFix)
            return null;
        initializeComponentContext();
        return this.componentContext;
    }

    protected void inject() {
        if (!this.injected) {
            // Set before injecting, so the second onAttach overload does not inject again.
            this.injected = true;
            ((FragmentInjector)generatedComponent()).injectBridgeArticleFragment((BridgeArticleFragment)UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
