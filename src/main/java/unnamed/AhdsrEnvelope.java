package unnamed;

public class AhdsrEnvelope extends AbstractModulator implements ModulationSource
{
   public static AhdsrEnvelope create ()
   {
      // setUp builds the object and its children before initialize runs, so initialize sees the
      // children already in place.
      final AhdsrEnvelope envelope = new AhdsrEnvelope ();
      envelope.setUp ();
      envelope.initialize ();
      assert (DocumentMasterChecks.checkMajor3 (envelope.getDocument ()));
      return envelope;
   }


   /**
    * Protected so subclasses can extend it; other callers use create(), which completes the setup.
    */
   protected AhdsrEnvelope ()
   {
      // Use create() instead
   }


   protected final void setUp ()
   {
      super.construct ();
      constructChildren ();
   }


   /**
    * {@inheritDoc}
    */
   @Override
   public void initialize ()
   {
      super.initialize ();

      setName ("AHDSR");
   }


   /**
    * {@inheritDoc}
    */
   @Override
   protected void createParameters ()
   {
      // Times are in seconds: Attack and Hold reach 1, Decay 5 and Release 10. Sustain spans 0 to
      // 1 in percent units, and the three shapes span -1 to 1.
      this.addParameter (BaseParameter.create (this.getOwner ()));
      this.addParameter (NoteExpressionParameter.create ("Attack", ParameterRange.of (0.0, 1.0,
         0.0, CurveType.LINEAR, UnitType.SECONDS), this.getOwner ()));
      this.addParameter (NoteExpressionParameter.create ("Attack Shape", ParameterRange.of (
         -1.0, 1.0, 0.0, CurveType.LINEAR, UnitType.PERCENT), this.getOwner ()));
      this.addParameter (NoteExpressionParameter.create ("Hold", ParameterRange.of (0.0, 1.0,
         0.0, CurveType.LINEAR, UnitType.SECONDS), this.getOwner ()));
      this.addParameter (NoteExpressionParameter.create ("Decay", ParameterRange.of (0.0, 5.0,
         0.5, CurveType.LINEAR, UnitType.SECONDS), this.getOwner ()));
      this.addParameter (NoteExpressionParameter.create ("Decay Shape", ParameterRange.of (
         -1.0, 1.0, 0.0, CurveType.LINEAR, UnitType.PERCENT), this.getOwner ()));
      this.addParameter (NoteExpressionParameter.create ("Sustain", ParameterRange.of (0.0, 1.0,
         0.0, CurveType.LINEAR, UnitType.PERCENT), this.getOwner ()));
      this.addParameter (NoteExpressionParameter.create ("Release", ParameterRange.of (0.0, 10.0,
         0.0, CurveType.LINEAR, UnitType.SECONDS), this.getOwner ()));
      this.addParameter (NoteExpressionParameter
         .create ("Release Shape", ParameterRange.of (-1.0, 1.0, 0.0, CurveType.LINEAR,
            UnitType.PERCENT), this.getOwner ()));

      // One scalar output and one Gate input.
      this.addPort (SignalOutput.create (SignalType.SCALAR, this.getOwner ()));
      this.addPort (SignalInput.create ("Gate", this.getOwner ()));
   }
}
