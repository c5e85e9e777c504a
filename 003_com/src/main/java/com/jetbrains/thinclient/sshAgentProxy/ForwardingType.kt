package com.jetbrains.thinclient.sshAgentProxy

/** Which keys answer the host's SSH agent requests: the local agent's, or one key file. */
enum class ForwardingType { LocalAgent, SpecifiedKey }

/** For how long the user allows the host's SSH agent requests. */
enum class ProvideAccessType { Once, ForSession }
