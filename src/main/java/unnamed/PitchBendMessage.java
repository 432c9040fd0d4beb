/*
 * MIDI pitch-bend channel message holding one high-resolution value that is validated in the
 * constructor. It reports no note data and continuous output, matches any data, and binds to a
 * mapping node using its port and channel. toShortMessage packs the value into two 7-bit data
 * bytes.
 */
package unnamed;

import com.drarovan.base.sound.MidiValues;
import com.drarovan.ramona.core.ModelObject;

public class PitchBendMessage extends MidiChannelMessage
{

public PitchBendMessage(MessageGroup parent, int index, int number, int pitchBendHiRes)
{
   super(parent, index, number);
   
   assert Check.that(MidiValues.isValidPitchBend(pitchBendHiRes));
   
   this.pitchValue = pitchBendHiRes;
}

@Override
public boolean hasNoteData()
{
   return false;
}

@Override
public boolean isContinuous()
{
   return true;
}

@Override
protected boolean matches(
   MidiData data)
{
   return true;
}

@Override
protected int getDataOffset()
{
   return 0;
}

@Override
public String getName()
{
   return "Pitch Bend";
}

/**
 * Always throws, so createTarget, which delegates here, also always throws.
 */
public MidiValueTarget createMessage(ExpressionData[] expressionData)
{
   throw new IllegalStateException();
}

@Override
public void connect(MappingNode node, MappingDescription msgDesc)
{
   final ModelObject src = msgDesc.getTarget();
   assert Check.that(src != null);
   final MappingSpec spec = msgDesc.getSpec();
   assert Check.that(spec != null);
   // The assert above is skipped unless assertions are enabled, so this check is what still keeps
   // a null spec from reaching bind.
   if (spec == null)
   {
      return;
   }
   node.bind(this.getPort(), this.getChannel(), src, spec);
}

/**
 * Example: value 8192 on channel 0 gives status 0xE0, low byte 8192 & 0x7f = 0, and high byte
 * (8192 >> 7) & 0x7f = 64.
 */
@Override
public ShortMessage toShortMessage()
{
   // Status byte is 0xE0 with the channel in the low nibble. The first data byte holds the low 7
   // bits of the value, the second the high 7 bits.
   return new ShortMessage(
         0xE0 | this.getChannel(),
         (this.pitchValue & 0x7f),
         ((this.pitchValue >> 7) & 0x7f));
}

private final int pitchValue;

@Override
public MidiTarget createTarget(ExpressionData[] expressionData)
{
   return this.createMessage(expressionData);
}

}
