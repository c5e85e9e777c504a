// Stand-in for the host platform's protocol model: the solution (the client's view of the open projects).
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.Property

class Solution {
  val isLoaded: Property<Boolean> = Property(false)
}
