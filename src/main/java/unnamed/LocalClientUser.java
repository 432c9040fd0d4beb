/*
 * Client user bound to a session. runWithLocks runs the action directly when the user already
 * holds the locks and otherwise asks the session to lock and run it.
 */
package unnamed;

import com.drarovan.ramona.core.ClientUser;

import java.util.Set;

public class LocalClientUser extends ClientUser {

    private final Session session;

    public LocalClientUser(String name, int id, Session session) {
        super(name, id);
        assert RamonaClientServerChecks.checkAlternate(session != null);

        this.session = session;
    }

    public Session getSession() {
        return session;
    }

    @Override
    public void runWithLocks(Set locks, Runnable action) {
        if (holdsLocks(locks)) {
            action.run();
        } else {
            session.lockAndRun(locks, action);
        }
    }

    @Override
    protected void transferLocks(ClientUser target, Set locks, Runnable action) {
        // Always throws, so locks held by this user cannot be handed to another user.
        throw new IllegalStateException("LocalClientUser cannot transfer locks");
    }
}
