// Stand-in for the backend's accounts: registration, login tokens, password change and reset,
// profile and profile picture, and the push-device registry (POST /devices).
package org.brasabex.stubserver

import java.security.SecureRandom
import java.time.Instant

private val random = SecureRandom()
private fun token(bytes: Int) = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

private fun Store.login(user: Account): LoginReply {
    val token = token(20)
    tokens[token] = user.id
    return LoginReply(token, LoginUser(user.name, user.profile.email, user.cp, user.id))
}

fun accounts(c: Call): Reply {
    val s = c.store
    return when (c.parts[0]) {
        "registration" -> {
            if (c.method != "POST") c.wrongMethod()
            val username = c.need("username")
            val email = c.need("email")
            val password = c.need("password")
            if (s.accounts.any { it.profile.username.equals(username, true) }) throw badRequest("username", "A user with that username already exists.")
            if (s.accounts.any { it.profile.email.equals(email, true) }) throw badRequest("email", "A user with that e-mail already exists.")
            val id = s.nextId("user")
            val user = Account(id, User(id, uuid(), username, email, null, null, null, null, null, null, null, null, null), password)
            s.accounts.add(user)
            created(s.login(user))
        }
        "login" -> when (c.parts.getOrNull(1) to c.parts.getOrNull(2)) {
            null to null -> {
                if (c.method != "POST") c.wrongMethod()
                val user = s.findAccount(c.str("username") ?: c.str("email"))
                if (user == null || user.password != c.str("password"))
                    throw badRequest("non_field_errors", "Unable to log in with provided credentials.")
                ok(s.login(user))
            }
            "password" to null -> {
                if (c.method != "POST") c.wrongMethod()
                val user = c.me()
                user.password = c.need("new_password")
                user.cp = false
                noContent
            }
            "password" to "reset" -> when (c.method) {
                "POST" -> {
                    val user = s.findAccount(c.need("email")) ?: throw badRequest("email", "No user with this e-mail.")
                    user.resetToken = token(3)
                    // the stand-in for the e-mail
                    println("Password reset token for ${user.profile.email}: ${user.resetToken}")
                    ok(InfoText("Password reset e-mail has been sent."))
                }
                "PUT" -> {
                    val user = s.findAccount(c.need("email")) ?: throw badRequest("email", "No user with this e-mail.")
                    if (user.resetToken == null || user.resetToken != c.str("token")) throw badRequest("token", "Invalid token.")
                    user.password = c.need("password")
                    user.resetToken = null
                    ok(InfoText("Password has been reset."))
                }
                else -> c.wrongMethod()
            }
            else -> throw notFound()
        }
        "profile" -> {
            val user = c.me()
            when (c.method) {
                "GET" -> ok(user.profile)
                "PUT" -> {
                    val p = user.profile
                    val email = c.str("email") ?: p.email
                    if (s.accounts.any { it !== user && it.profile.email.equals(email, true) }) throw badRequest("email", "A user with that e-mail already exists.")
                    user.profile = User(
                        p.id, p.uuid, p.username, email, c.str("name"), c.str("first_name"),
                        c.str("last_name"), c.str("tel"), c.str("dob"), c.bool("gender"),
                        c.dbl("height"), c.dbl("weight"), c.int("location")
                    )
                    ok(user.profile)
                }
                else -> c.wrongMethod()
            }
        }
        "profile-pic" -> {
            val user = c.me()
            when (c.method) {
                "GET" -> ok(ProfileImage(user.id, user.image))
                "POST" -> {
                    user.image = c.need("image")
                    created(ProfileImage(user.id, user.image))
                }
                else -> c.wrongMethod()
            }
        }
        "devices" -> {
            if (c.method != "POST") c.wrongMethod()
            val user = c.me()
            val registrationId = c.need("registration_id")
            if (s.devices.any { it.device.registration_id == registrationId }) throw badRequest("registration_id", "This field must be unique.")
            val device = Device(true, iso(Instant.now()), c.str("device_id") ?: "", s.nextId("device"),
                c.str("name") ?: user.name, registrationId, c.str("type") ?: "android")
            s.devices.add(DeviceRec(device, user.id))
            created(device)
        }
        else -> throw notFound()
    }
}
