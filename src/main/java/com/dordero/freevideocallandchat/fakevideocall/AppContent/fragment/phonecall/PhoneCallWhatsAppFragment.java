/*
 * Shows the connected-call screen that CallWhatsAppFragment switches to when its accept button is
 * pressed with a network available. onCreate stores the host CallActivity and its Fake, and
 * onViewCreated then reads them to show the name and photo. It also starts a timer from zero and
 * lets cancel finish the activity. The MediaPlayer field starts with the view and is released in
 * onPause.
 */
package com.dordero.freevideocallandchat.fakevideocall.AppContent.fragment.phonecall;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.activity.CallActivity;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.base.BaseFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.model.Fake;
import com.dordero.freevideocallandchat.fakevideocall.R;

public class PhoneCallWhatsAppFragment extends BaseFragment {
    ImageView mImgCancel;
    ImageView mImgImage;
    TextView mTvName;
    Chronometer mChronometer;
    protected View view;
    public CallActivity mActivity;

    public static PhoneCallWhatsAppFragment newInstance() {
        return new PhoneCallWhatsAppFragment();
    }

    @Override
    public int getLayoutId() {
        // onCreateView inflates fragment_phone_call_whatsapp directly, so no layout id is returned
        // here.
        return 0;
    }

    public Fake mFake;
    protected MediaPlayer mPlayer2 = new MediaPlayer();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the same Fake that CallWhatsAppFragment showed, because both take it from the one
        // hosting CallActivity.
        mFake = ((CallActivity) getActivity()).mFake;
        mActivity = (CallActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_phone_call_whatsapp, container, false);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Frees the player on pause, which also happens when cancel finishes the activity.
        mPlayer2.release();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvName = view.findViewById(R.id.name);
        mChronometer = view.findViewById(R.id.time);
        mImgCancel = view.findViewById(R.id.cancel);
        mImgImage = view.findViewById(R.id.image);
        // Glide fills the photo once loading finishes, tied to the activity's lifecycle.
        Glide.with(mActivity).load(mFake.getUrlImage()).into(mImgImage);
        mTvName.setText(mFake.name);
        mImgCancel.setOnClickListener(mView -> {
            // Ending the call finishes the CallActivity, so neither the ringing screen nor this
            // one remains.
            mActivity.finish();
        });
        // Because the base is set when the call screen appears, the timer counts from the moment
        // of answering; 2 minutes later it shows 02:00.
        mChronometer.setBase(SystemClock.elapsedRealtime());
        mChronometer.start();
        if (mPlayer2 != null) {
            mPlayer2.start();
        }
    }
}
