/*
 * Records a successful channel bind by marking this channel number and peer active on the client
 * and restarting its lifetime.
 */
package com.intellij.platform.split.connection.network.turn

import com.intellij.platform.split.connection.network.turn.data.ChannelState
import org.ice4j.TransportAddress
import org.ice4j.message.Message
import java.net.InetSocketAddress

internal class ChannelBindRequest(
  private val turnClient: TurnClient,
  private val channelNumber: Char,
  private val peerAddress: TransportAddress,
) {
  operator suspend fun invoke(message: Message): Message {
    // TransportAddress extends InetSocketAddress, so this cast holds; the channel info is created
    // if absent.
    val info = turnClient.getOrPutChannelInfo(channelNumber, peerAddress as InetSocketAddress)
    info.state.set(ChannelState.ACTIVE)
    info.updateChannelLifetimeFromNow()
    return message
  }
}
