package com.dordero.freevideocallandchat.fakevideocall.AppContent.activity.video;

import com.dordero.freevideocallandchat.fakevideocall.AppContent.base.VideoCallBaseActivity;
import com.dordero.freevideocallandchat.fakevideocall.R;

public class LineVideoCallActivity extends VideoCallBaseActivity {

    @Override
    public int getStyleColor() {
        return R.color.style_line;
    }
}
