/*
 * Upgrade that restructures per-note expressions for one stored class and, through
 * appliesToSubclasses, for its subclasses. For every note in the target's note list, it attaches a
 * new expressions container holding a reader, takes the old expression list off the note, and
 * re-adds matching expressions under a new class id with a newly built source object. The kind of
 * source depends on the class of the expression's id object: one class gets its value object
 * wrapped, and every other class is wrapped together with its nested object and a required name.
 */
package unnamed;

import com.drarovan.base.serial.ClassId;
import com.drarovan.base.serial.PropertyId;
import com.drarovan.base.serial.file.BadObjectReferenceException;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;
import com.drarovan.base.serial.file.ObjectUpgrade;

import java.util.List;

public class NoteExpressionSerializer
   extends ObjectUpgrade
{
   @Override
   protected void upgrade(final PropertyBag source, final PropertyBag target)
      throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException
   {
      final List<PropertyBag> noteList = getObjectList(target, new PropertyId(2439));
      final PropertyId expressionListKey = new PropertyId(2800);
      final ClassId expressionType = new ClassId(1610);
      final PropertyId expressionIdKey = new PropertyId(2801);
      final PropertyId expressionSourceKey = new PropertyId(5740);
      final PropertyId expressionValueKey = new PropertyId(65);
      for (final PropertyBag noteBag : noteList)
      {
         // The container and reader are attached for every note, even one with no matching
         // expressions, so each upgraded note ends with an expressions object.
         final PropertyBag expressionsBag = new PropertyBag(new ClassId(1596));
         final PropertyReader reader = new PropertyReader(new PropertyId(5739));
         expressionsBag.addProperty(reader);
         noteBag.setObject(new PropertyId(5715), expressionsBag);
         final List<PropertyBag> expressionList = getObjectList(noteBag, expressionListKey);
         // The old list is removed once read; only entries that pass the class check below are
         // added to the reader.
         noteBag.removeProperty(expressionListKey);
         for (final PropertyBag expressionBag : expressionList)
         {
            final PropertyBag idBag = getObject(expressionBag, expressionIdKey, false);
            if (expressionBag.getClassId().getId() == 653)
            {
               expressionBag.setClassId(expressionType);
               reader.add(expressionBag);
               if (idBag.getClassId().getId() == 241)
               {
                  final PropertyBag valueBag = getObject(idBag, expressionValueKey, false);
                  final PropertyBag sourceBag = new PropertyBag(new ClassId(1589));
                  sourceBag.setObject(new PropertyId(5735), valueBag);
                  expressionBag.setObject(expressionSourceKey, sourceBag);
               }
               else
               {
                  final PropertyBag wrapperBag = new PropertyBag(new ClassId(1400));
                  final PropertyBag nestedBag = getObject(idBag, new PropertyId(236), false);
                  // null is passed as the default so that a missing name can be detected and
                  // turned into a MissingPropertyElementException for that property, which ends
                  // the upgrade.
                  final String name = getString(idBag, new PropertyId(237), null);
                  if (name == null)
                  {
                     throw new MissingPropertyElementException(new PropertyId(237));
                  }
                  wrapperBag.setObject(new PropertyId(5197), nestedBag);
                  wrapperBag.setString(new PropertyId(5198), name);
                  expressionBag.setObject(expressionSourceKey, wrapperBag);
               }
            }
         }
      }
   }

   @Override
   protected boolean appliesToSubclasses()
   {
      return true;
   }

   public NoteExpressionSerializer()
   {
      super(1425896316425L, new ClassId[]{new ClassId(46)});
   }
}
