// Stand-in for the host platform: a view that can select a file (the target of "Select In").
package com.intellij.ide

interface SelectInTarget
