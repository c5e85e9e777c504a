package com.intellij.remoteDev.downloader.exceptions

/** An HTTP request was answered with an error status. */
class ErrorHttpResponseException(val responseCode: Int, val presentableMessage: String) :
  Exception("HTTP $responseCode: $presentableMessage")
