// Stand-in for com.github.kiulian.downloader.extractor.ExtractorImpl (java-youtube-downloader), which no
// registry serves: reads the player response and the player script address out of a watch page.
package com.github.kiulian.downloader.extractor;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.github.kiulian.downloader.YoutubeException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExtractorImpl {
    private static final Pattern JS_URL = Pattern.compile("\"jsUrl\"\\s*:\\s*\"([^\"]+)\"");

    /** The page's player response as {"args": {"player_response": ...}, "assets": {"js": ...}}. */
    public JSONObject extractPlayerConfigFromHtml(String html) throws YoutubeException {
        int start = html.indexOf("ytInitialPlayerResponse");
        start = start < 0 ? -1 : html.indexOf('{', start);
        if (start < 0) {
            throw new YoutubeException.BadPageException("Could not find player config on web page");
        }
        JSONObject args = new JSONObject();
        try {
            // Parses the one object that starts there and ignores the script that follows it.
            args.put("player_response", new DefaultJSONParser(html.substring(start)).parseObject());
        } catch (Exception e) {
            throw new YoutubeException.BadPageException("Could not parse player config json");
        }
        JSONObject config = new JSONObject();
        config.put("args", args);
        Matcher js = JS_URL.matcher(html);
        if (js.find()) {
            JSONObject assets = new JSONObject();
            assets.put("js", js.group(1));
            config.put("assets", assets);
        }
        return config;
    }

    public String extractJsUrlFromConfig(JSONObject config, String videoId) throws YoutubeException {
        JSONObject assets = config.getJSONObject("assets");
        String js = assets == null ? null : assets.getString("js");
        if (js == null) {
            throw new YoutubeException.BadPageException("Could not extract js url for video " + videoId);
        }
        return js.startsWith("//") ? "https:" + js : js.startsWith("/") ? "https://www.youtube.com" + js : js;
    }

    /** The service's client version: the app reads none, so nothing is kept. */
    public void extractClientVersionFromContext(JSONObject context) {
    }
}
