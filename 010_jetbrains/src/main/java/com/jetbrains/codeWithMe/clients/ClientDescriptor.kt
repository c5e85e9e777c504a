package com.jetbrains.codeWithMe.clients

/** What a connecting client says of itself: its device's short name and its user's account subject. */
class ClientDescriptor(val moniker: String?, private val userSubject: String?) {
  fun userSubject(): String? = userSubject
}
