/*
 * Turns a selection of ports into the nodes they link, each port giving its two end nodes. When
 * selectionEnabled is set and the diagram has a hierarchy, interior ports take their ends from the
 * NodeIndex and the ancestors of every end node are added. A Task running RouteFinder on this tool
 * then receives the diagram, the collected nodes, the selected ports and the target diagram.
 * Otherwise the end nodes and the selection go to Notifier.fire.
 */
package app.editor;

import java.util.Iterator;
import java.util.LinkedHashSet;

import app.editor.hierarchy.NodeIndex;
import app.graph.Node;
import app.graph.Port;
import o.util.Graph;
import o.util.Sets;
import o.util.Task;

public class LinkedSelectionTool extends ExpandableSelectionTool {

    /**
     * Starts false, so the plain end-node path runs until setSelectionEnabled(true).
     */
    private boolean selectionEnabled;

    public LinkedSelectionTool(Diagram diagram)
    {
        this(diagram, diagram.getGraph());
    }

    public LinkedSelectionTool(Diagram diagram, Graph graph)
    {
        this(diagram, graph, (Diagram)graph.getDiagram());
    }

    public LinkedSelectionTool(Diagram diagram, Graph graph, Diagram diagram1)
    {
        super(diagram, graph, diagram1);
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
        boolean flag = DebugFlags.enabled;
        if(selected.isEmpty())
            return;
        Diagram diagram = getDiagram();
        NodeIndex nodeindex = diagram.getHierarchy();
        if(getSelectionEnabled() && nodeindex != null)
        {
            Diagram diagram1 = getTargetDiagram();
            if(diagram1.getHierarchy() == null)
                new NodeIndex(diagram1);
            // Insertion order is kept and an end node shared by several ports is stored once.
            LinkedHashSet linkedhashset = new LinkedHashSet();
            for(Iterator iterator = selected.iterator(); iterator.hasNext();)
            {
                Port port = (Port)iterator.next();
                if(flag)
                    return;
                // Interior ports take their end nodes from the index rather than from the port
                // itself.
                if(nodeindex.isPortInterior(port))
                {
                    linkedhashset.add(nodeindex.getSourceNode(port));
                    linkedhashset.add(nodeindex.getTargetNode(port));
                    if(!flag)
                        continue;
                }
                linkedhashset.add(port.getSourceNode());
                linkedhashset.add(port.getTargetNode());
                if(flag)
                    break;
            }

            LinkedHashSet linkedhashset1 = new LinkedHashSet();
            // null marks the top, so the walk up the ancestors stops there
            linkedhashset1.add(null);
            for(Iterator iterator1 = linkedhashset.iterator(); iterator1.hasNext();)
            {
                Node node = nodeindex.getParent((Node)iterator1.next());
                // add returns false for a node already present, so each walk stops at the first
                // ancestor seen before or at null. For X and Y both under P under Q, X adds P and
                // Q, while Y stops at once on P.
                while(linkedhashset1.add(node))
                    node = nodeindex.getParent(node);
            }

            // null served only as the stop marker and is removed before the ancestors join the
            // node set.
            linkedhashset1.remove(null);
            linkedhashset.addAll(linkedhashset1);
            (new Task(new RouteFinder(this))).run(diagram, Sets.copyOf(linkedhashset), Sets.view(selected), diagram1);
            if(!flag)
                return;
        }
        // Fallback when the hierarchy path is off: plain source and target nodes of each selected
        // port.
        LinkedHashSet linkedhashset2 = new LinkedHashSet();
        for(Iterator iterator2 = selected.iterator(); iterator2.hasNext();)
        {
            Port port1 = (Port)iterator2.next();
            linkedhashset2.add(port1.getSourceNode());
            linkedhashset2.add(port1.getTargetNode());
            if(flag)
                return;
            if(flag)
                break;
        }

        Notifier.fire(linkedhashset2, selected);
    }

    protected DebugFlags findRoute(Node node, Node node1)
    {
        // Delegates to the static RouteFinder.findRoute.
        return RouteFinder.findRoute(node, node1);
    }
}
