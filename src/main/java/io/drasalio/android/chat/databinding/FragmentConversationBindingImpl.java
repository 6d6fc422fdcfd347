/*
 * Keeps the conversation screen's views in step with a ConversationFragmentViewModel. It shows the
 * say-hi label and the interlocutor avatars only while the message list is empty, loads the three
 * avatar images, and drives an included progress bar from the loading state. Setting the view
 * model, or an emission from one of its five observed StateFlows, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits and updates only the views
 * whose inputs changed. Each StateFlow is registered under a fixed local field id from 0 to 4,
 * which onFieldChange maps back to its bit.
 */
package io.drasalio.android.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBindingKtx;

import io.drasalio.android.chat.BR;
import io.drasalio.android.chat.R;

public class FragmentConversationBindingImpl extends FragmentConversationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots in all. Slot 0 is the root, and its include of the shared progress-bar
        // layout lands in slot 5, so the included binding arrives as bindings[5].
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"include_progress_bar"},
            new int[] {5},
            new int[] {io.drasalio.android.core.R.layout.include_progress_bar});
        // Views with ids but no expressions of their own get slots 6 to 9. Slots 1 to 4 hold the
        // expression-bound views, which the constructor casts as the three avatars and the say-hi
        // label.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatarLayout, 6);
        sViewsWithIds.put(R.id.messagesList, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.input, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;
    @NonNull
    private final io.drasalio.android.core.databinding.IncludeProgressBarBinding progressBarBinding;

    public FragmentConversationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a ten-element array from the two
        // static tables above. The private constructor then picks views out of that array by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentConversationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of local field ids that can hold an observed StateFlow, matching cases 0
        // to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.FrameLayout) bindings[6]
            , (android.view.View) bindings[8]
            , (com.stfalcon.chatkit.messages.MessageInput) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.stfalcon.chatkit.messages.MessagesList) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // Once the array is built, the tags on the expression-bound views and the root are
        // cleared.
        this.ivInterlocutorAvatar.setTag(null);
        this.ivInterlocutorAvatar1.setTag(null);
        this.ivInterlocutorAvatar2.setTag(null);
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.progressBarBinding = (io.drasalio.android.core.databinding.IncludeProgressBarBinding) bindings[5];
        // Marks the included progress-bar binding as a child of this one.
        setContainedBinding(this.progressBarBinding);
        this.tvSayHiLabel.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass; without it the views would keep their layout defaults
        // until some flag was set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is a bit of its own, not tied to any observed input. Every read mask in
                // executeBindings (0x60, 0x61, 0x62, 0x64, 0x68, 0x70, 0x7a) contains it, so a
                // full invalidation recomputes every view. Plain assignment is enough because this
                // bit already covers all others.
                mDirtyFlags = 0x40L;
        }
        // The include is invalidated too, so its own values are also re-applied.
        progressBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if any bit of this binding is set or the included binding still
            // has pending bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted. Any other id returns false, and an object of
        // the wrong type fails the cast with a ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((io.drasalio.chat.presentation.conversation.ConversationFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable io.drasalio.chat.presentation.conversation.ConversationFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 marks the view model itself. Every read mask contains it, so a new view model
            // re-reads every value and re-registers all five flows.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same lifecycle owner as this one.
        progressBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the slot ids passed to updateStateFlowRegistration; any other id
        // returns false and sets nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAreMessagesEmpty((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelInterlocutorPhotoUrl((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsLoading((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelInterlocutorPhotoUrl1((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelInterlocutorPhotoUrl2((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAreMessagesEmpty(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewModelAreMessagesEmpty, int fieldId) {
        // Only BR._all counts, which is how a flow emission arrives here; any other field id sets
        // no bit and returns false. Bit 0x1 refreshes the avatars and the say-hi label visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInterlocutorPhotoUrl(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ViewModelInterlocutorPhotoUrl, int fieldId) {
        // Same rule; bit 0x2 reloads only the first avatar image.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        // Same rule; bit 0x4 refreshes only the progress bar visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInterlocutorPhotoUrl1(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ViewModelInterlocutorPhotoUrl1, int fieldId) {
        // Same rule; bit 0x8 reloads only the second avatar image.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInterlocutorPhotoUrl2(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ViewModelInterlocutorPhotoUrl2, int fieldId) {
        // Same rule; bit 0x10 reloads only the third avatar image.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults decide the null case. With no view model, the avatars and say-hi label
        // are hidden, the progress bar is hidden, the URLs and label text are null, and the
        // placeholder is 0.
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelAreMessagesEmpty = null;
        boolean viewModelAreMessagesEmptyValueBoolean = false;
        String sayHiLabelText = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> viewModelInterlocutorPhotoUrl = null;
        io.drasalio.chat.presentation.conversation.ConversationFragmentViewModel viewModel = mViewModel;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelIsLoading = null;
        boolean viewModelIsLoadingValueBoolean = false;
        int viewModelInterlocutorPlaceholder = 0;
        java.lang.String viewModelInterlocutorPhotoUrlValue = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> viewModelInterlocutorPhotoUrl1 = null;
        java.lang.String viewModelInterlocutorPhotoUrl1ValueString = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> viewModelInterlocutorPhotoUrl2 = null;
        java.lang.String viewModelInterlocutorPhotoUrl2ValueString = null;
        boolean viewModelGetGroupChat = false;

        // 0x7f covers the seven bits 0x1 to 0x40, so this block runs if any input or the
        // full-invalidation bit is set.
        if ((dirtyFlags & 0x7fL) != 0) {


                if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getAreMessagesEmpty()
                        viewModelAreMessagesEmpty = viewModel.getAreMessagesEmpty();
                    }
                    // Registers the flow under slot 0, replacing any earlier registration there,
                    // so later emissions reach onFieldChange with id 0. With a null flow, nothing
                    // is observed in that slot.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelAreMessagesEmpty);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getAreMessagesEmpty().getValue())
                    viewModelAreMessagesEmptyValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox((((viewModelAreMessagesEmpty)!= null) ? (viewModelAreMessagesEmpty.getValue()) : (null)));
                }
            // Adds derived bits that exist only within this pass. An empty list sets 0x400 and
            // 0x100; a non-empty list sets 0x200 and 0x80. Only 0x400 and 0x100 are tested below,
            // so groupChat is read only while the list is empty.
            if ((dirtyFlags & 0x61L) != 0) {
                if(viewModelAreMessagesEmptyValueBoolean) {
                        dirtyFlags |= 0x500L;
                }
                else {
                        dirtyFlags |= 0x280L;
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getInterlocutorPhotoUrl()
                        viewModelInterlocutorPhotoUrl = viewModel.getInterlocutorPhotoUrl();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelInterlocutorPhotoUrl);


                    // If the view model or its flow is null, the URL stays null.
                    if ((viewModelInterlocutorPhotoUrl) != null) {
                        // read viewModel.interlocutorPhotoUrl.getValue()
                        viewModelInterlocutorPhotoUrlValue = viewModelInterlocutorPhotoUrl.getValue();
                    }
            }
                // The say-hi text comes from a plain getter that is not observed. It is refreshed
                // only when the view model is set or everything is invalidated.
                if ((dirtyFlags & 0x60L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.getSayHiLabelText()
                            sayHiLabelText = viewModel.getSayHiLabelText();
                        }
                }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading()
                        viewModelIsLoading = viewModel.isLoading();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelIsLoading);


                    // safeUnbox turns a null Boolean into false, so a missing flow or null value
                    // hides the progress bar.
                    viewModelIsLoadingValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox((((viewModelIsLoading)!= null) ? (viewModelIsLoading.getValue()) : (null)));
            }
            // 0x7a is any avatar URL bit (0x2, 0x8, 0x10) plus 0x20 and 0x40. The placeholder is
            // needed whenever any of the three setAvatarUrl calls runs, since each passes it.
            if ((dirtyFlags & 0x7aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getInterlocutorPlaceholder()
                        viewModelInterlocutorPlaceholder = viewModel.getInterlocutorPlaceholder();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getInterlocutorPhotoUrl1()
                        viewModelInterlocutorPhotoUrl1 = viewModel.getInterlocutorPhotoUrl1();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelInterlocutorPhotoUrl1);


                    if ((viewModelInterlocutorPhotoUrl1) != null) {
                        // read viewModel.interlocutorPhotoUrl1.getValue()
                        viewModelInterlocutorPhotoUrl1ValueString = viewModelInterlocutorPhotoUrl1.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getInterlocutorPhotoUrl2()
                        viewModelInterlocutorPhotoUrl2 = viewModel.getInterlocutorPhotoUrl2();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 4, viewModelInterlocutorPhotoUrl2);


                    if ((viewModelInterlocutorPhotoUrl2) != null) {
                        // read viewModel.interlocutorPhotoUrl2.getValue()
                        viewModelInterlocutorPhotoUrl2ValueString = viewModelInterlocutorPhotoUrl2.getValue();
                    }
            }
        }

        boolean viewModelGetGroupChatBoolean = false;
        boolean viewModelGetGroupChatBoolean1 = false;
        boolean viewModelGetGroupChatBoolean2 = false;

        // Trace: empty list and groupChat true sets 0x500, reads true, and tests 0x100 to compute
        // the negation as false.
        if ((dirtyFlags & 0x500L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getGroupChat()
                        viewModelGetGroupChat = viewModel.getGroupChat();
                    }
                if ((dirtyFlags & 0x100L) != 0) {
                        // read !viewModel.getGroupChat()
                        viewModelGetGroupChatBoolean = !viewModelGetGroupChat;
                }
        }

        // avatars are only shown while the conversation has no messages
        if ((dirtyFlags & 0x61L) != 0) {
                // For an empty list, the single avatar shows only for a non-group chat, and the
                // other two show only for a group chat. For a non-empty list, both locals keep
                // false, so all three avatars are hidden.
                if(viewModelAreMessagesEmptyValueBoolean) {
                        viewModelGetGroupChatBoolean1 = viewModelGetGroupChatBoolean;
                        viewModelGetGroupChatBoolean2 = viewModelGetGroupChat;
                }
        }
        // Same mask as the read of areMessagesEmpty, so visibility changes only when that flow,
        // the view model, or a full invalidation is flagged.
        if ((dirtyFlags & 0x61L) != 0) {

            io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setVisible(this.ivInterlocutorAvatar, viewModelGetGroupChatBoolean1);
            io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setVisible(this.ivInterlocutorAvatar1, viewModelGetGroupChatBoolean2);
            io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setVisible(this.ivInterlocutorAvatar2, viewModelGetGroupChatBoolean2);
            // The label follows the empty state alone, whatever the groupChat value.
            io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.setVisible(this.tvSayHiLabel, viewModelAreMessagesEmptyValueBoolean);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Each avatar has its own bit, so a change to one URL reloads only that image; all
            // three share the same placeholder value.
            io.drasalio.core.dataBinding.bindingAdapter.ImageViewAdaptersKt.setAvatarUrl(this.ivInterlocutorAvatar, viewModelInterlocutorPhotoUrlValue, null, true, viewModelInterlocutorPlaceholder, null);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            io.drasalio.core.dataBinding.bindingAdapter.ImageViewAdaptersKt.setAvatarUrl(this.ivInterlocutorAvatar1, viewModelInterlocutorPhotoUrl1ValueString, null, true, viewModelInterlocutorPlaceholder, null);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            io.drasalio.core.dataBinding.bindingAdapter.ImageViewAdaptersKt.setAvatarUrl(this.ivInterlocutorAvatar2, viewModelInterlocutorPhotoUrl2ValueString, null, true, viewModelInterlocutorPlaceholder, null);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Visibility is pushed into the include as its own variable.
            this.progressBarBinding.setIsVisible(viewModelIsLoadingValueBoolean);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // The text is applied even when null, using the shared text adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSayHiLabel, sayHiLabelText);
        }
        // Runs the include's pending bindings in this same pass, after setIsVisible, so the new
        // progress-bar visibility shows without waiting for a separate rebind.
        executeBindingsOn(progressBarBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.areMessagesEmpty
        flag 1 (0x2L): viewModel.interlocutorPhotoUrl
        flag 2 (0x4L): viewModel.isLoading
        flag 3 (0x8L): viewModel.interlocutorPhotoUrl1
        flag 4 (0x10L): viewModel.interlocutorPhotoUrl2
        flag 5 (0x20L): viewModel
    flag mapping end*/
}
