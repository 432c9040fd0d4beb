/*
 * A checked exception carrying a message and the underlying cause, both handed to Exception.
 */
package unnamed;

/**
 * Thrown when a deobfuscation mapping cannot be read.
 */
public class DeobfuscatorException extends Exception
{
   public DeobfuscatorException(final String message, final Throwable cause)
   {
      super(message, cause);
   }
}
