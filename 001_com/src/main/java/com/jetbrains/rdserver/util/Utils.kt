/*
 * Declares an empty class whose private constructor blocks creating instances outside it.
 */
package com.jetbrains.rdserver.util

class Utils private constructor()
