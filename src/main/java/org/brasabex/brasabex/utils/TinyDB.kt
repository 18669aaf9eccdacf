package org.brasabex.brasabex.utils

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

/**
 * SharedPreferences with Gson for objects and string lists. A missing key reads as "", 0, 0.0,
 * null or an empty list.
 */
class TinyDB(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun getString(key: String): String = preferences.getString(key, "") ?: ""

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun getInt(key: String): Int = preferences.getInt(key, 0)

    fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    // Stored as a string, since SharedPreferences has no double type.
    fun getDouble(key: String): Double = getString(key).toDoubleOrNull() ?: 0.0

    fun putDouble(key: String, value: Double) {
        putString(key, value.toString())
    }

    /**
     * A null object removes the key, so getObject returns null for it afterwards.
     */
    fun putObject(key: String, obj: Any?) {
        if (obj == null)
            preferences.edit().remove(key).apply()
        else
            putString(key, Gson().toJson(obj))
    }

    fun <T> getObject(key: String, classOfT: Class<T>): T? {
        val json = preferences.getString(key, null) ?: return null
        return Gson().fromJson(json, classOfT)
    }

    fun putListString(key: String?, list: ArrayList<String>) {
        checkForNullKey(key)
        preferences.edit().putString(key, Gson().toJson(list)).apply()
    }

    fun getListString(key: String): ArrayList<String> {
        val json = preferences.getString(key, null) ?: return ArrayList()
        return ArrayList(Gson().fromJson(json, Array<String>::class.java).toList())
    }

    fun clear() {
        preferences.edit().clear().apply()
    }

    /**
     * Throws NullPointerException for a null key.
     */
    fun checkForNullKey(key: String?) {
        if (key == null)
            throw NullPointerException()
    }
}
