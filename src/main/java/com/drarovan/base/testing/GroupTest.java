/*
 * A tree node that holds the tests passed to addTest and hands them over, in the order added, when
 * TestNode first asks for its children; its name is the label.
 */
package com.drarovan.base.testing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A node of the test tree that only groups the tests added to it, under a label.
 */
public class GroupTest extends TestNode {
   private final String mLabel;
   private final List<TestNode> mTests = new ArrayList<>();

   public GroupTest(final String p_label) {
      mLabel = p_label;
   }

   /**
    * A test added after the children were first listed is not seen, because TestNode keeps the
    * first list.
    */
   public void addTest(final TestNode p_test) {
      mTests.add(p_test);
   }

   @Override
   public String getTestName() {
      return mLabel;
   }

   @Override
   protected void listChildren(final Collection p_children) {
      p_children.addAll(mTests);
   }
}
