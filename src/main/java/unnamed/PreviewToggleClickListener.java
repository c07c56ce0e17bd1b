/*
 * Click handler on the preview that shows or hides the play button depending on whether
 * PreviewActivity has a theme intent. Hiding uses INVISIBLE, which keeps the button's layout
 * space, while PreviewPlayClickListener hides it with GONE, which frees that space.
 */
package unnamed;

import android.view.View;

import com.evnonex.Makemymovie.PreviewActivity;

public class PreviewToggleClickListener implements View.OnClickListener {
    final PreviewActivity activity;
    public PreviewToggleClickListener(PreviewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // With a theme intent, resume and hide play; otherwise show play.
        if (PreviewActivity.getHasThemeIntent(activity)) {
        	PreviewActivity.getVideoView(activity).start();
        	PreviewActivity.getPlayButton(activity).setVisibility(View.INVISIBLE);
        }
        else {
        	PreviewActivity.getPlayButton(activity).setVisibility(View.VISIBLE);
        }
    }
}
