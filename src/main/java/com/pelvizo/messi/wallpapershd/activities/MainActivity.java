/*
 * Loads a banner ad, fills a three-column vertical grid with a fixed list of drawable resource ids
 * through WallpaperAdapter, and wires up a slide-down top sheet of actions. Share, rate, policy
 * and about each have two entry points, an icon and a row layout, and both call the same static
 * helper with the activity passed in. The setting icon opens and closes the top sheet and turns
 * green while the sheet is open, and any scroll of the grid closes it. A back press needs a second
 * press within two seconds before AppExitHelper.exitApp is called.
 */
package com.pelvizo.messi.wallpapershd.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelvizo.messi.wallpapershd.R;
import com.pelvizo.messi.wallpapershd.adapters.WallpaperAdapter;
import com.pelvizo.messi.wallpapershd.helpers.OkClickListener;

import java.util.ArrayList;

/**
 * The view references are public fields filled in onCreate, so they are null until onCreate has
 * run.
 */
public class MainActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    /**
     * Only the setting icon and the scroll listener change its visibility, and they only ever set
     * VISIBLE or GONE.
     */
    public RelativeLayout topSheet;
    public ImageView settingIcon,shareIcon,rateIcon,policyIcon,aboutIcon;
    public LinearLayout aboutLayout,policyLayout,rateLayout,shareLayout;
    /**
     * Each call to showAboutDialog replaces it with a new Dialog, so the field holds only the
     * latest one.
     */
    public Dialog aboutDialog;
    public AdView adView;
    /**
     * Raw list of Integer drawable ids, built in onCreate and handed to WallpaperAdapter in the
     * order the grid shows them.
     */
    public ArrayList images;

    /**
     * Builds a new about dialog on every call, with no title bar and the dialog_about layout, and
     * stores it on the activity. The OK button gets an OkClickListener built with the activity. A
     * transparent window background leaves only the layout's own drawing visible, and a touch
     * outside cancels the dialog.
     */
    public static void showAboutDialog(MainActivity activity) {
        activity.aboutDialog = new Dialog(activity, android.R.style.Theme_Dialog);
        activity.aboutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.aboutDialog.setContentView(R.layout.dialog_about);
        Button btnok = (Button) activity.aboutDialog.findViewById(R.id.btnok);
        btnok.setOnClickListener(new OkClickListener(activity));
        activity.aboutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        activity.aboutDialog.setCanceledOnTouchOutside(true);
        // Keeps the soft keyboard hidden while the dialog has focus; the window then spans the
        // full width and is only as tall as its content.
        activity.aboutDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        activity.aboutDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        activity.aboutDialog.show();

    }

    /**
     * Sends plain text made of the app name, a dash and a store link that ends with "id=" followed
     * by getPackageName(). No chooser is built, so the system decides which app receives it.
     */
    public static void shareApp(MainActivity activity) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, activity.getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(intent);
    }

    /**
     * Tries the market: scheme first so an installed store app can open the listing. If no
     * activity handles it, startActivity throws ActivityNotFoundException and the same listing
     * opens as a web page instead.
     */
    public static void rateApp(MainActivity activity) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack once the user leaves it.
        // NEW_DOCUMENT with MULTIPLE_TASK open it as a task of its own rather than on top of this
        // activity.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // This fallback intent carries none of the flags set above.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }

    }

    /**
     * Opens a fixed web page with ACTION_VIEW; its address does not depend on the package or any
     * input.
     */
    public static void openBlog(MainActivity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-policy.example/"));
        activity.startActivity(intent);
    }

    /**
     * True only during the two seconds after a first back press. It is read and written on the
     * main thread, because the Handler below is created on the thread that calls onBackPressed.
     */
    public boolean backPressedOnce = false;


    @Override
    public void onBackPressed() {

        // A second press inside the window goes to AppExitHelper; super.onBackPressed is never
        // called on either branch.
        if (backPressedOnce) {
            AppExitHelper.exitApp();
        } else {
            backPressedOnce = true;
            Toast.makeText(this, "Please click back again to exit", Toast.LENGTH_LONG).show();
            // After 2000 ms the runnable clears the flag, so a later press starts over.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because every findViewById below searches activity_main.
        setContentView(R.layout.activity_main);

        // The banner is requested with a default, empty AdRequest as soon as the layout is set.
        adView = (AdView) this.findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);

        try {
             getIntent().getExtras().getInt("val");
        }catch (Exception e){

        }

        topSheet = (RelativeLayout)findViewById(R.id.top_sheet);
        settingIcon = (ImageView)findViewById(R.id.iv_setting);
        shareIcon = (ImageView)findViewById(R.id.iv_share);
        rateIcon = (ImageView)findViewById(R.id.iv_rate);
        policyIcon = (ImageView)findViewById(R.id.iv_policy);
        aboutIcon = (ImageView)findViewById(R.id.iv_about);
        aboutLayout = (LinearLayout)findViewById(R.id.ll_about);
        policyLayout = (LinearLayout)findViewById(R.id.ll_policy);
        rateLayout = (LinearLayout)findViewById(R.id.ll_rate);
        shareLayout = (LinearLayout)findViewById(R.id.ll_share);

        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);

        // Both animations are loaded once and reused by every open and close below.
        final Animation slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        final Animation slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);

        //add onScrollListener to close slide
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Fires on every state change, including the start of a drag, so the sheet closes even
            // before any pixels move.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        // Closing always pairs GONE with the accent tint and slide-up, matching
                        // the closing branch of the setting icon.
                        if (topSheet.getVisibility() == View.VISIBLE) {
                            topSheet.setVisibility(View.GONE);
                            settingIcon.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorAccent));
                            topSheet.startAnimation(slideUp);
                        }
            }

            // Also fires on each scroll step and after a layout pass that changes the visible
            // range, then with dx and dy of 0. Because of the visibility check, every call after
            // the first does nothing until the sheet is reopened.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (topSheet.getVisibility() == View.VISIBLE) {
                        topSheet.setVisibility(View.GONE);
                        settingIcon.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorAccent));
                        topSheet.startAnimation(slideUp);
                    }
            }
        });

        // Only GONE opens the sheet, with the green tint and slide-down. Any other visibility,
        // VISIBLE or INVISIBLE, closes it with the accent tint and slide-up.
        settingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topSheet.getVisibility() == View.GONE) {
                    topSheet.setVisibility(View.VISIBLE);
                    settingIcon.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorGreen));
                    topSheet.startAnimation(slideDown);
                } else {
                    topSheet.setVisibility(View.GONE);
                    settingIcon.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorAccent));
                    topSheet.startAnimation(slideUp);
                }
            }
        });

        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp(MainActivity.this);
            }
        });

        rateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateApp(MainActivity.this);
            }
        });

        policyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBlog(MainActivity.this);
            }
        });

        aboutIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAboutDialog(MainActivity.this);
            }
        });

        // The row layouts repeat the four icon actions, so the icon and the row for an action both
        // run the same static helper.
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp(MainActivity.this);
            }
        });

        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateApp(MainActivity.this);
            }
        });

        policyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBlog(MainActivity.this);
            }
        });

        aboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAboutDialog(MainActivity.this);
            }
        });

       // Each entry is an int resource id autoboxed to Integer, and the order in which they are
       // added is the order of the grid.
       images = new ArrayList();
       images.add(R.drawable.img1);
        images.add(R.drawable.img2);
        images.add(R.drawable.img3);
        images.add(R.drawable.img4);
        images.add(R.drawable.img5);
        images.add(R.drawable.img6);
        images.add(R.drawable.img7);
        images.add(R.drawable.img8);
        images.add(R.drawable.img9);
        images.add(R.drawable.img10);
        images.add(R.drawable.img11);
        images.add(R.drawable.img12);
        images.add(R.drawable.img13);
        images.add(R.drawable.img14);
        images.add(R.drawable.img15);
        images.add(R.drawable.img16);
        images.add(R.drawable.img17);
        images.add(R.drawable.img18);
        images.add(R.drawable.img19);
        images.add(R.drawable.img20);
        images.add(R.drawable.img21);
        images.add(R.drawable.img22);
        images.add(R.drawable.img23);
        images.add(R.drawable.img24);
        images.add(R.drawable.img25);
        images.add(R.drawable.img26);
        images.add(R.drawable.img27);
        images.add(R.drawable.img28);
        images.add(R.drawable.img29);
        images.add(R.drawable.img30);
        images.add(R.drawable.img31);
        images.add(R.drawable.img32);
        images.add(R.drawable.img33);
        images.add(R.drawable.img34);
        images.add(R.drawable.img35);
        images.add(R.drawable.img36);
        images.add(R.drawable.img37);
        images.add(R.drawable.img38);
        images.add(R.drawable.img39);
        images.add(R.drawable.img40);
        images.add(R.drawable.img41);
        images.add(R.drawable.img42);
        images.add(R.drawable.img43);
        images.add(R.drawable.img44);
        images.add(R.drawable.img45);
        images.add(R.drawable.img46);
        images.add(R.drawable.img47);
        images.add(R.drawable.img48);
        images.add(R.drawable.img49);
        images.add(R.drawable.img50);
        images.add(R.drawable.img51);
        images.add(R.drawable.img52);
        images.add(R.drawable.img53);
        images.add(R.drawable.img54);
        images.add(R.drawable.img55);
        images.add(R.drawable.img56);
        images.add(R.drawable.img57);
        images.add(R.drawable.img58);
        images.add(R.drawable.img59);
        images.add(R.drawable.img60);
        images.add(R.drawable.img61);
        images.add(R.drawable.img62);
        images.add(R.drawable.img63);
        images.add(R.drawable.img64);
        images.add(R.drawable.img65);
        images.add(R.drawable.img66);
        images.add(R.drawable.img67);
        images.add(R.drawable.img68);
        images.add(R.drawable.img69);
        images.add(R.drawable.img70);
        images.add(R.drawable.img71);
        images.add(R.drawable.img72);
        images.add(R.drawable.img73);
        images.add(R.drawable.img74);
        images.add(R.drawable.img75);
        images.add(R.drawable.img76);
        images.add(R.drawable.img77);
        images.add(R.drawable.img78);
        images.add(R.drawable.img79);
        images.add(R.drawable.img80);
        images.add(R.drawable.img81);
        images.add(R.drawable.img82);
        images.add(R.drawable.img83);
        images.add(R.drawable.img84);
        images.add(R.drawable.img85);
        images.add(R.drawable.img86);
        images.add(R.drawable.img87);
        images.add(R.drawable.img88);
        images.add(R.drawable.img89);
        images.add(R.drawable.img90);
        images.add(R.drawable.img91);
        images.add(R.drawable.img92);
        images.add(R.drawable.img93);
        images.add(R.drawable.img94);
        images.add(R.drawable.img95);
        images.add(R.drawable.img96);
        images.add(R.drawable.img97);
        images.add(R.drawable.img98);
        images.add(R.drawable.img100);
        images.add(R.drawable.img101);
        images.add(R.drawable.img102);


        // The adapter receives this activity and the images list itself.
        WallpaperAdapter itemAdapter = new WallpaperAdapter(this, images);

        // Three columns, scrolling vertically, not reversed: index 0 sits top-left and index 3
        // starts the second row.
        GridLayoutManager llm = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(llm);
        // Scrolls to the index held in the static DetailsActivity.selectedImageId. With a value of
        // 7, the row holding entries 6 to 8 comes into view (7 / 3 = row 2). The request is made
        // before the adapter is set and is applied on the next layout pass.
        recyclerView.scrollToPosition(DetailsActivity.selectedImageId);
        recyclerView.setAdapter(itemAdapter);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        finish();
    }
}
