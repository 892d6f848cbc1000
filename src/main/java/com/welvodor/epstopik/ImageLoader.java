package com.welvodor.epstopik;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads list images from their URLs: a memory cache shared by all loaders, a file cache in the
 * app's cache folder, and downloads on background threads.
 */
public class ImageLoader {

	// Shared, because a list row makes a new loader on each getView.
	private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			// Counting bytes makes the limit 4 MiB of pixels. A 200x200 ARGB_8888 bitmap counts
			// 160,000 bytes, so about 26 of them fit.
			return value.getByteCount();
		}
	};
	// The URL each view should show last; used on the main thread only.
	private static final Map<ImageView, String> imageViews = new WeakHashMap<ImageView, String>();
	/**
	 * Three threads shared by every loader: at most three downloads run at once, and the rest wait
	 * in the queue.
	 */
	private static final ExecutorService executorService = Executors.newFixedThreadPool(3);

	private final File cacheDir;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
		cacheDir = context.getCacheDir();
	}

	/**
	 * Shows a cached image at once, else downloads it in the background and shows it if the view
	 * still wants this URL.
	 */
	public void DisplayImage(final String url, final ImageView imageView) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		// Recorded before the cache lookup, so a download still running for this recycled view's
		// earlier URL cannot replace this image.
		imageViews.put(imageView, url);
		Bitmap bitmap = getBitmap(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap downloaded = downloadBitmap(url);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Checked on the main thread because the row may have been given another
						// URL while the download ran.
						if (downloaded != null && TextUtils.equals(url, imageViews.get(imageView))) {
							imageView.setImageBitmap(downloaded);
						}
					}
				});
			}
		});
	}

	/**
	 * Only cached images (memory, then file); null when the image is not downloaded yet. Never uses
	 * the network, so it is safe on the main thread.
	 */
	public Bitmap getBitmap(String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap == null) {
			File f = cacheFile(url);
			if (f.exists()) {
				bitmap = BitmapFactory.decodeFile(f.getPath());
				if (bitmap != null) {
					memoryCache.put(url, bitmap);
				}
			}
		}
		return bitmap;
	}

	private Bitmap downloadBitmap(String url) {
		File f = cacheFile(url);
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			InputStream is = conn.getInputStream();
			OutputStream os = new FileOutputStream(f);
			Utils.CopyStream(is, os);
			os.close();
			is.close();
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even after a failed download; when the file is missing, decodeFile gives null.
		Bitmap bitmap = BitmapFactory.decodeFile(f.getPath());
		if (bitmap == null) {
			// not an image, or the download broke off: keep no bad file in the cache
			f.delete();
		} else {
			memoryCache.put(url, bitmap);
		}
		return bitmap;
	}

	private File cacheFile(String url) {
		// The file name is the decimal String.hashCode, which may be negative. URLs with the same
		// hash map to one file.
		return new File(cacheDir, String.valueOf(url.hashCode()));
	}
}
