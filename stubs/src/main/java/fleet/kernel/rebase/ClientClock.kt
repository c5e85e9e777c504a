// Stand-in for the host platform: the client's own vector clock of the database.
package fleet.kernel.rebase

import com.jetbrains.rhizomedb.DbContext
import fleet.util.CompressedVectorClock

class VectorClock(private val clock: CompressedVectorClock) {
  fun compressed(): CompressedVectorClock = clock
}

val DbContext.clientClock: VectorClock? get() = VectorClock(clock)
