package provider;

/** Keyboard height reports from a lifecycle.AdLifecycleHelper. */
public interface HeightProvider {
    interface HeightObserver {
        /**
         * A positive height is the open keyboard's height above the bottom bar; zero or a negative
         * value (the bottom bar's height, negated) means the keyboard is closed.
         */
        void onHeightChanged(int height);
    }
}
