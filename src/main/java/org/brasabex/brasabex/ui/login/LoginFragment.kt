/*
 * Runs the login screen: it checks the form as the user types, sends the credentials through
 * LoginViewModel, and on success starts a fixed chain of calls that ends on the dashboard. The
 * chain is login, then either the change-password screen when cp is true, or an FCM token fetch,
 * saveToken, the activity-log fetch, the settings fetch, and finally the language is applied and
 * the dashboard opens. Each step is started from the observer of the step before it, so the
 * LiveData callbacks set the order. The steps share data through loggedInUserView, AppConfig and
 * tinyDB.
 */
package org.brasabex.brasabex.ui.login

import android.os.Bundle
import android.provider.Settings
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging

import org.brasabex.brasabex.BuildConfig
import org.brasabex.brasabex.R
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.SaveTokenPostModel
import org.brasabex.brasabex.databinding.FragmentLoginBinding
import org.brasabex.brasabex.extensions.afterTextChanged
import org.brasabex.brasabex.extensions.handleApiError
import org.brasabex.brasabex.extensions.launchFragment
import org.brasabex.brasabex.helpers.LanguageManager
import org.brasabex.brasabex.ui.BaseFragment
import org.brasabex.brasabex.utils.AppConfig
import org.brasabex.brasabex.utils.Utils
import org.json.JSONArray
import org.json.JSONObject

class LoginFragment : BaseFragment(R.layout.fragment_login) {

    private lateinit var loginViewModel: LoginViewModel
    /**
     * Assigned only when login succeeds and cp is not true. The FCM callback and both saveToken
     * success paths read it, and reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loggedInUserView: LoggedInUserView
    private lateinit var binding: FragmentLoginBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentLoginBinding.bind(view)

        // Clears all stored values and the in-memory auth token each time this view is created, so
        // no token from an earlier session is kept here.
        tinyDB.clear()
        AppConfig.authToken=""
        binding.login.tvHeaderTitle.text = getString(R.string.login)
        hideToolbar()
        hideToolbarLogo()
        changeFabIcon(0)
        setMarginForFragmentContainer(0, 0)

        // The provider is scoped to this fragment, so the ViewModel and its LiveData survive
        // configuration changes of this fragment.
        loginViewModel = ViewModelProvider(
            this,
            LoginViewModelFactory()
        )[LoginViewModel::class.java]

        observers()

        viewClicks()
    }

    //This Function is used to set the observers
    private fun observers() {
        loginViewModel.loginFormState.observe(viewLifecycleOwner, Observer {
            // A null form state is ignored.
            val loginState = it ?: return@Observer

            // disable login button unless both username / password is valid
            binding.btnLogin.isEnabled = loginState.isDataValid

            // The error fields hold string resource ids, and getString turns them into text for
            // the input fields.
            if (loginState.usernameError != null) {
                binding.etUsername.error = getString(loginState.usernameError)
            }
            if (loginState.passwordError != null) {
                binding.etPassword.error = getString(loginState.passwordError)
            }
        })

        loginViewModel.loginResponse.observe(viewLifecycleOwner, Observer { response ->

            when (response) {
                is RetrofitResource.Loading -> {
                    showProgressBar()
                }

                is RetrofitResource.Success -> {
                    // The token gets a "Bearer " prefix, so a token abc becomes "Bearer abc". It
                    // is kept in AppConfig and saved in tinyDB under authToken.
                    AppConfig.authToken= "Bearer "+ response.data.token

                    tinyDB.putString("authToken", AppConfig.authToken)

                    Log.d("LoginFragment", "onCreate: token received")

                    // Because of the == true test, a null cp takes the else branch. Only this
                    // branch hides the progress bar, because the other branch keeps working in the
                    // background.
                    if (response.data.user.cp == true) {
                        hideProgressBar()
                        val action = LoginFragmentDirections.actionLoginFragmentToChangePassFragment()
                        launchFragment(this@LoginFragment, action)
                    } else {
                        loggedInUserView = LoggedInUserView(displayName = response.data.user.name)
                        getFirebaseTokenAndSendToBackend()
                    }
                }

                is RetrofitResource.Failure -> {
                    hideProgressBar()
                    handleApiError(this@LoginFragment, response)
                }
            }

        })

        loginViewModel.saveTokenResponse.observe(viewLifecycleOwner) { response ->

            when (response) {
                is RetrofitResource.Loading -> {
                    showProgressBar()
                }

                is RetrofitResource.Success -> {
                    hideProgressBar()
                    updateUiWithUser(loggedInUserView)
                }

                is RetrofitResource.Failure -> {
                    hideProgressBar()
                    // A 400 counts as success only when the body's registration_id array has "This
                    // field must be unique." as its first message. Any other 400 message, or a
                    // body that fails to parse, is only logged, and the user stays on this screen.
                    if (response.errorCode == 400) {
                        try {
                            // If the error body is null, the string "null" is parsed, which fails
                            // to give a JSONObject and goes to the catch block.
                            val jsonObject = JSONObject(response.errorBody?.string().toString())
                            val array: JSONArray = jsonObject.getJSONArray("registration_id")
                            val text: String = array.get(0).toString()
                            if (text == "This field must be unique.") {
                                updateUiWithUser(loggedInUserView)
                            }
                        } catch (e: Exception) {
                            Log.d(
                                "LoginFragment",
                                "observers: exception " + e.localizedMessage.toString()
                            )
                        }
                    } else {
                        handleApiError(this@LoginFragment, response)
                    }
                }

            }
        }

        // Each field checks the form again with the current text of both fields, so a change to
        // either field updates the state of the button.
        binding.etUsername.afterTextChanged {
            loginViewModel.loginDataChanged(
                binding.etUsername.text.toString(),
                binding.etPassword.text.toString()
            )
        }

        binding.etPassword.apply {
            afterTextChanged {
                loginViewModel.loginDataChanged(
                    binding.etUsername.text.toString(),
                    binding.etPassword.text.toString()
                )
            }

            // The Done key starts the same login as the button. Returning false lets the default
            // handling of the action still run.
            setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE ->
                        loginViewModel.login(
                            binding.etUsername.text.toString(),
                            binding.etPassword.text.toString()
                        )
                }
                false
            }
        }
    }

    /**
     * Fetches the device's FCM token asynchronously and sends it with the user's name and device
     * id through saveToken. On failure it only logs and returns, so saveToken is not called.
     */
    private fun getFirebaseTokenAndSendToBackend() {

        // Initialize Firebase Cloud Messaging instance
        val firebaseMessaging = FirebaseMessaging.getInstance()

        // Retrieve a token from FCM for the current device
        firebaseMessaging.token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                Utils.showLog(
                    "LoginFragment",
                    "Fetching FCM registration token failed" + task.exception
                )
                return@OnCompleteListener
            }

            // Get the token
            val token = task.result

            // The Settings.Secure ANDROID_ID value is sent as device_id.
            val androidId = Settings.Secure.getString(
                requireContext().contentResolver,
                Settings.Secure.ANDROID_ID
            )

            Utils.showLog("LoginFragment", "getFirebaseTokenAndSendToBackend: deviceId $androidId")

            val saveTokenPostModel = SaveTokenPostModel(loggedInUserView.displayName,token,
                device_id = androidId)

            // Send the token to your backend server
            loginViewModel.saveToken(saveTokenPostModel, BuildConfig.DEVICE_TOKEN_URL)
        })
    }

    //This Function is used to show the welcome message of the login and load the activity log
    private fun updateUiWithUser(model: LoggedInUserView) {
        // Shows a welcome toast with the display name, then requests the activity log. Its
        // observer stores a count and moves on to getSettings.
        val welcome = getString(R.string.welcome)
        val displayName = model.displayName

        Utils.showToast(requireContext(), "$welcome $displayName")

        loginViewModel.getActivityLog()

        // The observer is added after the request is made. LiveData gives an active observer its
        // latest value, so a value set before this point still arrives.
        loginViewModel.activityLogResponse.observe(viewLifecycleOwner, Observer { response ->

            when (response) {

                is RetrofitResource.Loading -> {

                }

                is RetrofitResource.Success -> {

                    // The stored count is the number of log entries, so three entries store 3. An
                    // empty list or a failure stores 0, and every outcome goes on to getSettings.
                    if (response.data.isNotEmpty()) {
                        val comfortExperienceCount = response.data.size
                        Utils.showLog(
                            "LoginFragment",
                            "observer: size $comfortExperienceCount"
                        )
                        tinyDB.putInt("comfortExperienceCount", comfortExperienceCount)
                    } else {
                        tinyDB.putInt("comfortExperienceCount", 0)
                    }

                    getSettings()

                }

                is RetrofitResource.Failure -> {
                    Utils.showLog("LoginFragment", "getActivityLogs: failure ")
                    tinyDB.putInt("comfortExperienceCount", 0)
                    getSettings()
                }

            }
        })
    }

    /**
     * Requests the user's settings and maps the language code to a language tag before opening the
     * dashboard.
     */
    private fun getSettings() {
        loginViewModel.getSettings()

        loginViewModel.getSettingsLiveData.observe(viewLifecycleOwner) {

            when (it) {

                is RetrofitResource.Loading -> {

                }

                is RetrofitResource.Success -> {
                    var language = "en"
                    // Code 0 gives "en", 1 gives "sv" and 2 gives "DE". Any other value keeps the
                    // default "en".
                    when (it.data.language) {
                        0 -> {
                            language = "en"
                        }

                        1 -> {
                            language = "sv"
                        }

                        2 -> {
                            language = "DE"
                        }
                    }
                    navigateToMain(language)
                }

                is RetrofitResource.Failure -> {
                    // After the error is handled, the dashboard still opens, in English.
                    handleApiError(this, it)
                    navigateToMain("en")
                }

            }
        }

    }

    /**
     * Stores the language through LanguageManager and AppConfig, restarts the host activity with
     * recreate(), then launches the dashboard action from this fragment.
     */
    private fun navigateToMain(lang: String) {
        LanguageManager.setLanguage(requireContext(), lang)
        AppConfig.language = lang
        requireActivity().recreate()
        Utils.showLog("LoginFragment", "navigateToMain: called")

        // Uses the default fragmentName and a null zone.
        val action = LoginFragmentDirections.actionLoginFragmentToFragmentDashboard()
        launchFragment(this, action)
    }

    //This Function is used to set the view clicks
    private fun viewClicks() {
        // The back arrow opens the dashboard without logging in.
        binding.login.ivBackArrow.setOnClickListener {
            val action = LoginFragmentDirections.actionLoginFragmentToFragmentDashboard()
            launchFragment(this, action)
        }

        binding.ivTogglePassword.setOnClickListener {
            val editText = binding.etPassword
            // The current transformation decides the new state: if the password is masked it is
            // shown and the icon becomes ic_invisible, otherwise it is masked again and the icon
            // becomes ic_visible.
            if (editText.transformationMethod is PasswordTransformationMethod) {
                // Password is currently hidden, show it
                binding.ivTogglePassword.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_invisible
                    )
                )
                editText.transformationMethod = null
            } else {
                // Password is currently visible, hide it
                binding.ivTogglePassword.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_visible
                    )
                )
                editText.transformationMethod = PasswordTransformationMethod()
            }
        }

        // This button is enabled only while the last form state was valid, as set in observers().
        binding.btnLogin.setOnClickListener {
            Utils.showLog("LoginFragment", "viewClicks: btnLogin ")
            Utils.showLog(
                "LoginFragment",
                "viewClicks: isInternetAvailable ${AppConfig.isInternetAvailable()}"
            )
            loginViewModel.login(
                binding.etUsername.text.toString(),
                binding.etPassword.text.toString()
            )
        }

        binding.tvForgotPassword.setOnClickListener {
            // The current username text, even when empty, is passed as the email argument to the
            // forgot-password screen.
            val action =
                LoginFragmentDirections.actionLoginFragmentToForgotPassFragment(binding.etUsername.text.toString())
            launchFragment(this, action)
        }

        binding.tvSignUp.setOnClickListener {
            val action = LoginFragmentDirections.actionLoginFragmentToSignUpFragment()
            launchFragment(this, action)
        }
    }
}

private const val TAG = "LoginFragment"
