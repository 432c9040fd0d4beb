/*
 * Plain holder of public fields that stay null, zero or false until a reader sets them; nothing
 * here checks that they agree with each other.
 */
package unnamed;

/**
 * The plug-in of a channel or insert slot: its raw data block and, for a wrapped plug-in, its
 * name, GUID, state chunks or parameter values.
 */
public class PluginData
{
    /** The generator name, e.g. "Fruity Wrapper" for a wrapped VST plug-in. */
    public String name;
    public byte[] data;
    public byte[] flags;
    public int event51Value;
    public String pluginName;
    public String eventText55;
    public String eventText56;
    public byte[] guid;
    /** 3 for a plug-in state chunk, 2 for a parameter chunk. */
    public int chunkFormat;
    public byte[] stateData2;
    public byte[] stateData3;
    public boolean rawParams;
    /** The raw parameter bytes (byte[]) or the parameter values (float[]). */
    public Object params;
}
