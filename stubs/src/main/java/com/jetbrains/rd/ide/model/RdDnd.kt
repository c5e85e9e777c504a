// Stand-in for the host platform's protocol model: the kinds of a drag-and-drop in a view — what it does, where it drops, what a node accepts.
package com.jetbrains.rd.ide.model

enum class RdDndActionType { Copy, Move }

enum class RdDndOrderType { None, Before, After }

enum class RdDndTargetType { Default, MoveOnly, CopyOnly, NoDrop }
