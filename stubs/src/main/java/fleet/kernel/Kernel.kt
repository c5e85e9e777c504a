// Stand-in for the host platform: the bound database, the transactor that changes it, and waiting for a clock.
package fleet.kernel

import com.jetbrains.rhizomedb.DbContext
import fleet.util.CompressedVectorClock
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

fun db(): DbContext = DbContext.bound ?: error("no database is bound")

class Transactor : AbstractCoroutineContextElement(Transactor) {
  companion object Key : CoroutineContext.Key<Transactor>
}

class TimedOutWaitingForClockException(message: String) : RuntimeException(message)

/** How long [await] waits for the bound database to reach a clock. */
var clockTimeoutMillis: Long = 5000

/** Returns once the bound database has seen every time of this clock. */
suspend fun CompressedVectorClock.await() {
  withTimeoutOrNull(clockTimeoutMillis) {
    while (!db().clock.covers(this@await)) delay(10)
  } ?: throw TimedOutWaitingForClockException("$this not reached by ${db().clock}")
}
