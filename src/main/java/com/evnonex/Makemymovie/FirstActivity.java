/*
 * Start screen that loops an intro track, slides five images in pairs, and prepares ffmpeg and an
 * interstitial ad. onCreate first deletes a cached ffmpeg binary when the stored "counter" is
 * below version, then installs ffmpeg and starts the music. It then schedules a PostDelayedTask,
 * built from a Handler and an AnimateSwapRunnable, every two seconds. onPause stops the player and
 * onResume rebuilds it; onDestroy cancels the timer, releases the player, deletes the work folder
 * and detaches view backgrounds. Static accessors let listener and runnable classes in another
 * package reach the player, the ad, the busy flag and private helpers.
 */
package com.evnonex.Makemymovie;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.example.androidffmpeg.FfmpegAndroid;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.Timer;

import unnamed.RepeatPlaybackListener;
import unnamed.AnimateSwapRunnable;
import unnamed.PostDelayedTask;
import unnamed.FirstStartClickListener;
import unnamed.InterstitialAdLoadListener;
import unnamed.ResumePlaybackListener;
import unnamed.ExitDialogClickListener;
import unnamed.MarketDialogClickListener;
import unnamed.MediaFileHelper;

public class FirstActivity extends Activity implements Animation.AnimationListener{

	private Button startButton;
	private Context context;
	private ImageView leftImage; 
	private ImageView rightImage;
	/**
	 * Grows by one per animateImages call and is reduced modulo 5 only when used: index 7 gives 7
	 * % 5 = 2, which is slide3.
	 */
	private int imageIndex=0;
	private int[] imageIds={R.drawable.slide1,R.drawable.slide2,R.drawable.slide3,R.drawable.slide4,R.drawable.slide5};
	private MediaPlayer mediaPlayer=null;
	/**
	 * Compared with the stored "counter"; raising it forces the cached ffmpeg file to be deleted
	 * on next start.
	 */
	private int version=1;

	private InterstitialAd interstitialAd;

	private boolean busy=false;

	private int sdkVersion;
	private FfmpegAndroid ffmpeg;
	private Timer timer;
	
	/**
	 * Static accessors take the instance explicitly, so helper classes can read or change its
	 * private fields.
	 */
	public static MediaPlayer getMediaPlayer(FirstActivity instance){
		return instance.mediaPlayer;
	}
	
	public static void setMediaPlayer(FirstActivity instance,MediaPlayer mp){
		instance.mediaPlayer=mp;
	}
	 public static InterstitialAd getInterstitialAd(FirstActivity instance){
		return instance.interstitialAd;
	}
	
	public static void setBusy(FirstActivity instance,boolean b){
		instance.busy=b;
	}
	
	public static boolean isBusy(FirstActivity instance){
		return instance.busy;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.first_activity);		
		this.sdkVersion=Build.VERSION.SDK_INT;
		this.context=this;
		ffmpeg=new FfmpegAndroid();
		try {
			// Failures are ignored so that installFfmpeg still runs.
			clearOldFfmpeg();
		} catch (Exception ex) {
			
		}
		ffmpeg.installFfmpeg(context);
		this.startButton=(Button)findViewById(R.id.startButton);			
		mediaPlayer=MediaPlayer.create(this,R.raw.track_start);
		// The first player uses RepeatPlaybackListener; players rebuilt in onResume use
		// ResumePlaybackListener instead.
		mediaPlayer.setOnCompletionListener(new RepeatPlaybackListener(this));
		mediaPlayer.start();			
		leftImage = (ImageView) findViewById(R.id.leftImage);
		rightImage = (ImageView) findViewById(R.id.rightImage);
		final Animation leftAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left);
		final Animation rightAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right);
		leftAnimation.setAnimationListener(this);
		rightAnimation.setAnimationListener(this);
		Handler handler = new Handler();
		final long DELAY = 2000;
		PostDelayedTask swapTask = new PostDelayedTask(this, handler, new AnimateSwapRunnable(this,leftAnimation,rightAnimation));
		timer = new Timer();
		// First run after 10 ms, then every 2000 ms. A TimerTask runs on the Timer's own thread,
		// so the Handler, created here on the main thread, is passed along with the runnable.
		timer.scheduleAtFixedRate(swapTask, 10, DELAY);
		startButton.setOnClickListener(new FirstStartClickListener(this));

		interstitialAd=new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");		
		AdRequest adReq = new AdRequest.Builder().build();
		interstitialAd.loadAd(adReq);		
		interstitialAd.setAdListener(new InterstitialAdLoadListener(this));		
	
	}


	// Removes the cached ffmpeg binary when the stored counter is older than the current version
	private void clearOldFfmpeg(){
		SharedPreferences sharedPref =  
				PreferenceManager.getDefaultSharedPreferences(this);
		int ver = sharedPref.getInt("counter", 0);
			
		// Equal values do nothing, and so does a stored value above version. On first run the
		// default 0 is below 1, so the file is deleted and 1 is stored.
		if(ver==version){
			;
		}else if(ver<version){
			File file= new File(context.getCacheDir(), "ffmpeg");
			if(file.exists()){
				file.delete();
			}
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putInt("counter", version);
			editor.commit();
		}
	} 


	/**
	 * Killing the process right after finish() ends the app without waiting for onDestroy's
	 * cleanup.
	 */
	public void onClick(View view){
		finish();		
		android.os.Process.killProcess(android.os.Process.myPid());
	}


	@Override
	public void onAnimationEnd(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	public static void animateImagesFor(FirstActivity instance,Animation leftAnimation,Animation rightAnimation){
		instance.animateImages(leftAnimation, rightAnimation);
	}

	/**
	 * Both images show the same slide, and the index advances once per call.
	 */
	private void animateImages(Animation leftAnimation,Animation rightAnimation){
		leftImage.setImageResource(imageIds[imageIndex%imageIds.length]);
		rightImage.setImageResource(imageIds[imageIndex%imageIds.length]);
		imageIndex++;
		leftImage.setVisibility(View.VISIBLE);
		leftImage.startAnimation(leftAnimation);
		rightImage.startAnimation(rightAnimation);
	}


	@Override
	protected void onResume() {
		super.onResume();		
		try{
			// onPause stops the player, and a stopped MediaPlayer cannot start again without being
			// prepared. So it is released and a new one is created. Right after onCreate the track
			// is already playing and nothing changes.
			if(!mediaPlayer.isPlaying()){
				mediaPlayer.release();
				mediaPlayer=MediaPlayer.create(this,R.raw.track_start);
				mediaPlayer.setOnCompletionListener(new ResumePlaybackListener(this));
				mediaPlayer.start();
			}
			}catch(Exception ex){
				
			}
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		try{
		// stop() rather than pause(), which is why onResume must create a new player.
		if(mediaPlayer.isPlaying()){
			mediaPlayer.stop();
		}
		}catch(Exception ex){
			
		}
		
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelled first so no further swap task runs while the views below are recycled.
		timer.cancel();
		
		try{
			if(mediaPlayer.isPlaying()){
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			mediaPlayer = null;
			deleteWorkFiles();
			recycleView(findViewById(R.id.root));
			System.gc();
			
		}catch(Exception ex){
		}
		
	}


	public static void cleanUp(FirstActivity instance){
		instance.deleteWorkFiles();
	}
	
	/**
	 * For each entry of the external "Makemymovie" folder, deletes the files one level inside and
	 * drops each from the media store. list() returns null for a plain file, which the loop guard
	 * skips. File.delete fails on a non-empty directory, so the base folder goes only if it ends
	 * up empty.
	 */
	private void deleteWorkFiles() {
		try {
			final File baseFolder = new File(
					Environment.getExternalStorageDirectory() + "/Makemymovie");
			if (baseFolder.exists()) {

				if (baseFolder.isDirectory()) {
					String[] foldersArray = baseFolder.list();
					for (int i = 0; i < foldersArray.length; i++) {

						final File foldersFile = new File(baseFolder,
								foldersArray[i]);
						String[] files = foldersFile.list();

						for (int j = 0; files != null && j < files.length; j++) {
							File file = new File(foldersFile, files[j]);
							file.delete();
							new MediaFileHelper()
							.removeFromMediaStore(
									this,
									file.getAbsolutePath(),
									sdkVersion);
						}

					}
				}
				baseFolder.delete();

			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// A repeat count of 0 shows the dialog once even if the key is held; super is still called
		// afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			showExitDialog();
		}
		return super.onKeyDown(keyCode, event);

	}

	public void showExitDialog() {
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
		alertBuilder.setTitle("Thanks for using this app");
		alertBuilder.setMessage("Would you like to try more?");
		// The button labels do not match their roles: "Cancel" is the positive button and "Ok" the
		// negative one, each with its own listener.
		alertBuilder.setPositiveButton("Cancel", new ExitDialogClickListener(this));
		alertBuilder.setNegativeButton("Ok", new MarketDialogClickListener(this));
		alertBuilder.show();

	}

	
	public static void recycleViewFor(FirstActivity instance,View v){
		instance.recycleView(v);
	}
	
	/**
	 * Walks the tree depth first and unhooks every background drawable's callback. Each group is
	 * emptied only after its children are processed; a plain view needs nothing more.
	 */
	private  void recycleView(View v) {
		if(v.getBackground()!=null){
			v.getBackground().setCallback(null);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup)v).getChildCount(); i++)
				recycleView(((ViewGroup)v).getChildAt(i));
			((ViewGroup)v).removeAllViews();
			return;
		}
	}
	
	
}
