/*
 * PagerAdapter over a fixed list of prepared views. Each page object is the view itself: it is
 * added to the container when the page is instantiated and removed when the page is destroyed.
 */
package asum.xframework.xtablayout.layout;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter{
    private ArrayList<View> childs;
    public ViewPagerAdapter(ArrayList<View> childs){
        this.childs=childs;
    }

    /**
     * Empties the caller's own list, because the same list object is held, and then drops it. The
     * adapter must not be used after this call.
     */
    public void clear(){
        childs.clear();
        childs=null;
    }
    @Override
    public int getCount() {
        return childs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Page objects are the views themselves, so an identity check is enough.
        return view==object;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(childs.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // The default PagerAdapter answer is POSITION_UNCHANGED, so existing pages are not
        // repositioned when the list changes.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(childs.get(position));
        return childs.get(position);
    }
}
