package org.brasabex.brasabex.helpers

import android.content.Context
import android.content.res.Configuration

import java.util.Locale

import org.brasabex.brasabex.utils.Constants

/**
 * Keeps the chosen language code ("en", "sv", "DE") in its own preferences file, so clearing
 * TinyDB at login does not reset it.
 */
object LanguageManager {

    private const val PREFERENCES_NAME = "language_preferences"

    fun getLanguage(context: Context): String =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
            .getString(Constants.LANGUAGE, Constants.ENGLISH_CODE) ?: Constants.ENGLISH_CODE

    fun setLanguage(context: Context, language: String) {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
            .edit().putString(Constants.LANGUAGE, language).apply()
    }

    /**
     * Applies locale to the given context's resources and returns a context configured with it,
     * for attachBaseContext.
     */
    fun updateLocale(context: Context, locale: Locale): Context {
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        return context.createConfigurationContext(configuration)
    }
}
