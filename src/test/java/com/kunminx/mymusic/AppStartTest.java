/*
 * Boots the app through its launcher activity under Robolectric with native graphics, follows the
 * welcome screen's hand-off to the main screen and checks the three fragments it hosts. It then
 * prints the visible view tree and saves a PNG of the window for inspection. The config URL is
 * aimed at a closed local port, so the welcome screen moves on with no network data.
 */
package com.kunminx.mymusic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.kunminx.mymusic.q_ui.q_page.*;
import com.music.downloader.free.dddpui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.net.ServerSocket;

/** Starts the app as a launcher does and shows its first screen: `mvn test -Dtest=AppStartTest`. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void welcomeOpensMainScreen() throws Exception {
        // Port 0 makes the OS pick a free port; closing the socket straight away leaves it free,
        // so the connection is refused quickly instead of timing out.
        try (ServerSocket s = new ServerSocket(0)) { // nobody listens there: the config fetch fails
            encrypt.pck.JiaMiEncrypted.configBaseUrl = "http://127.0.0.1:" + s.getLocalPort() + "/config";
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.music.downloader.free.dddpui", Q_WelcomeActivity.class.getName());
        Q_WelcomeActivity welcome = Robolectric.buildActivity(Q_WelcomeActivity.class, launch).setup().get();
        // Waits up to 5000 ms, polling, for the welcome screen to start its next activity.
        Intent next = Q_WelcomeActivityTest.nextStart(welcome, 5000);
        assertEquals(Q_MainActivity.class.getName(), next.getComponent().getClassName());

        Q_MainActivity main = Robolectric.buildActivity(Q_MainActivity.class, next).setup().get();
        // Runs a second of queued main-looper work so the fragments are attached before the
        // manager is queried.
        Q_MainActivityTest.idle();
        FragmentManager fm = main.getSupportFragmentManager();
        assertNotNull(main.mBinding.dl);
        assertTrue(fm.findFragmentById(R.id.drawer_fragment) instanceof DrawerFragment);
        // The main host is a navigation host, so MainFragment is found as its primary navigation
        // fragment rather than by id.
        assertTrue(fm.findFragmentById(R.id.main_fragment_host).getChildFragmentManager().getPrimaryNavigationFragment() instanceof MainFragment);
        assertTrue(fm.findFragmentById(R.id.player_fragment) instanceof PlayerFragment);

        View root = main.getWindow().getDecorView();
        print(root, "");
        // The decor view was laid out by setup, and its width and height size the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new java.io.File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/app-start.png");
    }

    static void print(View v, String indent) {
        // Hidden views and their whole subtrees are skipped; only positive ids are named, since
        // View.NO_ID is -1 and has no entry name.
        if (v.getVisibility() != View.VISIBLE) return;
        System.out.println(indent + v.getClass().getSimpleName() + (v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : ""));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + " ");
    }
}
