/*
 * Resolves the chosen preview theme to a drawable and moves on from PreviewActivity. The theme
 * name is checked against a fixed list of ten names in order; the first match writes the static
 * ThemeActivity.themeResId, then openSettings or openAlbum receives the same name, chosen by
 * PreviewActivity's fromSettings flag. A name outside the list sets nothing and opens nothing,
 * while the pending flag stays set until its delayed reset.
 */
package unnamed;

import android.view.View;

import com.evnonex.Makemymovie.PreviewActivity;
import com.evnonex.Makemymovie.R;
import com.evnonex.Makemymovie.ThemeActivity;

/**
 * Maps the preview's theme name to its icon in the static ThemeActivity.themeResId, then opens
 * settings or the album depending on the flag.
 */
public class ThemeSelectClickListener implements View.OnClickListener {
    final PreviewActivity activity;
    public ThemeSelectClickListener(PreviewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Shares the pending flag with the back click; ThemeSelectDelayRunnable clears it after
        // 1000 ms, so a double tap opens only one screen.
        if (!PreviewActivity.isPending(activity)) {
            PreviewActivity.setPending(activity, true);
            // The reset is posted before any name check, so it is queued even when no theme
            // matches and pending is still released.
            v.postDelayed(new ThemeSelectDelayRunnable(this), 1000);
            // When fromSettings is true, every match goes to openSettings; when it is false, the
            // else branch sends it to openAlbum.
            if (PreviewActivity.isFromSettings(activity)) {
                // equals is exact and case-sensitive, so "beach" or "Beach " falls through every
                // check, and a null theme name would throw NullPointerException here.
                if (PreviewActivity.getThemeName(activity).equals("Beach")) {
                	// The id is written before openSettings runs, and the field is static, so the
                	// next code to read ThemeActivity.themeResId already sees the new icon.
                	ThemeActivity.themeResId = R.drawable.themebeach;
                	// Each match returns right after opening a screen, so later names are never
                	// tested and only one screen opens per tap.
                	activity.openSettings(PreviewActivity.getThemeName(activity));
                    return;
                }
                // Names and drawables are spelled differently here and for Cloudy, Blossom and
                // Blurrea (themesun, themecloud, themeflower, themeblur), so the drawable cannot
                // be built from the name and each pair must be listed by hand.
                if (PreviewActivity.getThemeName(activity).equals("Sunny")) {
                	ThemeActivity.themeResId = R.drawable.themesun;
                	activity.openSettings(PreviewActivity.getThemeName(activity));
                    return;
                }
                if (PreviewActivity.getThemeName(activity).equals("Cloudy")) {
                	ThemeActivity.themeResId = R.drawable.themecloud;
                	activity.openSettings(PreviewActivity.getThemeName(activity));
                    return;
                }
                if (PreviewActivity.getThemeName(activity).equals("Blossom")) {
                	ThemeActivity.themeResId = R.drawable.themeflower;
                	activity.openSettings(PreviewActivity.getThemeName(activity));
                    return;
                }
                if (PreviewActivity.getThemeName(activity).equals("Bokeh")) {
                	ThemeActivity.themeResId = R.drawable.themebokeh;
                	activity.openSettings(PreviewActivity.getThemeName(activity));
                    return;
                }
                if (PreviewActivity.getThemeName(activity).equals("Blurrea")) {
                	ThemeActivity.themeResId = R.drawable.themeblur;
                	activity.openSettings(PreviewActivity.getThemeName(activity));
                    return;
                }
                if (PreviewActivity.getThemeName(activity).equals("Snow")) {
                	ThemeActivity.themeResId = R.drawable.themesnow;
                	activity.openSettings(PreviewActivity.getThemeName(activity));
                    return;
                }
                if (PreviewActivity.getThemeName(activity).equals("Fog")) {
                	ThemeActivity.themeResId = R.drawable.themefog;
                	activity.openSettings(PreviewActivity.getThemeName(activity));
                    return;
                }
                if (PreviewActivity.getThemeName(activity).equals("Fire")) {
                	ThemeActivity.themeResId = R.drawable.themefire;
                	activity.openSettings(PreviewActivity.getThemeName(activity));
                    return;
                }
                if (PreviewActivity.getThemeName(activity).equals("Water")) {
                	ThemeActivity.themeResId = R.drawable.themewater;
                	activity.openSettings(PreviewActivity.getThemeName(activity));
                    // Water is the last entry; a name that fails all ten checks leaves the block
                    // with themeResId unchanged and no screen opened.
                    return;
                }
                
            } else {
                // Same name-to-icon table as the branch above, with only the destination changed.
                // A new theme must be added to both branches.
                if (PreviewActivity.getThemeName(activity).equals("Beach")) {
                	ThemeActivity.themeResId = R.drawable.themebeach;
                	// openAlbum receives only the name; the drawable id reaches other code only
                	// through the static field set just above.
                	activity.openAlbum(PreviewActivity.getThemeName(activity));
                    return;
                }
                if (PreviewActivity.getThemeName(activity).equals("Sunny")) {
                	ThemeActivity.themeResId = R.drawable.themesun;
                	activity.openAlbum(PreviewActivity.getThemeName(activity));
                    return;
                }
                if (PreviewActivity.getThemeName(activity).equals("Cloudy")) {
                	ThemeActivity.themeResId = R.drawable.themecloud;
                	activity.openAlbum(PreviewActivity.getThemeName(activity));
                    return;
                }
                if (PreviewActivity.getThemeName(activity).equals("Blossom")) {
                	ThemeActivity.themeResId = R.drawable.themeflower;
                	activity.openAlbum(PreviewActivity.getThemeName(activity));
                    return;
                }
                if (PreviewActivity.getThemeName(activity).equals("Bokeh")) {
                	ThemeActivity.themeResId = R.drawable.themebokeh;
                	activity.openAlbum(PreviewActivity.getThemeName(activity));
                    return;
                }
                if (PreviewActivity.getThemeName(activity).equals("Blurrea")) {
                	ThemeActivity.themeResId = R.drawable.themeblur;
                	activity.openAlbum(PreviewActivity.getThemeName(activity));
                    return;
                }
                if (PreviewActivity.getThemeName(activity).equals("Snow")) {
                	ThemeActivity.themeResId = R.drawable.themesnow;
                	activity.openAlbum(PreviewActivity.getThemeName(activity));
                    return;
                }
                // Example: with fromSettings false and the name "Fog", seven checks fail, then
                // themeResId becomes R.drawable.themefog and openAlbum("Fog") is called.
                if (PreviewActivity.getThemeName(activity).equals("Fog")) {
                	ThemeActivity.themeResId = R.drawable.themefog;
                	activity.openAlbum(PreviewActivity.getThemeName(activity));
                    return;
                }
                if (PreviewActivity.getThemeName(activity).equals("Fire")) {
                	ThemeActivity.themeResId = R.drawable.themefire;
                	activity.openAlbum(PreviewActivity.getThemeName(activity));
                    return;
                }
                if (PreviewActivity.getThemeName(activity).equals("Water")) {
                	ThemeActivity.themeResId = R.drawable.themewater;
                	activity.openAlbum(PreviewActivity.getThemeName(activity));
                    return;
                }
                
            }
        }
    }
}
