/*
 * Shares one Observable across the process, so every observer added to getInstance() receives each
 * DownloadBean passed to notifyChanged.
 */
package zp.baseandroid.libs.multifiledownloader.notifier;

import java.util.Observable;

import zp.baseandroid.libs.multifiledownloader.DownloadBean;

/**
 * Tells the registered observers (addObserver) about every state change of a download.
 */
public class DownloadNotifier extends Observable {
    private static final DownloadNotifier instance = new DownloadNotifier();

    public static DownloadNotifier getInstance() {
        return instance;
    }

    public void notifyChanged(DownloadBean bean) {
        // Observable delivers nothing unless its changed flag is set first, so this call must come
        // before notifyObservers.
        setChanged();
        notifyObservers(bean);
    }
}
