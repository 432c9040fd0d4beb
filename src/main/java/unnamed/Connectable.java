/*
 * Node that can link to another Connectable and report its link state.
 */
package unnamed;

public interface Connectable
{

   ConnectionNode getNode();

   boolean isConnected();

   void connect(Connectable other);
}
