package com.kunminx.mymusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.kunminx.mymusic.q_ui.q_page.DrawerFragment;
import com.kunminx.mymusic.q_ui.q_page.MainFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;

import encrypt.pck.JiaMiEncrypted;

/** Starts the app as a launcher does and shows the first screen: `mvn test -Dtest=AppStartTest`. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startsAtWelcomeAndShowsMainScreen() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) { // a port nobody listens on: the config fetch fails
            JiaMiEncrypted.configBaseUrl = "http://127.0.0.1:" + s.getLocalPort() + "/config";
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.music.downloader.free.dddpui", Q_WelcomeActivity.class.getName());
        Q_WelcomeActivity welcome = Robolectric.buildActivity(Q_WelcomeActivity.class, launch).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            next = shadowOf(welcome).getNextStartedActivity();
        }
        assertNotNull("welcome never opened the main screen", next);
        assertEquals(Q_MainActivity.class.getName(), next.getComponent().getClassName());

        Q_MainActivity main = Robolectric.buildActivity(Q_MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.mBinding.dl);
        assertTrue(main.findViewById(com.music.downloader.free.dddpui.R.id.sliding_layout) instanceof SlidingUpPanelLayout);
        assertTrue(main.getSupportFragmentManager().findFragmentById(com.music.downloader.free.dddpui.R.id.drawer_fragment) instanceof DrawerFragment);
        assertTrue(main.getSupportFragmentManager().findFragmentById(com.music.downloader.free.dddpui.R.id.main_fragment_host)
                .getChildFragmentManager().getPrimaryNavigationFragment() instanceof MainFragment);
        assertNotNull(main.getSupportFragmentManager().findFragmentById(com.music.downloader.free.dddpui.R.id.player_fragment));

        View root = main.getWindow().getDecorView();
        StringBuilder tree = new StringBuilder();
        print(root, "", tree);
        System.out.print(tree);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void print(View v, String indent, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        out.append(indent).append(v.getClass().getSimpleName()).append(id).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + " ", out);
        }
    }
}
