/*
 * Scans a directory tree breadth-first from the path passed to execute, reporting folders, image
 * files, progress and totals through a ScanListener. Inside each folder, image files with a
 * readable EXIF attribute are sorted by size, and runs of adjacent images whose sizes differ by
 * under 5100 bytes are reported as SimilarGroups. All listener callbacks, including onScanDone,
 * run on the AsyncTask background thread.
 */
package unnamed;

import android.content.Context;
import android.media.ExifInterface;
import android.os.AsyncTask;

import com.lorvaria.cleaner.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class PhotoScanTask extends AsyncTask<String, Integer, Long> {

	/**
	 * Counters shared by every folder scanned in one run: fileCount and totalBytes feed
	 * onScanDone, progress feeds progressFor, and pendingDirs is the FIFO queue of folders still
	 * to visit.
	 */
	private ScanListener listener = null;
	private int fileCount = 0;
	private long totalBytes = 0;
	private int progress = 0;
	private ArrayList<String> pendingDirs = new ArrayList<>();
	private Context context;
	
	public PhotoScanTask(ScanListener listener, Context context) {
		this.listener = listener;
		this.context = context;
	}

	private void scanFolder(File dir) {
		// Hidden directories are skipped along with their whole subtree, since their children are
		// never queued.
		if (dir != null && dir.isDirectory()&&dir.isHidden()) {
			return;//必须是标准目录
		}
		if(listener!=null) listener.onPathFound(dir.getAbsolutePath(),0);
		ArrayList<PhotoItem> photos = new ArrayList();
		int photoCount = 0;
		if (dir.isDirectory()) {
			File[] subFiles = dir.listFiles();
			if (subFiles != null) {
				for (File file : subFiles) {
					if (file.isDirectory()) {
						// Subdirectories are queued rather than recursed into, so traversal order
						// is breadth-first.
						pendingDirs.add(file.getAbsolutePath());
					} else {
						if (ImageLoadHelper.isImageFile(file.getName())) {
							String value = readExifValue(file);
							String pair = readExifPair(file);
							long size=file.length();//文件大小
							totalBytes += size;
							fileCount++;
							//刷新进度
							photoCount++;
							// photoCount is reset for each folder, so only every 20th image of a
							// folder advances progress by one and is reported through onFileFound.
							if(photoCount==20){
								progress++;
								if(listener!=null) {
									listener.onFileFound(file.getAbsolutePath(), file.length());
									listener.onProgress(progressFor(progress));
								}
								photoCount=0;
							}
							// Images whose EXIF attribute is missing or unreadable still count
							// toward the totals but are left out of grouping.
							if(value!=null) photos.add(new PhotoItem(file.getAbsolutePath(), value, size,pair));
						}
					}
				}
			}
		}
		// Sorting ascending by size means each item only needs comparing with the one before it.
		Object[] photoItems = photos.toArray();
		//按文件大小升序排列，大小相差不足5100字节的相邻图片归为一组
		Arrays.sort(photoItems, new SizeComparator());
		if(photoItems.length>1){
			PhotoItem parent = (PhotoItem) photoItems[0];
			
			ArrayList<PhotoItem> subPhotos = new ArrayList<>();
			subPhotos.add(parent);
			
			photoCount=0;
			for (int i = 1; i < photoItems.length; i++) {
				PhotoItem item = (PhotoItem) photoItems[i];
				if(listener!=null){
					listener.onFileFound(item.getPath(), item.getSize());
				}
				//刷新进度
				photoCount++;
				// In this pass every fifth item adds 5 to progress, followed by a 1 ms pause.
				if(photoCount==5){
					progress+=5;
					listener.onProgress(progressFor(progress));
					try {
						Thread.sleep(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					photoCount=0;
				}
				// Zero-size items are skipped without becoming the new comparison base.
				if(item.size==0) continue;
				// Compares with the previous item, not the group's first, so chains can grow:
				// sizes 10000, 14000, 18500 form one group (4000 and 4500 apart), and a following
				// 24000 (5500 above 18500) starts a new group.
				if(item.size-parent.size<5100){
					subPhotos.add(item);
				}else{
					//更换子节点列表
					if(listener!=null&&subPhotos.size()>1){
						// Only groups of two or more are reported, titled with their count and the
						// localized photos string.
						SimilarGroup s=new SimilarGroup(subPhotos.size()+" "+context.getString(R.string.photos), subPhotos);
						listener.onSimilarGroup(s);
								
					}
					subPhotos=new ArrayList<>();
					subPhotos.add(item);
				}
				parent=item;
			}
			// The group still open when the loop ends is reported here.
			if(listener!=null&&subPhotos.size()>1){//最后一轮
				SimilarGroup s=new SimilarGroup(subPhotos.size()+" "+context.getString(R.string.photos), subPhotos);
				listener.onSimilarGroup(s);
			}
		}
	}

	/**
	 * Returns null when the file cannot be read as EXIF or the attribute is absent.
	 */
	private String readExifValue(File file) {
		String value=null;
		try {
			ExifInterface exifInterface = new ExifInterface(file.getAbsolutePath());
			value=exifInterface.getAttribute(StringDecoder.decode(""));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return value;
	}
	
	/**
	 * Maps the progress counter into [0, 1): for p up to 100 it is 2/π·atan(-0.0001p²+0.02p), so
	 * p=50 gives atan(0.75)·2/π ≈ 0.41 and p=100 gives exactly 0.5; beyond 100, atan(0.01p) also
	 * starts at 0.5 and approaches 1.
	 */
	private double progressFor(int p){
		return 2*(p<=100?Math.atan(-0.0001*p*p+0.02*p):Math.atan(0.01*p))/Math.PI;
	}
	
	/**
	 * Joins two EXIF attributes with a separator; a missing attribute is appended as the text
	 * "null" by StringBuilder, and an IOException yields null.
	 */
	private String readExifPair(File file) {
		String pair = null;
		try {
			ExifInterface e = new ExifInterface(file.getAbsolutePath());
			StringBuilder info = new StringBuilder();
			info.append(e.getAttribute(StringDecoder.decode("")));
			info.append(StringDecoder.decode(""));
			info.append(e.getAttribute(StringDecoder.decode("")));
			pair = info.toString();
		} catch (IOException err) {
			err.printStackTrace();
		}
		return pair;
	}

	/**
	 * Drains the queue in arrival order, so folders queued while scanning are visited after every
	 * folder already waiting.
	 */
	private void scanRoot(String root) {
		pendingDirs.add(root);

		while (pendingDirs.size() > 0) {
			String dir = pendingDirs.remove(0);
			File rootFile = new File(dir);
			scanFolder(rootFile);
		}
	}

	/**
	 * Only the first path is scanned; onScanDone fires even with no path, reporting zero files.
	 */
	@Override
	public Long doInBackground(String... strings) {
		if (strings != null && strings.length > 0) {
			scanRoot(strings[0]);
		}
		if(listener!=null){
			listener.onScanDone(fileCount, totalBytes);
		}
		return Long.valueOf(0);
	}

	public interface ScanListener {
		void onPathFound(String path, int count);

		void onFileFound(String path, long size);

		void onSimilarGroup(SimilarGroup similarGroup);
		
		void onScanDone(int count, long totalBytes);

		void onProgress(double progress);
	}

	public static class SimilarGroup {
		private String title;
		private ArrayList<PhotoItem> photos;

		public SimilarGroup(String title, ArrayList<PhotoItem> photos) {
			this.title = title;
			this.photos = photos;
		}

		public String getTitle() {
			return title;
		}
		
		public ArrayList<PhotoItem> getPhotos() {
			return photos;
		}
		
	}

	/**
	 * Takes Object because it sorts the Object array returned by toArray; ordering is by the boxed
	 * size field.
	 */
	public class SizeComparator implements Comparator<Object> {
		@Override
		public int compare(Object o1, Object o2) {
			PhotoItem p1 = (PhotoItem) o1;
			PhotoItem p2 = (PhotoItem) o2;
			return p1.size.compareTo(p2.size);
		}
	}
	
}
