/*
 * Reports free swap space, or free physical memory plus free swap, in bytes from the platform's
 * management bean.
 */
package com.drarovan.base.test.client;

import com.sun.management.OperatingSystemMXBean;

import java.lang.management.ManagementFactory;

final class MemoryUsage
{
   static long availableMemory(final boolean justSwap)
   {
      if (ManagementFactory.getOperatingSystemMXBean() instanceof OperatingSystemMXBean)
      {
         final OperatingSystemMXBean bean =
            (OperatingSystemMXBean)ManagementFactory.getOperatingSystemMXBean();
         return justSwap ? bean.getFreeSwapSpaceSize()
            : bean.getFreeMemorySize() + bean.getFreeSwapSpaceSize();
      }

      // Returns -1 when the platform bean is not the com.sun.management extension and these sizes
      // cannot be read.
      return -1;
   }
}
