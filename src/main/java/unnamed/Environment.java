/*
 * Tells whether test timeouts are switched off, by an environment variable or a system property.
 */
package unnamed;

/**
 * Settings of the machine the program runs on.
 */
public final class Environment
{
   private Environment()
   {
   }

   /**
    * True when the variable BWTEST_DISABLE_TIMEOUTS is set to anything but "0" or "false", or the
    * system property drarovan.test.disableTimeouts is true; used when a test is debugged.
    */
   public static boolean timeoutsDisabled()
   {
      final String value = System.getenv("BWTEST_DISABLE_TIMEOUTS");
      // Any other text in the variable, including an empty string, turns timeouts off.
      if (value != null && !value.equals("0") && !value.equalsIgnoreCase("false"))
         return true;
      // Boolean.getBoolean is true only when the property is "true", in any case.
      return Boolean.getBoolean("drarovan.test.disableTimeouts");
   }
}
