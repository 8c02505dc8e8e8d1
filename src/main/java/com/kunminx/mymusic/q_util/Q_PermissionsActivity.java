/*
 * Asks for write access to external storage on Android M and later, then closes itself. If the
 * grant already exists, or the device is older than M, it finishes at once. Otherwise it stays
 * open until the request with code 1949 returns, and it finishes whether the user allows or
 * denies.
 */
package com.kunminx.mymusic.q_util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.music.downloader.free.dddpui.R;

public class Q_PermissionsActivity extends AppCompatActivity {


    //如果已经获得了权限就直接关闭这个activity
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.q_activity_permission);
        //申请读写权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int writePermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (writePermissionCheck == PackageManager.PERMISSION_GRANTED) {
                finish();
                return;
            }
            // 查看当前app是否有读取权限，若有，则返回 PackageManager.PERMISSION_GRANTED，否则返回 PERMISSION_DENIED
            // 1. 获取权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1949);
        }
        // Android 6.0以前，不用做运行时权限申请，安装时默认已打开权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Returning here keeps the activity open while the permission dialog is showing; only
            // devices below M reach the finish call below.
            return;
        }
        finish();
    }
    @Override
    public final void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1949:
                // Both outcomes close the activity; nothing else is done with the result here.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    finish();
                } else {

                    finish();
                }
                break;
            default:
                break;
        }
    }
}
