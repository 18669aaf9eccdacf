package org.brasabex.brasabex.ui.me_log

/**
 * Package-wide log tag; MeLogAdapter's private TAG shadows it there.
 */
internal const val TAG = "MeLogFragment"
