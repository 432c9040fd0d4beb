/*
 * Holds the identity of a test (short name, class, display name, category); subclasses say whether
 * it is skipped and build its result object.
 */
package com.drarovan.base.test.client;

/**
 * Unit test case.
 */
abstract class TestDescriptor {

   /**
    * The methodName argument is stored as the display name and shortName as the name returned by
    * toString.
    */
   public TestDescriptor(String shortName, String testClass, String methodName, String category) {
      this.name = shortName;
      this.className = testClass;
      this.displayName = methodName;
      this.category = category;
   }

   public String getName() {
      return name;
   }

   public String getClassName() {
      return className;
   }

   public String getDisplayName() {
      return displayName;
   }

   public String getCategory()
   {
      return category;
   }

   @Override
   public String toString() {
      return name;
   }

   public abstract boolean isSkipped();
   public abstract ClientDelegate createResult();

   private final String name;
   private final String className;
   private final String displayName;
   private final String category;
}
