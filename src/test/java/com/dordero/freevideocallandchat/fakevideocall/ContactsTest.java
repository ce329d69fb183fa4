/*
 * Exercises adding contacts, the field checks on the add screen, the file-path helper and the Fake
 * model's storage under Robolectric. The add flow starts from the main screen. The pick helper
 * answers each picker request with a file Uri, then the flow fills in the name and phone, saves,
 * and waits for the add screen to finish. file writes real files under the app's external files
 * directory, so stored paths point at existing files. The nested Media provider answers each query
 * with one row, either with a _data column or with only a display name, and serves a fixed file
 * when opened, so both branches of the path helper can be reached.
 */
package com.dordero.freevideocallandchat.fakevideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.activity.AddActivity;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.activity.FilePathHelper;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.activity.MainActivity;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.model.Fake;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /**
     * Authority under which Media is registered, and from which the content Uris below are built.
     */
    private static final String MEDIA = "media.test";

    @Test
    public void addAContactFromTheMainScreen() throws Exception {
        ActivityController<MainActivity> main = Launcher.toMain();
        // Upper-case extensions must be accepted too.
        File picture = file("DCIM/Camera/Me.PNG", "picture");
        File video = file("DCIM/Camera/Clip.MP4", "video");
        add(main.get(), "Jisoo Kim", picture, video);

        // The first saved contact comes first in getAll, holding the absolute paths of the picked
        // files.
        Fake saved = Fake.getAll().get(0);
        assertEquals(picture.getAbsolutePath(), saved.getUrlImage());
        assertEquals(video.getAbsolutePath(), saved.getUrlVideo());
        assertEquals("0123456789", saved.getPhoneNumber());
        add(main.get(), "Lisa Park", file("DCIM/Lisa.png", "picture"), file("DCIM/Lisa.mp4", "video"));

        // After a pause and resume, the main screen must list the new contacts; idle lets the list
        // lay out before its children are counted.
        main.pause().resume();
        RecyclerView list = main.get().findViewById(R.id.recyclerView);
        Launcher.idle();
        // Rows appear in the order the contacts were saved.
        assertEquals(2, list.getChildCount());
        assertEquals("Jisoo Kim", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("Lisa Park", ((TextView) list.getChildAt(1).findViewById(R.id.name)).getText().toString());
    }

    /** Adds a contact through the add screen, which the system then destroys once finished. */
    private static void add(MainActivity main, String name, File picture, File video) throws Exception {
        main.findViewById(R.id.add).performClick();
        ActivityController<AddActivity> screen = Launcher.next(AddActivity.class);
        AddActivity add = screen.get();
        pick(add, R.id.image, Uri.fromFile(picture));
        pick(add, R.id.addVideo, Uri.fromFile(video));
        // Picking a video must also load it into the preview player.
        assertEquals(Uri.fromFile(video), ((VideoView) add.findViewById(R.id.video_view)).getMediaItem().getUri());
        ((EditText) add.findViewById(R.id.name)).setText(name);
        ((EditText) add.findViewById(R.id.phone)).setText("0123456789");
        add.findViewById(R.id.imgSave).performClick();
        // The toast shows at once while the save runs in the background, and waitFor allows about
        // five seconds (500 tries of 10 ms) for the screen to finish.
        assertEquals("Saving...", ShadowToast.getTextOfLatestToast());
        Launcher.waitFor(add::isFinishing);
        // Ending the finished screen's lifecycle, as the system would, before the next add opens a
        // new add screen.
        screen.pause().stop().destroy();
    }

    @Test
    public void aMissingFieldShowsItsToastAndSavesNothing() throws Exception {
        Launcher.toMain().get().findViewById(R.id.add).performClick();
        AddActivity add = Launcher.next(AddActivity.class).get();

        // The checks run image first, then number, then video: each toast below appears only once
        // the fields before it are filled.
        add.findViewById(R.id.imgSave).performClick();
        assertEquals("Add image please!", ShadowToast.getTextOfLatestToast());

        pick(add, R.id.image, Uri.fromFile(file("Me.png", "picture")));
        ((EditText) add.findViewById(R.id.name)).setText("Jisoo");
        add.findViewById(R.id.imgSave).performClick();
        assertEquals("Please enter number!", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.phone)).setText("0123456789");
        add.findViewById(R.id.imgSave).performClick();
        assertEquals("Add video please!", ShadowToast.getTextOfLatestToast());
        // None of the refused saves may store a contact.
        assertEquals(0, Fake.getAll().size());
    }

    @Test
    public void filePathHelperResolvesEachKindOfUri() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Registers Media under MEDIA so that content Uris with that authority reach it.
        Robolectric.setupContentProvider(Media.class, MEDIA);
        FilePathHelper helper = new FilePathHelper();

        File picture = file("DCIM/Me.png", "picture");
        // A file Uri resolves straight to the file's absolute path.
        assertEquals(picture.getAbsolutePath(), helper.getPathnew(Uri.fromFile(picture), context));

        Uri indexed = Uri.parse("content://" + MEDIA + "/indexed/1");
        // When the provider returns a _data column, both getPathnew and getPath return its value.
        assertEquals("/storage/emulated/0/DCIM/Me.png", helper.getPathnew(indexed, context));
        assertEquals("/storage/emulated/0/DCIM/Me.png", helper.getPath(indexed, context));

        Uri plain = Uri.parse("content://" + MEDIA + "/plain/2");
        // Without a _data column getPathnew gives null, and getFilePathFromURI instead copies the
        // opened stream into the app's files directory and returns the copy's path, whose bytes
        // must match what openFile serves.
        assertNull(helper.getPathnew(plain, context));
        String copy = helper.getFilePathFromURI(plain, context);
        assertTrue(copy.startsWith(context.getFilesDir().getAbsolutePath()));
        assertEquals("shared bytes", new String(Files.readAllBytes(new File(copy).toPath())));
    }

    @Test
    public void fakeSaveGetAndUpdateRoundTrip() throws Exception {
        Launcher.start();
        // Arguments in order: name, image, video, time, call type, phone number and sound,
        // matching the getters checked below.
        Fake fake = new Fake("Jisoo", "a.png", "a.mp4", 5, 1, "123", "a.mp3");
        fake.save();

        Fake changed = new Fake("Lisa", "b.png", "b.mp4", 9, 4, "456", "b.mp3");
        // Copying the id makes update target the stored record; finding a single record afterwards
        // shows that it was replaced, not added.
        changed.setId(fake.getId());
        fake.update(changed);

        List<Fake> all = Fake.getAll();
        assertEquals(1, all.size());
        // get looks up the stored record for the given contact, and every field must carry the
        // changed value.
        Fake stored = fake.get(changed);
        assertEquals("Lisa", stored.getName());
        assertEquals("b.png", stored.getUrlImage());
        assertEquals("b.mp4", stored.getUrlVideo());
        assertEquals(9, stored.getTime());
        assertEquals(4, stored.getCallType());
        assertEquals("456", stored.getPhoneNumber());
        assertEquals("b.mp3", stored.getSound());
    }

    /** Taps the picker button, then hands the picked Uri back as the picker would. */
    private static void pick(Activity activity, int button, Uri picked) {
        // The button must start a chooser for a result, which is then delivered with RESULT_OK and
        // the Uri as data, as a real pick would be.
        activity.findViewById(button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, request.intent.getAction());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    private static File file(String path, String content) throws Exception {
        // Paths are relative to the external files directory; parent folders are created and an
        // existing file is overwritten.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes());
        }
        return file;
    }

    /** A media provider: "indexed" entries have a data column, "plain" ones only content. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The first path segment chooses the row kind: "indexed" gives a _data column with a
            // device-style path, and anything else only a _display_name.
            boolean indexed = uri.getPathSegments().get(0).equals("indexed");
            MatrixCursor cursor = new MatrixCursor(new String[]{indexed ? "_data" : "_display_name"});
            cursor.addRow(new Object[]{indexed ? "/storage/emulated/0/DCIM/Me.png" : "Me.png"});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                // Every open serves the same read-only file, rewritten with "shared bytes" each
                // time.
                return ParcelFileDescriptor.open(file("shared", "shared bytes"), ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (Exception e) {
                // openFile declares no checked exceptions, so any failure is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        }

        @Override
        public String getType(Uri uri) {
            // The remaining provider operations do nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
