package com.dordero.freevideocallandchat.fakevideocall.AppContent.activity;

/**
 * One chat message: its type ("MSG_TYPE_RECEIVED" or "MSG_TYPE_SENT") and its text.
 */
public class ChatAppMsgDTO {

    private final String msgType;
    private final String msgContent;

    public ChatAppMsgDTO(String msgType, String msgContent) {
        this.msgType = msgType;
        this.msgContent = msgContent;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getMsgContent() {
        return msgContent;
    }
}
