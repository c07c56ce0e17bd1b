package unnamed;

import com.evnonex.Makemymovie.PreviewActivity;

class PreviewApplyDelayRunnable implements Runnable {
    final PreviewApplyClickListener listener;
    PreviewApplyDelayRunnable(PreviewApplyClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        // Clears the shared pending flag so apply and theme select work again.
        PreviewActivity.setPending(listener.activity, false);
    }
}
