package com.ixveza.secretmeet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The device and the system around the app, for AppDriver: the services the app starts run as the
 * system runs them; the gallery (MediaStore) holds a few photos and a short video; the camera
 * answers with a photo or a clip; the recorder writes a file as long as the recording was; the
 * player knows the length of what it is given. Clips are written at BYTES_PER_SECOND, so a file's
 * size tells its length.
 */
public class Device {
    /**
     * For example, a five-second clip is 10000 bytes.
     */
    static final int BYTES_PER_SECOND = 2000;
    /**
     * A capture is this long unless the asked limit is shorter.
     */
    private static final int SECONDS_FILMED = 5;
    private final Map<String, ServiceController<? extends Service>> running = new HashMap<>();
    private int startId;

    /**
     * Fills an empty gallery and lets the player play any source. A source takes 100 ms to prepare, as a
     * stream does. Ready at once, a chat's voice began playing before the row refresh that its tap asks
     * for, and that refresh, drawn at the next frame, stopped the voice's wave.
     */
    public void start() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(durationOf(source), 100));
        ContentProvider store = ShadowContentResolver.getProvider(MediaStore.AUTHORITY_URI);
        // Wrapped only once. On a later start, the registered provider is already a Gallery.
        if (!(store instanceof Gallery)) {
            ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Gallery(store));
        }
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Counted through the image filter, so a gallery that already holds photos is not seeded
        // again.
        try (Cursor c = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            if (c != null && c.getCount() > 0) {
                return;
            }
        }
        // DATE_ADDED and DATE_MODIFIED are in seconds. The staggered dates make the portrait the
        // newest and the clip the oldest.
        long now = System.currentTimeMillis() / 1000;
        // Eight seconds, so a 16000-byte file.
        video("clip.mp4", 8, now - 400);
        photo("beach.jpg", 640, 480, Color.rgb(70, 150, 220), now - 300);
        photo("flowers.png", 512, 512, Color.rgb(230, 120, 160), now - 200);
        photo("portrait.jpg", 480, 640, Color.rgb(220, 180, 140), now - 100);
    }

    /**
     * The media store over Robolectric's, which keeps every kind in one table and answers a query of
     * the images or video table with all of them; a device's images table holds only images.
     */
    private static class Gallery extends ContentProvider {
        private final ContentProvider store;

        Gallery(ContentProvider store) {
            this.store = store;
        }

        @Override
        public boolean onCreate() {
            // The wrapped store is already created, so nothing is set up here.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            List<String> segments = uri.getPathSegments();
            String kind = segments.size() < 2 ? null : segments.get(1).equals("images") ? "image"
                    : segments.get(1).equals("video") || segments.get(1).equals("audio") ? segments.get(1) : null;
            if (kind != null) {
                // The MIME test comes first, so its argument leads the caller's, which keep their
                // order for the placeholders in the caller's selection.
                selection = MediaStore.MediaColumns.MIME_TYPE + " LIKE ?" + (selection == null ? "" : " AND (" + selection + ")");
                List<String> all = new ArrayList<>();
                all.add(kind + "/%");
                if (args != null) {
                    all.addAll(Arrays.asList(args));
                }
                args = all.toArray(new String[0]);
            }
            return store.query(uri, projection, selection, args, sortOrder);
        }

        @Override
        public String getType(Uri uri) {
            return store.getType(uri);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return store.insert(uri, values);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return store.delete(uri, selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return store.update(uri, values, selection, args);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return store.openFile(uri, mode);
        }
    }

    /** A photo in the gallery, a real JPEG or PNG of that size and colour. */
    private static void photo(String name, int width, int height, int color, long date) {
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color);
        ContentValues row = row(name, name.endsWith(".png") ? "image/png" : "image/jpeg", width, height, date);
        Uri uri = insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        try (OutputStream out = new FileOutputStream(pathOf(uri))) {
            bmp.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A video in the gallery, its row and its file as long as seconds. */
    private static Uri video(String name, int seconds, long date) {
        ContentValues row = row(name, "video/mp4", 640, 360, date);
        row.put(MediaStore.Video.Media.DURATION, seconds * 1000L);
        Uri uri = insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        write(new File(pathOf(uri)), seconds * 1000L);
        return uri;
    }

    private static ContentValues row(String name, String mime, int width, int height, long date) {
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        row.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        row.put(MediaStore.MediaColumns.WIDTH, width);
        row.put(MediaStore.MediaColumns.HEIGHT, height);
        row.put(MediaStore.MediaColumns.DATE_ADDED, date);
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, date);
        return row;
    }

    private static Uri insert(Uri table, ContentValues row) {
        return RuntimeEnvironment.getApplication().getContentResolver().insert(table, row);
    }

    private static String pathOf(Uri uri) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // The uri must have a row. Its DATA column gives the file's path, whose folders are
            // made before anything is written there.
            c.moveToFirst();
            new File(c.getString(0)).getParentFile().mkdirs();
            return c.getString(0);
        }
    }

    /** A clip of ms milliseconds at BYTES_PER_SECOND. */
    private static void write(File file, long ms) {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // For example, 4000 ms give 8000 bytes.
            out.write(new byte[(int) (ms * BYTES_PER_SECOND / 1000)]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The camera's answer to a capture the app asked for from activity: a photo (written to
     * EXTRA_OUTPUT when given, and as the "data" thumbnail) or a clip, new in the gallery.
     * Other outside screens are not answered.
     */
    public void answer(Activity activity, Intent asked) {
        Intent result = new Intent();
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
            Bitmap bmp = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
            bmp.eraseColor(Color.rgb(200, 160, 130));
            Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output != null) {
                try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
                    bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            // The thumbnail is the photo at a quarter of each side.
            result.putExtra("data", Bitmap.createScaledBitmap(bmp, 120, 160, true));
        } else if (MediaStore.ACTION_VIDEO_CAPTURE.equals(asked.getAction())) {
            int limit = asked.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0);
            long now = System.currentTimeMillis() / 1000;
            // With no limit the clip is five seconds. A limit of 3 gives three, and a limit over
            // five still gives five.
            result.setData(video("VID_" + now + ".mp4", limit > 0 ? Math.min(limit, SECONDS_FILMED) : SECONDS_FILMED, now));
        } else {
            // The asking activity gets no result.
            return;
        }
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, result);
    }

    /**
     * Runs the services the app started and stopped, as the system does: an IntentService handles
     * its intent and ends; a plain service is created once, takes each start and lives until it is
     * stopped (by the app or by itself). True when any ran.
     */
    @SuppressWarnings("unchecked")
    public boolean runServices() {
        Application app = RuntimeEnvironment.getApplication();
        boolean any = false;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            any = true;
            Class<? extends Service> cls;
            try {
                // A start without a resolvable component is skipped, but it still counts as
                // something having run.
                cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            } catch (ClassNotFoundException | NullPointerException e) {
                continue;
            }
            if (IntentService.class.isAssignableFrom(cls)) {
                // Each intent gets a fresh IntentService taken through create, handle and destroy,
                // as the system ends one once its intent is handled.
                Robolectric.buildIntentService((Class<? extends IntentService>) cls, intent).create().handleIntent().destroy();
            } else {
                // Plain services are keyed by class name, so later starts reach the instance
                // already created.
                ServiceController<? extends Service> c = running.get(cls.getName());
                if (c == null) {
                    c = Robolectric.buildService(cls, intent).create();
                    running.put(cls.getName(), c);
                }
                // Each start gets a new id, counted across all services.
                c.withIntent(intent).startCommand(0, ++startId);
            }
        }
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            any = true;
            ServiceController<? extends Service> c = intent.getComponent() == null ? null
                    : running.remove(intent.getComponent().getClassName());
            if (c != null) {
                c.destroy();
            }
        }
        for (Iterator<ServiceController<? extends Service>> it = running.values().iterator(); it.hasNext(); ) {
            ServiceController<? extends Service> c = it.next();
            // Services that stopped themselves are destroyed here, as the system would.
            if (shadowOf(c.get()).isStoppedBySelf()) {
                it.remove();
                c.destroy();
                any = true;
            }
        }
        return any;
    }

    /** The length of a clip in ms: the URL's "duration=" (seconds), else the size of its file. */
    static int durationOf(DataSource source) {
        // The path or URL is read from the DataSource's private field.
        String s = (String) AppDriver.field(source, "dataSource");
        // A "duration=" parameter wins over the file, so "v.mp3?duration=5" plays 5000 ms without
        // anything being fetched.
        Matcher m = Pattern.compile("[?&]duration=(\\d+)").matcher(s);
        if (m.find()) {
            return Integer.parseInt(m.group(1)) * 1000;
        }
        long bytes = -1;
        try {
            if (s.startsWith("http")) {
                HttpURLConnection c = (HttpURLConnection) new URL(s).openConnection();
                c.setRequestMethod("HEAD");
                // An http source's length is its Content-Length from a HEAD request. An unknown
                // length is -1 and falls back to one second.
                bytes = c.getContentLengthLong();
                c.disconnect();
            } else if (s.startsWith("content:")) {
                // A content: URI is resolved to its file through the media store's DATA column.
                bytes = new File(pathOf(Uri.parse(s))).length();
            } else {
                bytes = new File(s.startsWith("file:") ? Uri.parse(s).getPath() : s).length();
            }
        } catch (IOException | RuntimeException e) {
            bytes = -1;
        }
        // what says nothing of its length (a ringtone, a resource) plays a second
        return bytes > 0 ? (int) Math.max(1, bytes * 1000 / BYTES_PER_SECOND) : 1000;
    }

    /**
     * The device's recorder: what it records lands in the output file, as long as the recording
     * ran on the app's clock. Bound in src/test/resources/robolectric.properties.
     */
    @Implements(MediaRecorder.class)
    public static class Recorder extends ShadowMediaRecorder {
        private long started;

        @Implementation
        @Override
        protected void start() {
            super.start();
            // Under Robolectric, uptimeMillis follows the clock the tests move on, not real time.
            started = SystemClock.uptimeMillis();
        }

        @Implementation
        @Override
        protected void stop() {
            super.stop();
            // With no output file set, nothing is written.
            if (getOutputPath() != null) {
                // The clip's length is the time between start and stop on SystemClock. A 4000 ms
                // recording writes 8000 bytes, which durationOf reads back as 4000 ms.
                write(new File(getOutputPath()), SystemClock.uptimeMillis() - started);
            }
        }
    }
}
