package com.drarovan.win32_windowing_system;

import com.drarovan.graphics.GraphicsLoader;
import unnamed.CheckModule;
import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.Platform;
import com.drarovan.windowing_system.WindowingSystem;

public class Win32WindowingSystem extends WindowingSystem {

   static {
      GraphicsLoader.load();

      init();

      instance = new Win32WindowingSystem();
   }

   private static native void init();

   public static Win32WindowingSystem getInstance() {
      return instance;
   }

   private Win32WindowingSystem() {
   }

   @Override
   public Display createDisplay(String name, String enforceGraphicsApi, String enforceWindowingApi,
                      Platform platform, CheckModule checker) {
      // The name and the enforced API arguments are ignored. Every display is a Win32Display, and
      // the application names no graphics backend to it.
      return new Win32Display(platform, () -> null);
   }

   private static final Win32WindowingSystem instance;
}
