// Stand-in for the host platform: the protocol scheduler of the event dispatch thread (no caller schedules on it here).
package com.jetbrains.rd.platform.protocol

object EdtScheduler
