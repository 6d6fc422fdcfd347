/*
 * Wraps caller-supplied content with a bottom-sheet menu that offers two actions: taking a photo
 * or searching for images online. The photo action first requests camera permission and, only if
 * it is granted, launches a crop contract fixed to a 16:9 rectangle. A successful crop has its
 * file renamed, and the result is passed to onImagePicked. The search action only closes the menu
 * and calls onSearchImageClick. The caller owns menu visibility through visible and dismissMenu.
 */
package io.drasalio.core.presentation.compose.imagepicker

import android.Manifest
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import io.drasalio.android.core.R
import io.drasalio.core.presentation.compose.bottomsheetmenu.BottomSheetMenu
import io.drasalio.core.presentation.compose.bottomsheetmenu.BottomSheetMenuItem
import io.drasalio.core.presentation.main.SpaceCropImageContract
import java.io.File

@Composable
fun ImagePicker(
    visible: Boolean,
    dismissMenu: () -> Unit,
    onSearchImageClick: () -> Unit,
    onImagePicked: (uri: Uri, filePath: String) -> Unit,
    modifier: Modifier = Modifier, content: @Composable () -> Unit
) {
    val context = LocalContext.current

    // Nothing is reported unless the crop succeeded, a file path can be derived from the result,
    // and a content URI is present; any missing piece ends the flow silently.
    val launcher = rememberLauncherForActivityResult(
        contract = SpaceCropImageContract()
    ) { result ->
        if (result.isSuccessful) {
            result.getUriFilePath(context)?.let { uriString ->
                result.uriContent?.let { croppedUri ->
                    val file = File(uriString)
                    // Prefix the cropped file name with a timestamp so every pick gets its own path
                    val dir = file.parent?.let { it + File.separator } ?: ""
                    // For example, a cropped file at /cache/crop.jpg picked at millisecond 12345
                    // becomes /cache/12345crop.jpg; with no parent directory, only the name is
                    // prefixed.
                    val newFile = File(dir + System.currentTimeMillis() + file.name)
                    // onImagePicked runs only if the rename succeeds, so a failed rename yields no
                    // callback.
                    if (file.renameTo(newFile)) {
                        // The URI is passed exactly as the crop result returned it, while the path
                        // names the renamed file.
                        onImagePicked(croppedUri, newFile.path)
                    }
                }
            }
        }
    }

    // A denied permission ends the flow here with no callback to the caller.
    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isPermissionGranted: Boolean ->
        if (isPermissionGranted) {
            // The first argument is passed as null, so no source image is set in the options. The
            // crop window starts with zero padding and counter-rotation is disabled.
            launcher.launch(
                CropImageContractOptions(
                    null,
                    CropImageOptions(
                        cropMenuCropButtonTitle = context.getString(R.string.button_ok),
                        initialCropWindowPaddingRatio = 0f,
                        fixAspectRatio = true,
                        aspectRatioX = 16,
                        aspectRatioY = 9,
                        allowCounterRotation = false,
                        cropShape = CropImageView.CropShape.RECTANGLE
                    )
                )
            )
        }
    }

    Box(
        modifier = modifier.wrapContentSize(align = Alignment.TopStart)
    ) {
        // Content is composed before the menu, so the sheet is drawn above it within the Box.
        content()

        BottomSheetMenu(
            dismissMenu = dismissMenu,
            isShowMenu = visible,
            header = {
                Text(
                    text = "AVATARIMMÁGE",
                    color = Color.Black,
                    fontWeight = FontWeight(510),
                    fontSize = 12.sp,
                    modifier = Modifier.padding(bottom = 6.dp)
                )
            }
        ) {
            // Each menu item closes the sheet before starting its own action.
            BottomSheetMenuItem(
                title = {
                    Text(text = "Fénykép készítése")
                },
                onClick = {
                    dismissMenu()
                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
            )
            BottomSheetMenuItem(
                title = {
                    Text(
                        text = "Képek keresése a neten"
                    )
                },
                onClick = {
                    dismissMenu()
                    onSearchImageClick()
                }
            )
        }
    }
}
