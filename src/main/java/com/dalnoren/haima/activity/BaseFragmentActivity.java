/*
 * Base activity for the five-tab main screen: it holds one fragment per tab, the bound
 * bottom-navigation views and parallel icon and label arrays, all in the same tab order. When
 * onCreate gets saved state, it clears the shared Global values and relaunches the app from its
 * launcher entry instead of restoring. Otherwise it resets the shared tab index and makes sure the
 * screen size is known. The back key goes through a two-press exit that ends the process.
 * onDestroy removes whichever tab fragments exist in one transaction.
 */
package com.dalnoren.haima.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.dalnoren.haima.R;
import com.dalnoren.haima.data.Global;
import com.dalnoren.haima.fragment.BBSFragment;
import com.dalnoren.haima.fragment.CategoryFragment;
import com.dalnoren.haima.fragment.HomeFragment;
import com.dalnoren.haima.fragment.MeFragment;
import com.dalnoren.haima.fragment.RankFragment;
import com.dalnoren.haima.view.BottomNavImageView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Subclasses create the tab fragments; this class only tears them down in onDestroy.
 */
public class BaseFragmentActivity extends AppCompatActivity {
    //首页
    protected  HomeFragment mHomeFragment ;
    //分类
    protected  CategoryFragment mCategoryFragment ;
    //排行
    protected  RankFragment mRankFragment ;
    //社区
    protected  BBSFragment mBBSFragment ;
    //我的
    protected  MeFragment mMeFragment ;

    //当前显示索引
    public static int mCurrentIndex = -1;
    /**
     * This field and the five navigation fields are assigned by BaseFragmentActivity_ViewBinding.
     */
    @BindView(R.id.relative_main_root)
    RelativeLayout mRelativeRoot ;

    //底部导航Icon
    protected int [] mBottomIcom ={R.drawable.selector_nav_home,R.drawable.selector_nav_category,R.drawable.selector_nav_rank,R.drawable.selector_nav_bbs,R.drawable.selector_nav_me};
    //底部导航文本
    protected String [] mBottomText ;
    //底部导航控件
    @BindView(R.id.main_bottom_home)
    BottomNavImageView mNavHome ;
    @BindView(R.id.main_bottom_category)
    BottomNavImageView mNavCategory ;
    @BindView(R.id.main_bottom_rank)
    BottomNavImageView mNavRank ;
    @BindView(R.id.main_bottom_bbs)
    BottomNavImageView mNavBBS ;
    @BindView(R.id.main_bottom_me)
    BottomNavImageView mNavMe ;
    //底部导航控件数组
    protected BottomNavImageView [] mBottomNav ;
    protected FragmentManager mFragmentManager ;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A non-null bundle means the system is recreating this activity, so the shared Global
        // state is cleared and the app restarts from its launch intent; finish() does not return
        // early, so the rest of onCreate still runs.
        if (savedInstanceState!=null){
            realeaseData();
            Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        super.onCreate(savedInstanceState);
        // The window gets a translucent pixel format before any content is shown.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        //重启后或 被销毁 这里应该是-1
        this.mCurrentIndex=-1;
        //防止 某些机型 没获取到屏幕宽高
        if (Global.screenWidth==0){
            // Screen size is fetched only while it is still zero, so values set earlier are
            // reused.
            Global.getScreenWH(this);
        }
        mFragmentManager = getSupportFragmentManager();
        // Labels follow the same order as mBottomIcom: home, category, rank, community, me.
        mBottomText = new String[]{"首页", "分类", "嗨榜", "嗨客社区", "我的"};
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
    /**
     * 系统内存不足 自动杀死这种特殊情况下的activity 需要释放变量
     */
    private void realeaseData() {
        Global.screenWidth = 0;
        Global.screenHeight = 0;
        Global.USERINFOBEAN = null ;
        Global.IMEI = null;
        Global.MODEL = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Every back-key press is routed to the two-press exit and reported as handled; other keys
        // keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitAPP();
            handled = true;
        } else {

            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }


    //是否退出
    protected static volatile Boolean isExit = false;

    //退出应用
    private void exitAPP() {
        // The first press sets isExit and shows a tip. A second press within 2000 ms exits. isExit
        // is static and volatile, and is reset on the Timer's own thread, which then stops.
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, getResources().getString(R.string.exit_app_tip), Toast.LENGTH_SHORT).show();
            Timer timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                    timer.cancel();
                }
            };
            timer.schedule(timerTask, 2000);
        } else {
            ////开发流程 用  完美退出
            logoutRealeaseData();
            finish();
            //完全退出
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * 完美退出需要释放数据
     */
    private void logoutRealeaseData() {
        // Resets the screen size to zero so that the next onCreate measures it again.
        Global.screenWidth = 0;
        Global.screenHeight = 0;
        Global.IMEI = null;
        Global.MODEL = null;
        BaseActivity.CONTEXTLIST.clear();
        BaseActivity.CONTEXTLIST=null;
    }


    @Override
    protected void onDestroy(){
        super.onDestroy();

        //避免内存不足 重启
        mCurrentIndex=-1;

        // All existing tab fragments are removed in one transaction; state loss is allowed because
        // the activity's state may already be saved by the time onDestroy runs.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mHomeFragment!=null) {
            transaction.remove(mHomeFragment);
            mHomeFragment = null ;
        }
        if (mCategoryFragment!=null){
            transaction.remove(mCategoryFragment);
            mCategoryFragment=null;
        }
        if (mRankFragment!=null) {
            transaction.remove(mRankFragment);
            mRankFragment=null;
        }
        if (mBBSFragment!=null) {
            transaction.remove(mBBSFragment);
            mBBSFragment=null;
        }
        if (mMeFragment!=null) {
            transaction.remove(mMeFragment);
            mMeFragment=null;
        }

        transaction.commitAllowingStateLoss();
    }
}
