package com.talravia.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talravia.android.accounts.SplashActivity;
import com.talravia.android.ui.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * The app's start (README): the launcher activity from the manifest, with the manifest's
 * application, against the stand-in backend; what the screen shows goes to target/ as a PNG and
 * its visible texts, first the guide page, then the main screen its "enter app" button opens.
 * Not a test of the suite (its name keeps it out of {@code mvn test}); run it with
 * {@code mvn -B test -Dtest=AppStart}.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends JobTest {

    @Test
    public void start() throws IOException {
        System.out.println("stand-in backend at " + server().baseUrl());
        SplashActivity splash = launch(SplashActivity.class);
        ViewPager pager = splash.findViewById(R.id.guidePages);
        pager.setCurrentItem(3, false);
        waitFor("the guide's last page", () -> true);
        write(splash, "start-splash");
        splash.findViewById(R.id.iv_enter_app).performClick();
        MainActivity main = follow(splash, MainActivity.class);
        waitFor("the main screen", () -> true);
        write(main, "start-main");
    }

    private static void write(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter(new File(dir, name + ".txt"), "UTF-8")) {
            texts(root, out);
        }
        System.out.println("wrote target/" + name + ".png and target/" + name + ".txt");
    }

    private static void texts(View view, PrintWriter out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }
}
