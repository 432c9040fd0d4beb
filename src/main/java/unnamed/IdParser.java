package unnamed;

/**
 * Parses ids and numbers given as text, reporting bad input with a checked exception.
 */
public final class IdParser
{
   private IdParser()
   {
   }

   /**
    * Parses a decimal int; surrounding whitespace is ignored.
    */
   public static int parse(final String text) throws IdFormatException
   {
      if (text == null)
         throw new IdFormatException("No number given");
      try {
         return Integer.parseInt(text.trim());
      }
      catch (final NumberFormatException e) {
         throw new IdFormatException("Not a number: \"" + text + "\"");
      }
   }
}
