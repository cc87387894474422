package com.drarevel.school.interfaces;

/**
 * Told by a row holder when its attachment download has finished.
 */
public interface GetFileDownload {

    /**
     * position is the row's adapter position as text; the second argument is empty.
     */
    void onFileDownloaded(String position, String str);
}
