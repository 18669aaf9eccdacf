package org.brasabex.brasabex.data.model

/**
 * A data class, used to get response in the API requests
 */
data class ResponsePasswordModel(var info: String)
