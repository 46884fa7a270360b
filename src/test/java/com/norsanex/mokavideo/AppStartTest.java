package com.norsanex.mokavideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norsanex.mokavideo.activity.MainActivity;
import com.norsanex.mokavideo.base.App;
import com.norsanex.mokavideo.fragment.HomeFragment;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start: the real App, then the launcher screen with its four tabs. Also the README's start command:
 * it prints what the first screen shows and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /**
     * Each test's Rx and room-server work must finish inside that test; otherwise its replies land
     * on the next test's main looper and run against this test's app.
     */
    @Rule
    public final TestRule background = StandIns.endsItsBackgroundWork();

    @BeforeClass
    public static void backend() {
        // The backend starts before any screen is built, so the app's first requests already go to
        // it.
        StandIns.server();
    }

    @Test
    public void appStartsToTheHomeScreenWithItsFourTabs() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gives the home tab 1.5 s for its first network replies, so the printed texts and the
        // screenshot show loaded content.
        StandIns.settle(1500);

        ViewPager pager = main.findViewById(R.id.vp_main);
        assertNotNull(pager.getAdapter());
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeFragment));

        List<String> texts = StandIns.visibleTexts(main);
        System.out.println("First screen shows: " + texts);

        View root = main.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a width or height of 0, so an unmeasured decor view still
        // yields a 1x1 picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // The path is relative to the working directory; if target/ does not exist,
        // FileOutputStream throws and the test fails.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
