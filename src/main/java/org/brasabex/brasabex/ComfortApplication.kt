/*
 * Sets the light theme as the app-wide default once, when the application process is created.
 */
package org.brasabex.brasabex

import android.app.Application

import androidx.appcompat.app.AppCompatDelegate

class ComfortApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

}
