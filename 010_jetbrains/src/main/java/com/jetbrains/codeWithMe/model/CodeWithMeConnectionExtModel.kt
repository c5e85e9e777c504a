package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.Property

/** The client's model of its connection to a host: how the connection is bound, or null while it is not. */
class CodeWithMeConnectionExtModel {
  val binding: Property<Any?> = Property(null)
}
