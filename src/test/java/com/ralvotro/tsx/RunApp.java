/*
 * Boots the app against a local MallServer and shows what it renders. run() picks the launcher
 * intent, or the -Dactivity class, builds that screen through setup(), and follows each screen
 * that starts another while finishing itself. idle() pumps the main looper between steps so that
 * OkGo requests to the server are answered before anything is read. dumpAndShoot() prints every
 * window's view tree through dump() and composites the windows into one PNG. With -Dclick it
 * clicks that id on the last screen, then dumps and shoots again under a second file name.
 */
package com.ralvotro.tsx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import com.lzy.okgo.OkGo;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import mallserver.MallServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * "Starts the program": starts the mall server stand-in, points the app at it (mall.server), launches
 * the manifest's launcher activity in Robolectric, follows the screens it opens, prints the view tree
 * and saves a screenshot. Not a test (its name doesn't match surefire's includes); run it with
 *   mvn -q test -Dtest=RunApp [-Dclick=button] [-Dshot=target/run-app.png] [-Dactivity=com.ralvotro.tsx.main.MainActivity]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    @Test
    public void run() throws Exception {
        // Port 0 lets the server take any free port; mall.server is set before any activity is
        // built, so requests made during setup() already see server.url().
        MallServer server = MallServer.start(0);
        System.setProperty("mall.server", server.url());
        System.out.println("== mall server stand-in on " + server.url());
        Context context = RuntimeEnvironment.getApplication();
        Intent intent;
        String activity = System.getProperty("activity", "");
        if (activity.isEmpty()) {
            // getLaunchIntentForPackage returns null when the manifest declares no MAIN/LAUNCHER
            // activity, hence the explicit failure rather than a NullPointerException on
            // getComponent below.
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        } else {
            // -Dactivity takes a fully qualified class name such as
            // com.ralvotro.tsx.main.MainActivity; an unknown name surfaces as
            // ClassNotFoundException from Class.forName below.
            intent = new Intent().setClassName(context, activity);
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screenClass = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("== launching " + screenClass.getName());
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out before they are dumped or drawn.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screenClass, intent).setup();
        idle();
        // a screen that opens another and closes (the start screen): follow it
        for (Intent next = shadowOf(controller.get()).getNextStartedActivity(); next != null && controller.get().isFinishing();
                next = shadowOf(controller.get()).getNextStartedActivity()) {
            // Each getNextStartedActivity call consumes the intent it returns, so the condition
            // reads a fresh one each round; the chain ends at the first screen that starts nothing
            // or stays open, and that screen is the one dumped and shot.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> nextClass = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            System.out.println("== opened " + nextClass.getName());
            controller = Robolectric.buildActivity(nextClass, next).setup();
            idle();
        }
        Activity screen = controller.get();
        String shot = System.getProperty("shot", "target/run-app.png");
        dumpAndShoot(screen, shot);
        String click = System.getProperty("click", "");
        if (!click.isEmpty()) {
            // getIdentifier returns 0 for an unknown name, which is turned into null, so a bad
            // name and an id absent from the current layout both end in the same
            // IllegalArgumentException.
            int id = screen.getResources().getIdentifier(click, "id", screen.getPackageName());
            View view = id == 0 ? null : screen.findViewById(id);
            if (view == null) throw new IllegalArgumentException("no view with id " + click);
            System.out.println("== click @id/" + click);
            // The click acts on the same activity; a screen it starts is not followed, only the
            // windows present afterwards are dumped and drawn.
            view.performClick();
            idle();
            // The second image name comes from the first, e.g. target/run-app.png becomes
            // target/run-app-after-click.png.
            dumpAndShoot(screen, shot.replace(".png", "-after-click.png"));
        }
    }

    /**
     * Alternates draining the main looper with 10 ms sleeps until OkGo reports no pending
     * requests, for at most 200 rounds, about 2 s of sleeping in all; if requests are still open
     * then, or the thread is interrupted, it returns quietly and the run goes on with whatever the
     * screen shows.
     */
    private static void idle() {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (OkGo.getInstance().pendingRequests() == 0) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static void dumpAndShoot(Activity screen, String shot) throws Exception {
        // every window of the app (the activity, then dialogs and popups), bottom to top
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View root : roots) {
            System.out.println("-- window " + root.getClass().getSimpleName() + " " + root.getWidth() + "x" + root.getHeight());
            dump(root, "  ");
        }
        // draw them all into one bitmap: dialogs centred over a dimmed activity, as on a device
        View main = screen.getWindow().getDecorView();
        // The activity's decor view sets the bitmap size; larger windows are clipped to it, and a
        // decor view of zero width or height would make createBitmap throw.
        int w = main.getWidth();
        int h = main.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots) {
            // Windows that were never laid out are skipped, so they neither draw nor dim the
            // picture.
            if (root.getWidth() == 0 || root.getHeight() == 0) continue;
            int x = 0;
            int y = 0;
            // Only windows other than the activity that carry window LayoutParams are centred; the
            // activity's decor view is drawn at 0,0.
            if (root != main && root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    // The dim goes over everything drawn so far and under the dialog, with alpha
                    // from dimAmount, e.g. 0.6 × 255 = 153 after the int cast.
                    canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
                }
                // Integer centring, e.g. a 600 px wide dialog on a 720 px bitmap starts at x =
                // (720 - 600) / 2 = 60; a window wider than the bitmap gets a negative offset.
                x = (w - root.getWidth()) / 2;
                y = (h - root.getHeight()) / 2;
            }
            // save and restore stop each window's translation from adding onto the next window's.
            canvas.save();
            canvas.translate(x, y);
            root.draw(canvas);
            canvas.restore();
        }
        // getAbsoluteFile makes getParentFile non-null even for a bare name like shot.png, so
        // mkdirs can create a missing directory.
        File out = new File(shot).getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== screenshot " + out);
    }

    /**
     * Prints one line per view, indented two more spaces per level: the class, the resource id
     * when it resolves, the position within the view's own window, the size, an INVISIBLE marker
     * and any TextView's text. A GONE view is dropped together with its whole subtree.
     */
    private static void dump(View view, String indent) {
        if (view.getVisibility() == View.GONE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getName());
        // The top byte of a resource id holds its package, e.g. 0x7f0a0012 >>> 24 = 0x7f, while
        // ids from View.generateViewId stay below 0x01000000 and give 0 here.
        if ((view.getId() >>> 24) != 0) { // a resource id, not View.NO_ID or a generated one
            try {
                Resources resources = view.getResources();
                line.append(" @").append(resources.getResourcePackageName(view.getId()).equals("android") ? "android:" : "")
                        .append("id/").append(resources.getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                // An id shaped like a resource but unknown to the resource table prints as raw hex
                // instead.
                line.append(" #").append(Integer.toHexString(view.getId()));
            }
        }
        int[] xy = new int[2];
        // The offsets are within the view's own window, so a dialog's views do not include the
        // centring applied when drawing.
        view.getLocationInWindow(xy);
        line.append(" [").append(xy[0]).append(',').append(xy[1]).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view.getVisibility() == View.INVISIBLE) line.append(" INVISIBLE");
        if (view instanceof TextView) line.append(" \"").append(((TextView) view).getText()).append('"');
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent + "  ");
        }
    }
}
