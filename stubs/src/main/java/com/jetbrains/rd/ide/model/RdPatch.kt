// Stand-in for the host platform's protocol model: the changes of documents and editors sent to a client as one patch.
package com.jetbrains.rd.ide.model

data class RdPatch(val changes: List<RdPatchItem>)

interface RdPatchItem

/** One change in a patch: the whole [text] of the document [documentId]. */
data class RdPatchChange(val documentId: String, val text: String) : RdPatchItem
