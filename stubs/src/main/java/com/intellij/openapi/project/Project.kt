// Stand-in for the host platform: an open project, with its base folder and user data.
package com.intellij.openapi.project

import com.intellij.openapi.util.UserDataHolderBase

open class Project(val basePath: String?) : UserDataHolderBase()
