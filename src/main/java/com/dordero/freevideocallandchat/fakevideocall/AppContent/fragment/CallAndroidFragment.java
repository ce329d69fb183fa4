/*
 * Ringing screen for an incoming call: it inflates a fixed layout, shows the picture and name of
 * the host CallActivity's Fake record, and loops a bundled ringtone from the moment the view is
 * created. Accept puts PhoneCallAndroidFragment into R.id.container when NetworkUtils reports a
 * connection and shows a toast otherwise; reject finishes the whole activity. The one MediaPlayer
 * field is replaced in onViewCreated and released in onPause and in onDestroyView.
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
import com.dordero.freevideocallandchat.fakevideocall.AppContent.fragment.phonecall.PhoneCallAndroidFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.model.Fake;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.utils.FragmentUtils;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.utils.NetworkUtils;
import com.dordero.freevideocallandchat.fakevideocall.R;

public class CallAndroidFragment extends BaseFragment {

    public Fake mFake;
    public CallActivity mActivity;
    protected View view;
    ImageView mImgAccept;
    ImageView mImgReject;
    ImageView mImgImage;
    TextView mTvName;
    /**
     * Starts as an idle player so the release in onViewCreated always has an object to act on; the
     * ringtone player takes its place there.
     */
    protected MediaPlayer mPlayer2 = new MediaPlayer();

    public CallAndroidFragment() {
    }

    /**
     * Takes no arguments; the screen's data is read from the host activity in onCreate instead.
     */
    public static CallAndroidFragment newInstance() {
        return new CallAndroidFragment();
    }

    @Override
    public int getLayoutId() {
        // onCreateView inflates a fixed layout, so this id is not used by this class.
        return 0;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires a CallActivity host, and the record is read here once, before any view
        // exists.
        mFake = ((CallActivity) getActivity()).mFake;
        mActivity = ((CallActivity) getActivity());
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_call_android, container, false);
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
        // Glide ties the load to the activity's lifecycle, so a load still running when the
        // activity is destroyed is dropped.
        Glide.with(mActivity).load(mFake.getUrlImage()).into(mImgImage);
        mTvName.setText(mFake.name);
        mImgAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection the ringing screen stays up and the ringtone keeps playing
                // under the toast.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    FragmentUtils.replace(mActivity.getSupportFragmentManager(), PhoneCallAndroidFragment.newInstance(), R.id.container);
                } else {
                    Toast.makeText(getContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }

            }
        });
        mImgReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the activity tears down this fragment as well, which reaches the
                // release in onPause and stops the ringtone.
                mActivity.finish();

            }
        });
        // The idle placeholder, or a player left from an earlier view, is freed first;
        // MediaPlayer.create returns a player already prepared for the raw resource, so start can
        // follow without calling prepare.
        mPlayer2.release();
        mPlayer2 = MediaPlayer.create(mActivity, R.raw.call_hangouts);
        mPlayer2.setLooping(true);
        mPlayer2.start();
    }


}
