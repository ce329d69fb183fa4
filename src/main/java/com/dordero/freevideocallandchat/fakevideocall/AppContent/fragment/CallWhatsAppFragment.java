/*
 * Shows an incoming-call screen for the caller held by the host CallActivity and rings in a loop
 * until the user answers or declines. onCreate stores the activity and its Fake, and it must run
 * before onViewCreated, which reads both to fill in the name and photo. Answering swaps this
 * fragment in R.id.container for PhoneCallWhatsAppFragment, but only when a network is available.
 * Declining finishes the activity. The ringtone player is created in onViewCreated and released in
 * onPause and onDestroyView.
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
import com.dordero.freevideocallandchat.fakevideocall.AppContent.fragment.phonecall.PhoneCallWhatsAppFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.model.Fake;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.utils.FragmentUtils;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.utils.NetworkUtils;
import com.dordero.freevideocallandchat.fakevideocall.R;

public class CallWhatsAppFragment extends BaseFragment {
    ImageView mImgAccept;
    ImageView mImgReject;
    ImageView mImgImage;
    ImageView iconFull;
    TextView mTvName;
    /**
     * Root view inflated in onCreateView and kept after it is returned.
     */
    protected View view;
    public CallActivity mActivity;

    public static CallWhatsAppFragment newInstance() {
        return new CallWhatsAppFragment();
    }

    @Override
    public int getLayoutId() {
        // onCreateView below inflates fragment_call_whatsapp itself, so this class gives no layout
        // id here.
        return 0;
    }

    public Fake mFake;
    /**
     * Must be non-null before onViewCreated runs, because release is called on it there before the
     * ringtone player is assigned.
     */
    protected MediaPlayer mPlayer2 = new MediaPlayer();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a CallActivity or this cast throws ClassCastException. The caller data
        // is read once, so the screen shows whatever Fake the activity held when this fragment was
        // created.
        mFake = ((CallActivity) getActivity()).mFake;
        mActivity = (CallActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_call_whatsapp, container, false);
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
        // Releasing here stops the ringtone as soon as the screen leaves the foreground. That
        // covers both answering, where the fragment is replaced, and declining, where the activity
        // finishes.
        mPlayer2.release();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvName = view.findViewById(R.id.name);
        mImgAccept = view.findViewById(R.id.imgAccept);
        mImgReject = view.findViewById(R.id.imgReject);
        mImgImage = view.findViewById(R.id.image);
        iconFull = view.findViewById(R.id.iconFull);
        // Glide loads the same caller photo into both the main image and the full icon,
        // asynchronously, with requests tied to the activity's lifecycle.
        Glide.with(mActivity).load(mFake.getUrlImage()).into(mImgImage);
        Glide.with(mActivity).load(mFake.getUrlImage()).into(iconFull);
        mTvName.setText(mFake.name);
        mImgAccept.setOnClickListener(mView -> {
            // Without a connection only the toast appears; this fragment stays in place, so the
            // ringtone keeps looping.
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                // The replacement pauses this fragment, so onPause releases the ringtone before
                // the in-call screen takes over.
                FragmentUtils.replace(mActivity.getSupportFragmentManager(), PhoneCallWhatsAppFragment.newInstance(), R.id.container);
            } else  Toast.makeText(getContext(),"Please Check Internet Connection",Toast.LENGTH_SHORT).show();
        });
        mImgReject.setOnClickListener(mView -> {
            // Declining ends the whole CallActivity instead of returning to another fragment.
            mActivity.finish();
        });
        // MediaPlayer.create returns an already prepared player, so start can follow directly. It
        // replaces the player built at field initialisation, which is released first.
        mPlayer2.release();
        mPlayer2 = MediaPlayer.create(mActivity, R.raw.call_whatsapp);
        // Looping keeps the ring going for as long as the user waits, until onPause releases the
        // player.
        mPlayer2.setLooping(true); // Set looping
        mPlayer2.start();
    }
}
