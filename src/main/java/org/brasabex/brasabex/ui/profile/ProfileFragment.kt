package org.brasabex.brasabex.ui.profile

/**
 * This constant is top-level and private, so it is visible only inside this file.
 */
private const val IMAGE_QUALITY = 50
