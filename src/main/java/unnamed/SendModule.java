/*
 * Gives access to the amount a send routes to another channel.
 */
package unnamed;

/** A send: passes a share of its signal, its send value, on to another channel. */
public interface SendModule
{
    SendValueAtom getSendValue();
}
