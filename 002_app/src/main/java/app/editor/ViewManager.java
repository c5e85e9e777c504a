/*
 * Tracks which View is current for the editor behind a ViewHost's document, with a stack of
 * earlier views for nested modes. Every change goes through switchView: it deactivates the old
 * view on the active editor, fires a "Mode" property change, then activates the new view.
 * pushView, popView and resetView differ only in how they treat the stack. setHost and
 * currentViewChanged pick the active editor, which is set only when the document is an Editor. A
 * separate NodeStack holds the views registered through addView.
 */
package app.editor;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Stack;

import app.graph.NodeStack;
import o.graph.ViewCollection;

public class ViewManager
    implements SymbolContext
{

    /**
     * pushView stores the previous current view here, which is null if no view was set yet.
     */
    private Stack viewStack;
    private View currentView;
    private Editor activeEditor;
    private NodeStack views;
    protected ViewHost host;
    private PropertyChangeSupport changeSupport;

    public ViewManager()
    {
        viewStack = new Stack();
        currentView = null;
        views = new NodeStack();
        changeSupport = new PropertyChangeSupport(this);
    }

    public ViewManager(ViewHost viewhost)
    {
        this();
        setHost(viewhost);
    }

    public ViewHost getHost()
    {
        return host;
    }

    public void setHost(ViewHost viewhost)
    {
        // An earlier host is detached first, which deactivates the current view on the old editor.
        if(host != null)
            clearHost();
        if(viewhost != null)
        {
            viewhost.attach(this);
            host = viewhost;
            activeEditor = null;
            Document document = viewhost.getDocument();
            if(document != null && (document instanceof Editor))
                activeEditor = (Editor)document;
            // Re-applies the current view so the new editor gets it: the view is deactivated and
            // activated again, and the "Mode" event carries equal old and new values, which
            // PropertyChangeSupport does not deliver.
            if(activeEditor != null && currentView != null)
                switchView(currentView);
        }
    }

    public void clearHost()
    {
        host = null;
        if(activeEditor != null && currentView != null)
            activeEditor.onViewDeactivated(currentView);
    }

    public void popView()
    {
        // Stack.pop throws EmptyStackException when nothing was pushed; a stored null makes
        // switchView activate nothing.
        View view = (View)viewStack.pop();
        switchView(view);
    }

    public void pushView(View view)
    {
        view.setStacked(true);
        viewStack.push(currentView);
        switchView(view);
    }

    public void resetView(View view)
    {
        // Discards all saved views, so a later popView has nothing to return to.
        viewStack.clear();
        switchView(view);
    }

    protected void switchView(View view)
    {
        if(currentView != null)
            deactivateView(activeEditor, currentView);
        // Fired before currentView changes, so listeners get the old and the new view as the
        // event's old and new values.
        changeSupport.firePropertyChange("Mode", currentView, view);
        currentView = view;
        activateView(activeEditor, currentView);
    }

    public View getCurrentView()
    {
        return currentView;
    }

    public void addView(View view)
    {
        views.add(view);
    }

    public void removeView(View view)
    {
        views.remove(view);
    }

    public ViewCollection getViews()
    {
        return views.toViewCollection();
    }

    public void currentViewChanged(Document document)
    {
        // The old editor is told first; a document that is not an Editor leaves no active editor.
        deactivateView(activeEditor, currentView);
        if(document instanceof Editor)
        {
            activeEditor = (Editor)document;
            activateView(activeEditor, currentView);
            if(!DebugFlags.enabled)
                return;
        }
        activeEditor = null;
    }

    protected static void activateView(Editor editor, View view)
    {
        // Nothing happens without both an editor and a view, so a null view is never activated.
        if(editor == null || view == null)
            return;
        view.setActiveView(editor);
        editor.onViewActivated(view);
    }

    protected static void deactivateView(Editor editor, View view)
    {
        // Only the editor is checked, so onViewDeactivated can receive a null view, as from
        // currentViewChanged before any view is set.
        if(editor == null)
            return;
        else
            editor.onViewDeactivated(view);
    }

    public void addChangeListener(PropertyChangeListener propertychangelistener)
    {
        changeSupport.addPropertyChangeListener(propertychangelistener);
    }

    public void removeChangeListener(PropertyChangeListener propertychangelistener)
    {
        changeSupport.removePropertyChangeListener(propertychangelistener);
    }
}
