/*
 * Base of the test tree, which links nodes to their parents lazily. getChildren calls listChildren
 * once, rejects an empty list unless canNodeBeEmpty allows it, sets each child's parent, calls its
 * addedToParent and then caches an unmodifiable list. A node's parent therefore stays null until
 * its parent's children have been asked for, so code that climbs getParent works only after that.
 * The setup and teardown hooks are empty defaults that ancestors override.
 */
package com.drarovan.base.testing;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A node of the in-app test tree: the {@link TestRegistry} at the root, the registered tests
 * below it, and the nodes they list. A node lists its children once, when they are first asked
 * for; each child then knows its parent and is told it was added.
 */
public abstract class TestNode {
   private TestNode mParent;
   private List<TestNode> mChildren;

   public TestNode getParent() {
      return mParent;
   }

   public String getTestName() {
      return getClass().getSimpleName();
   }

   /** Adds this node's children, not yet attached, to the collection. */
   protected void listChildren(final Collection p_children) throws IOException {
   }

   /** False when a node that lists no children is an error ("No tests found"). */
   protected boolean canNodeBeEmpty() {
      return false;
   }

   /** Called once the node's parent is set. */
   protected void addedToParent() throws IOException {
   }

   /** Called on each ancestor of a test before the test runs. */
   protected void setupDescendandTest(final TestNode p_descendant) throws unnamed.TestSetupException {
   }

   /** Called on each ancestor of a test after it ran; keepProject lets a later test reuse what the setup made. */
   protected void tearDownDescendantTest(final TestNode p_descendant, final boolean p_keepProject) {
   }

   public final List<TestNode> getChildren() throws Exception {
      // The list is cached only after success: if listChildren or addedToParent throws, mChildren
      // stays null and the next call lists and attaches the children again.
      if (mChildren == null) {
         final List<TestNode> children = new ArrayList<>();
         listChildren(children);
         if (children.isEmpty() && !canNodeBeEmpty()) {
            throw new AssertionError(getTestName() + ": No tests found");
         }
         for (final TestNode child : children) {
            // The parent is set before addedToParent, so the hook can already see it and climb the
            // tree.
            child.mParent = this;
            child.addedToParent();
         }
         mChildren = Collections.unmodifiableList(children);
      }
      return mChildren;
   }
}
