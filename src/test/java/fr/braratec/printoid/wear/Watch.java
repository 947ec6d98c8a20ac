/*
 * Drives MainWearActivity in Robolectric, with a Peer on the same application playing the phone.
 * The constructor sets up the activity and idles the Peer, so the connect message the activity
 * sent while starting is handled. reply, info and state send phone-to-watch messages through
 * MobileMessageSender. The page helpers find fragments through the GridViewPager's child view ids.
 * Methods that send or act end with Peer.idle, so the watch's reaction is done before a test
 * checks it. close tears down the activity first and then disconnects the peer.
 */
package fr.braratec.printoid.wear;

import android.app.Fragment;
import android.support.wearable.view.GridViewPager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.wearable.DataMap;

import fr.braratec.printoid.wearlibrary.Peer;
import fr.braratec.printoid.wearlibrary.specific.MobileMessageSender;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The watch app started as the launcher starts it, with the phone's part played by a Peer over
 * the stand-in data layer.
 */
public class Watch {

    public final Peer phone;
    public final ActivityController<MainWearActivity> controller;
    public final MainWearActivity activity;

    public Watch() {
        phone = new Peer(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(MainWearActivity.class).setup();
        activity = controller.get();
        // Idling here delivers whatever the activity sent during setup, such as its connect
        // request.
        Peer.idle();
    }

    /** Starts the app and answers its connect message with a configuration. */
    public static Watch connected(int extCount, int sortMethod, int themeOrdinal) {
        Watch watch = new Watch();
        watch.reply(true, 0, extCount, sortMethod, themeOrdinal);
        return watch;
    }

    public void reply(boolean connected, int language, int extCount, int sortMethod, int themeOrdinal) {
        // Only the five parameters vary; every other argument of the connected message is the same
        // in each reply.
        MobileMessageSender.sendConnectedMessage(phone.messenger(), connected, language, extCount, true, 255,
                280, 270, 262, 263, 264, 265, 266, 267, 268, 269, 110, sortMethod, false, false, false, themeOrdinal);
        Peer.idle();
    }

    public void info(DataMap dataMap) {
        MobileMessageSender.sendInformationMessage(phone.messenger(), dataMap);
        Peer.idle();
    }

    public void state(String state) {
        DataMap dataMap = new DataMap();
        // A state message is an information message holding only "server_status".
        dataMap.putString("server_status", state);
        info(dataMap);
    }

    public GridViewPager pager() {
        return activity.findViewById(R.id.gridViewPager);
    }

    /** The pager's pages, in column order. */
    public List<Fragment> pages() {
        List<Fragment> pages = new ArrayList<>();
        ViewGroup pager = pager();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Each pager child's view id finds its fragment, so the list follows child order.
            pages.add(activity.getFragmentManager().findFragmentById(pager.getChildAt(i).getId()));
        }
        return pages;
    }

    @SuppressWarnings("unchecked")
    public <T extends Fragment> T page(Class<T> type) {
        for (Fragment page : pages()) {
            if (type.isInstance(page)) {
                return (T) page;
            }
        }
        return null;
    }

    public <T extends View> T view(Fragment page, int id) {
        return page.getView().findViewById(id);
    }

    public void goTo(Class<? extends Fragment> type) {
        // The index passed is the page's position in pages().
        activity.goToPage(pages().indexOf(page(type)));
        Peer.idle();
    }

    /** The page the pager shows. */
    public Fragment current() {
        ViewGroup pager = pager();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The first visible child counts as the shown page; null means none is visible.
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                return activity.getFragmentManager().findFragmentById(pager.getChildAt(i).getId());
            }
        }
        return null;
    }

    public void click(Fragment page, int id) {
        view(page, id).performClick();
        Peer.idle();
    }

    /** Drags a vertical slider from one height to another (fractions of its height from the top). */
    public void drag(View slider, float from, float to) {
        // All three events share one down time and are spaced 10 ms apart. For a slider 200 px
        // high, from 0.25 and to 0.75 press at y 50 and release at y 150, at the horizontal
        // centre.
        long time = SystemClock.uptimeMillis();
        float x = slider.getWidth() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, slider.getHeight() * from, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, x, slider.getHeight() * to, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x, slider.getHeight() * to, 0));
        Peer.idle();
    }

    /** Lets worker threads finish what they post to the main thread, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 200 rounds of 10 ms, about 2 seconds, and returns even if the condition
        // still fails, so callers must assert it themselves.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            Peer.idle();
        }
    }

    public void close() {
        // The activity is destroyed before the peer disconnects, and the final idle runs whatever
        // the teardown posted.
        controller.pause().stop().destroy();
        phone.disconnect();
        Peer.idle();
    }
}
