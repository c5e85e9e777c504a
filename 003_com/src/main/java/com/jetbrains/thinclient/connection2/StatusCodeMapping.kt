/*
 * Builds, once when the object loads, an array that maps each ConnectionCode ordinal to a fixed
 * branch number from 1 to 8.
 */
package com.jetbrains.thinclient.connection2

import com.jetbrains.thinclient.connection.ConnectionCode

object StatusCodeMapping {
    // Branch number of each result, indexed by the result's ordinal
    @JvmField
    val ordinalMap: IntArray = IntArray(ConnectionCode.values().size).also {
        // For example, ordinalMap[ConnectionCode.OK.ordinal] is 1 wherever OK sits in the enum.
        it[ConnectionCode.OK.ordinal] = 1
        it[ConnectionCode.LAUNCHED_IN_OTHER_PROCESS.ordinal] = 2
        it[ConnectionCode.USER_CANCELED.ordinal] = 3
        it[ConnectionCode.OTHER_CONTROLLER_LAUNCHED.ordinal] = 4
        it[ConnectionCode.HOST_EXIT.ordinal] = 5
        it[ConnectionCode.CONNECTION_DECLINED.ordinal] = 6
        it[ConnectionCode.UNEXPECTED_ERROR.ordinal] = 7
        it[ConnectionCode.CONNECTION_PROBLEM.ordinal] = 8
    }
}
