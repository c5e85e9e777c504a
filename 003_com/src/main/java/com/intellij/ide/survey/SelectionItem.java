package com.intellij.ide.survey;

// The item a selection in a panel refers to.
interface SelectionItem {
}
