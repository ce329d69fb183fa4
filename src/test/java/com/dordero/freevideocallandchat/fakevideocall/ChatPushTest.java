/*
 * Drives the chat screen, the handling of opened push notifications, the preference helper and the
 * base list adapter under Robolectric. The chat test goes from a saved contact's details screen
 * into the chat, sends messages through the input field and checks the rows the list shows after
 * each one. The notification test passes OneSignal open results in and reads the activity each one
 * starts. The preference test writes and reads each value type, and the adapter test creates,
 * binds and clicks a small subclass's row by hand. The chat steps share send and assertRow, and
 * send idles the main looper after every click.
 */
package com.dordero.freevideocallandchat.fakevideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordero.freevideocallandchat.fakevideocall.AppContent.activity.ChatActivity;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.base.BaseRecycleAdapter;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.utils.SharedPrefsUtils;
import com.dordero.freevideocallandchat.fakevideocall.SplashExit.activities.S_FirstSplashActivity;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatPushTest {

    @Test
    public void chatAnswersEachMessageWithTheNextCannedReply() throws Exception {
        // Launcher.toDetails saves one contact named Jisoo Kim and opens its details screen, so
        // the chat opened from there belongs to that contact.
        Launcher.toDetails().findViewById(R.id.chat).performClick();
        ChatActivity chat = Launcher.next(ChatActivity.class).get();
        assertEquals("Jisoo Kim", ((TextView) chat.findViewById(R.id.tv_userName)).getText().toString());
        RecyclerView list = chat.findViewById(R.id.chat_recycler_view);
        // The chat opens with a single incoming row, the "hello" checked at position 0 below.
        assertEquals(1, list.getAdapter().getItemCount());

        send(chat, "Hi");
        // One send adds two rows, the user's message on the right and then a reply on the left, so
        // 1 + 2 = 3.
        assertEquals(3, list.getAdapter().getItemCount());
        assertRow(list, 0, R.id.chat_left_msg_text_view, "hello");
        assertRow(list, 1, R.id.chat_right_msg_text_view, "Hi");
        assertRow(list, 2, R.id.chat_left_msg_text_view, "How are You?");
        // Every row holds both a left and a right layout, and an outgoing row must hide the left
        // one.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.chat_left_msg_layout).getVisibility());

        // Empty input must add no rows, so the count stays at 3.
        send(chat, "");
        assertEquals(3, list.getAdapter().getItemCount());

        // Each send adds two rows: 3 + 26 × 2 = 55 rows, indices 0 to 54, and index 54 holds the
        // 27th reply.
        for (int i = 0; i < 26; i++) {
            send(chat, "more");
        }
        assertRow(list, 54, R.id.chat_left_msg_text_view, "What is your favorite food?");
        // The 28th send brings the list to 57 rows, with its reply at index 56.
        send(chat, "again");
        assertRow(list, 56, R.id.chat_left_msg_text_view, "Good Name.");
        // After a send, the list must stay scrolled to its newest row, here index 56.
        assertEquals(56, ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition());

        chat.findViewById(R.id.iv_back).performClick();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void anOpenedNotificationOpensItsLinkOrElseTheApp() throws Exception {
        // A non-empty external_link must open that address with ACTION_VIEW and exactly
        // FLAG_ACTIVITY_NEW_TASK, because assertEquals compares the whole flag set.
        OneSignal.notificationOpened(new OSNotificationOpenResult(new JSONObject().put("external_link", "https://example.org/news")));
        Intent link = Launcher.nextIntent();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.org/news", link.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, link.getFlags());

        // An empty link falls back to the first splash screen, and so does a result with no data
        // below.
        OneSignal.notificationOpened(new OSNotificationOpenResult(new JSONObject().put("external_link", "")));
        assertEquals(S_FirstSplashActivity.class.getName(), Launcher.nextIntent().getComponent().getClassName());

        OneSignal.notificationOpened(new OSNotificationOpenResult(null));
        assertEquals(S_FirstSplashActivity.class.getName(), Launcher.nextIntent().getComponent().getClassName());
    }

    @Test
    public void sharedPrefsKeepEachTypeAndCountScreens() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Before any write, each getter returns the default it was passed, and the string getter
        // returns null.
        assertTrue(SharedPrefsUtils.getBooleanPreference(context, "b", true));
        assertEquals(1.5f, SharedPrefsUtils.getFloatPreference(context, "f", 1.5f), 0f);
        assertEquals(7L, SharedPrefsUtils.getLongPreference(context, "l", 7L));
        assertNull(SharedPrefsUtils.getStringPreference(context, "s"));

        assertTrue(SharedPrefsUtils.setBooleanPreference(context, "b", false));
        assertTrue(SharedPrefsUtils.setFloatPreference(context, "f", 2.5f));
        assertTrue(SharedPrefsUtils.setLongPreference(context, "l", 9L));
        assertTrue(SharedPrefsUtils.setStringPreference(context, "s", "text"));
        // A write under an empty key reports failure, while every write above reports success.
        assertFalse(SharedPrefsUtils.setStringPreference(context, "", "text"));
        assertFalse(SharedPrefsUtils.getBooleanPreference(context, "b", true));
        assertEquals(2.5f, SharedPrefsUtils.getFloatPreference(context, "f", 1.5f), 0f);
        assertEquals(9L, SharedPrefsUtils.getLongPreference(context, "l", 7L));
        assertEquals("text", SharedPrefsUtils.getStringPreference(context, "s"));

        // toDetails runs from launch through the splash screens and the contact list into details,
        // and by then the counter under KEY_DISPLAY_AD must read 2.
        Launcher.toDetails();
        assertEquals(2, SharedPrefsUtils.getIntegerPreference(context, SharedPrefsUtils.KEY_DISPLAY_AD, 0));
    }

    @Test
    public void recycleAdapterDispatchesClicksWithTheirPosition() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> clicks = new ArrayList<>();
        // The listener records each callback with its position, so one list check covers both the
        // order and the positions.
        BaseRecycleAdapter adapter = new Rows(context, new BaseRecycleAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                clicks.add("click " + position);
            }

            @Override
            public void onItemLongClick(int position, View view) {
                clicks.add("long " + position);
            }
        });
        FrameLayout parent = new FrameLayout(context);
        // The holder is created and bound by hand with no RecyclerView, and its view is given a
        // parent as a row in a list would have.
        BaseRecycleAdapter.BaseRecycleViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        parent.addView(holder.view);
        adapter.onBindViewHolder(holder, 1);
        holder.view.performClick();
        // performLongClick returns false, so the adapter's long-click handling leaves the event
        // unconsumed, yet the listener is still called.
        assertFalse(holder.view.performLongClick());
        assertEquals(Arrays.asList("click 1", "long 1"), clicks);

        // With no listener, clicking a bound row must not throw.
        adapter = new Rows(context, null);
        holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        holder.view.performClick();
        // The item count is the size of the list passed to the constructor, here two.
        assertEquals(2, adapter.getItemCount());
    }

    /**
     * Minimal adapter subclass with two string items, an item layout from the app and no per-row
     * binding.
     */
    private static class Rows extends BaseRecycleAdapter {
        Rows(Context context, ClickListener listener) {
            super(context, Arrays.asList("a", "b"), listener);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_fake;
        }

        @Override
        public void initView(BaseRecycleViewHolder holder, int position) {
        }
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_input_msg)).setText(text);
        chat.findViewById(R.id.chat_send_msg).performClick();
        // Idling the main looper lets any work the click posted to the main thread run before the
        // caller checks the list.
        Launcher.idle();
    }

    private static void assertRow(RecyclerView list, int position, int textId, String text) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // only works for rows on screen.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(text, ((TextView) row.findViewById(textId)).getText().toString());
    }
}
