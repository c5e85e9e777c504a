package com.jetbrains.codeWithMe.model

/** An identity the client's SSH agent holds: its title (comment) and public key blob. */
data class SshAgentIdentity(val title: ByteArray, val key: ByteArray)

/** Asks the client's agent for its identities on behalf of the requester (a description of it, if known). */
class RequestIdentitiesArg(val requester: String?)

/** Asks the client's agent to sign [data] with the key [keyBlob]. */
class SignRequestArg(val keyBlob: ByteArray, val data: ByteArray, val flags: UInt, val requester: String?, val reason: String?)

sealed class SignRequestResult

class SuccessSignRequestResult(val signature: ByteArray) : SignRequestResult()

class FailureSignRequestResult : SignRequestResult()
