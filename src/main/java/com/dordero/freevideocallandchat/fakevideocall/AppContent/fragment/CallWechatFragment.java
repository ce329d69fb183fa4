/*
 * Ringing screen that fills its fixed layout with the host CallActivity's Fake picture, as a large
 * image and a round avatar, and name, then loops a bundled ringtone. Accept moves to
 * PhoneCallWechatFragment in R.id.container when NetworkUtils reports a connection and otherwise
 * shows a toast; reject finishes the activity. The MediaPlayer field holds an idle player until
 * onViewCreated replaces it with the ringtone, which is released in onPause and in onDestroyView.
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
import com.dordero.freevideocallandchat.fakevideocall.AppContent.fragment.phonecall.PhoneCallWechatFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.model.Fake;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.utils.FragmentUtils;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.utils.NetworkUtils;
import com.dordero.freevideocallandchat.fakevideocall.R;

public class CallWechatFragment extends BaseFragment {

    public Fake mFake;
    public CallActivity mActivity;
    protected View view;
    ImageView mImgAccept;
    ImageView mImgReject;
    ImageView mImgImage;
    TextView mTvName;
    /**
     * Created idle with the fragment so the release in onViewCreated always acts on an object.
     */
    protected MediaPlayer mPlayer2 = new MediaPlayer();
    public CallWechatFragment() {
    }
    /**
     * Second picture target, loaded at full size alongside the large image.
     */
    ImageView circleImage;

    /**
     * Takes no arguments; the data comes from the host activity.
     */
    public static CallWechatFragment newInstance() {
        return new CallWechatFragment();
    }

    @Override
    public int getLayoutId() {
        // onCreateView inflates a fixed layout, so this id is never read here.
        return 0;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires a CallActivity host; the record is read once, before the view is
        // built.
        mFake = ((CallActivity) getActivity()).mFake;
        mActivity = ((CallActivity) getActivity());
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_call_wechat, container, false);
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
        // thumbnail(0.5f) makes Glide first show a copy at half the target size, then swap in the
        // full image when it is ready.
        Glide.with(mActivity).load(mFake.getUrlImage()).thumbnail(0.5f).into(mImgImage);
        // The avatar loads the same URL without a thumbnail step, so it appears only when the full
        // image is ready.
        Glide.with(mActivity).load(mFake.getUrlImage()).into(circleImage);

        mTvName.setText(mFake.name);
        mImgAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The in-call screen opens only with a connection; otherwise the toast is shown
                // and the ringtone keeps looping.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    FragmentUtils.replace(mActivity.getSupportFragmentManager(), PhoneCallWechatFragment.newInstance(), R.id.container);
                } else {
                    Toast.makeText(getContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }


            }
        });
        mImgReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the activity, and with it this fragment, whose onPause release stops the
                // ringtone.
                mActivity.finish();

            }
        });
        // The placeholder is freed before MediaPlayer.create returns a prepared player for the raw
        // ringtone, so start needs no prepare call first.
        mPlayer2.release();
        mPlayer2 = MediaPlayer.create(mActivity, R.raw.call_wechat);
        mPlayer2.setLooping(true);
        mPlayer2.start();
    }



}
