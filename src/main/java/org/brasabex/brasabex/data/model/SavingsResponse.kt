/*
 * Wraps the list of savings entries, which Gson reads from the key info.
 */
package org.brasabex.brasabex.data.model

import com.google.gson.annotations.SerializedName

 data class SavingsResponse(
    @SerializedName("info")
    var saving: List<SavingModel>
)
