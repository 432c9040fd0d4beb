/*
 * Gives a DocumentTree its own undo and redo history by listening to the tree's transactions. When
 * the outermost transaction begins, a step opens. recordChange then adds each property change with
 * its old and new values. When the transaction ends, the step goes onto the undo stack if it
 * recorded anything. undo and redo set the recorded values back inside a transaction of their own,
 * and while that runs, recording is switched off.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import com.drarovan.ramona.core.DocumentListener;
import com.drarovan.ramona.core.DocumentTree;
import com.drarovan.ramona.core.ModelObject;
import com.drarovan.ramona.core.NamedObject;
import com.drarovan.ramona.core.SourceBinding;

/**
 * The undo manager of a DocumentTree. The outermost transaction of the tree is one undo step: the
 * property changes recorded meanwhile (old and new value) are undone and redone together.
 */
public class UndoHelper implements DocumentListener
{
    /** True while some undo manager has a step open. */
    public static boolean recording;
    /**
     * Shared by every manager: while it is above zero, isEnabled is false for all of them. Each
     * disableUndo needs a matching enableUndo.
     */
    private static int disabledCount;
    /** Weak on both sides: a manager holds its tree, which holds the manager as a listener. */
    private static final Map<DocumentTree, WeakReference<UndoHelper>> managers = new WeakHashMap<>();

    private final DocumentTree tree;
    /**
     * Both stacks are deques used with push, pop and peek, so the newest step sits at the head.
     */
    private final Deque<Step> undoSteps = new ArrayDeque<>();
    private final Deque<Step> redoSteps = new ArrayDeque<>();
    /**
     * Only non-null between the outermost begin and end callbacks, and never during a replay.
     */
    private Step openStep;
    private String nextLabel;
    /**
     * Set for the duration of replay. It stops a replay from opening a step and stops recordChange
     * from adding to one.
     */
    private boolean replaying;

    public UndoHelper(final DocumentTree tree)
    {
        this.tree = tree;
        // Registers this manager for forDocument and makes it a listener of the tree, so its
        // transactions drive the steps.
        managers.put(tree, new WeakReference<>(this));
        tree.addListener(this);
    }

    /**
     * The undo manager of the tree the object lives in, or null.
     */
    public static UndoHelper of(final ModelObject object)
    {
        // Returns null when the object belongs to no tree, or when that tree has no live manager.
        final DocumentTree tree = DocumentTree.ownerOf(object);
        return tree == null ? null : forDocument(tree);
    }

    public static UndoHelper forModel(final ModelObject object)
    {
        return of(object);
    }

    /**
     * Stops all undo managers from recording until the matching enableUndo.
     */
    public static void disableUndo()
    {
        disabledCount++;
    }

    public static void enableUndo()
    {
        disabledCount--;
    }

    /**
     * Runs a change of key on owner while a step records; the change records itself.
     */
    public static void record(final ModelObject owner, final Object key, final Runnable change)
    {
        // Only runs the change on the caller's thread. It is recorded only if the change itself
        // calls recordChange while a step is open.
        change.run();
    }

    /** Same as record. */
    public static void execute(final ModelObject owner, final Object key, final Runnable change)
    {
        record(owner, key, change);
    }

    public boolean isEnabled()
    {
        return disabledCount == 0 && !replaying;
    }

    /**
     * The label of the step the next outermost transaction makes.
     */
    public void setNextLabel(final String label)
    {
        nextLabel = label;
    }

    /**
     * Records a change of key on owner to newValue, made in a transaction of this tree, with the
     * value it has now as the old one. Keys without an accessor cannot be restored and are left
     * out.
     */
    public void recordChange(final PropertyDescriptor key, final Object owner, final Object newValue)
    {
        // The old value is read right now, so this must be called before the new value is applied.
        // Calls made outside a transaction, while disabled or during a replay are dropped.
        if (openStep != null && isEnabled() && key != null && key.isAccessible())
            openStep.changes.add(new Change(owner, key, key.getValue(owner), newValue));
    }

    public boolean canUndo()
    {
        return !undoSteps.isEmpty();
    }

    public boolean canRedo()
    {
        return !redoSteps.isEmpty();
    }

    public void undo()
    {
        // ArrayDeque.pop throws when the stack is empty, so check canUndo first; likewise check
        // canRedo before redo.
        final Step step = undoSteps.pop();
        replay(step, true);
        redoSteps.push(step);
    }

    public void redo()
    {
        final Step step = redoSteps.pop();
        replay(step, false);
        undoSteps.push(step);
    }

    private void replay(final Step step, final boolean undo)
    {
        // Set before beginTransaction so that onTransactionBegin does not open a step for the
        // replay itself.
        replaying = true;
        tree.beginTransaction();
        try
        {
            // Undo goes backwards so that a key changed twice ends at its first value. Example: x
            // goes 1 to 2, then 2 to 3. Undo sets 2 and then 1; redo goes forward and sets 2 and
            // then 3.
            if (undo)
                for (int i = step.changes.size() - 1; i >= 0; i--)
                    step.changes.get(i).restore(true);
            else
                for (Change change : step.changes)
                    change.restore(false);
        } finally
        {
            // In finally, so the transaction is closed and replaying cleared even if a setValue
            // throws.
            tree.endTransaction();
            replaying = false;
        }
    }

    public UndoHistory history()
    {
        // An empty stack yields "" as the label, not null.
        return new UndoHistory(undoSteps.isEmpty() ? "" : undoSteps.peek().label,
            redoSteps.isEmpty() ? "" : redoSteps.peek().label);
    }

    @Override
    public void onTransactionBegin(final DocumentTree tree)
    {
        // A step opens only when the tree reports depth 0 at begin. Nested transactions therefore
        // add to the step already open.
        if (tree.getTransactionDepth() == 0 && !replaying)
        {
            // The label set by setNextLabel is used for this one step and then cleared; with none
            // set, the step is labelled "Change".
            openStep = new Step(nextLabel != null ? nextLabel : "Change");
            nextLabel = null;
            recording = true;
        }
    }

    @Override
    public void onTransactionEnd(final DocumentTree tree)
    {
        // Checking openStep keeps a replay's end callback, which has no open step, from pushing
        // anything.
        if (tree.getTransactionDepth() == 0 && openStep != null)
        {
            // A transaction that recorded nothing leaves both stacks as they are.
            if (!openStep.changes.isEmpty())
            {
                undoSteps.push(openStep);
                // Any new step makes earlier redo steps impossible to reach, so they are dropped.
                redoSteps.clear();
            }
            openStep = null;
            recording = false;
        }
    }

    @Override
    public void onChildAdded(final DocumentTree tree, final NamedObject child)
    {
    }

    @Override
    public void onChildRemoved(final DocumentTree tree, final NamedObject child)
    {
    }

    @Override
    public void onBindingChanged(final SourceBinding binding, final NamedObject beforeTarget, final NamedObject target)
    {
    }

    private static final class Step
    {
        final String label;
        final List<Change> changes = new ArrayList<>();

        Step(final String label)
        {
            this.label = label;
        }
    }

    private static final class Change
    {
        final Object owner;
        final PropertyDescriptor key;
        final Object oldValue;
        final Object newValue;

        Change(final Object owner, final PropertyDescriptor key, final Object oldValue, final Object newValue)
        {
            this.owner = owner;
            this.key = key;
            this.oldValue = oldValue;
            this.newValue = newValue;
        }

        void restore(final boolean undo)
        {
            // Writes through the same descriptor that read the old value; undo writes oldValue and
            // redo writes newValue.
            key.setValue(owner, undo ? oldValue : newValue);
        }
    }

    /** The undo manager of the tree, or null. */
    public static UndoHelper forDocument(final DocumentTree tree)
    {
        // Returns null when the tree was never registered, or when its manager has been collected.
        final WeakReference<UndoHelper> manager = managers.get(tree);
        return manager == null ? null : manager.get();
    }

    /** True while an undo or a redo restores recorded values. */
    public boolean isRestoring()
    {
        return replaying;
    }

    /** The step that undo would take back next, or null when there is none. */
    public Object lastStep()
    {
        // Returns the private Step typed as Object, so callers can compare it but not look inside
        // it.
        return undoSteps.peek();
    }

    /** How many steps can be undone. */
    public int getStepCount()
    {
        return undoSteps.size();
    }
}
