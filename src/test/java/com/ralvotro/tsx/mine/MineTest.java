package com.ralvotro.tsx.mine;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.ralvotro.tsx.ServerTest;
import com.ralvotro.tsx.app.MyApp;
import com.ralvotro.tsx.main.MainActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.robolectric.Robolectric;

/** What the mine screens' tests share: a logged-in profile, list taps and a picked picture. */
abstract class MineTest extends ServerTest {

    /** The picker's double-tap guard keeps its last time across tests, while each test's clock starts anew. */
    @Before
    public void resetPickerGuard() throws Exception {
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /** Logs in and loads the profile as the main screen does (the screens read the contact id from it). */
    static void loginWithProfile(String username) {
        loginAs(username);
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        shadowOf(MyApp.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Lays the list out and answers the view of one row. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** Taps a view of one row (the row itself when id is 0). */
    static void clickRow(RecyclerView list, int position, int id) {
        View row = row(list, position);
        (id == 0 ? row : row.findViewById(id)).performClick();
        idle();
    }

    /** Lets time pass, as between a user's taps (the click guards of the screens and of the picker). */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The picker's part after the user chose a picture: a small PNG the test makes goes through
     * the screen's compress engine, then back to the screen as the picker's result.
     */
    static File pickPicture(String name) throws Exception {
        File png = new File(MyApp.getInstance().getCacheDir(), name);
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", png);
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        assertNotNull("picker opened", config.onResultCallListener);
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(png));
        AtomicReference<String> compressed = new AtomicReference<>();
        config.compressFileEngine.onStartCompress(MyApp.getInstance(), uris, (source, path) -> compressed.set(path));
        for (int i = 0; i < 500 && compressed.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("compressed", compressed.get());
        LocalMedia media = LocalMedia.generateLocalMedia(MyApp.getInstance(), png.getPath());
        media.setCompressPath(compressed.get());
        media.setCompressed(true);
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        config.onResultCallListener.onResult(result);
        idle();
        return png;
    }
}
