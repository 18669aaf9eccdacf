// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (no push service here): the
// registration token is an id made once per install and kept in the app's SharedPreferences.
package com.google.firebase.messaging

import android.app.ActivityThread
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor(private val context: Context) {

    val token: Task<String>
        get() {
            val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            val id = prefs.getString(KEY_TOKEN, null)
                ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY_TOKEN, it).apply() }
            return Tasks.forResult(id)
        }

    companion object {
        private const val PREFS = "firebase_messaging"
        private const val KEY_TOKEN = "token"

        /** The app's instance (Firebase finds the application the same way, without a Context). */
        @JvmStatic
        fun getInstance(): FirebaseMessaging = FirebaseMessaging(ActivityThread.currentApplication())
    }
}
