/*
 * Runs a scripted chat. The other side's name and picture come from the USERNAME and USERIMG
 * extras. Every non-empty message the user sends is answered at once by the next line from a fixed
 * list of replies. The activity owns the message list and hands that same list to
 * ChatAppMsgAdapter, so it appends items itself and then tells the adapter which positions were
 * inserted.
 */
package com.dordero.freevideocallandchat.fakevideocall.AppContent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dordero.freevideocallandchat.fakevideocall.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends AppCompatActivity {

    CircleImageView civ_img;
    TextView tv_username;
    ImageView iv_back;
    ArrayList<String> list;
    /**
     * Index of the next canned reply; it is a field rather than a local so the send listener can
     * advance it.
     */
    int pos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        Intent i = getIntent();
        String name = i.getStringExtra("USERNAME");
        String img = i.getStringExtra("USERIMG");

        // Holds 27 replies at indices 0 to 26, and the wrap check in the send listener depends on
        // that count. Adding or removing a line means changing the 27 there.
        list = new ArrayList<>();
        list.add("How are You?");
        list.add("What's your name?");
        list.add("Good Name.");
        list.add("Where are you from?");
        list.add("Fine.");
        list.add("Good Morning!");
        list.add("Have a nice day!");
        list.add("God bless you");
        list.add("What are you doing Now?");
        list.add("What's your age?");
        list.add("What three words best describe you?");
        list.add("What would be your perfect weekend?");
        list.add("What’s your favorite number? Why?");
        list.add("What’s your favorite way to waste time?");
        list.add("Has anyone ever saved your life?");
        list.add("Where is the best place to take a date?");
        list.add("What makes you nervous?");
        list.add("What weird or useless talent do you have?");
        list.add("What’s the funniest TV series you have seen?");
        list.add("What was the last book you read?");
        list.add("Do you like classical music?");
        list.add("What apps have changed your life a lot?");
        list.add("Which sports do you like to play?");
        list.add("What is your favorite shirt?");
        list.add("Did your family take seasonal vacations?");
        list.add("What is your favorite holiday?");
        list.add("What is your favorite food?");


        civ_img = findViewById(R.id.civ_userImg);
        tv_username = findViewById(R.id.tv_userName);
        iv_back = findViewById(R.id.iv_back);


        tv_username.setText(name);
        Glide.with(this).load(img).into(civ_img);


        RecyclerView msgRecyclerView = findViewById(R.id.chat_recycler_view);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        msgRecyclerView.setLayoutManager(layoutManager);


        // Shared with the adapter by reference, so additions here appear once the adapter is
        // notified.
        final List<ChatAppMsgDTO> msgDtoList = new ArrayList<ChatAppMsgDTO>();
        // The chat opens with one received greeting, so the list starts at size 1.
        ChatAppMsgDTO msgDto = new ChatAppMsgDTO("MSG_TYPE_RECEIVED", "hello");
        msgDtoList.add(msgDto);
        final ChatAppMsgAdapter msgAdapter = new ChatAppMsgAdapter(msgDtoList);
        msgRecyclerView.setAdapter(msgAdapter);

        final EditText inputText = findViewById(R.id.chat_input_msg);

        ImageView sendImg = findViewById(R.id.chat_send_msg);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        sendImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String content = inputText.getText().toString();
                // Empty input adds nothing and does not advance the replies.
                if(!TextUtils.isEmpty(content)) {
                    ChatAppMsgDTO msgItem = new ChatAppMsgDTO("MSG_TYPE_SENT", content);
                    msgDtoList.add(msgItem);
                    // after the last canned reply, start again from the third one
                    if(pos == 27){
                        pos = 2;
                    }
                    // Worked example: the first send replies with index 0. After 27 sends pos is
                    // 27, so the 28th send resets it to 2 and replies "Good Name.".
                    ChatAppMsgDTO msgItem2 = new ChatAppMsgDTO("MSG_TYPE_RECEIVED", list.get(pos));
                    msgDtoList.add(msgItem2);
                    pos++;
                    // newSize is the reply's index, and the sent message sits just before it. For
                    // example, after the first send the list holds 3 items, so newSize is 2 and
                    // positions 1 and 2 are inserted.
                    int newSize = msgDtoList.size() - 1;
                    // Notify the adapter that the sent message and the reply are inserted.
                    msgAdapter.notifyItemRangeInserted(newSize - 1, 2);
                    // move to the newest message
                    msgRecyclerView.scrollToPosition(newSize);
                    // empty the editText view.
                    inputText.setText("");
                }

            }
        });
    }

}
