/*
 * Lays out a LinearLayout whose children come from a BaseAdapter. setAdapter stores the adapter,
 * registers an observer and records the item count, and every change or invalidation re-reads the
 * count and asks for a new layout. Each measure pass drops all children and asks the adapter for
 * fresh views. setUpChild adds each one, measures it against the stored parent specs and positions
 * it before LinearLayout measures itself.
 */
package com.welvodor.epstopik;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class AdaptableLinearLayout extends LinearLayout {
    
    // assigned in onMeasure
    private int mHeightMeasureSpec;
    private int mWidthMeasureSpec;
    
    /**
     * Stays 0 until setAdapter runs, so measuring with no adapter adds no children and never
     * touches the null mAdapter.
     */
    private int mItemCount = 0;
    
    private BaseAdapter mAdapter;
    
    private boolean mDisableChildrenWhenDisabled = false;
    
    /**
    * Constructor
    */
    public AdaptableLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    }
    
    public BaseAdapter getAdapter(){
        return mAdapter;
    }
    
    /**
     * The adapter must be non-null, since an observer is registered on it at once.
     */
    public void setAdapter(BaseAdapter adapter){
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
            public void onChanged() {
                updateLayout();
                super.onChanged();
            }
            
                @Override
            public void onInvalidated() {
                updateLayout();
                super.onInvalidated();
            }
        });
        updateLayout();
    }
    
    private void updateLayout() {
        // The count is copied here rather than read during measure, so onMeasure builds exactly as
        // many children as the last notification reported.
        mItemCount = mAdapter.getCount();
        requestLayout();
        invalidate();
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mWidthMeasureSpec = widthMeasureSpec;
        mHeightMeasureSpec = heightMeasureSpec;
        
        // children are rebuilt from the adapter on every measure pass
        removeAllViewsInLayout();
        
        for (int i = 0; i < mItemCount; i++)
        {
            makeAndAddView(i);
        
        }
        
        // The parent measures itself once the children are rebuilt, so its size fits the new ones.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      
    }
    
    private View makeAndAddView(int position) {
        
        // Passing null as the convert view makes the adapter build a new view each time; no view
        // is reused between passes.
        View child = mAdapter.getView(position, null, this);
        
        setUpChild(child, position);
        
        return child;
    }
    
    private void setUpChild(View child, int position) {
        
        // Set up the layout params
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        
        if (lp == null) {
            lp = generateDefaultLayoutParams();
        }
        
        // addViewInLayout adds the child without requesting another layout, so rebuilding inside
        // onMeasure does not schedule a new pass.
        addViewInLayout(child, position, lp);
        
        // Padding is subtracted from the stored parent spec, and the child's own width and height
        // params decide the final spec.
        int childHeightSpec = ViewGroup.getChildMeasureSpec(
			mHeightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
        
        int childWidthSpec = ViewGroup.getChildMeasureSpec(mWidthMeasureSpec,
			getPaddingLeft() + getPaddingRight(), lp.width);
        
        child.measure(childWidthSpec, childHeightSpec);
       
        int childLeft = 0; // assuming we have gravity left.
        // Centres the child vertically. getMeasuredHeight still holds the previous pass's value (0
        // on the first), since super.onMeasure has not yet run: with height 200, padding 10 and 10
        // and a child 60 high, top is 10 + (200 - 10 - 10 - 60) / 2 = 70.
        int childTop = getPaddingTop()+((getMeasuredHeight()-getPaddingBottom()-getPaddingTop()-child.getMeasuredHeight())/2);
        int childRight = childLeft + child.getMeasuredWidth();
        int childBottom = childTop + child.getMeasuredHeight();
        
        child.layout(childLeft, childTop, childRight, childBottom);
        
        // When the flag is set, each child copies this layout's enabled state on every rebuild.
        if (mDisableChildrenWhenDisabled) {
            child.setEnabled(isEnabled());
        }
    }
    
}
