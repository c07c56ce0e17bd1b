package unnamed;

import com.evnonex.Makemymovie.PreviewActivity;

class ThemeSelectDelayRunnable implements Runnable {
    final ThemeSelectClickListener listener;
    ThemeSelectDelayRunnable(ThemeSelectClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        // Clears the shared pending flag so theme select and back work again.
        PreviewActivity.setPending(listener.activity, false);
    }
}
