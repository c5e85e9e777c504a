package com.jetbrains.thinclient.connection2

import com.jetbrains.thinclient.connection.ConnectionConfig

object StatusCodeMapping {
    // Branch number of each result, indexed by the result's ordinal
    @JvmField
    val ordinalMap: IntArray = IntArray(ConnectionConfig.values().size).also {
        it[ConnectionConfig.OK.ordinal] = 1
        it[ConnectionConfig.LAUNCHED_IN_OTHER_PROCESS.ordinal] = 2
        it[ConnectionConfig.USER_CANCELED.ordinal] = 3
        it[ConnectionConfig.OTHER_CONTROLLER_LAUNCHED.ordinal] = 4
        it[ConnectionConfig.HOST_EXIT.ordinal] = 5
        it[ConnectionConfig.CONNECTION_DECLINED.ordinal] = 6
        it[ConnectionConfig.UNEXPECTED_ERROR.ordinal] = 7
        it[ConnectionConfig.CONNECTION_PROBLEM.ordinal] = 8
    }
}
