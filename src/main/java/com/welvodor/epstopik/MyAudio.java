package com.welvodor.epstopik;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

/**
 * The application object: holds the font choice every screen reads, and the one audio player of
 * the app.
 */
public class MyAudio extends Application {

	public static Typeface ZawGyiFont;
	public static String RenderFontPrefix;

	private MediaPlayer mediaPlayer = null;

	@Override
	public void onCreate() {
		super.onCreate();

		// Set here too, so a process restarted straight into a later screen has the stored choice.
		if (TextUtils.equals(new MyUtilities().getPreferenceValue(this, "FontType"), "Zawgyi")) {
			try {
				ZawGyiFont = Typeface.createFromAsset(getAssets(), "ZAWGYI-ONE-20051130.TTF");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The prefix is set even when the font failed to load, so ZawGyiFont can be null while
			// the prefix is "zaw_".
			RenderFontPrefix = "zaw_";
		} else {
			ZawGyiFont = null;
			RenderFontPrefix = "uni_";
		}
	}

	/**
	 * Plays the downloaded file "<name>.m4a" from the audio folder, stopping what played before.
	 */
	public void PlayMyAudio(Context context, String audioName) throws IOException {
		// Stopping first keeps a single player and releases the one from before.
		StopMyAudio();

		// The name is appended right after the folder path, so that path has to end with a
		// separator.
		File audioFile = new File(getAudioFolder.getFolderPath(context) + audioName + ".m4a");
		if (!audioFile.exists()) {
			Toast.makeText(context, "Please download the audio files first!", Toast.LENGTH_LONG).show();
			return;
		}

		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(audioFile.getPath());
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (IOException e) {
			// Releases the half-prepared player before rethrowing, so no player is left behind.
			StopMyAudio();
			throw e;
		}
	}

	public void StopMyAudio() {
		if (mediaPlayer != null) {
			try {
				mediaPlayer.stop();
			} catch (IllegalStateException e) {
				// not started yet
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * Sends the handler what = 1 when a network is connected, else 0.
	 */
	public void isNetworkAvailable(Handler handler, int timeout) {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo info = conMgr.getActiveNetworkInfo();
		// The result arrives through the handler's message queue, not as a return value.
		handler.sendEmptyMessage((info != null && info.isConnected()) ? 1 : 0);
	}
}
