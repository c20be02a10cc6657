/*
 * Shows the user's study items in a swipeable list, with a header that sums the selected item's
 * recorded time for today, the last seven days and all time. initData loads the list from LitePal,
 * wires item moves, a confirm-then-delete swipe menu and an event-bus subscription. refresh is the
 * shared path that reloads rows, marks the selection and rebuilds the header. It is called at
 * startup, after a delete, on every StudyClickEvent and on each resume. The studyId field carries
 * the current selection between these calls and into the details screen.
 */
package com.cytedex.timer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.zenvivel.umlibrary.UMPostUtils;
import com.cytedex.timer.R;
import com.cytedex.timer.adapter.StudyRecAdapter;
import com.cytedex.timer.dialog.DelSureDialog;
import com.cytedex.timer.event.StudyClickEvent;
import com.cytedex.timer.model.StudyModel;
import com.cytedex.timer.model.StudyTimeModel;
import com.cytedex.timer.present.TimePresent;
import com.cytedex.timer.skin.TimerSkinManager;
import com.cytedex.timer.utils.ClockTimeUtil;
import com.cytedex.timer.utils.Utils;
import com.cytedex.timer.view.StudyOptionBottomDialog;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import java.text.ParseException;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

public class StudyActivity extends XActivity {

    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.back_click)
    ImageView backClick;
    @BindView(R.id.add_click)
    ImageView addClick;
    @BindView(R.id.studyRecycler)
    SwipeRecyclerView studyRecycler;
    @BindView(R.id.study_title_name)
    TextView studyTitleName;
    @BindView(R.id.study_today)
    TextView studyToday;
    @BindView(R.id.study_seven)
    TextView studySeven;
    @BindView(R.id.study_count)
    TextView studyCount;
    @BindView(R.id.study_count_c)
    TextView studyCountC;
    @BindView(R.id.study_detail)
    RelativeLayout studyDetail;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.no_study_layout)
    LinearLayout noStudyLayout;
    @BindView(R.id.img_banner_1)
    ImageView bannerImg1;
    @BindView(R.id.img_banner_2)
    ImageView bannerImg2;

    /**
     * 适配器
     */
    private StudyRecAdapter studyRecAdapter;
    /**
     * Bottom sheet shown by the add button; built once in onCreate and reused for every click.
     */
    StudyOptionBottomDialog studyOptionBottomDialog;

    /**
     * Used only to delete a study item by id from the swipe menu.
     */
    TimePresent timePresent = new TimePresent();

    @BindView(R.id.btn_info)
    Button infoBtn;

    /**
     * Running totals in milliseconds-style duration units filled by refresh; refresh zeroes them
     * after writing the text so the next call starts from 0.
     */
    long todaytimes = 0;
    long sevenDays = 0;
    /**
     * Starts at 3, so onResume refreshes and the details button has an id before any click event
     * arrives. Events with an id of 0 or more, the initial selection and a delete overwrite it.
     */
    int studyId = 3;

    /**
     * Read from the launch intent (default 0) and passed to the adapter in initData.
     */
    int studyType;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        studyType = getIntent().getIntExtra("study_type", 0);
        // Counts every StudyModel row, including built-in and soft-deleted ones, so the list is
        // wired whenever the table is non-empty even if no row passes the filter below.
        if (LitePal.findAll(StudyModel.class).size() > 0) {
            // Stays null when the adapter already exists, which also skips the initial selection
            // at the end of this branch.
            List<StudyModel> studyModels = null;
            if (studyRecAdapter == null) {
                studyRecAdapter = new StudyRecAdapter(this);
                studyRecAdapter.setOnCheckedTitleListener(new StudyRecAdapter.OnCheckedTitleListener() {
                    @Override
                    public void onFinish() {
                        finish();
                    }
                });
                studyRecAdapter.setStudyType(studyType);
                String orderStr = "id desc";
                // Keeps rows whose name is none of three fixed timer names and whose isdel flag is
                // unset or 0; the same filter and "id desc" order are used in refresh and the
                // delete path, so positions line up across all three.
                String whereStr = "name<>'快速计时' and name<>'倒计时' and name<>'计时器' and (isdel is NULL or isdel=0) ";
                studyModels = LitePal.order(orderStr).where(whereStr).find(StudyModel.class);
                studyRecAdapter.setData(studyModels);
                studyRecAdapter.notifyDataSetChanged();
            }
            studyRecycler.setLongPressDragEnabled(false);
            //设置移动监听
            studyRecycler.setOnItemMoveListener(new OnItemMoveListener() {
                @Override
                public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                    // 调用  notifyItemMoved 更新视图
                    int fromPosition = srcHolder.getAdapterPosition();
                    int toPosition = targetHolder.getAdapterPosition();
                    // Loads a separate list ordered by addupTimes; the swap only touches that
                    // local list, and the visible move comes from notifyItemMoved.
                    List<StudyModel> studys = LitePal.order("addupTimes").find(StudyModel.class);
                    Collections.swap(studys, fromPosition, toPosition);
                    studyRecAdapter.notifyItemMoved(fromPosition, toPosition);
                    return true;
                }

                @Override
                public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

                }
            });

            studyRecycler.setLayoutManager(createLayoutManager());
            studyRecycler.setOnItemMenuClickListener(new OnItemMenuClickListener() {
                @Override
                public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                    menuBridge.closeMenu();
                    // The delete only runs after the user confirms in the dialog; cancelling does
                    // nothing.
                    DelSureDialog delSureDialog = new DelSureDialog(StudyActivity.this, new DelSureDialog.DialogCallBack() {
                        @Override
                        public void onSure() {
                            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                            // -1 是右侧菜单
                            if (direction == -1) {
                                UMPostUtils.INSTANCE.onEvent(context, "task_delete");
                                //删除
                                String orderStr = "id desc";
                                String whereStr = "name<>'快速计时' and name<>'倒计时' and name<>'计时器' and (isdel is NULL or isdel=0) ";
                                // Re-queries with the adapter's filter and order so position maps
                                // to the same row the user swiped.
                                List<StudyModel> allSudy = LitePal.order(orderStr).where(whereStr).find(StudyModel.class);
                                StudyModel studyModel = allSudy.get(position);
                                // Ids 1 to 3 are refused with a toast and the row is kept.
                                if ((studyModel.getId() <= 3 && studyModel.getId() >= 1)) {
                                    Toast.makeText(StudyActivity.this, "系统自带项目暂时无法删除", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                timePresent.delById(studyModel.getId());
                                BusProvider.getBus().post(new StudyClickEvent());

                                // The header switches to the first remaining row of the list.
                                StudyModel studyModel1 = LitePal.order(orderStr).where(whereStr).findFirst(StudyModel.class);
                                if (studyModel1 != null) {
                                    studyId = studyModel1.getId();
                                    refresh(studyId);
                                }

                            }
                        }

                        @Override
                        public void onCannel() {

                        }
                    });
                    delSureDialog.show();


                }
            });

            studyRecycler.setSwipeMenuCreator(swipeMenuCreator);
            studyRecycler.setAdapter(studyRecAdapter);
            noStudyLayout.setVisibility(View.GONE);
            // Selects the newest visible row (highest id) and fills the header for it.
            if (studyModels != null && studyModels.size() > 0) {
                studyId = studyModels.get(0).getId();
                refresh(studyId);
            }
        } else {
            noStudyLayout.setVisibility(View.VISIBLE);
        }
        // Every event refreshes with its id, even a negative one; a negative id still reloads the
        // list, but since no row is found the header text is left unchanged, and studyId is not
        // updated.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<StudyClickEvent>() {
            @Override
            public void onEvent(StudyClickEvent studyClickEvent) {
                Log.e("devlog", "studyClickEvent studyId:" + studyClickEvent.getStudyID());
                refresh(studyClickEvent.getStudyID());
                if (studyClickEvent.getStudyID() >= 0) {
                    studyId = studyClickEvent.getStudyID();
                }
            }
        });
    }

    /**
     * With no StudyModel rows at all, hides list and details and shows the empty layout. Otherwise
     * it reloads the filtered rows, highlights id in the adapter and, if that row exists, writes
     * its name and totals into the header.
     */
    protected void refresh(int id) {
        if (LitePal.findAll(StudyModel.class).size() <= 0) {
            studyRecycler.setVisibility(View.GONE);
            studyDetail.setVisibility(View.GONE);
            noStudyLayout.setVisibility(View.VISIBLE);
            return;
        }
        // Covers the case where initData found an empty table and never created the adapter.
        if (studyRecAdapter == null) {
            studyRecAdapter = new StudyRecAdapter(this);
            studyRecycler.setLayoutManager(createLayoutManager());
            studyRecycler.setAdapter(studyRecAdapter);
        }
        String orderStr = "id desc";
        String whereStr = "name<>'快速计时' and name<>'倒计时' and name<>'计时器' and (isdel is NULL or isdel=0) ";
        List<StudyModel> studyModels = LitePal.order(orderStr).where(whereStr).find(StudyModel.class);
        studyRecAdapter.setData(studyModels);
        studyRecAdapter.setCurSelectById(id);
        studyRecAdapter.notifyDataSetChanged();
        // Looked up by id without the list filter, so a built-in or soft-deleted row can still
        // fill the header.
        StudyModel studyModel1 = LitePal.find(StudyModel.class, id);
        studyDetail.setVisibility(View.VISIBLE);
        noStudyLayout.setVisibility(View.GONE);
        if (studyModel1 == null) {
            return;
        }
        studyTitleName.setText(studyModel1.getName());
        long times = System.currentTimeMillis();
        // Each StudyTimeModel adds its duration to today's total and/or the seven-day total; one
        // record can count in both, and a record whose time fails to parse is skipped.
        for (int i = 0; i < studyModel1.getStudyTimeModels().size(); i++) {
            try {
                if (ClockTimeUtil.IsToday(studyModel1.getStudyTimeModels().get(i).getCurrentTime())) {
                    todaytimes += studyModel1.getStudyTimeModels().get(i).getDuration();
                }
                if (ClockTimeUtil.isOldSevenDay(studyModel1.getStudyTimeModels().get(i).getCurrentTime(), times)) {
                    sevenDays += studyModel1.getStudyTimeModels().get(i).getDuration();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        studyToday.setText("今天坚持: " + ClockTimeUtil.formateToTime(todaytimes));
        studySeven.setText("最近7天坚持: " + ClockTimeUtil.formateToTime(sevenDays));
        // All-time total comes from a database SUM over rows whose study_id matches, while the
        // session count below uses the size of the loaded record list.
        long sumDuration = LitePal.where("study_id = ?", String.valueOf(studyModel1.getId())).sum(StudyTimeModel.class, "duration", long.class);
        studyCount.setText("累计坚持：" + ClockTimeUtil.formateToTime(sumDuration));
        studyCountC.setText("累计坚持了：" + studyModel1.getStudyTimeModels().size() + "次");

        // Reset here so the next refresh does not add on top of these totals.
        todaytimes = 0;
        sevenDays = 0;
        studyRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * 创建布局管理者。
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * 侧滑删除菜单创建器。
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_23);

            // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
            // 2. 指定具体的高，比如80;
            // 3. WRAP_CONTENT，自身高度，不推荐;
            int height = getResources().getDimensionPixelSize(R.dimen.dp_26);

            SwipeMenuItem deteItem = new SwipeMenuItem(StudyActivity.this)
                    .setBackground(R.drawable.menu_dete)
                    .setWidth(width)
                    .setHeight(height);
            rightMenu.addMenuItem(deteItem);
        }
    };

    /**
     * Starts this screen with type stored under "study_type", the key initData reads.
     */
    public static void launch(Activity activity, int type) {
        Router.newIntent(activity).putInt("study_type", type).to(StudyActivity.class).launch();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the annotated views before initSkin and the click handlers use them.
        ButterKnife.bind(this);
        studyOptionBottomDialog = new StudyOptionBottomDialog(StudyActivity.this, false);

        initSkin();
    }

    /**
     * Applies the locally stored skin drawable as the root background when one is active; returns
     * early if the views are not bound yet. Called again on every resume so a skin change
     * elsewhere shows when returning.
     */
    public void initSkin() {
        if (rootLayout == null) {
            return;
        }
        if (TimerSkinManager.getInstance().isLocalSkin() && TimerSkinManager.getInstance().getLocalDrawable() != null) {
            rootLayout.setBackground((TimerSkinManager.getInstance().getLocalDrawable()));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_study;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Single handler for all five bound clicks, dispatched on the clicked view's id.
     */
    @OnClick({R.id.back_click, R.id.add_click, R.id.img_banner_1, R.id.img_banner_2, R.id.btn_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_click:
                finish();
                break;
            case R.id.add_click:
                UMPostUtils.INSTANCE.onEvent(StudyActivity.this, "hhxx_add_click");
                studyOptionBottomDialog.show();
                break;
            case R.id.img_banner_1:
            case R.id.img_banner_2:
                UMPostUtils.INSTANCE.onEvent(StudyActivity.this, "haohaoxuexi_banner_click");
                // Both banners open the same fixed page in a browser.
                Utils.openBrowser(StudyActivity.this, "http://promo.example/banner");
                break;
            case R.id.btn_info:
                UMPostUtils.INSTANCE.onEvent(StudyActivity.this, "hhxx_check_the_details");
                Intent intent = new Intent(StudyActivity.this, StudyInfoActivity.class);
                // Opens the details for the selected id, or 3 if none has been set
                // yet.
                intent.putExtra("studyid", studyId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMPostUtils.INSTANCE.onActivityResume(this);
        // studyId becomes 0 only through a StudyClickEvent carrying 0, in which case no refresh
        // runs here.
        if (studyId != 0) {
            refresh(studyId);
        }
        initSkin();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMPostUtils.INSTANCE.onActivityPause(this);
    }
}
