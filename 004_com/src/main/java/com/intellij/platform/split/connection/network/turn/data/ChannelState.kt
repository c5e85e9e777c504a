package com.intellij.platform.split.connection.network.turn.data

/** The state of a channel binding to a peer. */
enum class ChannelState { NEW, ACTIVE }
