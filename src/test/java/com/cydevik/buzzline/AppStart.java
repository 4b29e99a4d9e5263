/*
 * Runs the app once as a demonstration. It starts the stub server, launches `MainActivity` and
 * waits until the home list has items. It then lays the window out at 1080 by 1920 and prints the
 * title, each drawer entry and the title, date and views of every laid-out row. Finally it draws
 * the window into target/start.png and tears the activity and database down.
 */
package com.cydevik.buzzline;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The start (README): the app under Robolectric against the stub server; prints the screen, saves a screenshot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // `server()` is called before `launch()` because only `server()` sets the stub URL
        // property that the app's HTTP client reads.
        System.out.println("stub server at " + AppTestSupport.server().url());
        ActivityController<MainActivity> controller = AppTestSupport.launch();
        MainActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The adapter fills asynchronously from the stub server, so the test polls the main looper
        // until at least one item exists.
        AppTestSupport.waitFor("the home section", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        View root = activity.getWindow().getDecorView();
        // Exact 1080 by 1920 specs give the decor view the same size as the bitmap drawn below,
        // and the layout pass creates the list's child rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("title: " + activity.getTitle());
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) System.out.println("drawer: " + menu.getItem(i).getTitle());
        // Only rows that were laid out are children, so the output can list fewer rows than the
        // adapter holds.
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("row: " + ((TextView) list.getChildAt(i).findViewById(R.id.txt_item_title)).getText()
                    + " | " + ((TextView) list.getChildAt(i).findViewById(R.id.txt_item_date)).getText()
                    + " | " + ((TextView) list.getChildAt(i).findViewById(R.id.txt_item_views)).getText());
        }
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
        // Destroys the launched activity and deletes the database so later tests start without it.
        AppTestSupport.closeDatabase();
    }
}
