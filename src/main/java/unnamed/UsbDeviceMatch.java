/*
 * Finds the first USB device adapter whose descriptor satisfies a matcher expression and also has
 * a matching configuration, and records the adapter, matcher and configuration match together.
 * findMatch walks the context's adapters in order and stops at the first hit, returning null when
 * none match. matchDevice tests the device expression first and searches the descriptor's
 * configurations only after that, so devices rejected by the expression skip the configuration
 * search.
 */
package unnamed;

import com.drarovan.extension.controller.UsbDeviceMatcher;

import java.util.List;
import java.util.function.Predicate;

public class UsbDeviceMatch extends DeviceMatch<UsbDeviceAdapter, UsbDeviceMatcher>
{
   public static UsbDeviceMatch findMatch (final UsbContext context, final UsbDeviceMatcher matcher,
      final ExpressionEvaluator expressionComparator)
   {
      // Adapter order decides which device wins when several would match.
      for (final UsbDeviceAdapter adapter: (List<UsbDeviceAdapter>) context.getDeviceAdapters ())
      {
         final UsbDeviceMatch deviceMatch = matchDevice (adapter, matcher, expressionComparator);
         if (deviceMatch != null)
         {
            return deviceMatch;
         }
      }

      return null;
   }


   public static UsbDeviceMatch matchDevice (final UsbDeviceAdapter adapter, final UsbDeviceMatcher matcher,
      final ExpressionEvaluator expressionComparator)

   {
      assert DebugChecks.check(adapter != null);
      assert DebugChecks.check(matcher != null);
      assert DebugChecks.check(expressionComparator != null);

      final UsbDeviceDescriptor deviceDescriptor = adapter.getDescriptor ();

      try
      {
         // The expression is compiled again for each adapter tested.
         final Predicate<UsbDeviceDescriptor> devicePredicate
            = expressionComparator.compile (matcher.getExpression ());
         if (!devicePredicate.test (deviceDescriptor))
         {
            return null;
         }
      }
      catch (final ExpressionException e)
      {
         // A failing expression is not treated as a non-match; it aborts the whole search, with
         // the expression text in the message.
         throw new IllegalStateException (
            "Error checking USB device matcher expression " + matcher.getExpression (), e);
      }

      final UsbConfigurationMatch configurationDescriptor
         = UsbConfigurationMatch.find (deviceDescriptor.configurations,
            matcher.getConfigurationMatcher (), expressionComparator);
      if (configurationDescriptor != null)
      {
         return new UsbDeviceMatch (adapter, matcher, configurationDescriptor);
      }

      return null;
   }


   /**
    * Private, so instances come only from matchDevice and always carry a non-null configuration.
    */
   private UsbDeviceMatch (final UsbDeviceAdapter adapter, final UsbDeviceMatcher matcher,
      final UsbConfigurationMatch configuration)
   {
      super (adapter, matcher);
      assert DebugChecks.check(adapter != null);
      assert DebugChecks.check(matcher != null);
      assert DebugChecks.check(configuration != null);
      this.configuration = configuration;
   }


   public UsbConfigurationMatch getConfiguration ()
   {
      return this.configuration;
   }


   @Override
   public void register (final UsbContext context)
   {
      // Registers the device held by the base class with the given context.
      context.registerDevice (device);
   }

   private final UsbConfigurationMatch configuration;
}
