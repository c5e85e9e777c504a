/*
 * Forwards the IDE's undo callbacks to every remote client session as patch items: command start,
 * update and finish descriptors, undoable-action descriptors and undo/redo markers. Each callback
 * first checks the static action timestamps from BackendUndoManager against the project, then runs
 * a body once per remote session through withStartSession, withCloseSession or withSession.
 * withStartSession opens an accumulating session on the session's patch engine before its body
 * pushes items into the engine's current change scope, and withCloseSession closes that session
 * after its body. Labels and keys come from a lazily filled, cached string table in the companion
 * object.
 */
package com.jetbrains.rdserver.undo

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.EDT
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.command.CommandProcessor
import com.intellij.openapi.command.UndoConfirmationPolicy
import com.intellij.openapi.command.impl.UndoSpy
import com.intellij.openapi.command.impl.UndoableActionType
import com.intellij.openapi.command.undo.DocumentReference
import com.intellij.openapi.command.undo.UndoManager
import com.intellij.openapi.command.undo.UndoableAction
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.actionSystem.DocCommandGroupId
import com.intellij.openapi.editor.actions.EditorActionUtil
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.TextEditor
import com.intellij.openapi.project.Project
import com.intellij.util.application
import com.jetbrains.rd.ide.model.RdCmdGroupId
import com.jetbrains.rd.ide.model.RdCmdItem
import com.jetbrains.rd.ide.model.RdDelGroupId
import com.jetbrains.rd.ide.model.RdDocGroupId
import com.jetbrains.rd.ide.model.RdEdtGroupId
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.ide.model.RdIntGroupId
import com.jetbrains.rd.ide.model.RdPatchCmdDescriptorFinish
import com.jetbrains.rd.ide.model.RdPatchCmdDescriptorStart
import com.jetbrains.rd.ide.model.RdPatchCmdDescriptorUpdate
import com.jetbrains.rd.ide.model.RdPatchItem
import com.jetbrains.rd.ide.model.RdPatchUndoableActionUpdate
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.ide.model.RdStringGroupId
import com.jetbrains.rd.ide.model.RdTrnspGroupId
import com.jetbrains.rd.ide.model.RdUndoGroupId
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.requests.RdPatchEngine
import com.jetbrains.rd.platform.getOrCreateRdProjectId
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.actions.ActionTimestamp
import com.jetbrains.rdserver.daemon.BackendMarkupSuppressors
import com.jetbrains.rdserver.editors.getTextControlId
import com.jetbrains.rdserver.requests.BackendPatchEngineHost
import com.jetbrains.rdserver.requests.engine
import com.jetbrains.rdserver.vfs.bind
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.annotations.ApiStatus

/**
 * One instance serves one project, and the callbacks compare that project with the one they
 * receive; the same project can still be ignored when action timestamps are set.
 */
@SuppressWarnings("UnstableApiUsage")
@ApiStatus.Experimental
class BackendUndoSpy(private val project: Project) : UndoSpy {

    /**
     * The gating `when` is evaluated top to bottom, so the first matching row decides; only the
     * else branch opens a start session and records the command.
     */
    override fun commandStarted(project: Project?, undoConfirmationPolicy: UndoConfirmationPolicy) {
        // The timestamps are read once here, and withSession and the bodies read them again, so
        // the value can differ between steps if it is set in between.
        val timestamps = BackendUndoManager.getActionTimestamps()
        when {
            // With no timestamps, commands from other projects (or with a null project) are
            // dropped.
            timestamps == null && this.project != project -> return
            timestamps == null && isUndoRedoBackendFirstInProgress() -> return
            // With timestamps set, a command on this same project is dropped, while a different
            // project falls through to the else branch.
            timestamps != null && this.project == project -> return
            else -> {
                // A missing command name becomes an empty string, so the prefix is still sent.
                val commandName = CommandProcessor.getInstance().currentCommandName ?: ""
                withStartSession(decodeString(-1039034334, -1039015150, 17245332732406L.toInt()) + commandName) { session ->
                    commandStartedBody(project, commandName, session)
                }
            }
        }
    }

    /**
     * Runs inside the accumulating session opened by withStartSession for one client, so the start
     * descriptor is the first item of that command's patch.
     */
    private fun commandStartedBody(
        project: Project?,
        commandName: String,
        session: ClientAppSession
    ) {
        val cmd = RdPatchCmdDescriptorStart(
            decodeString(1728614919, -1728638281, 29289948345307L.toInt()) + commandName,
            getTransparentGroupIdIfNeeded(),
            getOrCreateRdProjectId(project)
        )
        // The RdCmdItem wrapper is what the change scope accepts, so each descriptor is wrapped
        // before it is pushed.
        pushChange(session, RdCmdItem(cmd))
    }

    /**
     * Returns a constant false, which decides the gating in undoRedoPerformed and
     * isUndoRedoBackendFirstInProgress.
     */
    private fun isBackendFirstUndoSupported(): Boolean = false

    /**
     * Only the undo-transparent state at the moment the command starts matters here;
     * commandFinished gets its own transparency flag from the caller.
     */
    private fun getTransparentGroupIdIfNeeded(): RdCmdGroupId? {
        return if (CommandProcessor.getInstance().isUndoTransparentActionInProgress) {
            //determine if the command is transparent
            RdTrnspGroupId()
        } else null
    }

    /**
     * Uses the same gate as commandStarted, so a command whose start was dropped also has its
     * finish dropped while the timestamps and project stay unchanged.
     */
    override fun commandFinished(project: Project?, commandName: String?, commandGroupId: Any?, isTransparent: Boolean) {
        val timestamps = BackendUndoManager.getActionTimestamps()
        when {
            timestamps == null && this.project != project -> return
            timestamps == null && isUndoRedoBackendFirstInProgress() -> return
            timestamps != null && this.project == project -> return
            else -> {
                // The name is read from CommandProcessor instead of the commandName argument; a
                // null name is concatenated as the text "null".
                val currentCommandName =
                    CommandProcessor.getInstance().currentCommandName
                withCloseSession(decodeString(-1834133177, 1834152882, 107440441047188L.toInt()) + currentCommandName) { session ->
                    commandFinishedBody(commandName, commandGroupId, isTransparent, project, session)
                }
            }
        }
    }

    /**
     * Pushes the update before the finish, so the group id and final name reach the client before
     * the command is closed; withCloseSession then closes the engine session after both pushes.
     */
    private fun commandFinishedBody(
        commandName: String?,
        commandGroupId: Any?,
        isTransparent: Boolean,
        project: Project?,
        session: ClientAppSession
    ) {
        // The command name is taken from the callback argument here, so the update can carry a
        // name that differs from the one used for the session label.
        val cmdUpdate = RdPatchCmdDescriptorUpdate(
            decodeString(1846907900, -1846918954, 40130327507494L.toInt()) + commandName,
            getGroupId(session, commandGroupId, isTransparent),
            getOrCreateRdProjectId(project)
        )
        pushChange(session, RdCmdItem(cmdUpdate))
        // The finish descriptor carries only the project id; it closes whatever command the
        // preceding start and update described.
        val cmdFinish = RdPatchCmdDescriptorFinish(getOrCreateRdProjectId(project))
        pushChange(session, RdCmdItem(cmdFinish))
    }

    /**
     * Uses the same three-row gate as the command callbacks; withSession is called with its
     * default isStart, so a session is reached only if it already has an open accumulating
     * session.
     */
    override fun undoableActionAdded(project: Project?, action: UndoableAction, type: UndoableActionType) {
        val timestamps = BackendUndoManager.getActionTimestamps()
        when {
            timestamps == null && this.project != project -> return
            timestamps == null && isUndoRedoBackendFirstInProgress() -> return
            timestamps != null && this.project == project -> return
            else -> {
                withSession {session ->
                    undoableActionAddedBody(action, type, project, session)
                }
            }
        }

    }

    /**
     * Builds one undoable-action descriptor per client session, because file ids are bound per
     * session.
     */
    private fun undoableActionAddedBody(
        action: UndoableAction,
        type: UndoableActionType,
        project: Project?,
        session: ClientAppSession
    ) {
        // With no timestamps, each DocumentReference is translated to this session's RdFileId, and
        // references without an id are dropped; a null affectedDocuments stays null.
        val timestamps = BackendUndoManager.getActionTimestamps()
        val affectedDocuments = if (timestamps == null) {
            action.affectedDocuments?.mapNotNull {
                getFileId(session, it)
            }?.toList()
        } else {
            // When timestamps are set, the list sent is always empty, and a null affectedDocuments
            // throws here.
            action.affectedDocuments!!.let { emptyList<RdFileId>() }
        }

        // Example: an action touching two documents, neither of which has a file id in this
        // session, maps to an empty list and sends nothing, while a null list (for example a
        // global action) is still sent.
        if (timestamps == null && affectedDocuments != null && affectedDocuments.isEmpty()) return

        // The action type travels as its toString text, next to the document list and the global
        // flag.
        val undoableActionDescriptor = RdPatchUndoableActionUpdate(
            type.toString(),
            affectedDocuments,
            action.isGlobal,
            getOrCreateRdProjectId(project)
        )

        pushChange(session, RdCmdItem(undoableActionDescriptor))
    }

    /**
     * Marks a finished undo or redo as an empty command whose group id carries the editor and the
     * direction.
     */
    override fun undoRedoPerformed(project: Project?, editor: FileEditor?, isUndo: Boolean) {
        val timestamps = BackendUndoManager.getActionTimestamps()
        when {
            timestamps == null && this.project != project -> return
            // With no timestamps, this row returns before the row that checks frontend requests,
            // because isBackendFirstUndoSupported is constant false.
            timestamps == null && !isBackendFirstUndoSupported() -> return
            timestamps == null && undoManager().isFrontendRequestProcessing -> return
            else -> {
                // With timestamps set and the same project, a non-text editor makes the hard cast
                // throw; for a different project no editor id is sent.
                val textEditor =
                    if (timestamps == null) editor as? TextEditor
                    else if (this.project == project) editor as TextEditor?
                    else null
                val editorID =
                    textEditor?.editor?.getTextControlId()

                // An editor that has no text-control id stops the call, but a null editor goes on
                // and sends a null editor id.
                if (editor != null && editorID == null) return

                val projectId = getOrCreateRdProjectId(project)
                // Start and close are two separate passes over the sessions: the first opens an
                // accumulating session and pushes the marker, the second only closes it.
                withStartSession(decodeString(-1417560400, -1417570870, 84985935454048L.toInt())) { session ->
                    undoRedoPerformedBody(editorID, isUndo, projectId, session)
                }
                withCloseSession(decodeString(-1417560399, 1417557958, 84985935454048L.toInt())) {}
            }
        }
    }

    /**
     * Sends a start with an empty name followed at once by a finish, so the client receives the
     * undo/redo as a command with no content.
     */
    private fun undoRedoPerformedBody(
        textEditorId: TextControlId?,
        isUndo: Boolean,
        projectId: RdProjectId,
        session: ClientAppSession
    ) {
        val cmd = RdPatchCmdDescriptorStart("", RdUndoGroupId(textEditorId, isUndo), projectId)
        pushChange(session, RdCmdItem(cmd))
        val uCmd = RdPatchCmdDescriptorFinish(projectId)
        pushChange(session, RdCmdItem(uCmd))
    }

    /**
     * Left empty, so merger flushes produce no patch items.
     */
    override fun commandMergerFlushed(project: Project?) {
        //do not make use of command mergers
    }

    /**
     * @return [RdFileId] of [docRef]
     */
     private fun getFileId(session: ClientAppSession, docRef: DocumentReference): RdFileId? {
        // File ids are resolved by BackendUndoManager per client session, so the same document can
        // map to different ids in different sessions.
        return undoManager().getFileId(session, docRef)
    }

    /**
     * Determine groupId of the command.
     */
    private fun getGroupId(
        session: ClientAppSession,
        commandGroupId: Any?,
        isTransparent: Boolean
    ): RdCmdGroupId? {
        // Transparency wins over any group object; the remaining checks run only for
        // non-transparent commands.
        return if (isTransparent) RdTrnspGroupId()
        else if (BackendUndoManager.getActionTimestamps() != null) when {
            commandGroupId == EditorActionUtil.EDIT_COMMAND_GROUP -> RdDelGroupId()
            commandGroupId is DocCommandGroupId -> getDocumentGroupId(session, commandGroupId as Document)
            else -> null
        }
        else when (commandGroupId) {
            // The constant groups are compared by equality before the type checks, so they never
            // fall into the String or Document branches.
            EditorActionUtil.EDIT_COMMAND_GROUP -> RdEdtGroupId()
            EditorActionUtil.DELETE_COMMAND_GROUP -> RdDelGroupId()
            is DocCommandGroupId -> null
            is String -> RdStringGroupId(commandGroupId)
            is Int -> RdIntGroupId(commandGroupId)
            is Document -> getDocumentGroupId(session, commandGroupId)
            else -> null
        }
    }

    /**
     * Resolves the document's virtual file and binds it to the session; a binding that yields null
     * gives no group id.
     */
    private fun getDocumentGroupId(session: ClientAppSession, document: Document): RdDocGroupId? {
        val file = FileDocumentManager.getInstance().getFile(document)
        // Without timestamps, a document with no backing file yields no group id; with timestamps
        // set, the non-null assertion on the next line throws instead.
        if (BackendUndoManager.getActionTimestamps() == null && file == null) return null
        return file!!.bind(session)
            ?.let{ RdDocGroupId(it) }
    }

    // Open codeWithMe session
    private fun withStartSession(name: String, block: (ClientAppSession) -> Unit) {

        // isStart is forced to true, so every remote session that is not skipped gets a new
        // accumulating session, even if none is open.
        withSession(isStart = true) { session ->

            @Suppress("LocalVariableName") val SUPPRESSOR_KEY =
                decodeString(-61496828, -61498374, 112163132425180L.toInt()) + name +
                        decodeString(-61496827, -61482340, 112163132425180L.toInt()) + session.clientId

            // UNDISPATCHED runs the coroutine body in the calling thread up to its first
            // suspension, so the session can be opened and the block run without waiting for an
            // EDT dispatch; the rest resumes on EDT with the client id in context.
            BackendPatchEngineHost.getInstance(session).scope.launch(
                Dispatchers.EDT + ClientId.coroutineContext(),
                CoroutineStart.UNDISPATCHED
            ) {
                // The value is captured before the block runs, so the later awaitCompleted
                // decision uses the state at the start.
                val timestamps = BackendUndoManager.getActionTimestamps()
                // The operation details key matches the suppressor key used below, which ties the
                // accumulating session and the markup suppression to the same label and client.
                @Suppress("UnstableApiUsage") val token =
                    session.engine.openAccumulatingSession(
                        refreshSyntax = true,
                        operationDetails = SUPPRESSOR_KEY,
                        session = session
                    )

                // Runs after the session is opened, so the items pushed by the block go into that
                // session's current change scope.
                block(session)

                // A fresh lifetime limits how long the global markup suppressor stays active for
                // this key.
                val lifetimeDef = LifetimeDefinition()
                try {
                    BackendMarkupSuppressors.getInstance(session).globalSuppressor.suppress(
                        lifetimeDef.lifetime, SUPPRESSOR_KEY
                    )

                    // Only when timestamps were null does this suspend until the accumulating
                    // session completes, which keeps markup suppressed for that whole time.
                    if (timestamps == null) token.session.awaitCompleted()
                } finally {
                    // Terminating in finally ends the suppression even if waiting fails or the
                    // coroutine is cancelled.
                    lifetimeDef.terminate()
                }
                // Once done, if no ActionTimestamp is current, the static timestamps are set to a
                // two-slot array of nulls; from then on, the non-null checks in the gates and in
                // withSession apply.
                if (ActionTimestamp.getCurrent() == null)
                    BackendUndoManager.setActionTimestamps(arrayOfNulls(2))
            }
        }
    }

    // Close codeWithMe session
    private fun withCloseSession(name: String, block: (ClientAppSession) -> Unit) {
        withSession { session ->
            block(session)
            session.engine.closeCurrentSession(
                decodeString(647647758, -647653538, 101300450997192L.toInt()) + name +
                        decodeString(647647759, -647642623, 101300450997192L.toInt()) + session.clientId
            )
        }
    }

    /**
     * isStart defaults to whether timestamps are set, so a caller that does not pass it acts as a
     * start call exactly when timestamps are non-null.
     */
    private fun withSession(isStart: Boolean = BackendUndoManager.getActionTimestamps() != null, block: (ClientAppSession) -> Unit) {
        // Visits each remote client session in turn; local sessions never receive patch items.
        ClientSessionsUtil.forEachSession(application, ClientKind.REMOTE) {
            // The timestamps are checked again for each session, so once they are set, the
            // remaining sessions are skipped and the block does not run for them.
            if (BackendUndoManager.getActionTimestamps() != null) return@forEachSession
            // a closing call only reaches sessions that still have an open accumulating session
            if (isStart || (it.engine as RdPatchEngine).currentSession != null) block(it)
        }
    }

    /**
     * Items land in whatever change scope is current on the session's engine at call time, so the
     * order of calls is the order in which the items are recorded.
     */
    private fun pushChange(session: ClientAppSession, step: RdPatchItem) {
        session.engine.currentChangeScope.pushChange(step)
    }

    /**
     * The cast throws if the project's UndoManager is not a BackendUndoManager.
     */
    private fun undoManager(): BackendUndoManager = UndoManager.getInstance(project) as BackendUndoManager

    /**
     * Every row requires null timestamps, so with timestamps set the method falls through to
     * false; with them null, the first row returns false because isBackendFirstUndoSupported is
     * false.
     */
    private fun isUndoRedoBackendFirstInProgress(): Boolean {
        when {
            BackendUndoManager.getActionTimestamps() == null && !isBackendFirstUndoSupported() -> return false
            BackendUndoManager.getActionTimestamps() == null && undoManager().isUndoInProgress -> return true
            BackendUndoManager.getActionTimestamps() == null && undoManager().isRedoInProgress -> return true
        }
        return false
    }

    /**
     * Holds the string table shared by all instances; it is filled when the companion is
     * initialised and decoded lazily per slot.
     */
    companion object {
        /**
         * Raw entries written in order by the two unpacked blocks; decodeString reads them by
         * slot.
         */
        private val encodedStrings: Array<String?> = unpackStringTable()
        /**
         * Cache of decoded entries with the same 20 slots as the raw table; a null slot means the
         * entry has not been decoded yet.
         */
        private val decodedStrings = arrayOfNulls<String>(20)
        /**
         * Decoded during companion initialisation, so slot lookup and decoding already run when
         * the class is first used.
         */
        private val BACKEND_COMMAND_PREFIX = decodeString(1999293963, -1999294462, 48994987618254L.toInt())

        // Fills the string table from two packed blocks
        private fun unpackStringTable(): Array<String?> {
            // The second block continues at the count returned by the first, so the two blocks
            // fill one table without overlap.
            val table = arrayOfNulls<String>(20)
            var count = 0
            count = unpackBlock("", 7, 113, table, count)
            unpackBlock("", 'P'.code, 14, table, count)
            return table
        }

        // Each entry after the first is preceded by a char holding its length
        private fun unpackBlock(packed: String, firstLength: Int, key: Int, table: Array<String?>, start: Int): Int {
            // The offset starts at -1 and is incremented at the top of the loop, which steps over
            // the length character of each entry after the first.
            var count = start
            var length = firstLength
            var offset = -1
            while (true) {
                offset++
                val chars = packed.substring(offset, offset + length).toCharArray()
                var position = 0
                do {
                    // Each character is XORed with the block key combined with a per-position mask
                    // that repeats every 7 characters.
                    chars[position] = (chars[position].code xor (key xor blockMask(position % 7))).toChar()
                    position++
                } while (position < chars.size)
                // Entries are interned and stored in order, so the table index equals the entry's
                // position across both blocks.
                table[count++] = String(chars).intern()
                offset += length
                if (offset >= packed.length) break
                // The character after an entry gives the next entry's length; the loop stops once
                // the offset reaches the end of the packed text.
                length = packed[offset].code
            }
            return count
        }

        /**
         * Positions 0 to 5 have their own masks, and position 6 takes the else value; callers pass
         * position modulo 7.
         */
        private fun blockMask(position: Int): Int = when (position) {
            0 -> 72
            1 -> 40
            2 -> 19
            3 -> 16
            4 -> 51
            5 -> 82
            else -> 90
        }

        // Decodes one entry of the string table on first use and caches it
        private fun decodeString(id: Int, salt: Int, seed: Int): String {
            // The slot is the low 16 bits of id, seed and a constant combined by XOR, so it must
            // fall inside the 20-entry table for the lookups below to succeed.
            val slot = (id xor seed xor 0xffffe1d6.toInt()) and 0xffff
            // Decoding happens once per slot; later calls return the cached interned string.
            if (decodedStrings[slot] == null) {
                val chars = encodedStrings[slot]!!.toCharArray()
                // The low byte of the first encoded character selects a shift that is subtracted
                // from both starting keys.
                val shift = keyShift(chars[0].code and 0xff)
                val mixed = salt xor seed
                // Even positions start from the low byte of salt XOR seed, odd positions from the
                // next byte; a negative result wraps into 0..255, for example 200 minus 250 gives
                // -50, which becomes 206.
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) evenKey += 256
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) oddKey += 256
                // Two running keys alternate, so even and odd characters are decoded independently
                // of each other.
                for (position in chars.indices) {
                    if (position % 2 == 0) {
                        chars[position] = (chars[position].code xor evenKey).toChar()
                        // The key is rotated right by 3 bits within one byte and then mixed with
                        // the decoded character, so each output character depends on all earlier
                        // ones at the same parity; for example 1 rotates to 32.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
                    } else {
                        chars[position] = (chars[position].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
                    }
                }
                // The decoded text is interned before caching, so repeated lookups return the same
                // instance.
                decodedStrings[slot] = String(chars).intern()
            }
            return decodedStrings[slot]!!
        }

        /**
         * Lookup for a byte value: 0 to 254 are listed, and 255 falls to the else value, so every
         * result lies in 0..255.
         */
        private fun keyShift(value: Int): Int = when (value) {
            0 -> 139
            1 -> 17
            2 -> 85
            3 -> 38
            4 -> 89
            5 -> 211
            6 -> 180
            7 -> 115
            8 -> 22
            9 -> 76
            10 -> 31
            11 -> 69
            12 -> 82
            13 -> 16
            14 -> 251
            15 -> 165
            16 -> 3
            17 -> 154
            18 -> 186
            19 -> 166
            20 -> 8
            21 -> 59
            22 -> 122
            23 -> 111
            24 -> 252
            25 -> 147
            26 -> 88
            27 -> 218
            28 -> 170
            29 -> 12
            30 -> 204
            31 -> 94
            32 -> 215
            33 -> 148
            34 -> 191
            35 -> 62
            36 -> 113
            37 -> 240
            38 -> 250
            39 -> 87
            40 -> 120
            41 -> 29
            42 -> 225
            43 -> 117
            44 -> 4
            45 -> 155
            46 -> 114
            47 -> 136
            48 -> 81
            49 -> 70
            50 -> 58
            51 -> 209
            52 -> 118
            53 -> 162
            54 -> 140
            55 -> 32
            56 -> 61
            57 -> 198
            58 -> 10
            59 -> 67
            60 -> 0
            61 -> 234
            62 -> 185
            63 -> 20
            64 -> 132
            65 -> 247
            66 -> 66
            67 -> 63
            68 -> 129
            69 -> 182
            70 -> 254
            71 -> 171
            72 -> 196
            73 -> 100
            74 -> 142
            75 -> 92
            76 -> 220
            77 -> 110
            78 -> 65
            79 -> 109
            80 -> 90
            81 -> 64
            82 -> 241
            83 -> 214
            84 -> 141
            85 -> 34
            86 -> 149
            87 -> 41
            88 -> 40
            89 -> 232
            90 -> 15
            91 -> 124
            92 -> 179
            93 -> 44
            94 -> 221
            95 -> 189
            96 -> 74
            97 -> 230
            98 -> 169
            99 -> 130
            100 -> 161
            101 -> 219
            102 -> 144
            103 -> 5
            104 -> 26
            105 -> 255
            106 -> 43
            107 -> 6
            108 -> 95
            109 -> 237
            110 -> 30
            111 -> 153
            112 -> 212
            113 -> 60
            114 -> 138
            115 -> 168
            116 -> 18
            117 -> 48
            118 -> 36
            119 -> 174
            120 -> 55
            121 -> 37
            122 -> 181
            123 -> 79
            124 -> 21
            125 -> 45
            126 -> 96
            127 -> 253
            128 -> 80
            129 -> 47
            130 -> 53
            131 -> 39
            132 -> 175
            133 -> 246
            134 -> 223
            135 -> 231
            136 -> 105
            137 -> 11
            138 -> 242
            139 -> 1
            140 -> 77
            141 -> 84
            142 -> 210
            143 -> 73
            144 -> 103
            145 -> 224
            146 -> 193
            147 -> 235
            148 -> 101
            149 -> 151
            150 -> 245
            151 -> 75
            152 -> 176
            153 -> 133
            154 -> 54
            155 -> 106
            156 -> 125
            157 -> 200
            158 -> 238
            159 -> 28
            160 -> 127
            161 -> 99
            162 -> 243
            163 -> 187
            164 -> 156
            165 -> 145
            166 -> 7
            167 -> 68
            168 -> 146
            169 -> 183
            170 -> 203
            171 -> 72
            172 -> 23
            173 -> 188
            174 -> 27
            175 -> 213
            176 -> 192
            177 -> 33
            178 -> 52
            179 -> 116
            180 -> 217
            181 -> 35
            182 -> 172
            183 -> 157
            184 -> 194
            185 -> 42
            186 -> 91
            187 -> 102
            188 -> 184
            189 -> 14
            190 -> 236
            191 -> 248
            192 -> 163
            193 -> 202
            194 -> 86
            195 -> 229
            196 -> 206
            197 -> 135
            198 -> 167
            199 -> 46
            200 -> 121
            201 -> 9
            202 -> 197
            203 -> 173
            204 -> 164
            205 -> 57
            206 -> 71
            207 -> 123
            208 -> 208
            209 -> 233
            210 -> 249
            211 -> 131
            212 -> 199
            213 -> 83
            214 -> 158
            215 -> 93
            216 -> 104
            217 -> 195
            218 -> 25
            219 -> 216
            220 -> 228
            221 -> 177
            222 -> 226
            223 -> 108
            224 -> 126
            225 -> 178
            226 -> 13
            227 -> 201
            228 -> 207
            229 -> 137
            230 -> 244
            231 -> 51
            232 -> 56
            233 -> 128
            234 -> 150
            235 -> 2
            236 -> 78
            237 -> 160
            238 -> 50
            239 -> 143
            240 -> 24
            241 -> 134
            242 -> 152
            243 -> 97
            244 -> 119
            245 -> 239
            246 -> 98
            247 -> 159
            248 -> 222
            249 -> 107
            250 -> 205
            251 -> 227
            252 -> 112
            253 -> 49
            254 -> 19
            else -> 190
        }
    }
}
