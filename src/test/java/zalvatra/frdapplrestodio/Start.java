/*
 * Starts the local service first, so MainActivity has its inquiry backend on port 8090. NATIVE
 * graphics mode makes drawing produce real pixels.
 */
package zalvatra.frdapplrestodio;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import service.NegativePointsServer;
import zalvatra.frdapplrestodio.activity.MainActivity;

/** Starts the app and draws its main screen to target/main.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        NegativePointsServer.start(8090, Paths.get("stubs/records.txt"));
        // setup has laid out the decor view, so its width and height are non-zero here.
        // createBitmap throws on a zero size.
        View screen = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/main.png")) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
