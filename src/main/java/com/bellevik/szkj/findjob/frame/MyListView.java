/*
 * A ListView with a pull-down refresh header and a load-more callback at the bottom. The header is
 * measured once and hidden by a negative top padding equal to its height. While the list is at its
 * top, touch moves change that padding and step the state between done, pull, release and
 * refreshing. For each state, updateHeaderState redraws the arrow, progress bar and text. Lifting
 * the finger in the release state calls the refresh listener. Separately, the scroll listener
 * calls the more-data listener when a touch scroll ends on the last row.
 */
package com.bellevik.szkj.findjob.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.adapter.NoticeAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyListView extends ListView implements AbsListView.OnScrollListener {



    //开始触摸滚动时最后一个可见项的位置
    private int lastVisiblePosition;

    // 顶部布局文件
    private LinearLayout headerView;
    // 顶部提示文字
    private TextView statusText;
    //旋转动画的箭头图片
    private ImageView arrowImage;
    //加载动画进度条
    private  ProgressBar progressBar;
    //最近刷新日期
    private TextView dateText;
    //顶部布局高度
    private int headerHeight;

    // 下拉距离已达到头部高度，松开后刷新
    private final static int STATE_RELEASE_TO_REFRESH = 0;
    // 下拉距离未达到头部高度
    private final static int STATE_PULL_TO_REFRESH = 1;
    // 正在加载状态
    private final static int STATE_REFRESHING = 2;
    // 完成刷新状态
    private final static int STATE_DONE = 3;
    // 记录当前状态
    private int state;

    // 按下时的Y坐标
    private int startY;
    // 列表是否位于顶部
    private boolean atTop;
    // 是否已记录起始Y坐标
    private boolean touching;


    // 是否需要播放箭头回转动画
    private boolean flipPending;
    // 箭头的动画效果
    private RotateAnimation rotateUp;
    /**
     * rotateUp turns the arrow to face the other way on entering release; rotateDown turns it back
     * and is played only when flipPending says the arrow was flipped.
     */
    private RotateAnimation rotateDown;


    // 加载布局文件
    private LayoutInflater inflater;


    // 回调接口属性
    private OnCompleteListener refreshListener;
    //底部加载更多回调接口
    private OnFinishListener moreDateListener;



    /**
     * Overloads setAdapter for NoticeAdapter only; other adapters go straight to ListView without
     * the date label being set.
     */
    public void setAdapter(NoticeAdapter adapter) {
        dateText.setText(getDate());
        super.setAdapter(adapter);
    }

    public  void  setOnMoreDateListener(OnFinishListener moreDateListener){
        this.moreDateListener=moreDateListener;
    }
    /**
     * Setting the listener marks the list as at its top, so a pull can begin before any onScroll
     * has run.
     */
    public void setonRefreshListener(OnCompleteListener refreshListener){
        this.refreshListener=refreshListener;
        atTop=true;
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public  MyListView(Context context){
        super(context);
        initView(context);
    }


    private void initView(Context context){


        this.setCacheColorHint(context.getResources().getColor(R.color.bg_color));


        inflater=LayoutInflater.from(context);
        // Inflated with no root, so the header gets no layout params; measureView supplies
        // defaults for that case.
        headerView=(LinearLayout)inflater.inflate(R.layout.pull_to_refresh_header,null);

        statusText=(TextView)headerView.findViewById(R.id.PULL_TO_LOAD_MORE);




        dateText=(TextView)headerView.findViewById(R.id.PULL_TO_LOAD_DATE);

        arrowImage=(ImageView)headerView.findViewById(R.id.pull_to_refresh_arrow);

        arrowImage.setMinimumWidth(70);
        arrowImage.setMinimumHeight(50);

        progressBar=(ProgressBar)headerView.findViewById(R.id.pull_to_refresh_progress);

        // The header must be measured here, before any layout pass, because its height drives both
        // the hidden padding and the pull thresholds.
        measureView(headerView);
        headerHeight=headerView.getMeasuredHeight();
        // A top padding of minus the height pushes the whole header above the list's top edge,
        // e.g. -60 for a 60 px header.
        headerView.setPadding(0,-1*headerHeight,0,0);
        headerView.invalidate();


        // Added as a non-selectable header, so it counts in getCount and in the positions
        // getLastVisiblePosition reports.
        addHeaderView(headerView,null,false);
        // The list listens to its own scrolling to keep atTop and the load-more check current.
        setOnScrollListener(this);


        rotateUp=new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        rotateUp.setInterpolator(new LinearInterpolator());
        rotateUp.setDuration(250);
        // setFillAfter keeps the arrow at its end angle after the animation, so it stays flipped
        // while the state holds.
        rotateUp.setFillAfter(true);


        rotateDown = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setInterpolator(new LinearInterpolator());
        rotateDown.setDuration(200);
        rotateDown.setFillAfter(true);


        // Starts hidden and not at top; atTop becomes true once onScroll reports the first item or
        // a refresh listener is set.
        state=STATE_DONE;

        atTop=false;
    }

    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // A parent size of 0 with no padding turns a MATCH_PARENT width into an unspecified spec,
        // so the header takes its natural width.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // A fixed positive height is kept exactly; WRAP_CONTENT or MATCH_PARENT fall to
        // UNSPECIFIED, so the header reports the full height its content needs.
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
                    MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * 根据当前状态更新头部视图。
     */
    private void updateHeaderState() {
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                arrowImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                statusText.setVisibility(View.VISIBLE);
                dateText.setVisibility(View.VISIBLE);

                // Clearing first restarts the flip from its start angle, even if an earlier
                // rotation is still running.
                arrowImage.clearAnimation();
                arrowImage.startAnimation(rotateUp);

                statusText.setText("");
                break;
            case STATE_PULL_TO_REFRESH:
                progressBar.setVisibility(View.GONE);
                statusText.setVisibility(View.VISIBLE);
                dateText.setVisibility(View.VISIBLE);

                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.VISIBLE);
               // 是否由放松刷新退回到下拉刷新
                if (flipPending) {
                    // Cleared at once so that later moves which stay in the pull state do not
                    // replay the reverse turn.
                    flipPending=false;
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(rotateDown);


                    statusText.setText("");
                } else {
                    // 上一次状态是下拉刷新

                    statusText.setText("");
                }
                break;

            case STATE_REFRESHING:
                // Zero top padding shows the full header while the progress bar spins.
                headerView.setPadding(0, 0, 0, 0);
                progressBar.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.GONE);

                statusText.setText("");
                dateText.setVisibility(View.VISIBLE);
                break;

            case STATE_DONE:

                // Hides the header again and resets the arrow image; clearAnimation drops any
                // fill-after rotation.
                headerView.setPadding(0, -1 * headerHeight, 0, 0);

                // 正常状态
                progressBar.setVisibility(View.GONE);
                arrowImage.clearAnimation();
                arrowImage.setImageResource(R.mipmap.pull_to_refresh_arrow);

                statusText.setText("");

                dateText.setVisibility(View.VISIBLE);

                break;

        }
    }


    /**
     * Called when scrolling goes idle at the bottom; with no listener set, reaching the bottom is
     * ignored.
     */
    private void notifyLoadMore(){
        if(moreDateListener!=null){
            moreDateListener.onFinish();
        }
    }

    private void notifyRefresh()
    {
        if(refreshListener != null)
        {
            refreshListener.onComplete();
        }
    }


    private String getDate()
    {
        Date date = new Date();
        SimpleDateFormat simpledateformat = new SimpleDateFormat("");
        return simpledateformat.format(date);
    }



    @Override
    public void onScroll(AbsListView absListView, int firstItem, int visibleItemCount, int totalItemCount) {
        //第一项可见时标记列表位于顶部
        if(firstItem==0){
            atTop=true;
        }else {
            atTop=false;
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int onScrollStateChanged) {
        switch (onScrollStateChanged){


            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:

                // Remembers where the drag started, so the idle check below fires only when the
                // user scrolled forward.
                lastVisiblePosition=absListView.getLastVisiblePosition();
                break;


            case OnScrollListener.SCROLL_STATE_IDLE:

                // Needs both forward movement and arrival at the final position: with 20 rows plus
                // the header, getCount is 21, so the callback fires when the last visible index
                // becomes 20 after being lower at drag start.
                if(absListView.getLastVisiblePosition()>lastVisiblePosition&&absListView.getLastVisiblePosition() ==absListView.getCount()-1){
                    notifyLoadMore();
                }

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Pull handling runs only at the top; otherwise events go straight to ListView scrolling.
        if (atTop) {

            switch (event.getAction()) {



                case MotionEvent.ACTION_DOWN://获得手指按下的坐标
                    if (!touching) {  //如果touching为false
                        touching = true;  //touching为true
                        startY = (int) event.getY();// 获取滑动起始y坐标
                    }
                    break;
                case MotionEvent.ACTION_MOVE://开始滚动
                    int _y = (int) event.getY();// 获取当前y坐标


                    // A move can arrive with no recorded down event, e.g. when the list reached
                    // the top mid-gesture; the first such move becomes the start point.
                    if (!touching) {
                        touching = true;
                        startY = _y;
                    }

                    // No header changes are made while a refresh is in progress.
                    if (!(state == STATE_REFRESHING)
                            && touching
                            &&!(state == 4)) {
                        // The state blocks below run in order on the same move, so a change made
                        // in one can be acted on by a later block; e.g. done turns into pull and
                        // the padding update follows in the same event.
                        if (state == STATE_RELEASE_TO_REFRESH) {

                            // The drag is divided by 3, so the header moves a third of the finger
                            // travel: with headerHeight 60, a drag of 150 gives 50, which is below
                            // 60, so release drops back to pull.
                            if (((_y - startY) / 3 < headerHeight) && _y - startY > 0) {
                                state = STATE_PULL_TO_REFRESH;
                                updateHeaderState();
                            }

                            else if (_y - startY <= 0) {
                                state = STATE_DONE;
                                updateHeaderState();

                            }
                        }


                        if (state == STATE_PULL_TO_REFRESH) {


                            // Reaching the threshold flips to release: a drag of 180 gives 60,
                            // which is at least 60. flipPending is set so that a later return to
                            // pull plays rotateDown.
                            if (((_y - startY) / 3 >= headerHeight)) {
                                state = STATE_RELEASE_TO_REFRESH;
                                flipPending=true;
                                updateHeaderState();
                            }

                            else if (_y - startY <= 0) {
                                state = STATE_DONE;
                                updateHeaderState();

                            }
                        }

                        // done状态下
                        if (state == STATE_DONE) {
                            // Any downward drag from done starts a pull; upward drags leave the
                            // header hidden while the list scrolls.
                            if (_y - startY > 0) {
                                state = STATE_PULL_TO_REFRESH;
                                updateHeaderState();
                            }
                        }

                        if (state == STATE_PULL_TO_REFRESH) {
                            // Padding grows from -headerHeight: a drag of 150 with height 60 gives
                            // -60+50 = -10, so 50 px of header is visible.
                            headerView.setPadding(0, (-1 * headerHeight)
                                    + (_y - startY) / 3, 0, 0);
                        }


                        if (state == STATE_RELEASE_TO_REFRESH) {
                            // The same formula applies past the threshold, so the header slides
                            // further down: a drag of 240 gives 80-60 = 20 px of top padding.
                            headerView
                                    .setPadding(0, (_y - startY) / 3 - headerHeight,
                                            0, 0);
                        }

                    }
                    break;

                case MotionEvent.ACTION_UP: //手指松开时的判断
                    if (!(state == STATE_REFRESHING) && !(state == 4)) {
                        // 下拉距离不足，恢复初始状态
                        if (state == STATE_PULL_TO_REFRESH) {
                            state = STATE_DONE;
                            updateHeaderState();
                        }

                        if (state == STATE_RELEASE_TO_REFRESH) {
                            // 拉动后可以加载数据

                            state = STATE_REFRESHING;
                            updateHeaderState();           //更新头部视图
                            // The listener is called synchronously and the state returns to done
                            // right after, so the header hides as soon as onComplete returns.
                            notifyRefresh();               // 通知加载刷新并数据
                            state = STATE_DONE;            // 刷新通知后恢复初始状态
                            updateHeaderState();
                        }
                    }
                    // Reset on every lift, so the next gesture records a fresh start point and no
                    // reverse turn is left pending.
                    touching = false;
                    flipPending=false;
                    break;
                default:
                    break;
            }
        }
        // ListView still gets every event, so the list scrolls normally alongside the header
        // changes.
        return super.onTouchEvent(event);

    }


}
