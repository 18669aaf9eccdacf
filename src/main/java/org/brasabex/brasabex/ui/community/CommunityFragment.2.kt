package org.brasabex.brasabex.ui.community

/**
 * Log tag for messages written from this file.
 */
private const val TAG = "CommunityFragment"
