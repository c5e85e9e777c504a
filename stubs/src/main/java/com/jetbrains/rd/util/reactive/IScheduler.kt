// Stand-in for rd-framework: where a handler's work is run.
package com.jetbrains.rd.util.reactive

interface IScheduler
