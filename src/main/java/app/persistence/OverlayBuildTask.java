/*
 * Runs overlay building on a LocalDatabase as the transaction "build overlays" by handing itself
 * to ActionRunnable's branch 0.
 */
package app.persistence;

public final class OverlayBuildTask implements DbTask {
    public final LocalDatabase store;

    public OverlayBuildTask(LocalDatabase db) {
        this.store = db;
    }

    @Override
    public final void run() {
        store.runTransaction("build overlays", new ActionRunnable(this, 0));
    }
}
