/*
 * Displays an incoming video call for the Fake contact held by the host CallActivity, with a
 * blurred-style background picture and a round avatar, while a ringtone loops. onCreate reads the
 * contact and host, onCreateView inflates the layout, and onViewCreated loads both images, sets
 * the name, wires accept and reject, then starts the ringtone. Accepting closes the host and opens
 * WechatVideoCallActivity with the contact when a network is available. onPause and onDestroyView
 * release the shared player field.
 */
package com.dordero.freevideocallandchat.fakevideocall.AppContent.fragment.videocall;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.activity.CallActivity;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.activity.video.WechatVideoCallActivity;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.base.BaseFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.model.Fake;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.utils.NetworkUtils;
import com.dordero.freevideocallandchat.fakevideocall.R;

public class VideoCallWechatFragment extends BaseFragment {
    TextView mTvName;
    ImageView mImgAccept;
    ImageView mImgReject;
    ImageView mImgImage;
    ImageView circleImage;
    public Fake mFake;
    /**
     * Empty placeholder so release is always callable; onViewCreated replaces it with the ringtone
     * player.
     */
    protected MediaPlayer mPlayer2 = new MediaPlayer();
    protected View view;
    public CallActivity mActivity;

    @Override
    public int getLayoutId() {
        return 0;
    }

    public static VideoCallWechatFragment newInstance() {
        return new VideoCallWechatFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a CallActivity with mFake already set, since both image loads and the
        // name use it.
        mFake = ((CallActivity) getActivity()).mFake;
        mActivity = (CallActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        view = inflater.inflate(R.layout.fragment_video_call_wechat, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPlayer2.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ringing stops when the screen is paused, and only onViewCreated creates a new player.
        mPlayer2.release();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvName = view.findViewById(R.id.name);
        mImgAccept = view.findViewById(R.id.imgAccept);
        mImgReject = view.findViewById(R.id.imgReject);
        mImgImage = view.findViewById(R.id.image);
        circleImage = view.findViewById(R.id.circleImage);
        // thumbnail(0.5f) first shows a half-size version of the same image while the full one
        // loads into the large view.
        Glide.with(mActivity).load(mFake.getUrlImage()).thumbnail(0.5f).into(mImgImage);
        // The same URL also fills the round avatar at full size.
        Glide.with(mActivity).load(mFake.getUrlImage()).into(circleImage);
        mTvName.setText(mFake.name);
        mImgAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host finishes before the network check, so either branch ends the call
                // screen.
                mActivity.finish();
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    Intent intent = new Intent(mActivity, WechatVideoCallActivity.class);
                    // The contact is passed under the key "Fake", which the next activity must
                    // read.
                    intent.putExtra("Fake", mFake);
                    mActivity.startActivity(intent);
                } else {
                    Toast.makeText(getContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mImgReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        // Frees the placeholder before reassigning so no native player is left behind.
        mPlayer2.release();
        mPlayer2 = MediaPlayer.create(mActivity, R.raw.call_wechat);
        // Looping keeps the ringtone going until it is released.
        mPlayer2.setLooping(true);
        mPlayer2.start();
    }
}
