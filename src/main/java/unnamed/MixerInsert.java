/*
 * Plain mutable record of one mixer insert, with public fields. Only index, the list and the
 * arrays are final, and their contents stay editable.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A mixer insert of an FL Studio project: its effect slots, the channels routed to it, and which
 * inserts it sends to.
 */
public class MixerInsert
{
    public MixerInsert (final int index)
    {   this.index = index;
        // Fills every slot with a fresh InsertSlot, so no slot is null after construction.
        for (int i = 0; i < slots.length; i++)
            slots[i] = new InsertSlot ();
    }

    public final int index;
    public String name;
    public String generatorName;
    public int color;
    public int icon;
    public final List<Channel2> channels = new ArrayList<> ();
    public final InsertSlot[] slots = new InsertSlot[10];
    /**
     * One entry per route, all false at first; flags stays null until set.
     */
    public final boolean[] routes = new boolean[127];
    public byte[] flags;
    public boolean flagBit3;
    public int param192;
    public int param193;
    public int param194;
    public int param208;
    public int param209;
    public int param210;
    public int param216;
    public int param217;
    public int param218;
    public int param224;
    public int param225;
    public int param226;
}
