/*
 * A serializable class without fields; kotlinx.serialization encodes it as an empty JSON object.
 */
package com.jetbrains.codeWithMe.connection

import kotlinx.serialization.Serializable

@Serializable
class Response
