// Stand-in for the host platform: a vector clock (the last seen time of each replica), in the form sent over the wire.
package fleet.util

import kotlinx.serialization.Serializable
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

@Serializable
data class CompressedVectorClock(val times: Map<Int, Long> = emptyMap()) {
  /** Whether every replica's time here is at or past its time in [other]. */
  fun covers(other: CompressedVectorClock): Boolean = other.times.all { (replica, time) -> (times[replica] ?: -1L) >= time }
}

/** A coroutine that runs without its requests carrying the state it has seen. */
object WithoutCausalityContextElement : AbstractCoroutineContextElement(WithoutCausalityContextElement), CoroutineContext.Key<WithoutCausalityContextElement>
