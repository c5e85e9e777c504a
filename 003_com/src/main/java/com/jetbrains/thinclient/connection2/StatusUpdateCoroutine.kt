/*
 * Runs one status update for a task. It reads the stored flags, then shows the task's status for
 * an index with its text. When v.o() is false, it stores a five-element all-null array as the
 * flags.
 */
package com.jetbrains.thinclient.connection2

import com.intellij.ide.o.v
import kotlinx.coroutines.CoroutineScope

internal class StatusUpdateCoroutine(private val baseTask: BaseTask, private val index: Int, private val text: String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        FlagStore.getFlags()
        // The lambda passed in reloads the same index this update was built for.
        BaseTask.showStatus(baseTask, baseTask.statusFor(index), text) { reloadPage(baseTask, index) }
        if (!v.o()) {
            FlagStore.setFlags(arrayOfNulls<v>(5))
        }
    }

    companion object {
        private fun reloadPage(m: BaseTask, i: Int) {
            m.reload(i)
        }
    }
}
