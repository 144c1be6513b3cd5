/*
 * Bottom-sheet fragment base that attaches a Hilt component context and injects itself once.
 * Either onAttach overload creates the context wrapper on its first call and then runs injection.
 * Injection casts this to a GeneratedComponentManager to reach a FragmentInjector and hands the
 * fragment over as a BridgePollFragment. getContext and onGetLayoutInflater return the wrapped
 * context, so views and lookups resolve through the component.
 */
package com.cysanix.rugby.rfl.ui.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.bridge2.BridgePollFragment;
import app.bridge2.FragmentInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import bridge.poll.sheet.BridgePollBottomSheetFragment;

public abstract class BaseHiltFragment extends BridgePollBottomSheetFragment {

    private ContextWrapper componentContextWrapper;
    private boolean disableGetContextFix;
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectIfNecessary();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a later attach to a different activity, because the wrapper built on the first
        // attach is kept and would still point at the old one.
        Preconditions.checkState(componentContextWrapper == null
                        || FragmentComponentManager.findActivity(componentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        injectIfNecessary();
    }

    private void initializeComponentContext() {
        if (componentContextWrapper == null) {
            componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectIfNecessary() {
        if (!injected) {
            // The flag is set before injecting, so a call from the other onAttach overload skips a
            // second injection.
            injected = true;
            FragmentInjector injector =
                    ((FragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent());
            BridgePollFragment fragment =
                    (BridgePollFragment) UnsafeCasts.unsafeCast(this);
            injector.injectBridgePollFragment(fragment);
        }
    }

    @Override
    public Context getContext() {
        // A detached fragment reports no context, unless the fix flag is disabled, in which case
        // the stored wrapper is still returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

}
