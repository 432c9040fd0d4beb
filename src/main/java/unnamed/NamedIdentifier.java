/*
 * Subclass of IdentifierBase that only forwards an id and a name to its constructor.
 */
package unnamed;

public class NamedIdentifier
   extends IdentifierBase
{

   public NamedIdentifier(long id, String name)
   {
      super(id, name);
   }

}
