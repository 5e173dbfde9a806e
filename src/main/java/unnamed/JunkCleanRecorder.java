package unnamed;

/** Records the size a clean freed, read back by the home card and widgets through {@link CleanRecordStore#getRecord()}. */
public class JunkCleanRecorder {

    public static void recordCleanedSize(long size) {
        CleanRecordStore.getInstance().setRecord(size);
    }
}
