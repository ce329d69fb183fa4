/*
 * Renders the chat message list in a RecyclerView. Every row uses one layout holding a left and a
 * right bubble. Binding shows the left bubble for received messages and the right one for sent
 * ones, hiding the other. The list belongs to the caller, so the caller must notify the adapter
 * after changing it.
 */
package com.dordero.freevideocallandchat.fakevideocall.AppContent.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordero.freevideocallandchat.fakevideocall.R;

import java.util.ArrayList;
import java.util.List;

public class ChatAppMsgAdapter extends RecyclerView.Adapter<ChatAppMsgAdapter.ChatAppMsgViewHolder> {

    /**
     * Kept as given, not copied, so it is the same list ChatActivity appends to.
     */
    private List<ChatAppMsgDTO> msgDtoList = null;

    public ChatAppMsgAdapter(List<ChatAppMsgDTO> msgDtoList)
    {
        this.msgDtoList = msgDtoList;
    }


    /* Return the size of message list. */
    @Override
    public int getItemCount() {
        // A null list is replaced with an empty one, giving a count of zero instead of an error.
        if(msgDtoList == null)
        {
            msgDtoList = new ArrayList<ChatAppMsgDTO>();
        }
        return msgDtoList.size();
    }

    /* Return message viewHolder instance with the message item xml layout. */
    @Override
    public ChatAppMsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_chat_app_item_view, parent, false);
        return new ChatAppMsgViewHolder(view);
    }

    /* Show the received message on the left and the sent one on the right. */
    @Override
    public void onBindViewHolder(ChatAppMsgViewHolder holder, int position) {
        ChatAppMsgDTO msgDto = msgDtoList.get(position);
        // Only these two type strings are handled, and they must match the ones ChatActivity
        // creates. Each branch sets both bubbles because rows are reused; otherwise a row that
        // last showed the other side would keep it visible.
        if("MSG_TYPE_RECEIVED".equals(msgDto.getMsgType()))
        {
            holder.leftMsgLayout.setVisibility(View.VISIBLE);
            holder.leftMsgTextView.setText(msgDto.getMsgContent());
            holder.rightMsgLayout.setVisibility(View.GONE);
        }else if("MSG_TYPE_SENT".equals(msgDto.getMsgType()))
        {
            holder.rightMsgLayout.setVisibility(View.VISIBLE);
            holder.rightMsgTextView.setText(msgDto.getMsgContent());
            holder.leftMsgLayout.setVisibility(View.GONE);
        }
    }

    /* Custom message viewHolder. */
    public class ChatAppMsgViewHolder extends RecyclerView.ViewHolder{

        LinearLayout leftMsgLayout;

        LinearLayout rightMsgLayout;

        TextView leftMsgTextView;

        TextView rightMsgTextView;

        public ChatAppMsgViewHolder(View view)
        {
            super(view);
            // The four views are looked up once per holder, so binding does no searching.
            if(view != null)
            {
                leftMsgLayout = view.findViewById(R.id.chat_left_msg_layout);
                rightMsgLayout = view.findViewById(R.id.chat_right_msg_layout);
                leftMsgTextView = view.findViewById(R.id.chat_left_msg_text_view);
                rightMsgTextView = view.findViewById(R.id.chat_right_msg_text_view);
            }
        }
    }
}
