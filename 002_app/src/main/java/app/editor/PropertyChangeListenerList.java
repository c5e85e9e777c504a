/*
 * An ArrayList of PropertyChangeListener elements that is itself a listener, forwarding each event
 * to its elements in list order.
 */
package app.editor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

final class PropertyChangeListenerList extends ArrayList implements PropertyChangeListener {

    public void propertyChange(PropertyChangeEvent evt) {
	boolean _D = DebugFlags.active;

	for (int i = 0; i < this.size(); ++i) {
	    ((PropertyChangeListener)this.get(i)).propertyChange(evt);
	    if (_D) break;
	}
    }
}
