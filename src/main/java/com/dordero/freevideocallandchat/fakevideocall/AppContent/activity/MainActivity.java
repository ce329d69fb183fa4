package com.dordero.freevideocallandchat.fakevideocall.AppContent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.base.BaseActivity;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.base.BaseRecycleAdapter;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.model.Fake;
import com.dordero.freevideocallandchat.fakevideocall.R;
import com.dordero.freevideocallandchat.fakevideocall.SplashExit.activities.S_ExitActivity;

import java.util.List;

/**
 * The saved contacts. A tap opens the contact's details, the add button the form for a new one,
 * and back the exit screen.
 */
public class MainActivity extends BaseActivity implements BaseRecycleAdapter.ClickListener {

    RecyclerView mRecyclerView;
    List<Fake> mFakes;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, AddActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every return, so a contact saved by AddActivity shows at once.
        mFakes = Fake.getAll();
        mRecyclerView.setAdapter(new FakeAdapter(this, mFakes, this));
    }

    @Override
    public void onItemClick(int position, View view) {
        Intent intent = new Intent(this, DetailsActivity.class);
        intent.putExtra(DetailsActivity.KEY_FAKE, mFakes.get(position));
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(int position, View view) {
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, S_ExitActivity.class));
    }

    static class FakeAdapter extends BaseRecycleAdapter {

        FakeAdapter(Context context, List<Fake> data, ClickListener clickListener) {
            super(context, data, clickListener);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_fake;
        }

        @Override
        public void initView(BaseRecycleViewHolder holder, int position) {
            Fake fake = (Fake) mData.get(position);
            Glide.with(mContext).load(fake.getUrlImage()).into((ImageView) holder.view.findViewById(R.id.image));
            ((TextView) holder.view.findViewById(R.id.name)).setText(fake.getName());
        }
    }
}
