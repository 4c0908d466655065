/*
 * Runs the app's launch under Robolectric against the in-process test server: a splash screen
 * first, then the full home() path to the map with a location fix. Each screen is captured by
 * printing its visible texts and saving a PNG under target/screens/. show draws the window's decor
 * view into a bitmap and gets its texts from collect, which walks the view tree depth-first.
 */
package cn.calnovo.shw;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cn.calnovo.shw.ui.MainActivity;
import cn.calnovo.shw.ui.StartActivity;

import org.robolectric.Robolectric;

/**
 * The app's start (README: mvn -Pstart test): StartActivity under Robolectric against the server stand-in, the
 * splash, then the home map with a location fix. Each screen shown is printed (activity and visible texts) and
 * written as a PNG under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws IOException {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle(1500);
        show(start, "1-splash");
        MainActivity main = home();
        waitUntil(() -> main.findViewById(R.id.map).isShown());
        idle(1000);
        show(main, "2-home");
    }

    private static void show(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== screen " + name + ": " + activity.getClass().getSimpleName() + " " + texts);
        // Sized from the laid-out decor view; with the class's w360dp-h640dp-xhdpi qualifiers that
        // is 720x1280 pixels at 2x density, and NATIVE graphics mode makes draw produce real
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs creates target/screens on the first run; later runs overwrite files of the same
        // name.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree
        // contributes no text.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
