package unnamed;

import com.evnonex.Makemymovie.PreviewActivity;

class PreviewBackDelayRunnable implements Runnable {
    final PreviewBackClickListener listener;
    PreviewBackDelayRunnable(PreviewBackClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        // Clears the shared pending flag so back and theme select work again.
        PreviewActivity.setPending(listener.activity, false);
    }
}
