package com.jetbrains.thinclient.connection

/** Extends the client's connection to its host; registered on [ExtensionPointHolder]'s extension point. */
interface ConnectionExtension
