package io.drasalio.app.controller.user

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.ProgressDialogWrapper
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.model.userbuilding.UserBuildingPhoneUpdate
import io.drasalio.app.model.model.userbuilding.UserBuildingRoomUpdate
import io.drasalio.app.model.requests.EditProfileRequest
import io.drasalio.app.model.responses.AuthResponse
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.drasalio2.R
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The profile form of the earlier app (started by LoadingHelper to fill a new profile, "is_fill").
 * Saving runs a chain: the picked avatar is uploaded, then the room number and the phone number of
 * the current building are updated, then the profile itself; each step is one of the
 * EditProfileActivity*Closure classes. [result] is the activity's result when it finishes.
 */
class EditProfileActivity : BaseActivity() {

	override val layoutRes = R.layout.activity_edit_profile

	@set:JvmName("setResultCode")
	var result: Int = Activity.RESULT_CANCELED

	/** The profile being saved; the avatar upload writes the new avatar's URL into it. */
	var currentRequest: EditProfileRequest? = null

	private var avatarUri: Uri? = null

	private val firstName get() = findViewById<EditText>(R.id.editProfileFirstName)
	private val lastName get() = findViewById<EditText>(R.id.editProfileLastName)
	private val roomNumber get() = findViewById<EditText>(R.id.editProfileRoomNumber)
	private val phone get() = findViewById<EditText>(R.id.editProfilePhone)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val user = User.current ?: return finish()
		firstName.setText(user.firstName)
		lastName.setText(user.lastName)
		roomNumber.setText(user.userBuilding?.roomNumber)
		phone.setText(user.userBuilding?.phoneNumber)
		findViewById<ImageView>(R.id.editProfileAvatar).clickWithDebounce {
			startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_AVATAR)
		}
		findViewById<android.view.View>(R.id.editProfileSave).clickWithDebounce { save() }
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (requestCode == REQUEST_AVATAR && resultCode == Activity.RESULT_OK) {
			avatarUri = data?.data
			findViewById<ImageView>(R.id.editProfileAvatar).setImageURI(avatarUri)
		}
	}

	override fun finish() {
		setResult(result)
		super.finish()
	}

	private fun save() {
		currentRequest = EditProfileRequest(User.current ?: return).apply {
			firstName = this@EditProfileActivity.firstName.text.toString()
			lastName = this@EditProfileActivity.lastName.text.toString()
		}
		val progress = showProgressDialog()
		val uri = avatarUri
		if (uri == null) {
			updateRoomNumber(progress)
			return
		}
		val bytes = contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: ByteArray(0)
		val part = MultipartBody.Part.createFormData("file_upload[file]", "avatar.jpg", bytes.toRequestBody("image/*".toMediaTypeOrNull()))
		DrasalioApi.service.upload(part).process(JsonObject::class.java) { response, error ->
			val url = response?.let { it.get("url") ?: it.get("file_url") }?.takeIf { it.isJsonPrimitive }?.asString
			EditProfileActivityUploadAvatarClosure(progress, this).invoke(url, error)
		}
	}

	/** Stores the room number in the current building, then goes on with the phone number. */
	fun updateRoomNumber(progress: ProgressDialogWrapper) {
		val userBuilding = User.current?.userBuilding ?: return updatePhoneNumber(progress)
		val id = userBuilding.id ?: return updatePhoneNumber(progress)
		val room = roomNumber.text.toString()
		DrasalioApi.service.updateUserBuildingRoom(id, UserBuildingRoomUpdate(room))
			.process(Unit::class.java) { response, e ->
				EditProfileActivityUpdateRoomNumberClosure(progress, this, userBuilding, room).invoke(response ?: Unit, e)
			}
	}

	/** Stores the phone number in the current building, then saves the profile. */
	fun updatePhoneNumber(progress: ProgressDialogWrapper) {
		val userBuilding = User.current?.userBuilding ?: return editProfile(progress)
		val id = userBuilding.id ?: return editProfile(progress)
		val number = phone.text.toString()
		DrasalioApi.service.updateUserBuildingPhone(id, UserBuildingPhoneUpdate(number))
			.process(Unit::class.java) { response, e ->
				EditProfileActivityUpdatePhoneNumberClosure(progress, this, userBuilding, number).invoke(response ?: Unit, e)
			}
	}

	/** Saves the profile; the answer (a new session) goes through EditProfileActivityEditProfileClosure. */
	fun editProfile(progress: ProgressDialogWrapper) {
		DrasalioApi.service.editUser(currentRequest ?: EditProfileRequest()).process(AuthResponse::class.java, EditProfileActivityEditProfileClosure(progress, this))
	}

	companion object {
		private const val REQUEST_AVATAR = 31
	}
}
