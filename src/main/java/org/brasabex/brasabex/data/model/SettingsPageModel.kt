/*
 * Groups settings-page switches and numeric choices; every field is nullable, so a value left
 * unset stays null rather than false or zero.
 */
package org.brasabex.brasabex.data.model

data class SettingsPageModel(
    val seasonal_adaptation: Boolean?,
    val automatic_vacancy_detection: Boolean?,
    val global_automatic_control: Boolean?,
    val away_temperature: Float?,
    val unit_system: Int?,
    val language: Int?,
    val demand_side_setting: Int?
)
