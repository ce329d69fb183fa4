/*
 * Builds a new Fake contact from a picked image, a picked video and a typed name and phone, then
 * saves it and closes. Taps on the image and the add-video icon launch system pickers. Their
 * results come back through onActivityResult, which previews the media and resolves each URI to a
 * path stored on the shared mFake. The save tap checks that both paths and both fields are set
 * before writing, so the pickers must have returned first. Saving runs on a worker thread, and the
 * screen finishes only after save returns.
 */
package com.dordero.freevideocallandchat.fakevideocall.AppContent.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.base.BaseActivity;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.model.Fake;
import com.dordero.freevideocallandchat.fakevideocall.R;

import androidx.media3.common.Player;

import de.hdodenhof.circleimageview.CircleImageView;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class AddActivity extends BaseActivity {
    /**
     * Request codes tie each picker launched in onCreate to its branch in onActivityResult, so the
     * two values must stay distinct.
     */
    private static final int PICK_IMAGE = 1;
    private static final int REQUEST_TAKE_GALLERY_VIDEO = 2;
    CircleImageView mImage;
    EditText edtName;
    EditText edtPhone;

    ImageView imageBack;

    ImageView mAddVideo;
    ImageView imgSave;

    /**
     * Filled piece by piece: the paths come from onActivityResult and the name and phone from the
     * save tap. It is written out only after every check passes.
     */
    public Fake mFake;
    VideoView videoView;

    /**
     * Matches exactly ten digits; the phone-format check in the save handler reads it.
     */
    public String MobilePattern = "[0-9]{10}";
    public String MobilePattern1 = "[0-9]{15}";
    int i = 10;


    @Override
    public int getLayoutId() {
        return R.layout.activity_add;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled picker returns a result other than RESULT_OK, so neither branch runs and
        // mFake keeps its earlier path.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {
            // The preview loads straight from the content URI; the resolved path below is what
            // gets stored.
            Glide.with(this).load(intent.getData()).into(this.mImage);
            Uri data = intent.getData();
            FilePathHelper mFilePathHelper = new FilePathHelper();

            String path;
            // On KitKat and later, getPathnew is tried first and getFilePathFromURI is used only
            // when it yields null; older releases use getPath. A null result still leaves urlImage
            // empty, so the save check asks for the image again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (mFilePathHelper.getPathnew(data, this) != null) {
                    path = mFilePathHelper.getPathnew(data, this);
                } else {
                    path = mFilePathHelper.getFilePathFromURI(data, this);
                }
            } else {
                path = mFilePathHelper.getPath(data, this);
            }

            mFake.urlImage = path;

        } else if (resultCode == RESULT_OK && requestCode == REQUEST_TAKE_GALLERY_VIDEO) {

            // The player gets the content URI string, while mFake.urlVideo gets the resolved
            // path.
            setupVideoView(String.valueOf(intent.getData()));
            Uri data = intent.getData();
            FilePathHelper mFilePathHelper = new FilePathHelper();
            String path;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (mFilePathHelper.getPathnew(data, this) != null) {
                    path = mFilePathHelper.getPathnew(data, this);
                } else {
                    path = mFilePathHelper.getFilePathFromURI(data, this);
                }
            } else {
                path = mFilePathHelper.getPath(data, this);
            }
            // Resolved the same way as the image path; a null or empty result makes the save check
            // ask for a video again.
            mFake.urlVideo = path;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        videoView = findViewById(R.id.video_view);
        imageBack = findViewById(R.id.imgBack);
        edtName = findViewById(R.id.name);
        edtPhone = findViewById(R.id.phone);
        imgSave = findViewById(R.id.imgSave);
        mImage = findViewById(R.id.image);
        mAddVideo = findViewById(R.id.addVideo);


        // A fresh Fake for each screen, so leaving without saving discards the picks.
        mFake = new Fake();



        imgSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Checks run in this order: image, name, phone, phone format, then video. The
                // first one that fails shows a toast and abandons the save.
                if (TextUtils.isEmpty(mFake.urlImage)) {
                    Toast.makeText(AddActivity.this, "Add image please!", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(edtName.getText())) {
                    Toast.makeText(AddActivity.this, "Please enter name!", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(edtPhone.getText())) {
                    Toast.makeText(AddActivity.this, "Please enter number!", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!edtPhone.getText().toString().matches(MobilePattern)
                        && edtPhone.getText().toString().length() >= 15) {
                    // A number is rejected here only when it is not exactly ten digits and is also
                    // at least 15 characters long. For example, "12345" and a 12-digit number
                    // pass, while a 15-digit number is rejected.
                    Toast.makeText(getApplicationContext(), "Please enter valid phone number", Toast.LENGTH_SHORT).show();

                    return;
                }  else {
                    if (TextUtils.isEmpty(mFake.urlVideo)) {
                        Toast.makeText(AddActivity.this, "Add video please!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // The checks above guarantee that both fields are non-empty here, so the typed
                // text is what gets stored.
                mFake.setName(!TextUtils.isEmpty(edtName.getText().toString()) ? edtName.getText().toString() : "Unknown");
                mFake.setPhoneNumber(!TextUtils.isEmpty(edtPhone.getText().toString()) ? edtPhone.getText().toString() : "130246");
                Toast.makeText(AddActivity.this, "Saving...", Toast.LENGTH_SHORT).show();


                // save runs off the main thread; finish is posted back to the main thread so the
                // screen closes only after the write returns.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mFake.save();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });

                    }
                }).start();
            }

        });

        // Opens a chooser limited to images; the result arrives in onActivityResult under
        // PICK_IMAGE.
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
            }
        });

        // Opens a chooser limited to videos; the result arrives under REQUEST_TAKE_GALLERY_VIDEO.
        mAddVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("video/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Video"), REQUEST_TAKE_GALLERY_VIDEO);
            }
        });

        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Plays the picked video once. Any earlier media is reset first. The prepared listener is
     * registered before setMedia, so the callback that starts playback and reveals the view is in
     * place when preparation completes.
     */
    private void setupVideoView(String videoUrl) {

        if (videoView != null) {
            videoView.reset();
        }
        videoView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {
                videoView.start();
                videoView.setVisibility(View.VISIBLE);
            }
        });
        videoView.setMedia(Uri.parse(videoUrl));
        videoView.setRepeatMode(Player.REPEAT_MODE_OFF);
    }
}
