// Stand-in for the host platform: named loggers writing to standard error.
package fleet.util.logging

import kotlin.reflect.KClass

class KLogger(private val name: String) {
  var isTraceEnabled: Boolean = false
  var isWarnEnabled: Boolean = true

  fun trace(message: String) {
    if (isTraceEnabled) System.err.println("TRACE [$name] $message")
  }

  fun warn(e: Throwable, message: String) {
    if (isWarnEnabled) System.err.println("WARN [$name] $message: $e")
  }
}

object KLoggers {
  fun logger(owner: KClass<*>): KLogger = KLogger(owner.java.name)
}
