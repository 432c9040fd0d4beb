/*
 * A checked exception that carries only a message; IdParser throws it for bad text.
 */
package unnamed;

/**
 * Thrown when a text is not a valid number or id.
 */
public class IdFormatException extends Exception
{
   public IdFormatException(final String message)
   {
      super(message);
   }
}
