// Stand-in for com.github.kiulian.downloader.YoutubeDownloader (the java-youtube-downloader library), which
// no registry serves. Written from GetYoutubeVideoTask: it only wires the parser to its web downloader and
// extractor, which do the HTTP and JSON work.
package com.github.kiulian.downloader;

import com.github.kiulian.downloader.downloader.DownloaderImpl;
import com.github.kiulian.downloader.extractor.ExtractorImpl;
import com.github.kiulian.downloader.parser.ParserImpl;

public class YoutubeDownloader {
    public final ParserImpl parser;

    public YoutubeDownloader() {
        parser = new ParserImpl(new DownloaderImpl(), new ExtractorImpl());
    }
}
