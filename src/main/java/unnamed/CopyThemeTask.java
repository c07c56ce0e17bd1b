/*
 * Shows a blocking progress dialog, runs PreviewActivity.prepareThemeAssets off the UI thread,
 * then dismisses the dialog, asks MediaFileHelper to scan the finished video and sets the video's
 * thumbnail on the preview's video view. The dialog field is set in onPreExecute and dismissed in
 * onPostExecute, both on the UI thread, so the background step never touches it.
 */
package unnamed;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.evnonex.Makemymovie.PreviewActivity;

public class CopyThemeTask extends AsyncTask<Void, Void, Void> {
    private ProgressDialog progressDialog;
    final PreviewActivity activity;
    public CopyThemeTask(PreviewActivity activity) {
        this.activity = activity;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = ProgressDialog.show(activity, "Copying selected theme.", "Please wait.");
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setIndeterminate(false);
        // Neither back nor an outside touch can close the dialog, so it stays up until
        // onPostExecute dismisses it.
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }
    @Override
    protected Void doInBackground(Void... params) {
        // Runs on a worker thread; the null result is only passed on to onPostExecute.
        activity.prepareThemeAssets();
        return null;
    }
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // The dialog closes before scanMediaFile, which then runs on the UI thread with its exceptions
        // swallowed.
        this.progressDialog.dismiss();
        try {
        	new MediaFileHelper().scanMediaFile(activity, PreviewActivity.getVideoPath(activity), PreviewActivity.getSdkVersion(activity));
        } catch (Exception e) {
        }
        // The thumbnail becomes the video view's background until the play click clears it.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(PreviewActivity.getVideoPath(activity), MediaStore.Video.Thumbnails.MINI_KIND);
        BitmapDrawable bmpDraw = new BitmapDrawable(activity.getResources(), bitmap);
        PreviewActivity.getVideoView(activity).setBackgroundDrawable(bmpDraw);
    }
}
