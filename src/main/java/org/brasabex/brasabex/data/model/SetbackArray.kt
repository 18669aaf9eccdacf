/*
 * A setback step like Setback but without a label, used in SetbackPostModel.setback_array.
 */
package org.brasabex.brasabex.data.model

data class SetbackArray(var start_ts: String, var end_ts: String, var setback: Float)
