package fr.braratec.printoid.wear;

import android.app.Fragment;
import android.support.wearable.view.GridViewPager;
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
        Peer.idle();
    }

    /** Starts the app and answers its connect message with a configuration. */
    public static Watch connected(int extCount, int sortMethod, int themeOrdinal) {
        Watch watch = new Watch();
        watch.reply(true, 0, extCount, sortMethod, themeOrdinal);
        return watch;
    }

    public void reply(boolean connected, int language, int extCount, int sortMethod, int themeOrdinal) {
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
        activity.goToPage(pages().indexOf(page(type)));
        Peer.idle();
    }

    public void close() {
        controller.pause().stop().destroy();
        phone.disconnect();
        Peer.idle();
    }
}
