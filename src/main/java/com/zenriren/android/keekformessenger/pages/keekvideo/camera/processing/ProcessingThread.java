/*
 * Background pipeline that turns the recorded segments into one video and a thumbnail. Each
 * segment not yet enabled is transcoded to a fixed size and rotation, then written over its
 * original file. Multiple segments are then concatenated into a new file, while a single segment
 * is used as it is. Each native step is asynchronous, so the thread waits on its own monitor until
 * VideoSegmentProcessor's listener notifies it. Finally a JPEG thumbnail is stored, the segment
 * list is cleared and a done message goes to the handler, which calls finish on the handler's
 * thread.
 */
package com.zenriren.android.keekformessenger.pages.keekvideo.camera.processing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.zenriren.android.keekformessenger.pages.keekvideo.camera.recorder.CameraHelper;
import com.zenriren.android.keekformessenger.pages.localkeek.segments.SegmentStore;
import com.zenriren.android.keekformessenger.pages.model.Page;
import com.zenriren.android.keekformessenger.utils.AppUtils;
import com.zenriren.android.keekformessenger.utils.ErrorLogger;
import com.zenriren.media.Rotation;
import com.zenriren.media.TranscodingParams;
import com.zenriren.media.VideoTime;
import com.zenriren.media.handler.TranscodeHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

class ProcessingThread extends Thread {
	final VideoSegmentProcessor processor;

	ProcessingThread(VideoSegmentProcessor processor) {
		this.processor = processor;
	}

	@Override
	public void run() {

		// start() only runs this thread when segments exist, so the thumbnail steps below always
		// follow a transcode or concat pass.
		if (processor.segments.size() > 0) {
			// processor.transcodeThread is this very thread, so the bare wait() calls below
			// release this monitor and the listener's notify on transcodeThread wakes them.
			synchronized (processor.transcodeThread) {
				int position = -1;

				int orientation = -1;
				// Defaults to portrait 360x640. A first segment at position 0 or 2 switches to
				// 640x360 with orientation 0, and position 1 or 3 keeps portrait with orientation
				// 3. Any other position leaves orientation at -1, so the next segment decides
				// instead.
				int videoWidth = 360;
				int videoHeight = 640;
				for (Page segment : processor.segments) {
					position++;
					// The first segment decides the output orientation
					if (orientation < 0) {
						switch (segment.getPosition()) {
						case 0:
						case 2:
							orientation = 0;
							videoWidth = 640;
							videoHeight = 360;
							break;
						case 1:
						case 3:
							orientation = 3;

							break;
						}
						Log.v("VIDEO_INFO",
								"TEST Rotation of file " + orientation
										+ " VIDEO OUTPUT" + videoWidth + "x"
										+ videoHeight);
					}
					// setEnabled(true) below marks a segment as transcoded; enabled segments are
					// skipped.
					if (!segment.isEnabled()) {
						processor.setFinished(true);
						try {

							TranscodingParams params;
							// Used only to read the duration; any failure is swallowed and leaves
							// duration at 0.
							MediaPlayer player = new MediaPlayer();
							int duration = 0;

							try {
								player.setDataSource(segment.getPath());
								player.prepare();
								duration = player.getDuration();

								Log.v("TAG",
										"TEST Player W/H of file "
												+ position
												+ " is "
												+ player.getVideoWidth()
												+ " "
												+ player.getVideoHeight());


								Log.v("TAG",
										"TEST Player W/H of file "
												+ position
												+ " is "
												+ segment.getOffset()
												+ " "
												+ segment.getCount());

							} catch (Exception e) {
							} finally {
								player.reset();
								player.release();
							}

							params = new TranscodingParams(videoWidth,
									videoHeight);
							// Portrait output turns positions 0 and 3 clockwise and 1 and 2
							// counter-clockwise. Landscape output turns 1 and 2 by 180 and leaves
							// 0 and 3 as they are.
							switch (segment.getPosition()) {
							case 0:
								if (orientation == 3) {
									params.setRotation(Rotation.Clockwise90);

								}
								break;
							case 1:
								if (orientation == 3) {
									params.setRotation(Rotation.CounterClockwise90);

								} else {
									params.setRotation(Rotation.Rotate180);

								}

								break;
							case 2:
								if (orientation == 3) {
									params.setRotation(Rotation.CounterClockwise90);
								} else {
									params.setRotation(Rotation.Rotate180);
								}
								break;
							case 3:
								if (orientation == 3) {
									params.setRotation(Rotation.Clockwise90);

								}
								break;
							}

							String dirName = AppUtils.buildExternalPath("keek");
							String fileName = segment.getFileName();

							// Output is named by the current time with the source extension, so
							// clip.mp4 becomes <millis>.mp4; a name with no dot yields the whole
							// name as the extension.
							String prefix = System.currentTimeMillis() + "";

							String type = fileName
									.substring(fileName.lastIndexOf(".") + 1);
							String outputPath = dirName + "/" + prefix + "."
									+ type;

							// Only segments that start() found on disk and not enabled have a
							// handler; others are left untranscoded and stay disabled.
							TranscodeHandler transcodeHandler = processor.transcodeTasks
									.get(segment);
							if (transcodeHandler != null) {
								transcodeHandler.transcode(new VideoTime(0),
										duration, outputPath, params);
								// Woken up by the transcoding callback
								wait();

								// The transcoded file takes over the segment's path, so later
								// steps and the concat list need no path changes.
								new File(segment.getPath()).delete();
								new File(outputPath)
										.renameTo(new File(segment.getPath()));

								segment.setEnabled(true);

							}

						} catch (InterruptedException e) {
							e.printStackTrace();
						}

					} else {
						processor.setFinished(false);
					}
					Log.v("TRACK", "segment path" + segment.getPath()
							+ ", segment duration" + segment.getTimestamp());
				}
				// videoName is the merged file's base name without directory or extension, so
				// /dir/keek/123.mp4 gives 123.
				if (processor.segments.size() > 1) {
					try {
						String path = AppUtils.buildExternalPath(
								"keek",
								System.currentTimeMillis()
										+ CameraHelper
												.getVideoExtension(processor.sessionId));
						ArrayList<String> segmentArray = new ArrayList<String>();
						for (Page segment : processor.segments) {
							segmentArray.add(segment.getPath());
							Log.v("segment.getPath()", segment.getPath());
						}
						processor.merger.startConcat(segmentArray, path);
						processor.videoFileName = path;
						processor.videoName = processor.videoFileName
								.substring(
										processor.videoFileName
												.lastIndexOf('/') + 1,
										processor.videoFileName
												.lastIndexOf('.'));
						// Woken up by the concat callback
						wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} else {
					// With one segment, its own file and stripped file name are used directly.
					processor.videoFileName = processor.segments.get(0)
							.getPath();
					processor.videoName = processor.segments.get(0)
							.getFileName()
							.substring(0, processor.segments.get(0).getFileName().lastIndexOf("."));
				}

			}

		}

		// Old frames are removed before a new thumbnail is produced.
		File thumbnailDir = new File(AppUtils.buildExternalPath("keek",
				"thumbnail"));
		if (thumbnailDir.exists()) {
			// Listed once: a listing per delete shifts the indices and skips every other frame.
			File[] frames = thumbnailDir.listFiles();
			if (frames != null) {
				for (File frame : frames) {
					frame.delete();
				}
			}

		}
		// System thumbnail first; if it fails, the native grabber writes a JPEG, and the thread
		// waits for onImageGrabbed to store its path in resultPath.
		Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(
				processor.videoFileName, MediaStore.Images.Thumbnails.MINI_KIND);

		if (bitmap == null) {
			try {
				// Same monitor as above, so the bare wait() again pairs with the listener's
				// notify.
				synchronized (processor.transcodeThread) {

					processor.imageGrabber.grabImage(
							new VideoTime(0),
							AppUtils.buildExternalPath("keek", "thumbnail",
									System.currentTimeMillis() + ".jpg"));
					wait();
				}
			} catch (InterruptedException e) {
			} catch (RuntimeException ex) {

			}
			// A null or empty result path leaves bitmap null.
			if (!TextUtils.isEmpty(processor.resultPath)) {
				bitmap = BitmapFactory.decodeFile(processor.resultPath);
			}
		}

		long fileSize = new File(processor.videoFileName).length();

		MediaPlayer player = new MediaPlayer();

		try {
			player.setDataSource(processor.videoFileName);

			player.prepare();

		} catch (Exception e) {
		} finally {
			player.reset();
			player.release();
		}

		// With no bitmap, the thumbnail name is empty and finish passes that empty name on.
		processor.thumbFileName = bitmap == null ? "" : SegmentStore
				.withFileSuffix(processor.videoName);

		if (bitmap != null) {
			FileOutputStream fos = null;
			try {

				String path = SegmentStore
						.resolveKeekPath(processor.thumbFileName);
				fos = new FileOutputStream(new File(path));
				// JPEG at the highest quality setting.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

			} catch (Exception e) {
				ErrorLogger
						.logException(e);
			}

			finally {

				try {
					if (fos != null) {
						fos.close();
					}


				} catch (Exception e) {
				}
			}
		}

		// Cleared here, before the done message, so later progress callbacks sum an empty list.
		processor.segments.clear();
		processor.handler.sendMessage(createDoneMessage());
	}

	/**
	 * obtain(handler) targets FinishHandler, whose case 1 calls finish.
	 */
	private Message createDoneMessage() {
		Message message = Message.obtain(processor.handler);
		message.what = 1;
		return message;
	}
}
