/*
 * Fills the document detail screen from a DocumentDetailFragmentViewModel. Setting the view model
 * through setVariable wires the two click listeners and schedules a rebind. executeBindings then
 * registers four StateFlows as local fields 0 to 3 and copies their current values onto the views.
 * Any later emission lands in onFieldChange, which marks the binding dirty so the whole screen is
 * bound again, and a single boolean flag tracks that pending work.
 */
package io.drasalio.android.documents.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import io.drasalio.android.documents.R;
import io.drasalio.documents.domain.model.DocumentDetailViewItem;
import io.drasalio.documents.presentation.DocumentDetailFragmentViewModel;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Binding of fragment_document_detail.xml: the document's detail (title, category, author, date,
 * tenant, description) and the main button, whose text, visibility and state follow the view
 * model's flows; the button runs onMainButtonClick, the author onOwnerClick.
 */
public class FragmentDocumentDetailBinding extends ViewDataBinding {
  /**
   * Maps each view id to its slot in the bindings array, so mapBindings finds these views by id
   * instead of by binding tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tvDocumentTitle, 1);
    sViewsWithIds.put(R.id.tvDocumentCategory, 2);
    sViewsWithIds.put(R.id.tvDocumentAuthor, 3);
    sViewsWithIds.put(R.id.tvDocumentDate, 4);
    sViewsWithIds.put(R.id.tvDocumentTenant, 5);
    sViewsWithIds.put(R.id.tvDocumentDescription, 6);
    sViewsWithIds.put(R.id.btnDocumentMain, 7);
  }

  @NonNull public final TextView tvDocumentTitle;
  @NonNull public final TextView tvDocumentCategory;
  @NonNull public final TextView tvDocumentAuthor;
  @NonNull public final TextView tvDocumentDate;
  @NonNull public final TextView tvDocumentTenant;
  @NonNull public final TextView tvDocumentDescription;
  @NonNull public final Button btnDocumentMain;

  @Nullable
  protected DocumentDetailFragmentViewModel mViewModel;
  /**
   * Starts true, so hasPendingBindings reports work before any view model is set.
   */
  private boolean mDirtyFlags = true;

  public FragmentDocumentDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: slot 0 for the root and slots 1 to 7 for the id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private FragmentDocumentDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The four local fields match the four flows registered in executeBindings.
    super(bindingComponent, root, 4);
    tvDocumentTitle = (TextView) bindings[1];
    tvDocumentCategory = (TextView) bindings[2];
    tvDocumentAuthor = (TextView) bindings[3];
    tvDocumentDate = (TextView) bindings[4];
    tvDocumentTenant = (TextView) bindings[5];
    tvDocumentDescription = (TextView) bindings[6];
    btnDocumentMain = (Button) bindings[7];
    setRootTag(root);
  }

  @NonNull
  public static FragmentDocumentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_document_detail, root, attachToRoot);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // The id is the core module's BR.viewModel, 4.
    if (io.drasalio.android.core.BR.viewModel != variableId) {
      return false;
    }
    mViewModel = (DocumentDetailFragmentViewModel) value;
    mDirtyFlags = true;
    if (mViewModel != null) {
      // The lambdas read mViewModel when clicked, so they call whichever view model is current at
      // that moment; when a null value is set, no listener is wired here.
      btnDocumentMain.setOnClickListener(v -> mViewModel.onMainButtonClick());
      tvDocumentAuthor.setOnClickListener(v -> mViewModel.onOwnerClick());
    }
    requestRebind();
    return true;
  }

  @Override
  public boolean hasPendingBindings() {
    return mDirtyFlags;
  }

  @Override
  public void invalidateAll() {
    mDirtyFlags = true;
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    DocumentDetailFragmentViewModel viewModel = mViewModel;
    // The flag is cleared before binding, so a flow emission arriving during this pass marks the
    // binding dirty again.
    mDirtyFlags = false;
    if (viewModel == null) {
      return;
    }
    StateFlow<DocumentDetailViewItem> detailFlow = viewModel.getDetail();
    StateFlow<String> textFlow = viewModel.getMainButtonText();
    StateFlow<Boolean> visibleFlow = viewModel.getMainButtonVisible();
    StateFlow<Boolean> enabledFlow = viewModel.getMainButtonEnabled();
    // These slot numbers must stay in step with the local field count of 4 given to the base
    // class.
    ViewDataBindingKtx.updateStateFlowRegistration(this, 0, detailFlow);
    ViewDataBindingKtx.updateStateFlowRegistration(this, 1, textFlow);
    ViewDataBindingKtx.updateStateFlowRegistration(this, 2, visibleFlow);
    ViewDataBindingKtx.updateStateFlowRegistration(this, 3, enabledFlow);
    DocumentDetailViewItem detail = detailFlow.getValue();
    // While detail is null, the six text views keep whatever text they had.
    if (detail != null) {
      tvDocumentTitle.setText(detail.getTitle());
      tvDocumentCategory.setText(detail.getCategory());
      tvDocumentAuthor.setText(detail.getAuthorName());
      tvDocumentDate.setText(detail.getDatePublished());
      tvDocumentTenant.setText(detail.getTenant());
      tvDocumentDescription.setText(detail.getDescription());
    }
    btnDocumentMain.setText(textFlow.getValue());
    // safeUnbox turns a null Boolean into false, so a null visibility hides the button with GONE
    // and a null enabled state disables it.
    btnDocumentMain.setVisibility(safeUnbox(visibleFlow.getValue()) ? View.VISIBLE : View.GONE);
    btnDocumentMain.setEnabled(safeUnbox(enabledFlow.getValue()));
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A change in any of the four flows marks the binding dirty; returning true has the base class
    // schedule the rebind.
    mDirtyFlags = true;
    return true;
  }
}
