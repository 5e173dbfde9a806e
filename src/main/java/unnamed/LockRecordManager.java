/*
 * Keeps an append-only log of lock acquire and release events and answers which user currently
 * holds a given id. Each event is one UTF-8 line "user id flag", where flag 0 means acquire and 1
 * means release. findLock rebuilds the current state by replaying the whole log. Every file action
 * runs inside LockRunner.run on a shared lock file. openRecordFile, or the setters, must supply
 * recordFile and recordStream before any other call uses them. Any failure is reported to
 * ErrorReporter and is not thrown.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;

public final class LockRecordManager implements ExtendedAdInterface {
	/**
	 * The log file that findLock reads; openRecordFile and resetRecordFile point it at ".mrecord"
	 * in the app files directory.
	 */
	private static File recordFile;
	
	public static final synchronized void releaseLock(String user, String id) {
		// User and id must not contain spaces, because findLock splits each line on single spaces
		// and reads the fields by position.
		final String message = user  + " "  + id + " 1" + "\n";
		writeRecord(message);
	}
	
	public static File getRecordFile() {
		return recordFile;
	}
	
	public static File setRecordFile(File x) {
		recordFile = x;
		return x;
	}
	
	/*
	 * Action will be executed on lock
	 */
	private static final void withLockFile(ObjectFilter filter) {
		// The same lock file path is used for every write, read and reset, so these actions are
		// serialized through LockRunner.
		File lockfile = new File(AppContextHolder.getContext().getFilesDir(), "comm/locks/.mrlock");
		LockRunner.run(lockfile, filter);
	}
	
	/**
	 * An append-mode stream on recordFile that writeRecord uses for every write.
	 */
	private static FileOutputStream recordStream;
	
	public static FileOutputStream setRecordStream(FileOutputStream x) {
		recordStream = x;
		return x;
	}
	
	private static final void writeRecord(final String message) {
		withLockFile(new ObjectFilter() {

			@Override
			public boolean matches(LockContext context) {
				 try {
					 // The stream is flushed after each record so that findLock, which opens the
					 // file separately, sees the new line.
					 recordStream.write(message.getBytes("utf-8"));
					 recordStream.flush();
				 } catch (Throwable e) { ErrorReporter.getInstance().logError(e); }
				return false;
			}});
	}
	public static final synchronized void acquireLock(String user, String id) {
		final String message = user  + " "  + id + " 0" + "\n";
		writeRecord(message);
	}
	
	public static FileOutputStream getRecordStream() {
		return recordStream;
	}
	
	public static final synchronized String findLock(final String id) {
		final LinkedList<String> usersHoldingID = new LinkedList<String>();
		withLockFile(new ObjectFilter() {
			
			@Override
			public boolean matches(LockContext context) {
				 try {
					FileInputStream inputStream =new FileInputStream(recordFile);
					InputStreamReader isr = new InputStreamReader(inputStream, "utf-8");
					BufferedReader bufferedReader = new BufferedReader(isr);
					
					String line = bufferedReader.readLine();
					
					// Reading stops at end of file, where readLine returns null, or at the first
					// empty line.
					while(!TextUtils.isEmpty(line)) {
						String[] x = line.split(" ");
						if(id.equals(x[1])) {
							if("0".equals(x[2])) {
								usersHoldingID.add(x[0]);
							} else if("1".equals(x[2])) {
								// A release removes only the earliest matching acquire. If one
								// user acquired the id twice, one entry for that user stays.
								int idx = usersHoldingID.indexOf(x[0]);
								if(idx != -1) {
									usersHoldingID.remove(idx);
								}
							}
						}
						line = bufferedReader.readLine();
					}
					
					bufferedReader.close();
				} catch(Throwable t) {
					ErrorReporter.getInstance().logWarning(t);
				}
				return false;
			}
		});
		// The result is the earliest acquirer that has not released. For example, the log "a 7 0",
		// "b 7 0", "a 7 1" leaves [b], so the result is "b". If no one holds the id, the result is
		// null.
		if(usersHoldingID.size() > 0) {
			return usersHoldingID.get(0);
		} else {
			return null;
		}
	}

	public static final synchronized void resetRecordFile() {
		withLockFile(new ObjectFilter() {
			
			@Override
			public boolean matches(LockContext context) {
				// Closes the old stream, deletes the log, then recreates it empty and reopens it
				// for appending, which clears all lock state.
				try {
					recordStream.close();
					recordFile.delete();
					recordFile = new File(AppContextHolder.getContext().getFilesDir(), ".mrecord");
					recordFile.createNewFile();
					recordStream = new FileOutputStream(recordFile, true);
				} catch (Throwable e) { ErrorReporter.getInstance().logError(e); } 
				return false;
			}
		});
	}
	
	public static final synchronized void openRecordFile() {
		withLockFile(new ObjectFilter() {

			@Override
			public boolean matches(LockContext context) {
				try {
					// Opens in append mode, so records already in the file are kept.
					recordFile = new File(AppContextHolder.getContext().getFilesDir(), ".mrecord");
					if(!recordFile.exists()) recordFile.createNewFile();
					recordStream = new FileOutputStream(recordFile, true);
				} catch (Throwable e) { ErrorReporter.getInstance().logError(e); } 
				return false;
			}
			
		});
	}
}
