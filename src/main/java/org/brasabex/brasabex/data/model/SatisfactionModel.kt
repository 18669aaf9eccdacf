/*
 * Wraps an Information object read by Gson from the JSON key info.
 */
package org.brasabex.brasabex.data.model

import com.google.gson.annotations.SerializedName

data class SatisfactionModel(
    @SerializedName("info") val information: Information
)
