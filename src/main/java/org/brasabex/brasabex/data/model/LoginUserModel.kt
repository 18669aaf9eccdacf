/*
 * User details with every field declared var, so name, email, cp and id can be reassigned after
 * construction.
 */
package org.brasabex.brasabex.data.model

data class LoginUserModel(
    var name: String,
    var email: String,
    var cp: Boolean,
    var id: Int
)
