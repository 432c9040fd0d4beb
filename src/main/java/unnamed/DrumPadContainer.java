package unnamed;

/** A device whose nested chains are drum pads, each known by its key (a drum machine). */
public interface DrumPadContainer extends NestedChainContainer
{
    /** The pad with this key. */
    DrumPad getDrumPad(int key);
}
