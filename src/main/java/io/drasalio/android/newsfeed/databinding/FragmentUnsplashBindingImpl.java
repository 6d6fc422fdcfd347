/*
 * Concrete binding for fragment_unsplash that pushes UnsplashFragmentViewModel state into the
 * views and writes user edits back. The view model's three MutableStateFlow properties (images,
 * searchQuery, refreshing) are registered as local fields 0 to 2, and a change in one sets its
 * dirty bit. Bit 0x8 marks a new view model, and bit 0x10 marks the one-time listener setup
 * requested by invalidateAll. executeBindings snapshots and clears the flags, reads only the
 * values whose bits are set, then applies each one to its view. Search field edits and refresh
 * state return through the two InverseBindingListener fields, and the keyboard action goes through
 * mCallback1 to onSearchAction.
 */
package io.drasalio.android.newsfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import io.drasalio.android.newsfeed.BR;

public class FragmentUnsplashBindingImpl extends FragmentUnsplashBinding implements io.drasalio.android.newsfeed.generated.callback.OnEditorActionListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no includes and no id map, mapBindings still fills the four slots the private
        // constructor reads.
        sViewsWithIds = null;
    }
    /**
     * TextView at slot 3, whose visibility is driven by whether the image list is empty.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @NonNull
    private final TextView.OnEditorActionListener mCallback1;
    // Inverse Binding Event Handlers
    private InverseBindingListener etSearchImagesandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.searchQuery
            //         is viewModel.searchQuery.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSearchImages);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.searchQuery != null
            boolean viewModelSearchQueryJavaLangObjectNull = false;
            // viewModel
            io.drasalio.newsfeed.presentation.createPost.unsplash.UnsplashFragmentViewModel viewModel = mViewModel;
            // viewModel.searchQuery
            kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> viewModelSearchQuery = null;



            // Writes the field's text back into searchQuery. When the view model or its flow is
            // null, the edit is dropped.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSearchQuery = viewModel.getSearchQuery();

                viewModelSearchQueryJavaLangObjectNull = (viewModelSearchQuery) != (null);
                if (viewModelSearchQueryJavaLangObjectNull) {




                    // Setting the flow emits to its observers, which sets dirty bit 0x2 and makes
                    // executeBindings push the text back into the field.
                    viewModelSearchQuery.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Reads the layout's refreshing state through getRefreshingStateFromBinding and copies it into
     * viewModel.refreshing, with the same null guards as the search listener.
     */
    private InverseBindingListener swipeRefreshLayoutrefreshingAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.refreshing
            //         is viewModel.refreshing.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = io.drasalio.core.dataBinding.bindingAdapter.SwipeRefreshLayoutKt.getRefreshingStateFromBinding(swipeRefreshLayout);
            // viewModel.refreshing != null
            boolean viewModelRefreshingJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.refreshing
            kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelRefreshing = null;
            // viewModel
            io.drasalio.newsfeed.presentation.createPost.unsplash.UnsplashFragmentViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRefreshing = viewModel.getRefreshing();

                viewModelRefreshingJavaLangObjectNull = (viewModelRefreshing) != (null);
                if (viewModelRefreshingJavaLangObjectNull) {




                    // The primitive is boxed to fit MutableStateFlow<Boolean>, and the emission
                    // then sets dirty bit 0x4.
                    viewModelRefreshing.setValue(((java.lang.Boolean) (((java.lang.Boolean) (callbackArg_0)))));
                }
            }
        }
    };
    /**
     * Starts as all ones, so hasPendingBindings is true until the constructor's invalidateAll
     * replaces the value with 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentUnsplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is swipeRefreshLayout (the root), 1 is etSearchImages, 2 is rvImages, and
        // 3 is the TextView kept as mboundView3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentUnsplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of local fields, one per observed StateFlow, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        this.etSearchImages.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rvImages.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new io.drasalio.android.newsfeed.generated.callback.OnEditorActionListener(this, 1);
        // invalidateAll comes after mCallback1 is created, because the first executeBindings
        // installs that listener on etSearchImages.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is set, but every read mask in executeBindings includes it, so a
                // full invalidate still rereads everything: 0x19, 0x18, 0x1a and 0x1c each give a
                // nonzero result against 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and any other id returns false. A value of the wrong type
        // fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((io.drasalio.newsfeed.presentation.createPost.unsplash.UnsplashFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable io.drasalio.newsfeed.presentation.createPost.unsplash.UnsplashFragmentViewModel ViewModel) {
        // Bit 0x8 dirties every read that starts from viewModel. notifyPropertyChanged tells
        // observers of BR.viewModel, and requestRebind schedules the pass instead of running it
        // inside this call.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateStateFlowRegistration in executeBindings: 0 is
        // images, 1 is searchQuery and 2 is refreshing. Returning true makes the superclass
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImages((kotlinx.coroutines.flow.MutableStateFlow<kotlinx.collections.immutable.PersistentList<io.drasalio.core.presentation.base.viewmodel.BaseItemViewModel>>) object, fieldId);
            case 1 :
                return onChangeViewModelSearchQuery((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelRefreshing((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelImages(kotlinx.coroutines.flow.MutableStateFlow<kotlinx.collections.immutable.PersistentList<io.drasalio.core.presentation.base.viewmodel.BaseItemViewModel>> ViewModelImages, int fieldId) {
        // StateFlow emissions arrive with fieldId BR._all; any other id is ignored and returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchQuery(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ViewModelSearchQuery, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewModelRefreshing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock, so a change arriving during
        // binding sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelImagesJavaUtilListEmpty = false;
        kotlinx.collections.immutable.PersistentList<io.drasalio.core.presentation.base.viewmodel.BaseItemViewModel> viewModelImagesValue = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnRefreshListener = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> viewModelSearchQuery = null;
        boolean viewModelRefreshingValue = false;
        io.drasalio.newsfeed.presentation.createPost.unsplash.UnsplashFragmentViewModel viewModel = mViewModel;
        java.lang.String viewModelSearchQueryValue = null;
        java.lang.Boolean viewModelRefreshingValueJavaLangObjectJavaLangBoolean = null;
        kotlinx.coroutines.flow.MutableStateFlow<kotlinx.collections.immutable.PersistentList<io.drasalio.core.presentation.base.viewmodel.BaseItemViewModel>> viewModelImages = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelRefreshing = null;

        // 0x1f covers all five bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is the images bit 0x1 plus 0x8 plus 0x10, so a new list, a new view model or a
            // full invalidate rereads images.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.images
                        viewModelImages = viewModel.getImages();
                    }
                    // Registers the current images flow as local field 0, or drops the old
                    // registration when it is null, so later emissions reach
                    // onChangeViewModelImages.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelImages);


                    if (viewModelImages != null) {
                        // read viewModel.images.value
                        viewModelImagesValue = viewModelImages.getValue();
                    }


                    // A null list leaves viewModelImagesJavaUtilListEmpty false, the same as a
                    // non-empty list.
                    if (viewModelImagesValue != null) {
                        // read viewModel.images.value.isEmpty()
                        viewModelImagesJavaUtilListEmpty = viewModelImagesValue.isEmpty();
                    }
            }
            // 0x18 has no flow bit, because onRefreshListener is a plain property: it is reread
            // only for a new view model or a full invalidate.
            if ((dirtyFlags & 0x18L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.onRefreshListener
                        viewModelOnRefreshListener = viewModel.getOnRefreshListener();
                    }
            }
            // 0x1a is 0x2 plus 0x8 plus 0x10: a query emission, a new view model or a full
            // invalidate reregisters local field 1 and rereads the text.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.searchQuery
                        viewModelSearchQuery = viewModel.getSearchQuery();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelSearchQuery);


                    if (viewModelSearchQuery != null) {
                        // read viewModel.searchQuery.value
                        viewModelSearchQueryValue = viewModelSearchQuery.getValue();
                    }
            }
            // 0x1c is 0x4 plus 0x8 plus 0x10. safeUnbox below turns a missing flow or a null value
            // into false.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refreshing
                        viewModelRefreshing = viewModel.getRefreshing();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelRefreshing);


                    if (viewModelRefreshing != null) {
                        // read viewModel.refreshing.value
                        viewModelRefreshingValueJavaLangObjectJavaLangBoolean = viewModelRefreshing.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.refreshing.value)
                    viewModelRefreshingValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRefreshingValueJavaLangObjectJavaLangBoolean);
            }
        }
        // Only bit 0x10 installs the editor action callback and the text watcher. A new view model
        // does not reinstall them, because both read mViewModel at the moment they fire.
        if ((dirtyFlags & 0x10L) != 0) {

            this.etSearchImages.setOnEditorActionListener(mCallback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSearchImages, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSearchImagesandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Pushes the current query into the search field; with no view model or no flow, null
            // is passed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSearchImages, viewModelSearchQueryValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The placeholder's visibility and the list contents come from the same images read,
            // so they change together.
            io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setVisible(this.mboundView3, viewModelImagesJavaUtilListEmpty);
            io.drasalio.core.dataBinding.bindingAdapter.RecyclerViewAdaptersKt.setupRecyclerViewViewModelItems(this.rvImages, viewModelImagesValue, null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Applies the unboxed refreshing value, which is false when the view model or the flow
            // is missing.
            io.drasalio.core.dataBinding.bindingAdapter.SwipeRefreshLayoutKt.setRefreshingState(this.swipeRefreshLayout, viewModelRefreshingValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The refresh listener is rebuilt from the view model's lambda and passed with
            // swipeRefreshLayoutrefreshingAttrChanged, so the adapter can report refresh state
            // back through that listener.
            io.drasalio.core.dataBinding.bindingAdapter.SwipeRefreshLayoutKt.setRefreshListener(this.swipeRefreshLayout, io.drasalio.core.dataBinding.bindingAdapter.SwipeRefreshLayoutKt.convertLambdaToSwipeRefreshLayoutListener(viewModelOnRefreshListener), swipeRefreshLayoutrefreshingAttrChanged);
        }
    }
    /**
     * Reached through mCallback1, created with source id 1, for the search field's editor action.
     * Returns the view model's onSearchAction result, or false when no view model is set, leaving
     * the action unconsumed.
     */
    @Override
    public final boolean _internalCallbackOnEditorAction(int sourceId , android.widget.TextView callbackArg_0, int callbackArg_1, android.view.KeyEvent callbackArg_2) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        io.drasalio.newsfeed.presentation.createPost.unsplash.UnsplashFragmentViewModel viewModel = mViewModel;
        // viewModel.onSearchAction(callbackArg_0, callbackArg_1, callbackArg_2)
        boolean viewModelOnSearchActionCallbackArg_0CallbackArg_1CallbackArg_2 = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelOnSearchActionCallbackArg_0CallbackArg_1CallbackArg_2 = viewModel.onSearchAction(callbackArg_0, callbackArg_1, callbackArg_2);

            return viewModelOnSearchActionCallbackArg_0CallbackArg_1CallbackArg_2;
        }
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.images
        flag 1 (0x2L): viewModel.searchQuery
        flag 2 (0x4L): viewModel.refreshing
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
