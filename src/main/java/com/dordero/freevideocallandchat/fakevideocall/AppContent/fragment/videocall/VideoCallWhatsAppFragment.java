/*
 * Shows an incoming video call screen for the host CallActivity's Fake contact and loops a
 * ringtone until the call is taken, rejected or the screen leaves. onCreate gets the contact and
 * host, onCreateView inflates the layout, and onViewCreated loads the round picture, sets the
 * name, attaches the two click handlers and starts the ringtone. Taking the call finishes the host
 * and, given a network, starts WhatsAppVideoCallActivity with the contact; without one a short
 * toast appears. The player field is shared with onPause and onDestroyView, which release it.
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
import com.dordero.freevideocallandchat.fakevideocall.AppContent.activity.video.WhatsAppVideoCallActivity;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.base.BaseFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.model.Fake;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.utils.NetworkUtils;
import com.dordero.freevideocallandchat.fakevideocall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoCallWhatsAppFragment extends BaseFragment {
    /**
     * Unprepared placeholder so the release calls never see null before onViewCreated creates the
     * ringtone player.
     */
    protected MediaPlayer mPlayer2 = new MediaPlayer();
    TextView tvName;
    ImageView imgAccept;
    ImageView imgReject;
    CircleImageView image;
    public Fake mFake;
    protected View view;
    public CallActivity mActivity;

    @Override
    public int getLayoutId() {
        return 0;
    }

    public static VideoCallWhatsAppFragment newInstance() {
        return new VideoCallWhatsAppFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a CallActivity host works here, and its mFake must already be set because
        // onViewCreated reads it directly.
        mFake = ((CallActivity) getActivity()).mFake;
        mActivity = (CallActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        view = inflater.inflate(R.layout.fragment_video_call_whatsapp, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the ringtone player when the view is torn down.
        mPlayer2.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing on pause silences the ringtone at once; it is not recreated when the fragment
        // resumes.
        mPlayer2.release();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvName = view.findViewById(R.id.name);
        imgAccept = view.findViewById(R.id.imgAccept);
        imgReject = view.findViewById(R.id.imgReject);
        image = view.findViewById(R.id.image);
        // The request follows the activity's lifecycle through Glide.with, so it is cancelled if
        // the activity is destroyed.
        Glide.with(mActivity)
                .load(mFake.getUrlImage())
                .into(image);
        tvName.setText(mFake.getName());
        imgAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host is finished first, so the incoming screen closes in both branches.
                mActivity.finish();
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    Intent intent = new Intent(mActivity, WhatsAppVideoCallActivity.class);
                    // Sent under the key "Fake"; the receiving activity must read the same key.
                    intent.putExtra("Fake", mFake);
                    mActivity.startActivity(intent);
                } else {
                    Toast.makeText(getContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
        imgReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        // Frees the placeholder before the reassignment below replaces it.
        mPlayer2.release();
        mPlayer2 = MediaPlayer.create(mActivity, R.raw.call_whatsapp);
        // The ringtone repeats until a release call stops it.
        mPlayer2.setLooping(true);
        mPlayer2.start();
    }
}
