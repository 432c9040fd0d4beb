package unnamed;

/** A {@link SocketSession} under the name some connections implement. */
public interface RemoteEndpoint extends SocketSession {
}
