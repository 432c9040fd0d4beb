/*
 * Run-time annotation whose values the runner reads for each test method. Every setting has a
 * default, so a bare @TestMethod is an enabled, parallel test with weight 1, order 0, priority 0
 * and the runner's default timeout.
 */
package com.drarovan.base.testing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public method of an {@link AnnotationBasedTest} as a test: each one becomes a node under
 * its test, ordered by {@link #order()}. A test that is not enabled by default is listed but only
 * run when asked for.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface TestMethod {
   int weight() default 1;

   int order() default 0;

   int priority() default 0;

   /** Milliseconds; 0 for the runner's default. */
   long timeout() default 0;

   boolean enabledByDefault() default true;

   boolean parallel() default true;
}
