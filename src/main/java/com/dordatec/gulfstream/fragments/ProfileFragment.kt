/*
 * Shows the signed-in user's profile (name, login, avatar) with a biometric unlock switch and
 * actions for rename, password, PIN and logout. Server call listeners are registered in
 * onActivityCreated before the first requests, and each success stores its result in user,
 * avatarIcon or Settings and ends in updateViews, which redraws everything from that state. Photo
 * actions arrive as broadcasts whose "event" extra names a photo button. A new photo then passes
 * through a permission request, a chooser, an upload of the original, a fixed square crop and an
 * upload of the crop; editing downloads the stored original and crops it again. The receiver is
 * registered in onResume and unregistered in onPause, so events are handled only while the
 * fragment is resumed.
 */
package com.dordatec.gulfstream.fragments

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.google.android.material.switchmaterial.SwitchMaterial
import com.briletec.ui.utils.showSnackbar
import com.briletec.ui.utils.string
import com.briletec.utils.CacheManager
import com.gallarix.controls.ImageViewEx
import com.gallarix.dialogs.AlertFragment
import com.gallarix.server.ActionRequest
import com.gallarix.server.Request
import com.gallarix.server.callbacks.SimpleCallListener
import com.gallarix.server.data.ApiResult
import com.gallarix.utils.Permissions
import com.gallarix.utils.PermissionsFrCompat
import com.gallarix.utils.UiHelper
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.ProgressBarEx
import com.dordatec.gulfstream.dialogs.AvatarDialog
import com.dordatec.gulfstream.dialogs.FingerprintWarningDialog
import com.dordatec.gulfstream.models.GrayTintsPhotoLoader
import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.user.User
import com.dordatec.gulfstream.screens.PinCodeActivity
import com.dordatec.gulfstream.screens.ProtectedActivity
import com.dordatec.gulfstream.screens.utils.ChangeNameActivity
import com.dordatec.gulfstream.serverlegacy.ImagesService
import com.dordatec.gulfstream.serverlegacy.UsersService
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener
import com.dordatec.gulfstream.serverlegacy.requests.AppFileRequest
import com.dordatec.gulfstream.utils.AppUtils
import com.dordatec.gulfstream.utils.ContextUtils
import com.dordatec.gulfstream.utils.GulfStreamUtils
import java.util.concurrent.Executor

class ProfileFragment : ToolbarFragment(R.layout.fragment_profile) {

    companion object {
        /**
         * Cache key of the file that holds the downloaded original photo; editAvatar writes it and
         * getOriginalCallListener reads it, so both must use this same key.
         */
        private const val KEY_AVATAR = "avatar"
    }

    /**
     * Built in onActivityCreated before the switch listener is attached, so tryUseFingerprint
     * cannot reach them while still uninitialised.
     */
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    private lateinit var executor: Executor

    /**
     * Created in onActivityCreated and reloaded there and on activity results 5, 6 and 7.
     */
    private var photoLoader: GrayTintsPhotoLoader? = null

    /**
     * Records which photo button started the permission request, because
     * onRequestPermissionsResult only sees request code 4 and must still decide whether CAMERA is
     * needed and which chooser to open.
     */
    private var takePhoto = false
    /**
     * Last icon returned by getPhoto, null until it loads; its id is used to clear cached images
     * after an upload, and its isDefault flag feeds the boolean passed to AvatarDialog.show.
     */
    var avatarIcon: Icon? = null
    lateinit var btnAvatar: ImageViewEx
    private lateinit var tvName: TextView
    private lateinit var tvEmail: TextView
    private lateinit var btnChangeName: View
    private lateinit var btnChangePass: TextView
    private lateinit var btnChangePin: TextView
    private lateinit var btnLogout: Button
    private lateinit var swUseFingerprint: SwitchMaterial
    private lateinit var ivPhoto: ImageViewEx
    private lateinit var progressBar: ProgressBarEx

    /**
     * Null until getProfile succeeds; while null the name and avatar clicks do nothing.
     */
    var user: User? = null

    private val photoEventReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra yields -1, which matches no branch, so the broadcast is ignored.
            when (intent.getIntExtra("event", -1)) {
                R.id.btn_edit_photo -> editAvatar()
                R.id.btn_remove_photo -> {
                    // Only the server deletion starts here; removePhotoCallListener does the rest.
                    UsersService.deletePhoto(removePhotoCallListener)
                }
                R.id.btn_select_photo -> {
                    takePhoto = false
                    // Select and take share request code 4; takePhoto set just above tells the two
                    // apart when the result arrives.
                    PermissionsFrCompat(this@ProfileFragment, 4)
                        .setMessage(R.string.need_to_upload_photo)
                        .addReadExternalStorage()
                        .request()
                }
                R.id.btn_take_photo -> {
                    takePhoto = true
                    PermissionsFrCompat(this@ProfileFragment, 4)
                        .setMessage(R.string.need_to_upload_photo)
                        .addReadExternalStorage()
                        .addPermissions(Manifest.permission.CAMERA)
                        .request()
                }
            }
        }
    }

    /**
     * After the server deletes the photo, clears the drawable so updateViews drops the padding,
     * deletes the stored original without waiting for a result, then reloads to show whatever icon
     * the server now reports.
     */
    private val removePhotoCallListener: AppCallListener = object : AppCallListener(this) {
        override fun onSuccess(result: ApiResult) {
            super.onSuccess(result)
            btnAvatar.setImageDrawable(null)
            updateViews()
            UsersService.deleteOriginalPhoto(null)
            loadAvatar()
        }
    }

    /**
     * The cast expects the request tag to be the Uri passed to uploadOriginalPhoto; that local
     * image is then opened in the crop screen, so cropping only starts once the original is
     * stored.
     */
    private val uploadOriginalPhotoCallListener: AppCallListener = object : AppCallListener(this) {
        override fun onSuccess(request: Request, result: ApiResult) {
            super.onSuccess(request, result)
            cropImage(request.tag as Uri)
        }
    }

    /**
     * Cache for the old icon id is cleared first so the previous picture is not served again; the
     * cropped local file is shown at once, then the server icon is fetched.
     */
    private val uploadPhotoCallListener: AppCallListener = object : AppCallListener(this) {
        override fun onSuccess(request: Request, result: ApiResult) {
            super.onSuccess(request, result)
            avatarIcon?.let {
                ImagesService.removeAllCache(it.id)
            }
            setAvatar((request.tag as Uri).path)
            loadAvatar()
        }
    }

    /**
     * editAvatar's request writes the original into the KEY_AVATAR cache file; crop only runs when
     * that file exists and is non-empty, so an empty download silently does nothing.
     */
    private val getOriginalCallListener: AppCallListener = object : AppCallListener(this) {
        override fun onSuccess(result: ApiResult) {
            super.onSuccess(result)
            CacheManager.getFile(KEY_AVATAR)?.let {
                if (it.exists() && it.length() > 0) {
                    cropImage(Uri.fromFile(it))
                }
            }
        }
    }

    /**
     * Shows the progress bar for the profile request and hides it on success or error. Success
     * saves the user into Settings before updateViews, which reads Settings.user.
     */
    private val getProfileCallListener: AppCallListener = object : AppCallListener(this, false) {

        override fun onStart() {
            super.onStart()
            progressBar.showProgress()
        }

        override fun onSuccess(result: ApiResult) {
            super.onSuccess(result)
            progressBar.dismissProgress()
            user = result.getData(User::class.java)
            Settings.user = user
            Settings.save()
            updateViews()
        }

        override fun onError(result: ApiResult) {
            super.onError(result)
            progressBar.dismissProgress()
        }
    }

    /**
     * The user is taken from the request tag, which is the edited copy from onActivityResult, so
     * the shown name changes only after the server accepts it.
     */
    private val setProfileCallListener: AppCallListener = object : AppCallListener(this) {
        override fun onSuccess(request: Request, result: ApiResult) {
            super.onSuccess(request, result)
            user = request.tag as User
            Settings.user = user
            Settings.save()
            updateViews()
        }

        // Result code 100 is shown as a connection error, any other as the server message; Repeat
        // reissues the same request with this listener, so a retry that succeeds still saves the
        // user.
        override fun showError(request: Request, result: ApiResult) {
            AlertFragment.create()
                .setMessage(if (result.code == 100) getString(R.string.connection_error_try_again) else result.msg)
                .setPositiveText(R.string.repeat)
                .setPositiveListener { dialog: DialogInterface, i: Int ->
                    dialog.dismiss()
                    request.call(setProfileCallListener)
                }
                .setNegativeText(R.string.cancel)
                .setNegativeListener { dialog: DialogInterface, i: Int -> dialog.dismiss() }
                .show(activity)
        }
    }
    /**
     * Stores the icon and loads it into btnAvatar; updateViews runs only after the image loads, so
     * the padding check sees the new drawable.
     */
    private val getPhotoCallListener: AppCallListener =
        object : AppCallListener(this, false) {
            override fun onSuccess(result: ApiResult) {
                super.onSuccess(result)
                avatarIcon = result.getData(Icon::class.java)
                GulfStreamUtils.setImage(
                    btnAvatar,
                    avatarIcon,
                    true,
                    object : GulfStreamUtils.ImageCallListener() {
                        override fun onSuccess(result: ApiResult) {
                            super.onSuccess(result)
                            updateViews()
                        }
                    })
            }
        }

    /**
     * Turning the switch on while biometrics are usable or merely unenrolled, with the setting
     * off, flips the switch back and starts tryUseFingerprint; the switch shows on only after
     * success saves the setting and updateViews reapplies it. Any other change saves the setting
     * as false.
     */
    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { compoundButton, b ->
        val biometricManager = BiometricManager.from(requireContext())
        val canAuthenticateResult = biometricManager.canAuthenticate(AppUtils.appBiometricTypes)
        if ((canAuthenticateResult == BiometricManager.BIOMETRIC_SUCCESS ||
                canAuthenticateResult == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) && b
        ) {
            //синхронизация компонента и сохраненой настройки
            if (!Settings.isUseFingerprint) {
                // Setting isChecked re-enters this listener with b false, which takes the else
                // branch and saves false again before the prompt or warning appears.
                compoundButton.isChecked = !b
                tryUseFingerprint()
            }
        } else {
            Settings.isUseFingerprint = false
            Settings.save()
        }
    }
    /**
     * Request code 3 is handled in onActivityResult, which sends the new name to the server.
     */
    private val changeNameClickListener = View.OnClickListener { view ->
        if (user != null) ChangeNameActivity.show(this@ProfileFragment, user!!.userName, 3)
    }
    private val changePassClickListener = View.OnClickListener {
        findNavController().navigate(R.id.action_profile_to_changePass)
    }
    private val changePinClickListener = View.OnClickListener {
        PinCodeActivity.changePinCode(requireActivity())
    }
    private val logoutClickListener = View.OnClickListener { view -> logout() }
    private val avatarClickListener = View.OnClickListener {
        if (user != null) AvatarDialog.show(context, avatarIcon != null && !avatarIcon!!.isDefault)
    }

    /**
     * Continues only for request code 4 when storage was granted and, for a photo from the camera,
     * CAMERA is also available. Both choosers report back under PICK_IMAGE_CHOOSER_REQUEST_CODE.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (context == null) {
            return
        }
        if (requestCode == 4 && Permissions.checkReadExternalStorage(permissions, grantResults)
            && (!takePhoto || Permissions.permissionAvailable(context, Manifest.permission.CAMERA))
        ) {
            ProtectedActivity.setProtect(false)
            startActivityForResult(
                if (takePhoto) GulfStreamUtils.getTakePhotoChooserIntent(context)
                else CropImage.getPickImageChooserIntent(
                    requireContext(),
                    getString(R.string.pick_image_intent_chooser_title),
                    true,
                    false
                ),
                CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE
            )
        }
    }

    /**
     * Binds the views from the layout inflated by the superclass; view!! relies on that inflation
     * having produced a view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, inState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, inState)

        ivPhoto = view!!.findViewById(R.id.iv_photo)
        progressBar = view.findViewById(R.id.progress_bar)
        btnChangeName = view.findViewById(R.id.btn_change_name)
        btnAvatar = view.findViewById(R.id.btn_avatar)
        tvName = view.findViewById(R.id.tv_name)
        tvEmail = view.findViewById(R.id.tv_email)
        btnChangePass = view.findViewById(R.id.btn_change_pass)
        btnChangePin = view.findViewById(R.id.btn_change_pin)
        swUseFingerprint = view.findViewById(R.id.sw_use_fingerprint)
        btnLogout = view.findViewById(R.id.btn_logout)

        return view
    }

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)

        executor = ContextCompat.getMainExecutor(requireActivity())
        // Callbacks run on the main executor. Error and failure only redraw, which resets the
        // switch from the still-false setting; success is the only path that saves true.
        biometricPrompt = BiometricPrompt(this, executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    updateViews()
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    Settings.isUseFingerprint = true
                    Settings.save()
                    updateViews()
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    updateViews()
                    activity?.showSnackbar(string(R.string.detect_error_try_again))
                }
            })

        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(string(R.string.biometric_activation))
            .setNegativeButtonText(string(R.string.cancel))
            .build()

        photoLoader = GrayTintsPhotoLoader(ivPhoto)

        // Registered before the requests at the end of this method, so their responses reach these
        // listeners.
        getProfileCallListener.register()
        setProfileCallListener.register()
        uploadOriginalPhotoCallListener.register()
        uploadPhotoCallListener.register()
        getOriginalCallListener.register()
        removePhotoCallListener.register()
        getPhotoCallListener.register()
        photoLoader?.register(this)
        btnAvatar.setOnClickListener(avatarClickListener)
        btnChangeName.setOnClickListener(changeNameClickListener)
        btnChangePass.setOnClickListener(changePassClickListener)
        btnChangePin.setOnClickListener(changePinClickListener)
        btnLogout.setOnClickListener(logoutClickListener)
        swUseFingerprint.setOnCheckedChangeListener(checkedChangeListener)

        UsersService.getProfile(getProfileCallListener)
        photoLoader?.reload()
        loadAvatar()
    }

    override fun onResume() {
        super.onResume()
        updateViews()
        // Registered as not exported; paired with the unregister in onPause.
        ContextUtils.registerNotExported(requireActivity(), photoEventReceiver,
            IntentFilter("com.dordatec.gulfstream.fragments.ProfileFragment.ACTION_PHOTO"))
    }

    override fun onPause() {
        super.onPause()
        requireActivity().unregisterReceiver(photoEventReceiver)
    }

    /**
     * Code 3 is the name change, 5 and 6 reload profile, photo loader and avatar whatever the
     * result, 7 reloads the photo loader only on RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (context == null) {
            return
        }
        when (requestCode) {
            3 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The copy leaves user unchanged until setProfileCallListener confirms, and
                    // updateViews right after still shows the saved name.
                    val userNew: User = user!!.copy()
                    userNew.userName = data!!.getStringExtra("name")
                    UsersService.setProfile(userNew, userNew, setProfileCallListener)
                    updateViews()
                }
            }
            5, 6 -> {
                UsersService.getProfile(getProfileCallListener)
                photoLoader!!.reload()
                loadAvatar()
            }
            7 -> {
                if (resultCode == Activity.RESULT_OK) {
                    photoLoader!!.reload()
                }
            }
            CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A picked or captured image is first uploaded as the original; cropping
                    // starts in uploadOriginalPhotoCallListener.
                    UsersService.uploadOriginalPhoto(
                        context,
                        CropImage.getPickImageResultUri(requireContext(), data),
                        uploadOriginalPhotoCallListener
                    )
                }
            }
            // The crop activity's result. An empty Uri path is treated like a crop error.
            CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> if (resultCode == Activity.RESULT_OK) {
                val result = CropImage.getActivityResult(data)
                if (result != null && result.uri != null && !TextUtils.isEmpty(result.uri.path)) {
                    UsersService.uploadPhoto(context, result.uri, uploadPhotoCallListener)
                } else {
                    UiHelper.showSnackbar(activity, getString(R.string.upload_image_error))
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                UiHelper.showSnackbar(activity, getString(R.string.upload_image_error))
            }
        }
    }

    /**
     * Loads the file into btnAvatar, then sets the resulting bitmap and redraws so the padding
     * matches.
     */
    private fun setAvatar(filePath: String?) {
        btnAvatar.setImage(filePath, object : SimpleCallListener() {
            override fun onSuccess(result: ApiResult) {
                super.onSuccess(result)
                btnAvatar.setImageBitmap(result.getData(Bitmap::class.java), true)
                updateViews()
            }
        })
    }

    private fun loadAvatar() {
        UsersService.getPhoto(getPhotoCallListener)
    }

    private fun editAvatar() {
        // Runs the download as an ActionRequest and returns an error result when no cache file can
        // be made or anything throws; getOriginalCallListener then finds no usable file and does
        // not crop.
        ActionRequest(object : ActionRequest.Runnable {

            override fun run(): Any? {
                try {
                    val fileRequest = AppFileRequest("users/photo/original")
                    CacheManager.createEmptyFile(KEY_AVATAR, 172800000, ".png")?.let { file ->
                        if (!file.exists()) {
                            file.createNewFile()
                        }
                        fileRequest.setFile(file)
                        return fileRequest.call()
                    }
                    return ApiResult.create(ApiResult.ERROR)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return ApiResult.create(ApiResult.ERROR)
                }
            }
        }).call(getOriginalCallListener)
    }

    /**
     * Asks for confirmation first; only Yes calls GulfStreamUtils.logout, No just dismisses.
     */
    private fun logout() {
        AlertFragment.create()
            .setMessage(R.string.are_you_sure_you_want_to_exit)
            .setPositiveText(R.string.yes)
            .setPositiveListener { dialog: DialogInterface, i: Int -> GulfStreamUtils.logout(getActivity()) }
            .setNegativeText(R.string.no)
            .setNegativeListener { dialogInterface: DialogInterface, i: Int -> dialogInterface.dismiss() }
            .show(activity)
    }

    /**
     * Opens a square crop with the window covering the whole image, requested at 300 by 300,
     * compressed in the format derived from the source Uri. Passing this fragment sends the result
     * to onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private fun cropImage(imageUri: Uri) {
        if (context == null) {
            return
        }
        ProtectedActivity.setProtect(false)
        CropImage.activity(imageUri)
            .setOutputCompressFormat(GulfStreamUtils.getFormatFromUri(context, imageUri))
            .setGuidelines(CropImageView.Guidelines.ON)
            .setCropShape(CropImageView.CropShape.RECTANGLE)
            .setAspectRatio(1, 1)
            .setFixAspectRatio(true)
            .setInitialCropWindowPaddingRatio(0f)
            .setRequestedSize(300, 300)
            .start(requireContext(), this)
    }

    /**
     * Redraws from user, Settings and the avatar drawable without changing them, apart from
     * clearing the biometric setting when it can no longer be used, so it can be called after
     * every event.
     */
    fun updateViews() {
        if (context == null) {
            return
        }
        // A 5 dp padding when a drawable is shown, zero when the avatar is empty.
        var maxLine = 0
        if (btnAvatar.mainImageView.drawable != null) {
            maxLine = UiHelper.dpToPx(context, 5f)
        }
        btnAvatar.setPadding(maxLine, maxLine, maxLine, maxLine)

        val biometricManager = BiometricManager.from(requireContext())
        val canAuthenticateResult = biometricManager.canAuthenticate(AppUtils.appBiometricTypes)
        // Only BIOMETRIC_SUCCESS keeps the setting. For a device with a sensor but no enrolled
        // fingerprints, the switch stays visible but is forced off.
        if (canAuthenticateResult != BiometricManager.BIOMETRIC_SUCCESS) {
            Settings.isUseFingerprint = false
            Settings.save()
        }
        swUseFingerprint.visibility =
            if ((canAuthenticateResult == BiometricManager.BIOMETRIC_SUCCESS ||
                canAuthenticateResult == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED))
                View.VISIBLE
            else View.GONE
        // Triggers checkedChangeListener; with the setting already true and b true it does
        // nothing.
        swUseFingerprint.isChecked = Settings.isUseFingerprint

        // The name always comes from the saved Settings.user, so a rename pending on the server is
        // not shown until it is saved.
        user?.let { it.userName = Settings.user!!.userName }

        // Empty or missing values fall back to placeholder strings.
        tvName.text = if (user == null || TextUtils.isEmpty(user!!.userName)) {
            getString(R.string.no_name)
        } else {
            user!!.userName
        }
        tvEmail.text = if (user == null || TextUtils.isEmpty(user!!.login)) {
            getString(R.string.your_email)
        } else {
            user!!.login
        }
    }

    /**
     * With nothing enrolled a warning dialog replaces the prompt; any other result shows the
     * prompt, since the switch listener calls this only for success or none enrolled.
     */
    private fun tryUseFingerprint() {
        val biometricManager = BiometricManager.from(requireContext())
        when (biometricManager.canAuthenticate(AppUtils.appBiometricTypes)) {
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> FingerprintWarningDialog.show(context)
            else -> biometricPrompt.authenticate(promptInfo)
        }

    }
}
