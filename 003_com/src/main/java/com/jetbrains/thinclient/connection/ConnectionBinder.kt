package com.jetbrains.thinclient.connection

import com.jetbrains.codeWithMe.model.CodeWithMeConnectionExtModel

/** How a connection's model is bound to the connection. */
internal enum class BindingKind { DEFAULT }

/** Binds the client's connection model to a connection for as long as the connection lives. */
internal object ConnectionBinder {
  fun bind(kind: BindingKind, model: CodeWithMeConnectionExtModel, params: ConnectionParams) {
    model.binding.set(kind)
    params.lifetime().onTermination { model.binding.set(null) }
  }
}
