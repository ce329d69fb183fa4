/*
 * Shows an incoming video call screen for the CallActivity's Fake contact and rings until the user
 * answers, declines or leaves. onCreate takes the contact and host from the activity, onCreateView
 * inflates the layout, and onViewCreated binds the name and picture, wires both buttons and starts
 * a looping ringtone. Answering closes the host and, if a network is available, opens
 * AndroidVideoCallActivity with the contact. One MediaPlayer field is shared by onViewCreated,
 * onPause and onDestroyView.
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
import com.dordero.freevideocallandchat.fakevideocall.AppContent.activity.video.AndroidVideoCallActivity;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.base.BaseFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.model.Fake;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.utils.NetworkUtils;
import com.dordero.freevideocallandchat.fakevideocall.R;

public class VideoCallAndroidFragment extends BaseFragment {
    TextView tvName;
    ImageView imgAccept;
    ImageView imgReject;
    ImageView image;
    public Fake mFake;
    /**
     * Unprepared placeholder, so release calls never see null before onViewCreated swaps in the
     * ringtone player.
     */
    protected MediaPlayer mPlayer2 = new MediaPlayer();
    protected View view;
    public CallActivity mActivity;

    @Override
    public int getLayoutId() {
        return 0;
    }

    public static VideoCallAndroidFragment newInstance() {
        return new VideoCallAndroidFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a CallActivity whose mFake is set before this fragment is created, or
        // the cast fails or onViewCreated has no contact to read.
        mFake = ((CallActivity) getActivity()).mFake;
        mActivity = (CallActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        view = inflater.inflate(R.layout.fragment_video_call_android, container, false);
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
        // Silences the ringtone once the screen loses the foreground; only onViewCreated creates a
        // player, so ringing does not restart on resume.
        mPlayer2.release();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvName = view.findViewById(R.id.name);
        imgAccept = view.findViewById(R.id.imgAccept);
        imgReject = view.findViewById(R.id.imgReject);
        image = view.findViewById(R.id.image);
        Glide.with(mActivity).load(mFake.getUrlImage()).into(image);
        tvName.setText(mFake.name);
        imgAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing before the check closes the call screen whether or not the network
                // test passes.
                mActivity.finish();
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    Intent intent = new Intent(mActivity, AndroidVideoCallActivity.class);
                    // Sent under the key "Fake", which the receiving activity must read with the
                    // same key.
                    intent.putExtra("Fake", mFake);
                    mActivity.startActivity(intent);
                } else {
                    Toast.makeText(getContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        imgReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        mPlayer2.release();
        mPlayer2 = MediaPlayer.create(mActivity, R.raw.call_hangouts);
        // The ringtone repeats until onPause or onDestroyView releases the player.
        mPlayer2.setLooping(true);
        mPlayer2.start();
    }
}
