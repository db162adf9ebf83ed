package com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.moreSticker;

/**
 * A sticker pack offered by the store: its title (also the folder it unpacks into), thumbnail
 * URL, zip URL and zip size in bytes.
 */
public class DownlaodSticker {
    private String name;
    private String thumbnailUrl;
    private String downloadUrl;
    /**
     * In bytes; an int holds sizes up to 2,147,483,647.
     */
    private int fileSize;
    /**
     * Starts false; only setDownloaded changes it.
     */
    private boolean downloaded;

    public DownlaodSticker(String name, String thumbnailUrl, String downloadUrl, int fileSize) {
        this.name = name;
        this.thumbnailUrl = thumbnailUrl;
        this.downloadUrl = downloadUrl;
        this.fileSize = fileSize;
    }

    public String getName() {
        return name;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getFileSize() {
        return fileSize;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }
}
