/*
 * Base for call screens hosted by CallActivity: onCreate copies the activity's Fake record, and
 * once the view exists initAction plays that record's sound file from assets in a loop. The layout
 * id comes from getLayoutId, which subclasses override. The single MediaPlayer is released with
 * the view and rebuilt by the next playBeep.
 */
package com.dordero.freevideocallandchat.fakevideocall.AppContent.base;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordero.freevideocallandchat.fakevideocall.AppContent.activity.CallActivity;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.model.Fake;

public class CallBaseFragment extends BaseFragment {

    public CallActivity mActivity;
    public Fake mFake;
    protected View view;
    protected MediaPlayer mPlayer2 = new MediaPlayer();

    public CallBaseFragment() {
    }

    @Override
    public int getLayoutId() {
        return 0;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a CallActivity; any other host throws
        // ClassCastException here.
        mFake = ((CallActivity) getActivity()).mFake;
        mActivity = ((CallActivity) getActivity());
    }

    /**
     * Run from onViewCreated, so subclasses can override it to change what happens when the screen
     * appears.
     */
    public void initAction() {
        playBeep();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutId(), container, false);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the field after release tells playBeep to build a new player if the view is
        // created again.
        if (mPlayer2 != null) {
            mPlayer2.release();
            mPlayer2 = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        initAction();
    }


    public void playBeep() {
        try {
            // A player released with the last view, or still playing, is swapped for a fresh idle
            // one before the new source is set.
            if (mPlayer2 == null) {
                mPlayer2 = new MediaPlayer();
            } else if (mPlayer2.isPlaying()) {

                mPlayer2.stop();
                mPlayer2.release();
                mPlayer2 = new MediaPlayer();
            }
            // mFake.sound is a path inside the app's assets; a missing or compressed asset throws
            // here, and the catch below only logs it, so the screen stays silent.
            AssetFileDescriptor descriptor = getActivity().getAssets().openFd(mFake.sound);
            // The offset and length pick out this asset's bytes inside the larger file the
            // descriptor points into.
            mPlayer2.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();

            mPlayer2.prepare();
            // The player is prepared, set looping and started.
            mPlayer2.setLooping(true);
            mPlayer2.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
