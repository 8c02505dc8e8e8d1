/*
 * Runs the splash screen: it counts launches, starts analytics, then races a config download
 * against an eight-tick timer, and whichever finishes first opens Q_MainActivity. A successful
 * response is parsed into a FreeMusic object and stored in Q_App.freeMusic before moving on. A
 * failed request, unparsable required fields or the timer still lead to the main screen, only
 * without new config. goMain is the single exit and is guarded so that the second caller does
 * nothing.
 */
package com.kunminx.mymusic;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.kunminx.mymusic.dao.AbstractPreference;
import com.kunminx.mymusic.dao.Preferences;
import com.kunminx.mymusic.q_feedback.FreeMusic;
import com.kunminx.mymusic.q_feedback.Q_FeedbackDialogFragment;
import com.kunminx.mymusic.q_util.Constants;
import com.music.downloader.free.dddpui.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import encrypt.pck.JiaMiEncrypted;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Q_WelcomeActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.q_activity_welcome);
        // The stored count defaults to 0, so the first launch writes 1 and each later launch adds
        // 1.
        int launchCount = Preferences.getIns(Q_WelcomeActivity.this).mSettings.getInt("key_index", 0)+1;
        AbstractPreference prefs = Preferences.getIns(Q_WelcomeActivity.this);
        prefs.mEditor.putInt("key_index", launchCount);
        prefs.mEditor.apply();

        // From the second launch on, the feedback dialog is switched off through
        // Q_FeedbackDialogFragment.
        if(launchCount>1){
            Q_FeedbackDialogFragment.neverShowFeedbackDialog(this);
        }

        UMConfigure.init(getApplicationContext(),"YOUR_UMENG_APP_KEY","GooglePLay",UMConfigure.DEVICE_TYPE_PHONE,null);

        timer = new Timer();
        int delay = 50; //每1000ms刷新一次
        // Ticks run on the Timer thread at 50 ms, 1050 ms and so on, so the eighth tick, at 7050
        // ms, sends the user on if the config request has not already done so.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                tickCount++;
                if(tickCount == 8){
                    goMain();
                }
            }
        }, delay, 1000);

        String url = JiaMiEncrypted.configBaseUrl;
        Request request = new Request.Builder().url(url).build();
        Call call = Constants.getOkhttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                goMain();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
               // Runs on an OkHttp worker thread; any HTTP status reaches here, and the body is
               // read whole and parsed as JSON.
               String data = response.body().string();
                try {
                    JSONObject json= new JSONObject(data);
                    FreeMusic  freeMusic = new FreeMusic();
                    // The value is not kept, but a missing or non-boolean isJMD still throws
                    // JSONException and skips every field below.
                    json.getBoolean("isJMD");
                    freeMusic.forcedUpdate = json.getBoolean("forcedUpdate");
                    freeMusic.popupProbability = json.getInt("popupProbability");
                    freeMusic.promotionHtml = json.getString("promotionHtml");
                    freeMusic.promotionID = json.getString("promotionID");
                    freeMusic.showAD = json.getBoolean("showAD");
                    freeMusic.showUpdate = json.getBoolean("showUpdate");
                    freeMusic.tubeDownload = json.getBoolean("tubeDownload");
                    freeMusic.VersionJMD = json.getString("VersionJMD");
                    freeMusic.TubeEngine =  "" + json.getInt("TubeEngine");

                    // From here on, fields are optional: each sits in its own try, so a missing
                    // one leaves FreeMusic as it was and parsing goes on.
                    try {
                        json.getInt("adPriority");
                    }catch (Exception e) {

                    }

                    try {
                       freeMusic.strategyAD = json.getInt("strategyAD");
                    }catch (Exception e) {

                    }

                    // Both arrays are fetched before either loop, so if song is missing, neither
                    // list gets any names. If an entry lacks name partway through, the names added
                    // before it are kept.
                    try {
                        JSONArray singer = json.getJSONArray("singer");
                        JSONArray song = json.getJSONArray("song");
                        for (int i=0;i<singer.length();i++){
                            JSONObject item = singer.getJSONObject(i);
                            String name = item.getString("name");
                            freeMusic.singerNames.add(name);
                        }

                        for (int i = 0;i<song.length();i++){
                            JSONObject item = song.getJSONObject(i);
                            String name = item.getString("name");
                            freeMusic.songNames.add(name);
                        }
                    }catch (Exception e) {

                    }


                    Q_App.freeMusic = freeMusic;

                }catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sits outside the try, so the main screen opens even when required fields failed
                // and Q_App.freeMusic was not replaced.
                goMain();

            }
        });

    }

    public Timer timer;
    public int tickCount = 0;
    /**
     * Both the network callback and the timer thread can call this, one at a time. Once the
     * first call has finished the activity, isFinishing turns later calls into no-ops.
     */
    private synchronized void goMain(){
        if(!isFinishing()) {
            Intent intent = new Intent(Q_WelcomeActivity.this, Q_MainActivity.class);
            startActivity(intent);
            finish();
            timer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onDestroy() {
        // Leaving the splash, by back too, stops the ticks.
        timer.cancel();
        super.onDestroy();
    }


}
