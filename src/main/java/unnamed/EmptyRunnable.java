/*
 * Runnable whose run returns immediately without doing anything.
 */
package unnamed;

class EmptyRunnable implements Runnable {
    @Override
    public void run() {
    }
}
