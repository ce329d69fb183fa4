/*
 * Shows an incoming video call screen for the contact held by the host CallActivity and plays a
 * looping ringtone until the call is answered, declined or the screen leaves. onCreate reads the
 * contact and host, onCreateView inflates the layout, and onViewCreated fills the name and round
 * picture, attaches the button handlers and starts the ringtone. Accepting closes the host and
 * opens LineVideoCallActivity with the contact when a network is available, otherwise shows a
 * toast. onPause and onDestroyView both release the shared player field.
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
import com.dordero.freevideocallandchat.fakevideocall.AppContent.activity.video.LineVideoCallActivity;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.base.BaseFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.model.Fake;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.utils.NetworkUtils;
import com.dordero.freevideocallandchat.fakevideocall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoCallLineFragment extends BaseFragment {
    TextView tvName;
    ImageView imgAccept;
    ImageView imgReject;
    CircleImageView image;
    public Fake mFake;
    /**
     * Placeholder player, so onPause and onDestroyView always have a non-null object to release.
     */
    protected MediaPlayer mPlayer2 = new MediaPlayer();
    protected View view;
    public CallActivity mActivity;

    @Override
    public int getLayoutId() {
        return 0;
    }

    public static VideoCallLineFragment newInstance() {
        return new VideoCallLineFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires a CallActivity host whose mFake is already filled in; onViewCreated reads its
        // name and image URL without a null check.
        mFake = ((CallActivity) getActivity()).mFake;
        mActivity = (CallActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        view = inflater.inflate(R.layout.fragment_video_call_line, container, false);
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
        // Release is final for a MediaPlayer, and only onViewCreated makes a new one, so the
        // ringtone stays silent after the fragment resumes.
        mPlayer2.release();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvName = view.findViewById(R.id.name);
        imgAccept = view.findViewById(R.id.imgAccept);
        imgReject = view.findViewById(R.id.imgReject);
        image = view.findViewById(R.id.image);
        // Glide binds this load to the activity's lifecycle, so it is dropped if the activity goes
        // away first.
        Glide.with(mActivity).load(mFake.getUrlImage()).into(image);
        tvName.setText(mFake.getName());
        imgAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host closes first, so both branches leave the incoming call screen.
                mActivity.finish();
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    Intent intent = new Intent(mActivity, LineVideoCallActivity.class);
                    // The contact travels under the key "Fake"; the next activity must use the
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
        // The player is created last, after the listeners, and replaces the unprepared one from
        // the field initializer, which is released first.
        mPlayer2.release();
        mPlayer2 = MediaPlayer.create(mActivity, R.raw.call_line);
        // Looping keeps it ringing until the player is released.
        mPlayer2.setLooping(true);
        mPlayer2.start();
    }
}
