package app.cge;

/**
 * Process-wide CGE filter context: init() before CGEImageHandler work, release() after.
 */
public final class CgeEngine {
    private static CgeEngine instance;
    public boolean initialized;

    public static synchronized CgeEngine getInstance() {
        if (instance == null) {
            instance = new CgeEngine();
        }
        return instance;
    }

    public void init() {
        initialized = true;
    }

    public void release() {
        initialized = false;
    }
}
