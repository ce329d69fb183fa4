/*
 * Ringing screen for an incoming call with its own layout and ringtone: it fills the layout with
 * the picture and name of the host CallActivity's Fake record and loops the sound from
 * onViewCreated on. Accept swaps in PhoneCallLineFragment at R.id.container if NetworkUtils
 * reports a connection and shows a toast if not; reject finishes the activity. Its MediaPlayer
 * field is replaced when the view is built and released in onPause and onDestroyView.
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
import com.dordero.freevideocallandchat.fakevideocall.AppContent.fragment.phonecall.PhoneCallLineFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.model.Fake;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.utils.FragmentUtils;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.utils.NetworkUtils;
import com.dordero.freevideocallandchat.fakevideocall.R;

public class CallLineFragment extends BaseFragment {

    public Fake mFake;
    public CallActivity mActivity;
    protected View view;
    ImageView mImgAccept;
    ImageView mImgReject;
    ImageView mImgImage;
    TextView mTvName;
    /**
     * An idle player that exists only so the first release in onViewCreated has something to act
     * on.
     */
    protected MediaPlayer mPlayer2 = new MediaPlayer();

    public CallLineFragment() {
    }

    /**
     * No arguments are passed; everything the screen shows comes from the host activity.
     */
    public static CallLineFragment newInstance() {
        return new CallLineFragment();
    }

    @Override
    public int getLayoutId() {
        // Not read here, since onCreateView inflates its layout by a fixed resource id.
        return 0;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires a CallActivity host; the same Fake record is shared with the activity rather
        // than passed in as an argument.
        mFake = ((CallActivity) getActivity()).mFake;
        mActivity = ((CallActivity) getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_call_line, container, false);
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
        // The picture is loaded asynchronously, so the name and buttons are ready before the image
        // appears.
        Glide.with(mActivity).load(mFake.getUrlImage()).into(mImgImage);
        mTvName.setText(mFake.name);
        mImgAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The in-call screen is shown only with a network; otherwise the user stays here
                // with the ringtone still looping.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    FragmentUtils.replace(mActivity.getSupportFragmentManager(), PhoneCallLineFragment.newInstance(), R.id.container);
                } else {
                    Toast.makeText(getContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mImgReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the whole call flow, not just this fragment, so the activity's other
                // fragments go with it.
                mActivity.finish();

            }
        });

        // Releases the previous player before MediaPlayer.create builds a prepared one for this
        // screen's raw ringtone, which then loops until onPause or onDestroyView releases it.
        mPlayer2.release();
        mPlayer2 = MediaPlayer.create(mActivity, R.raw.call_line);
        mPlayer2.setLooping(true);
        mPlayer2.start();

    }

}
