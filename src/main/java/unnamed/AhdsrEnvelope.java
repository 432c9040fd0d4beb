/*
 * Defines an attack, hold, decay, sustain, release envelope modulator built through a factory
 * method and filled with a base parameter, eight note-expression parameters, one scalar output and
 * one scalar input.
 */
package unnamed;

public class AhdsrEnvelope extends AbstractModulator implements ModulatorSource
{
   public static AhdsrEnvelope create ()
   {
      // setUp builds the object and its children before configure runs, so configure sees the
      // children already in place.
      final AhdsrEnvelope envelope = new AhdsrEnvelope ();
      envelope.setUp ();
      envelope.configure ();
      // The validity check runs only when assertions are enabled.
      assert (DocumentMasterChecks.checkMajor3 (envelope.isValid ()));
      return envelope;
   }


   protected AhdsrEnvelope ()
   {
      // Use create() instead
   }


   protected final void setUp ()
   {
      initDeviceBase ();
      initDevice ();
   }


   /**
    * {@inheritDoc}
    */
   @Override
   public void configure ()
   {
      super.configure ();

      // Runs after the parent's configuration, so this short name is the one left in place even if
      // the parent set one.
      setShortName ("AHDSR");
   }


   /**
    * {@inheritDoc}
    */
   @Override
   protected void build ()
   {
      // Time stages use seconds and shape stages use percent over -1 to 1. Release has the widest
      // span, 0 to 10, and Decay is the only stage whose third value is non-zero (0.5).
      this.add (BaseParameter.create (this.getContext ()));
      this.add (NoteExpressionParameter.create ("Attack", ValueRange.withMapping (0.0, 1.0,
         0.0, CurveType.LINEAR, UnitType.SECONDS), this.getContext ()));
      this.add (NoteExpressionParameter.create ("Attack Shape", ValueRange.withMapping (
         -1.0, 1.0, 0.0, CurveType.LINEAR, UnitType.PERCENT), this.getContext ()));
      this.add (NoteExpressionParameter.create ("Hold", ValueRange.withMapping (0.0, 1.0,
         0.0, CurveType.LINEAR, UnitType.SECONDS), this.getContext ()));
      this.add (NoteExpressionParameter.create ("Decay", ValueRange.withMapping (0.0, 5.0,
         0.5, CurveType.LINEAR, UnitType.SECONDS), this.getContext ()));
      this.add (NoteExpressionParameter.create ("Decay Shape", ValueRange.withMapping (
         -1.0, 1.0, 0.0, CurveType.LINEAR, UnitType.PERCENT), this.getContext ()));
      this.add (NoteExpressionParameter.create ("Sustain", ValueRange.withMapping (0.0, 1.0,
         0.0, CurveType.LINEAR, UnitType.PERCENT), this.getContext ()));
      this.add (NoteExpressionParameter.create ("Release", ValueRange.withMapping (0.0, 10.0,
         0.0, CurveType.LINEAR, UnitType.SECONDS), this.getContext ()));
      this.add (NoteExpressionParameter
         .create ("Release Shape", ValueRange.withMapping (-1.0, 1.0, 0.0, CurveType.LINEAR,
            UnitType.PERCENT), this.getContext ()));

      // The output is registered through addOutput while the input goes through the generic add,
      // and both carry scalar signals.
      this.addOutput (Ports.output (SignalType.SCALAR, this.getContext ()));
      this.add (Ports.input (SignalType.SCALAR, this.getContext ()));
   }
}
