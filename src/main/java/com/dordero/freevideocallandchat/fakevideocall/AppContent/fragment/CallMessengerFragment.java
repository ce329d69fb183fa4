/*
 * Ringing screen that shows the host CallActivity's Fake picture twice, as a full background and
 * as a round avatar, passes the background view through ImageEffects, and loops a bundled
 * ringtone. Accept replaces this fragment with PhoneCallMessengerFragment at R.id.container when
 * NetworkUtils reports a connection and shows a toast otherwise; reject finishes the activity. The
 * MediaPlayer field is swapped for the ringtone player in onViewCreated and released in onPause
 * and onDestroyView.
 */
package com.dordero.freevideocallandchat.fakevideocall.AppContent.fragment;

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
import com.dordero.freevideocallandchat.fakevideocall.AppContent.base.BaseFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.fragment.phonecall.PhoneCallMessengerFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.model.Fake;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.utils.FragmentUtils;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.utils.ImageEffects;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.utils.NetworkUtils;
import com.dordero.freevideocallandchat.fakevideocall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CallMessengerFragment extends BaseFragment {

    public Fake mFake;
    public CallActivity mActivity;
    protected View view;
    ImageView mImgAccept;
    ImageView mImgReject;
    ImageView mImgImage;
    TextView mTvName;
    /**
     * Idle player present from construction so onViewCreated can release it before creating the
     * ringtone player.
     */
    protected MediaPlayer mPlayer2 = new MediaPlayer();
    /**
     * Round avatar that receives the same picture as the full-size background image.
     */
    CircleImageView circleImage;

    public CallMessengerFragment() {
    }

    /**
     * No arguments; the Fake record is taken from the host activity in onCreate.
     */
    public static CallMessengerFragment newInstance() {
        return new CallMessengerFragment();
    }

    @Override
    public int getLayoutId() {
        // This class inflates a fixed layout in onCreateView and does not read this id.
        return 0;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the host to be a CallActivity, since the cast throws for any other activity.
        mFake = ((CallActivity) getActivity()).mFake;
        mActivity = ((CallActivity) getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_call_messenger, container, false);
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
        Glide.with(mActivity).load(mFake.getUrlImage()).into(mImgImage);
        // Two separate Glide requests load the same URL, one into each view, so each view gets its
        // own result.
        Glide.with(mActivity).load(mFake.getUrlImage()).into(circleImage);
        // A fresh ImageEffects instance is made for the activity and cleared before use.
        ImageEffects.Effects effects = ImageEffects.create(mActivity);
        effects.clear();
        // Both into calls take mImgImage, so the effect chain works on the background view only
        // and the round avatar keeps the plain picture.
        effects.into(mImgImage).into(mImgImage);

        mTvName.setText(mFake.name);
        mImgAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only with a connection does the screen move to the in-call fragment; otherwise a
                // short toast is shown and ringing continues.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    FragmentUtils.replace(mActivity.getSupportFragmentManager(), PhoneCallMessengerFragment.newInstance(), R.id.container);
                } else {
                    Toast.makeText(getContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }

            }
        });
        mImgReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the activity also ends this fragment, and its onPause release stops
                // the looping ringtone.
                mActivity.finish();

            }
        });
        // MediaPlayer.create returns an already prepared player for the raw resource, so looping
        // can be set and playback started directly after it.
        mPlayer2.release();
        mPlayer2 = MediaPlayer.create(mActivity, R.raw.call_messenger);
        mPlayer2.setLooping(true);
        mPlayer2.start();
    }


}
