/*
 * Shows the screen before leaving the app: a three-column grid of promoted apps from AdsManager's
 * exit list, or a no-internet layout when that list is empty. The list loads through
 * setNetworkdetail, which the connectivity receiver registered in onResume calls, and which the
 * refresh button also calls when online. The exit button builds a translucent dialog that features
 * one listed app, with a button to open, visit or install it. The dialog also offers a button to
 * rate this app in the store and a cancel button that moves to the thank-you screen. onResume
 * re-picks the featured app while the dialog is showing, so an app installed from the store is
 * replaced on return. The back key does nothing here.
 */
package com.dordero.freevideocallandchat.fakevideocall.SplashExit.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.utils.AppShareUtils;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.utils.NetworkUtils;
import com.dordero.freevideocallandchat.fakevideocall.R;
import com.dordero.freevideocallandchat.fakevideocall.SplashExit.Receiver.S_NetworkChangeReceiver;
import com.dordero.freevideocallandchat.fakevideocall.SplashExit.adapter.AppListAdapter;
import com.pesonal.adsdk.AdsManager;
import com.pesonal.adsdk.AppItem;

import java.util.ArrayList;

public class S_ExitActivity extends AppCompatActivity implements View.OnClickListener {
    RelativeLayout adContainer;
    TextView titleView, rateView, installButton;
    ImageView iconView;
    /**
     * Starts empty, so a dialog opened before any list arrives hides its ad area. showApps
     * replaces it with the latest list, and the dialog and its listeners read it at click time.
     */
    ArrayList<AppItem> appItems = new ArrayList<>();
    /**
     * After setNetworkdetail this holds the same list that showApps stores in appItems.
     */
    private ArrayList<AppItem> appList;
    /**
     * Null until the exit button is first clicked. A new dialog is built on every click, and
     * onResume and the cancel listener read the latest one.
     */
    Dialog exitDialog;
    private RecyclerView appListView;
    private AppListAdapter appAdapter;
    /**
     * A new receiver is created on every resume and unregistered on the next pause, so
     * registration and removal stay paired.
     */
    private S_NetworkChangeReceiver networkReceiver;
    /**
     * Index into appItems of the app featured in the dialog. A new dialog features the first app
     * when every listed app is installed; a showing dialog keeps its app on resume.
     */
    int selectedIndex = 0;
    private LinearLayout noInternetLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature has to come before setContentView, because window features cannot
        // be requested once content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.s_activity_exit);

        Animation animationLeftToRight = AnimationUtils.loadAnimation(this, R.anim.s_slide_left_to_right);
        findViewById(R.id.iv_trendingapps).startAnimation(animationLeftToRight);

        Animation animationRightToLeft = AnimationUtils.loadAnimation(this, R.anim.s_slide_right_to_left);
        findViewById(R.id.btn_exit).startAnimation(animationRightToLeft);

        // Only sets up views. The app list arrives later through setNetworkdetail.
        initViews();

    }

    private void initViews() {
        noInternetLayout = findViewById(R.id.no_internet);

        appListView = findViewById(R.id.rvApplist);
        appListView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        appListView.setLayoutManager(layoutManager);
    }

    /**
     * Stores the list first so the dialog uses the same items the grid shows. An empty list hides
     * the grid and shows the no-internet layout instead.
     */
    private void showApps(ArrayList<AppItem> apps) {
        appItems = apps;
        if (apps.size() > 0) {
            appListView.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);
            appAdapter = new AppListAdapter(this, R.layout.s_applist_item_1, apps, -1, -2);
            appListView.setAdapter(appAdapter);
        } else {
            appListView.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Left empty so the back key does not close this screen. The exit dialog's cancel button moves
     * on to the thank-you screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_exit:


                // A fresh dialog on every click. The view fields below are rebound to it, so
                // onResume updates the latest dialog.
                exitDialog = new Dialog(S_ExitActivity.this, android.R.style.Theme_Translucent);
                exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                exitDialog.setContentView(R.layout.s_dialog_exit);
                // Back or an outside touch dismisses only the dialog, and the activity stays open.
                exitDialog.setCancelable(true);

                adContainer = exitDialog.findViewById(R.id.rl_ad);
                titleView = exitDialog.findViewById(R.id.tv_title);
                rateView = exitDialog.findViewById(R.id.ratenumber);
                installButton = exitDialog.findViewById(R.id.btn_install);
                iconView = exitDialog.findViewById(R.id.iv_icon);

                TextView cancel = exitDialog.findViewById(R.id.cancel_rate);
                ImageView imageView = exitDialog.findViewById(R.id.done_rate);

                // With no listed apps the featured-app area is hidden, and the install listener is
                // not attached.
                if (appItems.size() < 1) {
                    adContainer.setVisibility(View.GONE);
                } else {
                    adContainer.setVisibility(View.VISIBLE);

                    // show the first app of the list that is not installed yet
                    if (AppShareUtils.isInstalled(S_ExitActivity.this, appItems.get(0).getPackageName())) {
                        // Starts at 1 because index 0 was just found installed. If all apps are
                        // installed, the first one stays selected and shown.
                        selectedIndex = 0;
                        titleView.setText(appItems.get(0).getName());
                        rateView.setText(appItems.get(0).getRating());
                        Glide.with(S_ExitActivity.this).load(appItems.get(0).getIconUrl()).apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher)).into(iconView);
                        // Example with four items where items 0 and 1 are installed and 2 is not:
                        // i=1 is skipped, i=2 sets selectedIndex to 2, shows item 2 and breaks.
                        for (int i = 1; i < appItems.size(); i++) {
                            if (!AppShareUtils.isInstalled(S_ExitActivity.this, appItems.get(i).getPackageName())) {
                                selectedIndex = i;

                                titleView.setText(appItems.get(i).getName());
                                rateView.setText(appItems.get(i).getRating());
                                Glide.with(S_ExitActivity.this).load(appItems.get(i).getIconUrl()).apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher)).into(iconView);

                                break;
                            }
                        }
                    } else {

                        selectedIndex = 0;

                        titleView.setText(appItems.get(0).getName());
                        rateView.setText(appItems.get(0).getRating());
                        Glide.with(S_ExitActivity.this).load(appItems.get(0).getIconUrl()).apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher)).into(iconView);
                    }

                    titleView.setSelected(true);

                    // selectedIndex is read when the button is tapped, not when the listener is
                    // made, so onResume's later choice is used.
                    installButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // This branch uses the item's own isInstalled flag, not the
                            // AppShareUtils check that picked the index.
                            if (appItems.get(selectedIndex).isInstalled()) {
                                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(appItems.get(selectedIndex).getPackageName());
                                // No launch intent means nothing is started and the tap has no
                                // effect.
                                if (launchIntent != null) {
                                    startActivity(launchIntent);
                                }
                            } else {
                                try {
                                    // A name such as "Foo,<url>" splits into two parts, and the
                                    // second part is opened. A name with no comma gives one part,
                                    // and the store page built from the package name is opened
                                    // instead.
                                    String[] urlArr = appItems.get(selectedIndex).getName().split(",");
                                    if (urlArr.length > 1) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlArr[1])));
                                    } else {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(NetworkUtils.getPlayStoreUrl(appItems.get(selectedIndex).getPackageName()))));
                                    }
                                } catch (ActivityNotFoundException anfe) {
                                    Toast.makeText(S_ExitActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    });

                }

                // Chooses the label by the same rules as the click handler. The size guard keeps
                // get(selectedIndex) in range on an empty list.
                if (appItems.size() > 0) {
                    if (appItems.get(selectedIndex).isInstalled()) {
                        installButton.setText("Open Now");
                    } else {
                        final String[] urlArr = appItems.get(selectedIndex).getName().split(",");
                        if (urlArr.length > 1) {
                            installButton.setText("Visit Now");
                        } else {
                            installButton.setText("Install Now");
                        }
                    }
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // The market scheme opens this app's own page in a store app. With no app
                        // to handle it, the toast below is shown.
                        Uri addressUri = Uri.parse("market://details?id=" + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, addressUri);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        Intent i = new Intent(S_ExitActivity.this, S_ThankyouActivity.class);
                        // CLEAR_TASK together with NEW_TASK makes the thank-you screen the only
                        // activity in a new task, which removes this one and any below it.
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        // Dismissing before finish keeps the dialog window from outliving the
                        // activity.
                        exitDialog.dismiss();
                        finish();
                    }
                });
                // Any exception from show is swallowed, and no dialog appears.
                try {
                    exitDialog.show();
                } catch (Exception e) {
                }
                break;

            case R.id.iv_refresh:

                // Reloads only when online; otherwise the current list stays and a toast is shown.
                if (NetworkUtils.isOnline(S_ExitActivity.this)) {
                    setNetworkdetail();
                } else {
                    Toast toast = Toast.makeText(S_ExitActivity.this, "No Internet Connection Found", Toast.LENGTH_SHORT);
                    toast.show();
                }

                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so each instance is registered and removed
        // exactly once.
        unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Before the first exit click exitDialog is null. The exception this throws lands in
            // the empty catch below, so control goes straight to registering the receiver.
            if (exitDialog.isShowing()) {
                if (appItems.size() < 1) {
                    adContainer.setVisibility(View.GONE);
                } else {

                    adContainer.setVisibility(View.VISIBLE);
                    // Checks install state again because the user may have installed the featured
                    // app from the store before returning. Example: if item 2 was featured and is
                    // now installed, and items 0 to 2 are installed but 3 is not, selectedIndex
                    // becomes 3.
                    if (AppShareUtils.isInstalled(S_ExitActivity.this, appItems.get(0).getPackageName())) {
                        for (int i = 1; i < appItems.size(); i++) {
                            if (!AppShareUtils.isInstalled(S_ExitActivity.this, appItems.get(i).getPackageName())) {
                                selectedIndex = i;

                                titleView.setText(appItems.get(i).getName());
                                rateView.setText(appItems.get(i).getRating());
                                Glide.with(S_ExitActivity.this).load(appItems.get(i).getIconUrl()).apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher)).into(iconView);

                                break;
                            }
                        }
                    } else {

                        selectedIndex = 0;

                        titleView.setText(appItems.get(0).getName());
                        rateView.setText(appItems.get(0).getRating());
                        Glide.with(S_ExitActivity.this).load(appItems.get(0).getIconUrl()).apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher)).into(iconView);
                    }

                    titleView.setSelected(true);

                    // Replaces the dialog's install listener with the same logic.
                    installButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (appItems.get(selectedIndex).isInstalled()) {
                                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(appItems.get(selectedIndex).getPackageName());
                                if (launchIntent != null) {
                                    startActivity(launchIntent);
                                }
                            } else {
                                try {
                                    String[] urlArr = appItems.get(selectedIndex).getName().split(",");
                                    if (urlArr.length > 1) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlArr[1])));
                                    } else {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(NetworkUtils.getPlayStoreUrl(appItems.get(selectedIndex).getPackageName()))));
                                    }
                                } catch (ActivityNotFoundException anfe) {
                                    Toast.makeText(S_ExitActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    });

                }

                // Updates the label for the possibly new selection; an installed app now reads
                // "Open Now".
                if (appItems.get(selectedIndex).isInstalled()) {
                    installButton.setText("Open Now");
                } else {
                    final String[] urlArr = appItems.get(selectedIndex).getName().split(",");
                    if (urlArr.length > 1) {
                        installButton.setText("Visit Now");
                    } else {

                        installButton.setText("Install Now");
                    }
                }
            }
        } catch (Exception e) {
        }

        // CONNECTIVITY_ACTION is a sticky broadcast, so registering delivers the last one at once
        // and reloads the list on every resume.
        networkReceiver = new S_NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }


    /**
     * Public so the receiver can call it; the refresh button also calls it. It reads the exit list
     * from AdsManager and renders it through showApps.
     */
    public void setNetworkdetail() {

        appList = AdsManager.getInstance(this).getExitAppList();
        showApps(appList);
    }
}
