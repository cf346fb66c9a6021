package tasks;

import com.google.android.gms.internal.ads.md0;

/** Stand-in for the ad SDK's selector task (the ad service is not rebuilt here): selector 4 releases its md0. */
public class SelectorRunnable implements Runnable {
    private final int selector;
    private final Object target;

    public SelectorRunnable(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void run() {
        if (selector == 4) {
            ((md0) target).release();
        }
    }
}
