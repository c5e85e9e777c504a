// Stand-in for the generated rd protocol model: a browser page's query sent from the client, and its answer.
package com.jetbrains.rd.ide.model

class RdCefFrame(val identifier: String)

class RdCefQuery(val queryId: Long, val request: String, val persistent: Boolean, val frame: RdCefFrame)

sealed class RdCefQueryResponse

class RdCefQuerySuccess(val response: String) : RdCefQueryResponse()

class RdCefQueryFailure(val errorCode: Int, val errorMessage: String?) : RdCefQueryResponse()
