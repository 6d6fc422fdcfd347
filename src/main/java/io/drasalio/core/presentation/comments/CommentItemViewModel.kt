/*
 * Backs one comment row in a list. It exposes the comment's data, image visibility flags and click
 * callbacks for data binding, and works out whether the options menu and the file list are shown.
 * Construction resolves report rights at once and, for newsfeed-post comments, launches a
 * coroutine for delete rights, so canDelete and optionsVisible can change after init. When a row
 * binds, onSetup attaches an adapter to the nested file list once and re-emits the attachment list
 * so that adapter receives it.
 */
package io.drasalio.core.presentation.comments

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import io.drasalio.android.core.R
import io.drasalio.android.core.databinding.ItemCommentBinding
import io.drasalio.core.presentation.base.BaseRecyclerBindingAdapter
import io.drasalio.core.presentation.base.setupWithAdapter
import io.drasalio.core.presentation.base.viewmodel.BaseItemViewModel
import io.drasalio.shared.common.domain.useCase.DoesPermissionExistUseCase
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@Suppress("detekt.LongParameterList")
class CommentItemViewModel(
    val comment: CommentViewItem,
    private val settingsRepository: SettingsRepository,
    private val doesPermissionExist: DoesPermissionExistUseCase,
    private val commentType: Int,
    private val zoomListener: (String) -> Unit,
    private val authorClick: (String) -> Unit,
    private val opOptionsClick: (String) -> Unit,
) : BaseItemViewModel() {
    /**
     * Stays false for any commentType other than COMMENT_TYPE_NEWSFEED_POST, since only that type
     * launches the permission check.
     */
    val canDelete = MutableStateFlow(false)
    val canReport = MutableStateFlow(false)
    val optionsVisible = MutableStateFlow(false)
    val issueFiles = MutableStateFlow<PersistentList<BaseItemViewModel>>(persistentListOf())
    val filesVisible = MutableStateFlow(false)
    val avaPlaceHolder = R.drawable.placeholder_avatar
    /**
     * True only when a second URL exists and is not blank; with a one-element list, getOrNull
     * returns null and the comparison with false fails, giving false.
     */
    val image2Visibility = (comment.imagesUrls.getOrNull(1)?.isBlank() == false)
    val image3Visibility = (comment.imagesUrls.getOrNull(2)?.isBlank() == false)
    /**
     * A missing index does nothing instead of throwing, because getOrNull returns null and let is
     * skipped.
     */
    val onPicture1Zoom: () -> Unit = {
        comment.imagesUrls.getOrNull(0)?.let(zoomListener)
    }
    val onPicture2Zoom: () -> Unit = {
        comment.imagesUrls.getOrNull(1)?.let(zoomListener)
    }
    val onPicture3Zoom: () -> Unit = {
        comment.imagesUrls.getOrNull(2)?.let(zoomListener)
    }
    val onAuthorClick = {
        authorClick(comment.authorId)
    }
    val onOptionsClick = {
        opOptionsClick(comment.id)
    }


    init {
        resolveDeletePermissions()
        resolveReportPermissions()
        // Evaluated right after resolveDeletePermissions launches its coroutine, so canDelete may
        // still be false here; the coroutine updates the options visibility once it resolves
        // the delete permission.
        optionsVisible.value = canReport.value || canDelete.value
        issueFiles.value =
            comment.attachments.map { FileDisplayItemViewModel(it.url) }.toPersistentList()
        filesVisible.value = comment.attachments.isNotEmpty()
    }

    override fun onSetup(binding: ViewDataBinding) {
        super.onSetup(binding)
        (binding as? ItemCommentBinding)?.let { myBinding ->
            if (myBinding.recyclerFiles.adapter == null) {
                // Only when no adapter is attached, so a recycled view keeps its existing adapter
                // rather than getting a new one on each bind.
                myBinding.recyclerFiles.setupWithAdapter(BaseRecyclerBindingAdapter())
            }
            // Re-emit the list so the freshly bound adapter receives it
            val files = issueFiles.value
            // Setting an empty list first forces an emission, because a StateFlow skips a value
            // equal to its current one; assigning the same list directly would not notify the
            // adapter.
            issueFiles.value = persistentListOf()
            issueFiles.value = files
        }
    }

    private fun resolveReportPermissions() {
        // Anyone but the author may report; when userId equals authorId the flag is false.
        canReport.value = (settingsRepository.userId != comment.authorId)
    }

    private fun resolveDeletePermissions() {
        if (commentType == COMMENT_TYPE_NEWSFEED_POST) {
            viewModelScope.launch {
                val deleteAnyNewsFeedPermission = doesPermissionExist(
                    DoesPermissionExistUseCase.Params(
                        "8a0575ec-fa9e-11eb-9a03-0242ac130003"
                    )
                )
                // The first permission alone allows deletion. Otherwise the second permission is
                // required and the current user must be the author, and the second check runs only
                // when the first returns false.
                when {
                    deleteAnyNewsFeedPermission -> canDelete.value = true
                    else -> {
                        canDelete.value = doesPermissionExist(
                            DoesPermissionExistUseCase.Params("cbb0f46d-6304-4748-93ef-491b0b301956")
                        ) && settingsRepository.userId == comment.authorId
                    }
                }
                optionsVisible.value = canReport.value || canDelete.value
            }
        }
    }

    override val layout: Int get() = R.layout.item_comment
    /**
     * Derived from the comment id string, so rows for the same comment id report the same id.
     */
    override val id: Int get() = comment.id.hashCode()

    companion object {
        const val COMMENT_TYPE_NEWSFEED_POST = 0
    }
}
