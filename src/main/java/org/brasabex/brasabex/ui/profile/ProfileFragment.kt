/*
 * Lets the user view and edit their profile and avatar, and shows how complete the profile is. On
 * view creation the fragment binds the layout and gets ProfileViewModel, which it asks for the
 * avatar. It then installs field watchers and click handlers, requests the profile and observes
 * the image responses. Profile data flows from LiveData into setDataToViews, which fills the
 * fields and recomputes the completion bar. Save rebuilds a User from the fields and sends it
 * back. The text watchers, the date picker click and setDataToViews all adjust the same counter,
 * profilePercentage.
 */
package org.brasabex.brasabex.ui.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import org.brasabex.brasabex.R
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.User
import org.brasabex.brasabex.databinding.FragmentProfileBinding
import org.brasabex.brasabex.extensions.base64
import org.brasabex.brasabex.extensions.handleApiError
import org.brasabex.brasabex.extensions.launchFragment
import org.brasabex.brasabex.extensions.resize
import org.brasabex.brasabex.extensions.showToast
import org.brasabex.brasabex.extensions.toBitmap
import org.brasabex.brasabex.ui.BaseFragment
import org.brasabex.brasabex.utils.Constants
import org.brasabex.brasabex.utils.Utils
import java.util.Date

class ProfileFragment : BaseFragment(R.layout.fragment_profile) {
    private val TAG = "ProfileFragment"
    private lateinit var binding: FragmentProfileBinding

    private lateinit var profileViewModel: ProfileViewModel
    private lateinit var user: User
    /**
     * Value shown on progressProfileComplete. editTextWatcher and setDataToViews reset it to a
     * baseline of 16, and it then moves by addedValue for each field.
     */
    private var profilePercentage = 0
    /**
     * Share of each of the seven counted fields (email, first and last name, phone, date of birth,
     * height, weight): 16 + 7 × 12 = 100 when all are filled.
     */
    private var addedValue = 12

    /**
     * Gender sent on save: true unless the female radio button is checked, kept in step by the
     * group listener set in editTextWatcher.
     */
    private var gender = true


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentProfileBinding.bind(view)

        setTitleToToolbar(getString(R.string.profile))

        init()
        editTextWatcher()
        viewClicks()
        getUserProfileData()
        observers()
    }

    /**
     * Registers the picker launcher here in onViewCreated, which runs before the fragment is
     * started, as the activity result API requires. The avatar answer to getProfilePic is read in
     * observers, which subscribes later, but LiveData replays its latest value to a new observer.
     */
    private fun init() {
        profileViewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)

        // Initialize Activity Result Launcher
        val pickImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                // Only a RESULT_OK result gets here; a cancelled pick returns silently, while an
                // OK result without a URI gets a toast from handleImageUpload.
                handleImageUpload(data)
            }
        }

        binding.ivAvatar.setOnClickListener {
            // Create an intent
            val intent = Intent(Intent.ACTION_PICK)
            intent.setType("image/*")

            // Start the activity
            pickImageLauncher.launch(intent)
        }
        profileViewModel.getProfilePic()
    }

    /**
     * Sends every counted text field except the date of birth to handleProgress, then sets the
     * baseline and the gender listener.
     */
    private fun editTextWatcher(){
        Utils.showLog(TAG, "editTextWatcher: called")
        binding.etEmail.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                handleProgress(s)
            }

        })

        binding.etFirstName.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                handleProgress(s)
            }

        })

        binding.etLastName.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                handleProgress(s)
            }

        })

        binding.etPhone.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                handleProgress(s)
            }

        })

        binding.etHeight.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                handleProgress(s)
            }

        })

        binding.etWeight.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                handleProgress(s)
            }

        })

        profilePercentage = 16
        binding.progressProfileComplete.setProgress(profilePercentage)
        // checkedId is the newly checked button; anything other than rbFemale, including -1 when
        // the group is cleared, sets gender to true.
        binding.rgGender.setOnCheckedChangeListener { group, checkedId ->
            gender = checkedId != R.id.rbFemale
        }
    }

    /**
     * Adds addedValue only when the text is exactly one character long, and subtracts it only when
     * the text becomes empty while the counter is above 0. Typing "ab" into an empty field moves
     * 16 to 28 at "a" and leaves it at "ab"; clearing the field takes it back to 16. Text that
     * jumps from empty to several characters at once adds nothing here.
     */
    private fun handleProgress(editable: Editable?){
        val text = editable.toString()
        if (text != "" && text.length == 1){
            profilePercentage += addedValue
        } else if (text == "" && profilePercentage > 0){
            profilePercentage -= addedValue
        }
        Utils.showLog(TAG, "handleProgress: profilePercentage $profilePercentage")
        binding.progressProfileComplete.setProgress(profilePercentage)
    }

    /**
     * The date-of-birth field has no text watcher, so its share is added here, on the first click:
     * transformIntoDatePicker installs the picker as the field's click listener, then opens it.
     */
    private fun openDatePicker(){
        Utils.showLog(TAG, "openDatePicker: called")
        with(Utils) { binding.etDateOfBirth.transformIntoDatePicker(requireContext(), "yyyy-MM-dd", Date()) }
        binding.etDateOfBirth.performClick()
        profilePercentage += addedValue
        binding.progressProfileComplete.setProgress(profilePercentage)
    }

    /**
     * Copies a User into the fields and recomputes the bar from the field contents alone. The
     * result depends only on what ends up in the fields, whether this runs after loading or after
     * saving.
     */
    private fun setDataToViews(user: User){
        Utils.showLog(TAG, "setDataToViews: called")
        binding.etUsername.setText(user.username)
        binding.etEmail.setText(user.email)
        binding.etFirstName.setText(user.first_name)
        binding.etLastName.setText(user.last_name)
        binding.etDateOfBirth.setText(user.dob)
        // A null height or weight gives setText(null), which leaves the field empty, so it is not
        // counted.
        binding.etHeight.setText(user.height?.toString())
        binding.etWeight.setText(user.weight?.toString())

        // A missing or empty phone number is replaced by the country-code string, so the phone
        // field starts with that prefix.
        user.tel?.let {
            if (it != ""){
                binding.etPhone.setText(it)
            } else {
                binding.etPhone.setText(getString(R.string.sweden_country_code))
            }
        } ?: binding.etPhone.setText(getString(R.string.sweden_country_code))

        // Only an explicit false selects female; true or null selects male. Setting isChecked
        // fires the group listener, which updates gender to match.
        if (user.gender == false){
            binding.rbFemale.isChecked = true
        } else {
            binding.rbMale.isChecked = true
        }

        // The watchers from editTextWatcher also fire for each setText above, so the counter is
        // reset to its baseline before the filled fields are counted.
        profilePercentage = 16
        // Example: with only email, first name and phone filled, the bar shows 16 + 3 × 12 = 52.
        setPercentage(binding.etEmail)
        setPercentage(binding.etFirstName)
        setPercentage(binding.etLastName)
        setPercentage(binding.etPhone)
        setPercentage(binding.etDateOfBirth)
        setPercentage(binding.etHeight)
        setPercentage(binding.etWeight)
        Utils.showLog(TAG, "setDataToViews: profilePercentage $profilePercentage")
        binding.progressProfileComplete.setProgress(profilePercentage)
    }

    /**
     * Adds one share for any non-empty text, including whitespace only.
     */
    private fun setPercentage(editText: EditText){
        if (editText.text.toString() != ""){
            profilePercentage += addedValue
        }
    }

    /**
     * Decodes the picked image and resizes it with PROFILE_IMAGE_PIXEL_SIZE for both width and
     * height. It then shows it on the avatar and uploads it as Base64 under the key "image".
     */
    private fun handleImageUpload(data: Intent?) {
            val imageUri: Uri? = data?.data
            if (imageUri != null) {
                // Convert the URI to a Bitmap
                val bitmap = imageUri.toBitmap(requireContext())
                val reducedBitmap = bitmap.resize(Constants.PROFILE_IMAGE_PIXEL_SIZE, Constants.PROFILE_IMAGE_PIXEL_SIZE)

                // Convert Bitmap to Base64 string
                val base64Image = reducedBitmap.base64(IMAGE_QUALITY)
                Utils.showLog(TAG, "onActivityResult: base64Image ${base64Image}")

                // here we need to send this bitmap to api as base64 in post request
                binding.ivAvatar.setImageBitmap(reducedBitmap)

                // The avatar already shows the new picture before this upload starts, and a
                // Failure only reaches handleApiError, so the picture stays on screen either way.
                val map = hashMapOf<String, String>()
                map["image"] = base64Image
                profileViewModel.uploadProfilePic(map)

            } else {
                // User canceled the selection or some other error occurred
                Utils.showLog(TAG, "onActivityResult: imageUri is null")
                requireContext().showToast(getString(R.string.something_went_wrong))
            }
    }

    /**
     * Only the email is checked; a bad address shows a toast and returns false, which stops the
     * save.
     */
    private fun validate(user: User): Boolean{
        return if (!Utils.isValidEmail(user.email)) {
            Utils.showToast(requireContext(), getString(R.string.invalid_email))
            false
        }
        else
            true
    }

    /**
     * A Success stores the profile in user, and Save later reads id, uuid and username from it, so
     * Save needs a loaded profile first.
     */
    private fun getUserProfileData(){
        profileViewModel.getProfile().observe(viewLifecycleOwner){
            when(it){
                is RetrofitResource.Loading ->{
                    showProgressWithBackground()
                }
                is RetrofitResource.Success ->{
                    hideProgressWithBackground()
                    this.user = it.data
                    setDataToViews(user)
                }
                is RetrofitResource.Failure -> {
                    hideProgressWithBackground()
                    handleApiError(it)
                }
                else -> {}
            }
        }
    }

    /**
     * On success the screen is refilled from the server's returned User, which also recomputes the
     * completion bar.
     */
    private fun updateProfile(user: User){
        profileViewModel.updateProfile(user).observe(viewLifecycleOwner){
            when(it){
                is RetrofitResource.Loading ->{
                    showProgressBar()
                }
                is RetrofitResource.Success ->{
                    hideProgressBar()
                    setDataToViews(it.data)
                    Utils.showToast(requireContext(), getString(R.string.profile_update_success))
                }
                is RetrofitResource.Failure -> {
                    hideProgressBar()
                    handleApiError(it)
                }
                else -> {}
            }
        }
    }

    /**
     * A downloaded image whose Base64 is null leaves the current avatar unchanged; a successful
     * upload only logs.
     */
    private fun observers(){
        profileViewModel.getProfilePicResponse.observe(viewLifecycleOwner){
            when(it){
                is RetrofitResource.Loading ->{
                    showProgressBar()
                }
                is RetrofitResource.Success ->{
                    hideProgressBar()
                    val base64 = it.data.image
                    if (base64 != null){
                        val img = base64.toBitmap(Constants.PROFILE_IMAGE_PIXEL_SIZE, Constants.PROFILE_IMAGE_PIXEL_SIZE)
                        Utils.loadImage(requireContext(), img, binding.ivAvatar, R.drawable.avatar, R.drawable.avatar)
                    }
                }
                is RetrofitResource.Failure -> {
                    hideProgressBar()
                    handleApiError(it)
                }
                else -> {}
            }
        }

        profileViewModel.uploadPicResponse.observe(viewLifecycleOwner){
            when(it){
                is RetrofitResource.Loading ->{
                    showProgressBar()
                }
                is RetrofitResource.Success ->{
                    hideProgressBar()
                    Utils.showLog(TAG, "observers: image uploaded")
                }
                is RetrofitResource.Failure -> {
                    hideProgressBar()
                    handleApiError(it)
                }
                else -> {}
            }
        }
    }

    private fun viewClicks(){
        binding.etDateOfBirth.setOnClickListener {
            openDatePicker()
        }

        binding.btnSave.setOnClickListener {
            val email = binding.etEmail.text.toString()
            val firstName = binding.etFirstName.text.toString()
            val lastName = binding.etLastName.text.toString()
            val phone = binding.etPhone.text.toString()
            var dob: String? = binding.etDateOfBirth.text.toString()
            dob = if (dob == "") null else dob
            val weight = binding.etWeight.text.toString()
            val height = binding.etHeight.text.toString()

            val updatedUser = User(
                user.id,
                user.uuid,
                user.username,
                email,
                null,
                firstName,
                lastName,
                phone,
                dob,
                gender,
                if (height == "") null else height.toDouble(),
                if (weight == "") null else weight.toDouble(),
                null
            )

           if (validate(updatedUser)){
               updateProfile(updatedUser)
           }
        }

        binding.btnActivityLog.setOnClickListener {
            launchFragment( ProfileFragmentDirections.actionProfileFragmentToActivityLogFragment())
        }
    }

}

/**
 * Quality argument passed to the base64 extension when encoding a picked avatar for upload.
 */
private const val IMAGE_QUALITY = 50
