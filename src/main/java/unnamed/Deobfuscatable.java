package unnamed;

import java.util.List;

/**
 * Something that carries stack frames from an obfuscated build which a {@link Deobfuscator} can
 * map back to their original names.
 */
public interface Deobfuscatable
{
   /** The frames still to be mapped; empty when there are none. */
   List<String> getObfuscatedFrames();

   void deobfuscate(Deobfuscator deobfuscator);
}
