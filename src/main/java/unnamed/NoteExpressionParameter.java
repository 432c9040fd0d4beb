/*
 * Builds scalar note-expression parameters through static factories. Every factory funnels into
 * create(boolean, ParameterScope), which constructs the parameter, configures its scope, calls
 * finishInit and asserts validity. The "WithInfo" variants set info after that step, and the named
 * variants then set the name. Global factories assert a non-null scope, while local and unscoped
 * factories pass the scope through, and the unscoped factory passes null.
 */
package unnamed;

import java.util.EnumSet;

public class NoteExpressionParameter
   extends BasicParameter
   implements ExpressionParameter
{

   /**
    * Info is set only after create has finished init and asserted validity, so that validity check
    * runs without the info.
    */
   static public NoteExpressionParameter createWithInfo(boolean isGlobal, ParameterScope id, ParameterInfo info)
   {
      NoteExpressionParameter result = create(isGlobal, id);
      result.setInfo(info);

      return result;
   }

   static public NoteExpressionParameter createUnscopedWithInfo(String identString, ParameterInfo info)
   {
      return createLocalWithInfo(identString, null, info);
   }

   static public NoteExpressionParameter create(String name, ParameterInfo info, ParameterScope scope)
   {
      return createLocalWithInfo(name, scope, info);
   }

   static public NoteExpressionParameter createGlobalWithInfo(String namePrefix, ParameterScope scope, ParameterInfo info)
   {
      assert FloatMidiEventExpressions.checkMajor(scope != null);
      NoteExpressionParameter param = createWithInfo(true, scope, info);
      param.setName(namePrefix);
      return param;
   }

   static public NoteExpressionParameter createLocalWithInfo(String namePrefix, ParameterScope scope, ParameterInfo info)
   {
      NoteExpressionParameter param = createWithInfo(false, scope, info);
      param.setName(namePrefix);
      return param;
   }

   static public NoteExpressionParameter createGlobal(String name, ParameterScope scope)
   {
      assert FloatMidiEventExpressions.checkMajor(scope != null);
      NoteExpressionParameter param = create(true, scope);
      param.setName(name);
      return param;
   }

   static public NoteExpressionParameter createLocal(String name, ParameterScope scope)
   {
      NoteExpressionParameter param = create(false, scope);
      param.setName(name);
      return param;
   }

   static public NoteExpressionParameter create(boolean isGlobal, ParameterScope scope)
   {
      NoteExpressionParameter param = new NoteExpressionParameter();
      param.configureScope(isGlobal, scope);
      param.finishInit();
      assert FloatMidiEventExpressions.checkMajor(param.isValid());
      return param;
   }

   /**
    * Order matters: configure selects global or local scalar kind, resetDefaults runs next, and
    * the scope is stored last, so the given scope survives whatever resetDefaults sets.
    */
   protected final void configureScope(boolean isGlobal, ParameterScope globalScope)
   {
      this.configure(isGlobal, ValueKind.SCALAR);
      this.resetDefaults();
      this.scope = globalScope;
   }

   /**
    * Returns null when there is no domain. Otherwise it returns the unit symbol in parentheses,
    * plus a space and the formatted flags only when that text is non-empty. For example, symbol dB
    * with empty flag text gives "(dB)".
    */
   @Override
   protected String describeDomain()
   {
      String domain;
      if (this.getDomain() == null)
      {
         domain = null;
      }
      else
      {
         domain = "(" + this.getDomain().getUnit().getSymbol() + ")";

         String fuseString = FlagFormatter.format(
            this.getDomain().getFlags(),
            EnumSet.noneOf(FormatOption.class));
         if (!fuseString.isEmpty())
         {
            domain += " " + fuseString;
         }

      }
      return domain;
   }

   /**
    * Construction alone leaves the scope unset and finishInit uncalled; the factories above
    * complete both.
    */
   protected NoteExpressionParameter()
   {
      super();
   }

}
