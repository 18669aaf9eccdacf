package org.brasabex.brasabex.ui.login

/**
 * File-level log tag for messages written from this file.
 */
private const val TAG = "LoginFragment"
