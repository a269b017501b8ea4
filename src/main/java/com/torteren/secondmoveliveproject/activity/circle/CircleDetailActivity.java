/*
 * Two view models feed the screen. CircleGuardViewModel's circle info fills the header and keeps
 * the CircleBean, and TravelDetailViewModel's list rebuilds the travel rows. Observers are
 * registered once in onCreate, but both requests are made in onResume, so every reply after a
 * return lands in the same two render methods. The kept circle is what the guard buttons and each
 * travel row pass to the next screen, so those taps rely on the info request having succeeded
 * first.
 */
package com.torteren.secondmoveliveproject.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.torteren.secondmoveliveproject.TXKit.chat.GroupChatActivity;
import com.torteren.secondmoveliveproject.base.BaseActivityNew;
import com.torteren.secondmoveliveproject.bean.WrapperBean;
import com.torteren.secondmoveliveproject.bean.circle.CircleBean;
import com.torteren.secondmoveliveproject.bean.circle.CityTalentBean;
import com.torteren.secondmoveliveproject.utils.ImageLoader;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.zvdglks.ljwfg.R;

import java.util.List;

import viewmodel.CircleGuardViewModel;
import viewmodel.TravelDetailViewModel;

/**
 * A circle (extra "circle_id") as the server holds it: its name, members and the user's guard
 * standing, its travel entries; opens the guard ranking, the owner's guard settings and an
 * entry's detail. Reloaded on each return, so what another screen saved shows here.
 */
public class CircleDetailActivity extends BaseActivityNew {

    private CircleGuardViewModel circleViewModel;
    private TravelDetailViewModel travelViewModel;
    /**
     * The last circle that loaded with code 0, or null until then; open() and the travel rows read
     * it at tap time.
     */
    private CircleBean circle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_detail);
        initTitleBar(findViewById(R.id.title_bar));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_guard_list).setOnClickListener(v -> open(CircleGuardListActivity.class));
        findViewById(R.id.tv_guard_setting).setOnClickListener(v -> open(CircleGuardModifyActivity.class));
        ViewModelProvider provider = new ViewModelProvider(this);
        circleViewModel = provider.get(CircleGuardViewModel.class);
        travelViewModel = provider.get(TravelDetailViewModel.class);
        circleViewModel.getCircleInfoData().observe(this, this::showCircle);
        travelViewModel.getTravelList().observe(this, this::showTravels);
    }

    /**
     * Without a circle_id nothing is requested, the header keeps its layout defaults and both
     * guard buttons stay inert.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String circleId = getIntent().getStringExtra("circle_id");
        if (circleId != null) {
            // The current user's id goes with the circle id, and the reply's role, isBuyGuard and
            // isJoin decide the header label and which buttons show.
            circleViewModel.getCircleInfo(currentUser().getId(), circleId);
            travelViewModel.loadTravels(circleId);
        }
    }

    /**
     * Taps before the first successful load do nothing; afterwards the next screen gets the whole
     * CircleBean under "data".
     */
    private void open(Class<?> screen) {
        if (circle != null) {
            startActivity(new Intent(this, screen).putExtra("data", circle));
        }
    }

    /**
     * A non-zero code only toasts msg, keeping the earlier circle and views as they were.
     */
    private void showCircle(WrapperBean<CircleBean> bean) {
        if (bean.code != 0) {
            ToastUtils.show(bean.msg);
            return;
        }
        // The info label takes the first match in the order role 2, isBuyGuard 1 (showing
        // intimacy), isJoin 2, else not joined; userNum 35, role 1, isBuyGuard 0, isJoin 2 gives
        // "35人 · 成员".
        circle = bean.data;
        ((TextView) findViewById(R.id.tv_circle_name)).setText(circle.minGroupName);
        ((TextView) findViewById(R.id.tv_circle_info)).setText(circle.userNum + "人 · " + (circle.role == 2 ? "圈主"
                : circle.isBuyGuard == 1 ? "守护亲密度 " + circle.intimacy : circle.isJoin == 2 ? "成员" : "未加入"));
        ImageLoader.INSTANCE.loadAvatar(circle.groupHeads, (ImageView) findViewById(R.id.iv_circle_head));
        // Only role 2 sees the guard settings entry.
        findViewById(R.id.tv_guard_setting).setVisibility(circle.role == 2 ? View.VISIBLE : View.GONE);
        // A member opens the circle's group chat: its IM group id is the circle's id.
        findViewById(R.id.tv_group_chat).setVisibility(circle.isJoin == 2 ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_group_chat).setOnClickListener(v -> GroupChatActivity.startGroupChat(this, circle.id, circle.minGroupName));
    }

    /**
     * Old rows are cleared first so a reload replaces the list; an error code or null data leaves
     * it empty.
     */
    private void showTravels(WrapperBean<List<CityTalentBean>> bean) {
        LinearLayout rows = findViewById(R.id.ll_travel);
        rows.removeAllViews();
        if (bean.code != 0 || bean.data == null) {
            return;
        }
        for (CityTalentBean travel : bean.data) {
            TextView row = new TextView(this);
            row.setPadding(0, 24, 0, 24);
            row.setText(travel.nick + " · " + travel.city + "\n" + travel.content);
            // The circle is read when the row is tapped, so it is null if the info request has not
            // yet succeeded.
            row.setOnClickListener(v -> startActivity(new Intent(this, TravelDetailActivity.class)
                    .putExtra("data_circle", circle).putExtra("travel_id", travel.id)));
            rows.addView(row);
        }
    }
}
