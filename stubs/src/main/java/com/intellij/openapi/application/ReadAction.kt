// Stand-in for the host platform: a read action that runs in the background and hands its result to the EDT.
// The stand-in has no write lock to wait for and no indexing, so the conditions only decide whether it expires.
package com.intellij.openapi.application

import com.intellij.openapi.project.Project
import java.util.concurrent.Callable
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor
import java.util.concurrent.Future

class NonBlockingReadAction<T>(private val task: Callable<T>) {
  private val expired = ArrayList<() -> Boolean>()
  private var finish: ((T) -> Unit)? = null

  fun expireWhen(condition: () -> Boolean): NonBlockingReadAction<T> = apply { expired.add(condition) }

  /** Expires once [disposable] is disposed. */
  fun expireWith(disposable: com.intellij.openapi.Disposable): NonBlockingReadAction<T> =
    expireWhen { com.intellij.openapi.util.Disposer.isDisposed(disposable) }

  fun withDocumentsCommitted(project: Project): NonBlockingReadAction<T> = this

  fun inSmartMode(project: Project): NonBlockingReadAction<T> = this

  fun finishOnUiThread(modality: ModalityState, consumer: (T) -> Unit): NonBlockingReadAction<T> = apply { finish = consumer }

  fun submit(executor: Executor): Future<T?> = CompletableFuture.supplyAsync({
    if (expired.any { it() }) return@supplyAsync null
    val result = task.call()
    finish?.let { f -> if (expired.none { it() }) ApplicationManager.getApplication().invokeLater { f(result) } }
    result
  }, executor)
}

object ReadAction {
  @JvmStatic
  fun <T> nonBlocking(task: Callable<T>): NonBlockingReadAction<T> = NonBlockingReadAction(task)
}
