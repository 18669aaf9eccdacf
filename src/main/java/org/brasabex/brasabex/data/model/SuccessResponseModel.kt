/*
 * Wraps a single non-null success message string.
 */
package org.brasabex.brasabex.data.model

data class SuccessResponseModel(
    val success: String
)
