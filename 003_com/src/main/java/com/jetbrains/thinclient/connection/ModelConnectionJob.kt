/*
 * Packages a code-with-me model and its connection parameters as a suspendable job that, when
 * invoked with a coroutine scope, binds them through ConnectionBinder using the default binding
 * kind.
 */
package com.jetbrains.thinclient.connection

import com.jetbrains.codeWithMe.model.CodeWithMeConnectionExtModel
import kotlinx.coroutines.CoroutineScope

internal class ModelConnectionJob (
    private val model: CodeWithMeConnectionExtModel,
    private val params: ConnectionParams
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ConnectionBinder.bind(BindingKind.DEFAULT, model, params)
    }
}
