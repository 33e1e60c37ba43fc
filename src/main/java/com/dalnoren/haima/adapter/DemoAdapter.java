/*
 * Shows a list in one of two row layouts, switched for the whole list at once. setItemViewType
 * picks the style, getItemViewType reports that same style for every position, and
 * onCreateViewHolder inflates the matching layout into a OneViewHolder or TwoViewHolder.
 * onBindViewHolder only attaches a click handler to the row root, which passes the position to the
 * listener set by setOnItemClickListener.
 */
package com.dalnoren.haima.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnoren.haima.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * 在两种布局之间切换的列表
 */

public class DemoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    // 第一种页面样式
    public static int VIEW_TYPE_ONE=1;
    // 第二种页面样式
    public static int VIEW_TYPE_TWO=2;

    private ArrayList<Map<String,String>> mList=new ArrayList<>();
    // 当前样式
    private int         mCurrItemViewType=VIEW_TYPE_ONE;

    private Context     mContext;

    public DemoAdapter(Context context){
        mContext=context;
    }
    public void setList(ArrayList<Map<String, String>> list) {
        mList = list;
    }

    /**
     * Read on each create and bind, so rows already on screen keep their layout until the adapter
     * is notified of a change.
     */
    public void setItemViewType(int viewType)
    {
        mCurrItemViewType=viewType;
    }

    @Override
    public int getItemViewType(int position) {
        return mCurrItemViewType;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any viewType other than VIEW_TYPE_ONE, including values besides 1 and 2, gets the second
        // layout.
        if(viewType==VIEW_TYPE_ONE)
        {
            View view=LayoutInflater.from(mContext).inflate(R.layout.a_goods_one_item,parent,false);
            return new OneViewHolder(view);
        }else{
            View view=LayoutInflater.from(mContext).inflate(R.layout.a_goods_two_item,parent,false);
            return new TwoViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // The holder's class follows the style: type 1 was built as OneViewHolder, anything else
        // as TwoViewHolder.
        if(getItemViewType(position)==VIEW_TYPE_ONE)
        {
            OneViewHolder oneViewHolder=(OneViewHolder)holder;
            // position is captured at bind time, and the listener is replaced on every bind, so a
            // recycled row reports its new position.
            oneViewHolder.mRelativeRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(position);
                }
            });
        }else{
            TwoViewHolder twoViewHolder=(TwoViewHolder)holder;
            twoViewHolder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(position);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return 20;
    }

    class OneViewHolder extends BaseViewHolder{

        @BindView(R.id.relative_goods_one_item_root)
        RelativeLayout   mRelativeRoot;

        public OneViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    class TwoViewHolder extends BaseViewHolder{
        @BindView(R.id.linear_goods_two_root)
        LinearLayout    mLinearLayout;

        public TwoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Receives the adapter position captured when the row was last bound.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    /**
     * 设置点击事件
     * */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener=onItemClickListener;
    }


    /**
     * Clicks are dropped while no listener is set.
     */
    private void onItemClick(int position)
    {
        if(onItemClickListener!=null){
            onItemClickListener.onItemClick(position);
        }
    }
}
