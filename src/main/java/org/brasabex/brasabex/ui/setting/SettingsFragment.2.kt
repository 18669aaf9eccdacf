package org.brasabex.brasabex.ui.setting

/**
 * Tag naming this fragment in log output.
 */
private const val TAG = "SettingsFragment"
