// Stand-in for the host platform: the base class of a service that lives as long as the application.
package com.jetbrains.rd.platform.util.idea

abstract class LifetimedService
