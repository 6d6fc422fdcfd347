/*
 * Holds the single RecyclerView of the languages layout and offers static factories that either
 * inflate that layout or attach to an already inflated view. The shorter inflate overloads and the
 * one-argument bind add the default binding component and forward to the deprecated overloads.
 * Those call the library with R.layout.fragment_languages, so it builds the concrete binding for
 * that layout.
 */
package io.drasalio.drasalio2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.drasalio.drasalio2.R;

public abstract class FragmentLanguagesBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView listLanguages;

    protected FragmentLanguagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView listLanguages) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listLanguages = listLanguages;
    }

    @NonNull
    public static FragmentLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentLanguagesBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLanguagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return FragmentLanguagesBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLanguagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false inflates a detached tree, so the root gets no
        // layout parameters from a parent.
        return ViewDataBinding.<FragmentLanguagesBinding>inflateInternal(inflater, R.layout.fragment_languages, null, false, component);
    }

    @NonNull
    @Deprecated
    public static FragmentLanguagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLanguagesBinding>inflateInternal(inflater, R.layout.fragment_languages, root, attachToRoot, component);
    }

    public static FragmentLanguagesBinding bind(@NonNull View view) {
        return FragmentLanguagesBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLanguagesBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to build for the given view; the result is
        // cast to this type.
        return (FragmentLanguagesBinding)bind(component, view, R.layout.fragment_languages);
    }
}
