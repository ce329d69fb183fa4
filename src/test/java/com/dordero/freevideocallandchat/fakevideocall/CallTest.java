package com.dordero.freevideocallandchat.fakevideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.activity.CallActivity;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.activity.ChatActivity;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.activity.DetailsActivity;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.activity.video.AndroidVideoCallActivity;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.activity.video.LineVideoCallActivity;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.activity.video.MessengerVideoCallActivity;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.activity.video.WechatVideoCallActivity;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.activity.video.WhatsAppVideoCallActivity;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.base.CallBaseFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.fragment.CallAndroidFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.fragment.CallLineFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.fragment.CallMessengerFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.fragment.CallWechatFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.fragment.CallWhatsAppFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.fragment.phonecall.PhoneCallAndroidFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.fragment.phonecall.PhoneCallLineFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.fragment.phonecall.PhoneCallMessengerFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.fragment.phonecall.PhoneCallWechatFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.fragment.phonecall.PhoneCallWhatsAppFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.fragment.videocall.VideoCallAndroidFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.fragment.videocall.VideoCallLineFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.fragment.videocall.VideoCallMessengerFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.fragment.videocall.VideoCallWechatFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.fragment.videocall.VideoCallWhatsAppFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.model.Fake;

import me.tankery.lib.circularseekbar.CircularSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallTest {

    private static final String PICTURE = "file:///android_asset/image/Jisoo.png";

    @Test
    public void voiceCallRingsAfterTheDelayInTheChosenStyleAndAcceptStartsTheCall() throws Exception {
        DetailsActivity details = Launcher.toDetails();
        details.findViewById(R.id.radioLine).performClick();
        ((CircularSeekBar) details.findViewById(R.id.seekbar)).setProgress(3);
        assertEquals(" 3", ((TextView) details.findViewById(R.id.delayTime)).getText().toString());

        details.findViewById(R.id.phone).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(Launcher.nextIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CallActivity call = Launcher.next(CallActivity.class).get();
        assertEquals(2, call.mFake.getCallType());
        assertTrue(!call.mIsCallVideo);
        Fragment ringing = shown(call);
        assertTrue(ringing instanceof CallLineFragment);
        assertEquals("Jisoo Kim", ((TextView) ringing.getView().findViewById(R.id.name)).getText().toString());
        MediaPlayer ringtone = player(ringing);
        assertTrue(ringtone.isPlaying() && ringtone.isLooping());

        Launcher.show(call);
        ringing.getView().findViewById(R.id.imgAccept).performClick();
        Launcher.idle();
        Fragment talking = shown(call);
        assertTrue(talking instanceof PhoneCallLineFragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("00:02", ((TextView) talking.getView().findViewById(R.id.time)).getText().toString());
        talking.getView().findViewById(R.id.cancel).performClick();
        assertTrue(call.isFinishing());
    }

    @Test
    public void videoCallAcceptPlaysTheContactsVideo() throws Exception {
        DetailsActivity details = Launcher.toDetails();
        details.findViewById(R.id.wechat).performClick();
        assertEquals(255, ((ImageView) details.findViewById(R.id.wechat)).getImageAlpha());
        assertEquals(100, ((ImageView) details.findViewById(R.id.call)).getImageAlpha());

        details.findViewById(R.id.videoCall).performClick();
        CallActivity call = Launcher.next(CallActivity.class).get();
        assertTrue(call.mIsCallVideo);
        Fragment ringing = shown(call);
        assertTrue(ringing instanceof VideoCallWechatFragment);
        ringing.getView().findViewById(R.id.imgAccept).performClick();
        assertTrue(call.isFinishing());

        WechatVideoCallActivity video = Launcher.next(WechatVideoCallActivity.class).get();
        assertEquals("Jisoo Kim", ((TextView) video.findViewById(R.id.name)).getText().toString());
        VideoView player = video.findViewById(R.id.video_view);
        assertEquals(Uri.parse("/sdcard/Clip.mp4"), player.getMediaItem().getUri());
        video.findViewById(R.id.cancel).performClick();
        assertTrue(video.isFinishing());
    }

    @Test
    public void offlineTheCallButtonsScheduleNothing() throws Exception {
        DetailsActivity details = Launcher.toDetails();
        shadowOf((ConnectivityManager) details.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        details.findViewById(R.id.phone).performClick();
        assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());
        details.findViewById(R.id.videoCall).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(Launcher.nextIntent());
    }

    @Test
    public void theDefaultContactShowsItsWholeName() throws Exception {
        Launcher.start();
        DetailsActivity details = Launcher.open(Robolectric.buildActivity(DetailsActivity.class)).get();
        TextView name = details.findViewById(R.id.name);
        Launcher.waitFor(() -> name.getText().length() > 0);
        assertEquals("Jisoo BlackPink", name.getText().toString());
        assertTrue(((RadioButton) details.findViewById(R.id.radioAndroid)).isChecked());
    }

    @Test
    public void theChosenStyleIsKeptWhenTappedEarlyAndAfterTheChat() throws Exception {
        Launcher.start();
        List<Runnable> load = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(load::add);
        ActivityController<DetailsActivity> screen = Launcher.open(Robolectric.buildActivity(DetailsActivity.class));
        DetailsActivity details = screen.get();
        details.findViewById(R.id.messenger).performClick();
        load.forEach(Runnable::run);
        Launcher.idle();
        details.findViewById(R.id.phone).performClick();
        assertEquals(1, Launcher.next(CallActivity.class).get().mFake.getCallType());

        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        details.findViewById(R.id.radioWechat).performClick();
        details.findViewById(R.id.chat).performClick();
        Launcher.next(ChatActivity.class);
        screen.pause().stop().restart().start().resume();
        Launcher.idle();
        details.findViewById(R.id.phone).performClick();
        assertEquals(3, Launcher.next(CallActivity.class).get().mFake.getCallType());
    }

    @Test
    public void aDeniedPermissionIsAskedForOnceMore() throws Exception {
        Launcher.start();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        DetailsActivity details = Launcher.open(Robolectric.buildActivity(DetailsActivity.class)).get();
        ShadowActivity.PermissionsRequest asked = shadowOf(details).getLastRequestedPermission();
        details.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ShadowActivity.PermissionsRequest again = shadowOf(details).getLastRequestedPermission();
        assertNotSame(asked, again);

        details.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertSame(again, shadowOf(details).getLastRequestedPermission());
    }

    @Test
    public void eachStyleReachesItsOwnScreens() throws Exception {
        Launcher.start();
        Class<?>[] ringing = {CallAndroidFragment.class, CallMessengerFragment.class, CallLineFragment.class, CallWechatFragment.class, CallWhatsAppFragment.class};
        Class<?>[] talking = {PhoneCallAndroidFragment.class, PhoneCallMessengerFragment.class, PhoneCallLineFragment.class, PhoneCallWechatFragment.class, PhoneCallWhatsAppFragment.class};
        Class<?>[] videoRinging = {VideoCallAndroidFragment.class, VideoCallMessengerFragment.class, VideoCallLineFragment.class, VideoCallWechatFragment.class, VideoCallWhatsAppFragment.class};
        Class<?>[] video = {AndroidVideoCallActivity.class, MessengerVideoCallActivity.class, LineVideoCallActivity.class, WechatVideoCallActivity.class, WhatsAppVideoCallActivity.class};
        for (int type = 0; type < 5; type++) {
            CallActivity voice = call(type, false);
            assertEquals(ringing[type], shown(voice).getClass());
            shown(voice).getView().findViewById(R.id.imgAccept).performClick();
            Launcher.idle();
            assertEquals(talking[type], shown(voice).getClass());

            CallActivity videoCall = call(type, true);
            assertEquals(videoRinging[type], shown(videoCall).getClass());
            shown(videoCall).getView().findViewById(R.id.imgAccept).performClick();
            assertEquals(video[type].getName(), Launcher.nextIntent().getComponent().getClassName());
        }
    }

    @Test
    public void messengerSoftensTheBackgroundPicture() throws Exception {
        Launcher.start();
        CallActivity call = call(1, false);
        ImageView background = shown(call).getView().findViewById(R.id.image);
        Launcher.waitFor(() -> background.getDrawable() != null);
        call.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();

        BitmapDrawable soft = (BitmapDrawable) background.getDrawable();
        assertTrue(soft.getBitmap().getWidth() * 8 <= background.getWidth());
    }

    @Test
    public void playBeepStartsTheContactsSound() throws Exception {
        Launcher.start();
        CallActivity call = call(0, false);
        call.mFake.sound = "image/Jisoo.png";
        Beep beep = new Beep();
        call.getSupportFragmentManager().beginTransaction().add(R.id.container, beep).commitNow();

        assertTrue(beep.player().isPlaying());
        assertTrue(beep.player().isLooping());
    }

    public static class Beep extends CallBaseFragment {
        @Override
        public int getLayoutId() {
            return R.layout.activity_call;
        }

        MediaPlayer player() {
            return mPlayer2;
        }
    }

    private static CallActivity call(int type, boolean video) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallActivity.class)
                .putExtra("Fake", new Fake("Jisoo Kim", PICTURE, "/sdcard/Clip.mp4", 0, type, "0123456789", null))
                .putExtra(CallActivity.KEY_CALL, video);
        CallActivity call = Launcher.open(Robolectric.buildActivity(CallActivity.class, intent)).get();
        Launcher.idle();
        return call;
    }

    private static Fragment shown(CallActivity call) {
        Fragment fragment = call.getSupportFragmentManager().findFragmentById(R.id.container);
        assertNotNull(fragment);
        return fragment;
    }

    private static MediaPlayer player(Fragment fragment) throws Exception {
        Field field = fragment.getClass().getDeclaredField("mPlayer2");
        field.setAccessible(true);
        return (MediaPlayer) field.get(fragment);
    }
}
