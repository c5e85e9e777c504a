/*
 * Implements the agreement listener's text lookup and pairs of accessors that forward to each
 * other, so a subclass writes one method of each pair and inherits the other; only scheduleRefresh
 * is abstract.
 */
package com.intellij.ide.codewithme;

import com.intellij.ide.collab.Node;
import com.intellij.ide.consent.AgreementListener;
import com.intellij.ide.consent.Config;
import com.intellij.ide.consent.ProjectHandle;
import com.intellij.ide.remote.ActionRegistry;

import java.util.Collection;

// The licences a session holds, one entry per product under a root entry. A session writes each member in one of
// two forms (the entry as an ActionRegistry or as an Entry); the other form reaches the one it writes.
public abstract class BaseSession implements AgreementListener {
  protected final FlagHolder owner;
  protected final String name;

  protected BaseSession(FlagHolder owner, String name) {
    this.owner = owner;
    this.name = name;
  }

  /**
   * Goes through describe and then getDisplayName, so the text comes from whichever of the two a
   * subclass overrides.
   */
  @Override
  public String getText(ActionRegistry registry) {
    return describe(registry);
  }

  /**
   * getOwner and getRoot call each other; if a subclass overrides neither, either call recurses
   * until a StackOverflowError. Each later pair works the same way.
   */
  public ActionRegistry getOwner(long key) {
    return getRoot(key);
  }

  public Entry getRoot(long key) {
    return (Entry) getOwner(key);
  }

  /**
   * Answers null unless a subclass overrides it, as getOptions does.
   */
  public ActionRegistry findFallback(long key) {
    return null;
  }

  /**
   * Answers with the root entry, so it follows whichever of getOwner or getRoot a subclass writes.
   */
  public Entry getKey(long key) {
    return getRoot(key);
  }

  public ProjectHandle getDescriptor(long key) {
    return getState(key);
  }

  public ProjectHandle getState(long key) {
    return getDescriptor(key);
  }

  public Config getOptions(long key) {
    return null;
  }

  public Collection getEntries(long key) {
    return getItems(key);
  }

  public Collection getItems(long key) {
    return getEntries(key);
  }

  /**
   * Each forwarding call casts the entry to the other form, so an entry that is not both types
   * fails with ClassCastException.
   */
  public AgreementService createEntry(long key, ActionRegistry entry) {
    return createEntry(key, (Entry) entry);
  }

  public AgreementService createEntry(long key, Entry entry) {
    return createEntry(key, (ActionRegistry) entry);
  }

  public boolean hasEntry(long key, ActionRegistry entry) {
    return hasEntry(key, (Entry) entry);
  }

  public boolean hasEntry(long key, Entry entry) {
    return hasEntry(key, (ActionRegistry) entry);
  }

  public Collection listEntries(ActionRegistry entry, long key) {
    return listChildren((Entry) entry, key);
  }

  public Collection listChildren(Entry entry, long key) {
    return listEntries(entry, key);
  }

  /**
   * The action is cast to SessionAction on the way in, so any other action fails here.
   */
  public AgreementService resolveEntry(ActionRegistry entry, Node action, long key) {
    return applyAction((Entry) entry, (SessionAction) action, key);
  }

  public AgreementService applyAction(Entry entry, SessionAction action, long key) {
    return resolveEntry(entry, action, key);
  }

  public String describe(ActionRegistry entry) {
    return getDisplayName((Entry) entry);
  }

  public String getDisplayName(Entry entry) {
    return describe((ActionRegistry) entry);
  }

  public void removeEntry(long key, ActionRegistry entry) {
    refreshEntry(key, (Entry) entry);
  }

  public void refreshEntry(long key, Entry entry) {
    removeEntry(key, (ActionRegistry) entry);
  }

  public abstract void scheduleRefresh(long key, boolean force);
}
