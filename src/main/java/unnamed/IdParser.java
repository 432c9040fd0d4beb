/*
 * Wraps the JDK parsers for int, UUID and boolean so that null or bad text becomes a checked
 * IdFormatException that quotes the input. It also packs four-character chunk ids and splits text
 * on a literal separator, and those two throw unchecked exceptions instead.
 */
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
      // Null gets its own message, since calling trim on it would throw a NullPointerException.
      if (text == null)
         throw new IdFormatException("No number given");
      try {
         // Integer.parseInt accepts a leading + or -, and values outside the int range fail as not
         // a number.
         return Integer.parseInt(text.trim());
      }
      catch (final NumberFormatException e) {
         throw new IdFormatException("Not a number: \"" + text + "\"");
      }
   }

   /**
    * Parses a UUID in its usual form; surrounding whitespace is ignored.
    */
   public static java.util.UUID parseUuid(final String text) throws IdFormatException
   {
      if (text == null)
         throw new IdFormatException("No UUID given");
      try {
         return java.util.UUID.fromString(text.trim());
      }
      catch (final IllegalArgumentException e) {
         throw new IdFormatException("Not a UUID: \"" + text + "\"");
      }
   }

   /**
    * Parses "true" or "false", ignoring case and surrounding whitespace.
    */
   public static boolean parseBoolean(final String text) throws IdFormatException
   {
      // Anything other than true or false, such as yes or 1, is rejected rather than read as
      // false, which is what Boolean.parseBoolean would do.
      if (text != null && text.trim().equalsIgnoreCase("true"))
         return true;
      if (text != null && text.trim().equalsIgnoreCase("false"))
         return false;
      throw new IdFormatException("Not a boolean: \"" + text + "\"");
   }

   /**
    * Packs a four-character chunk id such as "FLhd" into an int, first character in the highest
    * byte, as a chunk reader reads the id's four bytes.
    */
   public static int parseId(final String text)
   {
      // Length counts chars; a null text throws a NullPointerException here, not an
      // IdFormatException.
      if (text.length() != 4)
         throw new IllegalArgumentException("A chunk id has four characters: \"" + text + "\"");
      int id = 0;
      for (int i = 0; i < 4; i++)
         id = (id << 8) | (text.charAt(i) & 0xFF);
      return id;
   }

   /**
    * Splits text at each occurrence of the separator, taken literally; "a//b" gives "a", "", "b".
    */
   public static String[] split(final String text, final String separator)
   {
      // Pattern.quote makes regex characters in the separator literal, and the limit -1 keeps
      // trailing empty strings, so a,b, split on a comma gives a, b and an empty string.
      return text.split(java.util.regex.Pattern.quote(separator), -1);
   }
}
