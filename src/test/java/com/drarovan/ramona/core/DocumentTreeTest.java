/*
 * Tests the behaviour of DocumentTree through a small model. Node is a controller with a list of
 * children and an int level that must not be negative. BRANCH nodes carry a strong CHILDREN
 * context and a named PER_USER context, and Tree is an EventThreadTree with id prefix 3 in 4 bits.
 * Each test builds a root with one child before the tree exists, then attaches it. The tests check
 * id assignment, when invariants are checked and listeners told, named children, and how subtrees
 * are inserted, moved and deleted inside transactions.
 */
package com.drarovan.ramona.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.BaseDescriptor;
import unnamed.Context;
import unnamed.NamedContext;
import unnamed.PropertyDescriptor;
import unnamed.ReferenceStrength;

class DocumentTreeTest
{
    /**
     * The getter and setter let the tree read and write level by property; the setter goes through
     * setLevel, so changes are recorded.
     */
    static final PropertyDescriptor LEVEL = new PropertyDescriptor("level", o -> ((Node) o).level,
        (o, v) -> ((Node) o).setLevel((Integer) v));

    static final Context CHILDREN = new Context()
    {
        @Override
        public ReferenceStrength getStrength()
        {
            // STRONG makes the children part of the subtree the tree registers when it attaches.
            return ReferenceStrength.STRONG;
        }

        @Override
        public int countOf(final Controller node)
        {
            return ((Node) node).children.size();
        }

        @Override
        public Object getAt(final Controller node, final int index)
        {
            return ((Node) node).children.get(index);
        }
    };

    static final BaseDescriptor LEAF = new BaseDescriptor("leaf", 2);

    static final NamedContext PER_USER = new NamedContext()
    {
        @Override
        protected Controller createNamed(final Controller parent, final String name)
        {
            // Each name asked for is backed by a fresh LEAF node.
            return new Node(LEAF);
        }
    };

    /**
     * The instance initializer registers both contexts on the BRANCH descriptor, so every branch
     * node has plain and named children.
     */
    static final BaseDescriptor BRANCH = new BaseDescriptor("branch", 1)
    {
        {
            addContext(CHILDREN);
            addContext(PER_USER);
        }
    };

    /** A node whose invariant is a level of at least 0. */
    static final class Node extends Controller
    {
        final List<Node> children = new ArrayList<>();
        final BaseDescriptor descriptor;
        int level;

        Node(final BaseDescriptor descriptor)
        {
            this.descriptor = descriptor;
        }

        @Override
        public BaseDescriptor getDescriptor()
        {
            return descriptor;
        }

        void setLevel(final int level)
        {
            // The change is recorded while the field still holds the old level, and the new value
            // is passed in.
            recordChange(LEVEL, this, level);
            this.level = level;
        }

        Node add(final Node child)
        {
            children.add(child);
            // The child is in the list before it gets its parent, so the context's count and index
            // already include it.
            child.setParent(CHILDREN, this);
            return child;
        }

        void remove(final Node child)
        {
            children.remove(child);
            // Clearing the parent with a null context detaches the child; unregistering is left to
            // removeSubtree.
            child.setParent(null, null);
        }

        @Override
        public void checkInvariants() throws InvariantFailedException
        {
            // A negative level fails the check; the test below shows it surfaces as an
            // AssertionError from endTransaction.
            if (level < 0)
                throw new InvariantFailedException("level " + level);
        }
    }

    static final class Tree extends EventThreadTree
    {
        Tree(final Controller root)
        {
            // Prefix 3 in 4 bits, unlike the default of prefix 1 in 2 bits.
            super(root, 3, 4);
        }

        @Override
        protected UpdateMode getUpdateMode()
        {
            // CHANGED_OBJECTS is the update mode the listener test depends on.
            return UpdateMode.CHANGED_OBJECTS;
        }

        @Override
        public void insertSubtree(final Controller node)
        {
            super.insertSubtree(node);
        }

        @Override
        public void removeSubtree(final Controller node, final boolean delete)
        {
            super.removeSubtree(node, delete);
        }
    }

    final Node root = new Node(BRANCH);
    /**
     * The child is attached before the tree is built, so attach registers both nodes.
     */
    final Node child = root.add(new Node(BRANCH));
    final Tree tree = new Tree(root);

    @Test
    void attachGivesIdsWithThePrefixInTheUpperBits()
    {
        tree.attach();

        // The prefix 3 takes the top 4 of the 31 value bits: 3 << 27 = 0x18000000. The counter
        // then gives the root 1 and the child 2.
        assertEquals(0x18000001, root.getId());
        assertEquals(0x18000002, child.getId());
        assertEquals(3, tree.extractIdPrefix(child.getId()));
        assertSame(child, tree.nodeById(child.getId()));
        assertSame(tree, child.getTree());
    }

    @Test
    void invariantsAreCheckedWhenTheOutermostTransactionEnds()
    {
        tree.attach();

        tree.beginTransaction();
        tree.beginTransaction();
        child.setLevel(-1);
        tree.endTransaction();
        // Level -1 is repaired to 2 before the outermost end, so no check fails; only the
        // outermost endTransaction checks invariants.
        child.setLevel(2);
        tree.endTransaction();
        assertEquals(0, tree.getTransactionDepth());

        tree.beginTransaction();
        child.setLevel(-5);
        // With -5 still in place at the outermost end, the check throws.
        assertThrows(AssertionError.class, tree::endTransaction);
    }

    @Test
    void treeListenersAreToldOfChangesWithTheNewValuesWhenTheOutermostTransactionEnds()
    {
        tree.attach();
        final List<Integer> levels = new ArrayList<>();
        root.addTreeListener(node -> levels.add(((Node) node).level));

        tree.beginTransaction();
        child.setLevel(5);
        tree.beginTransaction();
        child.setLevel(6);
        tree.endTransaction();
        // Ending the inner transaction tells no listener.
        assertEquals(List.of(), levels);
        tree.endTransaction();

        // Two changes inside the transactions give one notice, carrying the last value, 6.
        assertEquals(List.of(6), levels);
    }

    @Test
    void namedChildrenGetUniqueKeysAndTheirOwnSubtrees()
    {
        tree.attach();

        final NamedObject bass = tree.createDefaultChild("Bass");
        final NamedObject bass2 = tree.createDefaultChild("Bass");

        assertEquals("Bass", bass.getKey());
        // The second "Bass" is given the key "Bass2" so that keys stay unique.
        assertEquals("Bass2", bass2.getKey());
        assertEquals(2, bass2.getId());
        assertSame(bass, tree.findChildByName("Bass"));
        final Controller named = PER_USER.getNamed(root, "Bass");
        assertSame(named, tree.nodeById(named.getId()));
        assertEquals("Bass", NamedContext.nameOf(named));

        // Removing the named child also unregisters its PER_USER node, which nodeById then no
        // longer finds.
        tree.removeChild(bass);
        assertNull(tree.findChildByKey("Bass"));
        assertNull(tree.nodeById(named.getId()));
    }

    @Test
    void subtreesAreInsertedMovedAndDeleted()
    {
        tree.attach();
        // A node added after attach isn't registered until insertSubtree runs inside a
        // transaction.
        final Node other = root.add(new Node(BRANCH));
        tree.beginTransaction();
        tree.insertSubtree(other);
        tree.endTransaction();
        final Node sub = child.add(new Node(BRANCH));
        final Node leaf = sub.add(new Node(LEAF));
        tree.beginTransaction();
        tree.insertSubtree(sub);
        tree.endTransaction();
        final int subId = sub.getId();
        assertSame(leaf, tree.nodeById(leaf.getId()));

        // Detached, then inserted elsewhere in the same transaction: the ids stay.
        tree.beginTransaction();
        child.remove(sub);
        // delete false only detaches the subtree, so its ids can be kept when it is inserted again
        // before the transaction ends.
        tree.removeSubtree(sub, false);
        other.add(sub);
        tree.insertSubtree(sub);
        tree.endTransaction();
        assertEquals(subId, sub.getId());
        assertSame(sub, tree.nodeById(subId));

        // Deleted: unregistered at once, released when the transaction ends.
        tree.beginTransaction();
        other.remove(sub);
        tree.removeSubtree(sub, true);
        assertNull(tree.nodeById(subId));
        // A deleted subtree is unregistered at once, but it isn't released until the transaction
        // ends; its descendant leaf is released too.
        assertFalse(sub.isReleased());
        tree.endTransaction();
        assertTrue(sub.isReleased());
        assertTrue(leaf.isReleased());
    }

    @Test
    void aDetachedSubtreeThatIsNotInsertedAgainFailsTheTransaction()
    {
        tree.attach();
        tree.beginTransaction();
        root.remove(child);
        tree.removeSubtree(child, false);

        // A subtree removed without delete and never inserted again makes the outermost
        // endTransaction fail.
        assertThrows(AssertionError.class, tree::endTransaction);
    }
}
