// Stand-in for rd-framework: a value's text for log lines.
package com.jetbrains.rd.util.string

fun Any?.printToString(): String = toString()
