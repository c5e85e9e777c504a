// Stand-in for the host platform: the IDE's log, printed to standard error.
package com.intellij.openapi.diagnostic

/**
 * Every message goes to standard error, and debug and trace print only when the idea.log.debug or
 * idea.log.trace system property is set, unlike the platform, which makes loggers through its
 * logger factory.
 */
open class Logger(private val category: String) {
  open val isDebugEnabled: Boolean get() = System.getProperty("idea.log.debug") != null
  open val isTraceEnabled: Boolean get() = System.getProperty("idea.log.trace") != null

  fun trace(message: String?) { if (isTraceEnabled) print("TRACE", message, null) }
  fun trace(t: Throwable?) { if (isTraceEnabled) print("TRACE", t?.message, t) }
  fun debug(message: String?) { if (isDebugEnabled) print("DEBUG", message, null) }
  fun debug(message: String?, t: Throwable?) { if (isDebugEnabled) print("DEBUG", message, t) }
  fun debug(t: Throwable?) { if (isDebugEnabled) print("DEBUG", t?.message, t) }
  fun info(message: String?) = print("INFO", message, null)
  fun info(message: String?, t: Throwable?) = print("INFO", message, t)
  fun warn(message: String?) = print("WARN", message, null)
  fun warn(message: String?, t: Throwable?) = print("WARN", message, t)
  fun warn(t: Throwable) = print("WARN", t.message, t)
  fun error(message: String?) = print("ERROR", message, null)
  fun error(message: String?, t: Throwable?) = print("ERROR", message, t)
  fun error(t: Throwable) = print("ERROR", t.message, t)

  private fun print(level: String, message: String?, t: Throwable?) {
    System.err.println("$level [$category] $message")
    t?.printStackTrace()
  }

  companion object {
    @JvmStatic
    fun getInstance(category: String): Logger = Logger(category)

    @JvmStatic
    fun getInstance(type: Class<*>): Logger = Logger("#" + type.name)
  }
}

inline fun <reified T : Any> logger(): Logger = Logger.getInstance(T::class.java)

inline fun <reified T : Any> T.thisLogger(): Logger = Logger.getInstance(T::class.java)

inline fun Logger.debug(message: () -> String) { if (isDebugEnabled) debug(message()) }

inline fun Logger.trace(message: () -> String) { if (isTraceEnabled) trace(message()) }

/** The value, or null after logging the failure. */
fun <T> Result<T>.getOrLogException(logger: Logger): T? = onFailure { logger.error(it) }.getOrNull()
