/*
 * Supplies one ChildFragment per MallListTypeEntity to a ViewPager and records every instantiated
 * page by position in fragmentHashMap. instantiateItem attaches a listener to each page. The
 * listener forwards clicks to onListener, resets every recorded page's range when tabId is 0, and
 * on onNextUpData asks the page after the sender to do its first refresh. isVisibility and both
 * refresh methods reach only pages already in the map.
 */
package com.telvito.qyyz.ui.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.telvito.qyyz.entity.response.MallListTypeEntity
import com.telvito.qyyz.ui.mall.ChildFragment

/**
 * fm is force-unwrapped, so passing null throws NullPointerException at construction.
 */
class MyPagerAdapter(fm: FragmentManager?,var data:List<MallListTypeEntity>,var onListener: (refresh:Boolean,tabId:Int) -> Unit): FragmentPagerAdapter(fm!!) {
    /**
     * Keyed by page position; holds the pages instantiated so far, made by getItem or restored by
     * the fragment manager after a recreation (which does not call getItem).
     */
    var fragmentHashMap= HashMap<Int, ChildFragment>()

    /**
     * Called only when the fragment manager has no fragment for the page; the entity and position
     * are handed to the new page.
     */
    override fun getItem(position: Int): Fragment {
        // 获取Fragment类的实例来调用与Fragment相关联的静态方法
        return ChildFragment.getInstance(data.get(position),position)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as ChildFragment
        // 将每个Fragment随着位置存储到集合中
        fragmentHashMap.put(position, fragment)
        // The listener is attached to every page, new or restored.
        fragment.setOnClickListener(object : ChildFragment.Listener{
            override fun onClick(refresh: Boolean,tabId:Int) {
                onListener.invoke(refresh,tabId)
                if (tabId==0){
                    // Resets the range to level 0 with empty start and end on every recorded page,
                    // after the outer listener has run.
                    refresh(0,"","")
                }
            }
            override fun onNextUpData(position: Int) {
                // For the last page there is no position+1 entry, so the lookup gives null and
                // nothing is refreshed.
                var nextfragment=fragmentHashMap[position+1]
                if (nextfragment!=null){
                    nextfragment?.onFirstRefresh()
                }
            }

        })
        return fragment
    }
    fun isVisibility(position: Int):Boolean{
        var fragment= fragmentHashMap[position]
        // A page that was never instantiated counts as not visible.
        if(fragment== null) return false
        return fragment.isVisibility()
    }


    fun refresh(level:Int,start:String,end:String) {
        // 遍历所有的fragment并更新数据
        for (entry in fragmentHashMap.keys) {
            var fragment= fragmentHashMap[entry]
            (fragment as ChildFragment).setSelectRange(start,end,level)
        }
    }

    fun refresh(position: Int) {
        // Does nothing if no fragment is recorded for that position.
        fragmentHashMap.get(position)?.visble()
    }

    override fun getCount(): Int {
        // The page count and titles come from data, so its order fixes each page's position.
        return data.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        var name=data.get(position).name
        return name
    }
}
