/*
 * Run-time annotation, inherited by subclasses, that gives a test class the category name the
 * runner filters its tests by.
 */
package com.drarovan.base.testing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The category ("Issues", "Files", "Platform"...) that the runner selects a test class's tests by. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface TestCategory {
   String name();
}
