/*
 * Tracks every client made through createClient and, when the JVM shuts down, asks those clients
 * to quit in phases before releasing resources. The constructor registers a shutdown hook that
 * runs onShutdown. onShutdown copies and empties the shared client list under its lock, then hands
 * the copy to quitAll. Each phase is applied only to clients that are not yet exiting. The next
 * phase is tried only if some client is still not exiting about five seconds after the current
 * phase was applied.
 */
package com.drarovan.base.test.client;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.drarovan.base.test.client.TestRunnerEventQueue;
import unnamed.Diagnostics;

public abstract class ClientDisposer {
    public ClientDisposer() {
        // Each instance registers its own hook, so subclasses are torn down at JVM exit even if
        // nothing calls onShutdown directly.
        Runtime.getRuntime().addShutdownHook(new Thread(this::onShutdown));
    }

    public abstract boolean isReady();

    /*
     * Creates a client and keeps track of it until shutdown.
     */
    public final TestClient createClient(TestRunnerEventQueue config) throws IOException {
        TestClient client = newClient(config);
        // The non-null check runs only when Java assertions are enabled.
        assert Diagnostics.check(client != null);
        synchronized (clients) {
            clients.add(client);
        }
        return client;
    }

    public void onShutdown() {
        ArrayList active;
        synchronized (clients) {
            // Copying and clearing under the lock lets clients created afterwards be tracked
            // separately. A second call, such as the hook after a direct call, finds an empty
            // list: the first phase succeeds at once, and only resource release follows.
            active = new ArrayList(clients);
            clients.clear();
        }
        quitAll(active);
        releaseResources();
    }

    private void quitAll(List active) {
        for (ClientQuitPhase phase : ClientQuitPhase.values()) {
            if (isPersistent() && (phase != ClientQuitPhase.SHUTDOWN_CLIENT)) {
                // Persistent clients only get the shutdown phase
                continue;
            }
            // A true result means no client is still connected, so the remaining phases are
            // skipped. False falls through to the next phase.
            if (quitPhase(active, phase)) {
                break;
            }
        }
        releaseResources();
    }

    protected boolean isPersistent() {
        return false;
    }

    /**
     * Returns true at once when every client is already exiting. Otherwise it applies the phase to
     * each client still connected, then polls every 500 ms. Example: a client that never exits is
     * checked at about 500, 1000 … ms, and once more than 5000 ms have passed the method logs and
     * returns false.
     */
    private static boolean quitPhase(List active, ClientQuitPhase phase) {
        if (anyConnected(active)) {
            long start = System.currentTimeMillis();
            for (TestClient client : (List<TestClient>) active) {
                if (!client.isExiting()) {
                    phase.apply(client);
                }
            }
            while (anyConnected(active)) {
                if (System.currentTimeMillis() - start > 5000L) {
                    Diagnostics.logger.info(active.size() + " clients are still connected despite being asked to quit");
                    return false;
                }
                // An interrupt only cuts one sleep short; polling continues until every client is
                // exiting or the deadline passes.
                try {
                    Thread.sleep(500L);
                }
                catch (InterruptedException ex) {
                    // ignore
                }
            }
        }
        return true;
    }

    /**
     * A client counts as connected while isExiting is false, so an empty list yields false.
     */
    private static boolean anyConnected(List active) {
        for (TestClient client : (List<TestClient>) active) {
            if (!client.isExiting()) {
                return true;
            }
        }
        return false;
    }

    protected abstract TestClient newClient(TestRunnerEventQueue config) throws IOException;

    public abstract void releaseResources();

    private final List clients = new ArrayList(2);
}
