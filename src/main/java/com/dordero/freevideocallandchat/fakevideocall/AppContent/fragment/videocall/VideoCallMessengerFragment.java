/*
 * Presents an incoming video call for the CallActivity's Fake contact, ringing until the user
 * accepts, rejects or moves away. onCreate copies the contact and host from the activity,
 * onCreateView inflates the layout, and onViewCreated binds the name and circle picture, sets the
 * button handlers and starts the ringtone. Accepting finishes the host and, given a network,
 * launches MessengerVideoCallActivity with the contact; otherwise a toast asks the user to check
 * the connection. The MediaPlayer field is shared by onViewCreated and the two lifecycle methods
 * that release it.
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
import com.dordero.freevideocallandchat.fakevideocall.AppContent.activity.video.MessengerVideoCallActivity;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.base.BaseFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.model.Fake;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.utils.NetworkUtils;
import com.dordero.freevideocallandchat.fakevideocall.R;

public class VideoCallMessengerFragment extends BaseFragment {
    TextView tvName;
    ImageView imgAccept;
    ImageView imgReject;
    ImageView image;
    public Fake mFake;
    protected MediaPlayer mPlayer2 = new MediaPlayer();
    protected View view;
    public CallActivity mActivity;

    @Override
    public int getLayoutId() {
        return 0;
    }

    public static VideoCallMessengerFragment newInstance() {
        return new VideoCallMessengerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casting fails unless the host is a CallActivity, and its mFake must be set by now
        // because onViewCreated dereferences it.
        mFake = ((CallActivity) getActivity()).mFake;
        mActivity = (CallActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        view = inflater.inflate(R.layout.fragment_video_call_messenger, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the player when the view is destroyed, covering paths that skip onPause.
        mPlayer2.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the ringtone when the screen leaves the foreground; nothing recreates the player
        // on resume.
        mPlayer2.release();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvName = view.findViewById(R.id.name);
        imgAccept = view.findViewById(R.id.imgAccept);
        imgReject = view.findViewById(R.id.imgReject);
        // The picture goes into the view with id circleImage, not the image id the other call
        // screens use.
        image = view.findViewById(R.id.circleImage);
        Glide.with(mActivity).load(mFake.getUrlImage()).into(image);
        tvName.setText(mFake.name);
        imgAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the host before branching means the call screen ends even when no
                // network is found.
                mActivity.finish();
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    Intent intent = new Intent(mActivity, MessengerVideoCallActivity.class);
                    // Passed under the key "Fake" for the next activity to read back.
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
        // Releases and replaces the placeholder player from the field initializer; the ringtone
        // starts only after the view and listeners are set up.
        mPlayer2.release();
        mPlayer2 = MediaPlayer.create(mActivity, R.raw.call_messenger);
        // The ringtone repeats until one of the release calls stops it.
        mPlayer2.setLooping(true);
        mPlayer2.start();
    }
}
