package com.dordero.freevideocallandchat.fakevideocall.AppContent.base;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.model.Fake;
import com.dordero.freevideocallandchat.fakevideocall.R;

/**
 * A video call in progress: plays the Fake's video (the extra "Fake") with its name on a bar in
 * the call style's colour, until the end-call button closes the screen.
 */
public abstract class VideoCallBaseActivity extends BaseActivity {

    public Fake mFake;
    protected VideoView mVideoView;

    /**
     * The colour resource of the call style.
     */
    public abstract int getStyleColor();

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_call;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFake = (Fake) getIntent().getSerializableExtra("Fake");
        TextView name = findViewById(R.id.name);
        name.setText(mFake.getName());
        name.setBackgroundResource(getStyleColor());
        mVideoView = findViewById(R.id.video_view);
        mVideoView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {
                mVideoView.start();
            }
        });
        mVideoView.setMedia(Uri.parse(mFake.getUrlVideo()));
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mVideoView.release();
    }
}
