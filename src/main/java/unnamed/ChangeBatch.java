/*
 * Collects source-to-target link changes for an unfrozen selection item and applies them together.
 * The constructor validates and refreshes the container's registry, then passes each entry to an
 * EntryCollector built with the parent scope's top owner. applyChanges connects each pair's source
 * link to its target, then tells the item the batch was applied.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ChangeBatch
{
    public ChangeBatch( SelectionItem item)
    {
        assert DocumentMasterChecks.checkMajor3( item != null);
        assert DocumentMasterChecks.checkMajor3( ! item.isFrozen());

        source = item;
        item.getContainer().getRegistry().validate();
        item.getContainer().getRegistry().refresh();

        ParameterTarget topOwner = item.getScope().getParentScope().getTopOwner();
        item.getEntries().forEach( new EntryCollector( this, topOwner));
    }

    public List getChanges()
    {
        return changes;
    }

    public SelectionItem getSource()
    {
        return source;
    }

    public void applyChanges()
    {
        assert DocumentMasterChecks.checkMajor3( ! source.isFrozen());

        for (SourceTargetPair change : (List<SourceTargetPair>) changes) {
            HitSource from = change.getFrom();
            ClipSource2 to = change.getTo();
            from.getLink().connect( to);
        }
        source.onBatchApplied( this);
    }

    final List changes = new ArrayList();
    private final SelectionItem source;
}
