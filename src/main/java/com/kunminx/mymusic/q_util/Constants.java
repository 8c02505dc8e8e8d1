package com.kunminx.mymusic.q_util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.kunminx.mymusic.Q_App;
import com.kunminx.mymusic.Q_MainActivity;
import com.kunminx.mymusic.UpdateActivity;
import com.kunminx.mymusic.q_ui.q_base.Q_BaseActivity;

import java.util.Objects;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public abstract class Constants {
    public static boolean isShowYT = false;
    public static MaxInterstitialAd interstitialAd;
    public static IAdLoadListener adLoadListener;
    public static Q_BaseActivity mActivity;

    static {
        Objects.toString(Environment.getExternalStorageDirectory());
    }

    public static Q_MainActivity activity;

    public static final String[] JMD_IDS = {
            "f49fa5b7",
            "f5db3eb4",
            "568e92e8",
            "8db01616",
            "f2ad32d4",
            "e6af8dd5",
            "ec0e1ba8",
            "105e2031",
            "ba1de46e",
            "b0568c9a"
    };

    public static OkHttpClient getOkhttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(6, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .proxy(Proxy.NO_PROXY)
                .build();
    }

    public static int getPendingFlag() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        }
        return PendingIntent.FLAG_UPDATE_CURRENT;
    }

    public static void initAd(Q_BaseActivity activity) {
        mActivity = activity;
        if (!Q_App.getFreeMusic().showAD) {
            return;
        }
        interstitialAd = new MaxInterstitialAd("YOUR_MAX_AD_UNIT_ID", activity);

        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(final MaxAd ad) {
                Log.e("下载成功", "sdfadsfa");
                if (adLoadListener != null) {
                    if (!isshow && Q_App.getFreeMusic().getVersionJMD() == 10001) {
                        Intent intent = new Intent(mActivity, UpdateActivity.class);
                        intent.putExtra("isSHOWAD", false);
                        mActivity.startActivity(intent);
                        new Handler().postDelayed(() -> showAds(), 2000);
                        isshow = true;
                    }
                }
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                Log.e("下载失败", error.getMessage());
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {

            }

            @Override
            public void onAdHidden(final MaxAd ad) {
                interstitialAd.loadAd();
            }

            @Override
            public void onAdClicked(final MaxAd ad) {

            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {

            }
        });
        interstitialAd.setRevenueListener(ad -> {
        });

// Load the ad
        new Handler().postDelayed(() -> interstitialAd.loadAd(), 3000);

        adLoadListener = new IAdLoadListener() {
        };
    }


    public interface IAdLoadListener {
    }

    public static boolean isshow = false;


    public static boolean isHideSinger(String name) {
        name = name.toLowerCase();
        ArrayList<String> singers = Q_App.getFreeMusic().singerNames;
        if (singers.size() < 1) {
            singers.add("tips-official");
            singers.add("kismat-konnection");
            singers.add("nexa-music");
            singers.add("cardi-b");
            singers.add("beyoncé");
        }

        boolean b = true;
        for (String singer : singers) {
            singer = singer.toLowerCase();
            if (singer.contains("-")) {
                String[] split = singer.split("-");
                for (String s : split) {
                    b = !name.contains(s);
                    if (b) {
                        break;
                    }
                }
            } else {
                b = !name.equals(singer);
            }
            if (!b) {
                break;
            }
        }
        return b;
    }

    public static boolean isHideSong(String s) {
        s = s.toLowerCase();
        ArrayList<String> names = Q_App.getFreeMusic().songNames;
        if (names.size() < 1) {
            names.add("paapi");
            names.add("pappi");
            names.add("ai-papi");
            names.add("tips-official");
            names.add("move-your-body");
            names.add("ek-din-teri");
            names.add("baby-jealous");
            names.add("queen-of-my-castle");
            names.add("nexa-music");
            names.add("bad-guy");
            names.add("aimyon");
            names.add("marigold");
            names.add("あいみょん");
            names.add("マリーゴールド");
            names.add("billie-eilish");
            names.add("cardi-b");
            names.add("beyoncé");
        }
        boolean b = true;
        for (String name : names) {
            name = name.toLowerCase();
            if (name.contains("-")) {
                String[] split = name.split("-");
                for (String s1 : split) {
                    b = !s.contains(s1);
                    if (b) {
                        break;
                    }
                }
            } else {
                b = !s.contains(name);
            }
            if (!b) {
                break;
            }
        }
        return b;
    }

    public static boolean isShowJmd(Context context) {
        if (isShowYT) return false;
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        String simCountryIso = tm.getSimCountryIso();
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        boolean isChinese = simCountryIso.equalsIgnoreCase("cn") || simCountryIso.equalsIgnoreCase("chn") || country.equalsIgnoreCase("CN");
        boolean isIndian = simCountryIso.equalsIgnoreCase("in") || simCountryIso.equalsIgnoreCase("ind") || country.equalsIgnoreCase("IN");
        boolean isEnglish = simCountryIso.equalsIgnoreCase("gb") || simCountryIso.equalsIgnoreCase("gbr") || country.equalsIgnoreCase("GB");
        boolean adbEnabled = Settings.Secure.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
        return isChinese || isIndian || isEnglish || adbEnabled || 30 >= Q_App.getFreeMusic().getVersionJMD();
    }


    public static void showAd() {
        SharedPreferences preferences = Q_App.mContext.getSharedPreferences("customSetting", Context.MODE_PRIVATE);
        boolean isShowFeedbackDialog = preferences.getBoolean("isShowFeedbackDialog", true);

        if (Q_App.getFreeMusic().strategyAD == 2) {
            if (Q_App.getFreeMusic().showAD) {
                int i = Q_App.getFreeMusic().popupProbability;
                if (new Random().nextInt(i) == 0) {
                    if (!isShowFeedbackDialog) {
                        showAds();
                    }
                }
            }
        } else {
            if (Q_App.getFreeMusic().showAD) {
                int i = Q_App.getFreeMusic().popupProbability;
                if (new Random().nextInt(i) == 0) {
                    showAds();
                }
            }
        }
    }

    public static void showAds() {
        if (interstitialAd == null) return;
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        } else {
            interstitialAd.loadAd();
        }
    }

    public static void showDownload() {
        if (Q_App.getFreeMusic().getVersionJMD() == 10015) {
            showAds();
            return;
        }
        showAd();
    }

    public static void showLocal() {
        if (Q_App.getFreeMusic().getVersionJMD() == 10014) {
            return;
        }
        new Handler().postDelayed(() -> showAd(), 200);
    }
}
