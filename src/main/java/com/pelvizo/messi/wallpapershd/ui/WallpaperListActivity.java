/*
 * Shows a full-screen, three-column grid of 141 bundled drawable wallpapers and scrolls it to a
 * position passed in by the caller. onCreate reads the "val" extra into scrollPosition and builds
 * wallpaperIds through loadWallpaperList. It then hands the list to WallpaperAdapter and defers
 * the scroll until the grid's first layout. Both the back key and the back button lead to the main
 * screen through onBackPressed rather than just finishing this screen.
 */
package com.pelvizo.messi.wallpapershd.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvizo.messi.wallpapershd.R;
import com.pelvizo.messi.wallpapershd.activities.MainActivity;
import com.pelvizo.messi.wallpapershd.utils.ActivityHelper;
import com.safedk.android.utils.Logger;

import com.pelvizo.messi.wallpapershd.adapters.WallpaperAdapter;

import java.util.ArrayList;

public class WallpaperListActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate.
     */
    Context context;
    /**
     * Drawable resource ids in grid order; an id's index is the position the adapter shows it at
     * and the value scrollPosition refers to.
     */
    ArrayList<Integer> wallpaperIds;
    /**
     * Grid position to scroll to after the first layout; 0, the top, unless the launching intent
     * carries an int under "val".
     */
    int scrollPosition = 0;
    Button backButton;



    /**
     * Finishes this activity without starting anything; used by the click listener set in
     * onCreate, which a later listener on the same button replaces.
     */
    private void closeScreen(View view){
        WallpaperListActivity.this.finish();
    }


    /**
     * Appends in a fixed order, so positions are stable: pp1 to pp40 take 0 to 39, img1 takes 40,
     * and the last entry, img102, takes 140, for 141 in all. The list must already exist, and a
     * second call would append every id again.
     */
    private void loadWallpaperList() {
        wallpaperIds.add(R.drawable.pp1);
        wallpaperIds.add(R.drawable.pp2);
        wallpaperIds.add(R.drawable.pp3);
        wallpaperIds.add(R.drawable.pp4);
        wallpaperIds.add(R.drawable.pp5);
        wallpaperIds.add(R.drawable.pp6);
        wallpaperIds.add(R.drawable.pp7);
        wallpaperIds.add(R.drawable.pp8);
        wallpaperIds.add(R.drawable.pp9);
        wallpaperIds.add(R.drawable.pp10);
        wallpaperIds.add(R.drawable.pp11);
        wallpaperIds.add(R.drawable.pp12);
        wallpaperIds.add(R.drawable.pp13);
        wallpaperIds.add(R.drawable.pp14);
        wallpaperIds.add(R.drawable.pp15);
        wallpaperIds.add(R.drawable.pp16);
        wallpaperIds.add(R.drawable.pp17);
        wallpaperIds.add(R.drawable.pp18);
        wallpaperIds.add(R.drawable.pp19);
        wallpaperIds.add(R.drawable.pp20);
        wallpaperIds.add(R.drawable.pp21);
        wallpaperIds.add(R.drawable.pp22);
        wallpaperIds.add(R.drawable.pp23);
        wallpaperIds.add(R.drawable.pp24);
        wallpaperIds.add(R.drawable.pp25);
        wallpaperIds.add(R.drawable.pp26);
        wallpaperIds.add(R.drawable.pp27);
        wallpaperIds.add(R.drawable.pp28);
        wallpaperIds.add(R.drawable.pp29);
        wallpaperIds.add(R.drawable.pp30);
        wallpaperIds.add(R.drawable.pp31);
        wallpaperIds.add(R.drawable.pp32);
        wallpaperIds.add(R.drawable.pp33);
        wallpaperIds.add(R.drawable.pp34);
        wallpaperIds.add(R.drawable.pp35);
        wallpaperIds.add(R.drawable.pp36);
        wallpaperIds.add(R.drawable.pp37);
        wallpaperIds.add(R.drawable.pp38);
        wallpaperIds.add(R.drawable.pp39);
        wallpaperIds.add(R.drawable.pp40);
        wallpaperIds.add(R.drawable.img1);
        wallpaperIds.add(R.drawable.img2);
        wallpaperIds.add(R.drawable.img3);
        wallpaperIds.add(R.drawable.img4);
        wallpaperIds.add(R.drawable.img5);
        wallpaperIds.add(R.drawable.img6);
        wallpaperIds.add(R.drawable.img7);
        wallpaperIds.add(R.drawable.img8);
        wallpaperIds.add(R.drawable.img9);
        wallpaperIds.add(R.drawable.img10);
        wallpaperIds.add(R.drawable.img11);
        wallpaperIds.add(R.drawable.img12);
        wallpaperIds.add(R.drawable.img13);
        wallpaperIds.add(R.drawable.img14);
        wallpaperIds.add(R.drawable.img15);
        wallpaperIds.add(R.drawable.img16);
        wallpaperIds.add(R.drawable.img17);
        wallpaperIds.add(R.drawable.img18);
        wallpaperIds.add(R.drawable.img19);
        wallpaperIds.add(R.drawable.img20);
        wallpaperIds.add(R.drawable.img21);
        wallpaperIds.add(R.drawable.img22);
        wallpaperIds.add(R.drawable.img23);
        wallpaperIds.add(R.drawable.img24);
        wallpaperIds.add(R.drawable.img25);
        wallpaperIds.add(R.drawable.img26);
        wallpaperIds.add(R.drawable.img27);
        wallpaperIds.add(R.drawable.img28);
        wallpaperIds.add(R.drawable.img29);
        wallpaperIds.add(R.drawable.img30);
        wallpaperIds.add(R.drawable.img31);
        wallpaperIds.add(R.drawable.img32);
        wallpaperIds.add(R.drawable.img33);
        wallpaperIds.add(R.drawable.img34);
        wallpaperIds.add(R.drawable.img35);
        wallpaperIds.add(R.drawable.img36);
        wallpaperIds.add(R.drawable.img37);
        wallpaperIds.add(R.drawable.img38);
        wallpaperIds.add(R.drawable.img39);
        wallpaperIds.add(R.drawable.img40);
        wallpaperIds.add(R.drawable.img41);
        wallpaperIds.add(R.drawable.img42);
        wallpaperIds.add(R.drawable.img43);
        wallpaperIds.add(R.drawable.img44);
        wallpaperIds.add(R.drawable.img45);
        wallpaperIds.add(R.drawable.img46);
        wallpaperIds.add(R.drawable.img47);
        wallpaperIds.add(R.drawable.img48);
        wallpaperIds.add(R.drawable.img49);
        wallpaperIds.add(R.drawable.img50);
        wallpaperIds.add(R.drawable.img51);
        wallpaperIds.add(R.drawable.img52);
        wallpaperIds.add(R.drawable.img53);
        wallpaperIds.add(R.drawable.img54);
        wallpaperIds.add(R.drawable.img55);
        wallpaperIds.add(R.drawable.img56);
        wallpaperIds.add(R.drawable.img57);
        wallpaperIds.add(R.drawable.img58);
        wallpaperIds.add(R.drawable.img59);
        wallpaperIds.add(R.drawable.img60);
        wallpaperIds.add(R.drawable.img61);
        wallpaperIds.add(R.drawable.img62);
        wallpaperIds.add(R.drawable.img63);
        wallpaperIds.add(R.drawable.img64);
        wallpaperIds.add(R.drawable.img65);
        wallpaperIds.add(R.drawable.img66);
        wallpaperIds.add(R.drawable.img67);
        wallpaperIds.add(R.drawable.img68);
        wallpaperIds.add(R.drawable.img69);
        wallpaperIds.add(R.drawable.img70);
        wallpaperIds.add(R.drawable.img71);
        wallpaperIds.add(R.drawable.img72);
        wallpaperIds.add(R.drawable.img73);
        wallpaperIds.add(R.drawable.img74);
        wallpaperIds.add(R.drawable.img75);
        wallpaperIds.add(R.drawable.img76);
        wallpaperIds.add(R.drawable.img77);
        wallpaperIds.add(R.drawable.img78);
        wallpaperIds.add(R.drawable.img79);
        wallpaperIds.add(R.drawable.img80);
        wallpaperIds.add(R.drawable.img81);
        wallpaperIds.add(R.drawable.img82);
        wallpaperIds.add(R.drawable.img83);
        wallpaperIds.add(R.drawable.img84);
        wallpaperIds.add(R.drawable.img85);
        wallpaperIds.add(R.drawable.img86);
        wallpaperIds.add(R.drawable.img87);
        wallpaperIds.add(R.drawable.img88);
        wallpaperIds.add(R.drawable.img89);
        wallpaperIds.add(R.drawable.img90);
        wallpaperIds.add(R.drawable.img91);
        wallpaperIds.add(R.drawable.img92);
        wallpaperIds.add(R.drawable.img93);
        wallpaperIds.add(R.drawable.img94);
        wallpaperIds.add(R.drawable.img95);
        wallpaperIds.add(R.drawable.img96);
        wallpaperIds.add(R.drawable.img97);
        wallpaperIds.add(R.drawable.img98);
        wallpaperIds.add(R.drawable.img100);
        wallpaperIds.add(R.drawable.img101);
        wallpaperIds.add(R.drawable.img102);


    }

    /**
     * A null intent is ignored, and an ActivityNotFoundException from startActivity reaches the
     * caller uncaught.
     */
    public static void  startActivitySafely(Context _context, Intent _intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (_intent == null) {
            return; }
        _context.startActivity(_intent);
    }


    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivitySafely(this,i);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView adds content to the
        // window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Flag and mask are both FLAG_FULLSCREEN, so only that one window bit is changed.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_wallpaper_list);
        backButton = (Button)findViewById(R.id.button_back);





        ActivityHelper.setFullScreen(this);
        context = this;

        // With no extras, getExtras returns null and the resulting exception is swallowed, leaving
        // scrollPosition at 0; a missing "val" key also yields 0 from getInt.
        try {
            Bundle extras = null;
            extras = getIntent().getExtras();
            scrollPosition =extras.getInt("val");
        } catch (Exception xerr) {
        }

        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Created before loadWallpaperList, which only appends, and filled before the adapter
        // receives it.
        wallpaperIds = new ArrayList<Integer>();
        loadWallpaperList();
        // A view keeps one click listener, so the one set on the same button further down replaces
        // this one.
        findViewById(R.id.button_back).setOnClickListener(view -> closeScreen(view));

        WallpaperAdapter adapter = new WallpaperAdapter(this, wallpaperIds);

        // Three columns filled row by row: 141 items make 47 rows, and position 40 sits in row 13
        // counting from 0, second column, since 40 / 3 = 13 remainder 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3,
                GridLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        // The scroll is deferred to the first global layout pass of the grid.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed before scrolling so this runs once; later layout passes do not
                        // jump the grid back to this position.
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Out-of-range positions are skipped: a "val" of 141 or more against 141
                        // items leaves the grid at the top.
                        if (scrollPosition < adapter.getItemCount()) {
                            recyclerView.scrollToPosition(scrollPosition);
                        }
                    }
                });


        // This is the listener that stays in effect, so the back button behaves the same as the
        // back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item is handled here; every selection falls through to the default handling.
        switch (item.getItemId()){


            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
