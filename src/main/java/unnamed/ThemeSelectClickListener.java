package unnamed;

import android.view.View;

import com.evnonex.Makemymovie.PreviewActivity;
import com.evnonex.Makemymovie.ThemeActivity;

/**
 * Maps the preview's theme name to a value in the static ThemeActivity.themeResId, then opens
 * settings or the album depending on the flag.
 */
public class ThemeSelectClickListener implements View.OnClickListener {
    final PreviewActivity activity;
    public ThemeSelectClickListener(PreviewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Shares the pending flag with the apply click; ThemeSelectDelayRunnable clears it after
        // 1000 ms, so a double tap opens only one screen.
        if (!PreviewActivity.isPending(activity)) {
            PreviewActivity.setPending(activity, true);
            v.postDelayed(new ThemeSelectDelayRunnable(this), 1000);
            if (PreviewActivity.getBoolValue(activity)) {
                // Names match exactly and are case-sensitive. A name not in this list sets nothing
                // and opens nothing, but the pending flag is still set.
                if (PreviewActivity.getThemeName(activity).equals("Beach")) {
                	// Each match returns at once, so only the first equal name takes effect.
                	ThemeActivity.themeResId = 2130837634;
                	activity.openSettings(PreviewActivity.getThemeName(activity));
                    return;
                }
                if (PreviewActivity.getThemeName(activity).equals("Sunny")) {
                	ThemeActivity.themeResId = 2130837636;
                	activity.openSettings(PreviewActivity.getThemeName(activity));
                    return;
                }
                if (PreviewActivity.getThemeName(activity).equals("Cloudy")) {
                	ThemeActivity.themeResId = 2130837637;
                	activity.openSettings(PreviewActivity.getThemeName(activity));
                    return;
                }
                if (PreviewActivity.getThemeName(activity).equals("Blossom")) {
                	ThemeActivity.themeResId = 2130837638;
                	activity.openSettings(PreviewActivity.getThemeName(activity));
                    return;
                }
                if (PreviewActivity.getThemeName(activity).equals("Bokeh")) {
                	ThemeActivity.themeResId = 2130837639;
                	activity.openSettings(PreviewActivity.getThemeName(activity));
                    return;
                }
                if (PreviewActivity.getThemeName(activity).equals("Blurrea")) {
                	ThemeActivity.themeResId = 2130837640;
                	activity.openSettings(PreviewActivity.getThemeName(activity));
                    return;
                }
                if (PreviewActivity.getThemeName(activity).equals("Snow")) {
                	ThemeActivity.themeResId = 2130837641;
                	activity.openSettings(PreviewActivity.getThemeName(activity));
                    return;
                }
                if (PreviewActivity.getThemeName(activity).equals("Fog")) {
                	ThemeActivity.themeResId = 2130837642;
                	activity.openSettings(PreviewActivity.getThemeName(activity));
                    return;
                }
                if (PreviewActivity.getThemeName(activity).equals("Fire")) {
                	ThemeActivity.themeResId = 2130837643;
                	activity.openSettings(PreviewActivity.getThemeName(activity));
                    return;
                }
                // Water's value lies between Beach's and Sunny's; the order of the checks does not
                // matter, because each one returns.
                if (PreviewActivity.getThemeName(activity).equals("Water")) {
                	ThemeActivity.themeResId = 2130837635;
                	activity.openSettings(PreviewActivity.getThemeName(activity));
                    return;
                }
                
            } else {
                // Same name-to-value table as the branch above, with only the destination changed.
                // A new theme must be added to both branches.
                if (PreviewActivity.getThemeName(activity).equals("Beach")) {
                	ThemeActivity.themeResId = 2130837634;
                	activity.openAlbum(PreviewActivity.getThemeName(activity));
                    return;
                }
                if (PreviewActivity.getThemeName(activity).equals("Sunny")) {
                	ThemeActivity.themeResId = 2130837636;
                	activity.openAlbum(PreviewActivity.getThemeName(activity));
                    return;
                }
                if (PreviewActivity.getThemeName(activity).equals("Cloudy")) {
                	ThemeActivity.themeResId = 2130837637;
                	activity.openAlbum(PreviewActivity.getThemeName(activity));
                    return;
                }
                if (PreviewActivity.getThemeName(activity).equals("Blossom")) {
                	ThemeActivity.themeResId = 2130837638;
                	activity.openAlbum(PreviewActivity.getThemeName(activity));
                    return;
                }
                if (PreviewActivity.getThemeName(activity).equals("Bokeh")) {
                	ThemeActivity.themeResId = 2130837639;
                	activity.openAlbum(PreviewActivity.getThemeName(activity));
                    return;
                }
                if (PreviewActivity.getThemeName(activity).equals("Blurrea")) {
                	ThemeActivity.themeResId = 2130837640;
                	activity.openAlbum(PreviewActivity.getThemeName(activity));
                    return;
                }
                if (PreviewActivity.getThemeName(activity).equals("Snow")) {
                	ThemeActivity.themeResId = 2130837641;
                	activity.openAlbum(PreviewActivity.getThemeName(activity));
                    return;
                }
                if (PreviewActivity.getThemeName(activity).equals("Fog")) {
                	ThemeActivity.themeResId = 2130837642;
                	activity.openAlbum(PreviewActivity.getThemeName(activity));
                    return;
                }
                if (PreviewActivity.getThemeName(activity).equals("Fire")) {
                	ThemeActivity.themeResId = 2130837643;
                	activity.openAlbum(PreviewActivity.getThemeName(activity));
                    return;
                }
                if (PreviewActivity.getThemeName(activity).equals("Water")) {
                	ThemeActivity.themeResId = 2130837635;
                	activity.openAlbum(PreviewActivity.getThemeName(activity));
                    return;
                }
                
            }
        }
    }
}
