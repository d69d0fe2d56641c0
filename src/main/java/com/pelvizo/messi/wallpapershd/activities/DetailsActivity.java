/*
 * Shows the wallpapers in WallpaperAdapter.wallpapers as pages of a ViewPager, starting at the
 * index passed in the launching intent's "id" extra. The user can save the current wallpaper as a
 * JPEG or set it as the home, lock or both wallpapers. The position field ties this together: page
 * selection updates it, and the save, apply and back handlers all read it to decode the drawable
 * resource id at that index. On Android Q and later, saving writes through MediaStore; below Q it
 * first goes through a Dexter permission request handled by PermissionListener. Page turns and
 * back presses are counted in this activity's private preferences, and at set counts
 * showInterstitialAd is called; loadAd refills interstitialAd after each save or apply.
 */
package com.pelvizo.messi.wallpapershd.activities;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AlertDialog;
import b.w.z;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cocosw.bottomsheet.BottomSheet;
import c.e.b.c.a.a0.a_2;
import c.e.b.c.a.l;
import c.e.b.c.e.a.fr;
import c.e.b.c.e.a.m30;
import c.e.b.c.e.a.yr;
import com.wallpapers.hd.app.listeners.ImageTarget;
import com.wallpapers.hd.app.listeners.PermissionListener;
import com.wallpapers.hd.app.listeners.GoToSettingsListener;
import com.wallpapers.hd.app.listeners.CancelListener;
import com.wallpapers.hd.app.listeners.AdClosedCallback;
import com.pelvizo.messi.wallpapershd.adapters.WallpaperAdapter;
import com.wallpapers.hd.app.data.WallpaperPagerAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.karumi.dexter.Dexter;
import com.pelvizo.messi.wallpapershd.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * The static helpers take the activity as an explicit parameter instead of using this, so any code
 * holding the instance can call them.
 */
public class DetailsActivity extends Activity {

    /**
     * Index into WallpaperAdapter.wallpapers of the page on screen; set from the intent, then by
     * onPageSelected, and sent back to MainActivity as the "val" extra.
     */
    public int position = 0;
    public ProgressDialog progressDialog;
    /**
     * Static copy of the starting index; written once in onCreate and not updated when the page
     * changes.
     */
    public static int selectedImageId;
    public AdView adView;
    /**
     * Null until loadAd's success callback stores a result, and set back to null when a load
     * fails; both showInterstitialAd and onBackPressed check for null before using it.
     */
    public a_2 interstitialAd;
    public ViewPager viewPager;
    public TextView applyButton;
    public ImageView backButton;
    public List<ImageView> imageViews;
    public ImageView pageImage;
    public ImageView saveButton;
    /**
     * Decoded fresh on each apply click, so the bottom-sheet choice uses the page that was current
     * when the sheet opened.
     */
    public Bitmap currentBitmap;
    /**
     * Picasso keeps only a weak reference to its Target, so this field keeps the ImageTarget
     * reachable while the load runs.
     */
    public Target imageTarget;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setTitle("ViewPager");
        setContentView(R.layout.activity_details);
        // A null extras bundle throws NullPointerException here; if the "id" key is absent, getInt
        // returns 0 and the first page opens. The value is a list index, not a resource id.
        position = getIntent().getExtras().getInt("id");
        selectedImageId = position;
        // The banner runs its own request; loadAd separately starts the interstitial load so one
        // can be ready by the first threshold.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        loadAd();
        imageViews = new ArrayList<>();
        saveButton = findViewById(R.id.btn_save);
        applyButton = findViewById(R.id.btn_apply);
        backButton = findViewById(R.id.btnBack);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        try {
            // Builds one ImageView per wallpaper up front, so the adapter holds every page at
            // once; each list element is a drawable resource id that Glide takes as the model.
            for (int i = 0; i < WallpaperAdapter.wallpapers.size(); i++) {
                pageImage = new ImageView(this);
                // CenterCrop runs first and RoundedCorners(80) then rounds the cropped bitmap with
                // an 80-pixel radius.
                RequestOptions options = new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(80)));
                Object model = WallpaperAdapter.wallpapers.get(i);
                // DiskCacheStrategy.DATA caches the unprocessed source, and the placeholder
                // drawable shows until the load completes.
                Glide.with(this).load(model).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.progress_placeholder).apply(options).into(pageImage);

                imageViews.add(pageImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        WallpaperPagerAdapter adapter = new WallpaperPagerAdapter(imageViews);
        viewPager = findViewById(R.id.view_pager);
        // Leaves 15 pixels between adjacent pages.
        viewPager.setPageMargin(15);
        viewPager.setAdapter(adapter);
        // Must follow setAdapter; the pager clamps an index beyond its page count to the last
        // page.
        viewPager.setCurrentItem(position);
        int numberOfPages = imageViews.size();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Counts page changes and shows the interstitial once ten are reached
            @Override
            public void onPageSelected(int i) {
                // Keeps the shared index in step, so save, apply and back act on the visible page.
                position = i;
                // This editor's clear() later removes every key in this activity's preferences,
                // including the back-press counter "c".
                SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
                // apply() updates the in-memory preferences at once, so the read on the next line
                // sees the new value. With "co" at 9, this selection stores 10, passes the check
                // and is cleared, so every tenth page change reaches showInterstitialAd.
                int count = getPreferences(MODE_PRIVATE).getInt("co", 0) + 1;
                getPreferences(MODE_PRIVATE).edit().putInt("co", count).apply();
                if (getPreferences(MODE_PRIVATE).getInt("co", 0) >= 10) {
                    showInterstitialAd();
                    editor.clear().apply();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        int currentPosition = WallpaperAdapter.wallpapers.get(position);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From Q on, saveWallpaper's MediaStore path needs no storage permission, so
                // saving runs at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Decodes the full resource at the current index rather than the page Glide
                    // rendered, so the saved file has no crop or rounding.
                    Bitmap bitmap = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            WallpaperAdapter.wallpapers.get(position));
                    // The timestamp has second resolution with 24-hour HH, so names differ unless
                    // two saves fall in the same second.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
                    Date date = new Date();
                    String FILE_NAME = "Wall ";
                    String timestamp = dateFormat.format(date);
                    String wallNo = FILE_NAME + timestamp;
                    try {
                        saveWallpaper(DetailsActivity.this, bitmap, wallNo + ".jpg");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // PermissionListener loads and saves the image once the permission is granted.
                    requestStoragePermission(DetailsActivity.this);
                }

            }
        });

        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wallpaper itself, not the page's drawable, which may still be the placeholder.
                currentBitmap = BitmapFactory.decodeResource(getResources(), WallpaperAdapter.wallpapers.get(position));
                // Items come from R.menu.bottom_menu, and the tapped item's id arrives in the
                // listener as which.
                BottomSheet.Builder builder = new BottomSheet.Builder(DetailsActivity.this, com.cocosw.bottomsheet.R.style.BottomSheet_Dialog_Dark);
                builder.title("Set wallpaper on");
                builder.sheet(R.menu.bottom_menu);
                builder.listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WallpaperManager wallpaperManager = null;
                        // which is matched against the three menu item ids; any other id returns
                        // with no toast and no ad.
                        switch (which) {
                            case R.id.menu_screen:
                                wallpaperManager = WallpaperManager.getInstance(DetailsActivity.this);
                                try {
                                    // The flagged setBitmap overload exists from API 24; a null
                                    // crop hint uses the whole bitmap. Below N the lock choice
                                    // falls back to the same one-argument call as home.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        wallpaperManager.setBitmap(currentBitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                                    } else wallpaperManager.setBitmap(currentBitmap);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    Toast.makeText(DetailsActivity.this, "Wallpaper could not be set", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                break;
                            case R.id.menu_lock:
                                wallpaperManager = WallpaperManager.getInstance(DetailsActivity.this);
                                try {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        wallpaperManager.setBitmap(currentBitmap, null, true, WallpaperManager.FLAG_LOCK);
                                    } else {
                                        wallpaperManager.setBitmap(currentBitmap);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    Toast.makeText(DetailsActivity.this, "Wallpaper could not be set", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                break;
                            case R.id.menu_both:
                                wallpaperManager = WallpaperManager.getInstance(DetailsActivity.this);
                                try {
                                    // The one-argument setBitmap targets both home and lock
                                    // screens where the device keeps them apart.
                                    wallpaperManager.setBitmap(currentBitmap);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    Toast.makeText(DetailsActivity.this, "Wallpaper could not be set", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                break;
                            default:
                                return;
                        }
                        // Reached only when setBitmap succeeded.
                        Toast.makeText(DetailsActivity.this, "Wallpaper successfully set", Toast.LENGTH_SHORT).show();
                        // Each successful apply calls showInterstitialAd, then starts a fresh load
                        // so the field is refilled.
                        showInterstitialAd();
                        loadAd();
                    }
                });
                builder.show();

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through the counting logic in onBackPressed instead of finishing
                // directly.
                onBackPressed();
            }
        });
    }

    public void loadImage(int imageId) {

        // Each call replaces the previous target, so an earlier one is no longer referenced from
        // here.
        imageTarget = new ImageTarget(this);

        // Creates the shared Picasso instance on first use, then loads the resource into imageTarget
        Picasso.get().load(imageId).into(imageTarget);
    }

    /**
     * Callers pass fileName with ".jpg" already added.
     */
    public static void saveWallpaper(DetailsActivity detailsActivity, Bitmap bitmap, String fileName) throws IOException {
        // Subfolder under Pictures used by both storage paths.
        String savedImagePath = "Messi Wallpapers";
        OutputStream fos;
        // Inserts a MediaStore row at Pictures/<subfolder> and writes through the returned Uri;
        // requireNonNull throws NullPointerException rather than IOException if the insert returns
        // null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = detailsActivity.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + savedImagePath);
            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            fos = resolver.openOutputStream(Objects.requireNonNull(imageUri));
        } else {
            // Below Q this writes straight into the public Pictures subfolder, which needs
            // WRITE_EXTERNAL_STORAGE; that is why the save button requests it first on these
            // versions. The result of mkdirs is ignored, so a folder that cannot be made surfaces
            // as an IOException when the stream opens.
            String imagesDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES + File.separator + savedImagePath).toString();

            new File(imagesDir).mkdirs();
            File image = new File(imagesDir, fileName);
            fos = new FileOutputStream(image);
        }
        // Quality 100 is the highest JPEG setting.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

        Toast.makeText(detailsActivity, "Wallpaper saved in Pictures/Messi Wallpapers", Toast.LENGTH_LONG).show();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(fos).close();
        }
        // Each completed save calls showInterstitialAd and then starts a fresh load.
        detailsActivity.showInterstitialAd();
        detailsActivity.loadAd();
    }

    public static void requestStoragePermission(DetailsActivity detailsActivity) {
        // Dexter shows the system prompt only if the permission is not yet granted; the outcome
        // goes to a PermissionListener given this activity.
        Dexter.withContext(detailsActivity)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener(detailsActivity)).check();
    }

    public static void showPermissionRationale(DetailsActivity detailsActivity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(detailsActivity);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        // Both buttons get listeners constructed with this activity.
        builder.setPositiveButton("GOTO SETTINGS", new GoToSettingsListener(detailsActivity));
        builder.setNegativeButton("Cancel", new CancelListener(detailsActivity));
        builder.create().show();
    }

    public static void openAppSettings(DetailsActivity detailsActivity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package:<name> Uri picks this app's page in system settings.
        Uri uri = Uri.fromParts("package", detailsActivity.getPackageName(), null);
        intent.setData(uri);
        detailsActivity.startActivityForResult(intent, 101);
    }

    public void loadAd() {

        // Each call starts a new load, and a later success overwrites interstitialAd with the
        // newest result.
        AdRequest adRequest = new AdRequest.Builder().build();

        a_2.a(this, getString(R.string.full_ad), adRequest,
                new c.e.b.c.a.a0.b_2() {
                    @Override
                    public void a(l adError) {
                        Log.i("TAG", adError.b);
                        Log.i("loadAdError", adError.b);
                        interstitialAd = null;
                    }

                    @Override
                    public void b(Object interstitialAd) {
                        // The callback parameter is typed Object and is cast back to a_2 before
                        // being stored.
                        DetailsActivity.this.interstitialAd = (a_2) interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                    }
                });
    }

    public void showInterstitialAd() {
        // Does nothing while no interstitial is held.
        if (interstitialAd != null) {
            interstitialAd.b(DetailsActivity.this);
        }

    }

    // Counts back presses; from the fifth on, the interstitial is shown before returning
    @Override
    public void onBackPressed() {
        // This editor's clear() in the else branch resets every key, including the page counter
        // "co".
        SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();

        // Same read, increment, apply and read-back pattern as the page counter. Presses 1 to 4
        // take the first branch; the fifth stores 5 and takes the ad branch, whose clear sets the
        // count back to 0.
        int backPressCount = getPreferences(MODE_PRIVATE).getInt("c", 0) + 1;
        getPreferences(MODE_PRIVATE).edit().putInt("c", backPressCount).apply();

        if (getPreferences(MODE_PRIVATE).getInt("c", 0) < 5) {
            Intent returnInt = new Intent(this, MainActivity.class);
            returnInt.putExtra("val", position);
            returnInt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(returnInt);
            // Closes this activity and those below it in the task that share its affinity, after
            // MainActivity has been started.
            finishAffinity();
        } else {
            // Ad branch: with an ad held, MainActivity starts from the registered callback instead
            // of directly.
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("val", position);

            if (interstitialAd != null) {
                interstitialAd.b(this);
                // Registers the callback that opens MainActivity once the ad is dismissed
                m30 adImpl = (m30) interstitialAd;
                // If the lookup yields null or the remote call throws, no callback is registered
                // and MainActivity is not started from this branch.
                try {
                    yr remoteAd = adImpl.c_4;
                    if (remoteAd != null) {
                        remoteAd.I0(new fr(new AdClosedCallback(DetailsActivity.this, intent)));
                    }
                } catch (RemoteException e) {
                    z.s3("#007 Could not call remote method.", e);
                }
            } else {
                // With no ad held, MainActivity starts immediately with the current index, and
                // this activity is not finished here.
                startActivity(intent);
            }
            // Resets both counters, so the next four back presses skip the ad again.
            editor.clear().apply();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
