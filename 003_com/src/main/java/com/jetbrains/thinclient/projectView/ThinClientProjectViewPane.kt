/*
 * Provides a project-view pane whose id, weight, title, icon, popup actions and drag-and-drop
 * switch all come from the binding's model, showing a tree backed by a ThinClientTreeModel wrapped
 * in an AsyncTreeModel. createComponent builds that tree once, installs keyboard, mouse,
 * speed-search, popup and drag-and-drop handlers on it, and publishes it through treeProperty,
 * which dispose clears again. Refreshes go to the underlying model, either wholesale through
 * invalidate or per path after walking the async model with a visitor. Selection makes a
 * visitor-found path visible before selecting it, and uiDataSnapshot exposes the current selection
 * and the copy/paste providers to actions.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.icons.AllIcons
import com.intellij.ide.actions.OpenInRightSplitActionProvider
import com.intellij.ide.dnd.DnDManager
import com.intellij.ide.dnd.DnDSource
import com.intellij.ide.dnd.DnDTarget
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.PopupHandler
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.TreeUIHelper
import com.intellij.ui.tree.AsyncTreeModel
import com.intellij.ui.tree.RestoreSelectionListener
import com.intellij.ui.tree.TreeVisitor
import com.intellij.util.EditSourceOnDoubleClickHandler
import com.intellij.util.application
import com.intellij.util.ui.tree.TreeUtil
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDSource
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDTarget
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode

import java.awt.event.MouseAdapter
import java.util.ArrayList

import javax.swing.Icon
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.SwingUtilities
import javax.swing.ToolTipManager
import javax.swing.tree.TreePath

import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises

/**
 * Implementing ProjectViewPaneWithAsyncSelect lets callers use selectCB, whose ActionCallback
 * completes only after the asynchronous selection below settles.
 */
class ThinClientProjectViewPane(
  val binding: ThinClientProjectViewPaneBinding
) :
  AbstractProjectViewPane(binding.project),
  AbstractProjectViewPane.ProjectViewPaneWithAsyncSelect {

  private val myTreeModel = ThinClientTreeModel(binding)
  /**
   * The wrapper reads from myTreeModel and gets this pane as its parent disposable, so it is
   * disposed along with the pane.
   */
  private val myAsyncTreeModel = AsyncTreeModel(myTreeModel, true, this)
  /**
   * Built on the first createComponent call and kept, so later calls hand back the same scroll
   * pane.
   */
  private var myPanel: JComponent? = null

  val model: ThinClientTreeModel get() = myTreeModel
  val selectInTarget: ThinClientProjectViewSelectInTarget =
    ThinClientProjectViewSelectInTarget(this)
  /**
   * Holds null until createComponent has configured the tree and again after dispose, so
   * subscribers can follow the tree's lifetime.
   */
  val treeProperty: Property<JTree?> = Property<JTree?>(null)

  override fun getId(): String {
    return binding.model.id
  }

  override fun getWeight(): Int {
    return binding.model.weight
  }

  override fun getTitle(): String {
    return binding.model.name
  }

  /**
   * The standard project icon is used both when the model has no icon and when fromModel cannot
   * turn the model's icon into one.
   */
  override fun getIcon(): Icon {
    return binding.model.icon?.let { iconModel ->
      iconModel.fromModel()
        ?: AllIcons.Toolwindows.ToolWindowProject
    } ?: AllIcons.Toolwindows.ToolWindowProject
  }

  /**
   * This and every supports method down to supportsSortByTime answer false, so the pane reports
   * none of these optional view settings as supported.
   */
  override fun supportsManualOrder(): Boolean {
    return false
  }

  override fun supportsAbbreviatePackageNames(): Boolean {
    return false
  }

  override fun supportsCompactDirectories(): Boolean {
    return false
  }

  override fun supportsFlattenModules(): Boolean {
    return false
  }

  override fun supportsHideEmptyMiddlePackages(): Boolean {
    return false
  }

  override fun supportsShowExcludedFiles(): Boolean {
    return false
  }

  override fun supportsShowLibraryContents(): Boolean {
    return false
  }

  override fun supportsShowModules(): Boolean {
    return false
  }

  override fun supportsFoldersAlwaysOnTop(): Boolean {
    return false
  }

  override fun supportsSortByType(): Boolean {
    return false
  }

  override fun supportsSortByTime(): Boolean {
    return false
  }

  override fun createComponent(): JComponent {
    // Everything in this block runs only while myTree is null, so handlers and listeners are
    // installed once, however often the component is requested.
    if (myTree == null) {
      myTree = ThinClientProjectViewTree(myProject, myAsyncTreeModel)
      // The tree is named after the pane id plus a fixed suffix taken from the companion's string
      // table.
      myTree.name = id + decodeString(-177337710 - -14284, 177337710 + 2438, 105355725087683L.toInt())
      // With the root hidden, root handles are shown so that the top-level children can still be
      // expanded.
      myTree.isRootVisible = false
      myTree.showsRootHandles = true
      TreeUtil.installActions(myTree)
      ToolTipManager.sharedInstance().registerComponent(myTree)
      object : EditSourceOnDoubleClickHandler.TreeMouseListener(myTree) {}.installOn(myTree)

      // Must follow the assignment of myTree, because the Escape and Enter shortcuts are
      // registered on the tree itself.
      initTreeHandlers()
      enableDnD()

      TreeUIHelper.getInstance().installTreeSpeedSearch(myTree)
      // Published only after all handlers are in place, so a subscriber never sees a
      // half-configured tree.
      treeProperty.set(myTree)
      myTree.addMouseListener(object : MouseAdapter() {})
      myTree.addTreeSelectionListener(RestoreSelectionListener())
      // The popup menu shows the binding's action group; the place string comes from the string
      // table.
      PopupHandler.installPopupMenu(tree, binding.model.popupActionGroup,
        decodeString(-177337710 - -14279, 177337710 - 9576, 105355725087683L.toInt()))
    }

    if (myPanel == null) {
      myPanel = ScrollPaneFactory.createScrollPane(myTree)
    }
    else {
      // On reuse, the existing panel only has its look-and-feel refreshed rather than being
      // rebuilt.
      SwingUtilities.updateComponentTreeUI(myPanel)
    }
    return myPanel!!
  }

  override fun dispose() {
    // Subscribers are told the tree is gone before the base class disposes the pane.
    treeProperty.set(null)
    super.dispose()
  }

  private fun initTreeHandlers() {
    // Escape clears the cut marker and rebuilds from the root; it is enabled only while the marker
    // holds at least one entry, so otherwise Escape is left to other handlers.
    object : DumbAwareAction() {
      override fun getActionUpdateThread(): ActionUpdateThread {
        return ActionUpdateThread.EDT
      }

      override fun actionPerformed(e: AnActionEvent) {
        ThinClientCopyPasteProvider.cutMarker.clear()
        updateFromRoot()
      }

      override fun update(e: AnActionEvent) {
        e.presentation.setEnabled(ThinClientCopyPasteProvider.cutMarker.any())
      }
    }.registerCustomShortcutSet(CommonShortcuts.ESCAPE, tree)
    // Enter asks the binding to navigate to the event's navigatable ids, and is enabled only when
    // that list is non-empty.
    object : DumbAwareAction() {
      override fun getActionUpdateThread(): ActionUpdateThread {
        return ActionUpdateThread.EDT
      }

      override fun actionPerformed(e: AnActionEvent) {
        binding.navigate(e.getNavigatableIDs(), true)
      }

      override fun update(e: AnActionEvent) {
        e.presentation.setEnabled(e.getNavigatableIDs().isNotEmpty())
      }
    }.registerCustomShortcutSet(CommonShortcuts.ENTER, tree)
  }

  override fun uiDataSnapshot(sink: DataSink) {
    super.uiDataSnapshot(sink)
    // One shared provider object answers delete, copy, cut and paste requests.
    sink[PlatformDataKeys.DELETE_ELEMENT_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.COPY_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.CUT_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.PASTE_PROVIDER] = ThinClientCopyPasteProvider

    val selectedNodes = getSelectedNodes()
    val selectedVirtualFiles = getSelectedVirtualFiles()
    // A single item is published only when exactly one node is selected; with zero or several
    // nodes this is null while SELECTED_ITEMS holds them all.
    sink[PlatformCoreDataKeys.SELECTED_ITEM] = selectedNodes.singleOrNull()
    sink[PlatformCoreDataKeys.SELECTED_ITEMS] = selectedNodes
    sink[CommonDataKeys.VIRTUAL_FILE] = selectedVirtualFiles.singleOrNull()
    // An empty selection yields null rather than an empty array, so the key reads as absent.
    sink[CommonDataKeys.VIRTUAL_FILE_ARRAY] =
      if (selectedVirtualFiles.any()) selectedVirtualFiles else null
    // The right-split provider always claims it can open, then navigates through the binding with
    // one more true flag than the Enter action passes.
    sink[OpenInRightSplitActionProvider.DATA_KEY] = object : OpenInRightSplitActionProvider {
      override fun canOpenInRightSplit(e: AnActionEvent): Boolean {
        return true
      }

      override fun openInRightSplit(e: AnActionEvent): Boolean {
        binding.navigate(e.getNavigatableIDs(), true, true)
        return true
      }
    }
  }

  override fun enableDnD() {
    // Drag-and-drop is wired only when there is a UI, the model enables it and the registry flag
    // named by the string table is on; failing any one leaves dragging disabled.
    if (application.isHeadlessEnvironment) return
    if (!binding.model.dndEnabled) return
    if (Registry.`is`(decodeString(-1362865860 + -(-4747).toChar().code, -1362865860 + -(-6540).toChar().code,
        121536052494935L.toInt()))) {
      // The tree serves as both source and target, so drags can start and end inside this pane.
      myTree.setDragEnabled(true)
      val target: DnDTarget = ThinClientDnDTarget(this)
      val source: DnDSource = ThinClientDnDSource(this)
      val dndManager: DnDManager = DnDManager.getInstance()
      dndManager.registerSource(source, myTree)
      dndManager.registerTarget(target, myTree)
    }
  }

  /**
   * Returns the one instance made at construction, so every caller shares the same target.
   */
  override fun createSelectInTarget(): ThinClientProjectViewSelectInTarget {
    return selectInTarget
  }

  /**
   * The flag is not consulted; both overloads behave the same.
   */
  override fun updateFromRoot(restoreExpandedPaths: Boolean): ActionCallback {
    return updateFromRoot()
  }

  fun updateFromRoot(): ActionCallback {
    // Before createComponent has run there is nothing to refresh, so the caller gets a rejected
    // callback.
    if (myTree == null) return ActionCallback.REJECTED
    myTreeModel.invalidate()
    // DONE is returned as soon as invalidate returns; it does not wait for the async model to
    // reload.
    return ActionCallback.DONE
  }

  fun updatePresentationsFromRoot() {
    // Does nothing until the tree exists; afterwards the walk runs through the model's
    // runOrInvokeLater.
    if (myTree == null) return
    myTreeModel.runOrInvokeLater {
      val paths: MutableList<TreePath?> = ArrayList<TreePath?>()
      // The visitor records every path and always continues, and allowLoading is false, so only
      // already loaded nodes are collected. The whole list is then refreshed without structure
      // changes.
      myAsyncTreeModel.accept(
        TreeVisitor { path: TreePath? ->
          paths.add(path)
          TreeVisitor.Action.CONTINUE
        },
        false
      ).onSuccess { value: TreePath? ->
        myTreeModel.refresh(paths, false)
      }
    }
  }

  /**
   * The visitor chooses at most one path; if it finds none (null), nothing is refreshed, otherwise
   * only that path is refreshed, with structure deciding whether its children are reloaded too.
   */
  fun refresh(visitor: TreeVisitor, allowLoading: Boolean, structure: Boolean) {
    myTreeModel.runOrInvokeLater {
      myAsyncTreeModel.accept(visitor, allowLoading).onSuccess { path: TreePath? ->
        if (path != null) myTreeModel.refresh(
          listOf<TreePath?>(path),
          structure
        )
      }
    }
  }

  override fun select(element: Any?, file: VirtualFile?, requestFocus: Boolean) {
    // Delegates to selectCB and drops the callback.
    selectCB(element, file, requestFocus)
  }

  override fun selectCB(
    element: Any?,
    file: VirtualFile?,
    requestFocus: Boolean,
  ): ActionCallback {
    val callback: ActionCallback = ActionCallback()
    // Only a ThinClientProjectViewNode with a non-null id is looked up by id; any other element,
    // or a null id, gets a cancelled promise instead.
    val promise = (element as? ThinClientProjectViewNode)?.id?.let { id ->
      select(id, requestFocus)
    } ?: Promises.cancelledPromise<TreePath>()

    // The callback is set done on any success, even one carrying a null path.
    promise.onSuccess {
      callback.setDone()
    }.onError {
      // On failure the file gives a second chance through selectInTarget. For example, a plain
      // object with a file still ends in that target's result, while the same object without a
      // file rejects the callback.
      if (file != null) {
        selectInTarget.selectIn(myProject, file, requestFocus)
          .onSuccess { callback.setDone() }
          .onError { callback.setRejected() }
      }
      else callback.setRejected()
    }
    return callback
  }

  fun select(id: Int, requestFocus: Boolean): Promise<TreePath> {
    // The visitor looks for the node with this id within the binding's model.
    val visitor: TreeVisitor = ThinClientTreeVisitor(binding.model, id)
    // The message is built, and its string-table parts read, only when debug logging is on.
    if (LOG.isDebugEnabled)
      LOG.debug(decodeString(1510188540 + 10702, 1510188540 - 1584, 103670410391110L.toInt()) + id +
                decodeString(1510188540 + 10703, 1510188540 - 2780, 103670410391110L.toInt()) + requestFocus + "")
    return select(visitor, requestFocus)
  }

  fun select(visitor: TreeVisitor, requestFocus: Boolean): Promise<TreePath> {
    // promiseMakeVisible expands the tree until the visitor finds its path. The path is selected,
    // and focus requested if asked, only when it is non-null, and the promise passes the path on
    // to callers.
    return TreeUtil.promiseMakeVisible(tree, visitor)
      .onSuccess { path: TreePath? ->
        if (path != null) {
          TreeUtil.selectPath(tree, path)
          if (requestFocus) tree.requestFocus()
        }
      }
  }

  /**
   * Narrows the base selection to AbstractTreeNode instances and returns them as an array for the
   * data keys.
   */
  private fun getSelectedNodes(): Array<AbstractTreeNode<*>> {
    val selectedNodes: MutableList<AbstractTreeNode<*>> =
      super.getSelectedNodes(AbstractTreeNode::class.java)
    return selectedNodes.toTypedArray()
  }

  private fun getSelectedVirtualFiles(): Array<VirtualFile> {
    // Nodes that are not ThinClientProjectViewNode, or that have no virtual file, are dropped, so
    // the result can be shorter than the node selection.
    return getSelectedNodes().mapNotNull { n ->
      (n as? ThinClientProjectViewNode)?.virtualFile
    }.toTypedArray()
  }

  companion object {
    /**
     * Encoded entries, filled once in init and read by decodeString.
     */
    private val encodedStrings: Array<String?>
    /**
     * Cache of decoded entries, parallel to encodedStrings and filled lazily.
     */
    private val decodedStrings: Array<String?>

    init {
      // The table has 25 slots, so every slot computed in decodeString must fall within 0 to 24.
      val strings = arrayOfNulls<String>(25)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 7
      var offset = -1
      var seed = 29
      var lastBlock = false
      while (true) {
        offset++
        val chars = data.substring(offset, offset + chunkLength).toCharArray()
        var pos = 0
        do {
          // Each character of a chunk is xored with the seed combined with one of seven keys,
          // chosen by its position in the chunk.
          val key = when (pos % 7) {
            0 -> 7
            1 -> 17
            2 -> 58
            3 -> 64
            4 -> 29
            5 -> 3
            else -> 111
          }
          chars[pos] = (chars[pos].code xor (seed xor key)).toChar()
          pos++
        } while (pos < chars.size)
        strings[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < dataLength) {
          // The length of the next chunk is read from the character that follows the current one.
          chunkLength = data[offset].code
          continue
        }
        // A second block is processed with its own seed and chunk length, and the loop stops once
        // that block runs out.
        if (lastBlock) break
        data = ""
        dataLength = data.length
        chunkLength = 4
        offset = -1
        seed = 3
        lastBlock = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(25)
    }

    // Decodes (once, then caches) the string table entry selected by the given arguments
    private fun decodeString(index: Int, mask: Int, seed: Int): String {
      // The slot is the low 16 bits of index xor seed xor a fixed mask, so different argument
      // triples can name the same entry.
      val slot = (index xor seed xor 0xffffe19e.toInt()) and 0xffff
      // A slot is decoded at most once; later calls return the cached string.
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      // The shift comes from a fixed table keyed by the low byte of the entry's first character.
      val shift = when (chars[0].code and 0xff) {
        0 -> 241; 1 -> 89; 2 -> 29; 3 -> 183; 4 -> 231; 5 -> 195; 6 -> 163; 7 -> 230
        8 -> 202; 9 -> 209; 10 -> 204; 11 -> 193; 12 -> 105; 13 -> 137; 14 -> 69; 15 -> 92
        16 -> 38; 17 -> 212; 18 -> 147; 19 -> 136; 20 -> 86; 21 -> 191; 22 -> 110; 23 -> 184
        24 -> 120; 25 -> 133; 26 -> 224; 27 -> 213; 28 -> 228; 29 -> 113; 30 -> 36; 31 -> 81
        32 -> 192; 33 -> 126; 34 -> 162; 35 -> 109; 36 -> 14; 37 -> 7; 38 -> 134; 39 -> 132
        40 -> 76; 41 -> 101; 42 -> 188; 43 -> 125; 44 -> 98; 45 -> 140; 46 -> 143; 47 -> 194
        48 -> 124; 49 -> 67; 50 -> 253; 51 -> 41; 52 -> 155; 53 -> 15; 54 -> 223; 55 -> 16
        56 -> 252; 57 -> 151; 58 -> 186; 59 -> 60; 60 -> 45; 61 -> 4; 62 -> 77; 63 -> 19
        64 -> 90; 65 -> 57; 66 -> 173; 67 -> 56; 68 -> 214; 69 -> 153; 70 -> 50; 71 -> 234
        72 -> 72; 73 -> 114; 74 -> 128; 75 -> 116; 76 -> 167; 77 -> 169; 78 -> 119; 79 -> 3
        80 -> 229; 81 -> 208; 82 -> 244; 83 -> 26; 84 -> 25; 85 -> 149; 86 -> 94; 87 -> 207
        88 -> 225; 89 -> 255; 90 -> 83; 91 -> 201; 92 -> 62; 93 -> 181; 94 -> 206; 95 -> 248
        96 -> 106; 97 -> 160; 98 -> 249; 99 -> 152; 100 -> 82; 101 -> 144; 102 -> 48; 103 -> 142
        104 -> 170; 105 -> 31; 106 -> 104; 107 -> 205; 108 -> 12; 109 -> 159; 110 -> 17; 111 -> 30
        112 -> 157; 113 -> 245; 114 -> 40; 115 -> 46; 116 -> 203; 117 -> 13; 118 -> 246; 119 -> 63
        120 -> 187; 121 -> 122; 122 -> 78; 123 -> 123; 124 -> 70; 125 -> 71; 126 -> 42; 127 -> 59
        128 -> 75; 129 -> 121; 130 -> 178; 131 -> 1; 132 -> 150; 133 -> 172; 134 -> 93; 135 -> 189
        136 -> 243; 137 -> 199; 138 -> 97; 139 -> 161; 140 -> 34; 141 -> 233; 142 -> 103; 143 -> 156
        144 -> 235; 145 -> 68; 146 -> 236; 147 -> 11; 148 -> 84; 149 -> 226; 150 -> 91; 151 -> 177
        152 -> 239; 153 -> 43; 154 -> 200; 155 -> 232; 156 -> 39; 157 -> 190; 158 -> 138; 159 -> 95
        160 -> 117; 161 -> 112; 162 -> 55; 163 -> 158; 164 -> 216; 165 -> 35; 166 -> 73; 167 -> 154
        168 -> 47; 169 -> 5; 170 -> 88; 171 -> 129; 172 -> 52; 173 -> 99; 174 -> 254; 175 -> 27
        176 -> 22; 177 -> 227; 178 -> 100; 179 -> 196; 180 -> 102; 181 -> 210; 182 -> 175; 183 -> 20
        184 -> 61; 185 -> 10; 186 -> 18; 187 -> 65; 188 -> 0; 189 -> 215; 190 -> 164; 191 -> 80
        192 -> 87; 193 -> 32; 194 -> 185; 195 -> 53; 196 -> 24; 197 -> 145; 198 -> 197; 199 -> 6
        200 -> 221; 201 -> 74; 202 -> 107; 203 -> 168; 204 -> 49; 205 -> 79; 206 -> 146; 207 -> 85
        208 -> 238; 209 -> 37; 210 -> 148; 211 -> 220; 212 -> 176; 213 -> 118; 214 -> 58; 215 -> 166
        216 -> 44; 217 -> 179; 218 -> 219; 219 -> 174; 220 -> 96; 221 -> 171; 222 -> 28; 223 -> 222
        224 -> 21; 225 -> 51; 226 -> 139; 227 -> 240; 228 -> 9; 229 -> 64; 230 -> 54; 231 -> 66
        232 -> 111; 233 -> 198; 234 -> 218; 235 -> 237; 236 -> 242; 237 -> 135; 238 -> 180; 239 -> 130
        240 -> 247; 241 -> 8; 242 -> 217; 243 -> 165; 244 -> 211; 245 -> 127; 246 -> 115; 247 -> 182
        248 -> 33; 249 -> 141; 250 -> 23; 251 -> 131; 252 -> 2; 253 -> 108; 254 -> 251
        else -> 250
      }
      val combined = mask xor seed
      // Both keys are wrapped into 0 to 255; for example, a low byte of 10 with a shift of 30
      // gives -20, which becomes 236.
      var evenKey = (combined and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((combined and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate keys. After each character, its key is rotated right
      // by 3 within a byte and xored with the decoded character; for example, key 9 rotates to 33
      // before that xor.
      for (pos in chars.indices) {
        if (pos % 2 == 0) {
          chars[pos] = (chars[pos].code xor evenKey).toChar()
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[pos].code) and 0xff
        }
        else {
          chars[pos] = (chars[pos].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[pos].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      // Stored before returning so the next request for this slot skips decoding.
      decodedStrings[slot] = decoded
      return decoded
    }
  }
}
