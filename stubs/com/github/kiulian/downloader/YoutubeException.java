// Stand-in for com.github.kiulian.downloader.YoutubeException (java-youtube-downloader), which no registry
// serves: the library's checked failure, with the two kinds GetYoutubeVideoTask throws.
package com.github.kiulian.downloader;

public class YoutubeException extends Exception {
    public YoutubeException(String message) {
        super(message);
    }

    public static class DownloadException extends YoutubeException {
        public DownloadException(String message) {
            super(message);
        }
    }

    public static class BadPageException extends YoutubeException {
        public BadPageException(String message) {
            super(message);
        }
    }
}
