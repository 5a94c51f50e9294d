/*
 * Shows a fixed list of nine boards in a vertical RecyclerView and opens the chosen board's result
 * page in WebView_Activity. onCreate builds the BoardListDM entries in code and hands them to
 * BoardListAdapter. The adapter calls back onItemClick, which passes the entry's result URL under
 * the "url" extra. Storage permissions are requested while the views are set up. A denial leaves
 * an indefinite Snackbar that either asks again or sends the user to the app's settings screen,
 * and Back must be pressed twice within three seconds to finish.
 */
package com.telmero.ninthResult;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's DownloadSubjectData listener, so row taps from the list land in
 * onItemClick below.
 */
public class BoardListActivity extends AppCompatActivity
        implements BoardListAdapter.DownloadSubjectData {

    private static final String TAG = "BoardListActivity";
    private RecyclerView recyView_subjects;
    private LinearLayout linearLay_container;
    private ImageView img_setting;
    private List<BoardListDM> subjectsDMList = new ArrayList<>();
    private BoardListAdapter boardListAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private ProgressDialog progressDialog;

    private String medium_id;
    private SharedPreferences sharedPreferences;

    private String prefMediumId;
    private String prefBoardID;
    private int boardId;


    SharedPreferences.Editor editor;
    /**
     * Set by the first back press and cleared by a delayed task three seconds later; onBackPressed
     * finishes the activity only while it is true.
     */
    private Boolean exit = false;

    /**
     * Anchor view for the permission Snackbar; it is assigned in initViews before the permission
     * request starts, so it is set when the result arrives.
     */
    RelativeLayout relative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_subject_list);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("BOARDS");

        // Must run before the adapter is attached, because it looks up recyView_subjects; it also
        // starts the storage permission request, and the list is built whether or not the user
        // grants it.
        initViews();
        // Each entry holds a display name, an image URL that the adapter loads with Glide, and the
        // result page URL opened on tap; the order of the adds below is the on-screen order.
        List<BoardListDM> dmList = new ArrayList<>();
        BoardListDM dm = new BoardListDM("Lahore Board", "https://data.resultsapp.example/ResultApp/board/636348512920352846.jpg", "http://results.resultsapp.example/bise-lahore-board-9th-class-result.html");
        BoardListDM dm1 = new BoardListDM("Multan Board", "https://data.resultsapp.example/ResultApp/board/636348516987455218.jpg", "http://results.resultsapp.example/bise-multan-board-9th-class-result.html");
        BoardListDM dm2 = new BoardListDM("Gujranwala Board", "https://data.resultsapp.example/ResultApp/board/636348516815563161.jpg", "http://results.resultsapp.example/bise-gujranwala-board-9th-class-result.html");
        BoardListDM dm3 = new BoardListDM("Rawalpindi Board", "https://data.resultsapp.example/ResultApp/board/636348516864630523.jpg", "http://results.resultsapp.example/bise-rawalpindi-board-9th-class-result.html");
        BoardListDM dm4 = new BoardListDM("Faisalabad Board", "https://data.resultsapp.example/ResultApp/board/636348516925574107.jpg", "http://results.resultsapp.example/bise-faisalabad-board-9th-class-result.html");
        BoardListDM dm5 = new BoardListDM("Sargodha Board", "https://data.resultsapp.example/ResultApp/board/636348518029947792.jpg", "http://results.resultsapp.example/bise-sargodha-board-9th-class-result.html");
        BoardListDM dm6 = new BoardListDM("DG Khan Board", "https://data.resultsapp.example/ResultApp/board/636348519430206510.jpg", "http://results.resultsapp.example/bise-dg-khan-board-9th-class-result.html");
        BoardListDM dm7 = new BoardListDM("Bahawalpur Board", "https://data.resultsapp.example/ResultApp/board/636348520348682215.jpg", "http://results.resultsapp.example/bise-bahawalpur-board-9th-class-result.html");
        BoardListDM dm8 = new BoardListDM("Sahiwal Board", "https://data.resultsapp.example/ResultApp/board/636348517441722299.jpg", "http://results.resultsapp.example/bise-sahiwal-board-9th-class-result.html");
        dmList.add(dm);
        dmList.add(dm1);
        dmList.add(dm2);
        dmList.add(dm3);
        dmList.add(dm4);
        dmList.add(dm5);
        dmList.add(dm6);
        dmList.add(dm7);
        dmList.add(dm8);


        // The activity is passed twice: as the Context used for Glide and colour lookups, and as
        // the DownloadSubjectData click listener.
        boardListAdapter = new BoardListAdapter(BoardListActivity.this, BoardListActivity.this);
        layoutManager = new LinearLayoutManager(BoardListActivity.this, LinearLayoutManager.VERTICAL, false);
        recyView_subjects.setAdapter(boardListAdapter);
        recyView_subjects.setLayoutManager(layoutManager);
        // LoadNewData keeps this list by reference and already notifies, so the following notify
        // call only asks for one more rebind.
        boardListAdapter.LoadNewData(dmList);
        boardListAdapter.notifyDataSetChanged();
    }

    /*
    * method to init views
    * */
    private void initViews() {
        recyView_subjects = (RecyclerView) findViewById(R.id.recyView_subjects);
        relative = (RelativeLayout) findViewById(R.id.relative);
        requestPermissions();


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Slides a view fully off to the left in half a second: X moves from 0 to -1 times the view's
     * own width while Y stays at 0, slowing down toward the end.
     */
    private Animation outToLeftAnimation() {
        Animation outtoLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f);
        outtoLeft.setDuration(500);
        outtoLeft.setInterpolator(new DecelerateInterpolator());
        return outtoLeft;
    }


    @Override
    public void onBackPressed() {

        if (exit) {
            finish(); // finish activity
        } else {
            Toast.makeText(this, "Press Back again to Exit.",
                    Toast.LENGTH_SHORT).show();
            exit = true;
            // Example: a first press at 0s shows the toast and sets exit; a second press before 3s
            // finishes the activity, while a second press at 4s only shows the toast again.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    exit = false;
                }
            }, 3 * 1000);

        }
    }

    //event fired when click on any board from the list
    @Override
    public void onItemClick(View view, BoardListDM listDM, int position) {
        // The result page URL is passed as the "url" string extra, so WebView_Activity must read
        // that same key.
        Intent intent = new Intent(BoardListActivity.this, WebView_Activity.class);
        intent.putExtra("url", listDM.getResultURL());
        startActivity(intent);
    }

    /**
     * Echoed back in onRequestPermissionsResult, and reused by the Grant action when it asks
     * again.
     */
    public static final int PERMISSIONS_REQUEST_CODE = 1;
    private boolean permissionGranted;


    public void requestPermissions() {
        // Requesting permission(s)
        String[] permissionsRequested = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        Log.d(TAG, "requestPermissions: is called");
        // The request is asynchronous; the user's answer arrives later in
        // onRequestPermissionsResult, not as a return value.
        ActivityCompat.requestPermissions(this, permissionsRequested, PERMISSIONS_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult: " + grantResults.length);

        // Starts true, so an empty grantResults array, which the platform gives when the request
        // is cancelled, counts as granted here.
        boolean permissionsGranted = true;
        if (grantResults.length > 0) {
            for (int result : grantResults) {
                Log.d(TAG, "onRequestPermissionsResult: " + result + "\n");
                // Each result overwrites the flag and the loop stops at the first denial, so the
                // flag ends true only when every returned result is a grant.
                permissionsGranted = result == PackageManager.PERMISSION_GRANTED;

                if (!permissionsGranted)
                    break;
            }
        }
        if (permissionsGranted) {
            // if request is cancelled, the result arrays are empty.
            // Permission(s) granted
            permissionGranted = true;
        } else { // Permission(s) denied
            // LENGTH_INDEFINITE keeps the bar on screen until its action is tapped or it is
            // dismissed.
            Snackbar.make(relative, "Please Grant All Permission to Continue",
                    Snackbar.LENGTH_INDEFINITE).setAction("Grant", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // shouldShowRequestPermissionRationale returns false once the user has chosen
                    // not to be asked again, and then the system dialog cannot be shown, so the
                    // app's settings page is opened instead.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(BoardListActivity.this, Manifest.permission.READ_CONTACTS) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(BoardListActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(BoardListActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        // Asks again for the same permissions array that the platform passed to
                        // this callback.
                        ActivityCompat.requestPermissions(BoardListActivity.this, permissions, PERMISSIONS_REQUEST_CODE);
                    } else {
                        // open the installed app details screen of this app
                        final Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A package: URI with this app's package name makes
                        // ACTION_APPLICATION_DETAILS_SETTINGS open this app's own details screen.
                        intent.setData(Uri.fromParts("package", getPackageName(), null));

                        BoardListActivity.this.startActivity(intent);
                    }
                }
            }).show();
        }

    }
}
