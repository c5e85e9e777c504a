/*
 * Grows a selection of nodes upward through the diagram hierarchy and reports the result.
 * expandSelection climbs from the selected nodes to their parents, one level per pass, until a
 * pass finds no parent. It then keeps every port whose opposite node was also collected, and
 * passes the node set and the port set to Notifier.fire. The selectionEnabled flag decides whether
 * the selected nodes join the reported set or only their ancestors do.
 */
package app.editor;

import java.util.HashSet;
import java.util.Iterator;

import app.editor.hierarchy.NodeIndex;
import app.graph.Node;
import app.graph.PortIterator;
import app.graph.Port;
import o.util.Graph;

public class ConnectedSelectionTool extends SelectionTool {

    /**
     * Starts true; when false, expandSelection still climbs from the selection but reports only
     * the ancestors found.
     */
    private boolean selectionEnabled;

    public ConnectedSelectionTool(Diagram diagram)
    {
        this(diagram, diagram.getGraph());
    }

    public ConnectedSelectionTool(Diagram diagram, Graph graph)
    {
        this(diagram, graph, (Diagram)graph.getDiagram());
    }

    /**
     * The shorter constructors take the graph from the diagram and the second diagram from
     * graph.getDiagram().
     */
    public ConnectedSelectionTool(Diagram diagram, Graph graph, Diagram diagram1)
    {
        super(diagram, graph, diagram1);
        selectionEnabled = true;
    }

    public boolean getSelectionEnabled()
    {
        return selectionEnabled;
    }

    public void setSelectionEnabled(boolean flag)
    {
        selectionEnabled = flag;
    }

    protected void expandSelection()
    {
        // With an empty selection or a diagram without hierarchy, nothing is fired.
        if(selected.isEmpty())
            return;
        NodeIndex nodeindex = getDiagram().getHierarchy();
        if(nodeindex == null)
            return;
        HashSet hashset = new HashSet();
        HashSet hashset1 = new HashSet();
        if(getSelectionEnabled())
            hashset.addAll(selected);
        HashSet hashset2 = new HashSet();
        HashSet hashset3 = new HashSet();
        // Seeded with the selection even when selectionEnabled is false, so ancestors are found
        // either way.
        hashset2.addAll(selected);
        // add the ancestors of the selection, one level per pass
        while(!hashset2.isEmpty())
        {
            for(Iterator iterator = hashset2.iterator(); iterator.hasNext();)
                hashset3.add(nodeindex.getParent((Node)iterator.next()));
            // A node with no parent yields null; removing it lets the loop end. For A under B
            // under C, the passes give {B}, then {C}, then {}.
            hashset3.remove(null);
            hashset.addAll(hashset3);
            hashset2.clear();
            // Swap buffers: the cleared set becomes the next pass's output, and this pass's
            // parents become its input.
            HashSet hashset4 = hashset2;
            hashset2 = hashset3;
            hashset3 = hashset4;
        }
        // keep the edges whose opposite end is also collected
        for(Iterator iterator1 = hashset.iterator(); iterator1.hasNext();)
        {
            Node node = (Node)iterator1.next();
            for(PortIterator nodeiterator = node.portIterator(); nodeiterator.hasNext(); nodeiterator.advance())
            {
                Port port = nodeiterator.next();
                // Each port is visited from both its ends, so the set drops the second copy.
                if(hashset.contains(port.getOpposite(node)))
                    hashset1.add(port);
            }
        }
        Notifier.fire(hashset, hashset1);
    }
}
