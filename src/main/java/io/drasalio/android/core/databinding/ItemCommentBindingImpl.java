/*
 * Binds a CommentItemViewModel to the comment row. Author, text, date, avatar and click lambdas
 * are read once per view-model change, while three StateFlows (options visibility, files
 * visibility, file list) are observed so that each emission updates only the views that depend on
 * it. mDirtyFlags is a bit set shared by setters, flow callbacks and executeBindings: 0x1 options
 * visibility, 0x2 files visibility, 0x4 file list, 0x8 view model replaced, 0x10 full
 * invalidation. Writers OR in bits under the object lock and request a rebind; executeBindings
 * takes and clears the bits atomically, then applies only the groups whose bits are set.
 */
package io.drasalio.android.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import io.drasalio.android.core.BR;
import io.drasalio.core.dataBinding.bindingAdapter.ImageViewAdaptersKt;
import io.drasalio.core.dataBinding.bindingAdapter.RecyclerViewAdaptersKt;
import io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt;
import io.drasalio.core.presentation.comments.CommentItemViewModel;
import io.drasalio.core.presentation.comments.CommentViewItem;

public class ItemCommentBindingImpl extends ItemCommentBinding {
    /**
     * No included layouts and no id-only views, so mapBindings collects just the tagged views.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set so hasPendingBindings reports true even before the constructor
     * reaches invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a seven-slot array, one slot per bound view, in the index
     * order the private constructor unpacks.
     */
    public ItemCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Index 0 is the container, 1 the avatar, 2 the delete button, 3 the author, 4 the time, 5 the
     * text and 6 the file list; the 3 is the count of StateFlow slots used by onFieldChange.
     */
    private ItemCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (ImageView)bindings[2]
            , (ConstraintLayout)bindings[0]
            , (ImageView)bindings[1]
            , (RecyclerView)bindings[6]
            , (TextView)bindings[3]
            , (TextView)bindings[5]
            , (TextView)bindings[4]
            );

        // Clears the tags used to find the views during mapping, and setRootTag then associates
        // root with this binding.
        this.btnDelete.setTag(null);
        this.commentContainer.setTag(null);
        this.ivItemCommentAvaContainer.setTag(null);
        this.recyclerFiles.setTag(null);
        this.tvItemCommentAuthor.setTag(null);
        this.tvItemCommentText.setTag(null);
        this.tvItemCommentTime.setTag(null);
        setRootTag(root);
        // Forces a first full bind, even with no view model, so every view starts from a defined
        // state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x10 is inside every mask tested in executeBindings (0x18,
            // 0x19, 0x1a, 0x1c), so every group is recomputed.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock pairs with the writers, so a bit set on another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable exists; any other id returns false so the caller knows it
        // was not applied, and a value of another type for viewModel fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((CommentItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CommentItemViewModel ViewModel) {
        // The field is written before the flag so the next pass reads the new object; bit 0x8 is
        // in every mask, so a new view model rebinds all groups.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 8L;
        }
        // Notifies listeners on this binding that the bindable viewModel changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateStateFlowRegistration (0 options, 1 files
        // visible, 2 file list); returning true makes the runtime schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOptionsVisible((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelFilesVisible((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIssueFiles((kotlinx.coroutines.flow.MutableStateFlow<kotlinx.collections.immutable.PersistentList<io.drasalio.core.presentation.base.viewmodel.BaseItemViewModel>>) object, fieldId);
        }
        return false;
    }

    /**
     * A flow emission is reported with fieldId BR._all; only then is bit 0x1 set, so only the
     * delete button's visibility is recomputed.
     */
    private boolean onChangeViewModelOptionsVisible(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewModelOptionsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives only the visibility of recyclerFiles.
     */
    private boolean onChangeViewModelFilesVisible(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewModelFilesVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 resubmits only the file list to recyclerFiles.
     */
    private boolean onChangeViewModelIssueFiles(kotlinx.coroutines.flow.MutableStateFlow<kotlinx.collections.immutable.PersistentList<io.drasalio.core.presentation.base.viewmodel.BaseItemViewModel>> ViewModelIssueFiles, int fieldId) {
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
        // Copied and cleared under the lock, so changes that arrive while binding set fresh bits
        // and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCommentAuthorAvatarUrl = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnAuthorClick = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnOptionsClick = null;
        java.lang.String viewModelCommentAuthorName = null;
        java.lang.String viewModelCommentText = null;
        java.lang.String viewModelCommentDateFormatted = null;
        kotlinx.collections.immutable.PersistentList<io.drasalio.core.presentation.base.viewmodel.BaseItemViewModel> viewModelIssueFilesList = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelOptionsVisible = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelFilesVisible = null;
        int viewModelAvaPlaceHolder = 0;
        java.lang.Boolean viewModelOptionsVisibleGet = null;
        kotlinx.collections.immutable.PersistentList<io.drasalio.core.presentation.base.viewmodel.BaseItemViewModel> viewModelIssueFilesListGet = null;
        CommentViewItem viewModelComment = null;
        boolean viewModelOptionsVisibleViewModelVisible = false;
        kotlinx.coroutines.flow.MutableStateFlow<kotlinx.collections.immutable.PersistentList<io.drasalio.core.presentation.base.viewmodel.BaseItemViewModel>> viewModelIssueFiles = null;
        java.lang.Boolean viewModelFilesVisibleGet = null;
        boolean viewModelFilesVisibleViewModelVisible = false;

        // 0x1f covers all five bits; locals keep their null, false or 0 defaults for groups whose
        // bits are clear, and those groups are also skipped when applying.
        if ((dirtyFlags & 0x1fL) != 0) {



                // 0x18 means the view model was replaced or everything was invalidated; with a
                // null view model or null comment, the strings and lambdas stay null and the
                // placeholder stays 0, and those are applied as is.
                if ((dirtyFlags & 0x18L) != 0) {
                        if (mViewModel != null) {
                            // read ViewModel.onOptionsClick
                            viewModelOnOptionsClick = mViewModel.getOnOptionsClick();
                            // read ViewModel.onAuthorClick
                            viewModelOnAuthorClick = mViewModel.getOnAuthorClick();
                            // read ViewModel.comment
                            viewModelComment = mViewModel.getComment();
                            // read ViewModel.avaPlaceHolder
                            viewModelAvaPlaceHolder = mViewModel.getAvaPlaceHolder();
                        }


                        if (viewModelComment != null) {
                            // read ViewModel.comment.dateFormatted
                            viewModelCommentDateFormatted = viewModelComment.getDateFormatted();
                            // read ViewModel.comment.authorAvatarUrl
                            viewModelCommentAuthorAvatarUrl = viewModelComment.getAuthorAvatarUrl();
                            // read ViewModel.comment.text
                            viewModelCommentText = viewModelComment.getText();
                            // read ViewModel.comment.authorName
                            viewModelCommentAuthorName = viewModelComment.getAuthorName();
                        }
                }
                // Example: an emission on optionsVisible leaves dirtyFlags at 0x1; 0x1 & 0x19 is
                // nonzero so this group runs, while 0x1 & 0x18 is zero so text and listeners are
                // left untouched.
                if ((dirtyFlags & 0x19L) != 0) {


                        if (mViewModel != null) {
                            // read ViewModel.optionsVisible
                            viewModelOptionsVisible = mViewModel.getOptionsVisible();
                        }
                        // Re-registered on every pass of this group, even with null, so a replaced
                        // view model moves observation from the old flow to the new one or drops
                        // it.
                        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelOptionsVisible);
                        // read ViewModel.optionsVisible.value
                        viewModelOptionsVisibleGet = (((viewModelOptionsVisible != null) ? viewModelOptionsVisible.getValue() : null));
                        // unbox, null counts as false
                        viewModelOptionsVisibleViewModelVisible = (((viewModelOptionsVisibleGet) != null) ? (viewModelOptionsVisibleGet) : false);
                }
                if ((dirtyFlags & 0x1aL) != 0) {


                        if (mViewModel != null) {
                            // read ViewModel.filesVisible
                            viewModelFilesVisible = mViewModel.getFilesVisible();
                        }
                        // Slot 1, with the same re-registration rule as slot 0.
                        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelFilesVisible);
                        // read ViewModel.filesVisible.value
                        viewModelFilesVisibleGet = (((viewModelFilesVisible != null) ? viewModelFilesVisible.getValue() : null));
                        // unbox, null counts as false
                        viewModelFilesVisibleViewModelVisible = (((viewModelFilesVisibleGet) != null) ? (viewModelFilesVisibleGet) : false);
                }
                // 0x1c means the file list changed, the view model was replaced, or everything was
                // invalidated.
                if ((dirtyFlags & 0x1cL) != 0) {



                        if (mViewModel != null) {
                            // read ViewModel.issueFiles
                            viewModelIssueFiles = mViewModel.getIssueFiles();
                        }
                        ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelIssueFiles);
                        // read ViewModel.issueFiles.value
                        viewModelIssueFilesListGet = (((viewModelIssueFiles != null) ? viewModelIssueFiles.getValue() : null));
                        viewModelIssueFilesList = viewModelIssueFilesListGet;
                }
        }
        // A null flow or value was already turned into false above, so the button is hidden unless
        // the flow holds true.
        if ((dirtyFlags & 0x19L) != 0) {

            ViewAdaptersKt.setVisible(this.btnDelete, viewModelOptionsVisibleViewModelVisible);
        }
        // The avatar and the author name share one click lambda, and setAvatarUrl gets the
        // placeholder resource read from the view model, or 0 when there is none.
        if ((dirtyFlags & 0x18L) != 0) {

            this.btnDelete.setOnClickListener(ViewAdaptersKt.convertLambdaToClickListener(viewModelOnOptionsClick));
            this.ivItemCommentAvaContainer.setOnClickListener(ViewAdaptersKt.convertLambdaToClickListener(viewModelOnAuthorClick));
            ImageViewAdaptersKt.setAvatarUrl(this.ivItemCommentAvaContainer, viewModelCommentAuthorAvatarUrl, null, true, viewModelAvaPlaceHolder, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemCommentAuthor, viewModelCommentAuthorName);
            this.tvItemCommentAuthor.setOnClickListener(ViewAdaptersKt.convertLambdaToClickListener(viewModelOnAuthorClick));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemCommentText, viewModelCommentText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemCommentTime, viewModelCommentDateFormatted);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewAdaptersKt.setVisible(this.recyclerFiles, viewModelFilesVisibleViewModelVisible);
        }
        // A null list is passed through when the view model or its flow is null.
        if ((dirtyFlags & 0x1cL) != 0) {

                RecyclerViewAdaptersKt.setupRecyclerViewViewModelItems(this.recyclerFiles, viewModelIssueFilesList, null);
        }
    }
}
