/*
 * Registers image and video files with the Android media store. insertImage and insertVideo each
 * do this on a new thread: buildMediaValues fills the common columns, type-specific columns are
 * added, and the row is inserted into the external media table. The file is then announced by a
 * scan broadcast, by MediaScannerConnection.scanFile and by scanMediaFile. The application
 * instance from MartianApp serves as Context throughout.
 */
package app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import cn.talvafen.lib.basic.app.MartianApp;

import app.log.Logger;

import java.io.File;

public class MediaUtils {

	public final static String EMPTY_STRING = "";
	// 媒体扫描连接
	public static MediaScannerConnection scanConnection;

	/**
	 * Returns the connection most recently created by scanMediaFile, or null before the first
	 * scan.
	 */
	public static MediaScannerConnection getScanConnection() {
		return scanConnection;
	}


	public static boolean fileExists(String fileName) {
		return new File(fileName).exists();
	}

	public static String getImageMimeType(String mediaPath) {
		String format = mediaPath.toLowerCase();
		// Matching is case-insensitive and looks only at the ending; any ending other than jpg,
		// jpeg, png or gif, including none, falls back to image/jpeg.
		if (format.endsWith("jpg") || format.endsWith("jpeg")) {
			return "image/jpeg";
		}
		else if (format.endsWith("png")) {
			return "image/png";
		}
		else if (format.endsWith("gif")) {
			return "image/gif";
		}
		return "image/jpeg";
	}

	public static long currentTimeOrDefault(long creationDate) {
		// Zero or negative values mean no date was given and are replaced by the current time.
		return creationDate > 0 ? creationDate :
				System.currentTimeMillis();
	}


	public static long getVideoDuration(String outputFile) {

		MediaPlayer mediaPlayer = createMediaPlayer(outputFile);
		long duration = 0;

		// MediaPlayer.create returns null when the file can't be opened, which leaves the duration
		// at 0; the player is released as soon as the duration is read.
		if (mediaPlayer != null) {
			duration = mediaPlayer.getDuration();
			mediaPlayer.release();
		}

		Logger.e("duration = " + duration);

		return duration;
	}

	public static MediaPlayer createMediaPlayer(String outputFile) {

		MediaPlayer mediaPlayer = null;

		try {
			mediaPlayer = MediaPlayer.create(MartianApp.getInstance(), Uri.fromFile(new File(outputFile)));
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return mediaPlayer;
	}

	public static String getVideoMimeType(String mediaPath) {
		String format = mediaPath.toLowerCase();
		String mime = "video/mp4";
		if (format.endsWith("") || format.endsWith("mpeg4")) {
			mime = "video/mp4";
		}
		else if (format.endsWith("")) {
			mime = "video/3gp";
		}
		return mime;
	}


	public static ContentValues buildMediaValues(String mediaPath, long creationDate) {
		ContentValues values = new ContentValues();
		File file = new File(mediaPath);
		// One timestamp fills both the modified and added columns; the size is read from the file
		// at the moment of the call.
		final long date = currentTimeOrDefault(creationDate);

		values.put(MediaStore.MediaColumns.TITLE, file.getName());
		values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
		values.put(MediaStore.MediaColumns.DATE_MODIFIED, date);
		values.put(MediaStore.MediaColumns.DATE_ADDED, date);
		values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
		values.put(MediaStore.MediaColumns.SIZE, file.length());

		return values;
	}

	public static void saveImageToGallery(String imagePath) {
		insertImage(imagePath, 0, 0);
	}

	/**
	 * 保存图片至系统相册,插入媒体扫描库,异步执行
	 *
	 * @param imagePath:图片地址
	 */
	public static void insertImage(final String imagePath, final int width, final int height) {

		new Thread(() -> {
			final Context context = MartianApp.getInstance();
			try {
				// The thread waits one second before checking the file, so a file that appears
				// within that second is still inserted; an interrupt only ends the wait early.
				Thread.sleep(1000);
			}
			catch (InterruptedException e) {
				e.printStackTrace();
			}

			// If the file is absent, nothing is inserted or scanned.
			if (!fileExists(imagePath)) return;

			long currentTimeMillis = System.currentTimeMillis();
			ContentValues values = buildMediaValues(imagePath, currentTimeMillis);

			int orientation = 0;
			values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, currentTimeMillis);
			values.put(MediaStore.Images.ImageColumns.ORIENTATION, orientation);
			values.put(MediaStore.Images.ImageColumns.ORIENTATION, orientation);

			// Width and height are stored only when positive; saveImageToGallery passes 0 for
			// both, so they are left out on that path.
			if (width > 0) values.put("width", width);
			if (height > 0) values.put("height", height);

			values.put("mime_type", getImageMimeType(imagePath));
			ContentResolver contentResolver = context.getContentResolver();
			contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + imagePath)));
			MediaScannerConnection.scanFile(context, new String[]{imagePath}, null, null);
			// 媒体库扫描该文件，使其可被索引
			scanMediaFile(imagePath);
		}).start();

	}

	public static void insertVideo(String videoPath) {

		// The duration is read on the calling thread before the background insert starts, so this
		// call blocks while the video is opened.
		insertVideo(videoPath, getVideoDuration(videoPath));
	}

	/**
	 * 插入媒体库,异步执行
	 *
	 * @param videoPath:视频地址
	 * @param duration：视频总时长
	 */
	public static void insertVideo(final String videoPath, final int width, final int height, final long duration) {
		new Thread(() -> {
			final Context context = MartianApp.getInstance();

			try {
				if (!fileExists(videoPath)) return;

				// 插入媒体库
				long currentTimeMillis = System.currentTimeMillis();
				ContentValues values = buildMediaValues(videoPath, currentTimeMillis);

				values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, currentTimeMillis);

				if (duration > 0) {
					values.put("duration", duration);
				}

				// Width and height are written only above API level 16 and only when positive; the
				// two-argument insertVideo passes 0, so they are never set on that path.
				if (Build.VERSION.SDK_INT > 16) {
					if (width > 0) values.put("width", width);
					if (height > 0) values.put("height", height);
				}

				values.put("mime_type", getVideoMimeType(videoPath));

				ContentResolver contentResolver = context.getContentResolver();
				contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

				context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + videoPath)));
				MediaScannerConnection.scanFile(context, new String[]{videoPath}, null, null);
				// 媒体库扫描该文件，使其可被索引
				scanMediaFile(videoPath);

			}
			catch (Exception e) {
				// Any exception from insertion or scanning is printed and ends the thread without
				// a retry.
				e.printStackTrace();
			}
		}).start();

	}

	public static void insertVideo(final String videoPath, final long duration) {

		insertVideo(videoPath,
				0,
				0,
				duration);
	}

	/**
	 * 通知系统媒体库刷新---> 广播
	 *
	 * @param path the path
	 */
	public static void notifyMediaScan(String path) {

		if (!fileExists(path)) return;

		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		intent.setData(Uri.fromFile(new File(path)));
		MartianApp.getInstance()
				.sendBroadcast(intent);
	}

	/**
	 * 媒体库扫描该文件，使其可被索引
	 *
	 * @param path the path
	 */
	public static void scanMediaFile(final String path) {

		// Each scan keeps its own connection, so scans that overlap each scan and disconnect their own.
		final MediaScannerConnection[] connection = new MediaScannerConnection[1];
		connection[0] = new MediaScannerConnection(MartianApp.getInstance(), new MediaScannerConnection.MediaScannerConnectionClient() {
			@Override
			public void onMediaScannerConnected() {
				MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
				try {
					// The MIME type comes from the path's extension via MimeTypeMap and may be
					// null when the extension is unknown; exceptions from scanFile are ignored.
					connection[0].scanFile(path,
							mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path)));
				}
				catch (Exception e) {
				}
			}

			@Override
			public void onScanCompleted(String path, Uri uri) {
				// Disconnecting once the scan finishes releases this scan's connection.
				connection[0].disconnect();
			}
		});
		// Every call overwrites this static field, so it tracks only the newest scan.
		scanConnection = connection[0];
		connection[0].connect();
	}

}
