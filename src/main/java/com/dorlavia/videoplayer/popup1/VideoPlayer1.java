/*
 * Runs a floating video player as a foreground service. onCreate builds the overlay window
 * parameters, inflates and attaches the popup, and starts the orientation and call-state
 * listeners. onStartCommand picks the source: a restore of saved state, a single popup URL, or a
 * playlist entry. It then installs the prepared listener that sizes the window to the video's
 * aspect ratio. Controls route through onClick to play/pause, mute, next/previous, minimize,
 * close, or a return to the full-screen activity. Minimizing stores the position, index and
 * subtitle flags in static fields and sets playbackState to 100, and a start with playbackState
 * 200 reads them back. A handler loop refreshes the time labels and both seek bars every 100 ms.
 */
package com.dorlavia.videoplayer.popup1;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.TimedText;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlavia.videoplayer.R;
import com.dorlavia.videoplayer.activity.VideoPlayActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.AppPrefs;
import unnamed.MediaItem;
import unnamed.PlayerPrefs;
import unnamed.SubtitleFiles;
import unnamed.OrientationWatcher;
import unnamed.OrientationCallback;
import unnamed.PopupController;
import unnamed.PlaybackState;
import unnamed.TimeFormatter;

/**
 * One instance serves as the info listener that lists timed-text tracks, the click listener for
 * every control in the popup, and the change listener shared by both seek bars.
 */
public class VideoPlayer1 extends Service implements MediaPlayer.OnInfoListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	private View popupView;
	private WindowManager windowManager;
	/**
	 * This one params object is changed by dragging, pinching, fullscreen toggling and the
	 * prepared listener, and each change takes effect only when it is passed to updateViewLayout.
	 */
	private WindowManager.LayoutParams popupLayoutParams;   // layout params for the popup view

	/**
	 * Posted on hideHandler 20 seconds after each start and 5 seconds after each single tap; it
	 * does nothing when the header is already hidden.
	 */
	Runnable hideControlsTask;
	ImageView playPauseImage,closeImage,minimizeImage,fullscreenImage,
	volumeImage,nextImage,previousImage;
	Button  playPauseButton,fullscreenButton,
	volumeButton,nextButton,previousButton;
	/**
	 * Two separate handlers let the hide task and the progress loop be cancelled on their own with
	 * removeCallbacks.
	 */
	private Handler hideHandler = new Handler();
	private Handler progressHandler = new Handler();

	/**
	 * Set to this service in onCreate and set back to null on every path that stops the service
	 * itself.
	 */
	public static Context appContext;
	TextView elapsedText,totalText,titleText,subtitleText;
	private TextView fullElapsedText,fullTotalText;
	SeekBar seekBar,fullSeekBar;                              // media position  indicator
	Notification notification;
	LinearLayout mediaController;
	RelativeLayout mediaHeader,compactController,videoFrame;
	VodView videoView;
	public static PlayerPrefs playerPrefs;
	SubtitleTextView subTitleView;
	private ScaleGestureDetector scaleDetector;      // detect pinch to resize
	private GestureDetector gestureDetector;         // detect taps to show or hide the controls
	Thread workerThread;
	TimeFormatter hms;
	OrientationWatcher orientationWatcher;       // detect orientation changes
	PopupController popupController;
	NotificationManager notificationManager;
	public static String lastUrl = "";

	ArrayList<MediaItem> playlist;
	public static int pendingCount;
	/**
	 * Changed by every start, by next/previous, by completion and by the error listener; closing
	 * sets it to null, and showNotification and buildForegroundNotification need it to be
	 * non-null.
	 */
	public static String currentUrl;   // the current playing url
	/**
	 * onCreate fills these as if the display were in landscape, so screenWidth holds the long side
	 * and screenHeight the short side in either orientation.
	 */
	int screenWidth,screenHeight;
	/**
	 * A boxed Boolean, so each check tests it for null first; it becomes true when a background
	 * audio player fails to start.
	 */
	static Boolean audioUnsupported = false;
	/**
	 * Separate player that carries on the sound after a minimize; switchToAudioOnly creates it,
	 * playAudioAt reuses it, and a restore stops and releases it.
	 */
	MediaPlayer audioPlayer;
	/**
	 * The player whose tracks onInfo last listed; the subtitle dialog selects tracks on this
	 * player, not on whichever player is current.
	 */
	MediaPlayer trackPlayer;

	/**
	 * Playlist index of the item now playing; navigation, completion and the error listener move
	 * it.
	 */
	private int currentIndex = 0;
	public boolean muted;

	/**
	 * Pinch working size, seeded from the video view in onScaleBegin and multiplied on each scale
	 * event; toggleControls also reads the width.
	 */
	private int scaledWidth;
	private int scaledHeight;
	private TextView statusText;
	/**
	 * The "duration" intent extra, used as the key for AppPrefs.getInt when the seek bar is given
	 * its starting progress.
	 */
	private String durationExtra;
	private static int savedIndex;
	/**
	 * These saved fields are written by minimizePopup and read back when a start finds
	 * playbackState at 200.
	 */
	public static int savedPosition;
	static int savedSeekIndex;
	static boolean savedTimedTextEnabled;
	static boolean savedSubtitleVisible;
	// 100: playing as audio in the background, 200: restoring the popup
	public static int playbackState;
	/**
	 * 2 advances through the playlist and wraps to the start, 1 replays the current item, and any
	 * other value stops with the play icon shown; playlist starts replace it from the
	 * "repeatCounter" extra, which defaults to 0.
	 */
	static int repeatMode = 1;
	/**
	 * Filled by the prepared listener; comparing height with width decides the portrait or
	 * landscape layout in several methods.
	 */
	public static int videoHeight, videoWidth;
	/**
	 * Width divided by height of the current video; window heights are derived as width /
	 * aspectRatio.
	 */
	float aspectRatio;
	Button subtitleButton;
	/**
	 * The number of audio and video tracks counted before a timed-text track; list positions and
	 * player track indexes differ by trackOffset - 1.
	 */
	int trackOffset = 0;
	String channelId = "my_channel_01";
	/**
	 * The "mode" intent extra; the value "popup" plays PlaybackState.popupUrl on its own instead
	 * of a playlist entry.
	 */
	String playMode = "";
	/**
	 * Kept so that the wrapper listener installed by toggleMute can run the full prepare setup
	 * first.
	 */
	MediaPlayer.OnPreparedListener preparedListener;
	/**
	 * Position 0 is always "Disable"; the rest are the timed-text tracks in player order.
	 */
	ArrayList<String> subtitleTrackNames = new ArrayList<>();
	Boolean workerRunning = true;
	/**
	 * Read from preferences; it decides whether minimizing hands playback to audioPlayer or ends
	 * with a notification.
	 */
	boolean audioOnlyEnabled = false;
	protected boolean paused = false;
	boolean isFullscreen = false;

	protected boolean controlsLocked = false;
	protected int notificationId = 1;
	private PhoneStateListener phoneStateListener;
	/**
	 * Set only when a call actually paused a playing player, so the idle state resumes only what a
	 * call stopped, never what the user paused.
	 */
	private boolean pausedByCall = false;

	/**
	 * Each run reads duration and position once and writes them to both label pairs and both bars,
	 * so the popup and fullscreen controls stay in step.
	 */
	private Runnable progressTask = new Runnable(){
		public void run(){
			long dur = videoView.getDuration();
			long pos = videoView.getCurrentPosition();

			totalText.setText(hms.format(dur));
			elapsedText.setText(hms.format(pos));
			fullTotalText.setText(hms.format(dur));
			fullElapsedText.setText(hms.format(pos));

			// Both bars get a max of 100 in inflatePopupView, so this value is placed on a 0 to
			// 100 scale.
			int percentage  =  hms.toPercent(pos, dur);

			seekBar.setProgress(percentage);
			fullSeekBar.setProgress(percentage);

			// Reposting itself keeps the loop alive until a removeCallbacks call cancels it.
			progressHandler.postDelayed(this, 100);
		}
	};

	int playStep = 1;
	int selectedSubtitleIndex = 0;
	boolean timedTextEnabled = false;
	boolean subtitleVisible = false;
	/**
	 * Set by toggleMute before the source is reloaded, so the next prepare flips the mute state
	 * once; later prepares keep the state as it is.
	 */
	boolean isReloading = false;
	private String nextUrl="";

	/**
	 * The order matters: the foreground notice comes first, and the window manager and layout
	 * params must exist before inflatePopupView, which adds the view to the window.
	 */
	@Override
	public void onCreate()
	{
		super.onCreate();
		hms = new TimeFormatter();
		appContext = this;
		playerPrefs = PlayerPrefs.getInstance(this);

		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		startForegroundNotice();

		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		// In landscape the raw width and height are kept; in portrait they are swapped. For
		// example, a 1080x2340 portrait display yields screenWidth 2340 and screenHeight 1080.
		if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			screenWidth = wm.getDefaultDisplay().getWidth();
			screenHeight = wm.getDefaultDisplay().getHeight();
		}else{
			screenHeight = wm.getDefaultDisplay().getWidth();
			screenWidth = wm.getDefaultDisplay().getHeight();
		}

		popupController = new PopupController(this);

		gestureDetector = new GestureDetector(this, new TapGestureListener());
		int windowType;
		// From Android O, overlays must use TYPE_APPLICATION_OVERLAY; older versions use
		// TYPE_PHONE.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		} else {
			windowType = WindowManager.LayoutParams.TYPE_PHONE;
		}

		// Both variants are not focusable, so key input and touches outside the popup go to the
		// windows behind it; the preference chooses between keeping the popup in the screen area
		// and allowing it past the edges.
		if (playerPrefs.isLayoutInScreen()) {
			popupLayoutParams = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
					windowType,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
					PixelFormat.TRANSLUCENT);
		} else {
			popupLayoutParams = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
					windowType,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
					PixelFormat.TRANSLUCENT);
		}
		// With centered gravity, x and y are offsets from the screen center, which is why the drag
		// code clamps them to plus or minus half a screen dimension.
		popupLayoutParams.gravity = Gravity.CENTER;


		// Assigned before inflatePopupView runs, because that method calls addView on it.
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);



		inflatePopupView();


		initOrientationListener();
		listenToPhoneState();

	}

	/**
	 * Makes the service foreground with id 400 as soon as it is created. On O and later a channel
	 * is created first. Below Ice Cream Sandwich no foreground call is made.
	 */
	private void startForegroundNotice() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			Notification notification = null;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				NotificationChannel notificationChannel = new NotificationChannel(channelId, "Video Popup PLayer(1)",
						NotificationManager.IMPORTANCE_HIGH);

				// Giving a null sound makes the channel silent even though its importance is high.
				notificationChannel.setSound(null, new AudioAttributes.Builder()
						.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
						.setUsage(AudioAttributes.USAGE_ALARM)
						.build());

				notificationManager.createNotificationChannel(notificationChannel);
				notification = new Notification.Builder(getApplicationContext(), channelId)
						.setSmallIcon(R.mipmap.pop_up_launcher)
						.setContentTitle("Video Popup PLayer(1)")
						.setChannelId(channelId)
						.build();
				notification.flags |= Notification.FLAG_ONGOING_EVENT;
				// buildForegroundNotification later calls startForeground with its own id (11 from
				// the callers shown) when playback moves to background audio.
				startForeground(400, notification);
			}
			else {
				notification = new Notification.Builder(getApplicationContext())
						.setSmallIcon(R.mipmap.pop_up_launcher)
						.setContentTitle("Video Popup PLayer(1)")
						.build();

				notification.flags |= Notification.FLAG_ONGOING_EVENT;
				startForeground(400, notification);
			}
		}
	}

	/**
	 * Ringing and off-hook states pause playback, and the idle state resumes it only after a call
	 * paused it. With playbackState 100 the background audioPlayer is the target; otherwise the
	 * popup's video view is. The listener is registered here and unregistered in onDestroy.
	 */
	private void listenToPhoneState(){
		//monitor phone call activities
		phoneStateListener = new PhoneStateListener() {
			@Override
			public void onCallStateChanged(int state, String incomingNumber) {
				if(state==TelephonyManager.CALL_STATE_RINGING){
					//incoming call
					if(playbackState==100)
					{
						//in background
						if(audioUnsupported!=null && !audioUnsupported)

						{
							try {
								if(audioPlayer!=null) {
									if (audioPlayer.isPlaying()) {
										audioPlayer.pause();
										pausedByCall = true;
									}
								}
							} catch (Exception e) {
								super.onCallStateChanged(state, incomingNumber);
							}
						}
					}else{
						if(videoView!=null){
							if(videoView.isPlaying())
							{
								videoView.pause();
								pausedByCall = true;
								playPauseImage.setImageResource(R.drawable.play_btn);
								playPauseButton.setBackgroundResource(R.drawable.play_btn);
							}
						}
					}
				} else if(state==TelephonyManager.CALL_STATE_IDLE && pausedByCall){
					//not in call, after a call paused the playback
					pausedByCall = false;
					if(playbackState==100)
					{
						//in background
						if(audioUnsupported!=null && !audioUnsupported)

						{
							if (audioPlayer != null) {
								audioPlayer.start();
							}
						}
					}else{
						// When the call ends in popup mode, the video that the call paused is restarted.
						videoView.start();
						playPauseImage.setImageResource(R.drawable.pause_btn);
						playPauseButton.setBackgroundResource(R.drawable.pause_btn);
					}
				} else if(state==TelephonyManager.CALL_STATE_OFFHOOK){
					//A call is dialing, active or on hold
					if(playbackState==100)
					{
						//in background
						if(audioUnsupported!=null && !audioUnsupported)

						{
							if (audioPlayer != null) {
								if (audioPlayer.isPlaying()) {
									audioPlayer.pause();
									pausedByCall = true;
								}
							}
						}
					}else{
						if(videoView!=null){
							if(videoView.isPlaying())
							{
								playPauseImage.setImageResource(R.drawable.play_btn);
								playPauseButton.setBackgroundResource(R.drawable.play_btn);
								videoView.pause();
								pausedByCall = true;
							}
						}
					}
				}
			}
		};
		TelephonyManager telephonyManager =(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		if(telephonyManager != null) {
			telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		}
	}

	/**
	 * Disables the orientation watcher, stops call-state callbacks and cancels the progress loop,
	 * so none of them run against a destroyed service.
	 */
	@Override
	public void onDestroy() {
		if(orientationWatcher!= null)
			orientationWatcher.disable();
		TelephonyManager telephonyManager =(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		if(telephonyManager != null) {
			telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
		progressHandler.removeCallbacks(progressTask);
		super.onDestroy();
	}

	/**
	 * Inflates the popup layout and binds its views. It sets up both seek bars and the hide task,
	 * and restores or loads the subtitle flags. It wires clicks, errors, completion and touch,
	 * then adds the view to the window. At the end it marks the popup as active in PlaybackState.
	 */
	public void inflatePopupView() {

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		popupView = inflater.inflate(R.layout.video_player1, null);

		scaleDetector = new ScaleGestureDetector(this, new PinchScaleListener());
		videoView = popupView.findViewById(R.id.video_view);
		seekBar = popupView.findViewById(R.id.seek_bar);
		fullElapsedText = popupView.findViewById(R.id.full_elapsed_time);
		fullTotalText = popupView.findViewById(R.id.full_total_time);
		elapsedText = popupView.findViewById(R.id.elapsed_time);
		totalText = popupView.findViewById(R.id.total_time);
		titleText = popupView.findViewById(R.id.video_title);
		titleText.setSelected(true);
		volumeImage = popupView.findViewById(R.id.volume_img);
		playPauseImage = popupView.findViewById(R.id.pause_btn);
		mediaController = popupView.findViewById(R.id.media_controller);
		mediaHeader = popupView.findViewById(R.id.media_header);
		nextImage = popupView.findViewById(R.id.next_img);
		previousImage = popupView.findViewById(R.id.previous_img);
		videoFrame = popupView.findViewById(R.id.video_frame);
		fullscreenImage = popupView.findViewById(R.id.fullscreen_img);
		subTitleView = popupView.findViewById(R.id.subtitle_view);
		subtitleText = popupView.findViewById(R.id.subtitle_text);
		subtitleButton = popupView.findViewById(R.id.subtitle_id);
		minimizeImage = popupView.findViewById(R.id.minimize_btn);
		closeImage = popupView.findViewById(R.id.close_btn);
		compactController = popupView.findViewById(R.id.mediaLand);
		playPauseButton = popupView.findViewById(R.id.pause_button);
		previousButton = popupView.findViewById(R.id.previous_btn);
		nextButton = popupView.findViewById(R.id.next_btn);
		fullscreenButton = popupView.findViewById(R.id.fullscreen_button);
		volumeButton = popupView.findViewById(R.id.vol_btn);
		fullSeekBar = popupView.findViewById(R.id.full_screen_seek_bar);


		// Both bars use this service as their listener, and both have a max of 100 to match the 0
		// to 100 values from the progress loop.
		seekBar.setOnSeekBarChangeListener(this);
		seekBar.setProgress(AppPrefs.getInt(getApplicationContext(), durationExtra));
		seekBar.setMax(100);
		fullSeekBar.setOnSeekBarChangeListener(this);
		fullSeekBar.setProgress(0);
		fullSeekBar.setMax(100);

		long duration = videoView.getDuration();
		long position = videoView.getCurrentPosition();

		elapsedText.setText(hms.format(position));
		totalText.setText(hms.format(duration));
		fullTotalText.setText(hms.format(duration));
		fullElapsedText.setText(hms.format(position));

		Log.e("helll", "inflateview: "+statusText );

		// Hides the controls only when the header and at least one controller are showing, by
		// calling toggleControls, which then takes its hide branch.
		hideControlsTask = new Runnable(){
			public void run(){
				if(!mediaHeader.isShown())
					return;

				if (mediaController.isShown()||compactController.isShown()
						)  // If the main widget is visible
				{
					toggleControls();

				}

			}};

		// State 200 means a restore, so the index and subtitle flags come from the values saved at
		// minimize; any other state reads them from preferences and PlaybackState.
		if (playbackState == 200) {
			currentIndex = savedSeekIndex;
			subtitleVisible = savedSubtitleVisible;
			timedTextEnabled = savedTimedTextEnabled;
		} else {
			audioOnlyEnabled = playerPrefs.isBackgroundPlayEnabled();
			subtitleVisible = playerPrefs.isSubtitleEnabled();
			currentIndex = PlaybackState.currentPosition;
			timedTextEnabled = playerPrefs.isTimedTextEnabled();
		}

		if (subtitleVisible) {
			subTitleView.setVisibility(RelativeLayout.VISIBLE);
		} else if (timedTextEnabled) {

		}
		fullscreenImage.setOnClickListener(this);
		nextImage.setOnClickListener(this);
		previousImage.setOnClickListener(this);
		subtitleButton.setOnClickListener(this);
		volumeImage.setOnClickListener(this);
		playPauseImage.setOnClickListener(this);
		minimizeImage.setOnClickListener(this);
		closeImage.setOnClickListener(this);
		compactController.setOnClickListener(this);
		fullscreenButton.setOnClickListener(this);
		playPauseButton.setOnClickListener(this);
		previousButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		volumeButton.setOnClickListener(this);

		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				// On error the code moves on to the next item when a later item exists, and the
				// popup stays open.
				if (currentIndex<playlist.size()-1){
					try {
						// The pre-increment advances currentIndex before the lookup, and the index
						// stays advanced even if loading then throws; both paths return true.
						nextUrl = playlist.get(++currentIndex).path;
						Uri video = Uri.parse(nextUrl);
						currentUrl=nextUrl;
						videoView.setVideoURI(video);
						seekBar.setProgress(AppPrefs.getInt(getApplicationContext(), durationExtra));
						seekBar.setMax(100);
						fullSeekBar.setProgress(0);
						fullSeekBar.setMax(100);
						videoView.start();
						updateTitle();
						startProgressUpdates();
						return true;
					} catch (Exception e) {
						return true;
					}
				}
				// This runs only when no later item exists: it tears down the service and removes
				// the popup.
				currentUrl=null;
				stopSelf();
				appContext = null;
				windowManager.removeView(popupView);
				return false;
			}
		});

		// With repeat mode 2, at most one ad is skipped. For example, with 5 items and index 2
		// where item 3 is an ad, item 4 plays. With index 3 where item 4 is an ad, playback wraps
		// to 0. The item two ahead is not checked.
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				if (repeatMode==2){

					if (currentIndex<playlist.size()-1){
						if (!playlist.get(currentIndex+1).isAd()) {
							playItemAt(currentIndex + 1);
						} else {
							if (currentIndex<playlist.size()-2){
								playItemAt(currentIndex+2);
							}else{
								playItemAt(0);
							}
						}
					}else{
						playItemAt(0);
					}
				}else if (repeatMode==1){
					playItemAt(currentIndex);
				}else{
					playPauseImage.setImageResource(R.drawable.play_btn);
					playPauseButton.setBackgroundResource(R.drawable.play_btn);
				}
			}



		});

		// Every event goes to the pinch and tap detectors first, then drives dragging. The window
		// offset is the offset at touch-down plus the finger's raw travel since then.
		popupView.setOnTouchListener(new View.OnTouchListener() {
			// Remember some things for the Touch Position
			double startx, starty, downraw_x, downraw_y;

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				scaleDetector.onTouchEvent(event);
				gestureDetector.onTouchEvent(event);
				switch (event.getAction()) {

					// when the user touches the screen
					case MotionEvent.ACTION_DOWN:
						// The start offset and raw finger position are captured on touch-down, so
						// each move is measured from the same origin and errors do not build up.
						startx = popupLayoutParams.x;
						starty = popupLayoutParams.y;
						downraw_x = event.getRawX();
						downraw_y = event.getRawY();
						break;

					// When the user moves his/her finger
					case MotionEvent.ACTION_MOVE:
						popupLayoutParams.x = (int) (startx + (event.getRawX() - downraw_x));
						popupLayoutParams.y = (int) (starty + (event.getRawY() - downraw_y));

						// Fullscreen bounds y by half of screenHeight and x by half of
						// screenWidth, while the windowed popup uses the opposite pairing. For
						// example, with 2340 by 1080, windowed y stays within plus or minus 1170
						// and x within plus or minus 540.
						if (isFullscreen) {

							if (popupLayoutParams.y > screenHeight / 2) {
								popupLayoutParams.y = screenHeight / 2;
							}

							if (popupLayoutParams.y < -screenHeight / 2) {
								popupLayoutParams.y = -screenHeight / 2;
							}

							if (popupLayoutParams.x > screenWidth / 2) {
								popupLayoutParams.x = screenWidth / 2;
							}

							if (popupLayoutParams.x < -(screenWidth / 2)) {
								popupLayoutParams.x = -(screenWidth / 2);
							}
						} else {
							if (popupLayoutParams.y > screenWidth / 2) {
								popupLayoutParams.y = screenWidth / 2;
							}

							if (popupLayoutParams.y < -screenWidth / 2) {
								popupLayoutParams.y = -screenWidth / 2;
							}

							if (popupLayoutParams.x > screenHeight / 2) {
								popupLayoutParams.x = screenHeight / 2;
							}

							if (popupLayoutParams.x < -(screenHeight / 2)) {
								popupLayoutParams.x = -(screenHeight / 2);
							}
						}

						windowManager.updateViewLayout(popupView, popupLayoutParams);
						break;
				}

				// Returning false leaves the event to the view's own touch handling after the
				// detectors and the drag have used it.
				return false;
			}
		});

		// A BadTokenException from addView is swallowed, and the PlaybackState flags below are set
		// either way.
		try{
			windowManager.addView(popupView, popupLayoutParams);
		}
		catch (WindowManager.BadTokenException e) {
		}

		PlaybackState.popupClosed = false;
		PlaybackState.popupActive = true;
		PlaybackState.popupHidden = false;

	}

	/**
	 * Stops both handler loops and detaches the subtitle view before removing the window. Any
	 * exception ends the block silently, so the steps after the failing one are skipped.
	 */
	private void closePopup() {
		progressHandler.removeCallbacks(progressTask);
		hideHandler.removeCallbacks(hideControlsTask);

		try {
			if (subTitleView != null) {
				subTitleView.setPlayer(null);
			}
			PlaybackState.popupClosed = true;
			currentUrl = null;
			PlaybackState.closeState = 2;
			// Counts this popup out of the shared total and sets closeState to 2 before the view
			// goes.
			PlaybackState.popupCount--;
			windowManager.removeView(popupView);
			appContext = null;
			stopSelf();
		}
		catch (Exception e) {
		}
	}

	/**
	 * Saves position, index and subtitle flags to the static fields and sets playbackState to 100.
	 * Then it either removes the popup and continues as background audio, or posts a reopen
	 * notification and stops the service.
	 */
	private void minimizePopup()
	{
		progressHandler.removeCallbacks(progressTask);
		hideHandler.removeCallbacks(hideControlsTask);
		try {

			// Leaving fullscreen state through the controller before saving state, since the next
			// popup restores from these saved values.
			if (isFullscreen)
				popupController.reset();

			savedPosition = videoView.getCurrentPosition();
			// The call-state listener and the orientation callback read 100 as "playing in the
			// background" and switch their targets to match.
			playbackState = 100;

			savedSeekIndex = currentIndex;
			savedSubtitleVisible = subtitleVisible;
			savedTimedTextEnabled = timedTextEnabled;

			if (subTitleView != null)
				subTitleView.setPlayer(null);


			if (audioOnlyEnabled) {
				windowManager.removeView(popupView);
				// switchToAudioOnly reads savedPosition and whether the video is still playing, so
				// it must run after the saves above.
				this.switchToAudioOnly();
			}
			else {
				Toast.makeText(this.getApplicationContext(), "You can reopen the Popup From Notifications", Toast.LENGTH_LONG).show();
				// showNotification builds a File from currentUrl, which throws
				// NullPointerException when it is null; that exception would end up in the catch
				// below.
				showNotification(1);
				windowManager.removeView(popupView);
				appContext = null;
				stopSelf();
			}
		} catch(Exception e){}
	}

	/**
	 * The icon shows the action the next tap performs: the play icon while paused, the pause icon
	 * while playing.
	 */
	private void togglePlayPause(){
		if(videoView.isPlaying()){
			playPauseImage.setImageResource(R.drawable.play_btn);
			playPauseButton.setBackgroundResource(R.drawable.play_btn);
			videoView.pause();
		}else {
			playPauseImage.setImageResource(R.drawable.pause_btn);
			playPauseButton.setBackgroundResource(R.drawable.pause_btn);
			videoView.start();
		}
	}

	/**
	 * The volume is set on the MediaPlayer handed to onPrepared, so the current source is reloaded
	 * at the same position to get a fresh prepare. The wrapper listener then applies the flipped
	 * mute state.
	 */
	private void toggleMute() {
		isReloading = true;
		try {
			int currentPosition = videoView.getCurrentPosition();
			Uri video = Uri.parse(currentUrl);
			if (subTitleView != null) {
				subTitleView.setPlayer(null);
			}
			videoView.setVideoURI(video);
			videoView.seekTo(currentPosition);
			playPauseImage.setImageResource(R.drawable.pause_btn);
			playPauseButton.setBackgroundResource(R.drawable.pause_btn);
			videoView.start();
		} catch (Exception e) {
		}

		// This listener replaces the one set in onStartCommand and runs it first, so later
		// prepares keep the video-size layout, the title, the subtitles and the timed-text setup
		// done there; it then sets the volume by the mute state.
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				preparedListener.onPrepared(mp);

				// Only the prepare caused by this reload flips the state; prepares for later items
				// go to the else branch and reapply the existing state.
				if (isReloading) {
					isReloading = false;
					if (muted) {
						volumeImage.setImageResource(R.drawable.sound);
						volumeButton.setBackgroundResource(R.drawable.sound);
						mp.setVolume(100f, 100f);

						muted = false;
					} else {
						mp.setVolume(0f, 0f);
						volumeImage.setImageResource(R.drawable.mute);
						volumeButton.setBackgroundResource(R.drawable.mute);

						muted = true;
					}
				} else {
					if (muted) {
						mp.setVolume(0f, 0f);
						volumeImage.setImageResource(R.drawable.mute);
						volumeButton.setBackgroundResource(R.drawable.mute);

					} else {
						volumeImage.setImageResource(R.drawable.sound);
						volumeButton.setBackgroundResource(R.drawable.sound);
						mp.setVolume(100f, 100f);

					}
				}
			}
		});
	}

	/**
	 * The first tick comes 100 ms after this call; later ticks are scheduled by progressTask
	 * itself.
	 */
	public void startProgressUpdates() {
		progressHandler.postDelayed(progressTask, 100);
	}

	/**
	 * Hides all controls and detaches the subtitles, then steps back one item or two past an ad.
	 * From index 0 it wraps to the last item, or to the one before it when the last item is an ad.
	 * For example, with 5 items, the last an ad, it plays 3.
	 */
	private void playPrevious() {

		mediaController.setVisibility(RelativeLayout.GONE);
			compactController.setVisibility(RelativeLayout.GONE);
			mediaHeader.setVisibility(RelativeLayout.GONE);
			if (subTitleView != null) {
				subTitleView.setText("");
				subTitleView.setVisibility(RelativeLayout.GONE);
				subTitleView.setPlayer(null);
			}

			// The error listener plays the item it advanced currentIndex to, so there is no
			// advance to undo here.
			// The previous step skips an ad entry by going back two items. From index 1 with an ad
			// at 0, it wraps to the last item.
			if (currentIndex > 0) {

				try {
					if (!playlist.get(currentIndex - 1).isAd()) {
						playItemAt(currentIndex - 1);
					} else {
						if (currentIndex > 1) {
							playItemAt(currentIndex - 2);
						} else {
							playItemAt(playlist.size() - 1);
						}
					}
				} catch (Exception e) {

				}
			} else {
				if (playlist.get(playlist.size() - 1).isAd()) {
					playItemAt(playlist.size() - 2);
				} else {
					playItemAt(playlist.size() - 1);
				}
			}

	}

	/**
	 * Hides the controls and detaches subtitles, then follows the same forward rule as completion
	 * in repeat mode 2: the next item, two ahead past one ad, or a wrap to 0.
	 */
	private void playNext() {

		mediaController.setVisibility(RelativeLayout.GONE);
		compactController.setVisibility(RelativeLayout.GONE);
		mediaHeader.setVisibility(RelativeLayout.GONE);
		if (subTitleView != null) {
			subTitleView.setText("");
			subTitleView.setVisibility(RelativeLayout.GONE);
			subTitleView.setPlayer(null);
		}


		if (currentIndex < playlist.size() - 1) {

			if (!playlist.get(currentIndex + 1).isAd()) {
				playItemAt(currentIndex + 1);
			} else {
				if (currentIndex < playlist.size() - 2) {
					playItemAt(currentIndex + 2);
				} else {
					playItemAt(0);
				}
			}

		} else {
			playItemAt(0);
		}
	}

	/**
	 * Shows the last path segment of currentUrl; when it is null, the previous title stays.
	 */
	void updateTitle(){

		if(currentUrl != null) {
			titleText.setText(new File(currentUrl).getName());

		}



	}

	/**
	 * Posts an ongoing notification whose tap opens OpenVideoPlayer1, with the current file name
	 * as text. FLAG_UPDATE_CURRENT lets a repost replace the extras of an earlier pending intent
	 * with the same request code. The same channel id is reused from the foreground notice.
	 */
	protected  Notification showNotification(int notificationId1)
	{
		PendingIntent pendingIntent = PendingIntent.getActivity(this,notificationId,
				new Intent(this, OpenVideoPlayer1.class),
				PendingIntent.FLAG_UPDATE_CURRENT);
		File file = new File(currentUrl);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(channelId, "Video PLayer(1)", NotificationManager.IMPORTANCE_HIGH);
			channel.setSound(null, new AudioAttributes.Builder()
					.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
					.setUsage(AudioAttributes.USAGE_ALARM)
					.build());
			notificationManager.createNotificationChannel(channel);
			notification = new Notification.Builder(this, channelId)
					.setContentTitle("Video PLayer(1)")
					.setContentText(file.getName())
					.setTicker("Notification!")
					.setWhen(System.currentTimeMillis())
					.setContentIntent(pendingIntent)
					.setOngoing(true)
					.setAutoCancel(false)
					.setSmallIcon(R.mipmap.pop_up_launcher)
					.setChannelId(channelId)
					.build();
		} else {
			notification = new Notification.Builder(this)
					.setContentTitle("Video PLayer(1)")
					.setContentText(file.getName())
					.setTicker("Notification!")
					.setWhen(System.currentTimeMillis())
					.setContentIntent(pendingIntent)
					.setOngoing(true)
					.setAutoCancel(false)
					.setSmallIcon(R.mipmap.pop_up_launcher)
					.build();
		}

		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		// If we want it to cancel the notification upon being clicked on...
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		notificationManager.notify(notificationId, notification);
		return notification;
	}

	/**
	 * Builds the same kind of notification, but with a new-task launch intent and request code 5.
	 * It passes it to startForeground under the given id, so it becomes the service's foreground
	 * notification while audio plays in the background.
	 */
	protected  Notification buildForegroundNotification(int notificationId1)
	{
		Intent i = new Intent(this, OpenVideoPlayer1.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingIntent = PendingIntent.getActivity(this,5, i, 0);


		File file = new File(currentUrl);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(channelId, "Video PLayer(1)", NotificationManager.IMPORTANCE_HIGH);
			channel.setSound(null, new AudioAttributes.Builder()
					.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
					.setUsage(AudioAttributes.USAGE_ALARM)
					.build());
			notificationManager.createNotificationChannel(channel);
			notification = new Notification.Builder(this, channelId)
					.setContentTitle("Video PLayer(1)")
					.setContentText(file.getName())
					.setWhen(System.currentTimeMillis())
					.setContentIntent(pendingIntent)
					.setOngoing(true)
					.setAutoCancel(false)
					.setSmallIcon(R.mipmap.pop_up_launcher)
					.setChannelId(channelId)
					.build();
		} else {
			notification = new Notification.Builder(this)
					.setContentTitle("Video PLayer(1)")
					.setContentText(file.getName())
					.setWhen(System.currentTimeMillis())
					.setContentIntent(pendingIntent)
					.setOngoing(true)
					.setAutoCancel(false)
					.setSmallIcon(R.mipmap.pop_up_launcher)
					.build();
		}
		startForeground(notificationId1, notification);
		return notification;
	}



	/**
	 * Clears old subtitles and reads the playlist, mode and duration key, then schedules the first
	 * auto-hide. It loads and starts the source for one of three cases: restore, single popup URL,
	 * or playlist entry. Last it installs the info and prepared listeners. START_NOT_STICKY keeps
	 * the system from recreating the service after it is killed.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public int onStartCommand(Intent intent,int flags, int startId) {

		if (subTitleView != null) {
			subTitleView.setText("");
			subTitleView.setVisibility(RelativeLayout.GONE);
			subTitleView.setPlayer(null);
		}
		playlist = PlaybackState.playlist;
		playMode = intent.getStringExtra("mode");
		durationExtra = intent.getStringExtra("duration");
		Log.e("print", "onStartCommand: "+durationExtra);
		try{
			hideHandler.postDelayed(hideControlsTask, 20000);
		}catch (Exception e){

		}
		try{
			if (playbackState == 200) {
				if (audioOnlyEnabled) {
					try {
						// The audio path of minimize removed the view, so a restore has to attach
						// it again.
						windowManager.addView(popupView, popupLayoutParams);
					} catch (WindowManager.BadTokenException e) {
					}
					// Background audio moved the position forward, so the restore position comes
					// from audioPlayer before it is stopped and released.
					savedPosition = audioPlayer.getCurrentPosition();
					audioPlayer.stop();
					audioPlayer.release();
					if (muted) {
						volumeImage.setImageResource(R.drawable.sound);
						muted = false;
					}
					if (isFullscreen) {
						toggleFullscreen();
					}
				}
				videoView.setVideoURI(Uri.parse(currentUrl));
				videoView.seekTo(savedPosition);
				playPauseImage.setImageResource(R.drawable.pause_btn);
				videoView.start();
				// Reset so that a later playlist start, which seeks to savedPosition, starts from
				// the beginning.
				savedPosition = 0;
				startProgressUpdates();
			}
			else if (playMode.equals("popup")) {
				String url = PlaybackState.popupUrl;
				currentUrl = url ;
				lastUrl = url ;
				videoView.setVideoURI(Uri.parse(url));
			} else {
				String url = playlist.get(PlaybackState.currentPosition).path;
				Log.e("VideoPlayer1", "url" + url + " position==" + PlaybackState.currentPosition);
				currentUrl = url;
				lastUrl = url;
				repeatMode = intent.getIntExtra("repeatCounter", 0);
				videoView.setVideoURI(Uri.parse(url));

			}
		}catch (Exception e){}
		try {
			// A restore re-reads the background preference when the last background attempt
			// failed. It then moves playbackState to 3, so later starts take the normal path and
			// call events act on the video view.
			if (playbackState == 200) {
				if (audioUnsupported != null) {
					if (audioUnsupported){
						audioOnlyEnabled = playerPrefs.isBackgroundPlayEnabled();
						audioUnsupported = false;
					}
				}
				playbackState = 3;
			} else {
				if (playMode.equals("popup")) {
					videoView.start();
					seekBar.setProgress(AppPrefs.getInt(getApplicationContext(), durationExtra));
					seekBar.setMax(100);

					startProgressUpdates();
				} else {
					videoView.seekTo(savedPosition);
					videoView.start();
					seekBar.setProgress(AppPrefs.getInt(getApplicationContext(), durationExtra));
					seekBar.setMax(100);


					startProgressUpdates();
				}
			}
		} catch (Exception e) {
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			videoView.setOnInfoListener(this);
		}
		// Runs on every prepare, and also through toggleMute's wrapper. It sets up timed text and
		// the matching .srt subtitle, then sizes the window from the video's aspect ratio. It
		// chooses the full or compact controller and resets the volume icon to sound.
		videoView.setOnPreparedListener(preparedListener = new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {

				if (timedTextEnabled) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						setupTimedText(mp);
					}
				}

				if (subtitleVisible && currentUrl != null) {
					if (SubtitleFiles.exists(getSubtitlePath(currentUrl))) {
						subTitleView.setVisibility(RelativeLayout.VISIBLE);
						subTitleView.setPlayer(mp);
						subTitleView.setSubtitleSource(getSubtitlePath(currentUrl), MediaPlayer.MEDIA_MIMETYPE_TEXT_SUBRIP);
					} else {
						subTitleView.setText("");
						subTitleView.setVisibility(RelativeLayout.GONE);
						subTitleView.setPlayer(mp);
						subTitleView.setSubtitleSource(null, MediaPlayer.MEDIA_MIMETYPE_TEXT_SUBRIP);
					}
				}
				videoHeight = mp.getVideoHeight();
				videoWidth = mp.getVideoWidth();
				// A source with no video reports 0 for both sizes, and float division then gives
				// NaN; casting NaN to int gives 0, so the derived sizes become 0.
				aspectRatio = (float) videoWidth / videoHeight;
				if (isFullscreen) {
					popupLayoutParams.x = 0;
					popupLayoutParams.y = 0;
					popupLayoutParams.gravity = Gravity.CENTER;
					// Fits to the short side, then to the long side when that overflows. For
					// example, with 2340 by 1080 and a 16:9 video, the width is 1920 and fits. A
					// 2.4:1 video would need 2592, so it becomes 2340 by 975.
					popupLayoutParams.height = screenHeight;
					popupLayoutParams.width = (int) (popupLayoutParams.height * aspectRatio);
					if (popupLayoutParams.width > screenWidth) {
						popupLayoutParams.width = screenWidth;
						popupLayoutParams.height = (int) (popupLayoutParams.width / aspectRatio);
					}
					videoView.resizeVideo(popupLayoutParams.width, popupLayoutParams.height);
					fullscreenImage.setImageResource(R.drawable.edit_btn);
					windowManager.updateViewLayout(popupView, popupLayoutParams);
				} else {
					if (videoHeight > videoWidth) {//for portrait video
						// The width is a fixed dp value and the height follows the ratio; if the
						// width comes to 600 px, a 9:16 video gets 1066 px of height.
						popupLayoutParams.width = dpToPx(SubtitleFiles.portraitWidth);
						popupLayoutParams.height = (int) (popupLayoutParams.width / aspectRatio);
						videoView.resizeVideo(popupLayoutParams.width, popupLayoutParams.height);
						windowManager.updateViewLayout(popupView, popupLayoutParams);
						mediaController.setVisibility(RelativeLayout.GONE);
						compactController.setVisibility(RelativeLayout.VISIBLE);
					} else {//for landscape video
						popupLayoutParams.width = dpToPx(SubtitleFiles.landscapeWidth);
						popupLayoutParams.height = (int) (popupLayoutParams.width / aspectRatio);
						videoView.resizeVideo(popupLayoutParams.width, popupLayoutParams.height);
						windowManager.updateViewLayout(popupView, popupLayoutParams);
						mediaController.setVisibility(RelativeLayout.VISIBLE);
						compactController.setVisibility(RelativeLayout.GONE);
					}
				}

				volumeImage.setImageResource(R.drawable.sound);
				// Every prepare shows the unmuted state; toggleMute's wrapper runs this first and
				// then applies the mute state.
				mp.setVolume(100f, 100f);

				mediaHeader.setVisibility(RelativeLayout.VISIBLE);
				updateTitle();
			}
		});
		return START_NOT_STICKY;
	}

	/**
	 * Returning null means clients cannot bind; the service is only started with intents.
	 */
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Stopping the loop while the thumb is dragged keeps the ticks from moving the thumb back
		// under the finger.
		progressHandler.removeCallbacks(progressTask);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
	                              boolean fromUser) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		progressHandler.removeCallbacks(progressTask);
		// Turns the bar's 0 to 100 value back into a position in milliseconds using the duration.
		// The same code serves both bars.
		int position = hms.toPosition(seekBar.getProgress(),videoView.getDuration());
		videoView.seekTo(position);
		startProgressUpdates();

	}

	/**
	 * Rounds to the nearest pixel: 150 dp at density 2.625 gives 393.75 + 0.5, which truncates to
	 * 394.
	 */
	public int dpToPx(int dp) {
		float scale = getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}



	/**
	 * When the header and a controller are showing, it hides all three. Otherwise it shows the
	 * full controller for landscape or square video. For portrait video it shows the full
	 * controller only if a pinch made the popup wider than the landscape width, and the compact
	 * one otherwise.
	 */
	public void toggleControls() {
		if (mediaHeader.isShown() && (mediaController.isShown() || compactController.isShown())) {
			mediaHeader.setVisibility(RelativeLayout.GONE);
			mediaController.setVisibility(RelativeLayout.GONE);
			compactController.setVisibility(RelativeLayout.GONE);
			return;
		}

		if (videoHeight <= videoWidth) {
			mediaController.setVisibility(RelativeLayout.VISIBLE);
			mediaController.invalidate();
		} else if (scaledWidth > dpToPx(SubtitleFiles.landscapeWidth)) {
			mediaController.setVisibility(RelativeLayout.VISIBLE);

			compactController.setVisibility(RelativeLayout.GONE);


		} else {
			mediaController.setVisibility(RelativeLayout.GONE);

			compactController.setVisibility(RelativeLayout.VISIBLE);
		}

		mediaHeader.setVisibility(RelativeLayout.VISIBLE);
		mediaHeader.invalidate();


	}

	/**
	 * Only portrait changes act: they call toggleFullscreen unless playback is in the background
	 * with state 100; landscape changes do nothing.
	 */
	private void initOrientationListener() {

		orientationWatcher = new OrientationWatcher(this);
		orientationWatcher.setCallback(new OrientationCallback() {
			@Override
			public void onPortrait() {
				if (playbackState != 100) toggleFullscreen();
			}

			@Override
			public void onLandscape() {}
		});
		orientationWatcher.enable();
	}

	/**
	 * Leaving fullscreen re-centers the popup at the windowed dp width for the video's shape, with
	 * the height from the aspect ratio. The other branch makes every control clickable and fully
	 * opaque again, and clears workerRunning when the worker thread is alive.
	 */
	@SuppressLint("NewApi") public void toggleFullscreen() {
		if (isFullscreen) {  // if it is fullscreen
			isFullscreen = false;
			videoFrame.setBackgroundResource(R.color.shadowEnd);
			fullscreenImage.setImageResource(R.drawable.edit_btn);
			fullscreenButton.setBackgroundResource(R.drawable.edit_btn);
			if (videoHeight > videoWidth) {

				popupLayoutParams.x = 0;
				popupLayoutParams.y = 0;
				popupLayoutParams.gravity = Gravity.CENTER;
				popupLayoutParams.width = dpToPx(SubtitleFiles.portraitWidth);
				popupLayoutParams.screenOrientation= ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				popupLayoutParams.height = (int) (popupLayoutParams.width / aspectRatio);
				videoView.resizeVideo(popupLayoutParams.width, popupLayoutParams.height);
				// WindowManager throws IllegalArgumentException when the view is not attached, for
				// example after a minimize removed it; this branch then just returns.
				try {
					windowManager.updateViewLayout(popupView, popupLayoutParams);
				} catch (IllegalArgumentException e) {
					return;
				}
				return;
			}
			popupLayoutParams.x = 0;
			popupLayoutParams.y = 0;
			popupLayoutParams.gravity = Gravity.CENTER;
			popupLayoutParams.width = dpToPx(SubtitleFiles.landscapeWidth);
			popupLayoutParams.screenOrientation= ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			popupLayoutParams.height = (int) (popupLayoutParams.width / aspectRatio);
			videoView.resizeVideo(popupLayoutParams.width, popupLayoutParams.height);
			windowManager.updateViewLayout(popupView, popupLayoutParams);
		} else {
			fullscreenImage.setClickable(true);
			minimizeImage.setClickable(true);
			previousImage.setClickable(true);
			nextImage.setClickable(true);
			playPauseImage.setClickable(true);
			volumeImage.setClickable(true);
			closeImage.setClickable(true);
			fullscreenImage.setAlpha(1f);
			minimizeImage.setAlpha(1f);
			previousImage.setAlpha(1f);
			nextImage.setAlpha(1f);
			playPauseImage.setAlpha(1f);
			volumeImage.setAlpha(1f);
			closeImage.setAlpha(1f);
			fullscreenButton.setClickable(true);
			previousButton.setClickable(true);
			nextButton.setClickable(true);
			playPauseButton.setClickable(true);
			volumeButton.setClickable(true);
			fullscreenButton.setAlpha(1f);
			previousButton.setAlpha(1f);
			nextButton.setAlpha(1f);
			playPauseButton.setAlpha(1f);
			volumeButton.setAlpha(1f);

			if ((workerThread != null) && (workerThread.isAlive())) {
				workerRunning = false;
			}
		}
	}

	/**
	 * Prepares a new player on currentUrl synchronously and resumes it at the saved position.
	 * isPlaying right after start is the test that the source plays as audio; when it is false,
	 * the service gives up, posts the reopen notification and stops.
	 */
	protected void switchToAudioOnly() {

		audioPlayer = new MediaPlayer();
		try{
			audioPlayer.setDataSource(currentUrl);
			audioPlayer.prepare();
		}catch (IllegalArgumentException e){
			e.printStackTrace();
		}catch (SecurityException e){
			e.printStackTrace();
		}catch (IllegalStateException e){
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		audioPlayer.seekTo(savedPosition);
		audioPlayer.start();

		if(audioPlayer.isPlaying()){
			try {
				if (muted) {
					audioPlayer.setVolume(0, 0);
				}

				// When the video was paused at minimize, the audio is started and then paused at
				// the same point, so a restore finds the position the user left.
				if (!videoView.isPlaying()) {
					audioPlayer.pause();
				}
			}catch (Exception e){}
			// Makes the background audio the foreground work, under id 11, with a notification
			// that reopens the popup.
			buildForegroundNotification(11);
			Toast.makeText(this.getApplicationContext(), "You can reopen the Popup From Notifications", Toast.LENGTH_LONG).show();
			// Follows the same advance rules as the video's completion listener, but plays through
			// audioPlayer; repeat modes other than 1 and 2 just let playback end.
			audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {            // set notification for play complete
				@Override
				public void onCompletion(MediaPlayer mp) {
					if (repeatMode==2){

						if (currentIndex<playlist.size()-1){
							Log.e("GridViewAds", "flag=="+playlist.get(currentIndex + 1).isAd()+"and position==" + currentIndex+"1");
							if (!playlist.get(currentIndex+1).isAd()){
								playAudioAt(currentIndex+1);
							}else{
								if (currentIndex<playlist.size()-2){
									playAudioAt(currentIndex+2);
								}else{
									playAudioAt(0);
								}
							}
						}else{
							playAudioAt(0);
						}
					}else if (repeatMode==1){
						playAudioAt(currentIndex);
					}
				}
			});
		}
		else {
			audioUnsupported = true;
			showNotification(1);
			Toast.makeText(this.getApplicationContext(), "Audio Format Not Supported in background for this video.", Toast.LENGTH_LONG).show();
			appContext = null;
			stopSelf();
		}
	}

	/**
	 * Dispatches on the clicked view's id. The fullscreen controls close the popup first and then,
	 * when the AUTO_POPUP preference is "1", open the full player at the same playlist position.
	 * closePopup stops the service, but this method keeps running on the same instance, so
	 * playlist and currentIndex are still readable.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.minimize_btn) {
			minimizePopup();
		} else if (id == R.id.close_btn) {
			closePopup();
		}else if (id==R.id.fullscreen_button || id ==R.id.fullscreen_img){
			closePopup();
			if ((AppPrefs.get(getApplicationContext(), "AUTO_POPUP").equals("1"))) {
				Bundle b = new Bundle();
				b.putSerializable("Data", playlist);

				Intent intent = new Intent(this, VideoPlayActivity.class);
				// A Service is not an Activity context, so the launch needs a new task.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The popup's current index is the position that belongs with its playlist.
				intent.putExtra("position",  currentIndex);
				intent.putExtra("group", (AppPrefs.get(this, "LAST_GROUP_POSITON1")));
				intent.putExtra("type", "folder");
				intent.putExtra("comefromservice", true);
				intent.putExtras(b);
				startActivity(intent);
				Log.e("print", "onClick222: "+b);
			}

		} else if (id == R.id.previous_img || id == R.id.previous_btn) {
			playPrevious();
		} else if (id == R.id.next_btn || id == R.id.next_img) {
			playNext();
		} else if (id == R.id.pause_btn || id == R.id.pause_button) {
			togglePlayPause();
		} else if (id == R.id.subtitle_id ) {
			showSubtitleTrackDialog();
		}else if(id == R.id.volume_img) {
			toggleMute();
			toggleMute();
		}else if(id == R.id.vol_btn) {
			// The button's single toggle flips the mute state once through the reload in
			// toggleMute.
			toggleMute();
		}
	}

	/**
	 * A confirmed single tap, one not followed by a second tap, restarts the 5-second hide timer
	 * and toggles the controls.
	 */
	class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
		TapGestureListener() {
		}

		@Override
		public boolean onDoubleTapEvent(MotionEvent event) {
			return super.onDoubleTapEvent(event);
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			hideHandler.removeCallbacks(hideControlsTask);
			hideHandler.postDelayed(hideControlsTask, 5000);
			toggleControls();
			return true;
		}
	}

	/**
	 * Replaces everything from the last dot with ".srt": "/sdcard/Movies/clip.mp4" becomes
	 * "/sdcard/Movies/clip.srt". Null, empty or dot-free input gives "". The last dot may belong
	 * to a folder name, so "/a.b/c" gives "/a.srt".
	 */
	protected String getSubtitlePath(String url) {
		String path = "";
		if (url == null) return path;

		if (url.length() < 1) return path;
		else if (url.contains(".")) path = url.substring(0, url.lastIndexOf(".")) + ".srt";
		else return path;
		return path;
	}

	/**
	 * Shows each timed-text cue in the subtitle text view; a null cue object is ignored, while a
	 * cue with null text clears the view.
	 */
	@SuppressLint("NewApi")
	protected void setupTimedText(MediaPlayer mp) {
		mp.setOnTimedTextListener(new MediaPlayer.OnTimedTextListener() {
			@Override
			public void onTimedText(MediaPlayer mp, TimedText text) {

				if (text == null) return;



				if ( text.getText() != null )
					subtitleText.setText(text.getText());
				else
					subtitleText.setText("");
			}
		});
	}

	/**
	 * With tracks [video, audio, text, text], the offset reaches 2 before the first text track.
	 * Track 2 goes to list position 2 - (2 - 1) = 1 as "Track 1" and is selected. Track 3 becomes
	 * "Track 2". selectedSubtitleIndex holds the raw track index, 2, not the list position. Every
	 * info event returns true. onStartCommand registers this listener only from JELLY_BEAN_MR1,
	 * above the level that getTrackInfo needs.
	 */
	@SuppressLint("NewApi")
	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {

		// The tracks are listed once per player, so later info events keep the user's choice.
		if (timedTextEnabled && trackPlayer != mp) {
			trackPlayer = mp;
			MediaPlayer.TrackInfo[] trackInfo = mp.getTrackInfo();
			if (!subtitleTrackNames.isEmpty()) subtitleTrackNames.clear();
			selectedSubtitleIndex = 0;
			subtitleTrackNames.add(selectedSubtitleIndex, "Disable");
			trackOffset = 0;
			boolean isFirst = true;

			for (int i = 0; i < trackInfo.length; i++) {
				if (trackInfo[i].getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO)
					trackOffset++;

				if (trackInfo[i].getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT) {
					subtitleTrackNames.add(i - (trackOffset - 1), "Track " + (i - (trackOffset - 1)) + " - [" + trackInfo[i].getLanguage() + "]");
					if (isFirst) {
						mp.selectTrack(i);
						selectedSubtitleIndex = i;
						isFirst = false;
					}
				}

				if (trackInfo[i].getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO)
					trackOffset++;
			}

			// With no timed-text track found, the index stays 0 and both the text view and the
			// subtitle button are hidden.
			if (selectedSubtitleIndex != 0) {
				subtitleText.setVisibility(View.VISIBLE);
				subtitleButton.setVisibility(View.VISIBLE);
			} else {
				subtitleText.setVisibility(View.GONE);
				subtitleButton.setVisibility(View.GONE);
			}
		}

		return true;
	}

	@SuppressLint("InlinedApi")
	protected void showSubtitleTrackDialog() {

		AlertDialog.Builder optionsDialog =
				new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogTheme));
		optionsDialog.setTitle("Subtitle track");

		String[] sub_tracks = new String[subtitleTrackNames.size()];
		subtitleTrackNames.toArray(sub_tracks);
		// Converts the stored track index back to a list position. With offset 2, track 2 shows
		// position 1 as checked; choosing position 2 selects track 3 on trackPlayer. Choosing
		// "Disable" only hides the text view, and the player's selected track is left as it is.
		optionsDialog.setSingleChoiceItems(sub_tracks, selectedSubtitleIndex - (trackOffset - 1), new DialogInterface.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(DialogInterface dialog, int which) {
				selectedSubtitleIndex = trackOffset - 1 + which;

				if (which == 0)
					subtitleText.setVisibility(View.GONE);
				else {
					subtitleText.setVisibility(View.VISIBLE);
					trackPlayer.selectTrack(which + (trackOffset - 1));
				}

				dialog.dismiss();    // close the dialog

			}
		});

		// The dialog is created with an explicit themed context, since this service's own context
		// carries no activity theme.
		AlertDialog dialog = optionsDialog.create();
		// The dialog is shown from a Service with no activity window, so it needs a system window
		// type to be displayed; from O on, that is the overlay type.
		dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
				? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.setCanceledOnTouchOutside(true);

		dialog.show();
	}

	/**
	 * Sets the index and URL before loading, so the title, notifications and later navigation all
	 * see the new item. Any exception is swallowed, which can leave the index moved while the old
	 * video keeps playing.
	 */
	private void playItemAt(int position) {
		try {
				nextUrl = playlist.get(position).path;
				currentIndex = position;
				currentUrl = nextUrl;
				videoView.setVideoURI(Uri.parse(nextUrl));
				seekBar.setProgress(AppPrefs.getInt(getApplicationContext(), durationExtra));
				seekBar.setMax(100);
				fullSeekBar.setProgress(0);
				fullSeekBar.setMax(100);
				videoView.start();
				updateTitle();
				startProgressUpdates();
				playPauseImage.setImageResource(R.drawable.pause_btn);
				playPauseButton.setBackgroundResource(R.drawable.pause_btn);
		} catch (Exception e) {

		}
	}
	/**
	 * Reuses the background player: reset returns it to the idle state, which setDataSource needs
	 * before a new source. As in switchToAudioOnly, a player that is not playing after start ends
	 * background playback and stops the service.
	 */
	private void playAudioAt(int position) {
		try {
			nextUrl = playlist.get(position).path;
			currentIndex = position;
			currentUrl = nextUrl;

			try{
				audioPlayer.reset();
				audioPlayer.setDataSource(currentUrl);
				audioPlayer.prepare();
			}catch (IllegalArgumentException e){
				e.printStackTrace();
			}catch (SecurityException e){
				e.printStackTrace();
			}catch (IllegalStateException e){
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			audioPlayer.start();

			if(audioPlayer.isPlaying()){
				try {
					if (muted) {
						audioPlayer.setVolume(0, 0);
					}
				}catch (Exception e){
					buildForegroundNotification(11);
				}
			}
			else {
				audioUnsupported = true;
				showNotification(1);
				Toast.makeText(this.getApplicationContext(), "Audio Format Not Supported in background for this video.", Toast.LENGTH_LONG).show();
				appContext = null;
				stopSelf();
			}
		} catch (Exception e) {

		}
	}
	/**
	 * Each scale event multiplies the working size by the event's factor, so the growth compounds
	 * over the gesture. For example, 600 by 338 at 1.1 gives 660 by 371. The size is applied only
	 * while the width stays above the minimum dp width and the height stays below screenWidth.
	 */
	class PinchScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
		PinchScaleListener() {
		}

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// The working size is updated even when the limits below reject it, so the next event
			// multiplies from the rejected value.
			scaledWidth = (int) (scaledWidth * detector.getScaleFactor());
			scaledHeight = (int) (scaledHeight * detector.getScaleFactor());
			mediaController.setVisibility(View.GONE);
			compactController.setVisibility(View.GONE);
			mediaHeader.setVisibility(View.GONE);
			if (videoHeight > videoWidth) {
				if (scaledWidth > dpToPx(SubtitleFiles.portraitWidth) && scaledHeight < screenWidth) {
					popupLayoutParams.width = scaledWidth;
					popupLayoutParams.height = scaledHeight;
					videoView.resizeVideo(popupLayoutParams.width, popupLayoutParams.height);
					videoFrame.setLayoutParams(new RelativeLayout.LayoutParams(popupLayoutParams.width, popupLayoutParams.height));
					videoFrame.requestLayout();
					videoFrame.invalidate();
					windowManager.updateViewLayout(popupView, popupLayoutParams);
				}
			}else if (scaledWidth > dpToPx(SubtitleFiles.landscapeWidth) && scaledHeight < screenWidth) {
				popupLayoutParams.width = scaledWidth;
				popupLayoutParams.height = scaledHeight;
				videoView.resizeVideo(popupLayoutParams.width, popupLayoutParams.height);
				videoFrame.setLayoutParams(new RelativeLayout.LayoutParams(popupLayoutParams.width, popupLayoutParams.height));
				videoFrame.requestLayout();
				videoFrame.invalidate();
				windowManager.updateViewLayout(popupView, popupLayoutParams);
			}

			return true;
		}

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			videoFrame.setBackgroundResource(R.color.shadowEnd);
			mediaController.setVisibility(View.GONE);
			compactController.setVisibility(View.GONE);
			mediaHeader.setVisibility(View.GONE);
			// Seeding from the video view's current size makes the first scale factor act on what
			// is on screen.
			scaledWidth = videoView.getWidth();
			scaledHeight = videoView.getHeight();
			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
		}
	}


}
