/*
 * Keeps download records and per-download connection lists in memory, in two SparseArrays keyed by
 * download id, and locks each map on itself around access. Records go in through insert or update,
 * come out through findTask, and are dropped by remove or clear. Connection entries build up
 * through addConnection, take progress through updateConnectionProgress by index, and are read as
 * a copy through findConnections. The status and size calls (markStarted, markError, updateSoFar
 * and the like) do nothing, and getTaskList always yields an empty list. A nested factory class
 * creates new instances.
 */
package unnamed;

import android.util.SparseArray;

import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DownloadModelStore implements DownloadStore {

    /**
     * Records keyed by the id that model.OooO0oo() returns; every access below synchronizes on
     * this map.
     */
    public final SparseArray<FileDownloadModel> modelMap;
    /**
     * Connection lists per download id; every read and write below synchronizes on this map.
     */
    public final SparseArray<List<ConnectionItem>> listenerMap;

    public DownloadModelStore() {
        modelMap = new SparseArray<>();
        listenerMap = new SparseArray<>();
    }

    /**
     * Creates the factory for the default in-memory store.
     */
    public static DefaultDatabaseFactory createFactory() {
        return new DefaultDatabaseFactory();
    }

    /**
     * The default in-memory download store factory.
     */
    public static class DefaultDatabaseFactory implements i21.OooO0OO {
        @Override
        public DownloadStore OooO00o() {
            // Each call builds a separate store, so stores from two calls share no records or
            // connections.
            return new DownloadModelStore();
        }
    }

    /**
     * The empty model collection
     */
    public class EmptyModelIterator implements Iterator<FileDownloadModel> {

        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public FileDownloadModel next() {
            // Never reached through hasNext(), and returns null rather than throwing
            // NoSuchElementException.
            return null;
        }

        @Override
        public void remove() {

        }
    }

    public class ModelCollectionImpl implements DownloadModelList {
        @Override
        public Iterator<FileDownloadModel> iterator() {
            // A new iterator on each call, and it never yields an element.
            return new EmptyModelIterator();
        }

        /**
         * The model is dropped, so a later iteration still yields nothing.
         */
        @Override
        public void addModel(FileDownloadModel model) {

        }

        @Override
        public void addAt(int index, FileDownloadModel model) {

        }

        @Override
        public void removeModel(FileDownloadModel model) {

        }

        @Override
        public void clearModels() {
        }
    }

    @Override
    public DownloadModelList getTaskList() {
        // A new empty collection on each call; nothing added to it is kept.
        return new ModelCollectionImpl();
    }

    @Override
    public void markStarted(int downloadId, long fileSoFarBytes) {
    }

    @Override
    public void markPending(int downloadId) {

    }

    @Override
    public void updateSoFar(int downloadId, long soFarBytes) {

    }

    @Override
    public void markError(int downloadId, Throwable throwable) {

    }

    @Override
    public void markCompleted(int downloadId) {

    }

    @Override
    public void markErrorWithProgress(int downloadId, Throwable throwable, long soFarBytes) {

    }

    @Override
    public void setConnectionCount(int downloadId, int count) {

    }


    @Override
    public void updateDownloadInfo(int downloadId, long totalBytes, String eTag, String filename) {

    }

    @Override
    public void updateTaskDetails(int downloadId, String filename, long totalBytes, long soFarBytes, int connectionCount) {

    }

    @Override
    public void setTotalBytes(int downloadId, long totalBytes) {

    }

    @Override
    public void addConnection(ConnectionItem connection) {
        final int id = connection.getId();
        synchronized (listenerMap) {
            List<ConnectionItem> connectionList = listenerMap.get(id);

            // Creates the list on the first connection for an id, so a list is never stored for an
            // id that has no connections.
            if (connectionList == null) {
                connectionList = new ArrayList<>();
                listenerMap.put(id, connectionList);
            }
            connectionList.add(connection);
        }
    }

    @Override
    public List<ConnectionItem> findConnections(int downloadId) {
        // Callers get their own list, so changing it leaves the stored one untouched.
        final List<ConnectionItem> connectionList = new ArrayList<>();
        final List<ConnectionItem> srcConnectionList;
        synchronized (listenerMap) {
            srcConnectionList = listenerMap.get(downloadId);
        }
        // An unknown id yields an empty list rather than null.
        if (srcConnectionList != null) {
            connectionList.addAll(srcConnectionList);
        }
        return connectionList;
    }

    @Override
    public FileDownloadModel findTask(int downloadId) {
        synchronized (modelMap) {
            // Returns null when no record was stored under this id.
            return modelMap.get(downloadId);
        }
    }


    @Override
    public void updateConnectionProgress(int id, int index, long progress) {
        synchronized (listenerMap) {
            final List<ConnectionItem> connectionList = listenerMap.get(id);
            if (connectionList == null) {
                return;
            }

            // Only the first connection whose index matches is updated. For example, with indexes
            // 0, 1 and 2 and index 1, only the second entry changes. An unknown id or index is
            // ignored.
            for (ConnectionItem connection : connectionList) {
                if (connection.getIndex() == index) {
                    connection.setProgress(progress);
                    return;
                }
            }
        }
    }

    @Override
    public void removeConnections(int downloadId) {
        synchronized (listenerMap) {
            // Removing an id with no connections has no effect.
            listenerMap.remove(downloadId);
        }
    }

    @Override
    public void clear() {
        synchronized (modelMap) {
            // Clears records only; connection lists stay until removeConnections is called for
            // each id.
            modelMap.clear();
        }
    }

    @Override
    public void insert(FileDownloadModel model) {
        synchronized (modelMap) {
            // A record with the same id replaces the one already stored.
            modelMap.put(model.OooO0oo(), model);
        }
    }

    @Override
    public boolean remove(int id) {
        synchronized (modelMap) {
            // Returns true whether or not a record existed for the id.
            modelMap.remove(id);
            return true;
        }
    }

    @Override
    public void update(FileDownloadModel model) {
        if (model == null) {
            // A null model is logged and ignored.
            DownloadLogger.warn(this, "update but model == null!");
            return;
        }

        // The lookup takes the lock on its own, and the replacement below locks the map again.
        final FileDownloadModel oldModel = findTask(model.OooO0oo());
        if (oldModel != null) {
            synchronized (modelMap) {
                // Removing and then putting under the same key leaves just the new model stored.
                modelMap.remove(model.OooO0oo());
                modelMap.put(model.OooO0oo(), model);
            }
        } else {
            // With no earlier record, the model is stored as a new entry.
            insert(model);
        }
    }

}
