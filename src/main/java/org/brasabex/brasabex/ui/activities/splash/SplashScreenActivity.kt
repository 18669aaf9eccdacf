/*
 * Runs the startup chain before the main screen opens. onCreate copies the stored auth token and
 * the language into AppConfig, shows the version name and subscribes to three SplashViewModel
 * LiveData responses. Each onResume asks for the latest app version. If the server reports a
 * higher code, an update dialog appears; otherwise the chain goes on to adaptations, then the
 * activity log, and finally navigateToMain. A failure at any step still moves on to the next call,
 * while cancelling a mandatory update finishes the activity instead.
 */
package org.brasabex.brasabex.ui.activities.splash

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import org.brasabex.brasabex.BuildConfig
import org.brasabex.brasabex.R
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.helpers.LanguageManager
import org.brasabex.brasabex.ui.activities.main.MainActivity
import org.brasabex.brasabex.utils.AppConfig
import org.brasabex.brasabex.utils.TinyDB
import org.brasabex.brasabex.utils.Utils

const val SPLASH_TIME: Long = 0

private const val TAG = "SplashScreenActivity"

class SplashScreenActivity : AppCompatActivity() {

    /**
     * Obtained through ViewModelProvider in onCreate, so the same instance survives configuration
     * changes.
     */
    internal lateinit var viewModel: SplashViewModel

    private lateinit var tinyDB: TinyDB


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        supportActionBar?.hide()

        Utils.showLog(TAG, "onCreate: called")
        viewModel = ViewModelProvider(this).get(SplashViewModel::class.java)
        tinyDB = TinyDB(this)
        // Set before the observers and the version request in onResume run, so later code that
        // reads AppConfig.authToken sees the stored value.
        AppConfig.authToken = tinyDB.getString("authToken")
        val tvVersionNumber = findViewById<TextView>(R.id.tvVersionNumber)
        tvVersionNumber.text = BuildConfig.VERSION_NAME
        AppConfig.language = LanguageManager.getLanguage(this)
        Utils.showLog(TAG, "onCreate: language ${AppConfig.language}")

        // Registered in onCreate with the activity as lifecycle owner; onResume runs after this,
        // so the first version response already has its observers.
        observer()
    }

    /**
     * Methods navigate to Main Activity
     */
    private fun navigateToMain() {
        Utils.showLog(TAG, "navigateToMain: called")
        Utils.showLog(TAG, "navigateToMain: authToken present ${!AppConfig.authToken.isNullOrEmpty()}")
        val intent = Intent(this@SplashScreenActivity, MainActivity::class.java)
        // Clearing the task removes this splash screen from the back stack, so pressing back in
        // MainActivity does not return here.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        // landing_page is forwarded only when the launching intent carried extras; if extras exist
        // without that key, a null string extra is put.
        if (this.intent.extras != null)
            intent.putExtra("landing_page", this.intent.getStringExtra("landing_page"))
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, for example after coming back from the store, so the whole chain
        // starts again each time.
        viewModel.getAppLatestVersion()
    }

    private fun showDialogToUpdateApp(isMandatory: Boolean) {
        // Label for the negative button: Skip when the update is optional, Cancel when it is
        // mandatory.
        var btnMsg = R.string.skip
        if (isMandatory) {
            btnMsg = R.string.cancel
        }
        Utils.showDialog(
            this,
            getString(R.string.app_version_dialog_title),
            getString(R.string.app_version_dialog_msg),
            { dialogInterface, _ ->
                try {
                    // The market: scheme opens the store app; if no activity can handle it, the
                    // catch opens the store's web page instead.
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=${BuildConfig.APPLICATION_ID}")
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                "https://play.google.com/store/apps/details?id=${BuildConfig.APPLICATION_ID}"
                            )
                        )
                    )
                }
            },
            { _: DialogInterface, _: Int ->
                if (isMandatory) {
                    // A mandatory update that is cancelled closes the splash screen without
                    // opening MainActivity; an optional one that is skipped goes on to the
                    // adaptations request.
                    finish()
                } else {
                    viewModel.getAdaptations()
                }
            },
            false,
            getString(R.string.update),
            getString(btnMsg)
        )
    }

    private fun observer() {
        viewModel.getAppLatestVersionResponse.observe(this) {
            when (it) {
                is RetrofitResource.Loading -> {
                }
                is RetrofitResource.Success -> {
                    val latestAppVersionCode = it.data.version
                    Utils.showLog(TAG, "callApiToGetLatestVersion: latestAppVersionCode $latestAppVersionCode")
                    Utils.showLog(TAG, "callApiToGetLatestVersion: versionCodeApp ${BuildConfig.VERSION_CODE}")
                    // The server sends the version as text; one that is not a plain integer counts
                    // as no newer version. With VERSION_CODE 12, a latest value of "12" continues,
                    // while "13" opens the update dialog.
                    if (BuildConfig.VERSION_CODE >= (latestAppVersionCode.toIntOrNull() ?: 0)) {
                        viewModel.getAdaptations()
                    } else {
                        // The response's state flag decides whether the update is mandatory.
                        showDialogToUpdateApp(it.data.state)
                    }
                }
                is RetrofitResource.Failure -> {
                    // A failed version check does not block startup; the chain goes on as if no
                    // update were needed.
                    viewModel.getAdaptations()
                }
            }
        }
        viewModel.adaptationResponse.observe(this) { state ->
            when (state) {
                is RetrofitResource.Loading -> {
                    // Loading
                }
                is RetrofitResource.Success -> {
                    Utils.showLog(TAG, "handleAdaptationApi: success")
                    // An empty list is not saved, so any list saved earlier under "adaptationList"
                    // stays as it was.
                    if (state.data.isNotEmpty()) {
                        Utils.saveAdaptationList(this, "adaptationList", state.data)
                    }
                    // Success and failure both go on to the activity log request, so adaptation
                    // errors never stop navigation.
                    viewModel.getActivityLog()
                }
                is RetrofitResource.Failure -> {
                    Utils.showLog(TAG, "observer: error adaption api")
                    viewModel.getActivityLog()
                }
            }
        }
        viewModel.activityLogResponse.observe(this) { state ->
            when (state) {
                is RetrofitResource.Loading -> {
                    //loading
                }
                is RetrofitResource.Success -> {
                    if (state.data.isNotEmpty()) {
                        val size = state.data.size
                        Utils.showLog(TAG, "observer: size $size")
                        // Stores the number of activity log entries: three entries store 3, while
                        // an empty list or a failure stores 0. Every branch then opens
                        // MainActivity.
                        tinyDB.putInt("comfortExperienceCount", size)
                        navigateToMain()
                    } else {
                        tinyDB.putInt("comfortExperienceCount", 0)
                        navigateToMain()
                    }
                }
                is RetrofitResource.Failure -> {
                    Utils.showLog(TAG, "getActivityLogs: failure ")
                    tinyDB.putInt("comfortExperienceCount", 0)
                    navigateToMain()
                }
            }
        }
    }
}
