// Stand-in for the host platform: the data an action provider gives (values, or suppliers asked on first read) and the snapshot it reads.
package com.intellij.openapi.actionSystem

import com.intellij.ide.CopyProvider
import com.intellij.ide.CutProvider
import com.intellij.ide.DeleteProvider
import com.intellij.ide.IdeView
import com.intellij.ide.PasteProvider
import com.intellij.openapi.module.Module
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.pom.Navigatable
import com.intellij.psi.PsiElement

class DataSink {
  private val suppliers = LinkedHashMap<DataKey<*>, () -> Any?>()

  operator fun <T> set(key: DataKey<T>, value: T?) {
    suppliers[key] = { value }
  }

  fun <T> lazy(key: DataKey<T>, supplier: () -> T?) {
    suppliers[key] = supplier
  }

  fun <T> lazyNull(key: DataKey<T>) {
    suppliers[key] = { null }
  }

  /**
   * The platform's sink has no reader; here each get calls the stored supplier again.
   */
  @Suppress("UNCHECKED_CAST")
  operator fun <T> get(key: DataKey<T>): T? = suppliers[key]?.invoke() as T?
}

class DataSnapshot(private val values: Map<DataKey<*>, Any>) {
  @Suppress("UNCHECKED_CAST")
  operator fun <T> get(key: DataKey<T>): T? = values[key] as T?
}

object LangDataKeys {
  @JvmField val IDE_VIEW: DataKey<IdeView> = DataKey.create("IDEView")
  @JvmField val PSI_ELEMENT: DataKey<PsiElement> = DataKey.create("psi.Element")
  @JvmField val PSI_ELEMENT_ARRAY: DataKey<Array<PsiElement>> = DataKey.create("psi.Element.array")
  @JvmField val PASTE_TARGET_PSI_ELEMENT: DataKey<PsiElement> = DataKey.create("psi.pasteTargetElement")
  @JvmField val MODULE_CONTEXT: DataKey<Module> = DataKey.create("context.module")
  @JvmField val MODULE_CONTEXT_ARRAY: DataKey<Array<Module>> = DataKey.create("context.module.array")
}

object PlatformDataKeys {
  @JvmField val COPY_PROVIDER: DataKey<CopyProvider> = DataKey.create("copyProvider")
  @JvmField val CUT_PROVIDER: DataKey<CutProvider> = DataKey.create("cutProvider")
  @JvmField val PASTE_PROVIDER: DataKey<PasteProvider> = DataKey.create("pasteProvider")
  @JvmField val DELETE_ELEMENT_PROVIDER: DataKey<DeleteProvider> = DataKey.create("deleteElementProvider")
  /**
   * In this stub this is a different key from CommonDataKeys.VIRTUAL_FILE_ARRAY, because create
   * makes a new key each time and keys compare by identity; the platform gives one key per name.
   */
  @JvmField val VIRTUAL_FILE_ARRAY: DataKey<Array<VirtualFile>> = DataKey.create("virtualFileArray")
}

object PlatformCoreDataKeys {
  @JvmField val CONTEXT_COMPONENT: DataKey<java.awt.Component> = DataKey.create("contextComponent")
  @JvmField val SELECTED_ITEM: DataKey<Any> = DataKey.create("selectedItem")
  @JvmField val SELECTED_ITEMS: DataKey<Array<out Any>> = DataKey.create("selectedItems")
  @JvmField val MODULE: DataKey<Module> = DataKey.create("module")
}
