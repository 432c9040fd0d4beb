/*
 * Uses the shared ArrangerSelectionSettings instance to read and write settings by numeric id on a
 * ParameterTarget. An int and a boolean change in one transaction fire one event each, with
 * sources naming the matching parameters. One undo restores the int to 200 and fires both
 * listeners again.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.drarovan.ramona.core.BoolParameterRef;
import com.drarovan.ramona.core.EventThreadTree;
import com.drarovan.ramona.core.IntParameterRef;

class AbstractParameter9Test
{
    @Test
    void settingsChangedByIdFireTheirListenersOnceAndAreUndone()
    {
        final ArrangerSelectionSettings settings = ArrangerSelectionSettings.INSTANCE;
        final ParameterTarget selection = new ParameterTarget();
        selection.initialize();
        final EventThreadTree tree = new EventThreadTree(selection);
        tree.attach();
        final UndoHelper undo = new UndoHelper(tree);
        final List<ValueChange> events = new ArrayList<>();
        settings.setListener(selection, 5638, event -> events.add((ValueChange) event));
        settings.applyBooleanListener(selection, 637, event -> events.add((ValueChange) event));

        tree.beginTransaction();
        settings.storeInt(selection, 5638, 240);
        // Storing 240 again fires nothing, so two events in all: the int change, 240 over 200,
        // then the boolean change.
        settings.storeInt(selection, 5638, 240);
        settings.storeBoolean(selection, 637, false);
        tree.endTransaction();
        assertEquals(2, events.size());
        assertEquals(new IntParameterRef(selection, settings.getTrackHeaderWidth()), events.get(0).getSource());
        assertEquals(List.of(240, 200), List.of(events.get(0).getNewValue(), events.get(0).getOldValue()));
        assertEquals(new BoolParameterRef(selection, settings.getMatrixSectionVisible()), events.get(1).getSource());

        undo.undo();
        assertEquals(200, settings.getInt(selection, 5638));
        assertTrue(selection.isEnabled());
        // Undo sends one event per reverted setting, bringing the total to 4.
        assertEquals(4, events.size());
    }
}
